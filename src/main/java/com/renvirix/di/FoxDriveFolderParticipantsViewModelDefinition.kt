/*
 * Builds a FoxDriveFolderParticipantsViewModel from a String passed as the first definition
 * parameter and the participant-items use case resolved from the scope.
 */
package com.renvirix.di

import com.renvirix.domain.foxdrive.GetFoxDriveFolderParticipantItemsUseCase
import com.renvirix.presentation.screen.foxdrive.folder.participants.FoxDriveFolderParticipantsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FoxDriveFolderParticipantsViewModelDefinition : Function2<Scope, DefinitionParameters, FoxDriveFolderParticipantsViewModel> {
  /**
   * The String has to be the first parameter given at injection, or the component1 cast fails.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): FoxDriveFolderParticipantsViewModel =
      FoxDriveFolderParticipantsViewModel(parameters.component1<String>(),
      scope.get<GetFoxDriveFolderParticipantItemsUseCase>())
}
