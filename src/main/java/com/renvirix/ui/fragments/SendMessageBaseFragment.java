/*
 * Sends a composed message in three asynchronous steps: save it locally, sync with the server,
 * then send it to the chosen recipients. signMessage fills in the message fields, checks for
 * recipients and a connection, and starts at the first step not yet finished. Each step's success
 * callback sets a flag and starts the next step, so a later signMessage call resumes where the
 * chain stopped. Every failure callback dismisses the progress dialog, lets onHandleError take
 * over if it returns true, and otherwise shows an error dialog. After a successful send it waits
 * 500 ms, then shows a toast, posts a reload event and opens the main screen.
 */
package com.renvirix.ui.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.renvirix.R;
import com.renvirix.app.SchoolFoxApplication;
import com.renvirix.data.entities.Messages;
import com.renvirix.data.entities.Person;
import com.renvirix.data.entities.SendMessageInfo;
import com.renvirix.data.enums.RecipientType;
import com.renvirix.data.events.ReloadMessageEvent;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.presentation.screen.main.MainActivity;
import com.renvirix.tracking.TrackingEvent;
import com.renvirix.utils.DialogUtils;
import com.renvirix.utils.NetworkUtil;
import com.google.common.util.concurrent.FutureCallback;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public abstract class SendMessageBaseFragment extends BaseMessageFragment {

    public final static int PUPILS_LOADER_ID = 7;
    public final static int TEACHERS_LOADER_ID = 8;
    public final static int TEACHER_LOADER_ID = 9;

    protected String replacedTemplateId;

    /**
     * signMessage compares this list's size with getRecipients() to decide between All and NotAll.
     */
    protected List<? extends Person> recipients = new ArrayList<>();

    protected String messageId;
    protected SendMessageInfo messageInfo;
    protected ProgressDialog progressDialog;
    protected RemoteFacade remoteFacade;

    /**
     * The three flags are set only by the success callbacks and never cleared in this class.
     */
    protected boolean isMessageSaved;
    protected boolean isMessageSync;
    protected boolean isMessageSend;

    @Override
    protected void init() {
        super.init();

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(getString(R.string.send_msg_dialog_title));
        progressDialog.setMessage(getString(R.string.progress_dialog_wait_message));
        // The dialog cannot be cancelled, so it stays up until a callback or the else branch in
        // signMessage dismisses it.
        progressDialog.setCancelable(false);
    }

    private FutureCallback<Messages> saveMessageCallback = new FutureCallback<Messages>() {

        @Override
        public void onSuccess(Messages result) {
            // This id is passed to every send call later in the chain.
            messageId = result.getId();
            isMessageSaved = true;
            pushChanges();
        }

        @Override
        public void onFailure(Throwable t) {
            progressDialog.dismiss();

            // A true result from onHandleError means the error is handled and no dialog is shown.
            if(onHandleError(t)) {
                return;
            }

            String message = t.getMessage();
            showDialog(message);
        }

    };

    protected void saveMessage() {
        persistenceFacade.saveMessage(messageInfo.message,saveMessageCallback);
    }

    private final RemoteFacade.Listener<Void> syncCallback = new RemoteFacade.Listener<Void>() {
        @Override
        public void onSuccess(Void data) {
            isMessageSync = true;
            sendMessageAfterSync();
        }

        @Override
        public void onFailed(Throwable throwable) {
            progressDialog.dismiss();

            if(onHandleError(throwable)) {
                return;
            }

            boolean isInternetAvailable = NetworkUtil.isInternetAvailable(requireContext());
            // The same failure is reported as a server error when online and as a connection
            // problem when offline.
            String errorMessage = isInternetAvailable ? getString(R.string.server_error_message) : getString(R.string.internet_connection_dialog);

            showDialog(errorMessage);
        }
    };

    protected void pushChanges() {
        remoteFacade.syncAllResolvingConflicts(syncCallback);
    }

    protected void sendMessageAfterSync() {
        // An empty file list skips the attachment path.
        if (messageInfo.files.size() > 0) {
            sendMessagesWithFiles(messageId);
        } else {
            sendMessage(messageId);
        }
    }

    private FutureCallback<JsonElement> sendMessageCallback = new FutureCallback<JsonElement>() {
        @Override
        public void onSuccess(JsonElement result) {
            isMessageSend = true;
            onSuccessfulSend();
        }

        @Override
        public void onFailure(Throwable t) {
            progressDialog.dismiss();

            if(onHandleError(t)) {
                return;
            }

            // A null exception message becomes an empty string so the contains checks below can
            // run.
            String message = t.getMessage() == null ? "" : t.getMessage();
            String errorMessage = getString(R.string.server_error_message);

            // The first matching server error wins
            if (message.contains(getString(R.string.error_no_array_pupils_ids)))
                errorMessage = getString(R.string.error_alert_no_array_pupils_ids);
            else if (message.contains(getString(R.string.error_no_array_teachers_ids)))
                errorMessage = getString(R.string.error_alert_no_array_teachers_ids);
            else if (message.contains(getString(R.string.error_get_message)))
                errorMessage = getString(R.string.error_alert_validation_error);
            else if (message.contains(getString(R.string.error_not_found)))
                errorMessage = getString(R.string.error_alert_not_found);

            boolean isInternetAvailable = NetworkUtil.isInternetAvailable(requireContext());
            // Having no connection overrides any server error matched above.
            errorMessage = isInternetAvailable ? errorMessage : getString(R.string.internet_connection_dialog);

            showDialog(errorMessage);
        }
    };

    public List<String> getRecipients() {
        // Returns an empty list here, so signMessage reports that no recipient was chosen unless a
        // subclass overrides this.
        return new ArrayList<>();
    }

    protected void sendMessage(String id) {
        // Only parents pass the current pupil id; a role matching neither case sends nothing.
        switch (settingsFacade.getActiveRole()) {
            case PARENT:
                remoteFacade.sendMessage(id,settingsFacade.getCurrentPupilId(),getRecipients(),sendMessageCallback);
                break;
            case TEACHER:
                remoteFacade.sendMessage(id,getRecipients(),sendMessageCallback);
                break;
        }
    }

    protected void sendMessagesWithFiles(final String messageId) {
        // The attach call is made and the send is issued right after it, with no callback in
        // between.
        remoteFacade.attachFilesToMessage(getActivity(),messageId,messageInfo.files);
        switch (settingsFacade.getActiveRole()) {
            case PARENT:
                remoteFacade.sendMessage(messageId,settingsFacade.getCurrentPupilId(),getRecipients(),sendMessageCallback);
                break;
            case TEACHER:
                remoteFacade.sendMessage(messageId,getRecipients(),sendMessageCallback);
                break;
        }
    }

    protected void signMessage() {
        Messages message = messageInfo.message;
        message.setIsCompletedBySender(false);
        message.setSchoolClassId(settingsFacade.getCurrentClassId());
        // Worked example: if recipients holds 5 people and the returned list has 5 ids, the type
        // is All; with 3 ids it is NotAll.
        List<String> list = getRecipients();
        message.setRecipientsType(list.size() == recipients.size() ? RecipientType.All.toString() :
                RecipientType.NotAll.toString());
        message.setIsActive(true);
        // An empty list stops here and shows the choose-recipient error.
        if (list.size() > 0) {
            if (NetworkUtil.isInternetAvailable(requireContext())) {
                progressDialog.show();

                // The flags pick the first unfinished step. Once all three are set, nothing is
                // sent again and the progress dialog closes at once.
                if (!isMessageSaved) {
                    saveMessage();
                } else if (isMessageSaved && !isMessageSync) {
                    pushChanges();
                } else if (isMessageSaved && isMessageSync && !isMessageSend) {
                    sendMessageAfterSync();
                } else {
                    progressDialog.dismiss();
                }

            } else
                DialogUtils.createAndShowDialog(getActivity(), getString(R.string.internet_connection_dialog),
                        getString(R.string.internet_connection_dialog_title));
        } else {
            DialogUtils.createAndShowDialog(getActivity(),
                    getString(R.string.msg_error_choose_recipient),
                    getString(R.string.msg_error_title));
        }
    }

    private void onSuccessfulSend() {
        // The 500 ms delay runs on the fragment's handler, and the activity check skips the work
        // if the screen is gone or closing by then.
        handler.postDelayed(() -> {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                progressDialog.dismiss();
                trackingClient.trackEvent(TrackingEvent.Action.MESSAGE_SENT);
                Toast.makeText(getActivity(), getActivity().getString(R.string.msg_sent_successfully), Toast.LENGTH_LONG).show();
                // The event is posted as sticky, so a screen that subscribes later still gets it.
                SchoolFoxApplication.getEventBus().postSticky(new ReloadMessageEvent(messageId));

                switch (settingsFacade.getActiveRole()) {
                    case PARENT:
                        startActivity(MainActivity.Companion.newIntent(getActivity()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED));
                        break;
                    case TEACHER:
                        startActivity(MainActivity.Companion.newIntent(getActivity()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED));
                        break;
                }
            }
        }, 500);
    }

    protected void showDialog(String message) {
        // A null or empty message falls back to the generic send error text.
        message = TextUtils.isEmpty(message) ?
                getString(R.string.send_msg_dialog_error) : message;

        DialogUtils.createAndShowDialog(
                getActivity(),
                message,
                getString(R.string.send_msg_dialog_title)
        );
    }
}
