/*
 * Builds a MeetingVideoCallViewModel from two caller-supplied strings, meeting id then inventory
 * id, plus two dependencies resolved from the scope.
 */
package com.renvirix.di

import com.renvirix.presentation.screen.meeting.videocall.MeetingVideoCallViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Both ids are Strings, so swapping them at the call site is not caught by type.
 */
internal val MeetingVideoCallViewModelDefinition: Scope.(
    DefinitionParameters
) -> MeetingVideoCallViewModel = { (meetingId: String, inventoryId: String) ->
    MeetingVideoCallViewModel(
        meetingId,
        inventoryId,
        get(),
        get()
    )
}
