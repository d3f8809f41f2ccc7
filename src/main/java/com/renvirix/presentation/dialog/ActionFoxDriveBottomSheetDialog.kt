/*
 * A bottom sheet that offers edit, rename and delete actions for an item, showing rename only when
 * isFile is true and edit only when it is false, with delete always shown. The caller supplies
 * isFile and a callback through newInstance, and a tap passes the chosen Action to that callback
 * and then closes the sheet.
 */
package com.renvirix.presentation.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.renvirix.R
import com.renvirix.presentation.base.dialog.BaseBottomSheetDialog
import com.renvirix.presentation.model.foxdrive.Action
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ActionFoxDriveBottomSheetDialog : BaseBottomSheetDialog() {

    companion object {
        const val TAG = "ActionFoxDriveBottomSheetDialog"

        /**
         * The callback and the file flag are set straight on the new fragment's fields, so both
         * are ready before onViewCreated reads isFile.
         */
        fun newInstance(isFile: Boolean, callback: ((Action) -> Unit)): BottomSheetDialogFragment =
            ActionFoxDriveBottomSheetDialog().apply {
                this.callback = callback
                this.isFile = isFile
            }
    }

    @BindView(R.id.tv_edit)
    lateinit var tvEdit: TextView

    @BindView(R.id.tv_rename)
    lateinit var tvRename: TextView

    @BindView(R.id.view_edit_divider)
    lateinit var viewEditDivider: View

    @BindView(R.id.view_rename_divider)
    lateinit var viewRenameDivider: View

    private var isFile: Boolean = false
    private var callback: ((Action) -> Unit)? = null

    override fun getLayoutId() = R.layout.bottom_sheet_dialog_fox_drive_folder_action

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Files can be renamed, folders can be edited
        tvRename.visibility = if (isFile) View.VISIBLE else View.GONE
        viewRenameDivider.visibility = if (isFile) View.VISIBLE else View.GONE

        tvEdit.visibility = if (isFile) View.GONE else View.VISIBLE
        viewEditDivider.visibility = if (isFile) View.GONE else View.VISIBLE
    }

    @OnClick(R.id.tv_edit, R.id.tv_rename, R.id.tv_delete)
    fun onClick(view: View) {
        // The else branch runs only if a view id other than the three bound in @OnClick reaches
        // this method.
        val action = when (view.id) {
            R.id.tv_rename -> Action.RENAME
            R.id.tv_edit -> Action.EDIT
            R.id.tv_delete -> Action.DELETE
            else -> throw IllegalArgumentException("Unknown action type")
        }
        // The callback runs before dismiss, and with no callback a tap just closes the sheet.
        callback?.invoke(action)
        dismiss()
    }
}
