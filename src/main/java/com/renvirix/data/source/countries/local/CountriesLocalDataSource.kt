/*
 * Serves countries from the persistence facade. Each call is moved onto the IO dispatcher, so
 * storage reads run off the caller's thread.
 */
package com.renvirix.data.source.countries.local

import com.renvirix.data.entities.Countries
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.countries.CountriesDataSource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CountriesLocalDataSource(private val persistenceFacade: PersistenceFacade) :
    CountriesDataSource {

    override suspend fun getCountries(): List<Countries> {
        return withContext(Dispatchers.IO) {
            persistenceFacade.getCountries()
        }
    }

    /**
     * Returns the facade's result for the name unchanged, including null when the facade finds no
     * match.
     */
    override suspend fun getCountryByName(name: String): Countries? {
        return withContext(Dispatchers.IO) {
            persistenceFacade.getCountry(name)
        }
    }
}
