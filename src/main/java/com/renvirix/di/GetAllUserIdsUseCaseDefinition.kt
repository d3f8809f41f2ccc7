/*
 * Lets Koin create a GetAllUserIdsUseCase whose only dependency, a SettingsRepository, is taken
 * from the current scope.
 */
package com.renvirix.di

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.common.GetAllUserIdsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object GetAllUserIdsUseCaseDefinition : Function2<Scope, DefinitionParameters, GetAllUserIdsUseCase> {
    /**
     * The repository is found by its type alone, with a null qualifier and no extra parameters.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): GetAllUserIdsUseCase = GetAllUserIdsUseCase(
        scope.get<SettingsRepository>(qualifier = null, parameters = null),
    )

}
