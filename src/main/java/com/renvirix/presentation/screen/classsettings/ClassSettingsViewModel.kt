/*
 * Backs a class settings screen. It loads the current teacher link, the class's teachers, the
 * school's principals and the class record in parallel, and exposes them plus values derived from
 * the class record as read-only LiveData. Text fields, toggles and pickers write into private
 * LiveData seeded by the load. Saving validates the name and subject, updates the class, and only
 * on success writes the teacher link; on success it posts reload events and pops the screen. Logo
 * actions are gated by a feature check, and a successful upload or delete triggers a sync or a
 * reload.
 */
package com.renvirix.presentation.screen.classsettings

import android.net.Uri
import android.text.Editable
import android.util.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.entities.Principals
import com.renvirix.data.entities.SchoolClasses
import com.renvirix.data.entities.TeacherToClasses
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.enums.RoleType
import com.renvirix.data.events.ReloadClassOrChildFragmentEvent
import com.renvirix.data.events.ReloadInventoryEvent
import com.renvirix.data.workers.SyncClassByIdWorker
import com.renvirix.domain.common.GetActiveRoleUseCase
import com.renvirix.domain.model.FeatureForClassData
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.purchase.CheckIsFeatureEnabledForClassUseCase
import com.renvirix.domain.schoolclass.DeleteClassLogoUseCase
import com.renvirix.domain.schoolclass.GetCurrentTeacherToClassUseCase
import com.renvirix.domain.schoolclass.GetOrganizationEmployeesTypeUseCase
import com.renvirix.domain.schoolclass.GetPrincipalsToSchoolUseCase
import com.renvirix.domain.schoolclass.GetSchoolClassUseCase
import com.renvirix.domain.schoolclass.GetTeachersAndPrincipalsToClassUseCase
import com.renvirix.domain.schoolclass.SaveTeacherToClassUseCase
import com.renvirix.domain.schoolclass.UpdateSchoolClassUseCase
import com.renvirix.domain.schoolclass.UploadClassLogoUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import java.io.File
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * The employees-type use case is a plain parameter rather than a property because only the init
 * coroutine uses it.
 */
