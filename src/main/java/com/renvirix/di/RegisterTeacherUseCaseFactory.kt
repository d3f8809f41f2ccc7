/*
 * Builds a RegisterTeacherUseCase from the RegistrationRepository supplied by a Koin scope.
 */
package com.renvirix.di

import com.renvirix.data.source.registration.RegistrationRepository
import com.renvirix.domain.registration.RegisterTeacherUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object RegisterTeacherUseCaseFactory : Function2<Scope, DefinitionParameters, RegisterTeacherUseCase> {
  /**
   * The repository is fetched afresh from the given scope on every invocation, with no qualifier.
   */
  override operator fun invoke(_scope: Scope, parameters: DefinitionParameters): RegisterTeacherUseCase =
      RegisterTeacherUseCase(_scope.get<RegistrationRepository>(null, null))
}
