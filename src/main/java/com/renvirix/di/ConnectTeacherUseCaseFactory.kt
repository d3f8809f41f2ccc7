/*
 * Builds a ConnectTeacherUseCase from the registration, auth and settings repositories held by a
 * Koin scope.
 */
package com.renvirix.di

import com.renvirix.data.source.auth.AuthRepository
import com.renvirix.data.source.registration.RegistrationRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.registration.ConnectTeacherUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Has the shape Koin expects of a definition, with the scope first and the definition parameters
 * second, so it can stand in for a definition lambda.
 */
private object ConnectTeacherUseCaseFactory : Function2<Scope, DefinitionParameters, ConnectTeacherUseCase> {
  /**
   * Arguments are positional, so the registration, auth and settings repositories must keep this
   * order to match the constructor.
   */
  override operator fun invoke(_scope: Scope, parameters: DefinitionParameters): ConnectTeacherUseCase =
      ConnectTeacherUseCase(
          _scope.get<RegistrationRepository>(null, null),
          _scope.get<AuthRepository>(null, null),
          _scope.get<SettingsRepository>(null, null))
}
