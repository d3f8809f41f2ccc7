/*
 * Survey variant of the note editor. It takes EditSurveyViewModel and the flow view model lazily
 * from the parent fragment, shows a progress overlay while the edit view model reports work, and
 * hides the answers toggle.
 */
package com.renvirix.presentation.screen.message.survey

import android.view.View
import androidx.fragment.app.Fragment
import com.renvirix.common.extension.gone
import com.renvirix.presentation.screen.message.EditMessageNoteFragment
import com.renvirix.presentation.screen.message.creation.CreateEditMessageViewModel
import org.koin.android.viewmodel.ext.android.getViewModel

class EditSurveyNoteFragment : EditMessageNoteFragment() {

    /**
     * requireParentFragment() throws when there is no parent, so the first access must follow
     * attachment to CreateSurveyFragment.
     */
    override val viewModel: EditSurveyViewModel by lazy {
        requireParentFragment().getViewModel<EditSurveyViewModel>()
    }

    private val parentViewModel: CreateEditMessageViewModel by lazy {
        requireParentFragment().getViewModel<CreateEditMessageViewModel>()
    }

    /**
     * super.initToolbar() is not called here, so the only toolbar setup is routing the back arrow
     * to the parent's flow view model.
     */
    override fun initToolbar() {
        toolbar.setNavigationOnClickListener {
            parentViewModel.onBackPressed()
        }
    }

    override fun initViewModel() {
        super.initViewModel()

        viewModel.showProgress.observe(viewLifecycleOwner, {
            // A value of true shows the overlay, and false sets it to GONE so it takes no layout
            // space.
            flProgress.visibility = if (it) View.VISIBLE else View.GONE
        })
    }

    override fun initViews() {
        super.initViews()
        cbAnswersEnabled.gone()
    }

    companion object {
        const val TAG = "EditSurveyNoteFragment"

        fun newInstance(): Fragment = EditSurveyNoteFragment()
    }
}
