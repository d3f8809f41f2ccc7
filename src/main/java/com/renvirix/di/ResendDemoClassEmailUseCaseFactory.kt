/*
 * Builds a ResendDemoClassEmailUseCase around the RegistrationRepository taken from a Koin scope.
 */
package com.renvirix.di

import com.renvirix.data.source.registration.RegistrationRepository
import com.renvirix.domain.registration.ResendDemoClassEmailUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Matches Koin's definition function type, taking the scope first and the definition parameters
 * second.
 */
private object ResendDemoClassEmailUseCaseFactory : Function2<Scope, DefinitionParameters, ResendDemoClassEmailUseCase> {
  override operator fun invoke(_scope: Scope, parameters: DefinitionParameters): ResendDemoClassEmailUseCase =
      ResendDemoClassEmailUseCase(_scope.get<RegistrationRepository>(null, null))
}
