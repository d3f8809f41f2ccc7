/*
 * Fetches parent-teacher interviews through the view model's use case, passing
 * isInternetAvailable() as its only parameter.
 */
package com.renvirix.presentation.screen.message.overview

import com.renvirix.domain.messages.GetParentTeachersInterviewUseCase

internal suspend fun MessagesViewModel.fetchParentTeachersInterviews() =
    getParentTeachersInterviewUseCase.invoke(GetParentTeachersInterviewUseCase.Params(this.isInternetAvailable()))
