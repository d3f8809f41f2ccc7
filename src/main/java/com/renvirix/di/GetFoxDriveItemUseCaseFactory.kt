/*
 * Builds a GetFoxDriveItemUseCase from the settings and FoxDrive repositories held in a Koin
 * scope.
 */
package com.renvirix.di

import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.foxdrive.GetFoxDriveItemUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object GetFoxDriveItemUseCaseFactory : Function2<Scope, DefinitionParameters, GetFoxDriveItemUseCase> {
  /**
   * Both repositories are resolved unqualified on every call, and Koin throws if either type has
   * no definition.
   */
  override operator fun invoke(_scope: Scope, parameters: DefinitionParameters): GetFoxDriveItemUseCase =
      GetFoxDriveItemUseCase(_scope.get<SettingsRepository>(null, null), _scope.get<FoxDriveRepository>(null, null))
}
