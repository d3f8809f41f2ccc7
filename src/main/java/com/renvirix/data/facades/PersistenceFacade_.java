/*
 * Creates the single PersistenceFacade instance on first request and injects MSClient,
 * SettingsFacade, RemoteFacade and the application context.
 */
package com.renvirix.data.facades;

import android.content.Context;

import com.renvirix.settings.SettingsFacade_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersistenceFacade_ extends PersistenceFacade {
    private Context context_;
    private Object rootFragment_;
    private static PersistenceFacade_ instance_;

    private PersistenceFacade_(Context context) {
        context_ = context;
    }

    private PersistenceFacade_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static PersistenceFacade_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Assigned before init_ so the cycle with RemoteFacade_ ends: its init_ asks for this
            // facade and gets this instance back instead of building another.
            instance_ = new PersistenceFacade_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        msClient = MSClient_.getInstance_(context_);
        settingsFacade = SettingsFacade_.getInstance_(context_);
        // If RemoteFacade_ is not yet built, it is built here, and its persistenceFacade is this
        // object, whose remoteFacade stays null until this line returns.
        remoteFacade = RemoteFacade_.getInstance_(context_);
        context = context_;
    }

}
