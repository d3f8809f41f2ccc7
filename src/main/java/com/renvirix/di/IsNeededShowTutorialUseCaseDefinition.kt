/*
 * Creates an IsNeededShowTutorialUseCase for Koin by handing it the SettingsRepository resolved
 * from the scope.
 */
package com.renvirix.di

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.common.IsNeededShowTutorialUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object IsNeededShowTutorialUseCaseDefinition : Function2<Scope, DefinitionParameters, IsNeededShowTutorialUseCase> {
    /**
     * The repository is looked up by type alone. An unregistered SettingsRepository makes get
     * throw, so this invoke never returns a use case without its dependency.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): IsNeededShowTutorialUseCase = IsNeededShowTutorialUseCase(
        scope.get<SettingsRepository>(qualifier = null, parameters = null),
    )

}
