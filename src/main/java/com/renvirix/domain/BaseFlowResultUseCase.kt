package com.renvirix.domain

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.renvirix.domain.model.Result
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn

/**
 *  Base class for use cases consumed by the presentation layer.
 *  @param [Type] Type of the output domain object.
 *  @param [Params] Class with parameters of use case inputs
 *  return flow of [Result] with [Type] type argument.
 */
abstract class BaseFlowResultUseCase<out Type, in Params> {

    abstract suspend fun execute(params: Params): Flow<Result<Type>>

    /**
     * Runs upstream on Dispatchers.IO and shares it in the process lifecycle scope; replay 0 means
     * late collectors miss earlier emissions.
     */
    suspend operator fun invoke(
        params: Params
    ): Flow<Result<Type>> =
        execute(params)
            .catch { e ->
                // Logged when the cause's cause is an IOException; every error reaches collectors
                // as a failure.
                if (e.cause?.cause is IOException) {
                    e.printStackTrace()
                }
                emit(Result.Failure.Error(Exception(e)))
            }
            .flowOn(Dispatchers.IO)
            .shareIn(
                scope = ProcessLifecycleOwner.get().lifecycleScope,
                started = SharingStarted.WhileSubscribed(),
                replay = 0
            )
}
