/*
 * Shows the answer chat groups of one message in a list, under a two-tab bar whose first tab asks
 * the host listener to switch layouts. Tapping a row, or a groupId passed to getInstance, starts
 * the chat activity for that group. The shared answersInfo feeds the list, the tab count and the
 * reply menu, and is refreshed in three ways: on resume through a loader, from an event that
 * clears a group's unread flag, and after the creator confirms enabling or disabling replies by a
 * remote call. The reply toggle then posts a sticky reload event and restarts a loader whose
 * result rebuilds the UI.
 */
package com.renvirix.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvirix.R;
import com.renvirix.app.SchoolFoxApplication;
import com.renvirix.data.entities.AnswersInfo;
import com.renvirix.data.entities.InstantMessageGroups;
import com.renvirix.data.entities.Messages;
import com.renvirix.data.entities.MessagesInfo;
import com.renvirix.data.entities.Users;
import com.renvirix.data.enums.RoleType;
import com.renvirix.data.events.ReloadInstanceMessageGroupEvent;
import com.renvirix.data.events.ReloadMessageEvent;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.loaders.MessageDetailsLoader;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.ui.activities.InstantMessageChatActivity_;
import com.renvirix.ui.activities.MessageDetailsActivity;
import com.renvirix.ui.adapters.InstantMessageGroupListAdapter;
import com.renvirix.utils.DialogUtils;
import com.renvirix.utils.NetworkUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.common.util.concurrent.FutureCallback;
import com.google.gson.JsonElement;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The AndroidAnnotations subclass MessageAnswersChatsFragment_ injects the views, the beans and
 * the two saved fields, so instances come from getInstance or its builder rather than from a plain
 * new.
 */
@EFragment (R.layout.fragment_instant_message_groups)
public class MessageAnswersChatsFragment extends BaseNeedAuthorizationFragment implements InstantMessageGroupListAdapter.ItemMessageGroupClickListener {

    public static final String TAG = "MessageAnswersChatsFragment";

    @ViewById (R.id.answers_chats_recyclerview)
    protected RecyclerView answersChatsRecyclerView;

    @ViewById (R.id.info_text_view)
    protected AppCompatTextView infoTextView;

    @ViewById(R.id.tl_tabs)
    protected TabLayout tlTabs;

    // Saved and restored under the key "answersInfo"; most methods here dereference it without a
    // null check, so it must be set before the view is created.
    @InstanceState
    protected AnswersInfo answersInfo;

    // Id of a chat group to open automatically; it stays set until a group with that id is found
    // in answersInfo.
    @InstanceState
    protected String groupId;

    @Bean
    protected RemoteFacade remoteFacade;

    @Bean
    protected SettingsFacade settingsFacade;

    // Not part of the saved state, so it is null in a fragment the system recreated.
    private MessageDetailsActivity.MessageDetailsLayoutListener listener;

    // Sets fields directly instead of arguments: answersInfo and groupId survive recreation
    // through the saved bundle, the listener does not.
    public static MessageAnswersChatsFragment getInstance(AnswersInfo answersInfo, String groupId, MessageDetailsActivity.MessageDetailsLayoutListener listener) {
        MessageAnswersChatsFragment fragment = MessageAnswersChatsFragment_.builder().build();
        fragment.answersInfo = answersInfo;
        fragment.groupId = groupId;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu and onPrepareOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
    }

