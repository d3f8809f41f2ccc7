package com.renvirix.presentation.dialog

import android.os.Bundle
import android.view.View
import android.widget.NumberPicker

import butterknife.BindView
import butterknife.OnClick

import com.renvirix.R
import com.renvirix.presentation.base.dialog.BaseBottomSheetDialog

/**
 * Bottom sheet to pick a number between minValue and maxValue (starting at value, or at minValue
 * when there is none). Save passes the picked number to the listener, clear tells it to drop the
 * number; both close the sheet.
 */
class NumberPickerBottomSheetDialog : BaseBottomSheetDialog() {

    companion object {
        fun newInstance(minValue: Int, maxValue: Int, value: Int?, listener: NumberPickerListener) =
            NumberPickerBottomSheetDialog().apply {
                this.minValue = minValue
                this.maxValue = maxValue
                this.value = value
                this.listener = listener
            }
    }

    interface NumberPickerListener {
        fun onNumberSelected(number: Int)
        fun onClearClicked()
    }

    @BindView(R.id.np_number_picker)
    lateinit var npNumberPicker: NumberPicker

    private var minValue = 0
    private var maxValue = 0
    private var value: Int? = null
    private var listener: NumberPickerListener? = null

    override fun getLayoutId() = R.layout.bottom_sheet_dialog_number_picker

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        npNumberPicker.minValue = minValue
        npNumberPicker.maxValue = maxValue
        npNumberPicker.value = value ?: minValue
    }

    @OnClick(R.id.btn_save)
    fun onSaveClicked() {
        listener?.onNumberSelected(npNumberPicker.value)
        dismiss()
    }

    @OnClick(R.id.btn_clear)
    fun onClearClicked() {
        listener?.onClearClicked()
        dismiss()
    }
}
