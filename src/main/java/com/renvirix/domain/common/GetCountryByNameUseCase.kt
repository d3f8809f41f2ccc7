/*
 * Fetches a country by name from the countries repository for callers of the base use-case
 * contract and returns it as a success.
 */
package com.renvirix.domain.common

import com.renvirix.data.entities.Countries
import com.renvirix.data.source.countries.CountriesRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class GetCountryByNameUseCase(
    private val countriesRepository: CountriesRepository
) : BaseUseCase<Countries, GetCountryByNameUseCase.Params>() {

    override suspend fun run(params: Params): Result<Countries> {
        // run returns only Success here; withSync is forwarded unchanged and is false by default.
        return Result.Success.Value(countriesRepository.getCountryByName(params.name, params.withSync))
    }

    data class Params(
        val name: String,
        val withSync: Boolean = false
    )
}
