/*
 * Shows a single-button pop-up and sends the click to its view model. The view model answers
 * through openLoginScreen, and the observer then starts the login activity. init sets the status
 * bar colour, then wires the button and the observer.
 */
package com.renvirix.presentation.screen.start

import android.content.Intent
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.color
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.databinding.FragmentNewAppPopUpBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.ui.activities.LoginActivity_
import org.koin.android.viewmodel.ext.android.viewModel

class NewAppPopUpFragment :
    BaseViewBindingFragment<NewAppPopUpViewModel, FragmentNewAppPopUpBinding>(R.layout.fragment_new_app_pop_up) {

    override val viewModel: NewAppPopUpViewModel by viewModel()

    override val viewBinding: FragmentNewAppPopUpBinding by viewBinding(CreateMethod.BIND)

    override fun init() {
        super.init()

        // This changes the host activity's window, and nothing in this fragment resets it.
        requireActivity().window.statusBarColor = requireContext().color(R.color.colorBasicWhite)

        initViews()
        initViewModel()
    }

    private fun initViews() {
        viewBinding.btnReadInformation.setOnSingleClickListener {
            viewModel.onButtonClicked()
        }
    }

    private fun initViewModel() {
        // CLEAR_TASK together with NEW_TASK replaces the whole task, so Back cannot return to this
        // pop-up.
        viewModel.openLoginScreen.observe(viewLifecycleOwner) {
            LoginActivity_
                .intent(requireActivity())
                .flags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                .start()
        }
    }

    companion object {
        const val TAG = "NewAppPopUpFragment"

        fun newInstance() = NewAppPopUpFragment()
    }
}
