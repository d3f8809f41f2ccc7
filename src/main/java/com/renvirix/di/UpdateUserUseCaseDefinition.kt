/*
 * Builds an UpdateUserUseCase from the Koin scope's SettingsRepository and UserRepository.
 */
package com.renvirix.di

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.user.UserRepository
import com.renvirix.domain.user.UpdateUserUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdateUserUseCaseDefinition :
    Function2<Scope, DefinitionParameters, UpdateUserUseCase> {
    /**
     * Settings comes before the user repository here, and swapping the two positional arguments
     * would not compile since their types differ.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = UpdateUserUseCase(
        scope.get<SettingsRepository>(),
        scope.get<UserRepository>()
    )
}
