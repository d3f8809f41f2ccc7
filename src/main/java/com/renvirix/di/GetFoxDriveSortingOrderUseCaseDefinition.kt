/*
 * Builds a GetFoxDriveSortingOrderUseCase for Koin, wiring in the SettingsRepository that the
 * given scope resolves.
 */
package com.renvirix.di

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.foxdrive.GetFoxDriveSortingOrderUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object GetFoxDriveSortingOrderUseCaseDefinition : Function2<Scope, DefinitionParameters, GetFoxDriveSortingOrderUseCase> {
    /**
     * Each invocation asks the scope for the repository again. If it is missing from the scope,
     * get throws and no use case is returned.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): GetFoxDriveSortingOrderUseCase = GetFoxDriveSortingOrderUseCase(
        scope.get<SettingsRepository>(qualifier = null, parameters = null),
    )

}
