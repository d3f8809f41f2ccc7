/*
 * Builds a ChooseCountryViewModel from a String given as the first definition parameter and the
 * all-countries use case resolved from the scope.
 */
package com.renvirix.di

import com.renvirix.domain.common.GetAllCountriesUseCase
import com.renvirix.presentation.screen.countries.ChooseCountryViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChooseCountryViewModelDefinition : Function2<Scope, DefinitionParameters, ChooseCountryViewModel> {
  /**
   * A missing or non-String first parameter fails the cast here.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ChooseCountryViewModel =
      ChooseCountryViewModel(parameters.component1<String>(), scope.get<GetAllCountriesUseCase>())
}
