/*
 * Ties the new template screen to the view notifier. onCreate registers this activity and fetches
 * the remote, persistence and settings facade instances before super.onCreate, puts the previous
 * notifier back, then sets the layout. Setting the layout fires onViewChanged, which only looks up
 * the topic and message fields by id; no init() call follows here. The nested builder targets this
 * class.
 */
package com.renvirix.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;

import com.renvirix.R;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.settings.SettingsFacade_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that injects the remote, persistence and settings facades, sets the new template
 * layout and binds the topic and message fields. Build its intent through intent(Context).
 */
public final class AddNewMessageTemplateActivity_
    extends AddNewMessageTemplateActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the three facades are already set when it executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the notifier is restored; the override below still notifies this activity's
        // own notifier.
        setContentView(R.layout.activity_add_new_message_template);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.remoteFacade = RemoteFacade_.getInstance_(this);
        this.persistenceFacade = PersistenceFacade_.getInstance_(this);
        this.settingsFacade = SettingsFacade_.getInstance_(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a view of the wrong type fails only at the caller's cast to EditText.
        return ((T) findViewById(id));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Triggers onViewChanged, so the two fields stay null until the layout is set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static AddNewMessageTemplateActivity_.IntentBuilder_ intent(Context context) {
        return new AddNewMessageTemplateActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.etTopic = ((EditText) hasViews.internalFindViewById(R.id.etTopic));
        // A layout missing either id leaves that field null.
        this.etMessage = ((EditText) hasViews.internalFindViewById(R.id.etMessage));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AddNewMessageTemplateActivity_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            // Points the intent at this subclass, so the injection above runs when it starts.
            super(context, AddNewMessageTemplateActivity_.class);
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
