/*
 * Creates an IsTeamSchoolClassUseCase for Koin by resolving both a SettingsRepository and a
 * SchoolClassRepository from the scope, each by type only.
 */
package com.renvirix.di

import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.schoolclass.IsTeamSchoolClassUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object IsTeamSchoolClassUseCaseDefinition : Function2<Scope, DefinitionParameters, IsTeamSchoolClassUseCase> {
    /**
     * The arguments are positional, so the settings repository must come before the school class
     * repository to match the constructor. If either type cannot be resolved, get throws.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): IsTeamSchoolClassUseCase = IsTeamSchoolClassUseCase(
        scope.get<SettingsRepository>(qualifier = null, parameters = null),
        scope.get<SchoolClassRepository>(qualifier = null, parameters = null),
    )

}
