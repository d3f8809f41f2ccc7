package com.renvirix.presentation.screen.loginsso.websso

import com.renvirix.presentation.base.viewmodel.BaseViewModel

/**
 * View model of the single sign-on web screen, built as WebSsoViewModelDefinition says (no
 * arguments). The screen is not in the sources yet, so it exposes nothing more.
 */
class WebSsoViewModel : BaseViewModel()
