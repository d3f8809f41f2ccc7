package com.renvirix.presentation.screen.systemmessage

import com.renvirix.presentation.base.viewmodel.BaseViewModel

/**
 * View model of the critical update screen, built as CriticalUpdateViewModelDefinition says (no
 * arguments). The screen is not in the sources yet, so it exposes nothing more.
 */
class CriticalUpdateViewModel : BaseViewModel()
