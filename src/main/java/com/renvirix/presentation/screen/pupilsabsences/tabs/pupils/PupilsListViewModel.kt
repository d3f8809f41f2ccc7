package com.renvirix.presentation.screen.pupilsabsences.tabs.pupils

import com.renvirix.domain.inventory.CurrentInventoryFlowUseCase
import com.renvirix.domain.pupil.GetPupilsFromClassUseCase
import com.renvirix.domain.schoolclass.GetCurrentTeacherToClassUseCase
import com.renvirix.presentation.base.viewmodel.BaseViewModel

/**
 * View model of the pupils tab, built as PupilsListViewModelDefinition says. The screen is not in
 * the sources yet, so it exposes nothing more.
 */
class PupilsListViewModel(
    private val getPupilsFromClassUseCase: GetPupilsFromClassUseCase,
    private val getCurrentTeacherToClassUseCase: GetCurrentTeacherToClassUseCase,
    private val currentInventoryFlowUseCase: CurrentInventoryFlowUseCase
) : BaseViewModel()
