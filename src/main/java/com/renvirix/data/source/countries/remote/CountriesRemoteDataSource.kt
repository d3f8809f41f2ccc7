/*
 * Remote countries source that, on the IO dispatcher, syncs the countries table through
 * RemoteFacade and then reads the result from PersistenceFacade. Both methods sync on every call;
 * nothing is cached here.
 */
package com.renvirix.data.source.countries.remote

import com.renvirix.data.entities.Countries
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.source.countries.CountriesDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CountriesRemoteDataSource(
    private val persistenceFacade: PersistenceFacade,
    private val remoteFacade: RemoteFacade,
) : CountriesDataSource {

    /**
     * The sync pulls the table into persistence, and the result is read back from there.
     */
    override suspend fun getCountries(): List<Countries> = withContext(Dispatchers.IO) {
        remoteFacade.syncCountries()
        persistenceFacade.getCountries()
    }

    /**
     * Even a single-name lookup syncs the full table first, and the nullable result is null when
     * persistence has no country of that name.
     */
    override suspend fun getCountryByName(name: String): Countries? = withContext(Dispatchers.IO) {
        remoteFacade.syncCountries()
        persistenceFacade.getCountry(name)
    }
}
