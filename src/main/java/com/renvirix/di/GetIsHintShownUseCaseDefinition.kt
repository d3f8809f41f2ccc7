/*
 * Supplies Koin with a GetIsHintShownUseCase wired to the SettingsRepository found in the calling
 * scope.
 */
package com.renvirix.di

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.hint.GetIsHintShownUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetIsHintShownUseCaseDefinition :
    Function2<Scope, DefinitionParameters, GetIsHintShownUseCase> {
    /**
     * The parameters argument goes unused.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetIsHintShownUseCase(
        scope.get<SettingsRepository>()
    )
}
