package com.renvirix.presentation.base.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.common.extension.hideKeyboard
import com.renvirix.common.extension.showKeyboard
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.tracking.TrackingClient
import com.renvirix.utils.DialogUtils

import org.greenrobot.eventbus.EventBusException
import org.koin.android.ext.android.inject

/**
 * Fragment whose view comes from layoutId and is read through viewBinding; init runs once the view
 * exists, after the view model's common actions are observed.
 */
abstract class BaseViewBindingFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment {

    constructor() : super()

    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    /**
     * Resolved lazily by Koin on first access.
     */
    protected val trackingClient: TrackingClient by inject()

    abstract val viewModel: VM

    abstract val viewBinding: VB

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeBaseActions(viewModel)
        init()
    }

    open fun init() {}

    /**
     * Subscribed to the app's event bus while resumed, as the old-style fragments are; a fragment
     * without subscriptions is refused, which is ignored.
     */
    override fun onResume() {
        super.onResume()
        try {
            SchoolFoxApplication.eventBus.register(this)
        } catch (e: EventBusException) {
            /** nothing **/
        }
    }

    override fun onPause() {
        super.onPause()
        SchoolFoxApplication.eventBus.unregister(this)
    }
}

/**
 * The view model's dialogs, keyboard and close actions, observed for the fragment's view; a close
 * finishes the host activity with RESULT_OK (true) or RESULT_CANCELED (false).
 */
internal fun Fragment.observeBaseActions(viewModel: BaseViewModel) {
    viewModel.showNoInternetConnectionAction.observe(viewLifecycleOwner) {
        it ?: return@observe
        DialogUtils.createAndShowDialog(requireContext(), getString(R.string.no_internet_connection), getString(R.string.error))
    }
    viewModel.showErrorAction.observe(viewLifecycleOwner) {
        val dialogInfo = it ?: return@observe
        DialogUtils.createAndShowDialog(requireContext(),
                getString(dialogInfo.messageResId, dialogInfo.formatArg),
                dialogInfo.title?.let { title -> getString(title) }.orEmpty(),
                DialogUtils.NeutralButtonListener { if (!dialogInfo.isCancelable) {
                    activity?.setResult(if (dialogInfo.setResultOk) Activity.RESULT_OK else Activity.RESULT_CANCELED)
                    activity?.finish()
                }
                },
                dialogInfo.isCancelable)
    }
    viewModel.hideKeyboard.observe(viewLifecycleOwner) {
        it ?: return@observe
        hideKeyboard()
    }
    viewModel.showKeyboard.observe(viewLifecycleOwner) {
        it ?: return@observe
        showKeyboard()
    }
    viewModel.pop.observe(viewLifecycleOwner) {
        val needResultOk = it ?: return@observe
        requireActivity().setResult(if (needResultOk) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        requireActivity().finish()
    }
}
