package com.renvirix.presentation.screen.foxdrive.folder.participants

import com.renvirix.domain.foxdrive.GetFoxDriveFolderParticipantItemsUseCase
import com.renvirix.presentation.base.viewmodel.BaseViewModel

/**
 * View model of the FoxDrive folder participants screen, built as
 * FoxDriveFolderParticipantsViewModelDefinition says. The screen is not in the sources yet, so it
 * exposes nothing more.
 */
class FoxDriveFolderParticipantsViewModel(
    private val folderId: String,
    private val getFoxDriveFolderParticipantItemsUseCase: GetFoxDriveFolderParticipantItemsUseCase
) : BaseViewModel()
