package com.renvirix.di

import android.content.Context
import com.renvirix.domain.common.GetInternetConnectiveStatusFlowUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UseCaseModuleDefinition112 : Function2<Scope, DefinitionParameters, GetInternetConnectiveStatusFlowUseCase> {
    override fun invoke(_this: Scope, params: DefinitionParameters): GetInternetConnectiveStatusFlowUseCase {
        // A Context must be bound in the Koin scope, or get throws when this use case is built.
        return GetInternetConnectiveStatusFlowUseCase(
            _this.get<Context>(),
        )
    }
}
