/*
 * Loads countries through GetAllCountriesUseCase on viewModelScope and maps each one to a
 * CountryListItem. An item is marked selected when its name equals the name passed in. Loading
 * starts in init, and a refresh reloads with sync only when online. Progress, errors and
 * no-connection notices go through BaseViewModel's live data.
 */
package com.renvirix.presentation.screen.countries

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.domain.common.GetAllCountriesUseCase
import com.renvirix.domain.model.valueOrNull
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.countries.CountryListItem

/**
 * View model of the choose-country screen, built as ChooseCountryViewModelDefinition says: the
 * countries, the one named [countryName] marked; a chosen country's name is handed back.
 */
class ChooseCountryViewModel(
    private val countryName: String,
    private val getAllCountriesUseCase: GetAllCountriesUseCase
) : BaseViewModel() {

    private val countriesLiveData = MutableLiveData<List<CountryListItem>>()
    private val countryChosenActionLiveData = ActionLiveData<String>()

    val countries: LiveData<List<CountryListItem>> get() = countriesLiveData
    val countryChosenAction: LiveData<String> get() = countryChosenActionLiveData

    init {
        // Called with no argument, so the withSync default comes from BaseViewModel's declaration
        // of onLoad.
        onLoad()
    }

    override fun onLoad(withSync: Boolean) {
        showProgressLiveData.value = true
        getAllCountriesUseCase(viewModelScope, GetAllCountriesUseCase.Params(withSync)) {
            // Cleared before the result is checked, so the spinner also stops on failure.
            showProgressLiveData.value = false
            val countries = it.valueOrNull
            if (countries == null) {
                showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
            } else {
                // Matching is by exact name: with countryName "Austria", only the country named
                // "Austria" is marked, and no item is marked if no name matches.
                countriesLiveData.value = countries.map { country ->
                    CountryListItem(country, country.name == countryName)
                }
            }
        }
    }

    fun onRefresh() {
        val hasConnection = isInternetAvailable()
        // When offline, the notice is shown and the list still reloads from what is at hand, with
        // withSync false.
        if (!hasConnection) {
            showNoInternetConnectionActionLiveData.value = Any()
        }
        onLoad(hasConnection)
    }

    fun onCountryClicked(item: CountryListItem) {
        // Only the name goes back, and the activity finishes on receiving it.
        countryChosenActionLiveData.value = item.country.name
    }
}
