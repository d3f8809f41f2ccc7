/*
 * Builds a GetPackageForInvitationCodeErrorUseCase from the RegistrationRepository resolved
 * through a Koin scope.
 */
package com.renvirix.di

import com.renvirix.data.source.registration.RegistrationRepository
import com.renvirix.domain.registration.GetPackageForInvitationCodeErrorUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Implements the two-argument function type Koin uses for definitions, so the scope and parameters
 * arrive as plain arguments.
 */
private object GetPackageForInvitationCodeErrorUseCaseFactory : Function2<Scope, DefinitionParameters, GetPackageForInvitationCodeErrorUseCase> {
  override operator fun invoke(_scope: Scope, parameters: DefinitionParameters): GetPackageForInvitationCodeErrorUseCase =
      GetPackageForInvitationCodeErrorUseCase(_scope.get<RegistrationRepository>(null, null))
}
