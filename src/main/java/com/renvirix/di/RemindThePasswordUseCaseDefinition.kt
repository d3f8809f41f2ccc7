/*
 * Creates a RemindThePasswordUseCase for Koin with the user repository as its only dependency,
 * resolved from the calling scope.
 */
package com.renvirix.di

import com.renvirix.data.source.user.UserRepository
import com.renvirix.domain.user.RemindThePasswordUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RemindThePasswordUseCaseDefinition :
    Function2<Scope, DefinitionParameters, RemindThePasswordUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RemindThePasswordUseCase {
        // This is the only definition here that needs no settings repository.
        return RemindThePasswordUseCase(
            scope.get<UserRepository>(),
        )
    }
}
