/*
 * Collects a payment amount and currency and keeps the inputs in step with an EditPaymentViewModel
 * resolved from the parent fragment. Both view models come from the parent, so this screen shares
 * their state with whatever else lives under that parent. init wires the listeners, then the
 * toolbar, then the LiveData observers. Edits, clicks and focus changes go to the view model, and
 * its LiveData drives the text, the currency, the dialog and which views are visible. The
 * KeyboardHelper created in initViews is released in onDestroyView.
 */
package com.renvirix.presentation.screen.message.payment

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import androidx.core.view.isVisible
import androidx.transition.Slide
import androidx.transition.TransitionManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.setTextSafely
import com.renvirix.data.helpers.DecimalDigitsInputFilter
import com.renvirix.data.helpers.KeyboardHelper
import com.renvirix.data.helpers.StringsHelper
import com.renvirix.databinding.FragmentPaymentValueBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.message.creation.CreateEditMessageViewModel
import com.renvirix.ui.adapters.SpinnerAdapterWithHint
import com.renvirix.utils.DialogUtils
import org.koin.android.viewmodel.ext.android.getViewModel

class PaymentValueFragment :
    BaseViewBindingFragment<EditPaymentViewModel, FragmentPaymentValueBinding>(R.layout.fragment_payment_value) {

    /**
     * Lazy, so requireParentFragment is only called once the fragment is attached.
     */
    override val viewModel: EditPaymentViewModel by lazy {
        requireParentFragment().getViewModel<EditPaymentViewModel>()
    }
    private val parentViewModel: CreateEditMessageViewModel by lazy {
        requireParentFragment().getViewModel<CreateEditMessageViewModel>()
    }

    override val viewBinding: FragmentPaymentValueBinding by viewBinding(CreateMethod.BIND)

    /**
     * Kept in a field so its listener can be removed in onDestroyView; it is null outside the
     * view's lifetime.
     */
    private var keyboardHelper: KeyboardHelper? = null

    override fun init() {
        super.init()
        initViews()
        initToolbar()
        initViewModel()
    }

    private fun initViews() {
        val currency = resources.getStringArray(R.array.currency_payment)
        SpinnerAdapterWithHint(
            requireActivity(),
            R.layout.spinner_item_white,
            currency
        ).also { adapter ->
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            viewBinding.spCurrency.setAdapter(adapter, currency)
            // Index 0 is only the starting choice. The currency observer later selects by enum
            // ordinal, so the string array's order has to match that enum's order.
            viewBinding.spCurrency.setSelection(0)
            viewBinding.spCurrency.setOnItemClickListener { _, view, select, _ ->
                view.isSelected = true
                viewModel.onCurrencyChose(select)
            }
        }

        with(viewBinding.etPaymentValue) {
            // Assigning filters replaces any input filters already set on the field in the layout.
            filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(6, 2))
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    Unit

                // Only the final text goes to the view model; the other two callbacks do nothing.
                override fun afterTextChanged(s: Editable?) {
                    viewModel.onPaymentChanged(s)
                }
            })
        }

        viewBinding.btnOk.setOnSingleClickListener {
            viewModel.onOkClicked()
            // Clearing focus fires the focus listener below, which reports false to the view
            // model.
            viewBinding.etPaymentValue.clearFocus()
        }

        // Drop focus from the amount field once the soft keyboard is hidden
        keyboardHelper = KeyboardHelper(requireActivity(), object : KeyboardHelper.SoftKeyboardToggleListener {
            // A hidden keyboard also clears focus, so the panel toggling in the paymentHasFocus
            // observer runs even when the user dismisses the keyboard without tapping OK.
            override fun onToggleSoftKeyboard(isVisible: Boolean) {
                if (!isVisible) {
                    viewBinding.etPaymentValue.clearFocus()
                }
            }
        })
        viewBinding.etPaymentValue.setOnFocusChangeListener { _, hasFocus ->
            viewModel.onFocusPaymentChanged(hasFocus)
        }
    }

    override fun onDestroyView() {
        // The keyboard listener captures viewBinding, so it is detached before the view goes away.
        keyboardHelper?.removeListener()
        keyboardHelper = null
        super.onDestroyView()
    }

    private fun initToolbar() = with(viewBinding.tbPayment) {
        setNavigationOnClickListener { viewModel.onBackPressed() }
        inflateMenu(R.menu.menu_create_message)
        setOnMenuItemClickListener {
            when (it.itemId) {
                // Next moves the parent flow on to the CONTENT step; returning true consumes every
                // menu click, whatever the item.
                R.id.action_next -> parentViewModel.onNextClicked(CreateEditMessageViewModel.Step.CONTENT)
            }
            true
        }
    }

    private fun initViewModel() {
        // In edit mode the amount field is locked and the spinner is replaced by the read-only
        // group.
        viewModel.isEditMode.observe(viewLifecycleOwner) { isEdit ->
            viewBinding.etPaymentValue.isEnabled = !isEdit
            viewBinding.spCurrency.isVisible = !isEdit
            viewBinding.groupPaymentEdit.isVisible = isEdit
            viewBinding.tbPayment.setTitle(
                if (isEdit) R.string.edit_payment else R.string.payment_request
            )
        }
        viewModel.currency.observe(viewLifecycleOwner) { currency ->
            viewBinding.spCurrency.setSelection(currency.ordinal)
            // The label shows the currency's string resource even where the spinner is hidden.
            viewBinding.tvCurrency.text = getString(currency.resId)
        }
        viewModel.showConfirmDiscardChangesDialogAction.observe(viewLifecycleOwner) {
            // Null emissions are ignored. Both buttons return true, and only the positive one asks
            // the view model to discard.
            it?.let { info ->
                DialogUtils.createAndShowDialog(
                    requireContext(),
                    "",
                    getString(info.messageResId),
                    info.positiveButtonResId,
                    R.string.cancel,
                    object : DialogUtils.YesNoListener {
                        override fun onPositiveButtonClick(): Boolean {
                            viewModel.onDiscardChangesClicked()
                            return true
                        }

                        override fun onNegativeButtonClick(): Boolean {
                            return true
                        }
                    }
                )
            }
        }
        viewModel.paymentValue.observe(viewLifecycleOwner) {
            viewBinding.etPaymentValue.setTextSafely(it)
        }
        viewModel.paymentHasFocus.observe(viewLifecycleOwner) {
            // Slides the options panel from the bottom as its visibility flips below.
            TransitionManager.beginDelayedTransition(
                viewBinding.clRoot,
                Slide(Gravity.BOTTOM).addTarget(viewBinding.clPaymentOptions)
            )
            // A focused amount field shows OK and hides the options; an unfocused one does the
            // reverse.
            viewBinding.btnOk.isVisible = it
            viewBinding.clPaymentOptions.isVisible = !it
        }
        viewModel.nextIsEnable.observe(viewLifecycleOwner) { enable ->
            viewBinding.tbPayment.menu.findItem(R.id.action_next)?.isEnabled = enable
        }
        viewModel.employeesType.observe(viewLifecycleOwner) {
            // The employees type is passed as the format argument of the per-pupil amount label.
            viewBinding.tvAmount.text =
                StringsHelper.getString(requireContext(), R.string.amount_per_pupil, it, null)
        }
    }

    companion object {
        const val TAG = "PaymentValueFragment"

        /**
         * Takes no arguments, because all state comes from the parent's view models.
         */
        fun newInstance() = PaymentValueFragment()
    }
}
