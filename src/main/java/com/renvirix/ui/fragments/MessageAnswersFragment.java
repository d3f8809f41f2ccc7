/*
 * answersInfo and the draft text come from getInstance or setNewInstantMessagesInfo and survive
 * recreation through the saved state. updateUI copies the answers into the list shared with the
 * adapter, shows or hides the answer field according to isInstantMessagesAllowed, restores the
 * draft and then calls markAsRead. Sending goes onSendClick, then saveInstantMessageGroup when no
 * group id is known yet, then saveInstantMessage, whose success appends the result and refreshes
 * the screen. Each failure re-enables the send button and shows a dialog unless onHandleError
 * takes the error. Callbacks may arrive after the view is gone, so each one checks binding first.
 */
package com.renvirix.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvirix.R;
import com.renvirix.app.SchoolFoxApplication;
import com.renvirix.data.entities.AnswersInfo;
import com.renvirix.data.entities.InstantMessageGroups;
import com.renvirix.data.entities.InstantMessages;
import com.renvirix.data.events.ReloadInstanceMessageGroupEvent;
import com.renvirix.data.events.ReloadMessageEvent;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.databinding.FragmentMessageAnswersBinding;
import com.renvirix.ui.activities.MessageDetailsActivity;
import com.renvirix.ui.adapters.InstantMessageListAdapter;
import com.renvirix.utils.DialogUtils;
import com.renvirix.utils.NetworkUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.common.util.concurrent.FutureCallback;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The answers (chat) of one message and pupil: the conversation and a field to answer. A message
 * without a chat group gets one with the first answer. The unsent text is reported to a host that
 * implements OnUpdateLastNonSendMessage.
 */
public class MessageAnswersFragment extends BaseNeedAuthorizationFragment {

    public static final String TAG = MessageAnswersFragment.class.getSimpleName();
    private static final String STATE_ANSWERS_INFO = "answersInfo";
    private static final String STATE_LAST_NON_SEND_MESSAGE = "lastNonSendMessage";

    /**
     * The adapter keeps this exact list, so updateUI refills it in place and never replaces it.
     */
    private final List<InstantMessages> instantMessages = new ArrayList<>();
    private RemoteFacade remoteFacade;
    private FragmentMessageAnswersBinding binding;
    private InstantMessageListAdapter adapter;
    private AnswersInfo answersInfo;
    /**
     * The unsent draft; updated on every edit and written back into the field by updateUI.
     */
    private String lastNonSendMessage;
    /**
     * Not saved in state; without it the tabs are hidden.
     */
    private MessageDetailsActivity.MessageDetailsLayoutListener listener;

    public interface OnUpdateLastNonSendMessage {
        void onLastNonSendMessage(String message);
    }

    /**
     * Without a listener the tabs are hidden in onViewCreated.
     */
    public static MessageAnswersFragment getInstance(AnswersInfo answersInfo, String lastNonSendMessage) {
        return getInstance(answersInfo, lastNonSendMessage, null);
    }

    public static MessageAnswersFragment getInstance(AnswersInfo answersInfo, String lastNonSendMessage,
                                                     MessageDetailsActivity.MessageDetailsLayoutListener listener) {
        MessageAnswersFragment fragment = new MessageAnswersFragment();
        fragment.answersInfo = answersInfo;
        fragment.lastNonSendMessage = lastNonSendMessage;
        fragment.listener = listener;
        return fragment;
    }

    public void setListener(MessageDetailsActivity.MessageDetailsLayoutListener listener) {
        this.listener = listener;
    }

