/*
 * Builds a ResendEmailPasswordViewModel from a ResourcesForResendEmailPassword object and a
 * String, passed in that order as definition parameters, plus the email-confirmation and
 * password-reminder use cases from the scope.
 */
package com.renvirix.di

import com.renvirix.domain.user.ConfirmEmailUseCase
import com.renvirix.domain.user.RemindThePasswordUseCase
import com.renvirix.presentation.screen.resendemailpassword.ResourcesForResendEmailPassword
import com.renvirix.presentation.screen.resendemailpassword.resend.ResendEmailPasswordViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ResendEmailPasswordViewModelDefinition : Function2<Scope, DefinitionParameters, ResendEmailPasswordViewModel> {
  /**
   * Swapping the two parameters makes the component1 and component2 casts fail at creation.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ResendEmailPasswordViewModel =
      ResendEmailPasswordViewModel(parameters.component1<ResourcesForResendEmailPassword>(), parameters.component2<String>(),
      scope.get<ConfirmEmailUseCase>(), scope.get<RemindThePasswordUseCase>())
}
