/*
 * Passes one int feature value from a caller into the parent's feature field and then shows a
 * screen with a description and a close view. The builder stores the int under FEATURE_EXTRA, and
 * onCreate injects it before the parent's onCreate runs. Setting the layout then fires
 * onViewChanged, which binds both views and calls init(). Because the listener registers on this
 * instance's notifier during onCreate, view binding happens only at setContentView.
 */
package com.renvirix.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.renvirix.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that reads the feature extra, sets the layout, binds the description and close views
 * and runs init(). Start it through intent(Context) with feature(int).
 */
public final class FeatureOnlyForWebActivity_
    extends FeatureOnlyForWebActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key written by the feature setter and read by injectExtras_, so both must stay on this
     * constant.
     */
    public static final String FEATURE_EXTRA = "feature";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so that init_ registers the listener on it and not on
        // another activity's.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier now that registration is done.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged through the override below, so tvDescription and ivClose are
        // bound just before init().
        setContentView(R.layout.activity_feature_only_for_web);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast. A missing id gives null, and a view of another type throws
        // ClassCastException at the assignment.
        return ((T) findViewById(id));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires onViewChanged for each call with a layout id, so a second call would bind the
        // views again and rerun init().
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FeatureOnlyForWebActivity_.IntentBuilder_ intent(Context context) {
        return new FeatureOnlyForWebActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.tvDescription = ((TextView) hasViews.internalFindViewById(R.id.tv_description));
        this.ivClose = ((ImageView) hasViews.internalFindViewById(R.id.iv_close));
        // Called after both views are assigned. Either may be null if the layout lacks that id.
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // Checking the key first matters for an int, because getInt returns 0 for a missing
            // key. With no extra, feature keeps its current value instead of becoming 0.
            if (extras_.containsKey(FEATURE_EXTRA)) {
                this.feature = extras_.getInt(FEATURE_EXTRA);
            }
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<FeatureOnlyForWebActivity_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, FeatureOnlyForWebActivity_.class);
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

        public FeatureOnlyForWebActivity_.IntentBuilder_ feature(int feature) {
            // Stored as an int extra and read back with getInt under the same key.
            return super.extra(FEATURE_EXTRA, feature);
        }

    }

}
