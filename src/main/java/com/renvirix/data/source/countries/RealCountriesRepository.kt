/*
 * Combines a local and a remote country source. With force set, it asks only the remote; otherwise
 * it tries the local first and falls back to the remote.
 */
package com.renvirix.data.source.countries

import com.renvirix.data.entities.Countries
import com.renvirix.data.facades.RemoteFacadeException

class RealCountriesRepository(
    private val local: CountriesDataSource,
    private val remote: CountriesDataSource
) : CountriesRepository {

    override suspend fun getAllCountries(force: Boolean): List<Countries> {
        return if (force) {
            remote.getCountries()
        } else {
            // An empty local list counts as a miss and triggers a remote call. The remote result
            // is returned but not written back locally here.
            local.getCountries().takeIf { it.isNotEmpty() } ?: remote.getCountries()
        }
    }

    override suspend fun getCountryByName(name: String, force: Boolean): Countries {
        return if (force) {
            remote.getCountryByName(name)
                ?: throw RemoteFacadeException(404, "")
        } else {
            // If the local lookup and then the remote lookup both return null, the call throws
            // RemoteFacadeException with code 404, so callers get a country or an exception.
            local.getCountryByName(name)
                ?: remote.getCountryByName(name) ?: throw RemoteFacadeException(
                    404,
                    ""
                )
        }
    }
}
