/*
 * Inflates the field layout into this frame, exposes its inner TextInputEditText and routes every
 * edit through one TextWatcher added at construction. That watcher may first drop an Error state
 * back to Default, then passes the text to the one registered OnTextChanged listener. The state
 * property alone switches the default row against the error views, and the hint property writes
 * both the inner hint and the label. The remaining setters pass straight to the inner field or to
 * fields the watcher reads.
 */
package com.renvirix.presentation.view

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.google.android.material.textfield.TextInputEditText
import com.renvirix.databinding.LayoutCustomEditTextBinding

/**
 * A text field with a label and an error line below it. The state decides whether the error line
 * shows.
 */
class CustomEditText(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    interface OnTextChanged {
        fun onTextChanged(text: Editable?)
    }

    interface OnFocusChanged {
        fun onFocusChanged(hasFocus: Boolean)
    }

    sealed class State {
        object Default : State()
        object Validate : State()
        /**
         * Holds the text for the error line; Validate has no payload, and the state setter shows
         * it exactly like Default.
         */
        class Error(val message: String) : State()
    }

    enum class InputTypes(val inputType: Int) {
        EMAIL(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS),
        PASSWORD(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
    }

    /**
     * Passing this as parent puts the inflated views inside the frame.
     */
    private val binding = LayoutCustomEditTextBinding.inflate(LayoutInflater.from(context), this)

    val etText: TextInputEditText = binding.etText

    /**
     * Holds one listener; a later setTextChangedListener call replaces the earlier one.
     */
    private var textChangedListener: OnTextChanged? = null

    /**
     * When set, typing puts a field that shows an error back to its default state.
     */
    private var canAutomaticEditState = false

    var hint: CharSequence?
        get() = etText.hint
        set(value) {
            etText.hint = value
            binding.tvLabel.text = value
        }

    /**
     * Java and Kotlin callers use setState(..); the setter keeps another JVM name so the two do
     * not clash.
     */
    var state: State = State.Default
        @JvmName("changeState")
        set(value) {
            field = value
            val isError = value is State.Error
            binding.llDefault.isVisible = !isError
            binding.clError.isVisible = isError
            binding.ivError.isVisible = isError
            binding.tvError.isVisible = isError
            // For Default and Validate the error text is set to null, so no stale message remains.
            binding.tvError.text = (value as? State.Error)?.message
        }

    init {
        // Goes through the setter so the row visibility is applied from the start.
        state = State.Default
        etText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // The reset runs before the listener call, so the listener already sees Default;
                // with the flag on and Error("Required") shown, the first keystroke hides the
                // error line.
                if (canAutomaticEditState && state is State.Error) state = State.Default
                textChangedListener?.onTextChanged(s)
            }
        })
    }

    fun setHint(hint: String) {
        this.hint = hint
    }

    fun setState(state: State) {
        this.state = state
    }

    fun setInputType(type: InputTypes) {
        etText.inputType = type.inputType
    }

    /**
     * A null text from the field becomes an empty string.
     */
    fun getText(): String = etText.text?.toString().orEmpty()

    fun setText(text: String?) {
        etText.setText(text)
    }

    fun setTextChangedListener(listener: OnTextChanged) {
        textChangedListener = listener
    }

    fun setOnFocusChangedListener(listener: OnFocusChanged) {
        etText.setOnFocusChangeListener { _, hasFocus -> listener.onFocusChanged(hasFocus) }
    }

    fun setCanAutomaticEditState(canAutomaticEditState: Boolean) {
        this.canAutomaticEditState = canAutomaticEditState
    }
}
