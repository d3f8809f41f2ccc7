/*
 * Connects the confirmation screen to AndroidAnnotations. During onCreate, with its own notifier
 * current, init_ registers this listener, injects the remote facade and then copies the email
 * extra, all before the base onCreate, after which the previous notifier is put back.
 * setContentView then inflates the layout and notifies. onViewChanged binds the message and email
 * texts, wires btn_send to onSendClick and btn_to_login to onCloseClick, and finally calls init(),
 * so init() sees the email, the facade and the views together.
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

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that reads the email extra, injects the remote facade, sets the confirmation layout,
 * binds the two texts and the send and to-login buttons, and runs init(). Start it through
 * intent(Context).
 */
public final class ConfirmationEmailActivity_
    extends ConfirmationEmailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle key written by the builder's email() and read by injectExtras_.
     */
    public static final String EMAIL_EXTRA = "email";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the notifier that was current, kept here so it can be
        // restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_confirmation_email);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.remoteFacade = RemoteFacade_.getInstance_(this);
        injectExtras_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong view type fails as a ClassCastException at the
        // assignment that receives it.
        return ((T) findViewById(id));
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each call re-notifies, rebinding the views and click listeners and calling init() again.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ConfirmationEmailActivity_.IntentBuilder_ intent(Context context) {
        return new ConfirmationEmailActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The text views are assigned without a null check, so an id missing from the layout
        // leaves the field null when init() runs.
        this.tvMessage = ((TextView) hasViews.internalFindViewById(R.id.tv_message));
        this.tvEmail = ((TextView) hasViews.internalFindViewById(R.id.tv_email));
        View view_btnSend = hasViews.internalFindViewById(R.id.btn_send);
        View view_btnToLogin = hasViews.internalFindViewById(R.id.btn_to_login);
        // The send click is wired only if the layout contains btn_send.
        if (view_btnSend != null) {
            view_btnSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConfirmationEmailActivity_.this.onSendClick();
                }
            });
        }
        // By this wiring, the btn_to_login view triggers onCloseClick, and it is attached only if
        // that view exists.
        if (view_btnToLogin != null) {
            view_btnToLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConfirmationEmailActivity_.this.onCloseClick();
                }
            });
        }
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // The email is read as a string; when the key is absent, email keeps its previous
            // value.
            if (extras_.containsKey(EMAIL_EXTRA)) {
                this.email = extras_.getString(EMAIL_EXTRA);
            }
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ConfirmationEmailActivity_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, ConfirmationEmailActivity_.class);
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

        public ConfirmationEmailActivity_.IntentBuilder_ email(String email) {
            // Stored as a string extra, matching the getString read in injectExtras_.
            return super.extra(EMAIL_EXTRA, email);
        }

    }

}
