/*
 * Builds a LoginUseCase from the AuthRepository held in a Koin scope.
 */
package com.renvirix.di

import com.renvirix.data.source.auth.AuthRepository
import com.renvirix.domain.auth.LoginUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object LoginUseCaseFactory : Function2<Scope, DefinitionParameters, LoginUseCase> {
  /**
   * Resolves the unqualified AuthRepository definition, and Koin throws if there is none.
   */
  override operator fun invoke(_scope: Scope, parameters: DefinitionParameters): LoginUseCase =
      LoginUseCase(_scope.get<AuthRepository>(null, null))
}
