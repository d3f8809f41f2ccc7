/*
 * Builds an IsParentRoleUseCase for Koin around the SettingsRepository found in the given scope.
 */
package com.renvirix.di

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.common.IsParentRoleUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object IsParentRoleUseCaseDefinition : Function2<Scope, DefinitionParameters, IsParentRoleUseCase> {
    /**
     * If the repository is not registered, get throws, so a failed lookup surfaces as an exception
     * here.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): IsParentRoleUseCase = IsParentRoleUseCase(
        scope.get<SettingsRepository>(qualifier = null, parameters = null),
    )

}
