package com.renvirix.presentation.model.countries

import com.renvirix.data.entities.Countries

/**
 * A country row of the choose-country list and whether it is the selected one.
 */
data class CountryListItem(
    val country: Countries,
    val isSelected: Boolean
)
