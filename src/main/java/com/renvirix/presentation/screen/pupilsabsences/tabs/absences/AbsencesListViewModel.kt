package com.renvirix.presentation.screen.pupilsabsences.tabs.absences

import com.renvirix.domain.inventory.CurrentInventoryFlowUseCase
import com.renvirix.domain.messages.GetTodayAbsenceMessagesUseCase
import com.renvirix.presentation.base.viewmodel.BaseViewModel

/**
 * View model of the absences tab, built as AbsencesListViewModelDefinition says. The screen is
 * not in the sources yet, so it exposes nothing more.
 */
class AbsencesListViewModel(
    private val getTodayAbsenceMessagesUseCase: GetTodayAbsenceMessagesUseCase,
    private val currentInventoryFlowUseCase: CurrentInventoryFlowUseCase
) : BaseViewModel()
