package com.renvirix.domain.common

import com.renvirix.data.entities.Countries
import com.renvirix.data.source.countries.CountriesRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class GetAllCountriesUseCase(
    private val countriesRepository: CountriesRepository
) : BaseUseCase<List<Countries>, GetAllCountriesUseCase.Params>() {

    override suspend fun run(params: Params): Result<List<Countries>> {
        return Result.Success.Value(countriesRepository.getAllCountries(params.withSync))
    }

    /**
     * Without sync the stored countries are used, and the backend only when none are stored.
     */
    data class Params(val withSync: Boolean = false)
}
