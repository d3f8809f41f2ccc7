/*
 * Loads the info list for one school through the use case whenever the screen is created or
 * refreshed, and exposes the outcome as LiveData. The outcome is the list itself, an empty-state
 * category, whether the settings icon is enabled, and one-shot actions for opening web pages and
 * web-only features. Each load sets the progress flag around the use case callback. A non-null
 * result fills the list, empty state and settings flag. Otherwise connectivity, checked again at
 * callback time, decides between the no-internet action and a server error dialog.
 */
package com.renvirix.presentation.screen.schoolinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.helpers.CustomTabsHelper
import com.renvirix.data.model.schoolinfo.SchoolInfo
import com.renvirix.domain.model.valueOrNull
import com.renvirix.domain.schoolinfo.GetSchoolInfoUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import kotlinx.coroutines.launch

class SchoolInfoViewModel(
    private val schoolId: String,
    private val isFoxAdmin: Boolean,
    private val getSchoolInfoUseCase: GetSchoolInfoUseCase
) : BaseViewModel() {

    private val schoolInfoLiveData = MutableLiveData<List<SchoolInfo>>()
    private val showWebPageActionLiveData = ActionLiveData<WebPageInfo>()
    private val emptyStateLiveData = MutableLiveData<EmptyState>()
    private val openFeatureOnlyForWebActionLiveData = ActionLiveData<Int>()
    private val settingsIconEnabledLiveData = MutableLiveData<Boolean>()

    val emptyState: LiveData<EmptyState> = emptyStateLiveData
    val schoolInfo: LiveData<List<SchoolInfo>> = schoolInfoLiveData
    val showWebPageAction: LiveData<WebPageInfo> = showWebPageActionLiveData
    val openFeatureOnlyForWebAction: LiveData<Int> = openFeatureOnlyForWebActionLiveData
    val settingsIconEnabled: LiveData<Boolean> = settingsIconEnabledLiveData

    init {
        // The load starts at construction, so the screen gets data without calling anything first.
        onLoad()
    }

    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)

        showProgressLiveData.value = true

        getSchoolInfoUseCase.invoke(
            viewModelScope,
            GetSchoolInfoUseCase.Params(
                schoolId,
                isInternetAvailable()
            )
        ) { result ->
            showProgressLiveData.value = false

            val data = result.valueOrNull

            // The no-internet branch only runs when data is null, so a result served while offline
            // is still shown.
            when {
                data != null -> {
                    schoolInfoLiveData.value = data
                    // For admins, computing the empty state can also emit the open-feature and pop
                    // actions as a side effect.
                    emptyStateLiveData.value = getEmptyState(data)
                    // The value set just above is read back. For example, an admin with a
                    // non-empty list gets true, while an admin with an empty list gets EMPTY_ADMIN
                    // and false.
                    settingsIconEnabledLiveData.value = emptyStateLiveData.value == EmptyState.NOT_EMPTY && isFoxAdmin
                }

                !isInternetAvailable() -> showNoInternetConnectionActionLiveData.value = Any()

                else -> showErrorActionLiveData.value =
                    DialogInfo(R.string.server_error_message, false)
            }
        }
    }

    fun onBackPressed() {
        popActionLiveData.value = false
    }

    fun onRefresh() {
        onLoad(true)
    }

    fun onLinkClicked(url: String) {
        showProgressLiveData.value = true

        // Progress stays visible until the Custom Tabs package lookup returns. The package name
        // may be null, and it is passed on as is.
        viewModelScope.launch {
            val packageName = CustomTabsHelper.getPackageNameToUse(context)

            showProgressLiveData.value = false
            showWebPageActionLiveData.value = WebPageInfo(url, packageName)
        }
    }

    fun onSettingsClick() {
        // Emits the same value that getEmptyState sends for an empty admin screen.
        openFeatureOnlyForWebActionLiveData.value = 9
    }

    /**
     * Examples: an empty list, or a list holding only Logo("") or a blank logo URL, is empty.
     * Logo("x") alone is not empty. A single non-Logo entry makes the cast yield null, and null ==
     * true is false, so it is not empty. Two or more entries are never empty.
     */
    private fun getEmptyState(schoolInfo: List<SchoolInfo>): EmptyState {
        // A single logo entry without a URL counts as empty
        val isEmpty = if (schoolInfo.isEmpty()) {
            true
        } else if (schoolInfo.size == 1) {
            schoolInfo.all { (it as? SchoolInfo.Logo)?.logoUrl?.isBlank() == true }
        } else {
            false
        }

        return when {
            !isEmpty -> EmptyState.NOT_EMPTY
            isFoxAdmin -> {
                openFeatureOnlyForWebActionLiveData.value = 9
                popActionLiveData.value = false
                EmptyState.EMPTY_ADMIN
            }

            else -> EmptyState.EMPTY
        }
    }

    /**
     * Carries the URL together with the browser package chosen for Custom Tabs.
     */
    data class WebPageInfo(
        val url: String,
        val packageName: String?
    )

    enum class EmptyState {
        NOT_EMPTY, EMPTY, EMPTY_ADMIN
    }
}
