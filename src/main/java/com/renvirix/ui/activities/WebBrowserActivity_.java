/*
 * Builds the browser screen from an intent whose extras are read into title and url inside
 * onCreate, before super.onCreate runs. onCreate swaps in this instance's notifier so that init_
 * registers this activity as its view listener. It then puts the previous notifier back and sets
 * the layout. The overridden setContentView fires that notifier, which calls onViewChanged, so the
 * toolbar is bound and init() runs only once the layout exists. The nested builder writes extras
 * under the same keys that injectExtras_ reads.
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
 * Subclass that reads the title and url extras before the toolbar is built, sets the container
 * layout, binds the toolbar and runs init(). Build its intent through intent(Context).
 */
public final class WebBrowserActivity_
    extends WebBrowserActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Shared by the intent builder and injectExtras_, so both sides use identical extra names.
     */
    public static final String TITLE_EXTRA = "title";
    public static final String URL_EXTRA = "url";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back at the end
        // of onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so title and url already hold the intent's values when the
        // base onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The overridden setContentView calls notifyViewChanged on this instance's own notifier,
        // which leads to onViewChanged and init().
        setContentView(R.layout.fragment_container_activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of the wrong type fails with a ClassCastException where the
        // caller assigns the result.
        return ((T) findViewById(id));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static WebBrowserActivity_.IntentBuilder_ intent(Context context) {
        return new WebBrowserActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The toolbar field is assigned before init() is called.
        this.toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        init();
    }

    private void injectExtras_() {
        // getExtras() is null when the intent carries no extras; a missing key leaves the field's
        // current value untouched.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(TITLE_EXTRA)) {
                this.title = extras_.getString(TITLE_EXTRA);
            }
            if (extras_.containsKey(URL_EXTRA)) {
                this.url = extras_.getString(URL_EXTRA);
            }
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<WebBrowserActivity_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, WebBrowserActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only an activity can get a result back; any other context just starts it.
            if (context instanceof Activity) {
                // startActivityForResult needs an Activity as the receiver of the result.
                Activity activity = ((Activity) context);
                ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stored under TITLE_EXTRA, the key injectExtras_ looks up when the activity starts.
         */
        public WebBrowserActivity_.IntentBuilder_ title(String title) {
            return super.extra(TITLE_EXTRA, title);
        }

        /**
         * Stored under URL_EXTRA, matching the key read in injectExtras_.
         */
        public WebBrowserActivity_.IntentBuilder_ url(String url) {
            return super.extra(URL_EXTRA, url);
        }

    }

}
