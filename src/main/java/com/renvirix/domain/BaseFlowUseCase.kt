package com.renvirix.domain

import kotlinx.coroutines.flow.Flow

/**
 *  Base class for use cases consumed by the presentation layer.
 *  @param [Type] Type of the output domain object.
 *  @param [Params] Class with parameters of use case inputs
 *  return flow of [Type].
 */
abstract class BaseFlowUseCase<out Type, in Params> {
    /**
     * Unlike BaseFlowResultUseCase, no error mapping, dispatcher or sharing is applied here.
     */
    abstract fun execute(params: Params): Flow<Type>
}
