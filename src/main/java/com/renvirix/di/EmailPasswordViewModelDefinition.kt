/*
 * Builds EmailPasswordViewModel through its no-argument constructor, without using parameters or
 * the container.
 */
package com.renvirix.di

import com.renvirix.presentation.screen.registration.steps.emailpassword.EmailPasswordViewModel
import org.koin.core.definition.Definition

val EmailPasswordViewModelDefinition: Definition<EmailPasswordViewModel> = {
    EmailPasswordViewModel()
}
