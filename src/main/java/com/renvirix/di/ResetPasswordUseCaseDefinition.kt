/*
 * Assembles a ResetPasswordUseCase from a UserRepository and a SettingsRepository, both fetched
 * from the Koin scope.
 */
package com.renvirix.di

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.user.UserRepository
import com.renvirix.domain.user.ResetPasswordUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ResetPasswordUseCaseDefinition :
    Function2<Scope, DefinitionParameters, ResetPasswordUseCase> {
    /**
     * The user repository is passed first, and this order must follow the constructor's parameter
     * list.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = ResetPasswordUseCase(
        scope.get<UserRepository>(),
        scope.get<SettingsRepository>()
    )
}