class ClassSettingsViewModel(
    private val getCurrentTeacherToClassUseCase: GetCurrentTeacherToClassUseCase,
    private val getTeachersAndPrincipalsToClassUseCase: GetTeachersAndPrincipalsToClassUseCase,
    private val getPrincipalsToSchoolUseCase: GetPrincipalsToSchoolUseCase,
    private val getSchoolClassUseCase: GetSchoolClassUseCase,
    private val checkIsFeatureEnabledForClassUseCase: CheckIsFeatureEnabledForClassUseCase,
    getOrganizationEmployeesTypeUseCase: GetOrganizationEmployeesTypeUseCase,
    private val deleteClassLogoUseCase: DeleteClassLogoUseCase,
    private val updateSchoolClassUseCase: UpdateSchoolClassUseCase,
    private val saveTeacherToClassUseCase: SaveTeacherToClassUseCase,
    private val uploadClassLogoUseCase: UploadClassLogoUseCase,
    private val getActiveRoleUseCase: GetActiveRoleUseCase
) : BaseViewModel() {

    /**
     * Each private MutableLiveData below is exposed through a read-only LiveData getter, so only
     * this class can change it.
     */
    private val teacherToClassLiveData = MutableLiveData<TeacherToClasses>()
    private val teachersToClassLiveData = MutableLiveData<List<TeacherToClasses>>()
    private val principalsLiveData = MutableLiveData<List<Principals>>()
    private val schoolClassLiveData = MutableLiveData<SchoolClasses>()
    private val onFeatureDisabledActionLiveData = ActionLiveData<FeatureForClassData.Disabled>()
    private val showFileChooserActionLiveData = ActionLiveData<Any>()

    /**
     * Edit buffers for the form. They are seeded by onLoad, changed by the on…Changed handlers,
     * and copied into the entities only by saveSettings and saveTeacherToClass.
     */
    private val classNameLiveData = MutableLiveData<String>()
    /**
     * The two validated channels carry no data; an Any() value signals the screen to mark the
     * empty field.
     */
    private val classNameValidatedLiveData = ActionLiveData<Any>()
    private val subjectLiveData = MutableLiveData<String>()
    private val subjectValidatedLiveData = ActionLiveData<Any>()
    private val schoolYearStartLiveData = MutableLiveData<Int>()
    private val isBlockCallerCheckedLiveData =
        MutableLiveData<Boolean>()
    private val isShareWithTeachersCheckedLiveData = MutableLiveData<Boolean>()
    private val classOrderLiveData = MutableLiveData<String>()
    private val uploadLogoFileActionLiveData = ActionLiveData<File>()
    private val activeRoleLiveData = MutableLiveData<RoleType>()
    private val employeesTypeLiveData = MutableLiveData<OrganizationEmployeesType>()

    val employeesType: LiveData<OrganizationEmployeesType>
        get() = employeesTypeLiveData

    val schoolClass: LiveData<SchoolClasses>
        get() = schoolClassLiveData

    val teacherToClass: LiveData<TeacherToClasses>
        get() = teacherToClassLiveData

    val teachersToClass: LiveData<List<TeacherToClasses>>
        get() = teachersToClassLiveData

    val principals: LiveData<List<Principals>>
        get() = principalsLiveData

    /**
     * Lowercases the role with the default locale before comparing, so the stored role's letter
     * case does not matter.
     */
    val isAdminRole: LiveData<Boolean> = teacherToClassLiveData.map { teacherToClass ->
        val role = teacherToClass.teacherRole.toLowerCase(Locale.getDefault())
        role == RoleType.ADMIN.value
    }

    /**
     * Null while the class has no logo.
     */
    val logoUrl: LiveData<String?> = schoolClassLiveData.map {
        it.pictureId
    }
    /**
     * Builds three labels ending at the class's start year, each mapped to its first year. For
     * example, 2024 gives "2022/2023"→2022, "2023/2024"→2023 and "2024/2025"→2024.
     * onSchoolYearChanged reverses this lookup.
     */
    val schoolYears: LiveData<ArrayMap<String, Int>> = schoolClassLiveData.map {
        val startYear = it.schoolYearStart
        val years = ArrayMap<String, Int>()
        String.format(
            Locale.getDefault(),
            "%d/%d",
            startYear - 2,
            startYear - 1
        ).also { year -> years[year] = startYear - 2 }
        String.format(
            Locale.getDefault(),
            "%d/%d",
            startYear - 1,
            startYear
        ).also { year -> years[year] = startYear - 1 }
        String.format(
            Locale.getDefault(),
            "%d/%d",
            startYear,
            startYear + 1
        ).also { year -> years[year] = startYear }
        return@map years
    }
    /**
     * Flags are checked in the order basic, demo, plus, max and the first set one wins. If none is
     * set, the value is 0.
     */
    val purchasedFeatureType: LiveData<Int> = schoolClassLiveData.map {
        when {
            it.isBasic -> R.string.basic
            it.isPlusDemo -> R.string.demo
            it.isPlus -> R.string.plus
            it.isMax -> R.string.max
            else -> 0
        }
    }
    /**
     * True for the basic and demo plans only.
     */
    val schoolPlanIsEnabled: LiveData<Boolean> = schoolClassLiveData.map {
        it.isBasic || it.isPlusDemo
    }
    val isConnectedToPrincipal: LiveData<Boolean> = schoolClassLiveData.map {
        it.isConnectedToPrincipal
    }
    val onFeatureDisabled: LiveData<FeatureForClassData.Disabled>
        get() = onFeatureDisabledActionLiveData
    val showFileChooser: LiveData<Any>
        get() = showFileChooserActionLiveData
    val classNameValidated: LiveData<Any>
        get() = classNameValidatedLiveData
    val subjectValidated: LiveData<Any>
        get() = subjectValidatedLiveData
    val uploadLogoFile: LiveData<File>
        get() = uploadLogoFileActionLiveData

    /**
     * When offline, an error dialog is shown, but the load still runs with syncing turned off.
     */
    init {
        if (!isInternetAvailable()) {
            showErrorActionLiveData.value = DialogInfo(R.string.no_internet_connection)
        }
        viewModelScope.launch {
            // collect suspends until the role flow completes, so the employees-type request below
            // only starts after that.
            getActiveRoleUseCase.execute(GetActiveRoleUseCase.Params())
                .collect { activeRoleLiveData.value = it }
            // Only the first successful result is used
            val result = getOrganizationEmployeesTypeUseCase
                .invoke(GetOrganizationEmployeesTypeUseCase.Params())
                .flowOn(Dispatchers.IO)
                .filter { it is Result.Success<*> }
                .first()
            // Only the first Success value reaches the screen; earlier failures from the flow are
            // dropped by the filter.
            employeesTypeLiveData.value = result.getValueOrNull()
        }
        onLoad(withSync = isInternetAvailable())
    }

    /**
     * Reloads every data set. withSync is passed to three of the four use cases; the class record
     * request takes no sync flag.
     */
    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)
        viewModelScope.launch {
            showProgressLiveData.value = true
            // All four requests start before any is awaited, so they run concurrently. The results
            // are then read in a fixed order.
            val teacherToClassesDeferred = async {
                getCurrentTeacherToClassUseCase(
                    GetCurrentTeacherToClassUseCase.Params(withSync)
                )
            }
            val teachersToClassDeferred = async {
                getTeachersAndPrincipalsToClassUseCase(
                    GetTeachersAndPrincipalsToClassUseCase.Params(withSync)
                )
            }
            val principalToSchoolDeferred = async {
                getPrincipalsToSchoolUseCase(
                    GetPrincipalsToSchoolUseCase.Params(withSync)
                )
            }
            val schoolClassDeferred = async {
                getSchoolClassUseCase(GetSchoolClassUseCase.Params())
            }

            val teacherToClassResult = teacherToClassesDeferred.await()
            val teacherToClass = teacherToClassResult.getValueOrNull()
            // Only a missing teacher link shows an error. The other three results are ignored when
            // absent and keep their previous values.
            if (teacherToClass == null) {
                showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
            } else {
                teacherToClassLiveData.value = teacherToClass
                // Seeds the subject and toggle buffers, so a save without edits writes back the
                // loaded values.
                subjectLiveData.value = teacherToClass.subject
                isBlockCallerCheckedLiveData.value = teacherToClass.isBlockCallerId
                isShareWithTeachersCheckedLiveData.value =
                    teacherToClass.isShareMessageWithColleagues
            }
            val teachersToClassResult = teachersToClassDeferred.await()
            val teachersToClass = teachersToClassResult.getValueOrNull()
            if (teachersToClass != null) {
                // Hidden co-teachers are dropped by comparing the role string with the enum
                // constant's name.
                teachersToClassLiveData.value = teachersToClass.filter { teacherToClasses ->
                    teacherToClasses.teacherRole != TeacherToClasses.TeacherRole.CoTeacherHidden.name
                }
            }
            val principalsResult = principalToSchoolDeferred.await()
            val principals = principalsResult.getValueOrNull()
            if (principals != null) {
                principalsLiveData.value = principals
            }
            val schoolClassResult = schoolClassDeferred.await()
            val schoolClass = schoolClassResult.getValueOrNull()
            if (schoolClass != null) {
                schoolClassLiveData.value = schoolClass
                // Seeds the name and start-year buffers that saveSettings copies back into the
                // record.
                classNameLiveData.value = schoolClass.name
                schoolYearStartLiveData.value = schoolClass.schoolYearStart
            }
            // The spinner is cleared only after all four awaits have finished.
            showProgressLiveData.value = false
        }
    }

    /**
     * Both checks run independently, so both empty fields can be flagged at once. Saving starts
     * only when both are non-empty, and the method returns true in every case.
     */
    fun onSaveClicked(): Boolean {
        hideKeyboardActionLiveData.value = Any()
        val className = classNameLiveData.value.orEmpty()
        if (className.isEmpty()) {
            classNameValidatedLiveData.value = Any()
        }
        val subject = subjectLiveData.value.orEmpty()
        if (subject.isEmpty()) {
            subjectValidatedLiveData.value = Any()
        }
        if (className.isNotEmpty() && subject.isNotEmpty()) {
            saveSettings()
        }
        return true
    }

    private fun saveSettings() {
        // If the class record was never loaded, nothing is saved and no spinner is shown.
        val schoolClass = schoolClassLiveData.value ?: return
        showProgressLiveData.value = true
        // Mutates the loaded SchoolClasses object itself, so the change is visible through
        // schoolClass before the server confirms it.
        schoolClass.name = classNameLiveData.value
        // The start year is null only after onSchoolYearChanged receives a label that is not in
        // schoolYears. In that case 0 is written.
        schoolClass.schoolYearStart = schoolYearStartLiveData.value ?: 0
        // The class update and the teacher-link save are chained: saveTeacherToClass runs only
        // from this success branch.
        updateSchoolClassUseCase(
            scope = viewModelScope,
            params = UpdateSchoolClassUseCase.Params(schoolClass = schoolClass)
        ) { result ->
            when (result) {
                is Result.Success<*> -> saveTeacherToClass()
                is Result.Failure<*> -> {
                    // On failure, a second call with rollback=true and no class is started without
                    // a result callback. The error dialog is then shown right away.
                    updateSchoolClassUseCase(
                        viewModelScope,
                        UpdateSchoolClassUseCase.Params(schoolClass = null, rollback = true)
                    )
                    showProgressLiveData.value = false
                    handleError(result)
                }
            }
        }
    }

    /**
     * Copies the toggle, subject and sort-order buffers into the loaded teacher link before saving
     * it. Null toggles are stored as false.
     */
    private fun saveTeacherToClass() {
        val teacherToClass = teacherToClassLiveData.value ?: return
        teacherToClass.isBlockCallerId = isBlockCallerCheckedLiveData.value ?: false
        teacherToClass.isShareMessageWithColleagues =
            isShareWithTeachersCheckedLiveData.value ?: false
        teacherToClass.subject = subjectLiveData.value.orEmpty()
        // Takes whatever onClassOrderChanged last stored; onLoad does not seed this buffer.
        teacherToClass.pupilSortOrder = classOrderLiveData.value
        saveTeacherToClassUseCase(viewModelScope, SaveTeacherToClassUseCase.Params(teacherToClass)) { result ->
            showProgressLiveData.value = false
            when (result) {
                is Result.Success<*> -> {
                    // Sticky posts keep the events for subscribers that register after this screen
                    // closes.
                    SchoolFoxApplication_.getEventBus().postSticky(ReloadInventoryEvent())
                    SchoolFoxApplication_.getEventBus().postSticky(ReloadClassOrChildFragmentEvent(teacherToClass.classId))
                    // Popping with true marks a completed save, while onCloseClicked pops with
                    // false.
                    popActionLiveData.value = true
                }
                is Result.Failure<*> -> handleError(result)
            }
        }
    }

    fun onBlockCallerCheckedChanged(isChecked: Boolean) {
        isBlockCallerCheckedLiveData.value = isChecked
    }

    fun onShareCheckedChanged(isChecked: Boolean) {
        isShareWithTeachersCheckedLiveData.value = isChecked
    }

    fun onClassOrderChanged(sortOrder: String) {
        classOrderLiveData.value = sortOrder
    }

    /**
     * The chooser opens only when the feature check returns a value that is not Disabled. A
     * Disabled value goes to onFeatureDisabled instead, and a missing value does nothing.
     */
    fun onLogoClicked() {
        viewModelScope.launch {
            val result = checkIsFeatureEnabledForClassUseCase(
                CheckIsFeatureEnabledForClassUseCase.Params()
            )
            val featureData = result.getValueOrNull()
            if (featureData != null) {
                if (featureData is FeatureForClassData.Disabled) {
                    onFeatureDisabledActionLiveData.value = featureData
                } else {
                    showFileChooserActionLiveData.value = Any()
                }
            }
        }
    }

    /**
     * Same check as onLogoClicked, but an enabled feature causes no action here; only Disabled
     * reaches the screen.
     */
    fun onPlanLabelClicked() {
        viewModelScope.launch {
            val result = checkIsFeatureEnabledForClassUseCase(
                CheckIsFeatureEnabledForClassUseCase.Params()
            )
            val featureData = result.getValueOrNull()
            if (featureData != null) {
                if (featureData is FeatureForClassData.Disabled) {
                    onFeatureDisabledActionLiveData.value = featureData
                }
            }
        }
    }

    fun onDeleteLogoClicked() {
        showProgressLiveData.value = true
        // On success, the spinner is cleared by the reload that onRefresh starts. On failure,
        // handleError clears it.
        deleteClassLogoUseCase(viewModelScope, DeleteClassLogoUseCase.Params()) { result ->
            when (result) {
                is Result.Success<*> -> onRefresh()
                is Result.Failure<*> -> handleError(result)
            }
        }
    }

    fun uploadClassLogo(uri: Uri) {
        showProgressLiveData.value = true
        // The file is built from the URI's path only; a URI without a path yields a File with an
        // empty path.
        val file = File(uri.path.orEmpty())
        val params = UploadClassLogoUseCase.Params(file)
        uploadClassLogoUseCase(viewModelScope, params) { result ->
            showProgressLiveData.value = false
            when (result) {
                is Result.Success<*> -> {
                    val classId = teacherToClassLiveData.value?.classId
                    val role = activeRoleLiveData.value
                    // classId comes from the teacher link and role from the init coroutine; either
                    // is null if that data has not arrived yet.
                    val workRequest = SyncClassByIdWorker.newWorker(classId, role)
                    // The unique name includes the role, and KEEP leaves an already queued sync
                    // with the same name in place instead of adding another.
                    WorkManager.getInstance().enqueueUniqueWork(
                        "SyncClassByIdWorker$role",
                        ExistingWorkPolicy.KEEP,
                        workRequest
                    )
                    SchoolFoxApplication_.getEventBus().postSticky(ReloadInventoryEvent())
                    // Hands the uploaded file to the screen after the sync is queued and the
                    // reload event is posted.
                    uploadLogoFileActionLiveData.value = file
                }
                is Result.Failure<*> -> handleError(result)
            }
        }
    }

    /**
     * Reloads with syncing only when the device is online.
     */
    fun onRefresh() {
        onLoad(isInternetAvailable())
    }

    fun onCloseClicked() {
        popActionLiveData.value = false
    }

    fun onClassNameChanged(text: Editable?) {
        classNameLiveData.value = text?.toString().orEmpty()
    }

    fun onSubjectChanged(text: Editable?) {
        subjectLiveData.value = text?.toString().orEmpty()
    }

    fun onSchoolYearChanged(item: String) {
        val years: Map<String, Int> = schoolYears.value ?: emptyMap()
        // Maps a picked label back to its start year. A label not found in schoolYears stores
        // null.
        schoolYearStartLiveData.value = years[item]
    }

    /**
     * Hides the spinner first, so every failure path ends the progress state.
     */
    private fun handleError(result: Result.Failure<*>) {
        showProgressLiveData.value = false
        when (result) {
            is Result.Failure.MobileServiceError -> {
                when (result.errorCode) {
                    // 404 and 401 pass false as the second DialogInfo argument, unlike the generic
                    // server error.
                    404 -> showErrorActionLiveData.value =
                        DialogInfo(R.string.error_alert_not_found, false)
                    // Codes 0, 500 and 400 share one branch.
                    0, 500, 400 -> {
                        // The server error is skipped when the cause of the error's cause is an
                        // IOException.
                        if (result.error?.cause?.cause !is IOException) {
                            showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                        }
                    }
                    // Any other MobileServiceError code shows no dialog. Failures that are not
                    // MobileServiceError always show the generic server error.
                    401 -> showErrorActionLiveData.value =
                        DialogInfo(R.string.error_alert_unauthorized, false)
                }
            }
            else -> showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
        }
    }
}
