/*
 * Prefills an editable field with the name given to newInstance. On save it hands the trimmed text
 * to the callback and dismisses the sheet. The save button follows the text through OnTextChanged.
 */
package com.renvirix.presentation.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import butterknife.OnTextChanged
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renvirix.R
import com.renvirix.presentation.base.dialog.BaseBottomSheetDialog

/**
 * Edits an item's name (a file's without its extension); save is offered once the name is not
 * blank.
 */
class RenameFileBottomSheetDialog : BaseBottomSheetDialog() {

    companion object {
        const val TAG = "RenameFileBottomSheetDialog"

        fun newInstance(name: String, callback: (String) -> Unit): BottomSheetDialogFragment =
            RenameFileBottomSheetDialog().apply {
                this.name = name
                this.callback = callback
            }
    }

    @BindView(R.id.et_text)
    lateinit var etText: TextView

    @BindView(R.id.btn_save)
    lateinit var btnSave: ImageButton

    private var name = ""
    private var callback: ((String) -> Unit)? = null

    override fun getLayoutId() = R.layout.bottom_sheet_dialog_rename_file

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setting the text fires the bound OnTextChanged listener, which sets the save button's
        // first state, so an empty name starts with save disabled.
        etText.text = name
    }

    @OnTextChanged(R.id.et_text)
    fun onTextChange(text: CharSequence) {
        // isNotBlank treats whitespace-only text as blank, so the trim in onSaveClick can never
        // hand an empty name to the callback.
        btnSave.isEnabled = text.isNotBlank()
    }

    @OnClick(R.id.btn_save)
    fun onSaveClick() {
        // Trimmed, so " report " reaches the callback as "report".
        callback?.invoke(etText.text.toString().trim())
        dismiss()
    }
}
