/*
 * Builds a TimetableViewModel from a caller-supplied inventory id and hint flag, plus eleven
 * dependencies resolved by type from the scope.
 */
package com.renvirix.di

import com.renvirix.presentation.screen.timetable.TimetableViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Parameters are positional: the id String must come first and the Boolean second.
 */
internal val TimetableViewModelDefinition: Scope.(
    DefinitionParameters
) -> TimetableViewModel = { (inventoryId: String, isCheckHint: Boolean) ->
    TimetableViewModel(
        inventoryId,
        isCheckHint,
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get()
    )
}
