/*
 * Builds a GetChooseTimetableClassItemsUseCase from the SchoolClassesShortRepository that the
 * given Koin scope resolves.
 */
package com.renvirix.di

import com.renvirix.data.source.schoolclassesshort.SchoolClassesShortRepository
import com.renvirix.domain.timetable.GetChooseTimetableClassItemsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetChooseTimetableClassItemsUseCaseDefinition :
    Function2<Scope, DefinitionParameters, GetChooseTimetableClassItemsUseCase> {
    /**
     * Definition parameters are ignored, and a missing repository binding makes Koin's get throw
     * rather than pass null.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetChooseTimetableClassItemsUseCase(
        scope.get<SchoolClassesShortRepository>()
    )
}
