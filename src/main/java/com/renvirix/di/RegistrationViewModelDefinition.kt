/*
 * Builds a RegistrationViewModel from a Boolean passed as the first definition parameter, together
 * with nine registration, login and invitation-code use cases and a Gson instance, all resolved
 * from the scope.
 */
package com.renvirix.di

import com.renvirix.domain.auth.LoginUseCase
import com.renvirix.domain.registration.ConnectParentUseCase
import com.renvirix.domain.registration.ConnectTeacherUseCase
import com.renvirix.domain.registration.GetPackageForInvitationCodeErrorUseCase
import com.renvirix.domain.registration.GetPupilByParentCodeUseCase
import com.renvirix.domain.registration.IsEmailAlreadyUsedUseCase
import com.renvirix.domain.registration.RegisterParentUseCase
import com.renvirix.domain.registration.RegisterTeacherUseCase
import com.renvirix.domain.registration.ValidateInvitationCodeUseCase
import com.renvirix.presentation.screen.registration.RegistrationViewModel
import com.google.gson.Gson
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin calls invoke with the active scope and the parameters given at injection.
 */
internal object RegistrationViewModelDefinition : Function2<Scope, DefinitionParameters, RegistrationViewModel> {
  /**
   * The Boolean must come first among the parameters, since component1 casts it. Any of the ten
   * scope lookups, Gson included, throws if its definition is absent.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): RegistrationViewModel =
      RegistrationViewModel(parameters.component1<Boolean>(), scope.get<ValidateInvitationCodeUseCase>(),
      scope.get<GetPupilByParentCodeUseCase>(), scope.get<ConnectParentUseCase>(),
      scope.get<ConnectTeacherUseCase>(), scope.get<IsEmailAlreadyUsedUseCase>(),
      scope.get<RegisterParentUseCase>(), scope.get<RegisterTeacherUseCase>(), scope.get<LoginUseCase>(),
      scope.get<GetPackageForInvitationCodeErrorUseCase>(), scope.get<Gson>())
}
