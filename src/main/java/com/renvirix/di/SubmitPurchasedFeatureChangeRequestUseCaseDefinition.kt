/*
 * Creates a SubmitPurchasedFeatureChangeRequestUseCase for Koin, resolving the school, school
 * class and settings repositories from the calling scope and passing them in that order.
 */
package com.renvirix.di

import com.renvirix.data.source.school.SchoolRepository
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.purchase.SubmitPurchasedFeatureChangeRequestUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SubmitPurchasedFeatureChangeRequestUseCaseDefinition :
    Function2<Scope, DefinitionParameters, SubmitPurchasedFeatureChangeRequestUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): SubmitPurchasedFeatureChangeRequestUseCase {
        // This matches CheckExpirationUseCaseDefinition except that the school class repository
        // takes the place of inventory, and each get throws when its type has no binding.
        return SubmitPurchasedFeatureChangeRequestUseCase(
            scope.get<SchoolRepository>(),
            scope.get<SchoolClassRepository>(),
            scope.get<SettingsRepository>(),
        )
    }
}
