/*
 * Builds a CreateDemoClassUseCase from the RegistrationRepository found in a Koin scope.
 */
package com.renvirix.di

import com.renvirix.data.source.registration.RegistrationRepository
import com.renvirix.domain.registration.CreateDemoClassUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object CreateDemoClassUseCaseFactory : Function2<Scope, DefinitionParameters, CreateDemoClassUseCase> {
  /**
   * Passing null as both qualifier and parameters asks Koin for the unnamed RegistrationRepository
   * definition.
   */
  override operator fun invoke(_scope: Scope, parameters: DefinitionParameters): CreateDemoClassUseCase =
      CreateDemoClassUseCase(_scope.get<RegistrationRepository>(null, null))
}
