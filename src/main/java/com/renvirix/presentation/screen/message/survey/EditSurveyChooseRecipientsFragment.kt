/*
 * Survey variant of the recipient picker. It reuses the shared recipient screen but borrows both
 * view models from the parent fragment instead of creating its own, and it hides the answers
 * checkbox. Both are resolved lazily through requireParentFragment(), which throws if this
 * fragment is not hosted as a child, so they must not be read before attachment.
 */
package com.renvirix.presentation.screen.message.survey

import androidx.fragment.app.Fragment
import com.renvirix.common.extension.gone
import com.renvirix.presentation.screen.message.EditMessageChooseRecipientsFragment
import com.renvirix.presentation.screen.message.creation.CreateEditMessageViewModel
import org.koin.android.viewmodel.ext.android.getViewModel

class EditSurveyChooseRecipientsFragment : EditMessageChooseRecipientsFragment<EditSurveyViewModel>() {

    override val viewModel: EditSurveyViewModel by lazy {
        requireParentFragment().getViewModel<EditSurveyViewModel>()
    }

    /**
     * This returns the same lazy instance, so the base class and this class work on one
     * EditSurveyViewModel.
     */
    override val viewModelInstance get() = viewModel

    private val parentViewModel: CreateEditMessageViewModel by lazy {
        requireParentFragment().getViewModel<CreateEditMessageViewModel>()
    }

    override fun initToolbar() {
        super.initToolbar()

        viewBinding.apply {
            // Because super.initToolbar() runs first, this listener replaces any navigation
            // listener the base set, and the back arrow goes to the flow view model.
            toolbar.setNavigationOnClickListener {
                parentViewModel.onBackPressed()
            }
        }
    }

    override fun initViews() {
        super.initViews()
        viewBinding.apply {
            // The answers checkbox is hidden for surveys.
            cbAnswers.gone()
        }
    }

    companion object {
        const val TAG = "EditSurveyChooseRecipientsFragment"

        fun newInstance(): Fragment = EditSurveyChooseRecipientsFragment()
    }
}
