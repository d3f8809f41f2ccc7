package com.renvirix.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import com.renvirix.databinding.LayoutCustomSpinnerBinding

/**
 * A selection field drawn from layout_custom_spinner: a label, the chosen item and a drop-down
 * button. A tap offers the items in a list dialog; an error line shows below it.
 */
class CustomSpinner(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = LayoutCustomSpinnerBinding.inflate(LayoutInflater.from(context), this)
    private var items: List<String> = emptyList()
    private var onItemSelected: (Int) -> Unit = {}

    /** The position of the chosen item, -1 while none is chosen. */
    var selectedPosition = -1
        private set

    init {
        setError(null)
        setOnClickListener { showItems() }
        binding.ibDropDown.setOnClickListener { showItems() }
    }

    fun setLabel(label: String) {
        binding.tvLabel.text = label
    }

    fun setItems(items: List<String>) {
        this.items = items
    }

    fun setOnItemSelected(listener: (Int) -> Unit) {
        onItemSelected = listener
    }

    /** Shows the message under the field; null hides it. */
    fun setError(message: String?) {
        binding.clError.isVisible = message != null
        binding.ivError.isVisible = message != null
        binding.tvError.isVisible = message != null
        binding.tvError.text = message
    }

    private fun showItems() {
        AlertDialog.Builder(context)
            .setTitle(binding.tvLabel.text)
            .setItems(items.toTypedArray()) { _, which ->
                selectedPosition = which
                binding.tvItem.text = items[which]
                setError(null)
                onItemSelected(which)
            }
            .show()
    }
}
