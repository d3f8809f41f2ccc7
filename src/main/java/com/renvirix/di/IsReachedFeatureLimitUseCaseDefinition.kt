/*
 * Builds an IsReachedFeatureLimitUseCase from a Koin scope: invoke resolves the messages, school
 * class and settings repositories and hands them to the constructor in that order.
 */
package com.renvirix.di

import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.messages.IsReachedFeatureLimitUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object IsReachedFeatureLimitUseCaseDefinition :
    Function2<@ParameterName(name = "scope") Scope, @ParameterName(name = "parameters") DefinitionParameters, IsReachedFeatureLimitUseCase> {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): IsReachedFeatureLimitUseCase {
        val messagesRepository = scope.get<MessagesRepository>()
        val schoolClassRepository = scope.get<SchoolClassRepository>()
        val settingsRepository = scope.get<SettingsRepository>()
        // This order differs from the feature-units definition, which takes settings first, so
        // keep it matching this constructor when editing.
        return IsReachedFeatureLimitUseCase(messagesRepository, schoolClassRepository, settingsRepository)
    }
}
