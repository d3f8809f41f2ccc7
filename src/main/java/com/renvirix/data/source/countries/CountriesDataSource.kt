/*
 * Declares country lookups whose default bodies throw UnsupportedOperationException, so each
 * implementation overrides only the calls it supports.
 */
package com.renvirix.data.source.countries

import com.renvirix.data.entities.Countries

interface CountriesDataSource {

    suspend fun getCountries(): List<Countries> = throw UnsupportedOperationException()

    suspend fun getCountryByName(name: String): Countries? = throw UnsupportedOperationException()
}
