package com.renvirix.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.renvirix.data.events.MoveToForegroundBackgroundEvent;
import com.renvirix.di.AppModuleKt;
import com.renvirix.tracking.TrackingClient;

import org.androidannotations.annotations.EApplication;
import org.greenrobot.eventbus.EventBus;
import org.koin.java.KoinJavaComponent;

/**
 * The application. It owns the app's one event bus and tracks whether the app is in the
 * foreground.
 */
@EApplication
public class SchoolFoxApplication extends Application {

    /**
     * The app's one event bus. Kotlin code reads it as SchoolFoxApplication.eventBus, Java code
     * through getEventBus().
     */
    public static final EventBus eventBus = EventBus.builder().build();

    private static volatile boolean foreground;

    public static EventBus getEventBus() {
        return eventBus;
    }

    /**
     * True while at least one activity of the app is started.
     */
    public static boolean isForeground() {
        return foreground;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppModuleKt.startAppKoin(this);
        // The workers are enqueued through WorkManager.getInstance(), which needs it set up here.
        WorkManager.initialize(this, new Configuration.Builder().build());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            private int startedActivities;

            @Override
            public void onActivityStarted(Activity activity) {
                if (startedActivities++ == 0) {
                    setForeground(true);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--startedActivities == 0) {
                    setForeground(false);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            // An error report names the screen the user last had in front.
            @Override
            public void onActivityResumed(Activity activity) {
                KoinJavaComponent.get(TrackingClient.class).trackLastActivity(activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Each change is also posted sticky, so screens that register later learn the current state.
     */
    private static void setForeground(boolean isForeground) {
        foreground = isForeground;
        eventBus.postSticky(new MoveToForegroundBackgroundEvent(isForeground));
    }
}
