/*
 * Supplies the single SettingsFacade instance. The first call to getInstance_ builds it around the
 * application context and attaches the Settings_ preferences in init_; every later call returns
 * that same object.
 */
package com.renvirix.settings;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingsFacade_
    extends SettingsFacade {

    private Context context_;
    private Object rootFragment_;

    private static SettingsFacade_ instance_;

    private SettingsFacade_(Context context) {
        context_ = context;
        rootFragment_ = null;
    }

    private SettingsFacade_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static SettingsFacade_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view-change notifier is swapped for null while the instance is built and
            // restored afterwards, leaving the caller's notifier as it was.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context, not the caller's, is kept, so the long-lived instance does
            // not hold on to an activity.
            instance_ = new SettingsFacade_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        preferences = new Settings_(context_);
    }

}
