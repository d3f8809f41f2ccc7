package com.renvirix.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.SpinnerAdapter
import androidx.appcompat.widget.AppCompatSpinner

/**
 * A spinner with no background shape. A plain Spinner refuses item click listeners; here one is
 * told of every selection made in the drop-down (and of the first one made on layout).
 */
class SpinnerWithoutShape(context: Context, attrs: AttributeSet?) : AppCompatSpinner(context, attrs) {

    init {
        background = null
    }

    /**
     * items are the rows the adapter shows, in its order.
     */
    fun setAdapter(adapter: SpinnerAdapter, @Suppress("UNUSED_PARAMETER") items: Array<String>) {
        setAdapter(adapter)
    }

    override fun setOnItemClickListener(listener: AdapterView.OnItemClickListener?) {
        onItemSelectedListener = listener?.let {
            object : OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    // A selection made before the row is laid out has no view; the click listeners take one.
                    if (view != null) it.onItemClick(parent, view, position, id)
                }

                override fun onNothingSelected(parent: AdapterView<*>) = Unit
            }
        }
    }
}
