/*
 * Builds a GetCountryByNameUseCase for Koin from the CountriesRepository found in the scope; the
 * use case takes no other dependency.
 */
package com.renvirix.di

import com.renvirix.data.source.countries.CountriesRepository
import com.renvirix.domain.common.GetCountryByNameUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object GetCountryByNameUseCaseFactory : Function2<Scope, DefinitionParameters, GetCountryByNameUseCase> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): GetCountryByNameUseCase {
        // Resolution fails in Koin if no CountriesRepository is defined for this scope.
        val countriesRepository = scope.get<CountriesRepository>()
        return GetCountryByNameUseCase(
            countriesRepository = countriesRepository
        )
    }
}
