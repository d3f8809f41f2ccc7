package com.renvirix.presentation.screen.registration.steps.organizationinfo

import com.renvirix.presentation.base.viewmodel.BaseViewModel

/**
 * View model of the organization info registration step screen, built as
 * OrganizationInfoViewModelDefinition says (no arguments). The screen is not in the sources yet,
 * so it exposes nothing more.
 */
class OrganizationInfoViewModel : BaseViewModel()
