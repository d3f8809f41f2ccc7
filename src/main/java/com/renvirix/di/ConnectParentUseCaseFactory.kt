/*
 * Builds a ConnectParentUseCase by taking its registration, auth and settings repositories from a
 * Koin scope.
 */
package com.renvirix.di

import com.renvirix.data.source.auth.AuthRepository
import com.renvirix.data.source.registration.RegistrationRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.registration.ConnectParentUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object ConnectParentUseCaseFactory : Function2<Scope, DefinitionParameters, ConnectParentUseCase> {
  /**
   * Each call resolves all three repositories without a qualifier or parameters, in constructor
   * argument order, and Koin throws if the scope has no definition for one of them.
   */
  override operator fun invoke(_scope: Scope, parameters: DefinitionParameters): ConnectParentUseCase =
      ConnectParentUseCase(
          _scope.get<RegistrationRepository>(null, null),
          _scope.get<AuthRepository>(null, null),
          _scope.get<SettingsRepository>(null, null))
}
