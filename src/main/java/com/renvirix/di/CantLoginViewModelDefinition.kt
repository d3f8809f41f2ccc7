/*
 * Builds CantLoginViewModel from one caller-supplied string, its only constructor argument, and
 * resolves nothing from the container.
 */
package com.renvirix.di

import com.renvirix.presentation.screen.resendemailpassword.cantlogin.CantLoginViewModel
import org.koin.core.definition.Definition

val CantLoginViewModelDefinition: Definition<CantLoginViewModel> = {
    val source: String = it.component1()
    CantLoginViewModel(source)
}
