/*
 * Builds a PupilsAndAbsencesViewModel from the class feature-check use case and the
 * current-inventory flow use case, both taken from the scope, and reads no definition parameters.
 */
package com.renvirix.di

import com.renvirix.domain.inventory.CurrentInventoryFlowUseCase
import com.renvirix.domain.purchase.CheckIsFeatureEnabledForClassUseCase
import com.renvirix.presentation.screen.pupilsabsences.PupilsAndAbsencesViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PupilsAndAbsencesViewModelDefinition : Function2<Scope, DefinitionParameters, PupilsAndAbsencesViewModel> {
  /**
   * Either lookup throws if the scope lacks that definition.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): PupilsAndAbsencesViewModel =
      PupilsAndAbsencesViewModel(scope.get<CheckIsFeatureEnabledForClassUseCase>(),
      scope.get<CurrentInventoryFlowUseCase>())
}
