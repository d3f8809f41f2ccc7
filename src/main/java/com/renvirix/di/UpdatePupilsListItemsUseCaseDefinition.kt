/*
 * Koin definition that constructs an UpdatePupilsListItemsUseCase using only the pupils repository
 * from the resolving scope.
 */
package com.renvirix.di

import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.domain.pupilschecklists.UpdatePupilsListItemsUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdatePupilsListItemsUseCaseDefinition :
    Function2<Scope, DefinitionParameters, UpdatePupilsListItemsUseCase> {
    /**
     * A new instance is built on each invoke, and resolution fails if PupilsRepository has no
     * definition.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdatePupilsListItemsUseCase =
        UpdatePupilsListItemsUseCase(
            scope.get<PupilsRepository>(),
        )
}
