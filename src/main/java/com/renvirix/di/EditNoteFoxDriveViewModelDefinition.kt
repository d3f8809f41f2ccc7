/*
 * Supplies Koin with an EditNoteFoxDriveViewModel made through its no-argument constructor, and
 * uses neither the scope nor the definition parameters.
 */
package com.renvirix.di

import com.renvirix.presentation.screen.foxdrive.note.tab.edit.EditNoteFoxDriveViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EditNoteFoxDriveViewModelDefinition : Function2<Scope, DefinitionParameters, EditNoteFoxDriveViewModel> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): EditNoteFoxDriveViewModel =
      EditNoteFoxDriveViewModel()
}
