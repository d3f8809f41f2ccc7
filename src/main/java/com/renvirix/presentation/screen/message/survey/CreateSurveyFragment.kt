/*
 * Hosts the survey creation and editing flow: the currentScreen value of the shared
 * CreateEditMessageViewModel picks which child fragment is loaded, each under a tag. Both view
 * models are created through Koin and scoped to this fragment, and each gets the message id from
 * the arguments bundle. Child fragments reach these same instances through
 * requireParentFragment(). An instance must be built with getInstance so the id key is set, and a
 * missing id reaches both view models as null.
 */
package com.renvirix.presentation.screen.message.survey

import android.os.Bundle
import com.renvirix.data.enums.MessageType
import com.renvirix.presentation.screen.message.creation.BaseCreateMessageFragment
import com.renvirix.presentation.screen.message.creation.CreateEditMessageViewModel
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CreateSurveyFragment : BaseCreateMessageFragment() {

    /**
     * Koin receives the message id and MessageType.SURVEY as constructor parameters, and their
     * order must match the view model's definition.
     */
    override val viewModel: CreateEditMessageViewModel by viewModel {
        parametersOf(arguments?.getString(MESSAGE_ID_ARG), MessageType.SURVEY)
    }

    /**
     * Only the message id is passed here. This fragment never reads the view model beyond creating
     * it, and the child fragments look it up on this parent.
     */
    private val editViewModel: EditSurveyViewModel by viewModel {
        parametersOf(arguments?.getString(MESSAGE_ID_ARG))
    }

    override fun init() {
        super.init()

        initViewModel()
    }

    private fun initViewModel() {
        // Because the observer is bound to viewLifecycleOwner, screen changes stop arriving once
        // the view is destroyed.
        viewModel.currentScreen.observe(viewLifecycleOwner, {
            when (it) {
                CreateEditMessageViewModel.Screen.MESSAGE_CONTENT -> {
                    loadFragment(SurveyContentFragment.newInstance(), "SurveyContentFragment")
                }
                CreateEditMessageViewModel.Screen.OPTIONS -> {
                    loadFragment(SurveyOptionsFragment.newInstance(), "SurveyOptionsFragment")
                }
                // Recipient and note screens use the survey-specific edit children, which are
                // tagged with their own TAG constants.
                CreateEditMessageViewModel.Screen.RECIPIENTS -> {
                    loadFragment(
                        EditSurveyChooseRecipientsFragment.newInstance(),
                        EditSurveyChooseRecipientsFragment.TAG
                    )
                }
                CreateEditMessageViewModel.Screen.EDIT_NOTE -> {
                    loadFragment(
                        EditSurveyNoteFragment.newInstance(),
                        EditSurveyNoteFragment.TAG
                    )
                }
                else -> {
                }
            }
        })

        // Creates the shared edit view model up front so child fragments can obtain it
        editViewModel
    }

    override fun onBackPressed() {
        // The cast below relies on this tag being used only for SurveyContentFragment in this
        // class.
        val fragment = childFragmentManager.findFragmentByTag("SurveyContentFragment")

        if (fragment != null) {
            (fragment as SurveyContentFragment).viewModel.onBackPressed()
        } else {
            viewModel.onBackPressed()
        }
    }

    companion object {
        const val TAG = "CreateSurveyFragment"
        private const val MESSAGE_ID_ARG = "MESSAGE_ID_ARG"

        /**
         * A null messageId is stored as is, so both view models then receive null as their id.
         */
        fun getInstance(messageId: String?): CreateSurveyFragment {
            val fragment = CreateSurveyFragment()
            val bundle = Bundle()
            bundle.putString(MESSAGE_ID_ARG, messageId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
