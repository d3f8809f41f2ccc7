/*
 * onCreate makes this instance's notifier current so init_ can register the activity as a listener
 * and inject the settings facade before the base onCreate, then restores the previous notifier.
 * setContentView fires onViewChanged, which binds the list, refresh layout and empty-message view
 * and then calls init(), which starts the loader that needs all three. The builder can be made
 * from a context or from a support Fragment; the fragment form keeps the fragment so that a result
 * goes back to it.
 */
package com.renvirix.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvirix.R;
import com.renvirix.settings.SettingsFacade_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that injects the settings facade, sets the schedule layout, binds its views and runs
 * init(). Start it through intent(Context) or intent(Fragment).
 */
public final class TeacherSideInterviewActivity_
    extends TeacherSideInterviewActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects this instance's listeners while it is current in onCreate; setContentView fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.fragment_my_schedule_meetings);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before init() runs, since onCreateLoader reads the class id and user from it.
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
        // A later call would bind the views again and rerun init(), setting a new adapter and
        // calling initLoader again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TeacherSideInterviewActivity_.IntentBuilder_ intent(Context context) {
        return new TeacherSideInterviewActivity_.IntentBuilder_(context);
    }

    /**
     * For starting from a fragment; the fragment must be attached, because its getActivity()
     * becomes the builder's context.
     */
    public static TeacherSideInterviewActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new TeacherSideInterviewActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.rvMySchedule = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_my_schedule_meetings));
        this.swipeRefreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe_refresh_layout));
        this.tvNoMeetingsMessage = ((TextView) hasViews.internalFindViewById(R.id.tv_no_meetings_message));
        // Called after all three fields are bound, as init() uses each of them.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<TeacherSideInterviewActivity_.IntentBuilder_>
    {

        /**
         * Set only by the fragment constructor; when null, startForResult takes the context
         * branches.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, TeacherSideInterviewActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), TeacherSideInterviewActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment gets the result itself; otherwise only an activity can get it back and
            // any other context just starts it.
            if (fragmentSupport_ != null) {
                // The result for requestCode is delivered to the fragment's onActivityResult.
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                Activity activity = ((Activity) context);
                ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            // The returned starter wraps the activity context even on the fragment path.
            return new PostActivityStarter(context);
        }

    }

}
