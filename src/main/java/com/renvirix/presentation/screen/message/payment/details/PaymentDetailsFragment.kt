/*
 * Shows a payment request and lets the class's teachers manage it. init first builds the
 * message/payment tabs. When messagesInfo was given, it then fills in the amount and methods,
 * hands the message to the view model, sets up the views for parent or teacher, wires the
 * observers and loads with sync. Both the pupils and paymentClosed observers invalidate the
 * options menu, so onPrepareOptionsMenu recomputes which actions show. messagesInfo and listener
 * are plain fields set only by getInstance. When the system recreates the fragment they are null:
 * the tabs stay hidden and the payment part is never set up.
 */
package com.renvirix.presentation.screen.message.payment.details

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.tabs.TabLayout
import com.renvirix.R
import com.renvirix.common.extension.toDDMMYY_COMMA_HHMM
import com.renvirix.presentation.adapter.messages.PaymentCheckListAdapter
import com.renvirix.data.entities.MessagesInfo
import com.renvirix.databinding.FragmentPaymentDetailsBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.model.messages.PaymentOptions
import com.renvirix.ui.activities.MessageDetailsActivity

import org.koin.android.viewmodel.ext.android.viewModel

/**
 * Payment tab of the message details screen: the amount per pupil and how to pay; a parent sees
 * whether the own pupil has paid, the class's teachers the pupils' check list, which they change,
 * and close, reopen or remind from the menu. The message tab is opened through the layout listener.
 */
class PaymentDetailsFragment :
    BaseViewBindingFragment<MessagePaymentDetailsViewModel, FragmentPaymentDetailsBinding>(R.layout.fragment_payment_details) {

    override val viewModel: MessagePaymentDetailsViewModel by viewModel()
    override val viewBinding: FragmentPaymentDetailsBinding by viewBinding(CreateMethod.BIND)

    /**
     * Not kept in arguments or saved state. When it is null, init stops after the tabs.
     */
    private var messagesInfo: MessagesInfo? = null

    /**
     * Not saved in state; without it the tabs are hidden.
     */
    private var listener: MessageDetailsActivity.MessageDetailsLayoutListener? = null

    override fun init() {
        super.init()
        // The activity's toolbar arrow is routed to the activity's back handling.
        requireActivity().findViewById<Toolbar>(R.id.nc_toolbar)
            ?.setNavigationOnClickListener { requireActivity().onBackPressed() }

        viewBinding.tlTabs.apply {
            addTab(newTab().setText(R.string.message))
            addTab(newTab().setText(R.string.payment_request))
            // The tabs are shown only when there is a listener to switch layouts.
            isVisible = listener != null
            // Selected before the listener is added, so this selection asks for no layout change.
            selectTab(getTabAt(1))
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Any selection, including the message tab, asks the listener to change the
                    // layout for this fragment.
                    listener?.onLayoutChangeRequest(this@PaymentDetailsFragment)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }

        // Without a message, setMessage, the observers and onLoad are all skipped. The view
        // model's actions then return at once.
        val message = messagesInfo?.message ?: return
        viewBinding.tvAmountPerPupil.setText(R.string.amount_per_pupil)
        // The amount and currency are joined with one space, for example 12 and EUR give "12 EUR".
        viewBinding.tvPaymentValue.text = "${message.paymentAmountPerPupil} ${message.paymentCurrencyType}"
        // The message's options may name several methods; each known one is listed.
        viewBinding.tvPaymentMethodText.text = PaymentOptions.values()
            .filter { message.paymentOptions?.contains(it.value, ignoreCase = true) == true }
            .joinToString { getString(it.resId) }
        // Must come before onLoad below, which needs the message.
        viewModel.setMessage(message)
        // Only non-parents get the menu with remind, close and reopen.
        setHasOptionsMenu(!viewModel.isParent)
        val adapter = PaymentCheckListAdapter { viewModel.onPupilClicked(it) }
        viewBinding.apply {
            rvPupilsList.layoutManager = LinearLayoutManager(requireContext())
            rvPupilsList.adapter = adapter
            tvListOfPupils.setText(R.string.list_of_pupils)
            tvAmountPaidLabel.setText(R.string.paid)
            tvClosedPayment.setText(R.string.payment_closed)
            // Parents see only their own pupil's state. The list, the paid count and its label are
            // hidden for them.
            listOf(tvListOfPupils, rvPupilsList, tvAmountPaid, tvAmountPaidLabel).forEach { it.isVisible = !viewModel.isParent }
            tvPaymentReceived.isVisible = viewModel.isParent
        }
        viewModel.pupils.observe(viewLifecycleOwner) { pupils ->
            adapter.submitList(pupils)
            // For example, 3 paid rows out of 5 give "3/5".
            viewBinding.tvAmountPaid.text = "${pupils.count { it.hasPayment }}/${pupils.size}"
            // A parent's list is loaded for the own pupil, so its first row is used. An empty list
            // shows "not paid".
            val own = pupils.firstOrNull()
            viewBinding.tvPaymentReceived.text = if (own?.hasPayment == true) getString(R.string.payment_received_on,
                own.paymentDate?.toDDMMYY_COMMA_HHMM().orEmpty(), own.paymentType.orEmpty()) else getString(R.string.not_paid)
            // The remind item depends on the pupils, so the menu is recomputed whenever the list
            // changes.
            requireActivity().invalidateOptionsMenu()
        }
        viewModel.paymentClosed.observe(viewLifecycleOwner) {
            viewBinding.tvClosedPayment.isVisible = it
            // The close and reopen items depend on this flag.
            requireActivity().invalidateOptionsMenu()
        }
        viewModel.showProgress.observe(viewLifecycleOwner) { viewBinding.progressIndicator.isVisible = it }
        viewModel.reminderSentAction.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), R.string.signatures_reminder_sent_successfully, Toast.LENGTH_LONG).show()
        }
        // Loading runs with sync on every init that reaches this point.
        viewModel.onLoad(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_payment_details, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /** Reminding is for an open request with someone still to pay. */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val closed = viewModel.paymentClosed.value == true
        // Before the pupils load the value is null, orEmpty gives no rows, and remind stays
        // hidden. For example, an open request where everyone has paid also hides it.
        menu.findItem(R.id.remind).isVisible = !closed && viewModel.pupils.value.orEmpty().any { !it.hasPayment }
        menu.findItem(R.id.action_close_payment).isVisible = !closed
        menu.findItem(R.id.action_reopen_payment).isVisible = closed
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.remind -> viewModel.onRemind()
            R.id.action_close_payment -> viewModel.onCloseOrReopen(true)
            R.id.action_reopen_payment -> viewModel.onCloseOrReopen(false)
            else -> return super.onOptionsItemSelected(item)
        }
        // Handled items return true so the event is not passed on.
        return true
    }

    companion object {
        /**
         * The fields are set on the new instance directly. A fragment recreated by the system has
         * neither.
         */
        fun getInstance(
            messagesInfo: MessagesInfo,
            listener: MessageDetailsActivity.MessageDetailsLayoutListener?
        ): PaymentDetailsFragment = PaymentDetailsFragment().apply {
            this.messagesInfo = messagesInfo
            this.listener = listener
        }
    }
}
