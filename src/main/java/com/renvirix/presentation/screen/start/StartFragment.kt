/*
 * Start screen that shows the logo and turns each action LiveData of StartViewModel into one
 * navigation step: starting the registration pushes service, opening one of four activities, or
 * swapping in the new-app pop-up. All observers are registered from init() and bound to
 * viewLifecycleOwner, which only exists once the view is created, so init() must run after that.
 */
package com.renvirix.presentation.screen.start

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.data.remote.RegistrationPushesService_
import com.renvirix.databinding.FragmentCheckSessionBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.main.MainActivity
import com.renvirix.ui.activities.InventoryActivity_
import com.renvirix.ui.activities.LoginActivity_
import com.renvirix.ui.activities.TutorialActivity_
import org.koin.android.viewmodel.ext.android.viewModel

class StartFragment :
    BaseViewBindingFragment<StartViewModel, FragmentCheckSessionBinding>(R.layout.fragment_check_session) {

    companion object {
        const val TAG = "StartFragment"
        fun getInstance(): StartFragment = StartFragment()
    }

    override fun init() {
        super.init()
        initViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.run {
            ivLogo.isVisible = true
        }
    }

    private fun initViewModel() {
        // Null values are ignored, and every non-null value fires the action. Because LiveData
        // redelivers its latest value to each new observer, a recreated view can fire the same
        // action again.
        viewModel.startRegistrationPushesServiceAction.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                RegistrationPushesService_.intent(requireActivity()).start()
            }
        })

        viewModel.startInventoryActivityAction.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                InventoryActivity_.intent(requireActivity()).start()
            }
        })

        viewModel.startMainActivityAction.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                startActivity(MainActivity.newIntent(requireActivity()))
            }
        })

        viewModel.startTutorialActivityAction.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                TutorialActivity_.intent(requireActivity()).start()
            }
        })

        viewModel.startLoginActivityAction.observe(viewLifecycleOwner, Observer {
            // CLEAR_TASK together with NEW_TASK clears the existing task, so login becomes the
            // only screen and Back cannot return here.
            if (it != null) {
                LoginActivity_
                    .intent(requireActivity())
                    .flags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    .start()
            }
        })

        viewModel.showNewAppPopUp.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                // Uses the activity's fragment manager, so the pop-up replaces whatever fragment
                // holds fragmentContainer. The tag lets it be found later, and commit() runs
                // asynchronously.
                requireActivity().supportFragmentManager.beginTransaction().apply {
                    replace(
                        R.id.fragmentContainer,
                        NewAppPopUpFragment.newInstance(),
                        "NewAppPopUpFragment"
                    )
                    commit()
                }
            }
        })
    }

    /**
     * BIND binds the view already inflated from the layout given to the base constructor instead
     * of inflating a new one.
     */
    override val viewBinding: FragmentCheckSessionBinding by viewBinding(CreateMethod.BIND)
    override val viewModel: StartViewModel by viewModel()
}
