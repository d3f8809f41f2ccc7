/*
 * Koin definition for GetParentTeacherMeetingsUseCase that resolves the settings and messages
 * repositories from the current scope.
 */
package com.renvirix.di

import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.messages.GetParentTeacherMeetingsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetParentTeacherMeetingsUseCaseDefinition : Function2<Scope, DefinitionParameters, GetParentTeacherMeetingsUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetParentTeacherMeetingsUseCase =
        GetParentTeacherMeetingsUseCase(scope.get<SettingsRepository>(), scope.get<MessagesRepository>())
}
