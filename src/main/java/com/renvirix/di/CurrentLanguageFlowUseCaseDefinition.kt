/*
 * Supplies Koin with a CurrentLanguageFlowUseCase built around the scope's SettingsRepository.
 */
package com.renvirix.di

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.common.CurrentLanguageFlowUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object CurrentLanguageFlowUseCaseDefinition : Function2<Scope, DefinitionParameters, CurrentLanguageFlowUseCase> {
    /**
     * The lookup uses only the type, with no qualifier. So whichever unqualified
     * SettingsRepository the scope resolves is the one the use case reads from.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): CurrentLanguageFlowUseCase = CurrentLanguageFlowUseCase(
        scope.get<SettingsRepository>(qualifier = null, parameters = null),
    )

}
