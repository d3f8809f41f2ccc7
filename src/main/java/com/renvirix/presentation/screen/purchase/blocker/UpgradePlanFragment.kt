package com.renvirix.presentation.screen.purchase.blocker

import androidx.fragment.app.FragmentTransaction

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.databinding.FragmentUpgradePlanBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment

import org.koin.android.viewmodel.ext.android.viewModel

/**
 * Sheet laid over the screen (added to R.id.fl_container under the tag "UpgradePlanFragment")
 * telling the user to ask the administrator for a plan upgrade. The close icon, the OK button and
 * a tap on the background remove it with a fade, as back does in the hosts.
 */
class UpgradePlanFragment :
    BaseViewBindingFragment<UpgradePlanViewModel, FragmentUpgradePlanBinding>(R.layout.fragment_upgrade_plan) {

    override val viewModel: UpgradePlanViewModel by viewModel()
    override val viewBinding: FragmentUpgradePlanBinding by viewBinding(CreateMethod.BIND)

    override fun init() {
        super.init()
        viewBinding.tvHint.text = getString(R.string.please_contact_your_admin_to_upgrade_plan)
        viewBinding.btnOk.setOnSingleClickListener { close() }
        viewBinding.ivClose.setOnSingleClickListener { close() }
        viewBinding.viewBackground.setOnSingleClickListener { close() }
    }

    private fun close() {
        parentFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .remove(this)
            .commit()
    }

    companion object {
        fun newInstance(): UpgradePlanFragment = UpgradePlanFragment()
    }
}
