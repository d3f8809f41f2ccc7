/*
 * Drives a screen for a single link item inside a folder, which can be created, viewed or edited.
 * At construction it picks a mode from whether an id was given and from the edit flag, and for an
 * existing id it loads the item and then its link data. Saving creates or updates the link, stores
 * the returned id, switches to VIEW and reloads with a folder sync. Load and save failures are
 * turned into error dialogs, and a full-storage save failure becomes either a parent-specific
 * dialog or an upselling action. The more-info action opens the price calculator for school admins
 * and asks other users to contact an admin.
 */
package com.renvirix.presentation.screen.foxdrive.link

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.renvirix.R
import com.renvirix.data.model.foxdrive.FoxDriveLink
import com.renvirix.domain.common.IsParentRoleUseCase
import com.renvirix.domain.foxdrive.CreateFoxDriveLinkUseCase
import com.renvirix.domain.foxdrive.GetFoxDriveItemUseCase
import com.renvirix.domain.foxdrive.GetFoxDriveItemsListUseCase
import com.renvirix.domain.foxdrive.GetFoxDriveLinkUseCase
import com.renvirix.domain.foxdrive.UpdateFoxDriveLinkUseCase
import com.renvirix.domain.inventory.GetUserRolesForSchoolUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.foxdrive.FoxDriveItem

import kotlinx.coroutines.launch

/**
 * id is a var because a successful create replaces it with the new item's id, so later saves
 * update that item rather than creating another one. A null or empty id means a new link is being
 * created.
 */
