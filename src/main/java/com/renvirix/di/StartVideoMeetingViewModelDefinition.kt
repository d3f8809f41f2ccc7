/*
 * Builds a StartVideoMeetingViewModel from caller-supplied VideoConferenceData and six
 * dependencies resolved by type from the Koin scope.
 */
package com.renvirix.di

import com.renvirix.presentation.model.meeting.VideoConferenceData
import com.renvirix.presentation.screen.meeting.videocall.StartVideoMeetingViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The first parameter is read as VideoConferenceData; a missing or differently typed value fails
 * when the definition runs.
 */
internal val StartVideoMeetingViewModelDefinition: Scope.(
    DefinitionParameters
) -> StartVideoMeetingViewModel = { (data: VideoConferenceData) ->
    StartVideoMeetingViewModel(
        data,
        get(),
        get(),
        get(),
        get(),
        get(),
        get()
    )
}
