/*
 * Creates the single MSClient instance on first request, using the application context, and sets
 * its SettingsFacade and context.
 */
package com.renvirix.data.facades;

import android.content.Context;

import com.renvirix.settings.SettingsFacade_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MSClient_ extends MSClient {
    private Context context_;
    private Object rootFragment_;
    private static MSClient_ instance_;

    private MSClient_(Context context) {
        context_ = context;
    }

    private MSClient_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static MSClient_ getInstance_(Context context) {
        if (instance_ == null) {
            // The notifier is set to null during construction, then restored.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new MSClient_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        // SettingsFacade_ is itself a singleton, so this client shares the same settings object
        // the other facades get.
        settingsFacade = SettingsFacade_.getInstance_(context_);
        context = context_;
    }

}
