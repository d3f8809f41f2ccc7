package com.renvirix.presentation.screen.demo

import com.renvirix.domain.registration.CreateDemoClassUseCase
import com.renvirix.domain.registration.ResendDemoClassEmailUseCase
import com.renvirix.presentation.base.viewmodel.BaseViewModel

/**
 * View model of the demo-class access screen, built as AccessDemoClassViewModelDefinition says.
 * Its step fragments are not in the sources yet, so it exposes nothing more.
 */
class AccessDemoClassViewModel(
    private val createDemoClassUseCase: CreateDemoClassUseCase,
    private val resendDemoClassEmailUseCase: ResendDemoClassEmailUseCase
) : BaseViewModel()
