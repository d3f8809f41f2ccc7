/*
 * Builds an AbsencesListViewModel for Koin from two use cases taken from the calling scope, and
 * ignores any definition parameters the caller passes.
 */
package com.renvirix.di

import com.renvirix.domain.inventory.CurrentInventoryFlowUseCase
import com.renvirix.domain.messages.GetTodayAbsenceMessagesUseCase
import com.renvirix.presentation.screen.pupilsabsences.tabs.absences.AbsencesListViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AbsencesListViewModelDefinition : Function2<Scope, DefinitionParameters, AbsencesListViewModel> {
  /**
   * Each scope.get lookup throws if the scope has no matching definition.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): AbsencesListViewModel =
      AbsencesListViewModel(scope.get<GetTodayAbsenceMessagesUseCase>(),
      scope.get<CurrentInventoryFlowUseCase>())
}
