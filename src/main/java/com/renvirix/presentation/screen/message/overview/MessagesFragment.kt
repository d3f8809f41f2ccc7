/*
 * Shows a class's messages as a paged, tabbed RecyclerView and turns the view model's LiveData
 * actions into screen changes: activity launches, toasts, dialogs and fragments added to the
 * activity container. init builds the adapter, tabs, views, view model observers and toolbar in
 * that order. The tab listener is attached before initViews selects the first tab, so the view
 * model is told the starting tab. Taps from the adapter, pop-up menu, toolbar and tabs become view
 * model calls, and their results come back as observed values. Sticky EventBus events and activity
 * results for search and event creation feed further reloads into the view model.
 */
package com.renvirix.presentation.screen.message.overview

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import androidx.recyclerview.widget.SimpleItemAnimator
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.common.extension.color
import com.renvirix.common.extension.openBrowser
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.data.enums.MessageTemplate
import com.renvirix.data.events.ParentTeacherInterviewChangesEvent
import com.renvirix.data.events.ParentTeacherInterviewEvent
import com.renvirix.data.events.RefreshMeetingsEvent
import com.renvirix.data.events.ReloadInventoryEvent
import com.renvirix.data.events.ReloadMessageEvent
import com.renvirix.data.helpers.CustomTabsHelper
import com.renvirix.data.helpers.ReadOnlyPlusFeatureHelper
import com.renvirix.data.model.message.MessageInfoItem
import com.renvirix.data.model.message.MessagesParams
import com.renvirix.data.workers.SyncMessageByIdWorker
import com.renvirix.databinding.FragmentMessagesBinding
import com.renvirix.presentation.adapter.messages.MessagesAdapter
import com.renvirix.presentation.base.adapter.BaseOnScrollListener
import com.renvirix.presentation.model.messages.MessagesFilter
import com.renvirix.presentation.model.messages.SearchFilter
import com.renvirix.presentation.screen.classsettings.ClassSettingsActivity
import com.renvirix.presentation.screen.main.BaseMainFragment
import com.renvirix.presentation.screen.main.MainActivity
import com.renvirix.presentation.screen.main.hint.MainHintFragment
import com.renvirix.presentation.screen.meeting.videocall.MeetingVideoCallActivity
import com.renvirix.presentation.screen.message.creation.CreateMessageActivity
import com.renvirix.presentation.screen.message.event.EditEventMessageActivity
import com.renvirix.presentation.screen.pupilprofile.PupilProfileActivity
import com.renvirix.presentation.screen.purchase.blocker.UpgradePlanFragment
import com.renvirix.presentation.view.MessagesPopUpWindow
import com.renvirix.tracking.TrackingEvent
import com.renvirix.ui.activities.AttendanceActivity_
import com.renvirix.ui.activities.BookMeetingsActivity_
import com.renvirix.ui.activities.CreateMessageActivity_
import com.renvirix.ui.activities.FeatureOnlyForWebActivity_
import com.renvirix.ui.activities.MessageDetailsActivity_
import com.renvirix.ui.activities.SignaturesActivity_
import com.renvirix.ui.activities.TeacherSideInterviewActivity_
import com.renvirix.ui.adapters.CalendarAdapter
import com.renvirix.ui.adapters.base.WrapContentLinearLayoutManager
import com.renvirix.ui.dividers.ExtendedDividerItemDecoration
import com.renvirix.utils.CalendarUtils
import com.renvirix.utils.NewIntentUtils
import com.renvirix.utils.ViewUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import java.util.TimeZone
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MessagesFragment :
    BaseMainFragment<MessagesViewModel, FragmentMessagesBinding>(R.layout.fragment_messages) {

    /**
     * The view model is built by Koin with the MessagesParams put into the arguments by
     * newInstance. When the fragment was created without arguments, or with null params, the
     * parameter passed is null.
     */
    override val viewModel: MessagesViewModel by viewModel {
        parametersOf(arguments?.getParcelable<MessagesParams>(MESSAGE_PARAMS))
    }
    override val viewBinding: FragmentMessagesBinding by viewBinding(CreateMethod.BIND)

    /**
     * Registered on the adapter in initAdapter and unregistered in onDestroy, so its lifetime
     * follows the adapter's, not the view's.
     */
    private val dataObserver = MessagesDataObserver(this)

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the fragment is started. Both calendar permissions are requested, but only the
     * WRITE_CALENDAR result decides the outcome. READ_CALENDAR being denied alone still counts as
     * granted here.
     */
    private val requestMultiplePermissions: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGranted ->
            if (isGranted[Manifest.permission.WRITE_CALENDAR] == true) {
                // The callback has no MessageInfoItem in scope, so it hands back to the view model
                // rather than calling addEventMessageToCalendar directly.
                viewModel.addEventToCalendar()
            } else {
                Toast.makeText(requireContext(),
                    R.string.calendar_permission_denied,
                    Toast.LENGTH_LONG).show()
            }
        }

    /**
     * Assigned in initAdapter. onDestroy checks isInitialized before touching it, because the
     * fragment can be destroyed before init has run.
     */
    lateinit var messagesAdapter: MessagesAdapter
    private lateinit var popUpWindow: MessagesPopUpWindow
    /**
     * Kept in a field so the pageNumber observer can detach and re-attach the same instance when
     * paging is locked and unlocked.
     */
    lateinit var paginationScrollListener: BaseOnScrollListener

    /**
     * The order matters. initAdapter must run before initViewModel, whose observers use
     * messagesAdapter and paginationScrollListener. initTab must run before initViews, which
     * selects tab 0 through the listener added in initTab. initViews must create popUpWindow
     * before the isParent observer calls initPopUp.
     */
    override fun init() {
        super.init()
        setHasOptionsMenu(true)

        // Points the inherited binding at the included toolbar layout; initToolbar, the
        // class-settings launch and showHints all read toolbar views through it.
        binding = viewBinding.layoutToolbar
        initAdapter()
        initTab()
        initViews()
        initViewModel()
        initToolbar()
    }

    override fun onPause() {
        super.onPause()
        // popUpWindow is lateinit and is created in initViews, so this relies on init having run
        // before the first pause.
        popUpWindow.dismiss()
    }

    private fun initToolbar() {
        binding.ivOption.setImageResource(R.drawable.ic_search_new)
        binding.ivOption.setOnSingleClickListener {
            trackingClient.trackEvent(TrackingEvent.Action.SEARCH_MESSAGE)
            viewModel.showSearchMessagesScreen()
        }
        binding.ivSettings.setOnSingleClickListener {
            viewModel.openClassSettings()
        }
    }

    private fun initViews() {
        // Pull-to-refresh only asks the view model to reload. The spinner is cleared by the
        // showProgress observer, not here.
        viewBinding.swipeRefreshLayout.setOnRefreshListener { viewModel.onRefresh() }

        // Each addTab call in initTab selects its tab before the listener exists, so nothing
        // reached the view model then. Selecting tab 0 now fires onTabSelected and tells the view
        // model the To Do tab is current.
        viewBinding.tlTabs.getTabAt(0)?.select()
        viewBinding.cvParentTeacherMeeting.setOnSingleClickListener { viewModel.onParentTeacherMeetingClick() }
        viewBinding.btnPlanMeetings.setOnSingleClickListener { viewModel.onParentTeacherMeetingClick() }
        viewBinding.cvCurrentFilter.setOnSingleClickListener { viewModel.onRemoveFilterClick() }
        viewBinding.fabAddMenuMessages.setOnSingleClickListener { viewModel.onFabMenuClick() }

        // Menu taps map to view model checks rather than direct launches, so each class's feature
        // rules decide whether a screen opens or a blocker is shown.
        popUpWindow = MessagesPopUpWindow(requireContext())
        popUpWindow.setListener(object : MessagesPopUpWindow.MenuListener {
            override fun onItemClick(item: MessagesPopUpWindow.MenuMessagesItem) {
                when (item) {
                    MessagesPopUpWindow.MenuMessagesItem.ITEM_MESSAGE -> viewModel.createMessage(
                        MessageTemplate.UNDEFINED
                    )
                    // Survey, emergency, event, video lesson and absence go through
                    // enabled-for-class checks. A plain message goes straight to createMessage
                    // with the UNDEFINED template.
                    MessagesPopUpWindow.MenuMessagesItem.ITEM_SURVEY -> viewModel.checkIsSurveyEnabledForClass()
                    MessagesPopUpWindow.MenuMessagesItem.ITEM_EMERGENCY -> viewModel.checkIsMessageEnabledForClass(
                        MessageTemplate.EMERGENCY
                    )
                    MessagesPopUpWindow.MenuMessagesItem.ITEM_EVENT -> viewModel.checkIsEventEnabledForClass(
                        false
                    )
                    MessagesPopUpWindow.MenuMessagesItem.ITEM_VIDEO_LESSON -> viewModel.checkIsEventEnabledForClass(
                        true
                    )
                    MessagesPopUpWindow.MenuMessagesItem.ITEM_ABSENCE -> viewModel.checkIsMessageEnabledForClass(
                        MessageTemplate.ABSENCE
                    )
                    MessagesPopUpWindow.MenuMessagesItem.ITEM_PAYMENT -> viewModel.onPaymentRequestClicked()
                    // NONE is how the pop-up reports that it closed without a choice. It clears
                    // the FAB selected state that showPopUpWindowAction set when the menu opened.
                    MessagesPopUpWindow.MenuMessagesItem.NONE -> viewBinding.fabAddMenuMessages.isSelected =
                        false
                    else -> {
                        // no action for other items
                    }
                }
            }
        })
    }

    /**
     * Builds the list in a fixed order. It sets the layout manager first, then decoration and
     * animator, registers the observer before the adapter is attached, and adds the pagination
     * listener last. MessagesScrollListener is cast from the layout manager just set, so that
     * manager must stay a WrapContentLinearLayoutManager.
     */
    private fun initAdapter() {
        messagesAdapter = MessagesAdapter(object : MessagesAdapter.OnItemClickListener {
            override fun onMessageClick(item: MessageInfoItem) {
                viewModel.onMessageClick(item)
            }

            override fun onMessageDone(item: MessageInfoItem) {
                trackingClient.trackEvent(TrackingEvent.Action.DONE_MESSAGE)
                // Done and To Do share one view model call. The boolean chooses the target list,
                // true for done and false for to-do.
                viewModel.markMessageDoneOrToDo(item.id, true)
            }

            override fun onMessageTodo(item: MessageInfoItem) {
                trackingClient.trackEvent(TrackingEvent.Action.TODO_MESSAGE)
                viewModel.markMessageDoneOrToDo(item.id, false)
            }

            override fun onMessageSignaturesClick(item: MessageInfoItem) {
                trackingClient.trackEvent(TrackingEvent.Action.CHECK_SIGNATURES)
                viewModel.onMessageSignaturesClick(item)
            }

            override fun onMessageAttendanceClick(item: MessageInfoItem) {
                trackingClient.trackEvent(TrackingEvent.Action.CHECK_ATTENDANCES)
                viewModel.onMessageAttendanceClick(item)
            }

            override fun onMessageCalendarClick(item: MessageInfoItem) {
                // Adding to the calendar first goes through a per-class feature check. If allowed,
                // the view model emits checkPermissionAction with the same item.
                viewModel.checkIsFutureEnabledForClass(item)
            }
        })
        viewBinding.rvMessagesList.layoutManager = WrapContentLinearLayoutManager(requireContext())

        val dividerColor = requireContext().color(R.color.colorBasicMidBluishGrey)
        viewBinding.rvMessagesList.addItemDecoration(
            ExtendedDividerItemDecoration(
                dividerColor,
                2f
            )
        )
        (viewBinding.rvMessagesList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        messagesAdapter.registerAdapterDataObserver(dataObserver)
        viewBinding.rvMessagesList.adapter = messagesAdapter
        paginationScrollListener =
            MessagesScrollListener(viewBinding.rvMessagesList.layoutManager as WrapContentLinearLayoutManager,
                this)
        // Clearing before adding keeps exactly one pagination listener on the list, even if this
        // setup runs again.
        viewBinding.rvMessagesList.clearOnScrollListeners()
        viewBinding.rvMessagesList.addOnScrollListener(paginationScrollListener)
    }

    /**
     * Decides whether the meeting card and app bar may scroll away. They scroll only when the list
     * is non-empty and its last row is not fully visible. For 10 items with the last fully visible
     * position 5, scrolling is turned on; at position 9, or with 0 items, it is turned off.
     */
    internal fun checkIsLayoutCanBeScrolled() {
        val layoutManager = viewBinding.rvMessagesList.layoutManager

        if (layoutManager !is WrapContentLinearLayoutManager) {
            return
        }

        // Returns RecyclerView.NO_POSITION (-1) when no row is fully visible. With any items
        // present, that still differs from itemCount - 1, so scrolling is turned on.
        val currentPosition = layoutManager.findLastCompletelyVisibleItemPosition()
        if (currentPosition != messagesAdapter.itemCount - 1 && messagesAdapter.itemCount != 0) {
            ViewUtils.turnOnViewScrolling(viewBinding.cvParentTeacherMeeting,
                viewBinding.appBarConsultationDay)
        } else {
            ViewUtils.turnOffViewScrolling(viewBinding.cvParentTeacherMeeting,
                viewBinding.appBarConsultationDay)
        }
    }

    /**
     * Tabs are added in the order To Do, Done, Events. The badge observers find tabs by
     * MessagesFilter ordinal, so this order must match the enum order TO_DO, DONE, EVENTS.
     */
    private fun initTab() {
        viewBinding.tlTabs.addTab(
            viewBinding.tlTabs.newTab()
                .setCustomView(R.layout.layout_tab_text_badge)
                .setText(R.string.messages_list_tab_todo),
            true
        )

        viewBinding.tlTabs.addTab(
            viewBinding.tlTabs.newTab()
                .setCustomView(R.layout.layout_tab_text_badge)
                .setText(R.string.messages_list_tab_done),
            true
        )

        viewBinding.tlTabs.addTab(
            viewBinding.tlTabs.newTab()
                .setCustomView(R.layout.layout_tab_text_badge)
                .setText(R.string.messages_list_tab_events),
            true
        )

        viewBinding.tlTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to position 0, the To Do tab.
                viewModel.setCurrentTab(tab?.position ?: 0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // no-op
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // no-op
            }
        })
    }

    private fun initViewModel() {
        // The parent view model can switch tabs from outside, for example from the main activity.
        // Selecting the tab goes through the listener above, so the view model is updated too.
        parentViewModel.changeMessagesTab.observe(viewLifecycleOwner) { value ->
            viewBinding.tlTabs.getTabAt(value)?.select()
        }

        viewModel.showProgress.observe(viewLifecycleOwner,
            { show -> viewBinding.swipeRefreshLayout.isRefreshing = show })

        viewModel.emptyState.observe(viewLifecycleOwner) { show ->
            viewBinding.llEmptyListLayout.visibility =
                if (show) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }

        // The pair holds a drawable resource as first and a string resource as second, both passed
        // on as resource ids.
        viewModel.emptyStateInfo.observe(viewLifecycleOwner) { pair ->
            viewBinding.ivEmptyListIcon.setImageResource(pair.first)
            viewBinding.tvEmptyListText.text = getString(pair.second)
        }

        // submitList diffs the new list against the current one. Row changes reach dataObserver
        // and, from there, any checks it makes.
        viewModel.messages.observe(viewLifecycleOwner) { list ->
            messagesAdapter.submitList(list)
        }
        // The To Do tab's badge is the ImageView inside the custom tab layout. If the tab or its
        // custom view is missing, the safe calls skip the update.
        viewModel.hasUnreadToDoMessage.observe(viewLifecycleOwner) { hasUnreadMsg ->
            viewBinding.tlTabs.getTabAt(MessagesFilter.TO_DO.ordinal)?.customView?.findViewById<ImageView>(
                R.id.iv_event_badge)?.visibility =
                if (hasUnreadMsg) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }

        // Negative page numbers signal that no further page should load, so the listener is
        // removed. Page 1 signals a fresh list, so the listener is re-attached after clearing to
        // avoid duplicates. Other positive numbers leave the current listener as it is.
        viewModel.pageNumber.observe(viewLifecycleOwner) { number ->
            if (number < 0) {
                //lock for loading new page
                viewBinding.rvMessagesList.clearOnScrollListeners()
            } else if (number == 1) {
                //unlock for loading new page
                viewBinding.rvMessagesList.clearOnScrollListeners()
                viewBinding.rvMessagesList.addOnScrollListener(paginationScrollListener)
            }
        }

        viewModel.hasUnreadDoneMessage.observe(viewLifecycleOwner) { hasUnreadMsg ->
            viewBinding.tlTabs.getTabAt(MessagesFilter.DONE.ordinal)?.customView?.findViewById<ImageView>(
                R.id.iv_event_badge)?.visibility =
                if (hasUnreadMsg) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }

        // Passes the overall unread flag to MainActivity, for example for its navigation badge. If
        // the host is another activity, the safe cast makes this a no-op.
        viewModel.hasUnreadMessage.observe(viewLifecycleOwner) { hasUnreadMsg ->
            (activity as? MainActivity)?.onUnreadMessagesChanged(hasUnreadMsg)
        }

        viewModel.parentTeacherMeetingEnabled.observe(viewLifecycleOwner) {
            viewBinding.cvParentTeacherMeeting.visibility =
                if (it) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }

        viewModel.hasUnreadEventMessage.observe(viewLifecycleOwner) { hasUnreadMsg ->
            viewBinding.tlTabs.getTabAt(MessagesFilter.EVENTS.ordinal)?.customView?.findViewById<ImageView>(
                R.id.iv_event_badge)?.visibility =
                if (hasUnreadMsg) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }

        // The same flag sets the meetings button text and builds the pop-up menu items for the
        // parent or teacher role.
        viewModel.isParent.observe(viewLifecycleOwner) { isParent ->
            viewBinding.btnPlanMeetings.text = getString(if (isParent) {
                R.string.book_your_appointments
            } else {
                R.string.plan_your_meetings
            })
            popUpWindow.initPopUp(isParent)
        }

        // Parents get the booking screen with the available periods as an array. Teachers get
        // their interview screen, and the periods are ignored.
        viewModel.openBookMeetingAction.observe(viewLifecycleOwner) { pair ->
            val isParent = pair.first
            val periods = pair.second

            if (isParent) {
                BookMeetingsActivity_.intent(this).meetings(periods.toTypedArray()).start()
            } else {
                TeacherSideInterviewActivity_.intent(this).start()
            }
        }

        viewModel.showMessageStatusAction.observe(viewLifecycleOwner) { isDone ->
            Toast.makeText(requireActivity(),
                if (isDone) {
                    getString(R.string.messages_moved_to_done)
                } else {
                    getString(R.string.messages_moved_to_todo)
                },
                Toast.LENGTH_LONG).show()
        }

        viewModel.openSignaturesAction.observe(viewLifecycleOwner) { messageId ->
            SignaturesActivity_.intent(requireContext()).messageId(messageId).start()
        }

        viewModel.openAttendanceAction.observe(viewLifecycleOwner) { messageId ->
            AttendanceActivity_.intent(requireContext()).messageId(messageId).start()
        }

        // The helper supplies both the intent and its request code. The slide-up animation matches
        // the one used for the upgrade fragment below.
        viewModel.onFeatureDisabledAction.observe(viewLifecycleOwner) { type ->
            val (intent, requestCode) = ReadOnlyPlusFeatureHelper.getIntent(requireContext(), type)

            startActivityForResult(intent, requestCode)
            activity?.overridePendingTransition(R.anim.slide_in_up, R.anim.stay)
        }

        // If WRITE_CALENDAR is already granted, the event is added at once. Otherwise the launcher
        // above asks for both calendar permissions and continues in its callback.
        viewModel.checkPermissionAction.observe(viewLifecycleOwner) { messageInfoItem ->
            if (ContextCompat.checkSelfPermission(requireContext(),
                    Manifest.permission.WRITE_CALENDAR) != PERMISSION_GRANTED
            ) {
                requestMultiplePermissions.launch(
                    arrayOf(Manifest.permission.WRITE_CALENDAR,
                        Manifest.permission.READ_CALENDAR))
            } else {
                addEventMessageToCalendar(messageInfoItem)
            }
        }

        viewModel.addEventToCalendarAction.observe(viewLifecycleOwner) { messageInfoItem ->
            addEventMessageToCalendar(messageInfoItem)
        }

        viewModel.openMessageAction.observe(viewLifecycleOwner) { data ->
            openMessage(data.id, data.pupilId, data.schoolId)
        }

        // Push-opened messages carry extra flags in MessagesParams, so they take a separate path
        // from list taps.
        viewModel.openMessageFromPushAction.observe(viewLifecycleOwner) { pair ->
            val (messageParams, messageDetailsData) = pair
            openMessageFromPush(messageParams,
                messageDetailsData.pupilId,
                messageDetailsData.schoolId)
        }

        viewModel.openMeetingAction.observe(viewLifecycleOwner) { message ->
            startActivity(MeetingVideoCallActivity.newIntent(requireContext(),
                message.id,
                message.topic))
        }

        viewModel.showSearchMessagesAction.observe(viewLifecycleOwner) { type ->
            startActivityForResult(SearchMessagesActivity.getIntent(requireContext(), type),
                REQUEST_SEARCH_CODE)
        }

        // The filter chip shows the active search filter's title and is hidden for NONE. Tapping
        // the chip calls onRemoveFilterClick.
        viewModel.searchFilter.observe(viewLifecycleOwner) { type ->
            if (type != SearchFilter.NONE) {
                viewBinding.tvCurrentFilter.text = getString(type.title)
            }
            viewBinding.cvCurrentFilter.isVisible = type != SearchFilter.NONE
        }

        viewModel.showMeetingsAction.observe(viewLifecycleOwner) { currentTab ->
            viewBinding.tlTabs.getTabAt(currentTab)?.select()
        }

        // Parents open the pupil profile with request code 932, and the current toolbar title goes
        // along. Teachers open class settings without waiting for a result.
        viewModel.openClassSettingsAction.observe(viewLifecycleOwner) { pair ->
            val (classId, isParent) = pair
            if (isParent) {
                startActivityForResult(PupilProfileActivity.newIntent(
                    requireContext(),
                    classId,
                    binding.tvTitle.text?.toString()
                ), 932)
            } else {
                startActivity(ClassSettingsActivity.newIntent(requireContext()))
            }
        }

        // Marking the FAB selected here is undone when the menu reports NONE.
        viewModel.showPopUpWindowAction.observe(viewLifecycleOwner) {
            popUpWindow.showPopUpWindow(viewBinding.fabAddMenuMessages)
            viewBinding.fabAddMenuMessages.isSelected = true
        }

        viewModel.createMessageAction.observe(viewLifecycleOwner) { pair ->
            CreateMessageActivity_.intent(requireContext()).messageTemplate(pair.first)
                .schoolId(pair.second).start()
        }

        viewModel.onFeatureOnlyForWebAction.observe(viewLifecycleOwner) { featureData ->
            FeatureOnlyForWebActivity_.intent(requireContext()).feature(featureData).start()
        }

        // Request code 910 is matched in onActivityResult, so the list refreshes after the event
        // editor closes.
        viewModel.createEventAction.observe(viewLifecycleOwner) { pair ->
            val intent = EditEventMessageActivity.newIntent(requireContext(),
                null,
                pair.first,
                pair.second)
            startActivityForResult(intent, 910)
        }

        // Push navigation reaching the parent view model is passed on as a load; the view model
        // later emits openMessageFromPushAction.
        parentViewModel.openMessagesFromPushAction.observe(viewLifecycleOwner) { messageParams ->
            viewModel.loadFromPush(messageParams)
        }

        viewModel.showHint.observe(viewLifecycleOwner) { isParent ->
            showHints(isParent)
        }

        viewModel.createMessageOption.observe(viewLifecycleOwner) { option ->
            startActivity(CreateMessageActivity.newIntent(requireContext(), null, option))
        }

        // The upsell reaction lives in its own observer class, which gets this fragment to act on.
        viewModel.showUpsellingPopUp.observe(
            viewLifecycleOwner, MessagesMinutesLimitObserver(this)
        )

        // The returned value is formatted into the price calculator URL resource. Without a Custom
        // Tabs provider, or if launching the tab finds no activity, the URL opens in a regular
        // browser instead.
        viewModel.openWebPriceCalculator.observe(viewLifecycleOwner) { url ->
            val urlCustom = getString(R.string.url_price_calculator, url)
            val packageName = CustomTabsHelper.getPackageNameToUse(requireContext())
            if (packageName == null) {
                requireActivity().openBrowser(urlCustom)
            } else {
                val customTabsIntent =
                    NewIntentUtils.getCustomTabIntent(packageName, requireContext())

                try {
                    customTabsIntent.launchUrl(requireContext(), Uri.parse(urlCustom))
                } catch (e: ActivityNotFoundException) {
                    requireActivity().openBrowser(urlCustom)
                }
            }
        }

        viewModel.showContactAdminPopUp.observe(viewLifecycleOwner) {
            // Added, not replaced, on the activity's fl_container, so the upgrade screen stacks
            // over the current content under its tag.
            requireActivity().supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_up, R.anim.stay)
                .add(
                    R.id.fl_container,
                    UpgradePlanFragment.newInstance(),
                    "UpgradePlanFragment"
                ).commit()
        }
    }

    /**
     * List taps open details with sync turned off. The push path turns it on.
     */
    private fun openMessage(
        messageId: String,
        pupilId: String = "",
        schoolId: String = "",
    ) {
        trackingClient.trackEvent(TrackingEvent.Action.OPEN_MESSAGE)
        MessageDetailsActivity_
            .intent(requireContext())
            .schoolId(schoolId)
            .messageId(messageId)
            .pupilId(pupilId)
            .withSync(false)
            .start()
    }

    /**
     * Unlike openMessage, this syncs the message on open and forwards the push flags for opening
     * the attendance list and the instant message group.
     */
    private fun openMessageFromPush(
        messagesParams: MessagesParams,
        pupilId: String = "",
        schoolId: String,
    ) {
        trackingClient.trackEvent(TrackingEvent.Action.OPEN_MESSAGE)

        MessageDetailsActivity_
            .intent(requireContext())
            .messageId(messagesParams.messageId)
            .schoolId(schoolId)
            .pupilId(pupilId)
            .withSync(true)
            .needOpenAttendanceList(messagesParams.needOpenAttendanceList)
            .instantMessageGroupId(messagesParams.instantMessageGroupId)
            .start()
    }

    /**
     * The number of calendars picks the path. With none, a toast explains there is nothing to add
     * to. With several, a dialog lets the user choose. With exactly one, the event goes there
     * directly. For three calendars, tapping the second row gives which = 1 and uses
     * listCalenders[1].id.
     */
    private fun addEventMessageToCalendar(messageInfoItem: MessageInfoItem) {
        val listCalenders = CalendarUtils.getListUserAvailableCalenders(requireContext())

        if (listCalenders.isEmpty()) {
            Toast.makeText(requireContext(),
                R.string.you_dont_have_calendars,
                Toast.LENGTH_LONG).show()
        } else if (listCalenders.count() > 1) {
            val alert = AlertDialog.Builder(requireContext())
            alert.setTitle(getString(R.string.choose_calendar))
            alert.setNegativeButton(android.R.string.cancel, MessagesAddEventDismissListener)
            // Every path that adds an event passes the device's default time zone display name
            // with the chosen calendar id.
            alert.setAdapter(CalendarAdapter(requireContext(), listCalenders)) { dialog, which ->
                dialog.dismiss()
                CalendarUtils.addEventToCalender(
                    requireContext(),
                    messageInfoItem,
                    listCalenders[which].id,
                    TimeZone.getDefault().displayName
                )
                Toast.makeText(requireContext(),
                    R.string.event_success_added,
                    Toast.LENGTH_LONG).show()
            }
            alert.show()
        } else {
            CalendarUtils.addEventToCalender(
                requireContext(),
                messageInfoItem,
                listCalenders[0].id,
                TimeZone.getDefault().displayName
            )
            Toast.makeText(requireContext(),
                R.string.event_success_added,
                Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Shows the first-run hint overlay. It needs the screen positions and sizes of the settings
     * icon, the add FAB and the bottom navigation bar. The isAdded check stops it running on a
     * detached fragment, where requireActivity would throw.
     */
    private fun showHints(isParent: Boolean) {
        if (!isAdded) {
            return
        }
        binding.clToolbar.viewTreeObserver?.run {
            // Measured sizes and screen locations are only valid after layout, so the work waits
            // for the next global layout pass. The listener removes itself first so the overlay is
            // added once.
            addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.clToolbar.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    val navSize = IntArray(2)
                    val navigation: BottomNavigationView? =
                        activity?.findViewById(R.id.bnv_navigation_bar)

                    navigation?.getLocationOnScreen(navSize)

                    // If the activity has no bottom navigation bar, its size falls back to 0, and
                    // its location stays at the array's default of 0,0.
                    val navViewCoordinate = MainHintFragment.ViewCoordinate(
                        navigation?.measuredHeight ?: 0,
                        navigation?.measuredWidth ?: 0,
                        navSize[0],
                        navSize[1])

                    val location0 = IntArray(2)
                    binding.ivSettings.getLocationOnScreen(location0)
                    val callbackViewCoordinate =
                        MainHintFragment.ViewCoordinate(binding.ivSettings.measuredHeight,
                            binding.ivSettings.measuredWidth,
                            location0[0],
                            location0[1])

                    val locationFab = IntArray(2)
                    viewBinding.fabAddMenuMessages.getLocationOnScreen(locationFab)
                    val fabCoordinate = MainHintFragment.ViewCoordinate(
                        viewBinding.fabAddMenuMessages.measuredHeight,
                        viewBinding.fabAddMenuMessages.measuredWidth,
                        locationFab[0],
                        locationFab[1])

                    // The hint is recorded as shown before the overlay is committed.
                    viewModel.setHintShow()

                    requireActivity().supportFragmentManager.commit {
                        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        add(R.id.fl_container,
                            MainHintFragment.newInstance(callbackViewCoordinate,
                                fabCoordinate,
                                navViewCoordinate,
                                isParent),
                            "MainHintFragment")
                    }
                }
            })
        }
    }

    /**
     * A search result reapplies the chosen filter to the current tab. The filter comes back as a
     * SearchFilter ordinal and defaults to NONE when the extra is missing. With no result data,
     * for example after pressing back, nothing changes. The 910 event-editor result always
     * refreshes. Other codes, such as 932, get only the super call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_SEARCH_CODE) {
            if (data != null) {
                viewModel.updateMessagesFilter(
                    viewBinding.tlTabs.selectedTabPosition,
                    data.getIntExtra("EXTRA_MESSAGES_FILTER", SearchFilter.NONE.ordinal)
                )
            }
        } else if (requestCode == 910) {
            viewModel.onRefresh()
        }
    }

    /**
     * Each handler below is a sticky subscriber on the main thread. It removes its event after
     * handling, so the same sticky event is not delivered again to a later subscription.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: ParentTeacherInterviewEvent) {
        // Meeting slots are reloaded only for a non-empty id list. The list, even if null or
        // empty, is still passed on to mark system messages read.
        event.teacherInterviewIds?.let {
            if (it.isNotEmpty()) {
                viewModel.updateMeetingsSlots()
            }
        }
        viewModel.markSystemMessageAsRead(event.teacherInterviewIds)
        SchoolFoxApplication.eventBus.removeStickyEvent(event)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onParentTeacherInterviewEvent(event: ParentTeacherInterviewChangesEvent) {
        viewModel.updateMeetingsSlots()
        SchoolFoxApplication.eventBus.removeStickyEvent(event)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onRefreshMeetingsEvent(event: RefreshMeetingsEvent) {
        viewModel.updateMeetingsSlots()
        SchoolFoxApplication.eventBus.removeStickyEvent(event)
    }

    /**
     * A reloaded message also refreshes meeting slots and the unread badges, because a change to
     * one message can affect both.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReloadMessageEvent(event: ReloadMessageEvent) {
        viewModel.updateMessage(event.messageId)
        viewModel.updateMeetingsSlots()
        viewModel.checkUnreadStatus()
        SchoolFoxApplication.eventBus.removeStickyEvent(event)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReloadInventoryEvent(event: ReloadInventoryEvent) {
        viewModel.checkUnreadStatus()
        SchoolFoxApplication.eventBus.removeStickyEvent(event)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSyncMessageByIdEvent(event: SyncMessageByIdWorker.FinishEvent) {
        viewModel.updateMessage(event.messageId, event.classId, event.pupilId)
        SchoolFoxApplication.eventBus.removeStickyEvent(event)
    }

    /**
     * Unregisters dataObserver from the adapter before teardown. The isInitialized guard covers a
     * fragment destroyed before initAdapter ran.
     */
    override fun onDestroy() {
        if (::messagesAdapter.isInitialized) {
            messagesAdapter.unregisterAdapterDataObserver(dataObserver)
        }
        super.onDestroy()
    }

    companion object {
        const val TAG = "MessagesFragment"

        /**
         * The argument key shared by newInstance and the Koin parameter lookup for the view model;
         * both must use the same key.
         */
        private const val MESSAGE_PARAMS = "messageParams"

        private const val REQUEST_SEARCH_CODE = 111
        const val EMPTY_MESSAGE_ID = "-1"

        /**
         * The params are stored even when null. The view model then receives a null parameter, and
         * there is no push message to open.
         */
        fun newInstance(messagesParams: MessagesParams? = null): Fragment {
            return MessagesFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(MESSAGE_PARAMS, messagesParams)
                }
            }
        }
    }
}
