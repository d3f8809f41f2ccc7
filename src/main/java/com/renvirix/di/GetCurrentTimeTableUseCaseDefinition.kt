/*
 * Supplies Koin with a GetCurrentTimeTableUseCase, wired from four repositories looked up in the
 * requesting scope: settings, inventory, the short school class list and teachers, in constructor
 * order.
 */
package com.renvirix.di

import com.renvirix.data.source.inventory.InventoryRepository
import com.renvirix.data.source.schoolclassesshort.SchoolClassesShortRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.teachers.TeachersRepository
import com.renvirix.domain.timetable.GetCurrentTimeTableUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * This stateless object fits where Koin expects a Scope.(DefinitionParameters) definition, because
 * Kotlin passes a receiver as the first argument of a function type.
 */
internal object GetCurrentTimeTableUseCaseDefinition :
    (Scope, DefinitionParameters) -> GetCurrentTimeTableUseCase {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ) = GetCurrentTimeTableUseCase(
        scope.get<SettingsRepository>(),
        scope.get<InventoryRepository>(),
        scope.get<SchoolClassesShortRepository>(),
        scope.get<TeachersRepository>(),
    )
}
