/*
 * Builds a PupilsCheckListSettingsViewModel for Koin from an optional list id and eight use cases
 * from the scope. They cover the organization's employees type, the school class and its pupils,
 * and the list items. They also save lists, set their pupil ids, reset them and delete them.
 */
package com.renvirix.di

import com.renvirix.domain.pupil.GetPupilsFromClassUseCase
import com.renvirix.domain.pupilschecklists.DeletePupilsListsUseCase
import com.renvirix.domain.pupilschecklists.GetPupilsListItemsUseCase
import com.renvirix.domain.pupilschecklists.ResetPupilsListsUseCase
import com.renvirix.domain.pupilschecklists.SavePupilsListUseCase
import com.renvirix.domain.pupilschecklists.SetPupilsListsPupilsIdsUseCase
import com.renvirix.domain.schoolclass.GetOrganizationEmployeesTypeUseCase
import com.renvirix.domain.schoolclass.GetSchoolClassUseCase
import com.renvirix.presentation.screen.pupilschecklists.creation.PupilsCheckListSettingsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each get throws if its type has no definition, so the ViewModel is never built with a missing
 * use case. Arguments are positional and must keep the constructor's order.
 */
internal object PupilsCheckListSettingsViewModelDefinition : Function2<Scope, DefinitionParameters, PupilsCheckListSettingsViewModel> {
  /**
   * The list id at index 0 is null for a new list.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): PupilsCheckListSettingsViewModel =
      PupilsCheckListSettingsViewModel(parameters.component1<String?>(), scope.get<GetOrganizationEmployeesTypeUseCase>(),
      scope.get<GetSchoolClassUseCase>(), scope.get<GetPupilsFromClassUseCase>(),
      scope.get<GetPupilsListItemsUseCase>(), scope.get<SavePupilsListUseCase>(),
      scope.get<SetPupilsListsPupilsIdsUseCase>(), scope.get<ResetPupilsListsUseCase>(),
      scope.get<DeletePupilsListsUseCase>())
}
