/*
 * Supplies SetIsHintShownUseCase to Koin, constructed with the SettingsRepository resolved from
 * the requesting scope; a missing repository definition makes the lookup throw.
 */
package com.renvirix.di

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.hint.SetIsHintShownUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SetIsHintShownUseCaseDefinition :
    (Scope, DefinitionParameters) -> SetIsHintShownUseCase {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ) = SetIsHintShownUseCase(
        scope.get<SettingsRepository>(),
    )
}
