/*
 * Reads the whole country list or one country by name; how force is handled is left to the
 * implementation.
 */
package com.renvirix.data.source.countries

import com.renvirix.data.entities.Countries

interface CountriesRepository {

    suspend fun getAllCountries(force: Boolean): List<Countries>

    suspend fun getCountryByName(name: String, force: Boolean): Countries
}
