/*
 * onCreate makes this instance's notifier current, so init_ can register the activity as a
 * listener and inject the remote and settings facades before the base onCreate; the old notifier
 * is then restored. setContentView fires onViewChanged, which binds tvMessage and calls init(), so
 * the token check starts with the view and both facades in place. The onSessionChecked override
 * posts the base method to the main thread, which lets the check's callback call it from any
 * thread.
 */
package com.renvirix.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.renvirix.R;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.settings.SettingsFacade_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that injects the facades, sets the sync layout, binds the message view, runs init() and
 * posts the result of the session check to the main thread. Start it through intent(Context).
 */
public final class SyncUserDataActivity_
    extends SyncUserDataActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Listener list for this instance; it is filled while current in onCreate and fired by
     * setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_sync_user_data);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Must be set here, because init() calls checkToken on remoteFacade right after the views
        // are bound.
        this.remoteFacade = RemoteFacade_.getInstance_(this);
        this.settingsFacade = SettingsFacade_.getInstance_(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call reruns onViewChanged, which rebinds tvMessage and starts another token check
        // through init().
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SyncUserDataActivity_.IntentBuilder_ intent(Context context) {
        return new SyncUserDataActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // R.id.tv_message must exist in the layout, since init() calls setText on this field.
        this.tvMessage = ((TextView) hasViews.internalFindViewById(R.id.tv_message));
        init();
    }

    @Override
    void onSessionChecked(final boolean isValid) {
        // Queues the base method on the main thread with no delay; isValid is final so the
        // runnable can capture it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // The qualified super call reaches the base body rather than this override, so it
                // does not post again.
                SyncUserDataActivity_.super.onSessionChecked(isValid);
            }


        }
        , 0);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SyncUserDataActivity_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, SyncUserDataActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only an activity can get a result back; any other context just starts it.
            if (context instanceof Activity) {
                Activity activity = ((Activity) context);
                ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

    }

}
