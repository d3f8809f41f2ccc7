/*
 * onCreate makes this instance's notifier the current one, so init_ can register the activity as a
 * view listener, fill messageId, optionId and optionText from the launching intent and inject both
 * facades, all before the base onCreate runs; the previous notifier is then restored. The
 * setContentView call that follows fires onViewChanged, which binds the result container and only
 * then calls init(). By the time init() runs, the extras, facades and container are therefore in
 * place. The extra keys tie the builder that writes them to injectExtras_, which reads them.
 */
package com.renvirix.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.renvirix.R;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.settings.SettingsFacade_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that reads the message and option extras, injects the facades, sets the option answers
 * layout, binds its result container and runs init(). Build its intent through intent(Context)
 * with messageId(String), optionId(String) and optionText(String).
 */
public final class MessageSurveyOptionAnswersActivity_
    extends MessageSurveyOptionAnswersActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The builder setters write under these names and injectExtras_ reads them back, so renaming
     * one side alone loses the value.
     */
    public static final String MESSAGE_ID_EXTRA = "messageId";
    public static final String OPTION_ID_EXTRA = "optionId";
    public static final String OPTION_TEXT_EXTRA = "optionText";
    /**
     * Collects listeners only while it is the current notifier during onCreate, and setContentView
     * fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_, because registerOnViewChangedListener adds to whichever
        // notifier is current at that moment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate, so onViewChanged and init() follow the base class's own
        // setup.
        setContentView(R.layout.activity_message_survey_option_answers);
    }

    /**
     * The facades are set here, before init() can be reached through onViewChanged, so init() may
     * use them.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
        this.persistenceFacade = PersistenceFacade_.getInstance_(this);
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
        // Fires onViewChanged on every call, so a later setContentView rebinds the container and
        // runs init() again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MessageSurveyOptionAnswersActivity_.IntentBuilder_ intent(Context context) {
        return new MessageSurveyOptionAnswersActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Null if the layout has no view with this id.
        this.surveyOptionResult = ((ViewGroup) hasViews.internalFindViewById(R.id.survey_option_result));
        init();
    }

    private void injectExtras_() {
        // Only keys present in the extras overwrite the fields; a missing key, or a launch with no
        // extras, leaves a field at its prior value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(MESSAGE_ID_EXTRA)) {
                this.messageId = extras_.getString(MESSAGE_ID_EXTRA);
            }
            if (extras_.containsKey(OPTION_ID_EXTRA)) {
                this.optionId = extras_.getString(OPTION_ID_EXTRA);
            }
            if (extras_.containsKey(OPTION_TEXT_EXTRA)) {
                this.optionText = extras_.getString(OPTION_TEXT_EXTRA);
            }
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MessageSurveyOptionAnswersActivity_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, MessageSurveyOptionAnswersActivity_.class);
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

        /**
         * Each setter returns the builder so calls chain, e.g.
         * intent(ctx).messageId(a).optionId(b).start().
         */
        public MessageSurveyOptionAnswersActivity_.IntentBuilder_ messageId(String messageId) {
            return super.extra(MESSAGE_ID_EXTRA, messageId);
        }

        public MessageSurveyOptionAnswersActivity_.IntentBuilder_ optionId(String optionId) {
            return super.extra(OPTION_ID_EXTRA, optionId);
        }

        public MessageSurveyOptionAnswersActivity_.IntentBuilder_ optionText(String optionText) {
            return super.extra(OPTION_TEXT_EXTRA, optionText);
        }

    }

}
