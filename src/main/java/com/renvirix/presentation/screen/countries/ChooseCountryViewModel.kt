package com.renvirix.presentation.screen.countries

import com.renvirix.domain.common.GetAllCountriesUseCase
import com.renvirix.presentation.base.viewmodel.BaseViewModel

/**
 * View model of the choose-country screen, built as ChooseCountryViewModelDefinition says. The
 * screen is not in the sources yet, so it exposes nothing more.
 */
class ChooseCountryViewModel(
    private val countryName: String,
    private val getAllCountriesUseCase: GetAllCountriesUseCase
) : BaseViewModel()
