/*
 * Builds an IsEmailAlreadyUsedUseCase from the RegistrationRepository that a Koin scope provides.
 */
package com.renvirix.di

import com.renvirix.data.source.registration.RegistrationRepository
import com.renvirix.domain.registration.IsEmailAlreadyUsedUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object IsEmailAlreadyUsedUseCaseFactory : Function2<Scope, DefinitionParameters, IsEmailAlreadyUsedUseCase> {
  /**
   * The repository is looked up on every call, and a missing definition makes Koin throw instead
   * of returning.
   */
  override operator fun invoke(_scope: Scope, parameters: DefinitionParameters): IsEmailAlreadyUsedUseCase =
      IsEmailAlreadyUsedUseCase(_scope.get<RegistrationRepository>(null, null))
}
