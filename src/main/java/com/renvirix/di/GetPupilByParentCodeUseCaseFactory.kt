/*
 * Builds a GetPupilByParentCodeUseCase around the RegistrationRepository taken from a Koin scope.
 */
package com.renvirix.di

import com.renvirix.data.source.registration.RegistrationRepository
import com.renvirix.domain.registration.GetPupilByParentCodeUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object GetPupilByParentCodeUseCaseFactory : Function2<Scope, DefinitionParameters, GetPupilByParentCodeUseCase> {
  /**
   * The null qualifier and null parameters select the default RegistrationRepository definition in
   * this scope.
   */
  override operator fun invoke(_scope: Scope, parameters: DefinitionParameters): GetPupilByParentCodeUseCase =
      GetPupilByParentCodeUseCase(_scope.get<RegistrationRepository>(null, null))
}
