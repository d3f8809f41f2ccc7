/*
 * Passes a MessageTemplate and a school id from a caller into the parent's fields, then builds the
 * screen. The builder writes both values as extras. During onCreate, injectExtras_ copies them
 * into the fields before the parent's own onCreate runs. Setting the layout afterwards fires
 * onViewChanged, which binds the toolbar and calls init(). The notifier swap in onCreate makes
 * this activity register on its own notifier, so view binding waits until setContentView.
 */
package com.renvirix.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.renvirix.R;
import com.renvirix.data.enums.MessageTemplate;

import java.io.Serializable;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that reads the template and school extras, sets the toolbar-and-container layout, binds
 * the toolbar and runs init(). Build its intent through intent(Context) with
 * messageTemplate(MessageTemplate) and schoolId(String).
 */
public final class CreateMessageActivity_
    extends CreateMessageActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key shared by the builder's messageTemplate setter and by injectExtras_, so both sides must
     * keep the same string.
     */
    public static final String MESSAGE_TEMPLATE_EXTRA = "messageTemplate";
    public static final String SCHOOL_ID_EXTRA = "schoolId";
    /**
     * Per-instance notifier. onCreate makes it current while init_ registers, and
     * setContentView(int) fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so that the registration in init_ attaches to it.
        // The one it replaces is kept so it can be restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the injected extras are already in the fields when the
        // parent's onCreate reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back whichever notifier was current before, so later registrations elsewhere are
        // not tied to this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate. The override below then triggers onViewChanged, so the
        // toolbar is bound and init() runs here, not earlier.
        setContentView(R.layout.activity_tollbar_and_container);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of another type fails with ClassCastException where the result is
        // assigned, and an id missing from the layout gives null.
        return ((T) findViewById(id));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Only this int overload notifies. Each call rebinds the toolbar and runs init() again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CreateMessageActivity_.IntentBuilder_ intent(Context context) {
        return new CreateMessageActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(MESSAGE_TEMPLATE_EXTRA)) {
                // containsKey keeps the field's prior value when the key is absent. A value of
                // another class makes the cast throw during onCreate.
                this.messageTemplate = ((MessageTemplate) extras_.getSerializable(MESSAGE_TEMPLATE_EXTRA));
            }
            if (extras_.containsKey(SCHOOL_ID_EXTRA)) {
                this.schoolId = extras_.getString(SCHOOL_ID_EXTRA);
            }
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CreateMessageActivity_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, CreateMessageActivity_.class);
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

        public CreateMessageActivity_.IntentBuilder_ messageTemplate(MessageTemplate messageTemplate) {
            // The cast picks the Serializable overload of extra, which matches the getSerializable
            // read in injectExtras_.
            return super.extra(MESSAGE_TEMPLATE_EXTRA, ((Serializable) messageTemplate));
        }

        public CreateMessageActivity_.IntentBuilder_ schoolId(String schoolId) {
            return super.extra(SCHOOL_ID_EXTRA, schoolId);
        }

    }

}
