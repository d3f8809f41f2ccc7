/*
 * Shows one pupils checklist and forwards user actions to PupilsCheckListDetailsViewModel, whose
 * LiveData in turn drives the toolbar menu, the header texts and the item list. init sets up the
 * toolbar, views, adapter and observers in that order, so the menu and the adapter exist before
 * any observer touches them. When the first row is attached, a one-shot listener notifies the view
 * model. Its showHints answer then measures the first row's comment button and the overflow button
 * and adds a HintCheckListFragment over them, which closeHints later removes by tag. While the
 * fragment is resumed it also listens on the app event bus for reload events.
 */
package com.renvirix.presentation.screen.pupilschecklists.creation

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.widget.ActionMenuView
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.common.extension.color
import com.renvirix.common.extension.getDrawable
import com.renvirix.common.extension.visible
import com.renvirix.data.entities.PupilsLists
import com.renvirix.data.events.ReloadPupilsListsEvent
import com.renvirix.databinding.FragmentPupilsChecklistDetailsBinding
import com.renvirix.presentation.adapter.checklist.PupilsChecklistItemsAdapter
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.pupilschecklists.hint.HintCheckListFragment
import com.renvirix.ui.fragments.CommentBottomDialogFragment
import com.renvirix.utils.DialogsUtils
import org.greenrobot.eventbus.EventBusException
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PupilsCheckListDetailsFragment :
    BaseViewBindingFragment<PupilsCheckListDetailsViewModel, FragmentPupilsChecklistDetailsBinding>(R.layout.fragment_pupils_checklist_details) {

    /**
     * The list id is read from the arguments bundle that newInstance fills; if the fragment is
     * built without it, null is handed to the view model.
     */
    override val viewModel: PupilsCheckListDetailsViewModel by viewModel { parametersOf(arguments?.getString(PUPILS_LIST_ID_ARG)) }

    override val viewBinding: FragmentPupilsChecklistDetailsBinding by viewBinding(
        CreateMethod.BIND
    )

    /**
     * Assigned in initAdapter, which init runs before initViewModel, so the pupilsListItems and
     * isReadOnly observers can rely on it.
     */
    private lateinit var adapter: PupilsChecklistItemsAdapter

    override fun init() {
        super.init()
        initToolbar()
        initViews()
        initAdapter()
        initViewModel()
    }

    private fun initToolbar() {
        viewBinding.tbPupilsDetailsToolbar.setNavigationOnClickListener { viewModel.onBackPressed() }
        // The menu is inflated once here; the isReadOnly and isMarkedNamesHidden observers later
        // look up items by id and skip any that are missing through ?.
        viewBinding.tbPupilsDetailsToolbar.inflateMenu(R.menu.menu_checklist_details)
        // Returning true marks a click as handled; unknown item ids return false and are left to
        // the toolbar's default handling.
        viewBinding.tbPupilsDetailsToolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_remind_missing -> {
                    viewModel.onSendReminderClicked()
                    true
                }
                R.id.action_hide_show_marked_names -> {
                    viewModel.onHideShowMarkedNamesClicked()
                    true
                }
                R.id.action_edit -> {
                    viewModel.onEditClicked()
                    true
                }
                else -> false
            }
        }
    }

    private fun initViews() {
        // Puts the tinted eye-off icon at the start edge of the hint text; the other three
        // drawable slots stay empty.
        viewBinding.tvMarkedNamesAreNotShown.setCompoundDrawablesWithIntrinsicBounds(
            requireContext().getDrawable(
                R.drawable.ic_eye_off,
                0,
                requireContext().color(R.color.colorPrimary)
            ), null, null, null
        )
        // Pull-to-refresh only notifies the view model; the spinner is switched off again by the
        // showProgress observer, not here.
        viewBinding.swRefresh.setOnRefreshListener { viewModel.onRefresh() }
    }

    private fun initAdapter() {
        // The fragment keeps no item state; both callbacks pass the row's item id straight to the
        // view model.
        adapter = PupilsChecklistItemsAdapter(object :
            PupilsChecklistItemsAdapter.PupilsCheckListListener {
            override fun onCommentClicked(itemId: String, oldText: String) {
                viewModel.onCommentClicked(itemId, oldText)
            }

            override fun onCheckChanged(itemId: String, isSelected: Boolean) {
                viewModel.onCheckChanged(itemId, isSelected)
            }

        })
        viewBinding.rvChecklistPupils.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                LinearLayoutManager.VERTICAL
            )
        )
        viewBinding.rvChecklistPupils.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.rvChecklistPupils.adapter = adapter
        // Lets the view model learn when the first row is actually on screen; see
        // childAttachListener.
        viewBinding.rvChecklistPupils.addOnChildAttachStateChangeListener(childAttachListener)
    }

    private fun initViewModel() {
        // Any load the view model reports, not only a pull-to-refresh, drives the swipe spinner.
        viewModel.showProgress.observe(
            viewLifecycleOwner
        ) { show ->
            viewBinding.swRefresh.isRefreshing = show
        }

        viewModel.showCommentEditBottomDialog.observe(
            viewLifecycleOwner,
            { pair -> showCommentEditBottomDialog(pair.first, pair.second) })

        // The header appears only once the first list arrives, and the shared-mode label is hidden
        // when the list is NOT_SHARED.
        viewModel.pupilsList.observe(viewLifecycleOwner, { pupilsList ->
            viewBinding.tvSharedMode.isGone =
                pupilsList.pupilsLists.shareMode == PupilsLists.ShareMode.NOT_SHARED
            viewBinding.clHeader.visible()
        })

        // shareMode delivers a string resource id rather than text, so the label is resolved here
        // in the current locale.
        viewModel.shareMode.observe(viewLifecycleOwner, { shareModeStringId ->
            viewBinding.tvSharedMode.text = getString(shareModeStringId)
        })

        viewModel.title.observe(viewLifecycleOwner, { checklistTitle ->
            viewBinding.tbPupilsDetailsToolbar.title = checklistTitle
            viewBinding.tvTitle.text = checklistTitle
            viewBinding.tvTitle.visible()
        })

        // The label resource and the date string are joined with one space, for example label
        // "Last edited" and date "today" give "Last edited today".
        viewModel.lastEditDate.observe(viewLifecycleOwner, { date ->
            viewBinding.tvLastEdited.text =
                String.format("%s %s", getString(R.string.checklist_last_edited), date)
            viewBinding.tvLastEdited.visible()
        })

        viewModel.pupilsListItems.observe(viewLifecycleOwner, { pupilsItems ->
            adapter.submitList(pupilsItems)
        })

        // Read-only mode both disables and hides the edit and reminder items and tells the
        // adapter; the hide/show marked names item stays available.
        viewModel.isReadOnly.observe(viewLifecycleOwner, { readOnlyEnabled ->
            adapter.setReadOnlyStatus(readOnlyEnabled)
            viewBinding.tbPupilsDetailsToolbar.menu.findItem(R.id.action_edit)?.apply {
                isEnabled = !readOnlyEnabled
                isVisible = !readOnlyEnabled
            }
            viewBinding.tbPupilsDetailsToolbar.menu.findItem(R.id.action_remind_missing)?.apply {
                isEnabled = !readOnlyEnabled
                isVisible = !readOnlyEnabled
            }
        })
        viewModel.isMarkedNamesHidden.observe(viewLifecycleOwner, { isHidden ->
            viewBinding.tbPupilsDetailsToolbar.menu.findItem(R.id.action_hide_show_marked_names)
                ?.apply {
                    title =
                        getString(if (isHidden) R.string.checklist_show_marked_names else R.string.checklist_hide_marked_names)
                }
            // beginDelayedTransition must run before the visibility change below so that change is
            // animated; only the hint row is targeted, after a 500 ms start delay.
            TransitionManager.beginDelayedTransition(
                viewBinding.tvMarkedNamesAreNotShown.parent as ViewGroup,
                AutoTransition().addTarget(viewBinding.tvMarkedNamesAreNotShown)
                    .setStartDelay(500)
            )
            viewBinding.tvMarkedNamesAreNotShown.isVisible = isHidden
        })

        viewModel.showHints.observe(viewLifecycleOwner, {
            // The first row's attachment asks for the hints while the list is still laying it
            // out, so the row is looked up once that layout is done.
            viewBinding.rvChecklistPupils.post {
                // Only the row at position 0 is used; if it is not bound yet or has no comment
                // button, no hint is shown.
                viewBinding.rvChecklistPupils.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<ImageButton>(R.id.btn_comment)?.let(this::showCommentHint)
            }
        })

        viewModel.closeHints.observe(viewLifecycleOwner, {
            // The tag must match the one given in showCommentHint's add call, otherwise the hint
            // overlay stays on screen.
            childFragmentManager.findFragmentByTag("HintCheckListFragment")?.let { fragment ->
                childFragmentManager.beginTransaction().apply {
                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    remove(fragment)
                    commit()
                }
            }
        })
        // pair.second fills the first placeholder of the message, followed by the creator's name
        // and the list name, so the argument order must match the string resource.
        viewModel.showReminderMessageDialog.observe(viewLifecycleOwner, { pair ->
            val message = String.format(
                getString(R.string.checklist_send_reminder_missing_message),
                pair.second,
                pair.first.pupilsLists.creatorFullName,
                pair.first.pupilsLists.name
            )
            DialogsUtils.showDialogNoCaps(
                requireContext(),
                getString(R.string.checklist_reminder_preview_title),
                message,
                yesNoButtonListener = object : DialogsUtils.YesNoButtonListener {
                    // Only the positive button triggers the reminder; the Boolean results are
                    // handed back to DialogsUtils, and the negative path does nothing else.
                    override fun onPositiveButtonClicked(): Boolean {
                        viewModel.onPositiveButtonClicked()
                        return true
                    }

                    override fun onNegativeButtonClicked(): Boolean {
                        return false
                    }
                })
        })
        viewModel.openCheckListSettings.observe(viewLifecycleOwner, { pupilsListId ->
            startActivity(
                PupilsCheckListSettingsActivity.newIntent(
                    requireActivity(),
                    pupilsListId
                )
            )
        })
    }

    /**
     * Reacts only to the first attached row and then unregisters itself, so onChildViewAttach is
     * called once per initAdapter, not once per row.
     */
    private val childAttachListener = object : RecyclerView.OnChildAttachStateChangeListener {

        override fun onChildViewAttachedToWindow(view: View) {
            viewModel.onChildViewAttach()
            viewBinding.rvChecklistPupils.removeOnChildAttachStateChangeListener(this)
        }

        override fun onChildViewDetachedFromWindow(view: View) {
        }

    }

    private fun showCommentHint(commentView: View) {
        // A comment button that is not visible leads to no hint at all.
        if (commentView.visibility == View.VISIBLE) {
            // Waits for the next global layout so the measured size and on-screen position are
            // final; removing the listener first makes it run only once.
            commentView.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    commentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val commentIconLoc = IntArray(2)
                    commentView.getLocationOnScreen(commentIconLoc)
                    val commentIconViewCoordinate =
                        HintCheckListFragment.ViewCoordinate(
                            commentView.measuredHeight,
                            commentView.measuredWidth,
                            commentIconLoc[0],
                            commentIconLoc[1]
                        )
                    val overflowMenuButton =
                        findOverFlowMenuButton(viewBinding.tbPupilsDetailsToolbar)
                    // Without an overflow button no hint fragment is added, even though the
                    // comment button was measured.
                    overflowMenuButton?.let {
                        val overflowIconLoc = IntArray(2)
                        overflowMenuButton.getLocationOnScreen(overflowIconLoc)
                        val overflowMenuViewCoordinate =
                            HintCheckListFragment.ViewCoordinate(
                                overflowMenuButton.measuredHeight,
                                overflowMenuButton.measuredWidth,
                                overflowIconLoc[0],
                                overflowIconLoc[1]
                            )
                        childFragmentManager.beginTransaction().apply {
                            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            // Added with the tag that the closeHints observer looks up.
                            add(
                                R.id.cl_container,
                                HintCheckListFragment.newInstance(
                                    commentIconViewCoordinate,
                                    overflowMenuViewCoordinate
                                ),
                                "HintCheckListFragment"
                            )
                            commit()
                        }
                    }
                }
            })
        }
    }

    /**
     * Shown through the activity's fragment manager rather than childFragmentManager, tagged with
     * the dialog's own TAG.
     */
    private fun showCommentEditBottomDialog(itemId: String, oldComment: String) {
        CommentBottomDialogFragment.newInstance(
            oldComment,
            object : CommentBottomDialogFragment.TextChangeListener {
                override fun onTextChanged(text: String?) {
                    // A null text from the dialog is stored as an empty comment for this item.
                    viewModel.onSetNewComment(text ?: "", itemId)
                }
            }).show(
            requireActivity().supportFragmentManager,
            CommentBottomDialogFragment.TAG
        )
    }

    // Walks the view tree looking for the toolbar's overflow menu button.
    private fun findOverFlowMenuButton(viewGroup: ViewGroup): ImageView? {
        // The loop never stops early, and a recursive call that finds nothing returns null and
        // overwrites result, so the value comes from the last child that is either a match or a
        // ViewGroup.
        var result: ImageView? = null
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            // A match is an ImageView whose class simple name is OverflowMenuButton, or one that
            // implements ActionMenuChildView.
            if (child is ImageView &&
                (child.javaClass.simpleName == "OverflowMenuButton" || child is ActionMenuView.ActionMenuChildView)
            ) {
                result = child
            } else if (child is ViewGroup) {
                result = findOverFlowMenuButton(child)
            }
        }
        return result
    }

    override fun onResume() {
        super.onResume()
        // Registration happens on every resume, and the catch absorbs EventBusException if this
        // fragment is already registered.
        try {
            SchoolFoxApplication.getEventBus().register(this)
        } catch (e: EventBusException) {
            // already registered
        }
    }

    override fun onPause() {
        super.onPause()
        // Unregistering on pause means bus events reach this fragment only while it is resumed.
        SchoolFoxApplication.getEventBus().unregister(this)
    }

    /**
     * Because the subscription is sticky, the last posted ReloadPupilsListsEvent is delivered
     * again on every registration while the bus holds it, so a reload posted while paused
     * refreshes on resume.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onRefreshData(event: ReloadPupilsListsEvent) {
        viewModel.onRefresh()
    }

    companion object {
        private const val PUPILS_LIST_ID_ARG = "pupilsListId"

        const val TAG = "PupilsCheckListDetailsFragment"

        /**
         * Stores the id under PUPILS_LIST_ID_ARG, the key the viewModel delegate reads when it
         * creates the view model.
         */
        fun newInstance(pupilsListId: String) =
            PupilsCheckListDetailsFragment().also {
                it.arguments = bundleOf(PUPILS_LIST_ID_ARG to pupilsListId)
            }
    }
}
