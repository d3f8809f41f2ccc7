/*
 * Subclass of RegistrationPushesService that assigns its remoteFacade and settingsFacade when the
 * service is created, and offers a static builder for Intents aimed at this subclass. Starting the
 * service through that builder is what makes the assignment happen.
 */
package com.renvirix.data.remote;

import android.content.Context;

import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.settings.SettingsFacade_;

import org.androidannotations.api.builder.ServiceIntentBuilder;

/**
 * Fills the injected beans of RegistrationPushesService before the service starts and builds the
 * intents that start it.
 */
public final class RegistrationPushesService_ extends RegistrationPushesService {

    @Override
    public void onCreate() {
        // init_ runs before super.onCreate, so the parent's onCreate already sees both facades;
        // swapping the order would leave them unset there.
        init_();
        super.onCreate();
    }

    private void init_() {
        this.remoteFacade = RemoteFacade_.getInstance_(this);
        this.settingsFacade = SettingsFacade_.getInstance_(this);
    }

    public static RegistrationPushesService_.IntentBuilder_ intent(Context context) {
        return new RegistrationPushesService_.IntentBuilder_(context);
    }

    /**
     * The builder names RegistrationPushesService_ rather than its parent, so the started service
     * runs init_.
     */
    public static class IntentBuilder_ extends ServiceIntentBuilder<RegistrationPushesService_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, RegistrationPushesService_.class);
        }
    }
}
