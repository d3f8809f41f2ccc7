/*
 * Opens one message identified by extras, with flags for syncing and for opening an attendance
 * list. onCreate registers this activity on its own notifier and copies the six extras into the
 * parent's fields. It then fetches the remote and settings facades, all before the parent's
 * onCreate runs. Setting the toolbar-and-container layout afterwards fires onViewChanged, which
 * binds the toolbar and calls init(). So init() finds extras, facades and toolbar all in place.
 */
package com.renvirix.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.renvirix.R;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.settings.SettingsFacade_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that reads the message extras, injects the facades, sets the toolbar-and-container
 * layout, binds the toolbar and runs init(). Build its intent through intent(Context) with
 * messageId(String), schoolId(String), pupilId(String), withSync(boolean) and, from a push,
 * needOpenAttendanceList(boolean) and instantMessageGroupId(String).
 */
public final class MessageDetailsActivity_
    extends MessageDetailsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each key pairs one builder setter with one branch of injectExtras_. Both sides must use the
     * same constant, or the value is silently dropped.
     */
    public static final String MESSAGE_ID_EXTRA = "messageId";
    public static final String PUPIL_ID_EXTRA = "pupilId";
    public static final String SCHOOL_ID_EXTRA = "schoolId";
    public static final String WITH_SYNC_EXTRA = "withSync";
    public static final String INSTANT_MESSAGE_GROUP_ID_EXTRA = "instantMessageGroupId";
    public static final String NEED_OPEN_ATTENDANCE_LIST_EXTRA = "needOpenAttendanceList";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so that the registration in init_ attaches to it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Extras and facades are both in place when the parent's onCreate runs.
        super.onCreate(savedInstanceState);
        // Restores the previous notifier now that registration is done.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The setContentView(int) override fires onViewChanged, which binds the toolbar and calls
        // init().
        setContentView(R.layout.activity_tollbar_and_container);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
        // injectExtras_ does not use the facades, so their order relative to it does not matter.
        // Both must still come before super.onCreate.
        this.remoteFacade = RemoteFacade_.getInstance_(this);
        this.settingsFacade = SettingsFacade_.getInstance_(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: null for a missing id, ClassCastException on a type mismatch at the
        // assignment.
        return ((T) findViewById(id));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call with a layout id rebinds the toolbar and reruns init().
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MessageDetailsActivity_.IntentBuilder_ intent(Context context) {
        return new MessageDetailsActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras at all, every field keeps its prior value.
        if (extras_ != null) {
            if (extras_.containsKey(MESSAGE_ID_EXTRA)) {
                this.messageId = extras_.getString(MESSAGE_ID_EXTRA);
            }
            if (extras_.containsKey(PUPIL_ID_EXTRA)) {
                this.pupilId = extras_.getString(PUPIL_ID_EXTRA);
            }
            if (extras_.containsKey(SCHOOL_ID_EXTRA)) {
                this.schoolId = extras_.getString(SCHOOL_ID_EXTRA);
            }
            if (extras_.containsKey(WITH_SYNC_EXTRA)) {
                // withSync and needOpenAttendanceList are set only when present, since getBoolean
                // would return false for a missing key and overwrite the field.
                this.withSync = extras_.getBoolean(WITH_SYNC_EXTRA);
            }
            if (extras_.containsKey(INSTANT_MESSAGE_GROUP_ID_EXTRA)) {
                this.instantMessageGroupId = extras_.getString(INSTANT_MESSAGE_GROUP_ID_EXTRA);
            }
            if (extras_.containsKey(NEED_OPEN_ATTENDANCE_LIST_EXTRA)) {
                this.needOpenAttendanceList = extras_.getBoolean(NEED_OPEN_ATTENDANCE_LIST_EXTRA);
            }
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MessageDetailsActivity_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, MessageDetailsActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only an activity can get a result back; any other context just starts it.
            if (context instanceof Activity) {
                Activity activity = ((Activity) context);
                // lastOptions may be null, which both start calls accept.
                ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
            } else {
                // A non-activity context cannot receive a result, so requestCode is not used here.
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        public MessageDetailsActivity_.IntentBuilder_ messageId(String messageId) {
            return super.extra(MESSAGE_ID_EXTRA, messageId);
        }

        public MessageDetailsActivity_.IntentBuilder_ pupilId(String pupilId) {
            return super.extra(PUPIL_ID_EXTRA, pupilId);
        }

        public MessageDetailsActivity_.IntentBuilder_ schoolId(String schoolId) {
            return super.extra(SCHOOL_ID_EXTRA, schoolId);
        }

        public MessageDetailsActivity_.IntentBuilder_ withSync(boolean withSync) {
            // Passing false still writes the key, so the injected field becomes false rather than
            // keeping its prior value.
            return super.extra(WITH_SYNC_EXTRA, withSync);
        }

        public MessageDetailsActivity_.IntentBuilder_ instantMessageGroupId(String instantMessageGroupId) {
            return super.extra(INSTANT_MESSAGE_GROUP_ID_EXTRA, instantMessageGroupId);
        }

        public MessageDetailsActivity_.IntentBuilder_ needOpenAttendanceList(boolean needOpenAttendanceList) {
            // As with withSync, false is written and injected, not treated as absent.
            return super.extra(NEED_OPEN_ATTENDANCE_LIST_EXTRA, needOpenAttendanceList);
        }

    }

}