    public void setNewInstantMessagesInfo(AnswersInfo answersInfo, String lastNonSendMessage) {
        this.answersInfo = answersInfo;
        this.lastNonSendMessage = lastNonSendMessage;
        // Before the view exists only the fields change; the updateUI call in onViewCreated shows
        // them later.
        if (binding != null) {
            updateUI();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        remoteFacade = RemoteFacade_.getInstance_(requireContext());
        // Saved values replace whatever getInstance set.
        if (savedInstanceState != null) {
            answersInfo = savedInstanceState.getParcelable(STATE_ANSWERS_INFO);
            lastNonSendMessage = savedInstanceState.getString(STATE_LAST_NON_SEND_MESSAGE);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Reset to null in onDestroyView; async callbacks test it to know whether the view still
        // exists.
        binding = FragmentMessageAnswersBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar belongs to the host activity and must have the id nc_toolbar, or this lookup
        // returns null and the next line throws.
        Toolbar toolbar = requireActivity().findViewById(R.id.nc_toolbar);
        toolbar.setNavigationOnClickListener(v -> {
            // getActivity() is null once the fragment is detached, so the click then does nothing.
            Activity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        });

        // Tab 0 is the message and tab 1 the answers.
        binding.tlTabs.addTab(binding.tlTabs.newTab().setText(R.string.message));
        binding.tlTabs.addTab(binding.tlTabs.newTab().setText(R.string.answers));
        if (listener == null) {
            binding.tlTabs.setVisibility(View.GONE);
        } else {
            // Selected before the listener is added, so this selection asks for no layout change.
            binding.tlTabs.selectTab(binding.tlTabs.getTabAt(1));
            binding.tlTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Tapping the other tab passes this fragment to the listener, which decides
                    // the layout change.
                    listener.onLayoutChangeRequest(MessageAnswersFragment.this);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }

        // Must exist before updateUI, which calls notifyDataSetChanged on it.
        adapter = new InstantMessageListAdapter(requireContext(), instantMessages);
        binding.conversationRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.conversationRecyclerView.setAdapter(adapter);
        binding.btnAnswerSend.setText(R.string.send);
        binding.btnAnswerSend.setOnClickListener(v -> onSendClick());
        // Runs before the watcher is added, so a draft restored with setText is not reported
        // straight back to the host.
        updateUI();
        binding.answerText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit, including the clear after a successful send, which sets the
                // draft to "".
                lastNonSendMessage = s.toString();
                // A host without the interface is not told; the draft is still kept in this
                // fragment.
                if (getActivity() instanceof OnUpdateLastNonSendMessage) {
                    ((OnUpdateLastNonSendMessage) getActivity()).onLastNonSendMessage(lastNonSendMessage);
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // AnswersInfo is saved as a Parcelable; the listener is not saved.
        outState.putParcelable(STATE_ANSWERS_INFO, answersInfo);
        outState.putString(STATE_LAST_NON_SEND_MESSAGE, lastNonSendMessage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed views be released and signals the callbacks to
        // skip UI work.
        binding = null;
    }

    private void updateUI() {
        instantMessages.clear();
        // A null list counts as no answers and shows the empty layout.
        if (answersInfo.getInstantMessages() != null) {
            instantMessages.addAll(answersInfo.getInstantMessages());
        }
        adapter.notifyDataSetChanged();
        if (!instantMessages.isEmpty()) {
            // For example, 5 answers scroll to position 4, the newest.
            binding.conversationRecyclerView.scrollToPosition(instantMessages.size() - 1);
        }
        binding.emptyAnswersLayout.setVisibility(instantMessages.isEmpty() ? View.VISIBLE : View.GONE);

        // When answers are not allowed, the field and the send button are hidden and the disabled
        // notice is shown.
        boolean allowed = answersInfo.isInstantMessagesAllowed();
        binding.disabledAnswersLayout.setVisibility(allowed ? View.GONE : View.VISIBLE);
        binding.clAnswer.setVisibility(allowed ? View.VISIBLE : View.GONE);
        binding.answerText.setVisibility(allowed ? View.VISIBLE : View.GONE);
        binding.btnAnswerSend.setVisibility(allowed ? View.VISIBLE : View.GONE);
        // setText runs only when the draft differs from the field, so an unchanged field keeps its
        // cursor; a null draft leaves the field as it is.
        if (lastNonSendMessage != null && !lastNonSendMessage.equals(binding.answerText.getText().toString())) {
            binding.answerText.setText(lastNonSendMessage);
        }
        // Runs on every refresh; markAsRead itself returns early when nothing is unread.
        markAsRead();
    }

    /**
     * The answers shown are read: the group loses its unread mark here, in the group list and in
     * the message list.
     */
    private void markAsRead() {
        // Without a group id there is nothing to mark; the unread flag can sit on answersInfo or
        // on the loaded group.
        final String groupId = answersInfo.getLastLoadedGroupId();
        InstantMessageGroups group = answersInfo.getLastLoadedGroup();
        if (groupId == null || !(answersInfo.isHasUnreadInstantMessages() || group != null && group.isHasUnread())) {
            return;
        }
        // Flags are cleared before the request, so later refreshes do not send it again.
        answersInfo.setHasUnreadInstantMessages(false);
        if (group != null) {
            group.setHasUnread(false);
        }
        // Read now so the callback uses the id of the message that was marked.
        final String messageId = answersInfo.getMessageId();
        remoteFacade.markInstantMessagesAsRead(groupId, new FutureCallback<JsonElement>() {
            @Override
            public void onSuccess(JsonElement result) {
                // Tells other screens to reload this group and this message.
                SchoolFoxApplication.getEventBus().postSticky(new ReloadInstanceMessageGroupEvent(groupId));
                SchoolFoxApplication.getEventBus().postSticky(new ReloadMessageEvent(messageId));
            }

            @Override
            public void onFailure(@NonNull Throwable t) {
            }
        });
    }

    private void onSendClick() {
        // Trimmed first, so an answer of only spaces sends nothing.
        String content = binding.answerText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Disabled until the save finishes or fails, which stops a second send of the same text.
        binding.btnAnswerSend.setEnabled(false);
        if (answersInfo.getLastLoadedGroupId() != null) {
            saveInstantMessage(answersInfo.getLastLoadedGroupId(), content);
            return;
        }
        // The first answer opens the chat group of this message and pupil.
        JsonObject group = new JsonObject();
        // Only these three fields are filled when Gson turns the object into an
        // InstantMessageGroups.
        group.addProperty("messageId", answersInfo.getMessageId());
        group.addProperty("schoolClassId", answersInfo.getSchoolClassId());
        group.addProperty("pupilId", answersInfo.getPupilId());
        remoteFacade.saveInstantMessageGroup(new Gson().fromJson(group, InstantMessageGroups.class),
                new FutureCallback<InstantMessageGroups>() {
                    @Override
                    public void onSuccess(InstantMessageGroups result) {
                        // Stored so the next send and markAsRead use this group without creating
                        // another one.
                        answersInfo.setLastLoadedGroupId(result.getId());
                        answersInfo.setLastLoadedGroup(result);
                        saveInstantMessage(result.getId(), content);
                    }

                    @Override
                    public void onFailure(@NonNull Throwable t) {
                        onSendFailed(t);
                    }
                });
    }

    private void saveInstantMessage(String groupId, String content) {
        JsonObject message = new JsonObject();
        message.addProperty("messageId", answersInfo.getMessageId());
        message.addProperty("instantMessageGroupId", groupId);
        message.addProperty("schoolClassId", answersInfo.getSchoolClassId());
        message.addProperty("pupilId", answersInfo.getPupilId());
        message.addProperty("content", content);
        remoteFacade.saveInstantMessage(new Gson().fromJson(message, InstantMessages.class),
                new FutureCallback<InstantMessages>() {
                    @Override
                    public void onSuccess(InstantMessages result) {
                        // Works on a copy with the new answer added: for example, 3 stored answers
                        // become 4, and the new list replaces the old one.
                        List<InstantMessages> messages = answersInfo.getInstantMessages() == null
                                ? new ArrayList<>() : new ArrayList<>(answersInfo.getInstantMessages());
                        messages.add(result);
                        answersInfo.setInstantMessages(messages);
                        // With the view gone the answer is still recorded in answersInfo and shows
                        // when the view is rebuilt.
                        if (binding == null) {
                            return;
                        }
                        binding.btnAnswerSend.setEnabled(true);
                        // Clearing the field also runs the text watcher, which reports an empty
                        // draft.
                        binding.answerText.setText("");
                        updateUI();
                    }

                    @Override
                    public void onFailure(@NonNull Throwable t) {
                        onSendFailed(t);
                    }
                });
    }

    private void onSendFailed(Throwable t) {
        // The button can only be re-enabled while the view exists.
        if (binding != null) {
            binding.btnAnswerSend.setEnabled(true);
        }
        // When onHandleError returns true, no dialog is shown.
        if (onHandleError(t)) {
            return;
        }
        // The dialog says server error when the device is online and connection problem when it is
        // offline.
        DialogUtils.createAndShowDialog(getActivity(),
                getString(NetworkUtil.isInternetAvailable(requireContext()) ? R.string.server_error_message : R.string.internet_connection_dialog),
                getString(R.string.send_msg_dialog_title));
    }
}
