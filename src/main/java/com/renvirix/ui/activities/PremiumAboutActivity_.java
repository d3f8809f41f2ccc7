/*
 * onCreate makes this instance's notifier current so init_ can register the activity as its view
 * listener, then runs the base onCreate, restores the previous notifier and only then sets the
 * content view. That setContentView fires onViewChanged, which binds the toolbar field before
 * calling init(), so init() can use it. No extras or facades are injected, and the builder has no
 * extra setters.
 */
package com.renvirix.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.renvirix.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that sets the toolbar-and-container layout, binds its toolbar and runs init() once the
 * views are there. Build its intent through intent(Context).
 */
public final class PremiumAboutActivity_
    extends PremiumAboutActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Gathers listeners only while it is current during onCreate; setContentView fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored; the notification goes straight to this instance's
        // notifier, not to the current one.
        setContentView(R.layout.activity_tollbar_and_container);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call re-fires onViewChanged, which rebinds the toolbar and runs init() again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PremiumAboutActivity_.IntentBuilder_ intent(Context context) {
        return new PremiumAboutActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Null if the layout lacks R.id.toolbar, in which case init() sees a null toolbar.
        this.toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PremiumAboutActivity_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, PremiumAboutActivity_.class);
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
