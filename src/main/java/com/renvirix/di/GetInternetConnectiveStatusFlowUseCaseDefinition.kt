/*
 * Builds a GetInternetConnectiveStatusFlowUseCase for Koin, giving it the Android Context that the
 * scope resolves.
 */
package com.renvirix.di

import android.content.Context
import com.renvirix.domain.common.GetInternetConnectiveStatusFlowUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetInternetConnectiveStatusFlowUseCaseDefinition : Function2<Scope, DefinitionParameters, GetInternetConnectiveStatusFlowUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetInternetConnectiveStatusFlowUseCase {
        // Needs a Context definition somewhere in the scope chain, usually supplied by Koin's
        // Android setup; parameters is ignored, so callers cannot pass their own Context.
        return GetInternetConnectiveStatusFlowUseCase(
            scope.get<Context>(),
        )
    }
}
