/*
 * Builds a GetRemainingFeatureUnitsUseCase from a Koin scope, resolving the settings, school class
 * and messages repositories and passing them positionally to the constructor.
 */
package com.renvirix.di

import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.messages.GetRemainingFeatureUnitsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * As an object without fields, one instance can be shared by every definition that uses it, while
 * each invoke call still yields a fresh use case.
 */
internal object GetRemainingFeatureUnitsUseCaseDefinition :
    Function2<@ParameterName(name = "scope") Scope, @ParameterName(name = "parameters") DefinitionParameters, GetRemainingFeatureUnitsUseCase> {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): GetRemainingFeatureUnitsUseCase {
        val settingsRepository = scope.get<SettingsRepository>()
        val schoolClassRepository = scope.get<SchoolClassRepository>()
        val messagesRepository = scope.get<MessagesRepository>()
        return GetRemainingFeatureUnitsUseCase(settingsRepository, schoolClassRepository, messagesRepository)
    }
}
