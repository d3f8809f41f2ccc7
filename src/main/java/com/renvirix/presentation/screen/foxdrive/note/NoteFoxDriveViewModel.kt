/*
 * Drives a screen that shows, creates or edits one note in the folder `folderId`, exposing its
 * state through LiveData fields and one-shot action LiveData. Construction picks the starting mode
 * from `id` and `edit` and, for an existing note, loads it at once. A load fetches the item first,
 * takes edit permission from its access type, and then fetches the note body. A save creates or
 * updates the note; on success it stores the returned id, switches to view and reloads with a
 * sync. Failures become error dialogs, or, when the drive is full, a parent-specific message or an
 * upselling pop-up.
 */
package com.renvirix.presentation.screen.foxdrive.note

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.renvirix.R
import com.renvirix.data.model.foxdrive.FoxDriveNote
import com.renvirix.domain.common.IsParentRoleUseCase
import com.renvirix.domain.foxdrive.CreateFoxDriveNoteUseCase
import com.renvirix.domain.foxdrive.GetFoxDriveItemUseCase
import com.renvirix.domain.foxdrive.GetFoxDriveItemsListUseCase
import com.renvirix.domain.foxdrive.GetFoxDriveNoteUseCase
import com.renvirix.domain.foxdrive.UpdateFoxDriveNoteUseCase
import com.renvirix.domain.inventory.GetUserRolesForSchoolUseCase
import com.renvirix.domain.model.Result.Failure
import com.renvirix.domain.model.Result.Failure.MobileServiceError
import com.renvirix.domain.model.Result.Success
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.foxdrive.FoxDriveItem
import com.renvirix.presentation.model.foxdrive.FoxDriveItem.AccessType.FULL

import java.net.HttpURLConnection

import kotlinx.coroutines.launch

