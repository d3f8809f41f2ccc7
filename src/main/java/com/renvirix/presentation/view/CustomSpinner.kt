package com.renvirix.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.renvirix.databinding.LayoutCustomSpinnerBinding

/**
 * A selection field drawn from layout_custom_spinner: a label, the chosen item and a drop-down
 * button.
 */
class CustomSpinner(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        LayoutCustomSpinnerBinding.inflate(LayoutInflater.from(context), this)
    }
}
