/*
 * Builds a PupilProfileViewModel from two Strings passed as definition parameters and six country,
 * class, pupil and current-user use cases resolved from the scope.
 */
package com.renvirix.di

import com.renvirix.domain.common.GetCountryByNameUseCase
import com.renvirix.domain.common.GetCurrentUserInfoUseCase
import com.renvirix.domain.pupil.GetPupilParentsUseCase
import com.renvirix.domain.pupil.GetPupilUseCase
import com.renvirix.domain.pupil.UpdatePupilUseCase
import com.renvirix.domain.schoolclass.GetCurrentTeacherToClassUseCase
import com.renvirix.presentation.screen.pupilprofile.PupilProfileViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PupilProfileViewModelDefinition : Function2<Scope, DefinitionParameters, PupilProfileViewModel> {
  /**
   * Both parameters share the String type, so nothing catches a swap: the first one passed becomes
   * the constructor's first argument and the second one its second, in whatever order the caller
   * supplies them.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): PupilProfileViewModel =
      PupilProfileViewModel(parameters.component1<String>(), parameters.component2<String>(), scope.get<GetCountryByNameUseCase>(),
      scope.get<GetCurrentTeacherToClassUseCase>(), scope.get<UpdatePupilUseCase>(),
      scope.get<GetCurrentUserInfoUseCase>(), scope.get<GetPupilUseCase>(),
      scope.get<GetPupilParentsUseCase>())
}
