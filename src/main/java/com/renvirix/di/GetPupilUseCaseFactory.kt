/*
 * Builds a GetPupilUseCase for Koin by resolving the PupilsRepository from the scope and passing
 * it as the only constructor argument.
 */
package com.renvirix.di

import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.domain.pupil.GetPupilUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object GetPupilUseCaseFactory : Function2<Scope, DefinitionParameters, GetPupilUseCase> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): GetPupilUseCase {
        val pupilsRepository = scope.get<PupilsRepository>()
        // A new instance per call.
        return GetPupilUseCase(
            pupilsRepository = pupilsRepository
        )
    }
}
