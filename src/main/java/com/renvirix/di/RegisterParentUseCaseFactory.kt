/*
 * Builds a RegisterParentUseCase from the RegistrationRepository supplied by a Koin scope.
 */
package com.renvirix.di

import com.renvirix.data.source.registration.RegistrationRepository
import com.renvirix.domain.registration.RegisterParentUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object RegisterParentUseCaseFactory : Function2<Scope, DefinitionParameters, RegisterParentUseCase> {
  /**
   * Passing null for both the qualifier and the parameters asks Koin for the unnamed
   * RegistrationRepository.
   */
  override operator fun invoke(_scope: Scope, parameters: DefinitionParameters): RegisterParentUseCase =
      RegisterParentUseCase(_scope.get<RegistrationRepository>(null, null))
}
