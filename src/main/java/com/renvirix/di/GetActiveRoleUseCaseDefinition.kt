/*
 * Constructs a GetActiveRoleUseCase for Koin, taking its SettingsRepository from the scope passed
 * in.
 */
package com.renvirix.di

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.common.GetActiveRoleUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object GetActiveRoleUseCaseDefinition : Function2<Scope, DefinitionParameters, GetActiveRoleUseCase> {
    /**
     * If no SettingsRepository is registered for this scope, get throws and no use case is
     * created.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): GetActiveRoleUseCase = GetActiveRoleUseCase(
        scope.get<SettingsRepository>(qualifier = null, parameters = null),
    )

}
