/*
 * Builds a CheckLinkDataUseCase from a Koin scope: invoke resolves four repositories and hands
 * them to the constructor positionally. The object holds no state, so its single instance can
 * serve every resolution.
 */
package com.renvirix.di

import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.auth.CheckLinkDataUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckLinkDataUseCaseDefinition :
    Function2<@ParameterName(name = "scope") Scope, @ParameterName(name = "parameters") DefinitionParameters, CheckLinkDataUseCase> {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): CheckLinkDataUseCase {
        // Each get fails if the scope has no definition for the type, and a failure here stops the
        // later lookups.
        val schoolClassRepository = scope.get<SchoolClassRepository>()
        val settingsRepository = scope.get<SettingsRepository>()
        val messagesRepository = scope.get<MessagesRepository>()
        val pupilsRepository = scope.get<PupilsRepository>()
        return CheckLinkDataUseCase(schoolClassRepository, settingsRepository, messagesRepository, pupilsRepository)
    }
}
