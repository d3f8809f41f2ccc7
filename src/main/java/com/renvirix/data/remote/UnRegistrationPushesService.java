/*
 * Removes every notification hub registration tied to the FCM token given in the intent extra, on
 * the service's worker thread. Any failure is logged and otherwise dropped, so nothing retries it.
 */
package com.renvirix.data.remote;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import com.renvirix.settings.SettingsFacade;
import com.microsoft.windowsazure.messaging.NotificationHub;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EService;

@EService
public class UnRegistrationPushesService extends IntentService {
    /**
     * Token whose registrations are removed. It goes to unregisterAll as given.
     */
    public static final String EXTRA_FCM_TOKEN = "EXTRA_FCM_TOKEN";

    private static final String TAG = UnRegistrationPushesService.class.getSimpleName();
    
    @Bean
    protected SettingsFacade settingsFacade;

    public UnRegistrationPushesService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        NotificationHub hub = new NotificationHub("Messages-Northfield",
                "Endpoint=sb://notifications.example/;SharedAccessKeyName=DefaultListenSharedAccessSignature;SharedAccessKey=<SHARED_ACCESS_KEY>", this);

        try {
            hub.unregisterAll(intent.getStringExtra(EXTRA_FCM_TOKEN));
        } catch (Exception e) {
            Log.e(TAG, "Failed to unregister hub " + e.getMessage());
        }
    }
}
