/*
 * Screen base for choosing message recipients and setting three message options: answers allowed,
 * public, and signature required. init runs four setup steps in a fixed order: views, toolbar,
 * adapter, then view-model observers. User actions are forwarded to viewModelInstance callbacks.
 * LiveData from the same view model then drives checkbox state, the participant list, the refresh
 * spinner, the empty-state placeholder and whether Send is enabled. Subclasses supply the view
 * model and may override any setup step.
 */
package com.renvirix.presentation.screen.message

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.drawable
import com.renvirix.common.extension.setTextStyle
import com.renvirix.data.helpers.StringsHelper
import com.renvirix.databinding.FragmentEditMessageChooseRecipientsBinding
import com.renvirix.presentation.adapter.participants.ChooseParticipantsAdapter
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment

abstract class EditMessageChooseRecipientsFragment<T : EditMessageViewModel> :
    BaseViewBindingFragment<T, FragmentEditMessageChooseRecipientsBinding>(
        R.layout.fragment_edit_message_choose_recipients
    ) {

    override val viewBinding: FragmentEditMessageChooseRecipientsBinding by viewBinding(
        createMethod = CreateMethod.BIND
    )

    /**
     * Assigned only in initAdapter; the participants observer calls submitList on it, so it must
     * exist before initViewModel runs.
     */
    lateinit var adapter: ChooseParticipantsAdapter

    /**
     * Every listener and observer in this class goes through this instance, so it must be ready by
     * the time init is called.
     */
    abstract val viewModelInstance: T

    /**
     * The order matters: observers touch the toolbar menu and the adapter, so the menu must be
     * inflated and the adapter assigned before initViewModel subscribes.
     */
    override fun init() {
        super.init()
        initViews()
        initToolbar()
        initAdapter()
        initViewModel()
    }

    protected open fun initViews() {

        val iconSignature = requireContext().drawable(R.drawable.ic_signature)
        val iconUser = requireContext().drawable(R.drawable.ic_user_new)
        val iconAnswers = requireContext().drawable(R.drawable.ic_message_square)
        // Each checkbox shows its icon in the right-hand (end) compound slot, with no left, top or
        // bottom drawable.
        viewBinding.cbPublic.setCompoundDrawablesWithIntrinsicBounds(
            null, null, iconUser, null
        )
        viewBinding.cbSignature.setCompoundDrawablesWithIntrinsicBounds(
            null, null, iconSignature, null
        )
        viewBinding.cbAnswers.setCompoundDrawablesWithIntrinsicBounds(
            null, null, iconAnswers, null
        )

        viewBinding.swRefresh.setOnRefreshListener { viewModelInstance.onRefresh() }

        // These listeners also fire when an observer below sets isChecked to a different value, so
        // the view model hears its own emitted state back as a change.
        viewBinding.cbAnswers.setOnCheckedChangeListener { _, isChecked ->
            viewModelInstance.onAnswersCheckChanged(isChecked)
        }
        viewBinding.cbPublic.setOnCheckedChangeListener { _, isChecked ->
            viewModelInstance.onPublicCheckChanged(isChecked)
        }
        viewBinding.cbSignature.setOnCheckedChangeListener { _, isChecked ->
            viewModelInstance.onSignatureCheckChanged(isChecked)
        }

        viewBinding.tvSelectAll.setOnClickListener { viewModelInstance.onSelectAllClicked() }
    }

    protected open fun initToolbar() {
        viewBinding.toolbar.inflateMenu(R.menu.menu_choose_recepients_new)

        // Send starts disabled and becomes enabled only when isSelectedParticipantsValid emits
        // true.
        viewBinding.toolbar.menu.findItem(R.id.action_send)?.isEnabled = false
        viewBinding.toolbar.setOnMenuItemClickListener {
            // Returning true marks the Send click as handled; any other item returns false and is
            // left unhandled here.
            return@setOnMenuItemClickListener when (it.itemId) {
                R.id.action_send -> {
                    viewModelInstance.onSendMessageClicked()
                    true
                }
                else -> false
            }

        }

        viewBinding.toolbar.setNavigationOnClickListener {
            viewModelInstance.onBackPressed()
        }
    }

    protected open fun initAdapter() {
        // Each participant toggle in the list is passed straight to the view model, which owns the
        // selection state and republishes the list.
        adapter = ChooseParticipantsAdapter(isRecipient = true) { participant ->
            viewModelInstance.onParticipantSelectionChanged(participant)
        }

        viewBinding.rvParticipants.adapter = adapter
        viewBinding.rvParticipants.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.rvParticipants.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
    }

    protected open fun initViewModel() {
        viewModelInstance.showProgress.observe(viewLifecycleOwner) {
            // Null emissions are ignored here and in every observer below, leaving the views
            // unchanged.
            it?.let { viewBinding.swRefresh.isRefreshing = it }
        }
        // When the placeholder shows, Select All and the divider hide, and the reverse.
        viewModelInstance.showPlaceholder.observe(viewLifecycleOwner) {
            it?.let {
                viewBinding.llPlaceholder.isVisible = it
                viewBinding.tvSelectAll.isGone = it
                viewBinding.divider.isGone = it
            }
        }

        viewModelInstance.isAnswersEnabled.observe(viewLifecycleOwner) {
            it?.let {
                viewBinding.cbAnswers.isChecked = it
                viewBinding.cbAnswers.setTextStyle(it)
            }
        }

        viewModelInstance.isMessagePublic.observe(viewLifecycleOwner) {
            it?.let {
                viewBinding.cbPublic.isChecked = it
                viewBinding.cbPublic.setTextStyle(it)
            }
        }

        viewModelInstance.isSignatureRequired.observe(viewLifecycleOwner) {
            it?.let {
                viewBinding.cbSignature.isChecked = it
                viewBinding.cbSignature.setTextStyle(it)
            }
        }

        viewModelInstance.participants.observe(viewLifecycleOwner) {
            it?.let {
                adapter.submitList(it)
            }
        }

        viewModelInstance.isSelectedParticipantsValid.observe(viewLifecycleOwner) {
            it?.let {
                // The Send item may be missing from the menu, so the lookup is null-safe; toggling
                // it has no effect otherwise.
                viewBinding.toolbar.menu.findItem(R.id.action_send)?.isEnabled = it
            }
        }

        // For a parent, the message settings card and the second empty-state line are both hidden.
        viewModelInstance.isParent.observe(viewLifecycleOwner) {
            it?.let {
                viewBinding.cvMessageSettings.isGone = it
                viewBinding.tvEmptyText2.isGone = it
            }
        }

        // The employees-type value is inserted into both empty-state texts, so the placeholder
        // wording follows whatever type the view model reports.
        viewModelInstance.employeesType.observe(viewLifecycleOwner) { it ->
            it?.let {
                viewBinding.tvEmptyText1.text = StringsHelper.getString(
                    context, R.string.there_are_no_students, it, null
                )
                viewBinding.tvEmptyText2.text = StringsHelper.getString(
                    context, R.string.use_your_browser_add_students, it, null
                )
            }
        }
    }
}