class NoteFoxDriveViewModel(var id: String?,
                            val folderId: String,
                            private val edit: Boolean,
                            private val schoolId: String?,
                            val getFoxDriveItemsListUseCase: GetFoxDriveItemsListUseCase,
                            val getFoxDriveItemUseCase: GetFoxDriveItemUseCase,
                            val getFoxDriveNoteUseCase: GetFoxDriveNoteUseCase,
                            val createFoxDriveNoteUseCase: CreateFoxDriveNoteUseCase,
                            val updateFoxDriveNoteUseCase: UpdateFoxDriveNoteUseCase,
                            private val isParentRoleUseCase: IsParentRoleUseCase,
                            private val getUserRolesForSchoolUseCase: GetUserRolesForSchoolUseCase) : BaseViewModel() {
    /**
     * Set on every save attempt, including one blocked by no connection, and passed as the value
     * of `popActionLiveData` whenever the screen is left.
     */
    private var noteChanged = false

    enum class Type {
        VIEW,
        EDIT
    }

    private val typeLiveData = MutableLiveData<Type>()

    private val dataLiveData = MutableLiveData<FoxDriveNote>()

    val canBeEditedLiveData = MutableLiveData(false)

    private val showUpsellingPopUpActionLiveData = ActionLiveData<Any>()
    private val showContactAdminPopUpActionLiveData = ActionLiveData<Any>()
    private val openWebPriceCalculatorActionLiveData = ActionLiveData<String>()

    init {
        // A null or empty id means a new note, so there is nothing to load and the screen starts
        // in edit mode.
        if (id.isNullOrEmpty()) {
            typeLiveData.value = Type.EDIT
        } else {
            typeLiveData.value = if (edit) Type.EDIT else Type.VIEW
            // The first load passes false, so it does not refresh the folder list first.
            onLoad(false)
        }
    }

    val type: LiveData<Type> get() = typeLiveData
    /**
     * The builder block runs once, when first observed, so this reflects `id` at that moment; a
     * later create that assigns `id` does not emit again.
     */
    val isNew = liveData { emit(id.isNullOrEmpty()) }
    val data: LiveData<FoxDriveNote> get() = dataLiveData
    val canBeEdited: LiveData<Boolean> get() = canBeEditedLiveData
    val showUpsellingPopUp: LiveData<Any> = showUpsellingPopUpActionLiveData
    val showContactAdminPopUp: LiveData<Any> = showContactAdminPopUpActionLiveData
    val openWebPriceCalculator: LiveData<String> = openWebPriceCalculatorActionLiveData

    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)
        showProgressLiveData.value = true

        viewModelScope.launch {
            // The folder list refresh is awaited only for ordering; its result is ignored before
            // the item is fetched.
            if (withSync) {
                getFoxDriveItemsListUseCase.invoke(GetFoxDriveItemsListUseCase.Params(true, folderId))
            }

            // `onLoad` requires a non-null id; `init` calls it only when `id` is non-empty, and
            // `onCreateUpdatedSuccess` calls it only after assigning `id`.
            val result = getFoxDriveItemUseCase.invoke(GetFoxDriveItemUseCase.Params(id!!, withSync))
            when (result) {
                is Success -> {
                    val item = result.value
                    // Only FULL access allows editing; this is set before the note body arrives,
                    // even if that later fetch fails.
                    canBeEditedLiveData.value = item.accessType == FULL
                    getFoxDriveNoteUseCase.invoke(this,
                            GetFoxDriveNoteUseCase.Params(item)) {
                        when (it) {
                            is Success -> onDataLoadedSuccess(it.value)
                            is Failure -> onDataLoadedError(it)
                        }
                    }
                }
                is Failure -> onDataLoadedError(result)
            }
        }
    }

    fun onEditClicked() {
        typeLiveData.value = Type.EDIT
    }

    fun onBackPressed() {
        // A missing type is treated as VIEW. For example, a note opened in view mode and then
        // switched to edit returns to VIEW on back. A new note, or one opened with `edit` true,
        // leaves the screen instead.
        when (typeLiveData.value ?: Type.VIEW) {
            Type.VIEW -> popActionLiveData.value = noteChanged
            Type.EDIT -> when (!edit && !id.isNullOrEmpty()) {
                true -> typeLiveData.value = Type.VIEW
                false -> popActionLiveData.value = noteChanged
            }
        }
    }

    fun onSaveClicked(name: String, note: String) {
        // Marked before the connectivity check, so an offline attempt still reports a change on
        // exit.
        noteChanged = true
        hideKeyboardActionLiveData.value = Any()
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }

        viewModelScope.launch {
            showProgressLiveData.value = true
            // An empty id creates the note in `folderId`. Otherwise the existing note is updated,
            // and after a create the id is set, so later saves also become updates.
            when (id.isNullOrEmpty()) {
                true -> createFoxDriveNoteUseCase.invoke(viewModelScope,
                        CreateFoxDriveNoteUseCase.Params(folderId, name, note)) {
                    when (it) {
                        is Success -> onCreateUpdatedSuccess(it.value)
                        is Failure -> onCreateUpdatedFailure(it)
                    }
                }
                false -> updateFoxDriveNoteUseCase.invoke(viewModelScope,
                        UpdateFoxDriveNoteUseCase.Params(id!!, folderId, name, note)) {
                    when (it) {
                        is Success -> onCreateUpdatedSuccess(it.value)
                        is Failure -> onCreateUpdatedFailure(it)
                    }
                }
            }
        }
    }

    internal fun onDataLoadedSuccess(note: FoxDriveNote) {
        showProgressLiveData.value = false
        dataLiveData.value = note
    }

    internal fun onDataLoadedError(failure: Failure<*>) {
        showProgressLiveData.value = false
        // Any load failure drops edit mode back to view, whatever mode the screen was opened in.
        typeLiveData.value = Type.VIEW
        handleError(failure)
    }

    internal fun onCreateUpdatedSuccess(item: FoxDriveItem) {
        // Progress is left on here; the `onLoad(true)` that follows turns it off when the reload
        // succeeds or fails.
        this.id = item.id
        typeLiveData.value = Type.VIEW
        onLoad(true)
    }

    internal fun onCreateUpdatedFailure(failure: Failure<*>) {
        showProgressLiveData.value = false
        // Only 400 responses are checked for these message markers, matched case-insensitively. A
        // 400 with neither marker shows nothing beyond hiding the progress indicator.
        if (failure is MobileServiceError && failure.errorCode == 400) {
            if (failure.errorMsg.contains("already_exists", true)) { // fox drive item already exists
                showErrorActionLiveData.value = DialogInfo(R.string.fox_drive_item_already_exists)
            } else if (failure.errorMsg.contains("foxdrive_full", true)) { // fox drive full
                viewModelScope.launch {
                    // A failed role lookup, or a result that is not `Success.Value`, counts as not
                    // a parent, so the upselling pop-up is shown.
                    val isParentRole = ((isParentRoleUseCase.invoke(IsParentRoleUseCase.Params()) as? Success.Value)?.value)
                            ?: false
                    when (isParentRole) {
                        true -> showErrorActionLiveData.value = DialogInfo(R.string.fox_drive_error_full_parent) // parent: show error message
                        false -> showUpsellingPopUpActionLiveData.value = Any() // otherwise: show upselling screen
                    }
                }
            }
        } else {
            handleError(failure)
        }
    }

    private fun handleError(failure: Failure<*>) {
        // A MobileServiceError with code 401, 403 or 404 gets its own non-cancelable dialog with
        // `setResultOk`. A MobileServiceError with any other code shows nothing. Any other failure
        // type shows the generic server error.
        when (failure) {
            is MobileServiceError -> {
                when (failure.errorCode) {
                    HttpURLConnection.HTTP_UNAUTHORIZED -> {
                        showErrorActionLiveData.value = DialogInfo(
                                R.string.error_alert_unauthorized,
                                isCancelable = false, setResultOk = true)
                    }
                    HttpURLConnection.HTTP_FORBIDDEN -> {
                        showErrorActionLiveData.value = DialogInfo(
                                R.string.fox_drive_forbidden,
                                isCancelable = false, setResultOk = true)
                    }
                    HttpURLConnection.HTTP_NOT_FOUND -> {
                        showErrorActionLiveData.value = DialogInfo(
                                R.string.fox_drive_not_found,
                                isCancelable = false, setResultOk = true
                        )
                    }
                }
            }
            else -> showErrorActionLiveData.value = DialogInfo(
                    R.string.server_error_message,
                    isCancelable = false, setResultOk = true)
        }
    }

    fun onMoreInfosClicked() {
        // A null schoolId does nothing. A role lookup that does not succeed also shows nothing. An
        // admin is sent to the price calculator with the school id; anyone else gets the
        // contact-admin pop-up.
        schoolId?.let {
            getUserRolesForSchoolUseCase.invoke(viewModelScope, GetUserRolesForSchoolUseCase.Params(it)) {
                if (it is Success) {
                    when (it.value.isAdmin) {
                        true -> openWebPriceCalculatorActionLiveData.value = schoolId
                        false -> showContactAdminPopUpActionLiveData.value = Any()
                    }
                }
            }
        }
    }
}
