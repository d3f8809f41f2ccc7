package com.renvirix.presentation.screen.message.payment.details

import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.tabs.TabLayout
import com.renvirix.R
import com.renvirix.data.entities.MessagesInfo
import com.renvirix.databinding.FragmentPaymentDetailsBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.model.messages.PaymentOptions
import com.renvirix.ui.activities.MessageDetailsActivity

import org.koin.android.viewmodel.ext.android.viewModel

/**
 * Payment tab of the message details screen: the amount per pupil and how to pay. The message tab
 * is opened through the layout listener.
 */
class PaymentDetailsFragment :
    BaseViewBindingFragment<MessagePaymentDetailsViewModel, FragmentPaymentDetailsBinding>(R.layout.fragment_payment_details) {

    override val viewModel: MessagePaymentDetailsViewModel by viewModel()
    override val viewBinding: FragmentPaymentDetailsBinding by viewBinding(CreateMethod.BIND)

    private var messagesInfo: MessagesInfo? = null

    /**
     * Not saved in state; without it the tabs are hidden.
     */
    private var listener: MessageDetailsActivity.MessageDetailsLayoutListener? = null

    override fun init() {
        super.init()
        requireActivity().findViewById<Toolbar>(R.id.nc_toolbar)
            ?.setNavigationOnClickListener { requireActivity().onBackPressed() }

        viewBinding.tlTabs.apply {
            addTab(newTab().setText(R.string.message))
            addTab(newTab().setText(R.string.payment_request))
            isVisible = listener != null
            // Selected before the listener is added, so this selection asks for no layout change.
            selectTab(getTabAt(1))
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    listener?.onLayoutChangeRequest(this@PaymentDetailsFragment)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }

        val message = messagesInfo?.message ?: return
        viewBinding.tvAmountPerPupil.setText(R.string.amount_per_pupil)
        viewBinding.tvPaymentValue.text = "${message.paymentAmountPerPupil} ${message.paymentCurrencyType}"
        // The message's options may name several methods; each known one is listed.
        viewBinding.tvPaymentMethodText.text = PaymentOptions.values()
            .filter { message.paymentOptions?.contains(it.value, ignoreCase = true) == true }
            .joinToString { getString(it.resId) }
        viewBinding.groupPupilsDetails.isVisible = false
        viewBinding.progressIndicator.isVisible = false
    }

    companion object {
        fun getInstance(
            messagesInfo: MessagesInfo,
            listener: MessageDetailsActivity.MessageDetailsLayoutListener?
        ): PaymentDetailsFragment = PaymentDetailsFragment().apply {
            this.messagesInfo = messagesInfo
            this.listener = listener
        }
    }
}
