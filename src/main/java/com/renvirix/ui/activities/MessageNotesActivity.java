/*
 * Lets the owner of a message append a dated note and change its answer, signature and privacy
 * options, then send the updated message to the server. init reads the message's template and the
 * current user's role to decide which option groups are shown and how they start out. The toolbar
 * action asks for confirmation, and addNotesToMessage then writes the checkbox values and the
 * extended change list into the shared sendMessageInfo.message. updateMessage sends the file list
 * and the message, and the callback either closes the screen with RESULT_OK or shows an error
 * dialog.
 */
package com.renvirix.ui.activities;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.renvirix.R;
import com.renvirix.data.MessageChange;
import com.renvirix.data.entities.Messages;
import com.renvirix.data.entities.SendMessageInfo;
import com.renvirix.data.enums.MessageTemplate;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.utils.DateTimeUtils;
import com.renvirix.utils.DialogUtils;
import com.google.common.util.concurrent.FutureCallback;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity
public class MessageNotesActivity extends ToolbarActivity {

    /**
     * Holds the message being edited; addNotesToMessage changes that message object in place
     * before it is sent, so the caller's instance is modified as well.
     */
    @Extra
    protected SendMessageInfo sendMessageInfo;
    @Bean
    protected PersistenceFacade persistenceFacade;
    @Bean
    protected RemoteFacade remoteFacade;
    @Bean
    protected SettingsFacade settingsFacade;
    @ViewById
    EditText notes;
    @ViewById
    CheckBox cbAnswersAllowed;
    @ViewById
    CheckBox cbSignatureAllowed;
    @ViewById
    Group gpAnswers;
    @ViewById
    Group gpSignature;
    @ViewById
    Group gpPrivateMode;
    @ViewById
    CheckBox cbPrivateMode;

    @AfterViews
    void init() {
        Messages message = sendMessageInfo.message;

        // The listeners are registered before the setChecked calls below, so an initial
        // check-state change already applies the bold or normal typeface.
        cbAnswersAllowed.setOnCheckedChangeListener((buttonView, isChecked) ->
                cbAnswersAllowed.setTypeface(null, cbAnswersAllowed.isChecked() ? Typeface.BOLD : Typeface.NORMAL));
        cbSignatureAllowed.setOnCheckedChangeListener((buttonView, isChecked) ->
                cbSignatureAllowed.setTypeface(null, cbSignatureAllowed.isChecked() ? Typeface.BOLD : Typeface.NORMAL));
        cbPrivateMode.setOnCheckedChangeListener((buttonView, isChecked) ->
                cbPrivateMode.setTypeface(null, cbPrivateMode.isChecked() ? Typeface.BOLD : Typeface.NORMAL));

        Drawable drawableUser = ContextCompat.getDrawable(this, R.drawable.ic_user_new);
        cbPrivateMode.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableUser, null);

        // Event and survey messages hide both the answers and the signature groups; gpPrivateMode
        // is left as the layout defines it in this branch.
        MessageTemplate template = MessageTemplate.getMessageTemplateByName(this, message.getMessageType());
        if ((template == MessageTemplate.EVENT) || (template == MessageTemplate.SURVEY)) {
            gpAnswers.setVisibility(View.GONE);
            gpSignature.setVisibility(View.GONE);
        } else {
            boolean isParent = settingsFacade.isParent();
            boolean isOwned = message.isOwned();

            Drawable drawableSignature = ContextCompat.getDrawable(this, R.drawable.ic_signature);
            cbSignatureAllowed.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableSignature, null);

