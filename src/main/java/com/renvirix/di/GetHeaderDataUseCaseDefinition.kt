/*
 * Builds a GetHeaderDataUseCase for Koin from a SettingsRepository and a SchoolClassRepository,
 * both looked up in the scope that asks for the use case.
 */
package com.renvirix.di

import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.main.GetHeaderDataUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetHeaderDataUseCaseDefinition : Function2<Scope, DefinitionParameters, GetHeaderDataUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetHeaderDataUseCase {
        // Order matters here because the constructor takes settings first and the class repository
        // second; any missing binding makes scope.get throw.
        return GetHeaderDataUseCase(
            scope.get<SettingsRepository>(),
            scope.get<SchoolClassRepository>(),
        )
    }
}
