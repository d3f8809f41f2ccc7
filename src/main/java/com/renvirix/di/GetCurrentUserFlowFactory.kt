/*
 * Koin definition function that creates a GetCurrentUserFlowUseCase, whose only dependency is the
 * SettingsRepository from the calling scope.
 */
package com.renvirix.di

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.common.GetCurrentUserFlowUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetCurrentUserFlowFactory : Function2<Scope, DefinitionParameters, GetCurrentUserFlowUseCase> {
    /**
     * Any definition parameters passed at resolution are ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetCurrentUserFlowUseCase {
        return GetCurrentUserFlowUseCase(
            scope.get<SettingsRepository>()
        )
    }
}
