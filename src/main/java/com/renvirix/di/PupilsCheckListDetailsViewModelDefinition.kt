/*
 * Builds a PupilsCheckListDetailsViewModel for Koin from the list id the caller passes and seven
 * use cases from the scope. They read and update list items, observe and set whether marked names
 * are hidden, read and set the hint flag, and send a reminder.
 */
package com.renvirix.di

import com.renvirix.domain.hint.GetIsHintShownUseCase
import com.renvirix.domain.hint.SetIsHintShownUseCase
import com.renvirix.domain.pupilschecklists.GetPupilsListItemsUseCase
import com.renvirix.domain.pupilschecklists.IsMarkedNamesHiddenFlowUseCase
import com.renvirix.domain.pupilschecklists.SendReminderPupilsListUseCase
import com.renvirix.domain.pupilschecklists.SetIsMarkedNamesHiddenUseCase
import com.renvirix.domain.pupilschecklists.UpdatePupilsListItemsUseCase
import com.renvirix.presentation.screen.pupilschecklists.creation.PupilsCheckListDetailsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Unlike the settings definition, the id is read as a non-null String. Arguments are positional
 * and follow the constructor order, and each get throws if its type lacks a definition.
 */
internal object PupilsCheckListDetailsViewModelDefinition : Function2<Scope, DefinitionParameters, PupilsCheckListDetailsViewModel> {
  /**
   * Needs the list id as its String parameter at index 0.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): PupilsCheckListDetailsViewModel =
      PupilsCheckListDetailsViewModel(parameters.component1<String>(), scope.get<GetPupilsListItemsUseCase>(),
      scope.get<IsMarkedNamesHiddenFlowUseCase>(), scope.get<UpdatePupilsListItemsUseCase>(),
      scope.get<GetIsHintShownUseCase>(), scope.get<SetIsHintShownUseCase>(),
      scope.get<SetIsMarkedNamesHiddenUseCase>(), scope.get<SendReminderPupilsListUseCase>())
}
