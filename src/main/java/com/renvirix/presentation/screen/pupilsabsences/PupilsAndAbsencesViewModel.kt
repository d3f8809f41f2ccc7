package com.renvirix.presentation.screen.pupilsabsences

import com.renvirix.domain.inventory.CurrentInventoryFlowUseCase
import com.renvirix.domain.purchase.CheckIsFeatureEnabledForClassUseCase
import com.renvirix.presentation.base.viewmodel.BaseViewModel

/**
 * View model of the pupils and absences screen, built as PupilsAndAbsencesViewModelDefinition
 * says. The screen is not in the sources yet, so it exposes nothing more.
 */
class PupilsAndAbsencesViewModel(
    private val checkIsFeatureEnabledForClassUseCase: CheckIsFeatureEnabledForClassUseCase,
    private val currentInventoryFlowUseCase: CurrentInventoryFlowUseCase
) : BaseViewModel()
