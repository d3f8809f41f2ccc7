/*
 * init() shows a wait text and asks the remote facade to check the token. On success, the callback
 * stores the returned tokens and user; in every case it hands a true or false result to
 * onSessionChecked, which picks the next screen and finishes this one. onSessionChecked carries
 * @UiThread, so the callback may arrive on any thread.
 */
package com.renvirix.ui.activities;

import android.content.Intent;
import android.widget.TextView;

import androidx.work.WorkManager;

import com.renvirix.R;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.remote.beans.LoginResponse;
import com.renvirix.presentation.base.activity.LocalizationActivity;
import com.renvirix.presentation.screen.start.StartActivity;
import com.renvirix.settings.SettingsFacade;
import com.google.common.util.concurrent.FutureCallback;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Opened when the backend answered 401. Checks the stored session again: a renewed session goes
 * back into the app through StartActivity, a rejected one cancels all work and opens login.
 */
@EActivity(R.layout.activity_sync_user_data)
public class SyncUserDataActivity extends LocalizationActivity {

    @ViewById(R.id.tv_message)
    TextView tvMessage;

    @Bean
    RemoteFacade remoteFacade;
    @Bean
    SettingsFacade settingsFacade;

    @AfterViews
    void init() {
        tvMessage.setText(R.string.progress_dialog_wait_message);
        // Any failure, whatever its cause, is treated as a rejected session and leads to login.
        remoteFacade.checkToken(new FutureCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // Tokens and user are stored before navigation, so the next screen reads the
                // renewed session.
                settingsFacade.setTokens(loginResponse.tokens);
                settingsFacade.setUser(loginResponse.user);
                onSessionChecked(true);
            }

            @Override
            public void onFailure(Throwable t) {
                onSessionChecked(false);
            }
        });
    }

    @UiThread
    void onSessionChecked(boolean isValid) {
        if (isValid) {
            // NEW_TASK with CLEAR_TASK empties the back stack, so back cannot return to this
            // screen or to what lay under it.
            startActivity(StartActivity.Companion.getIntent(this)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        } else {
            // Cancels all work enqueued with WorkManager before the login screen opens.
            WorkManager.getInstance().cancelAllWork();
            LoginActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
        }
        // Runs in both branches, closing this screen once the next one has been launched.
        finish();
    }
}
