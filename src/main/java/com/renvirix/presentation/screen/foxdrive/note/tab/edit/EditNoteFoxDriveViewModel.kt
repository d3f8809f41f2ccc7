/*
 * Holds the name and content text pushed by the edit screen and combines them into isValid, which
 * is true only when both are non-blank.
 */
package com.renvirix.presentation.screen.foxdrive.note.tab.edit

import androidx.lifecycle.MutableLiveData
import com.renvirix.common.extension.CombinedLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel

class EditNoteFoxDriveViewModel : BaseViewModel() {
  private val nameLiveData: MutableLiveData<String?> = MutableLiveData()
  private val contentLiveData: MutableLiveData<String?> = MutableLiveData()

  val isValid: CombinedLiveData<Boolean> = CombinedLiveData(nameLiveData, contentLiveData) { data ->
    val link = data[0] as String
    val title = data[1] as String
    link.isNotBlank() && title.isNotBlank()
  }

  fun onNameChanged(value: String) {
    nameLiveData.value = value
  }

  fun onContentChanged(value: String) {
    contentLiveData.value = value
  }
}
