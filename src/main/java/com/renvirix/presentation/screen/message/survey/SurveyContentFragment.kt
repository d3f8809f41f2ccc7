/*
 * Runs the survey-content step of message creation, routing toolbar actions and dialogs to a
 * survey view model taken from the parent fragment's scope. Back navigation goes to that view
 * model, while the next and continue menu items move the parent flow to the participation-options
 * step. Observers set up in initViewModel keep the toolbar title, the menu items and the template
 * icon in line with view model state. They also show a discard confirmation that calls back into
 * the view model.
 */
package com.renvirix.presentation.screen.message.survey

import androidx.core.view.isVisible
import com.renvirix.R
import com.renvirix.presentation.screen.message.BaseMessageContentFragment
import com.renvirix.presentation.screen.message.creation.CreateEditMessageViewModel
import com.renvirix.utils.DialogUtils
import org.koin.android.viewmodel.ext.android.getViewModel

class SurveyContentFragment : BaseMessageContentFragment<EditSurveyViewModel>() {

    // Shared with the parent fragment so both work on the same survey state
    override val viewModel: EditSurveyViewModel by lazy {
        // requireParentFragment throws when this fragment has no parent fragment, so the lazy
        // value must first be read after the fragment is attached as a child.
        requireParentFragment()
            .getViewModel(clazz = EditSurveyViewModel::class)
    }

    override fun initToolbar() {
        super.initToolbar()
        viewBinding.toolbar.apply {
            setNavigationOnClickListener {
                viewModel.onBackPressed()
            }
            setTitle(R.string.new_survey)

            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    // Both items lead to the same step; only their visibility differs, and the
                    // edit-mode observer below sets it.
                    R.id.action_next, R.id.action_continue -> parentViewModel.onNextClicked(
                        CreateEditMessageViewModel.Step.PARTICIPATION_OPTIONS,
                    )
                }
                // Every click counts as handled, including ids not matched above.
                true
            }
        }
    }

    override fun initViewModel() {
        super.initViewModel()

        viewModel.showConfirmDiscardChangesDialogAction.observe(viewLifecycleOwner) {
            it?.let {
                // The title is empty, the message and positive label come from the emitted event,
                // and the negative label is always cancel.
                DialogUtils.createAndShowDialog(
                    requireContext(),
                    "",
                    getString(it.messageResId),
                    it.positiveButtonResId,
                    R.string.cancel,
                    object : DialogUtils.YesNoListener {
                        override fun onPositiveButtonClick(): Boolean {
                            viewModel.onDiscardChangesClicked()
                            return true
                        }

                        // Cancel only closes the dialog, with no view model call.
                        override fun onNegativeButtonClick(): Boolean {
                            return true
                        }
                    },
                )
            }
        }

        // With isEditMode true, the title set in initToolbar is replaced by the edit title,
        // action_next is hidden and action_continue is shown.
        viewModel.isEditMode.observe(viewLifecycleOwner) { isEditMode ->
            viewBinding.toolbar.apply {
                setTitle(if (isEditMode) R.string.edit_survey else R.string.new_survey)

                menu.findItem(R.id.action_next)?.apply {
                    isVisible = !isEditMode
                }
                menu.findItem(R.id.action_continue)?.apply {
                    isVisible = isEditMode
                }
            }
        }

        viewModel.templateEnabled.observe(viewLifecycleOwner) { templateEnabled ->
            viewBinding.llMessage.ivTemplate.isVisible = templateEnabled
        }
    }

    companion object {
        const val TAG = "SurveyContentFragment"

        fun newInstance() = SurveyContentFragment()
    }
}
