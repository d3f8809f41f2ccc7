/*
 * Subclass that creates the single CustomApiFacade instance on first request and fills its
 * SettingsFacade and context fields.
 */
package com.renvirix.data.facades;

import android.content.Context;

import com.renvirix.settings.SettingsFacade_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomApiFacade_ extends CustomApiFacade {
    private Context context_;
    private Object rootFragment_;
    private static CustomApiFacade_ instance_;

    private CustomApiFacade_(Context context) {
        context_ = context;
    }

    private CustomApiFacade_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static CustomApiFacade_ getInstance_(Context context) {
        if (instance_ == null) {
            // Swaps the current view-change notifier out while the singleton is built and restores
            // it after, leaving the caller's notifier in place.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Keeps the application context, not the one passed in, so the shared instance does
            // not hold an activity.
            instance_ = new CustomApiFacade_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        settingsFacade = SettingsFacade_.getInstance_(context_);
        context = context_;
    }

}
