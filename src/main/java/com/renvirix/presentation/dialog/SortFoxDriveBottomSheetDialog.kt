/*
 * Shows four sort rows and binds one click handler to all of them. The handler maps the tapped
 * row's id to a SortType, passes it to the callback set by newInstance and dismisses. Closing the
 * sheet without a tap reports nothing.
 */
package com.renvirix.presentation.dialog

import android.view.View
import butterknife.OnClick
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renvirix.R
import com.renvirix.data.enums.SortType
import com.renvirix.presentation.base.dialog.BaseBottomSheetDialog

/**
 * The orders a FoxDrive folder can be sorted by: name or last edit, each either way.
 */
class SortFoxDriveBottomSheetDialog : BaseBottomSheetDialog() {

    companion object {
        const val TAG = "SortFoxDriveBottomSheetDialog"

        fun newInstance(callback: (SortType) -> Unit): BottomSheetDialogFragment =
            SortFoxDriveBottomSheetDialog().apply { this.callback = callback }
    }

    private var callback: ((SortType) -> Unit)? = null

    override fun getLayoutId() = R.layout.bottom_sheet_dialog_fox_drive_sort

    @OnClick(R.id.vg_name_ascending, R.id.vg_name_descending, R.id.vg_last_edited_ascending, R.id.vg_last_edited_descending)
    fun onSortClick(view: View) {
        // The else branch stands for vg_last_edited_descending, the only other id the OnClick
        // annotation binds.
        val sortType = when (view.id) {
            R.id.vg_name_ascending -> SortType.NAME_ASCENDING
            R.id.vg_name_descending -> SortType.NAME_DESCENDING
            R.id.vg_last_edited_ascending -> SortType.LAST_EDITED_ASCENDING
            else -> SortType.LAST_EDITED_DESCENDING
        }
        // The sheet is dismissed even when no callback was set.
        callback?.invoke(sortType)
        dismiss()
    }
}
