/*
 * Builds a SetInventoryIdsUseCase for Koin from the scope's SettingsRepository and
 * SchoolClassRepository, both looked up by type with no qualifier.
 */
package com.renvirix.di

import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.common.SetInventoryIdsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object SetInventoryIdsUseCaseDefinition : Function2<Scope, DefinitionParameters, SetInventoryIdsUseCase> {
    /**
     * The constructor receives these by position, so the settings lookup has to stay first and the
     * school class lookup second. If either one is unregistered, get throws and nothing is built.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): SetInventoryIdsUseCase = SetInventoryIdsUseCase(
        scope.get<SettingsRepository>(qualifier = null, parameters = null),
        scope.get<SchoolClassRepository>(qualifier = null, parameters = null),
    )

}
