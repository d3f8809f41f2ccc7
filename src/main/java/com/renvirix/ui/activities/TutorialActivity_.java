/*
 * onCreate makes this instance's notifier current so init_ can register the activity as a listener
 * and inject the settings facade before the base onCreate, then restores the previous notifier.
 * setContentView fires onViewChanged, which binds the pager, next text, root layout, page
 * indicator and get-started button. It then attaches the click handler to that button and finally
 * calls init(). There are no extras here, so the intent carries only its target plus any flags or
 * options the caller adds.
 */
package com.renvirix.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.renvirix.R;
import com.renvirix.settings.SettingsFacade_;
import com.google.android.material.button.MaterialButton;
import com.viewpagerindicator.CirclePageIndicator;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that injects the settings, sets the carousel layout, binds the carousel views and the
 * get-started click, then runs init(). Start it through intent(Context).
 */
public final class TutorialActivity_
    extends TutorialActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Listener list of this instance, filled while it is current in onCreate and fired from
     * setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ must follow the swap, because its register call targets the current notifier.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_abstract_carousel);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Injected before init() so it can be read there.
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
        // Each call rebinds all five views, attaches a fresh click handler and reruns init().
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TutorialActivity_.IntentBuilder_ intent(Context context) {
        return new TutorialActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.view_pager));
        this.tvNext = ((TextView) hasViews.internalFindViewById(R.id.tv_next));
        this.cRoot = ((ConstraintLayout) hasViews.internalFindViewById(R.id.cl_root));
        this.pageIndicator = ((CirclePageIndicator) hasViews.internalFindViewById(R.id.page_indicator));
        this.btnGetStarted = ((MaterialButton) hasViews.internalFindViewById(R.id.btn_get_started));
        // Looks up the same id again and the handler goes on this lookup, so it and btnGetStarted
        // are the same view.
        View view_btnGetStarted = hasViews.internalFindViewById(R.id.btn_get_started);
        // If the button is missing from the layout, no handler is set and btnGetStarted stays
        // null.
        if (view_btnGetStarted != null) {
            view_btnGetStarted.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TutorialActivity_.this.onGetStartedClicked();
                }
            });
        }
        // Last step, so init() sees every bound field and the click handler.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<TutorialActivity_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, TutorialActivity_.class);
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
