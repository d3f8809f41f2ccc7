package com.renvirix.presentation.screen.purchase.blocker

import com.renvirix.presentation.base.viewmodel.BaseViewModel

/**
 * View model of the upgrade plan screen, built as UpgradePlanViewModelDefinition says (no
 * arguments). The screen is not in the sources yet, so it exposes nothing more.
 */
class UpgradePlanViewModel : BaseViewModel()
