/*
 * Adds the AndroidAnnotations lifecycle to the changed-plan screen. During onCreate, with its own
 * notifier made current, init_ registers this listener, copies the message extra and then injects
 * the remote facade, all before the base onCreate. setContentView then inflates the layout and
 * notifies. That makes onViewChanged look up the title, the body and the button, attach the OK
 * click and finally call init(), so init() sees both the message and the views.
 */
package com.renvirix.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.renvirix.R;
import com.renvirix.data.entities.SystemMessages;
import com.renvirix.data.facades.RemoteFacade_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that reads the message extra, injects the remote facade, sets the changed-plan
 * layout, binds its views and OK button and runs init(). Build its intent through intent(Context)
 * with message(SystemMessages).
 */
public final class ChangedPurchasedFeatureActivity_
    extends ChangedPurchasedFeatureActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle key shared by message() and injectExtras_.
     */
    public static final String MESSAGE_EXTRA = "message";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved here and put back after super.onCreate, so listeners
        // registered during init_ go only into this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_changed_purchased_feature);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
        this.remoteFacade = RemoteFacade_.getInstance_(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each call re-runs onViewChanged, which looks the views up again, reattaches the click
        // and calls init() again.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ChangedPurchasedFeatureActivity_.IntentBuilder_ intent(Context context) {
        return new ChangedPurchasedFeatureActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_purchased_feature_title));
        this.tvContent = ((TextView) hasViews.internalFindViewById(R.id.tv_line1));
        this.btnOk = ((Button) hasViews.internalFindViewById(R.id.btn_ok));
        // The click is attached only when the layout has a btn_ok view; otherwise findViewById
        // gives null and OK stays unwired.
        if (btnOk != null) {
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChangedPurchasedFeatureActivity_.this.onOkClicked();
                }
            });
        }
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(MESSAGE_EXTRA)) {
                // The assignment compiles only because SystemMessages is Parcelable, which matches
                // the Parcelable overload of extra() used by message(). A missing key leaves
                // message unchanged.
                this.message = extras_.getParcelable(MESSAGE_EXTRA);
            }
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ChangedPurchasedFeatureActivity_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, ChangedPurchasedFeatureActivity_.class);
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

        public ChangedPurchasedFeatureActivity_.IntentBuilder_ message(SystemMessages message) {
            return super.extra(MESSAGE_EXTRA, message);
        }

    }

}
