/*
 * Decides whether a link form is valid by combining the latest name and URL into one Boolean
 * LiveData. The fragment feeds the text through the two setters and uses the result to enable
 * Save.
 */
package com.renvirix.presentation.screen.foxdrive.link.tab.edit

import androidx.lifecycle.MutableLiveData
import com.renvirix.common.extension.CombinedLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel

class EditLinkFoxDriveViewModel : BaseViewModel() {

    private val nameLiveData = MutableLiveData<String>()
    private val linkLiveData = MutableLiveData<String>()

    private val isValid = CombinedLiveData(
        nameLiveData, linkLiveData
    ) { data ->
        val name: String = data[0] as String
        val link: String = data[1] as String

        // For example, name "Docs" with a URL of only spaces gives false, because both values must
        // be non-blank.
        name.isNotBlank()
                && link.isNotBlank()
    }

    fun isValid(): CombinedLiveData<Boolean> = isValid

    fun onNameChanged(value: String) {
        nameLiveData.value = value
    }

    fun onLinkChanged(value: String) {
        linkLiveData.value = value
    }
}
