/*
 * Builds a SendReminderPupilsListUseCase for Koin, taking only the pupils repository from the
 * resolving scope.
 */
package com.renvirix.di

import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.domain.pupilschecklists.SendReminderPupilsListUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SendReminderPupilsListUseCaseDefinition :
    Function2<Scope, DefinitionParameters, SendReminderPupilsListUseCase> {
    /**
     * scope.get throws if no PupilsRepository is defined, so that definition must be reachable
     * from this scope.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SendReminderPupilsListUseCase =
        SendReminderPupilsListUseCase(
            scope.get<PupilsRepository>(),
        )
}
