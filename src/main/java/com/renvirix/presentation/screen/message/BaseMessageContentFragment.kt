/*
 * Shared base for the message-composition fragments. It wires the topic and message fields, the
 * date and attachment rows and the template button to the view model. It also reflects the view
 * model's LiveData back into those views. User input goes to view model callbacks, and view model
 * actions open activities for result. onActivityResult hands those results back to the view model.
 * init runs initViews, initToolbar, then initViewModel, so the toolbar menu exists before the
 * isMessageValid observer looks up its items.
 */
package com.renvirix.presentation.screen.message

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.drawable
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.setTextSafely
import com.renvirix.common.extension.toDDMMYYYY_SPACE_HHMM
import com.renvirix.data.entities.MessageTemplates
import com.renvirix.data.helpers.ReadOnlyPlusFeatureHelper
import com.renvirix.databinding.FragmentCreateMessageNormalBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.message.creation.CreateEditMessageViewModel
import com.renvirix.tracking.TrackingEvent
import com.renvirix.ui.activities.AddAttachmentsActivity_
import com.renvirix.ui.activities.ChooseMessageTemplateActivity_
import java.util.Date
import java.util.Locale
import org.koin.android.viewmodel.ext.android.getViewModel

abstract class BaseMessageContentFragment<VM : BaseMessageNormalViewModel> :
    BaseViewBindingFragment<VM, FragmentCreateMessageNormalBinding>(layoutId = R.layout.fragment_create_message_normal) {

    /**
     * CreateMethod.BIND binds to the view already inflated from layoutId instead of inflating the
     * layout a second time.
     */
    override val viewBinding: FragmentCreateMessageNormalBinding by viewBinding(CreateMethod.BIND)

    /**
     * Resolved through Koin from the parent fragment on first access, so this fragment must be
     * nested in a parent fragment by then, or requireParentFragment throws.
     */
    protected val parentViewModel: CreateEditMessageViewModel by lazy {
        requireParentFragment().getViewModel<CreateEditMessageViewModel>()
    }

    override fun init() {
        super.init()

        initViews()
        initToolbar()
        initViewModel()
    }

    open fun initViews() {
        with(viewBinding) {
            // The icon is shrunk to 66.5% of its width and 65% of its height, so a 24x24 drawable
            // gets bounds of 15x15. setCompoundDrawables draws using these bounds, so without
            // setBounds the icon would have no size.
            val requestAttachments = requireContext().drawable(R.drawable.ic_paperclip_new)?.also {
                it.setBounds(
                    0, 0,
                    (it.intrinsicWidth * 0.665).toInt(),
                    (it.intrinsicHeight * 0.65).toInt()
                )
            }
            // A null drawable leaves the row without an end icon.
            llMessage.tvAttachments.setCompoundDrawables(null, null, requestAttachments, null)

            val dateIcon = requireContext().drawable(R.drawable.ic_calendar_new)?.also {
                it.setBounds(
                    0, 0,
                    (it.intrinsicWidth * 0.665).toInt(),
                    (it.intrinsicHeight * 0.65).toInt()
                )
            }
            llMessage.tvDate.setCompoundDrawables(null, null, dateIcon, null)

            // Each edit sends the field's full current text to the view model, including edits
            // made by setText when a template is applied.
            llMessage.etTopic.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    viewModel.onTopicChanged(s.toString())
                }
            })
            llMessage.etMessage.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    viewModel.onMessageChanged(s.toString())
                }
            })

            // Clicks only notify the view model. It answers through the action LiveData observed
            // in initViewModel, which opens the picker or activity.
            llMessage.tvDate.setOnSingleClickListener {
                viewModel.onDateClicked()
            }
            llMessage.tvAttachments.setOnSingleClickListener {
                viewModel.onAttachmentsClicked()
            }

            llMessage.ivTemplate.setOnSingleClickListener {
                viewModel.onTemplateClicked()
            }
        }
    }

    open fun initToolbar() {
        with(viewBinding) {
            toolbar.inflateMenu(R.menu.menu_next_continue)
            // Next stays disabled until isMessageValid first emits true.
            toolbar.menu.findItem(R.id.action_next)?.isEnabled = false
        }
    }

    open fun initViewModel() {
        viewModel.messageTopic.observe(viewLifecycleOwner) { topic ->
            viewBinding.llMessage.etTopic.setTextSafely(topic)
        }
        viewModel.messageContent.observe(viewLifecycleOwner) { content ->
            viewBinding.llMessage.etMessage.setTextSafely(content)
        }
        // The emitted value is the date to preselect; DateObserver opens the picker with it.
        viewModel.onDateClickedAction.observe(
            viewLifecycleOwner,
            DateObserver<Date>(this@BaseMessageContentFragment)
        )
        // The emitted value is the current attachment list, sent under the same EXTRA_ATTACHMENTS
        // key that onActivityResult reads back.
        viewModel.onAttachmentsClickedAction.observe(viewLifecycleOwner) {
            trackingClient.trackEvent(TrackingEvent.Action.ADD_ATTACHMENT)
            startActivityForResult(
                AddAttachmentsActivity_.intent(context).extra("EXTRA_ATTACHMENTS", it).get(),
                REQUEST_CODE_ATTACHMENTS
            )
            activity?.overridePendingTransition(R.anim.slide_in_up, R.anim.stay)
        }

        // A null date shows the add_a_date placeholder instead of a formatted date.
        viewModel.date.observe(viewLifecycleOwner) {
            viewBinding.llMessage.tvDate.setTextSafely(
                it?.toDDMMYYYY_SPACE_HHMM() ?: getString(R.string.add_a_date)
            )
        }
        // An empty list shows the add-a-file text. Three attachments show "3 " followed by the
        // attachments string.
        viewModel.attachments.observe(viewLifecycleOwner) {
            viewBinding.llMessage.tvAttachments.setTextSafely(
                if (it.isEmpty()) getString(R.string.add_a_file_brackets)
                else String.format(
                    Locale.getDefault(), "%d %s",
                    it.count(), getString(R.string.attachments)
                )
            )
        }
        // The helper returns a pair of intent and request code. onActivityResult drops results
        // with that code before any other handling.
        viewModel.onFeatureDisabledAction.observe(viewLifecycleOwner) { featureForClassData ->
            ReadOnlyPlusFeatureHelper.getIntent(requireContext(), featureForClassData).let {
                startActivityForResult(it.first, it.second)
                activity?.overridePendingTransition(R.anim.slide_in_up, R.anim.stay)
            }
        }
        viewModel.onTemplateClickedAction.observe(viewLifecycleOwner) {
            startActivityForResult(
                ChooseMessageTemplateActivity_.intent(context).get(),
                REQUEST_CODE_TEMPLATES
            )
            activity?.overridePendingTransition(R.anim.slide_in_up, R.anim.stay)
        }
        // setText fires the TextWatchers above, so the template's topic and content also reach
        // onTopicChanged and onMessageChanged.
        viewModel.messageTemplate.observe(viewLifecycleOwner) {
            viewBinding.llMessage.etTopic.setText(it.topic)
            viewBinding.llMessage.etMessage.setText(it.content)
        }

        // Both actions follow validity; the ?. skips whichever item the inflated menu does not
        // contain.
        viewModel.isMessageValid.observe(viewLifecycleOwner) { isValid ->
            viewBinding.toolbar.menu.findItem(R.id.action_next)?.isEnabled = isValid
            viewBinding.toolbar.menu.findItem(R.id.action_continue)?.isEnabled = isValid
        }
    }

    /**
     * Apart from disabled-feature results, only RESULT_OK is handled, so a cancelled attachment or
     * template screen leaves the view model unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results coming back from the disabled-feature screen are ignored here
        if (ReadOnlyPlusFeatureHelper.isRequestCodeFromDisabledFeatureScreen(requestCode)) return

        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_ATTACHMENTS -> {
                    // A successful result with no attachment extra passes an empty list, which
                    // clears the attachments.
                    viewModel.onAttachmentsChanged(
                        data?.getParcelableArrayListExtra("EXTRA_ATTACHMENTS")
                            ?: arrayListOf()
                    )
                }
                REQUEST_CODE_TEMPLATES -> {
                    val fileMessageTemplate =
                        data?.getParcelableExtra<MessageTemplates>("EXTRA_MESSAGE_TEMPLATE")
                    // The template may be null if the extra is missing, and is passed on as null.
                    viewModel.onMessageTemplateChanged(fileMessageTemplate)
                }
            }
        }
    }

    companion object {
        /**
         * These codes are checked after the disabled-feature check, so a collision with the
         * helper's codes would cause these results to be dropped.
         */
        const val REQUEST_CODE_ATTACHMENTS = 111
        const val REQUEST_CODE_TEMPLATES = 112
    }
}
