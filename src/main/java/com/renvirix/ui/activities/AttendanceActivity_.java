/*
 * Ties the attendance screen to the view notifier and its message id extra. onCreate registers
 * this activity and copies the extra into messageId before super.onCreate, puts the previous
 * notifier back, then sets the container layout. Setting that layout fires onViewChanged, which
 * binds no views and only calls init(). The nested builder writes the id under the key
 * injectExtras_ reads.
 */
package com.renvirix.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.renvirix.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that reads the message id extra, sets the container layout and runs init() once the
 * views are there. Build its intent through intent(Context) with messageId(String).
 */
public final class AttendanceActivity_
    extends AttendanceActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key shared by messageId(..) in the builder and injectExtras_.
     */
    public static final String MESSAGE_ID_EXTRA = "messageId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the notifier is restored; the override below notifies this activity's own
        // notifier, which holds the registration.
        setContentView(R.layout.activity_container);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so messageId is set when that executes.
        injectExtras_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static AttendanceActivity_.IntentBuilder_ intent(Context context) {
        return new AttendanceActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // No views are looked up here; init() runs as soon as the container layout is set.
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Without extras, or without the key, messageId keeps its initial value.
        if (extras_ != null) {
            if (extras_.containsKey(MESSAGE_ID_EXTRA)) {
                this.messageId = extras_.getString(MESSAGE_ID_EXTRA);
            }
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AttendanceActivity_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, AttendanceActivity_.class);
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

        public AttendanceActivity_.IntentBuilder_ messageId(String messageId) {
            // Stored as a String extra, read back with getString under the same key.
            return super.extra(MESSAGE_ID_EXTRA, messageId);
        }

    }

}
