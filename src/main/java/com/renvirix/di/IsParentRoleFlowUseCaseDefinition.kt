/*
 * Gives Koin an IsParentRoleFlowUseCase built from the scope's SettingsRepository.
 */
package com.renvirix.di

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.common.IsParentRoleFlowUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object IsParentRoleFlowUseCaseDefinition : Function2<Scope, DefinitionParameters, IsParentRoleFlowUseCase> {
    /**
     * The lookup uses no qualifier and no parameters. The result is the scope's default
     * SettingsRepository binding, and get throws if that binding is missing.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): IsParentRoleFlowUseCase = IsParentRoleFlowUseCase(
        scope.get<SettingsRepository>(qualifier = null, parameters = null),
    )

}
