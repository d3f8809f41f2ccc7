/*
 * Supplies Koin with a DeleteFoxDriveItemUseCase, wired to the FoxDriveRepository found in the
 * calling scope.
 */
package com.renvirix.di

import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.domain.foxdrive.DeleteFoxDriveItemUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeleteFoxDriveItemUseCaseDefinition : Function2<Scope, DefinitionParameters, DeleteFoxDriveItemUseCase> {
    /**
     * Caller parameters are ignored, so each instance depends only on what the scope resolves.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeleteFoxDriveItemUseCase = DeleteFoxDriveItemUseCase(scope.get<FoxDriveRepository>())
}
