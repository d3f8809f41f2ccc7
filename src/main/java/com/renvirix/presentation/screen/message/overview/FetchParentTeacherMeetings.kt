/*
 * Fetches parent-teacher meetings through the view model's use case, passing isInternetAvailable()
 * as its only parameter.
 */
package com.renvirix.presentation.screen.message.overview

import com.renvirix.domain.messages.GetParentTeacherMeetingsUseCase

internal suspend fun MessagesViewModel.fetchParentTeacherMeetings() =
    getParentTeacherMeetingsUseCase.invoke(GetParentTeacherMeetingsUseCase.Params(this.isInternetAvailable()))
