/*
 * Subclass of UnRegistrationPushesService that assigns its settingsFacade when the service is
 * created and offers a static builder for Intents aimed at this subclass. Starting through the
 * builder is what gets the facade assigned.
 */
package com.renvirix.data.remote;

import android.content.Context;

import com.renvirix.settings.SettingsFacade_;

import org.androidannotations.api.builder.ServiceIntentBuilder;

/**
 * Fills the injected bean of UnRegistrationPushesService before the service starts and builds the
 * intents that start it.
 */
public final class UnRegistrationPushesService_ extends UnRegistrationPushesService {

    @Override
    public void onCreate() {
        // The facade is set before super.onCreate, so the parent's onCreate can already use it.
        init_();
        super.onCreate();
    }

    private void init_() {
        this.settingsFacade = SettingsFacade_.getInstance_(this);
    }

    public static UnRegistrationPushesService_.IntentBuilder_ intent(Context context) {
        return new UnRegistrationPushesService_.IntentBuilder_(context);
    }

    /**
     * The Intent targets UnRegistrationPushesService_, so init_ runs in the started service.
     */
    public static class IntentBuilder_ extends ServiceIntentBuilder<UnRegistrationPushesService_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, UnRegistrationPushesService_.class);
        }
    }
}
