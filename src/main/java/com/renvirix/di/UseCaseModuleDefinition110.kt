package com.renvirix.di

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.inventory.GetUpdatingAppStatusUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition that builds a GetUpdatingAppStatusUseCase from the scope, as a new instance on
 * every invoke.
 */
internal object UseCaseModuleDefinition110 : Function2<Scope, DefinitionParameters, GetUpdatingAppStatusUseCase> {
    override fun invoke(_this: Scope, params: DefinitionParameters): GetUpdatingAppStatusUseCase {
        return GetUpdatingAppStatusUseCase(
            _this.get<SettingsRepository>(),
        )
    }
}
