/*
 * Builds a SetEmployeesParticipantsTypeUseCase for Koin by resolving a SettingsRepository and a
 * SchoolClassRepository from the scope and passing them to its constructor in that order.
 */
package com.renvirix.di

import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.schoolclass.SetEmployeesParticipantsTypeUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SetEmployeesParticipantsTypeUseCaseDefinition : Function2<Scope, DefinitionParameters, SetEmployeesParticipantsTypeUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SetEmployeesParticipantsTypeUseCase {
        // Settings comes first and the class repository second, matching the constructor;
        // parameters is ignored, and a missing binding for either type makes scope.get throw
        // before the object is built.
        return SetEmployeesParticipantsTypeUseCase(
            scope.get<SettingsRepository>(),
            scope.get<SchoolClassRepository>(),
        )
    }
}