class LinkFoxDriveViewModel(
    private var id: String?,
    private val folderId: String,
    private val edit: Boolean,
    private val schoolId: String?,
    private val getFoxDriveItemsListUseCase: GetFoxDriveItemsListUseCase,
    private val getFoxDriveItemUseCase: GetFoxDriveItemUseCase,
    private val getFoxDriveLinkUseCase: GetFoxDriveLinkUseCase,
    private val createFoxDriveLinkUseCase: CreateFoxDriveLinkUseCase,
    private val updateFoxDriveLinkUseCase: UpdateFoxDriveLinkUseCase,
    private val isParentRoleUseCase: IsParentRoleUseCase,
    private val getUserRolesForSchoolUseCase: GetUserRolesForSchoolUseCase
) : BaseViewModel() {

    private val typeLiveData = MutableLiveData<Type>()
    private val dataLiveData = MutableLiveData<FoxDriveLink>()

    /**
     * Starts false and is only set after the item loads, to true when its access type is FULL, so
     * a new link never reports as editable.
     */
    private val canBeEditedLiveData = MutableLiveData(false)

    // -- Actions

    private val showUpsellingPopUpActionLiveData = ActionLiveData<Any>()
    private val showContactAdminPopUpActionLiveData = ActionLiveData<Any>()
    private val openWebPriceCalculatorActionLiveData = ActionLiveData<String>()

    // -- Other

    val isNew: LiveData<Boolean> = liveData { emit(id.isNullOrEmpty()) }
    /**
     * Set at the start of every save attempt, including ones made offline or ones that later fail.
     * It is sent as the pop result so the previous screen can tell that something may have
     * changed.
     */
    private var linkChanged: Boolean = false

    /**
     * With no id the screen opens in EDIT and loads nothing. With an id, the mode comes from the
     * edit flag and data is loaded without a sync.
     */
    init {
        if (id.isNullOrEmpty()) {
            typeLiveData.value = Type.EDIT
        } else {
            // -- What type are we ?
            typeLiveData.value = when (edit) {
                true -> Type.EDIT
                else -> Type.VIEW
            }
            onLoad(false)
        }
    }

    // -- Live data

    val type: LiveData<Type> get() = typeLiveData
    val data: LiveData<FoxDriveLink> get() = dataLiveData
    val canBeEdited: LiveData<Boolean> get() = canBeEditedLiveData

    // -- Actions

    val showUpsellingPopUp: LiveData<Any> get() = showUpsellingPopUpActionLiveData
    val showContactAdminPopUp: LiveData<Any> get() = showContactAdminPopUpActionLiveData
    val openWebPriceCalculator: LiveData<String> get() = openWebPriceCalculatorActionLiveData

    // --------------------------------------------------
    // region Load
    // --------------------------------------------------

    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)
        // Turned off again by onDataLoadedSuccess or onDataLoadedError. If the link callback never
        // reports back, it stays on.
        showProgressLiveData.value = true
        // -- Load in coroutine
        viewModelScope.launch {
            // withSync is true only after a save. It refreshes the folder listing before the item
            // is fetched, and the result of that refresh is not used here.
            if (withSync) {
                // -- Load files to get sync
                getFoxDriveItemsListUseCase(GetFoxDriveItemsListUseCase.Params(true, folderId))
            }
            // This relies on id being set. init only calls onLoad with a non-empty id, and
            // onCreateUpdatedSuccess assigns id before it calls onLoad.
            when (val result = getFoxDriveItemUseCase(GetFoxDriveItemUseCase.Params(id!!, withSync))) {
                is Result.Success -> {
                    result.value.also {
                        canBeEditedLiveData.value = it.accessType == FoxDriveItem.AccessType.FULL
                        // The link is fetched through a callback on this coroutine's scope, after
                        // the item fetch succeeds. Both of its outcomes go to the same handlers as
                        // a failed item fetch.
                        getFoxDriveLinkUseCase(this, GetFoxDriveLinkUseCase.Params(it)) {
                            when (it) {
                                is Result.Success -> {
                                    onDataLoadedSuccess(it.value)
                                }
                                is Result.Failure<*> -> {
                                    onDataLoadedError(it)
                                }
                            }
                        }
                    }
                }
                is Result.Failure<*> -> {
                    onDataLoadedError(result)
                }
            }
        }
    }

    // region -- Callback

    private fun onDataLoadedSuccess(data: FoxDriveLink) {
        showProgressLiveData.value = false
        dataLiveData.value = data
    }

    private fun onDataLoadedError(error: Result.Failure<*>) {
        showProgressLiveData.value = false
        // A failed load falls back to VIEW so the form is not left editable over data that did not
        // load.
        typeLiveData.value = Type.VIEW
        handleError(error)
    }

    // endregion

    // endregion

    // --------------------------------------------------
    // region User interactions
    // --------------------------------------------------

    fun onEditClicked() {
        typeLiveData.value = Type.EDIT
    }

    fun onBackPressed() {
        // A null type is handled like VIEW.
        when (typeLiveData.value ?: Type.VIEW) {
            Type.VIEW -> {
                popActionLiveData.value = linkChanged
            }
            Type.EDIT -> {
                // Back leaves the screen when creating or when the screen was opened for editing.
                // When EDIT was reached from VIEW through onEditClicked, back only returns to
                // VIEW.
                if (id.isNullOrEmpty() || edit) {
                    // -- Cancelling create or editing
                    popActionLiveData.value = linkChanged
                } else {
                    // -- Cancelling view from data
                    typeLiveData.value = Type.VIEW
                }
            }
        }
    }

    fun onSaveClicked(name: String, url: String, description: String) {
        linkChanged = true
        // The keyboard is hidden before the connectivity check, so it also closes when the
        // no-internet action fires.
        hideKeyboardActionLiveData.value = Any()
        if (isInternetAvailable()) {
            viewModelScope.launch {
                showProgressLiveData.value = true
                // With no id a new link is created in folderId; otherwise the existing one is
                // updated. Both outcomes share the same success and failure handlers.
                if (id.isNullOrEmpty()) {
                    createFoxDriveLinkUseCase(
                        viewModelScope,
                        CreateFoxDriveLinkUseCase.Params(folderId, name, url, description)
                    ) {
                        when (it) {
                            is Result.Success -> {
                                onCreateUpdatedSuccess(it.value)
                            }
                            is Result.Failure<*> -> {
                                onCreateUpdatedFailure(it)
                            }
                        }
                    }
                } else {
                    updateFoxDriveLinkUseCase(
                        viewModelScope,
                        UpdateFoxDriveLinkUseCase.Params(
                            id!!,
                            folderId,
                            name,
                            url,
                            description
                        )
                    ) {
                        when (it) {
                            is Result.Success -> {
                                onCreateUpdatedSuccess(it.value)
                            }
                            is Result.Failure<*> -> {
                                onCreateUpdatedFailure(it)
                            }
                        }
                    }
                }
            }
        } else {
            showNoInternetConnectionActionLiveData.value = Any()
        }
    }

    fun onMoreInfosClicked() {
        // Nothing happens when schoolId is null. Inside run, this is the schoolId, and it is what
        // gets passed to the price calculator action. A failed role lookup is ignored without any
        // feedback.
        schoolId?.run {
            getUserRolesForSchoolUseCase(
                viewModelScope,
                GetUserRolesForSchoolUseCase.Params(this)
            ) {
                when (it) {
                    is Result.Success -> {
                        it.value.let { roles ->
                            if (roles.isAdmin) {
                                openWebPriceCalculatorActionLiveData.value = this
                            } else {
                                showContactAdminPopUpActionLiveData.value = Any()
                            }
                        }
                    }
                    is Result.Failure<*> -> {
                    }
                }
            }
        }
    }

    // endregion

    // --------------------------------------------------
    // region Save
    // --------------------------------------------------

    private fun onCreateUpdatedSuccess(item: FoxDriveItem) {
        // Progress stays visible here because onLoad(true) turns it on again and the load
        // callbacks turn it off. For example, after a create with no id, id takes the new item's
        // id and the reload fetches that item.
        id = item.id
        typeLiveData.value = Type.VIEW
        onLoad(true)
    }

    private fun onCreateUpdatedFailure(error: Result.Failure<*>) {
        showProgressLiveData.value = false
        // Only HTTP 400 errors are inspected here. The message is matched without regard to case,
        // so a message such as "Already_Exists" still shows the duplicate dialog. Any other 400
        // message falls through to handleError.
        if (error is Result.Failure.MobileServiceError &&
            error.errorCode == 400
        ) {
            if (error.errorMsg.contains("already_exists", true)) {
                showErrorActionLiveData.value =
                    DialogInfo(R.string.fox_drive_item_already_exists)
                return
            } else if (error.errorMsg.contains("foxdrive_full", true)) {
                viewModelScope.launch {
                    // A result that is not a Success.Value, or that holds null, is read as false,
                    // so the user is then treated as a non-parent and sees the upselling pop-up.
                    val isParentRole = (isParentRoleUseCase(IsParentRoleUseCase.Params()) as? Result.Success.Value<*>)?.value as Boolean? ?: false

                    if (isParentRole) {
                        showErrorActionLiveData.value =
                            DialogInfo(R.string.fox_drive_error_full_parent)
                    } else {
                        showUpsellingPopUpActionLiveData.value = Any()
                    }
                }
                // The return runs before the launched role check finishes, so handleError is not
                // also called for this error.
                return
            }
        }
        handleError(error)
    }

    // endregion

    private fun handleError(error: Result.Failure<*>) {
        // Errors map to dialogs only by status code. For example, a MobileServiceError with code
        // 409, or any failure that is not a MobileServiceError, shows server_error_message. Codes
        // 401, 403 and 404 get their own messages.
        when (error) {
            is Result.Failure.MobileServiceError -> {
                // Other status codes, including unmatched 400s, show the generic server error.
                when (error.errorCode) {
                    401 -> showErrorActionLiveData.value =
                        DialogInfo(
                            R.string.error_alert_unauthorized,
                            false,
                            true
                        )
                    403 -> showErrorActionLiveData.value =
                        DialogInfo(
                            R.string.fox_drive_forbidden,
                            false,
                            true
                        )
                    404 -> showErrorActionLiveData.value =
                        DialogInfo(
                            R.string.fox_drive_not_found,
                            false,
                            true
                        )
                    else -> showErrorActionLiveData.value =
                        DialogInfo(
                            R.string.server_error_message,
                            false,
                            true
                        )
                }
            }
            else -> {
                showErrorActionLiveData.value = DialogInfo(
                    R.string.server_error_message,
                    false,
                    true
                )
            }
        }
    }

    // --------------------------------------------------
    // region Enum
    // --------------------------------------------------

    enum class Type {
        /**
         * VIEW is set after a failed load, after a successful save and on back from an edit
         * started in view mode.
         */
        VIEW,
        /**
         * EDIT is used for new links, when the screen is opened with edit, and after
         * onEditClicked.
         */
        EDIT
    }

    // endregion
}
