/*
 * Builds a ValidateInvitationCodeUseCase from the RegistrationRepository resolved through a Koin
 * scope.
 */
package com.renvirix.di

import com.renvirix.data.source.registration.RegistrationRepository
import com.renvirix.domain.registration.ValidateInvitationCodeUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object ValidateInvitationCodeUseCaseFactory : Function2<Scope, DefinitionParameters, ValidateInvitationCodeUseCase> {
  /**
   * Resolves the unqualified RegistrationRepository definition on each call, and Koin throws if
   * the scope cannot supply one.
   */
  override operator fun invoke(_scope: Scope, parameters: DefinitionParameters): ValidateInvitationCodeUseCase =
      ValidateInvitationCodeUseCase(_scope.get<RegistrationRepository>(null, null))
}
