/*
 * Builds a GetAllCountriesUseCase for Koin by resolving the CountriesRepository from the given
 * scope and wrapping it in a new use case.
 */
package com.renvirix.di

import com.renvirix.data.source.countries.CountriesRepository
import com.renvirix.domain.common.GetAllCountriesUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object GetAllCountriesUseCaseFactory : Function2<Scope, DefinitionParameters, GetAllCountriesUseCase> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): GetAllCountriesUseCase {
        val countriesRepository = scope.get<CountriesRepository>()
        // A fresh use case is created on every call.
        return GetAllCountriesUseCase(
            countriesRepository = countriesRepository
        )
    }
}
