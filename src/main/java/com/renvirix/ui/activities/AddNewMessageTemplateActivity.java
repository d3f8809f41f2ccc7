/*
 * Creates a message template from a topic and body the user types, saves it locally and then syncs
 * with the server before closing with RESULT_OK. Saving starts from the toolbar save action, and
 * an empty field stops it with an error dialog. If the store already holds matching templates, the
 * user may choose to replace one, which removes it before the new save. A progress dialog covers
 * the save and sync and is hidden by whichever callback ends the chain: save failure, sync success
 * or sync failure.
 */
package com.renvirix.ui.activities;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.renvirix.R;
import com.renvirix.data.entities.MessageTemplates;
import com.renvirix.data.entities.Users;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.utils.DialogUtils;
import com.google.common.util.concurrent.FutureCallback;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.Date;
import java.util.List;

@EActivity
public class AddNewMessageTemplateActivity extends ToolbarActivity  {

    @ViewById
    protected EditText etTopic;
    @ViewById
    protected EditText etMessage;

    @Bean
    protected RemoteFacade remoteFacade;
    @Bean
    protected PersistenceFacade persistenceFacade;
    @Bean
    protected SettingsFacade settingsFacade;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu supplies the save action handled below.
        getMenuInflater().inflate(R.menu.menu_add_new_message_template, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            saveMessageTemplate();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onToolbarCreated(ActionBar actionBar) {
        Toolbar toolbar = findViewById(R.id.nc_toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        // Shows a close icon in place of the back arrow; tapping it goes back without saving.
        actionBar.setHomeAsUpIndicator(R.drawable.ic_close_new);
        actionBar.setTitle(R.string.new_template);
    }


    private void saveMessageTemplate(){
        // The topic is checked before the body, so with both empty only the topic error shows.
        if (TextUtils.isEmpty(etTopic.getText())) {
            DialogUtils.createAndShowDialog(
                    this,
                    getString(R.string.msg_error_message_topic),
                    getString(R.string.new_template)
            );

            return;
        }
        if (TextUtils.isEmpty(etMessage.getText())) {
            DialogUtils.createAndShowDialog(
                    this,
                    getString(R.string.msg_error_message_content),
                    getString(R.string.new_template)
            );

            return;
        }

        final Users currentUser = settingsFacade.getUser();
        final MessageTemplates messageTemplate = new MessageTemplates();

        messageTemplate.setContent(etMessage.getText().toString());
        messageTemplate.setTopic(etTopic.getText().toString());
        messageTemplate.setCreatedAt(new Date());
        messageTemplate.setUpdatedAt(new Date());
        // Creator and updater are both the current user's id; a user has to be stored in settings,
        // since a null user would throw here.
        messageTemplate.setCreatedBy(currentUser.getId());
        messageTemplate.setUpdatedBy(currentUser.getId());
        messageTemplate.setActive(true);

        // Looks up stored templates that the persistence layer treats as duplicates of this one,
        // before anything is written.
        final List<MessageTemplates> duplicateMessageTemplates = persistenceFacade.findDuplicatesForMessageTemplate(messageTemplate);

        if (!duplicateMessageTemplates.isEmpty()) {
            DialogUtils.createAndShowDialog(this,
                    getString(R.string.new_template),
                    getString(R.string.replace_message_template),
                    R.string.replace,
                    R.string.cancel,
                    new DialogUtils.YesNoListener() {
                        @Override
                        public boolean onPositiveButtonClick() {
                            DialogUtils.showProgressDialog(getSupportFragmentManager());

                            // Removes only the first duplicate found, then saves the new template;
                            // cancelling leaves both the store and the form unchanged.
                            persistenceFacade.removeMessageTemplate(duplicateMessageTemplates.get(0).getId());
                            persistenceFacade.saveMessageTemplate(messageTemplate, saveMessageTemplateCallback);

                            return true;
                        }

                        @Override
                        public boolean onNegativeButtonClick() {
                            return true;
                        }
                    });
        } else {
            DialogUtils.showProgressDialog(getSupportFragmentManager());

            persistenceFacade.saveMessageTemplate(messageTemplate, saveMessageTemplateCallback);
        }
    }

    /**
     * First step of the chain: a successful local save starts a full sync that resolves conflicts,
     * with the progress dialog still showing.
     */
    private final FutureCallback<MessageTemplates> saveMessageTemplateCallback = new FutureCallback<MessageTemplates>() {
        @Override
        public void onSuccess(MessageTemplates result) {
            remoteFacade.syncAllResolvingConflicts(syncCallback);
        }

        @Override
        public void onFailure(Throwable t) {
            DialogUtils.hideProgressDialog(getSupportFragmentManager());
            // When the shared error handler reports that it dealt with the failure, the generic
            // server error dialog is skipped.
            if (onHandleError(t)) {
                return;
            }
            DialogUtils.createAndShowDialog(
                    AddNewMessageTemplateActivity.this,
                    getString(R.string.server_error_message),
                    getString(R.string.new_template)
            );
        }
    };

    /**
     * Last step of the chain: success closes the screen with RESULT_OK, failure keeps the form
     * open and shows an error.
     */
    private final RemoteFacade.Listener<Void> syncCallback = new RemoteFacade.Listener<Void>() {
        @Override
        public void onSuccess(Void data) {
            DialogUtils.hideProgressDialog(getSupportFragmentManager());
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onFailed(Throwable t) {
            // The failure path switches to the UI thread before touching the dialogs.
            runOnUiThread(() -> {
                DialogUtils.hideProgressDialog(getSupportFragmentManager());
                DialogUtils.createAndShowDialog(
                        AddNewMessageTemplateActivity.this,
                        getString(R.string.server_error_message),
                        getString(R.string.new_template)
                );
            });
        }
    };
}