    // The new data is stored even when detached, though updateUI then returns without touching
    // views.
    public void setNewInstantMessageGroupsInfo(AnswersInfo answersInfo) {
        this.answersInfo = answersInfo;
        updateUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() == null) {
            return;
        }
        // Uses the activity's LoaderManager with id 0, the same id updateMessageCallback restarts;
        // restartLoader replaces whatever loader held that id, so the latest restart decides which
        // callback receives results.
        LoaderManager.getInstance(getActivity()).restartLoader(0, null, getMessageCallback);
    }

    @AfterViews
    protected void init() {
        if (getActivity() == null) {
            return;
        }
        final Toolbar toolbar = getActivity().findViewById(R.id.nc_toolbar);
        // The host activity's toolbar acts as a back button for this fragment.
        toolbar.setNavigationOnClickListener(view -> {
            Activity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        });

        tlTabs.addTab(tlTabs.newTab().setText(R.string.message));
        tlTabs.addTab(tlTabs.newTab().setText(R.string.answers));
        // Tab 1 is selected before the listener is added below, so this initial selection notifies
        // no one.
        tlTabs.selectTab(tlTabs.getTabAt(1));

        // Inside the anonymous listener, this would mean the listener, so the fragment is captured
        // here.
        MessageAnswersChatsFragment self = this;
        tlTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 1 is already selected, so this fires only when tab 0 is picked; reselecting
                // does nothing, and so does a fragment the system restored without a listener.
                if (listener != null) {
                    listener.onLayoutChangeRequest(self);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });

        // Rebuilds the list adapter and tab label from the current answersInfo before the
        // automatic chat opening reads it.
        updateUI();
        // Runs on every view creation. groupId is cleared once its chat opens, so a recreated view
        // does not open it again.
        openChatGroupIfNeeded();
    }

    @Override
    public void onClickMessageGroup(int index) {
        // The index is a position in the same list instance handed to the adapter in updateUI.
        InstantMessageGroups instantMessageGroups = answersInfo.getInstantMessageGroups().get(index);
        openChatGroup(instantMessageGroups);
    }

    // As a sticky main-thread subscriber it also gets the last such event posted before
    // subscribing. Only the first group with a matching id loses its unread flag; the list is
    // redrawn even when no group matches.
    @Subscribe (sticky = true, threadMode = ThreadMode.MAIN)
    public void onReloadInstanceMessageGroup(ReloadInstanceMessageGroupEvent reloadInstanceMessageGroupEvent) {
        InstantMessageGroupListAdapter messageGroupsListAdapter = (InstantMessageGroupListAdapter) answersChatsRecyclerView.getAdapter();
        for (int i = 0; i < messageGroupsListAdapter.getItemCount(); i++) {
            InstantMessageGroups instantMessageGroups = messageGroupsListAdapter.getGroups().get(i);
            if (instantMessageGroups.getId().equals(reloadInstanceMessageGroupEvent.getGroupId())) {
                instantMessageGroups.setHasUnread(false);
                break;
            }
        }
        messageGroupsListAdapter.notifyDataSetChanged();
        // Without removal the same sticky event would be delivered again on the next subscription.
        SchoolFoxApplication.getEventBus().removeStickyEvent(reloadInstanceMessageGroupEvent);
    }

    private void openChatGroup(InstantMessageGroups instantMessageGroups) {
        // Looks up an unsent draft by group id, falling back to the key "-1". Example: with drafts
        // {"-1": "hi"} and group "g7" absent, the chat gets "hi"; if neither key exists it gets
        // null.
        String lastNonSendMessage = (answersInfo.getLastNonSendMessages().get(instantMessageGroups.getId()) != null)
                ? answersInfo.getLastNonSendMessages().get(instantMessageGroups.getId()) : answersInfo.getLastNonSendMessages().get("-1");

        // The chat activity is started with request code 235 and receives the group and reply
        // settings as extras.
        InstantMessageChatActivity_.intent(getContext())
                .instantMessageGroupId(instantMessageGroups.getId())
                .instantMessageGroup(instantMessageGroups)
                .instantMessagesAllowed(answersInfo.isInstantMessagesAllowed())
                .messageId(instantMessageGroups.getMessageId())
                .pupilId(instantMessageGroups.getPupilId())
                .schoolClassId(instantMessageGroups.getSchoolClassId())
                .pupilFullName(instantMessageGroups.getPupilFullName())
                .hasUnreadInstantMessages(instantMessageGroups.isHasUnread())
                .lastNonSendMessage(lastNonSendMessage)
                .startForResult(235);
    }

    // Only a group present in answersInfo is opened; if none matches, groupId is kept and checked
    // again on the next view creation.
    private void openChatGroupIfNeeded() {
        if (TextUtils.isEmpty(groupId)) {
            return;
        }

        InstantMessageGroups instantMessageGroup = null;
        for (InstantMessageGroups igm : answersInfo.getInstantMessageGroups()) {
            if (igm.getId().equals(groupId)) {
                instantMessageGroup = igm;
                break;
            }
        }

        if (instantMessageGroup == null) {
            return;
        }
        groupId = null;
        openChatGroup(instantMessageGroup);
    }

    // Runs on the main thread through the subclass override; a null or empty message falls back to
    // the generic send-error text.
    @UiThread
    protected void showDialog(final String message) {
        DialogUtils.createAndShowDialog(getActivity(), TextUtils.isEmpty(message) ? getString(R.string.send_msg_dialog_error) : message, getString(R.string.send_msg_dialog_title));
    }

    private void updateUI() {
        if (getActivity() == null) {
            return;
        }

        // Forces onPrepareOptionsMenu to run again, so the enable and disable items follow the
        // current allowed flag.
        requireActivity().invalidateOptionsMenu();

        answersChatsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new adapter is built on every call, so row state such as cleared unread flags comes
        // from the objects in answersInfo.
        answersChatsRecyclerView.setAdapter(new InstantMessageGroupListAdapter(answersInfo.getInstantMessageGroups(), this));

        // The count fills the answers_with_count string on the second tab, for example 3 answers
        // gives that text formatted with 3.
        tlTabs.getTabAt(1).setText(getString(R.string.answers_with_count, answersInfo.getInstantMessagesCount()));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_message_replies, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both reply items go through setRepliesEnabled and count as handled; other items go to
        // the superclass.
        switch (item.getItemId()) {
            case R.id.action_activate_replies:
                setRepliesEnabled(true);
                return true;
            case R.id.action_deactivate_replies:
                setRepliesEnabled(false);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        // persistenceFacade comes from the base class and is injected by the subclass. The user
        // counts as creator only if the message's creator id equals the user's id and its actor
        // type, lowercased, maps to the active role.
        Messages message = persistenceFacade.getMessagesById(answersInfo.getMessageId());
        Users user = settingsFacade.getUser();

        boolean isCreator = message.getCreatedBy().equals(user.getId())
                && RoleType.get(message.getCreatedAsActorType().toLowerCase()) == settingsFacade.getActiveRole();
        MenuItem actionEnable = menu.findItem(R.id.action_activate_replies);
        // For a creator who is not a parent, exactly one item shows: enable when replies are off,
        // disable when they are on; otherwise both are hidden.
        actionEnable.setVisible(!answersInfo.isInstantMessagesAllowed() && isCreator && !settingsFacade.isParent());

        MenuItem actionDisable = menu.findItem(R.id.action_deactivate_replies);
        actionDisable.setVisible(answersInfo.isInstantMessagesAllowed() && isCreator && !settingsFacade.isParent());

        super.onPrepareOptionsMenu(menu);
    }

    // Repeats the creator check here instead of trusting the menu state, and returns silently for
    // a parent role.
    private void setRepliesEnabled(boolean enable) {
        Users user = settingsFacade.getUser();
        Messages message = persistenceFacade.getMessagesById(answersInfo.getMessageId());
        boolean isCreator = message.getCreatedBy().equals(user.getId())
                && RoleType.get(message.getCreatedAsActorType().toLowerCase()) == settingsFacade.getActiveRole();
        if (!isCreator || settingsFacade.getActiveRole() == RoleType.PARENT) {
            return;
        }
        DialogUtils.createAndShowDialog(getActivity(), "", getString(enable ? R.string.enabling_answers : R.string.disabling_answers),
                enable ? R.string.enable : R.string.disable, R.string.cancel, new DialogUtils.YesNoListener() {
            @Override
            public boolean onPositiveButtonClick() {
                // Stored in a field because the shared callback has no parameter for it; the
                // callback reads whatever value was stored last.
                requestedRepliesEnabled = enable;
                remoteFacade.enableInstantMessages(answersInfo.getMessageId(), enable, enableInstantMessageAnswersCallback);
                return true;
            }

            @Override
            public boolean onNegativeButtonClick() {
                return true;
            }
        });
    }

    private boolean requestedRepliesEnabled;
    // On success the local flag and the sticky ReloadMessageEvent are updated even when detached,
    // so other listeners still reload; only the loader restart needs an activity.
    FutureCallback<JsonElement> enableInstantMessageAnswersCallback = new FutureCallback<JsonElement>() {
        @Override
        public void onSuccess(JsonElement result) {
            answersInfo.setInstantMessagesAllowed(requestedRepliesEnabled);
            SchoolFoxApplication.getEventBus().postSticky(new ReloadMessageEvent(answersInfo.getMessageId()));
            if (getActivity() == null) {
                return;
            }
            LoaderManager.getInstance(getActivity()).restartLoader(0, null, updateMessageCallback);

        }

        @Override
        public void onFailure(Throwable t) {
            // The base class may handle the error itself and return true; otherwise the dialog
            // says server error when the internet is reachable and connectivity problem when it is
            // not.
            if (onHandleError(t)) {
                return;
            }

            showDialog(getString(NetworkUtil.isInternetAvailable(requireContext()) ? R.string.server_error_message : R.string.internet_connection_dialog));
        }
    };

    // Loads the message details with the flag true after a reply toggle; a null result leaves the
    // UI unchanged.
    LoaderManager.LoaderCallbacks<MessagesInfo> updateMessageCallback = new LoaderManager.LoaderCallbacks<MessagesInfo>() {

        @NonNull
        @Override
        public Loader<MessagesInfo> onCreateLoader(int id, @Nullable Bundle bundle) {
            return new MessageDetailsLoader(getActivity(), answersInfo.getMessageId(), true);
        }

        @Override
        public void onLoadFinished(@NonNull Loader<MessagesInfo> loader, MessagesInfo messagesInfo) {
            if (messagesInfo != null) {
                answersInfo.setInstantMessagesAllowed(messagesInfo.getMessage().isInstantMessagesAllowed());
                updateUI();
            }
        }

        @Override
        public void onLoaderReset(@NonNull Loader<MessagesInfo> loader) {}
    };

    // Same handling as updateMessageCallback but builds the loader with false; started from
    // onResume.
    LoaderManager.LoaderCallbacks<MessagesInfo> getMessageCallback = new LoaderManager.LoaderCallbacks<MessagesInfo>() {

        @NonNull
        @Override
        public Loader<MessagesInfo> onCreateLoader(int id, @Nullable Bundle bundle) {
            return new MessageDetailsLoader(getActivity(), answersInfo.getMessageId(), false);
        }

        @Override
        public void onLoadFinished(@NonNull Loader<MessagesInfo> loader, MessagesInfo messagesInfo) {
            if (messagesInfo != null) {
                answersInfo.setInstantMessagesAllowed(messagesInfo.getMessage().isInstantMessagesAllowed());
                updateUI();
            }
        }

        @Override
        public void onLoaderReset(@NonNull Loader<MessagesInfo> loader) {}
    };

}
