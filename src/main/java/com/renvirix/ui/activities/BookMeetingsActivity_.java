/*
 * Sets up the base screen in a fixed order during onCreate. A private notifier is made current
 * while init_ registers this class as its listener, injects the settings bean and copies the
 * intent extra, all before the base onCreate runs. The previous notifier is then put back. Only
 * after that does setContentView inflate the layout and notify the listener, so onViewChanged
 * binds the list and calls init() with the extra and the bean already in place. IntentBuilder_
 * writes the meetings under the same key that injectExtras_ reads.
 */
package com.renvirix.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renvirix.R;
import com.renvirix.data.entities.ParentTeacherMeetings;
import com.renvirix.settings.SettingsFacade_;

import java.io.Serializable;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that reads the meetings extra, sets the meetings list layout, binds the list and runs
 * init(). Build its intent through intent(Context) or intent(Fragment) with
 * meetings(ParentTeacherMeetings[]).
 */
public final class BookMeetingsActivity_
    extends BookMeetingsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle key used by both meetings() and injectExtras_, so the sender and the receiver always
     * agree on it.
     */
    public static final String MEETINGS_EXTRA = "meetings";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current. It is put back after
        // super.onCreate, so the registration done in init_ lands only in this activity's
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_book_meetings);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.settingsFacade = SettingsFacade_.getInstance_(this);
        injectExtras_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every call, including any later one, notifies the listener again, so onViewChanged
        // rebinds the list and runs init() once per call.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static BookMeetingsActivity_.IntentBuilder_ intent(Context context) {
        return new BookMeetingsActivity_.IntentBuilder_(context);
    }

    public static BookMeetingsActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new BookMeetingsActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.meetingsList = ((RecyclerView) hasViews.internalFindViewById(R.id.meetings_list));
        init();
    }

    private void injectExtras_() {
        // With no extras, or with extras lacking the key, meetings is left as it was.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(MEETINGS_EXTRA)) {
                this.meetings = ((ParentTeacherMeetings[]) extras_.getSerializable(MEETINGS_EXTRA));
            }
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<BookMeetingsActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, BookMeetingsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context, and fragmentSupport_ keeps the
            // fragment so that startForResult can deliver the result to the fragment instead.
            super(fragment.getActivity(), BookMeetingsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment gets the result itself; otherwise only an activity can get it back and
            // any other context just starts it.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                Activity activity = ((Activity) context);
                ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        public BookMeetingsActivity_.IntentBuilder_ meetings(ParentTeacherMeetings[] meetings) {
            // A Java array is always Serializable, so this cast succeeds; injectExtras_ reads the
            // value back with getSerializable and casts it to ParentTeacherMeetings[].
            return super.extra(MEETINGS_EXTRA, ((Serializable) meetings));
        }

    }

}
