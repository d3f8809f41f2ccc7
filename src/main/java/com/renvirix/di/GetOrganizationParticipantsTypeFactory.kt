/*
 * Koin definition function that builds a GetOrganizationParticipantsTypeUseCase from the settings
 * and school class repositories in the calling scope.
 */
package com.renvirix.di

import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.schoolclass.GetOrganizationParticipantsTypeUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetOrganizationParticipantsTypeFactory : Function2<Scope, DefinitionParameters, GetOrganizationParticipantsTypeUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetOrganizationParticipantsTypeUseCase {
        // Settings is passed first and the school class repository second, matching the
        // constructor; the definition parameters are not read.
        return GetOrganizationParticipantsTypeUseCase(
            scope.get<SettingsRepository>(),
            scope.get<SchoolClassRepository>()
        )
    }
}
