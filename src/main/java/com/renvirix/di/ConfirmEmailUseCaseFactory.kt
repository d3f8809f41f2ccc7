/*
 * Builds a ConfirmEmailUseCase for Koin by resolving the UserRepository from the scope and passing
 * it as the only constructor argument.
 */
package com.renvirix.di

import com.renvirix.data.source.user.UserRepository
import com.renvirix.domain.user.ConfirmEmailUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Private, so it is reachable only within this file.
 */
private object ConfirmEmailUseCaseFactory : Function2<Scope, DefinitionParameters, ConfirmEmailUseCase> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): ConfirmEmailUseCase {
        val userRepository = scope.get<UserRepository>()
        return ConfirmEmailUseCase(
            userRepository = userRepository
        )
    }
}
