/*
 * Lets Koin build a SetPupilsListsPupilsIdsUseCase from the settings and pupils repositories held
 * by the scope being resolved.
 */
package com.renvirix.di

import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.pupilschecklists.SetPupilsListsPupilsIdsUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SetPupilsListsPupilsIdsUseCaseDefinition :
    Function2<Scope, DefinitionParameters, SetPupilsListsPupilsIdsUseCase> {
    /**
     * Settings comes before pupils to match the constructor's positional order, and a missing
     * definition for either makes scope.get throw.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SetPupilsListsPupilsIdsUseCase =
        SetPupilsListsPupilsIdsUseCase(
            scope.get<SettingsRepository>(),
            scope.get<PupilsRepository>(),
        )
}