            Drawable drawableAnswers = ContextCompat.getDrawable(this, R.drawable.ic_message_square);
            cbAnswersAllowed.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableAnswers, null);
            cbAnswersAllowed.setChecked(template == MessageTemplate.UNDEFINED);
            if (template == MessageTemplate.EMERGENCY) {
                gpAnswers.setVisibility(View.GONE);
            } else {
                cbAnswersAllowed.setChecked(message.isInstantMessagesAllowed());
                // Each option group is visible only to a non-parent user who owns the message.
                gpAnswers.setVisibility(!isParent && isOwned ? View.VISIBLE : View.GONE);
            }
            cbSignatureAllowed.setChecked(message.isSignatureRequired());
            // Signature is offered only for UNDEFINED or EMERGENCY templates, and then only under
            // the same non-parent owner condition.
            gpSignature.setVisibility(((template == MessageTemplate.UNDEFINED) || (template == MessageTemplate.EMERGENCY)) && !isParent && isOwned ? View.VISIBLE : View.GONE);
            gpPrivateMode.setVisibility(!isParent && isOwned ? View.VISIBLE : View.GONE);
        }

        // Set for every template, even when its group is hidden, so addNotesToMessage writes the
        // existing privacy value back unchanged unless the user toggles it.
        cbPrivateMode.setChecked(message.isPrivate());
    }

    @Override
    protected void onToolbarCreated(ActionBar actionBar) {
        super.onToolbarCreated(actionBar);
        actionBar.setTitle(R.string.msg_edit_notes);
        Toolbar toolbar = findViewById(R.id.nc_toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    @OptionsItem
    protected void notifyRecipientsBtnClicked() {
        // An empty note stops the update with an information dialog; TextUtils.isEmpty checks only
        // the length, so a note made only of spaces passes.
        if (TextUtils.isEmpty(notes.getText())) {
            DialogUtils.createAndShowDialog(this, getString(R.string.msg_edit_notes_empty), getString(R.string.msg_edit_notes));
        } else {
            DialogUtils.createAndShowDialog(this, getString(R.string.msg_update_message), getString(R.string.msg_edit_notify_recipients_alert), new DialogUtils.YesNoListener() {
                @Override
                public boolean onPositiveButtonClick() {
                    // Only the positive button starts the update; the negative one just closes the
                    // dialog.
                    addNotesToMessage();
                    return true;
                }

                @Override
                public boolean onNegativeButtonClick() {
                    return true;
                }
            });
        }
    }

    private void addNotesToMessage() {
        // Update message
        Messages message = sendMessageInfo.message;
        message.setInstantMessagesAllowed(cbAnswersAllowed.isChecked());
        message.setSignatureRequired(cbSignatureAllowed.isChecked());
        message.setPrivate(cbPrivateMode.isChecked());

        // Update changes
        MessageChange[] array = message.getChanges();
        // A message with no history has null changes. Copying into an ArrayList is needed because
        // the list from Arrays.asList is fixed-size, and add would throw on it.
        List<MessageChange> changes = array == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(array));

        MessageChange messageChange = new MessageChange();

        // Each save appends exactly one entry, stamped with the current time and the full note
        // text, after all earlier entries.
        messageChange.date = DateTimeUtils.getMessageChangesFormatted(new Date());
        messageChange.text = notes.getText().toString();
        changes.add(messageChange);

        try {
            // The whole list, old entries plus the new one, is rewritten under the "Changes" key
            // with Date and Text fields; other keys in the returned properties object are left as
            // they are.
            JSONArray changesAsJSON = new JSONArray();
            for (MessageChange change : changes) {
                JSONObject temp = new JSONObject();
                temp.put("Date", change.date);
                temp.put("Text", change.text);
                changesAsJSON.put(temp);
            }

            JSONObject messageProperties = message.getMessagePropertiesAsJSON();
            messageProperties.put("Changes", changesAsJSON);
            message.setMessageProperties(messageProperties.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Hidden again in finishUpdate on success or in onFailure.
        DialogUtils.showProgressDialog(getSupportFragmentManager());

        // Send message
        updateMessage();
    }

    /**
     * RESULT_OK tells the starting screen that the message was updated.
     */
    protected void finishUpdate() {
        DialogUtils.hideProgressDialog(getSupportFragmentManager());
        setResult(Activity.RESULT_OK);
        finish();
    }

    protected void updateMessage() {
        // The file-list update is started first and its result is not awaited; only
        // updateMessage's callback decides success or failure.
        remoteFacade.updateFilesList(this, sendMessageInfo.message.getId(), sendMessageInfo.files);
        remoteFacade.updateMessage(sendMessageInfo.message, callback);
    }

    private final FutureCallback<JsonElement> callback = new FutureCallback<JsonElement>() {
        @Override
        public void onSuccess(JsonElement result) {
            finishUpdate();
        }

        @Override
        public void onFailure(Throwable t) {
            DialogUtils.hideProgressDialog(getSupportFragmentManager());
            // The base class's onHandleError gets the first chance; when it returns true, no
            // dialog is shown here.
            if (!onHandleError(t)) {
                // A null exception message becomes empty, so every contains check fails and the
                // generic server error is shown.
                String message = t.getMessage() != null ? t.getMessage() : "";

                String errorMessage;
                // The error text is checked against the resource strings in this order, and the
                // first match wins; text containing both the bad-request and not-found strings
                // shows the validation-failed alert.
                if (message.contains(getString(R.string.error_bad_request))) {
                    errorMessage = getString(R.string.error_alert_message_validation_failed);
                } else if (message.contains(getString(R.string.error_not_found))) {
                    errorMessage = getString(R.string.error_alert_not_found);
                } else if (message.contains(getString(R.string.error_message_update))) {
                    errorMessage = getString(R.string.error_alert_validation_error);
                } else {
                    errorMessage = getString(R.string.server_error_message);
                }

                DialogUtils.createAndShowDialog(MessageNotesActivity.this, errorMessage, getString(R.string.msg_update_message));
            }
        }
    };
}
