/*
 * Renders the content step of the event editor from the shared EditEventMessageViewModel and
 * forwards typing, date clicks and the template choice back to it. Navigation is driven by the
 * view model too: Next, back, the date pickers, the template screen and the discard dialog all
 * begin as view model calls or as actions this fragment observes. Template results come back
 * through onActivityResult and are handed to the view model.
 */
package com.renvirix.presentation.screen.message.event.step

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import butterknife.BindView
import butterknife.OnClick
import butterknife.OnTextChanged

import com.renvirix.R
import com.renvirix.common.extension.setTextSafely
import com.renvirix.common.extension.toDDMMYYYY_SPACE_HHMM
import com.renvirix.data.entities.MessageTemplates
import com.renvirix.presentation.base.fragment.BaseNewFragment
import com.renvirix.presentation.screen.message.event.EditEventMessageViewModel
import com.renvirix.ui.activities.ChooseMessageTemplateActivity_
import com.renvirix.utils.DialogUtils
import com.google.android.material.appbar.MaterialToolbar

import java.util.Date

import org.koin.android.viewmodel.ext.android.sharedViewModel

/**
 * Content step of the event editor: topic, text, start and end date, and a template to fill them.
 * The view model owns the state; this fragment renders it and forwards user input.
 */
class EditEventMessageContentFragment : BaseNewFragment<EditEventMessageViewModel>() {

    @BindView(R.id.toolbar)
    lateinit var toolbar: MaterialToolbar

    @BindView(R.id.et_topic)
    lateinit var etTopic: EditText

    @BindView(R.id.et_message)
    lateinit var etMessage: EditText

    @BindView(R.id.tv_from_date)
    lateinit var tvFromDate: TextView

    @BindView(R.id.tv_until_date)
    lateinit var tvUntilDate: TextView

    @BindView(R.id.iv_template)
    lateinit var ivTemplate: ImageView

    companion object {
        /**
         * Ties the template screen's result in onActivityResult to this request.
         */
        private const val REQUEST_CODE_TEMPLATES = 112

        fun newInstance(): Fragment = EditEventMessageContentFragment()
    }

    /**
     * Shared with the activity and the other steps.
     */
    override val viewModel by sharedViewModel<EditEventMessageViewModel>()

    override fun getLayoutId() = R.layout.fragment_edit_event_message_content

    /**
     * The toolbar menu must be inflated before the observers run, because the isContentValid
     * observer looks up its Next item.
     */
    override fun init() {
        initToolbar()
        initViewModel()
    }

    private fun initToolbar() {
        toolbar.inflateMenu(R.menu.menu_create_message)
        // Next stays disabled until isContentValid emits true.
        toolbar.menu.findItem(R.id.action_next)?.isEnabled = false
        // Only Next is handled here; returning false leaves other items to the default handling.
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_next -> {
                    viewModel.onNavigateToParticipationClicked()
                    true
                }
                else -> false
            }
        }
        toolbar.setNavigationOnClickListener { viewModel.onBackPressed() }
    }

    private fun initViewModel() {
        // A new event shows a fixed title, while editing shows the message's subject.
        viewModel.titleData.observe(viewLifecycleOwner, { titleData ->
            when (titleData) {
                is EditEventMessageViewModel.TitleData.NewEvent -> toolbar.setTitle(R.string.new_event)
                is EditEventMessageViewModel.TitleData.MessageTopic -> toolbar.title = titleData.subject
            }
        })

        // A null value counts as invalid, so Next stays disabled.
        viewModel.isContentValid.observe(viewLifecycleOwner, { isContentValid ->
            toolbar.menu.findItem(R.id.action_next)?.isEnabled = isContentValid == true
        })

        // setTextSafely leaves the field alone when it already shows the text, so typing does not
        // loop back through the watchers.
        viewModel.getTopic().observe(viewLifecycleOwner, { etTopic.setTextSafely(it) })
        viewModel.getMessage().observe(viewLifecycleOwner, { etMessage.setTextSafely(it) })
        // A null date clears the text.
        viewModel.getFromDate().observe(viewLifecycleOwner, { tvFromDate.text = it?.toDDMMYYYY_SPACE_HHMM() })
        viewModel.getUntilDate().observe(viewLifecycleOwner, { tvUntilDate.text = it?.toDDMMYYYY_SPACE_HHMM() })

        // The picker opens on the date the action carries, and the picked date goes back through
        // the matching change callback.
        viewModel.getShowFromDatePickerAction().observe(viewLifecycleOwner, { date ->
            showDatePicker(date) { viewModel.onFromDateChanged(it) }
        })
        viewModel.getShowUntilDatePickerAction().observe(viewLifecycleOwner, { date ->
            showDatePicker(date) { viewModel.onUntilDateChanged(it) }
        })

        viewModel.getShowTemplateScreenAction().observe(viewLifecycleOwner, {
            startActivityForResult(
                ChooseMessageTemplateActivity_.intent(context).get(),
                REQUEST_CODE_TEMPLATES
            )
            // Applies the slide_in_up and stay animations to the template screen's entry.
            activity?.overridePendingTransition(R.anim.slide_in_up, R.anim.stay)
        })

        // A null info skips the dialog.
        viewModel.showConfirmDiscardChangesDialogAction.observe(viewLifecycleOwner, { info ->
            info ?: return@observe
            DialogUtils.createAndShowDialog(
                requireContext(),
                "",
                getString(info.messageResId),
                info.positiveButtonResId,
                R.string.cancel,
                object : DialogUtils.YesNoListener {
                    override fun onPositiveButtonClick(): Boolean {
                        // Confirming tells the view model to discard; cancel only closes the
                        // dialog.
                        viewModel.onDiscardChangesClicked()
                        return true
                    }

                    override fun onNegativeButtonClick(): Boolean {
                        return true
                    }
                }
            )
        })
    }

    /**
     * Both dates are required, so the picker has no clear button.
     */
    private fun showDatePicker(date: Date?, onPicked: (Date) -> Unit) {
        DialogUtils.showDatePickerDialog(
            context,
            date,
            false,
            true,
            object : DialogUtils.DateTimePickerListener {
                override fun onDateTimePicked(date: Date?) {
                    // A null date from the dialog is ignored.
                    date?.let(onPicked)
                }

                override fun onClearClicked() {}
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and other request codes are ignored.
        if (requestCode == REQUEST_CODE_TEMPLATES && resultCode == Activity.RESULT_OK) {
            // A result without the template extra changes nothing.
            data?.getParcelableExtra<MessageTemplates>("EXTRA_MESSAGE_TEMPLATE")?.let {
                viewModel.onTemplateChosen(it)
            }
        }
    }

    /**
     * Fires on every change of the field, so the view model always holds the current text.
     */
    @OnTextChanged(R.id.et_topic)
    fun onTopicTextChanged(text: CharSequence) {
        viewModel.onTopicChanged(text.toString())
    }

    @OnTextChanged(R.id.et_message)
    fun onMessageTextChanged(text: CharSequence) {
        viewModel.onMessageChanged(text.toString())
    }

    @OnClick(R.id.iv_template)
    fun onTemplateClicked() {
        viewModel.onTemplateClicked()
    }

    /**
     * Opening the picker is left to the date action observed in initViewModel.
     */
    @OnClick(R.id.vg_from_date)
    fun onFromDateClicked() {
        viewModel.onFromDateClicked()
    }

    @OnClick(R.id.vg_until_date)
    fun onUntilDateClicked() {
        viewModel.onUntilDateClicked()
    }
}
