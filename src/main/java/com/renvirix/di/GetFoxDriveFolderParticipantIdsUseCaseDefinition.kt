/*
 * Supplies Koin with a GetFoxDriveFolderParticipantIdsUseCase, resolving the settings, FoxDrive
 * and teacher-to-class repositories from the calling scope and handing them to its constructor.
 */
package com.renvirix.di

import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.teachertoclass.TeacherToClassRepository
import com.renvirix.domain.foxdrive.GetFoxDriveFolderParticipantIdsUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetFoxDriveFolderParticipantIdsUseCaseDefinition :
    Function2<Scope, DefinitionParameters, GetFoxDriveFolderParticipantIdsUseCase> {
    /**
     * The order must track the constructor, and scope.get throws, failing the whole resolution, if
     * any one repository has no definition in the scope.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetFoxDriveFolderParticipantIdsUseCase =
        GetFoxDriveFolderParticipantIdsUseCase(
            scope.get<SettingsRepository>(),
            scope.get<FoxDriveRepository>(),
            scope.get<TeacherToClassRepository>(),
        )
}
