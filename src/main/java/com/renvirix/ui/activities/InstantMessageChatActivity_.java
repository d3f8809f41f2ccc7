/*
 * Carries eleven values for a chat on one message group from a caller into the parent's fields.
 * Each builder setter writes one extra. During onCreate, injectExtras_ copies each key that is
 * present into the matching field before the parent's own onCreate runs. init_ supplies the
 * persistence and settings facades at that same point. After super.onCreate, setting the container
 * layout fires onViewChanged, which binds the toolbar and calls init(), so init() sees extras,
 * facades and toolbar together.
 */
package com.renvirix.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.renvirix.R;
import com.renvirix.data.entities.AnswersInfo;
import com.renvirix.data.entities.InstantMessageGroups;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.settings.SettingsFacade_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that reads the chat group extras, sets the container layout, binds the toolbar and runs
 * init(). Build its intent through intent(Context) with the group, message, pupil and draft
 * extras below.
 */
public final class InstantMessageChatActivity_
    extends InstantMessageChatActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each *_EXTRA key is used by exactly one builder setter and one branch of injectExtras_.
     * Renaming only one side breaks the hand-over without an error, because an unknown key just
     * leaves the field unchanged.
     */
    public static final String INSTANT_MESSAGE_GROUP_ID_EXTRA = "instantMessageGroupId";
    public static final String INSTANT_MESSAGES_ALLOWED_EXTRA = "instantMessagesAllowed";
    public static final String MESSAGE_ID_EXTRA = "messageId";
    public static final String SCHOOL_CLASS_ID_EXTRA = "schoolClassId";
    public static final String PUPIL_ID_EXTRA = "pupilId";
    public static final String PUPIL_FULL_NAME_EXTRA = "pupilFullName";
    public static final String ANSWERS_INFO_EXTRA = "answersInfo";
    public static final String IS_OWNED_MESSAGE_EXTRA = "isOwnedMessage";
    public static final String INSTANT_MESSAGE_GROUP_EXTRA = "instantMessageGroup";
    public static final String HAS_UNREAD_INSTANT_MESSAGES_EXTRA = "hasUnreadInstantMessages";
    public static final String LAST_NON_SEND_MESSAGE_EXTRA = "lastNonSendMessage";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current, so the registration in init_ attaches to it and
        // not to another activity's.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the prior notifier. Leaving this one current would route later registrations
        // to this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout's toolbar is bound in onViewChanged, which the setContentView(int) override
        // fires.
        setContentView(R.layout.fragment_container_activity);
    }

    private void init_(Bundle savedInstanceState) {
        // Facades are assigned before super.onCreate, so the parent can use them from its onCreate
        // onward.
        this.persistenceFacade = PersistenceFacade_.getInstance_(this);
        this.settingsFacade = SettingsFacade_.getInstance_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are injected after the facades but still before super.onCreate.
        injectExtras_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a missing id yields null, and a mismatched view type throws at the
        // assignment.
        return ((T) findViewById(id));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call with a layout id rebinds the toolbar and calls init() again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static InstantMessageChatActivity_.IntentBuilder_ intent(Context context) {
        return new InstantMessageChatActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        init();
    }

    private void injectExtras_() {
        // getExtras() is null when the intent carries no extras. In that case every field keeps
        // its prior value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(INSTANT_MESSAGE_GROUP_ID_EXTRA)) {
                this.instantMessageGroupId = extras_.getString(INSTANT_MESSAGE_GROUP_ID_EXTRA);
            }
            if (extras_.containsKey(INSTANT_MESSAGES_ALLOWED_EXTRA)) {
                // Booleans are read only when their key is present, since getBoolean alone would
                // return false for a missing key and overwrite the field.
                this.instantMessagesAllowed = extras_.getBoolean(INSTANT_MESSAGES_ALLOWED_EXTRA);
            }
            if (extras_.containsKey(MESSAGE_ID_EXTRA)) {
                this.messageId = extras_.getString(MESSAGE_ID_EXTRA);
            }
            if (extras_.containsKey(SCHOOL_CLASS_ID_EXTRA)) {
                this.schoolClassId = extras_.getString(SCHOOL_CLASS_ID_EXTRA);
            }
            if (extras_.containsKey(PUPIL_ID_EXTRA)) {
                this.pupilId = extras_.getString(PUPIL_ID_EXTRA);
            }
            if (extras_.containsKey(PUPIL_FULL_NAME_EXTRA)) {
                this.pupilFullName = extras_.getString(PUPIL_FULL_NAME_EXTRA);
            }
            if (extras_.containsKey(ANSWERS_INFO_EXTRA)) {
                // Parcelable values are cast to the field type. A parcel of another class throws
                // here during onCreate.
                this.answersInfo = ((AnswersInfo) extras_.getParcelable(ANSWERS_INFO_EXTRA));
            }
            if (extras_.containsKey(IS_OWNED_MESSAGE_EXTRA)) {
                this.isOwnedMessage = extras_.getBoolean(IS_OWNED_MESSAGE_EXTRA);
            }
            if (extras_.containsKey(INSTANT_MESSAGE_GROUP_EXTRA)) {
                this.instantMessageGroup = ((InstantMessageGroups) extras_.getParcelable(INSTANT_MESSAGE_GROUP_EXTRA));
            }
            if (extras_.containsKey(HAS_UNREAD_INSTANT_MESSAGES_EXTRA)) {
                this.hasUnreadInstantMessages = extras_.getBoolean(HAS_UNREAD_INSTANT_MESSAGES_EXTRA);
            }
            if (extras_.containsKey(LAST_NON_SEND_MESSAGE_EXTRA)) {
                // Absent keys leave fields untouched. For example, an intent with only the group
                // id leaves the other ten fields at their prior values.
                this.lastNonSendMessage = extras_.getString(LAST_NON_SEND_MESSAGE_EXTRA);
            }
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<InstantMessageChatActivity_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, InstantMessageChatActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only an activity can get a result back; any other context just starts it.
            if (context instanceof Activity) {
                Activity activity = ((Activity) context);
                // lastOptions is the options bundle the builder holds and may be null, which both
                // start calls accept.
                ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
            } else {
                // requestCode is not used on this branch, because a plain context has no caller to
                // receive a result.
                context.startActivity(intent, lastOptions);
            }
            // Returned so the caller can chain further steps on the same context after the start.
            return new PostActivityStarter(context);
        }

        public InstantMessageChatActivity_.IntentBuilder_ instantMessageGroupId(String instantMessageGroupId) {
            return super.extra(INSTANT_MESSAGE_GROUP_ID_EXTRA, instantMessageGroupId);
        }

        public InstantMessageChatActivity_.IntentBuilder_ instantMessagesAllowed(boolean instantMessagesAllowed) {
            return super.extra(INSTANT_MESSAGES_ALLOWED_EXTRA, instantMessagesAllowed);
        }

        public InstantMessageChatActivity_.IntentBuilder_ messageId(String messageId) {
            return super.extra(MESSAGE_ID_EXTRA, messageId);
        }

        public InstantMessageChatActivity_.IntentBuilder_ schoolClassId(String schoolClassId) {
            return super.extra(SCHOOL_CLASS_ID_EXTRA, schoolClassId);
        }

        public InstantMessageChatActivity_.IntentBuilder_ pupilId(String pupilId) {
            return super.extra(PUPIL_ID_EXTRA, pupilId);
        }

        public InstantMessageChatActivity_.IntentBuilder_ pupilFullName(String pupilFullName) {
            return super.extra(PUPIL_FULL_NAME_EXTRA, pupilFullName);
        }

        public InstantMessageChatActivity_.IntentBuilder_ answersInfo(AnswersInfo answersInfo) {
            // Pairs with the getParcelable read and AnswersInfo cast in injectExtras_ under the
            // same key.
            return super.extra(ANSWERS_INFO_EXTRA, answersInfo);
        }

        public InstantMessageChatActivity_.IntentBuilder_ isOwnedMessage(boolean isOwnedMessage) {
            // Passing false still writes the key, so the injected field becomes false rather than
            // staying unchanged.
            return super.extra(IS_OWNED_MESSAGE_EXTRA, isOwnedMessage);
        }

        public InstantMessageChatActivity_.IntentBuilder_ instantMessageGroup(InstantMessageGroups instantMessageGroup) {
            // Pairs with the getParcelable read and InstantMessageGroups cast in injectExtras_.
            return super.extra(INSTANT_MESSAGE_GROUP_EXTRA, instantMessageGroup);
        }

        public InstantMessageChatActivity_.IntentBuilder_ hasUnreadInstantMessages(boolean hasUnreadInstantMessages) {
            return super.extra(HAS_UNREAD_INSTANT_MESSAGES_EXTRA, hasUnreadInstantMessages);
        }

        public InstantMessageChatActivity_.IntentBuilder_ lastNonSendMessage(String lastNonSendMessage) {
            // A null string still writes the key. containsKey is then true and lastNonSendMessage
            // becomes null.
            return super.extra(LAST_NON_SEND_MESSAGE_EXTRA, lastNonSendMessage);
        }

    }

}
