/*
 * Registers this device's push token with a notification hub under a per-user tag, and skips the
 * calls when the earlier registration still holds. onHandleIntent takes the token from the intent
 * extra or asks Firebase for the current one, then passes it with the user id to handleToken.
 * handleToken compares the token with the registration id, token and time stored in
 * SettingsFacade. After a new registration it writes all three back, so each run depends on what
 * the previous successful run saved.
 */
package com.renvirix.data.remote;

import android.app.IntentService;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.renvirix.data.entities.Users;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.settings.SettingsFacade;
import com.google.firebase.iid.FirebaseInstanceId;
import com.microsoft.windowsazure.messaging.NotificationHub;
import com.microsoft.windowsazure.messaging.Registration;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EService;

import java.util.Date;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.temporal.ChronoUnit;

/**
 * Runs off the main thread. Nothing happens unless a user with a non-empty id
 * is stored.
 */
@EService
public class RegistrationPushesService extends IntentService {
    /**
     * Extra that carries a freshly issued token. When it is present, Firebase is not queried.
     */
    public static final String EXTRA_NEW_TOKEN = "EXTRA_NEW_TOKEN";
    private static final String TAG = RegistrationPushesService.class.getSimpleName();

    @Bean
    protected RemoteFacade remoteFacade;
    @Bean
    protected SettingsFacade settingsFacade;

    public RegistrationPushesService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        Users user = settingsFacade.getUser();
        if (user != null && !TextUtils.isEmpty(user.getId())) {
            if (intent.hasExtra(EXTRA_NEW_TOKEN)) {
                handleToken(intent.getStringExtra(EXTRA_NEW_TOKEN), user.getId());
            } else {
                // The lookup is asynchronous, and its listener runs on the AsyncTask thread pool
                // after onHandleIntent has returned, so handleToken may run off the service's own
                // worker thread. Only a success listener is attached, so a failed lookup does
                // nothing.
                FirebaseInstanceId.getInstance().getInstanceId()
                        .addOnSuccessListener(AsyncTask.THREAD_POOL_EXECUTOR, instanceIdResult -> {
                            String token = instanceIdResult.getToken();
                            handleToken(token, user.getId());
                        });
            }
        }
    }

    /**
     * Any exception from settings or from the hub calls is caught and logged at the end. Stored
     * values then stay as they were, so the next call sees the old state and tries again.
     */
    protected void handleToken(String token, String userId) {
        try {
            String pushRegistrationId = settingsFacade.getPushRegistrationId();
            String currentFCMToken = settingsFacade.getFCMToken();
            Date lastRegistrationDate = new Date(settingsFacade.getLastPushRegistrationDate());

            LocalDateTime lastRegDate = Instant.ofEpochMilli(lastRegistrationDate.getTime()).atZone(ZoneId.systemDefault()).toLocalDateTime();
            LocalDateTime now = LocalDateTime.now();

            // HOURS.between counts whole hours. A registration 24 h 59 min old gives 24 and is
            // kept, while one 25 h old gives 25 and is renewed.
            long hours = ChronoUnit.HOURS.between(lastRegDate, now);
            boolean needReRegister = hours > 24;

            if (TextUtils.isEmpty(pushRegistrationId) || !currentFCMToken.equals(token) || needReRegister) {
                NotificationHub hub = new NotificationHub("Messages-Northfield",
                        "Endpoint=sb://notifications.example/;SharedAccessKeyName=DefaultListenSharedAccessSignature;SharedAccessKey=<SHARED_ACCESS_KEY>", this);
                try {
                    // Registrations tied to the previously stored token are removed before the new
                    // ones are made. If this fails, it is only logged and registration still goes
                    // ahead.
                    hub.unregisterAll(currentFCMToken);
                } catch (Exception e) {
                    Log.e(TAG, "Unregister exception" + e.getMessage());
                }

                // For user id 42 the tag is 42_Northfield. The native and the template
                // registration both use this tag.
                String tag = userId + "_Northfield";

                Registration regResult = hub.register(token, tag);
                String newTemplate = "{\"data\": {\"messageId\": \"$(messageId)\", \"topic\": \"$(topic)\", \"pupilId\": \"$(pupilId)\", \"classId\": \"$(classId)\", \"notificationType\": \"$(notificationType)\", \"forActorType\": \"$(forActorType)\", \"silent\": \"$(silent)\", \"param1\":\"$(param1)\", \"param2\":\"$(param2)\", \"param3\":\"$(param3)\", \"instantMessageGroupId\":\"$(instantMessageGroupId)\" }}";
                // The template registration reuses the handle returned by register, so it has to
                // come after it. The hub fills each $(name) placeholder from the properties of the
                // push it sends, which gives the app a data payload with these keys.
                hub.registerTemplate(regResult.getPNSHandle(), "newMessage", newTemplate, tag);

                // These are saved only after both registrations succeed. The saved token is the
                // one compared against, and unregistered, on the next run.
                settingsFacade.setPushRegistrationId(regResult.getRegistrationId());
                settingsFacade.setFCMToken(token);

                // Restarts the 24-hour window checked above.
                settingsFacade.setLastPushRegistrationDate(new Date().getTime());
            } else {
                Log.d(TAG, "Previously Registered Successfully - RegId : " + pushRegistrationId);
            }

        } catch (Exception e) {
            Log.e(TAG, "Failed to complete registration " + e.getMessage());
        }
    }
}
