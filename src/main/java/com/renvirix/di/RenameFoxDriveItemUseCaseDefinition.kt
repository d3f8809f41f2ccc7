/*
 * Supplies RenameFoxDriveItemUseCase to Koin, wired to the FoxDriveRepository resolved from the
 * calling scope.
 */
package com.renvirix.di

import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.domain.foxdrive.RenameFoxDriveItemUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RenameFoxDriveItemUseCaseDefinition : Function2<Scope, DefinitionParameters, RenameFoxDriveItemUseCase> {
    /**
     * Any definition parameters passed by the caller are discarded.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RenameFoxDriveItemUseCase = RenameFoxDriveItemUseCase(scope.get<FoxDriveRepository>())
}
