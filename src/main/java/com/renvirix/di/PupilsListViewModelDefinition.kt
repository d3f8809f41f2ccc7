/*
 * Builds a PupilsListViewModel from three scope-resolved use cases: the pupils of a class, the
 * current teacher-to-class link and the current inventory flow. It reads no definition parameters.
 */
package com.renvirix.di

import com.renvirix.domain.inventory.CurrentInventoryFlowUseCase
import com.renvirix.domain.pupil.GetPupilsFromClassUseCase
import com.renvirix.domain.schoolclass.GetCurrentTeacherToClassUseCase
import com.renvirix.presentation.screen.pupilsabsences.tabs.pupils.PupilsListViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PupilsListViewModelDefinition : Function2<Scope, DefinitionParameters, PupilsListViewModel> {
  /**
   * The use cases are resolved on every invoke, so each new view model gets the instances the
   * scope provides at that moment.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): PupilsListViewModel =
      PupilsListViewModel(scope.get<GetPupilsFromClassUseCase>(),
      scope.get<GetCurrentTeacherToClassUseCase>(), scope.get<CurrentInventoryFlowUseCase>())
}
