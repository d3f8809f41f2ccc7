/*
 * Builds a BookingMeetingSlotsViewModel from a String passed as the first definition parameter,
 * plus four meeting and current-user use cases resolved from the scope.
 */
package com.renvirix.di

import com.renvirix.domain.common.GetCurrentUserInfoUseCase
import com.renvirix.domain.meeting.BookMeetingSlotUseCase
import com.renvirix.domain.meeting.GetMeetingSlotsByMeetingIdUseCase
import com.renvirix.domain.meeting.GetMeetingUseCase
import com.renvirix.presentation.screen.meeting.BookingMeetingSlotsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BookingMeetingSlotsViewModelDefinition : Function2<Scope, DefinitionParameters, BookingMeetingSlotsViewModel> {
  /**
   * The caller must pass that String first, because component1 casts the first parameter, so a
   * missing or non-String value fails at creation.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): BookingMeetingSlotsViewModel =
      BookingMeetingSlotsViewModel(parameters.component1<String>(), scope.get<GetMeetingUseCase>(),
      scope.get<GetMeetingSlotsByMeetingIdUseCase>(), scope.get<BookMeetingSlotUseCase>(),
      scope.get<GetCurrentUserInfoUseCase>())
}
