/*
 * Base for activities that answer a sticky SyncSystemMessagesEvent by loading system messages and
 * opening a screen for each one that qualifies. The event restarts the loader, onLoadFinished
 * destroys it and passes the list on, and tryToProcessingSystemMessages filters the messages and
 * starts the resulting screens together. Parent-teacher interview messages are not shown; their
 * ids are posted as a sticky event instead. The loader is also destroyed in onStop, so no result
 * arrives while the activity is stopped.
 */
package com.renvirix.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.renvirix.R;
import com.renvirix.app.SchoolFoxApplication;
import com.renvirix.data.entities.SystemMessages;
import com.renvirix.data.enums.SystemMessageType;
import com.renvirix.data.events.ParentTeacherInterviewEvent;
import com.renvirix.data.events.SyncSystemMessagesEvent;
import com.renvirix.data.events.SyncedSystemMessagesEvent;
import com.renvirix.data.loaders.SystemMessagesLoader;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.settings.SettingsFacade_;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class SystemMessagesHandlerActivity extends BaseActivity {

    /**
     * Derived from the event class's hash. It is constant while the process runs and only needs to
     * differ from other loader ids used by the same activity.
     */
    private static final int SYSTEM_MESSAGES_LOADER_ID = SyncSystemMessagesEvent.class.hashCode();

    private static final String BUNDLE_RELOAD = "BUNDLE_RELOAD";

    @Override
    public void onStop() {
        super.onStop();
        // A load still running when the activity stops is dropped; the next sync event starts a
        // new one.
        LoaderManager.getInstance(this).destroyLoader(SYSTEM_MESSAGES_LOADER_ID);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSyncSystemMessages(SyncSystemMessagesEvent event) {
        // Removing the sticky event means it is handled once, and subscribers registered later do
        // not receive it again.
        SchoolFoxApplication.getEventBus().removeStickyEvent(event);
        Bundle bundle = new Bundle();
        bundle.putBoolean(BUNDLE_RELOAD, event.isReload());
        // restartLoader drops any running load and starts a new one with this reload flag.
        LoaderManager.getInstance(this).restartLoader(SYSTEM_MESSAGES_LOADER_ID, bundle, callback);
    }

    private LoaderManager.LoaderCallbacks<List<SystemMessages>> callback = new LoaderManager.LoaderCallbacks<List<SystemMessages>>() {
        @Override
        public Loader<List<SystemMessages>> onCreateLoader(int id, Bundle args) {
            // args is never null here, because restartLoader above always passes a bundle.
            return new SystemMessagesLoader(SystemMessagesHandlerActivity.this, args.getBoolean(BUNDLE_RELOAD, false));
        }

        @Override
        public void onLoadFinished(Loader<List<SystemMessages>> loader, List<SystemMessages> data) {
            // Destroyed as soon as it delivers, so the same result is not delivered to this
            // callback a second time.
            LoaderManager.getInstance(SystemMessagesHandlerActivity.this).destroyLoader(loader.getId());
            tryToProcessingSystemMessages(data);
        }

        @Override
        public void onLoaderReset(Loader<List<SystemMessages>> loader) {
            // ignore
        }
    };

    private void tryToProcessingSystemMessages(List<SystemMessages> systemMessages) {
        // In the background nothing is processed, and SyncedSystemMessagesEvent is not posted
        // either.
        if (!SchoolFoxApplication.isForeground())
            return;

        // Posted whenever the app is in the foreground, even for an empty list.
        SchoolFoxApplication.getEventBus().post(new SyncedSystemMessagesEvent());

        if (systemMessages.isEmpty())
            return;

        SettingsFacade settingsFacade = SettingsFacade_.getInstance_(this);
        // Validators run in this order; the first one that returns false skips the message through
        // continue mainLoop, and the later validators are not evaluated for it.
        List<SystemMessages.Validator> validators = new ArrayList<>(
                Arrays.asList(
                        new SystemMessages.Validator[]{
                                new SystemMessages.VersionValidator(),
                                new SystemMessages.NonReadValidator(),
                                new SystemMessages.PupilValidator(settingsFacade.getCurrentPupilId()),
                                new SystemMessages.SchoolClassValidator(settingsFacade.getCurrentClassId())
                        }
                )
        );

        List<Intent> intents = new ArrayList<>();
        List<String> parentTeacherInterviewIds = new ArrayList<>();
        mainLoop:
        for (SystemMessages systemMessage : systemMessages) {
            for (SystemMessages.Validator validator : validators) {
                if (!validator.process(systemMessage))
                    continue mainLoop;
            }

            switch (SystemMessageType.get(systemMessage.getSystemMessageType())) {
                case NOTIFICATION:
                    intents.add(
                            SystemMessageActivity_.intent(this)
                                    .message(systemMessage)
                                    .get()
                    );
                    break;
                case CRITICAL_UPDATE:
                    // Uses the same screen as NOTIFICATION; SystemMessageActivity then checks the
                    // type and switches its buttons.
                    intents.add(getCriticalUpdateIntent(systemMessage));
                    break;
                case PURCHASED_FEATURE_CHANGED:
                    intents.add(
                            ChangedPurchasedFeatureActivity_.intent(this)
                                    .message(systemMessage)
                                    .get()
                    );
                    break;
                case PARENT_TEACHER_INTERVIEW:
                    parentTeacherInterviewIds.add(systemMessage.getId());
                    break;
                default:
            }
        }

        // Posted sticky each time processing gets past the empty-list check, even when no
        // interview ids were found.
        SchoolFoxApplication.getEventBus().postSticky(new ParentTeacherInterviewEvent(parentTeacherInterviewIds));

        if (!intents.isEmpty()) {
            // Index 0 keeps its animation and every later intent gets NO_ANIMATION. With three
            // screens, only the first slides in, and SystemMessageActivity instances 1 and 2 also
            // close without animation.
            for (int i = 1; i < intents.size(); ++i)
                intents.get(i).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

            startActivities(intents.toArray(new Intent[intents.size()]));
            // The slide-in applies to the batch started by startActivities, which puts the last
            // intent on top.
            overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
        }
    }

    private Intent getCriticalUpdateIntent(SystemMessages systemMessage) {
        return SystemMessageActivity_.intent(this)
                .message(systemMessage)
                .get();
    }
}
