/*
 * Creates a GetChooseTimetableTeacherItemsUseCase by resolving a TeachersRepository and a
 * SettingsRepository from the Koin scope on each invoke.
 */
package com.renvirix.di

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.teachers.TeachersRepository
import com.renvirix.domain.timetable.GetChooseTimetableTeacherItemsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetChooseTimetableTeacherItemsUseCaseDefinition :
    Function2<Scope, DefinitionParameters, GetChooseTimetableTeacherItemsUseCase> {
    /**
     * Arguments are positional, so the teachers repository must stay first to match the
     * constructor.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetChooseTimetableTeacherItemsUseCase(
        scope.get<TeachersRepository>(),
        scope.get<SettingsRepository>()
    )
}
