/*
 * Collects the update note and the answers, signature and private-mode switches for a sent
 * message, pushing each change into the EditMessageViewModel that a subclass supplies and
 * mirroring that view model's LiveData back into the checkboxes. init wires the listeners first,
 * then the toolbar, then the observers. Private mode is the inverse of the view model's public
 * flag in both directions.
 */
package com.renvirix.presentation.screen.message

import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout

import butterknife.BindView
import butterknife.OnCheckedChanged
import butterknife.OnClick
import butterknife.OnTextChanged

import com.renvirix.R
import com.renvirix.presentation.base.fragment.BaseNewFragment
import com.google.android.material.appbar.MaterialToolbar

/**
 * Last step of editing a sent message: the note that tells the recipients what changed, and the
 * answers, signature and private settings. Resend sends the update through the view model.
 */
abstract class EditMessageNoteFragment : BaseNewFragment<EditMessageViewModel>() {

    @BindView(R.id.toolbar)
    lateinit var toolbar: MaterialToolbar

    @BindView(R.id.notes)
    lateinit var etNotes: EditText

    @BindView(R.id.cb_answers_allowed)
    lateinit var cbAnswersEnabled: CheckBox

    @BindView(R.id.cb_signature_allowed)
    lateinit var cbSignatureEnabled: CheckBox

    @BindView(R.id.cb_private_mode)
    lateinit var cbPrivateMode: CheckBox

    @BindView(R.id.notify_recipients_btn)
    lateinit var btnResend: Button

    @BindView(R.id.fl_progress)
    lateinit var flProgress: FrameLayout

    override fun getLayoutId() = R.layout.fragment_message_notes

    override fun init() {
        initViews()
        initToolbar()
        initViewModel()
    }

    open fun initViews() {
        // Private is the opposite of public in the view model.
        cbPrivateMode.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onPublicCheckChanged(!isChecked)
        }
    }

    open fun initToolbar() {
        toolbar.setNavigationOnClickListener {
            viewModel.onBackPressed()
        }
    }

    open fun initViewModel() {
        // A null value leaves the checkbox as it is. Setting isChecked to a new state fires the
        // checked-changed handler, which writes the same value back; on that second pass the state
        // no longer changes, so the loop stops.
        viewModel.isAnswersEnabled.observe(viewLifecycleOwner) {
            it?.let { cbAnswersEnabled.isChecked = it }
        }
        viewModel.isSignatureRequired.observe(viewLifecycleOwner) {
            it?.let { cbSignatureEnabled.isChecked = it }
        }
        viewModel.isMessagePublic.observe(viewLifecycleOwner) {
            // Public true shows private mode unchecked, and the listener in initViews inverts it
            // again on the way back.
            it?.let { cbPrivateMode.isChecked = !it }
        }
    }

    /**
     * Every keystroke replaces the whole note held by the view model.
     */
    @OnTextChanged(R.id.notes)
    fun onNotesTextChanged(text: CharSequence) {
        viewModel.onEditNoteChanged(text.toString())
    }

    @OnCheckedChanged(R.id.cb_answers_allowed)
    fun onAnswersCheckChanged(isChecked: Boolean) {
        viewModel.onAnswersCheckChanged(isChecked)
    }

    @OnCheckedChanged(R.id.cb_signature_allowed)
    fun onSignatureCheckChanged(isChecked: Boolean) {
        viewModel.onSignatureCheckChanged(isChecked)
    }

    /**
     * The concrete view model decides what a resend does; this fragment only forwards the click.
     */
    @OnClick(R.id.notify_recipients_btn)
    fun onResendMessageClicked() {
        viewModel.onSendMessageClicked()
    }
}
