package com.renvirix.presentation.screen.pupilschecklists

import com.renvirix.domain.hint.GetIsHintShownUseCase
import com.renvirix.domain.hint.SetIsHintShownUseCase
import com.renvirix.domain.inventory.CurrentInventoryFlowUseCase
import com.renvirix.domain.pupilschecklists.GetPupilsCheckListsUseCase
import com.renvirix.presentation.base.viewmodel.BaseViewModel

/**
 * View model of the checklists tab, built as PupilsCheckListsViewModelDefinition says. The screen
 * is not in the sources yet, so it exposes nothing more.
 */
class PupilsCheckListsViewModel(
    private val getPupilsCheckListsUseCase: GetPupilsCheckListsUseCase,
    private val currentInventoryFlowUseCase: CurrentInventoryFlowUseCase,
    private val getIsHintShownUseCase: GetIsHintShownUseCase,
    private val setIsHintShownUseCase: SetIsHintShownUseCase
) : BaseViewModel()
