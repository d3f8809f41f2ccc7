/*
 * Hosts the screens for one message and switches between them: message details, answers with their
 * chat groups, event attendance, survey voting or results, and payment details. Each screen is a
 * fragment put into one shared container. showLayoutByType picks the screen. When a screen needs
 * data that is not cached yet, it shows a loading fragment, starts a loader, and the loader's
 * callback stores the result in a field and calls showLayoutByType again with the same type.
 * Fragments ask for the next screen through MessageDetailsLayoutListener, and they report unsent
 * drafts through the three callback interfaces so the drafts can be shown again later.
 */
package com.renvirix.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.renvirix.R;
import com.renvirix.app.SchoolFoxApplication;
import com.renvirix.data.entities.AnswersInfo;
import com.renvirix.data.entities.AttendanceInfo;
import com.renvirix.data.entities.InstantMessageGroups;
import com.renvirix.data.entities.InstantMessages;
import com.renvirix.data.entities.MessageSurveyOptions;
import com.renvirix.data.entities.Messages;
import com.renvirix.data.entities.MessagesInfo;
import com.renvirix.data.enums.MessageTemplate;
import com.renvirix.data.events.ReloadInventoryEvent;
import com.renvirix.data.events.ReloadMessageDetailsEvent;
import com.renvirix.data.events.ReloadMessageEvent;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.loaders.AttendanceLoader;
import com.renvirix.data.loaders.InstantMessageGroupsLoader;
import com.renvirix.data.loaders.InstantMessagesLoader;
import com.renvirix.data.loaders.MessageDetailsLoader;
import com.renvirix.data.loaders.MessageSurveyOptionsLoader;
import com.renvirix.presentation.screen.message.payment.details.PaymentDetailsFragment;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.tracking.TrackingEvent;
import com.renvirix.ui.fragments.CheckSessionFragment;
import com.renvirix.ui.fragments.EventDetailsFragment;
import com.renvirix.ui.fragments.LoadingFragment;
import com.renvirix.ui.fragments.MessageAnswersChatsFragment;
import com.renvirix.ui.fragments.MessageAnswersFragment;
import com.renvirix.ui.fragments.MessageDetailsFragment;
import com.renvirix.ui.fragments.MessageEventFragment;
import com.renvirix.ui.fragments.MessageSurveyViewFragment;
import com.renvirix.ui.fragments.MessageSurveyVoteFragment;
import com.renvirix.ui.listeners.OnBackPressedListener;
import com.google.common.util.concurrent.FutureCallback;
import com.google.gson.JsonElement;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the loaded message, answers, survey options and attendance data as shared state for all
 * screens. It also keeps the unsent drafts the fragments report, so a screen can be rebuilt with
 * them.
 */
public class MessageDetailsActivity extends ToolbarActivity implements
        MessageAnswersFragment.OnUpdateLastNonSendMessage, MessageSurveyVoteFragment.OnUpdateLastSurveyOptions,
        MessageEventFragment.OnUpdateLastAttendanceInfo {

    public static final int MESSAGE_TAB_POSITION = 0;
    public static final int ANSWERS_TAB = 1;
    /**
     * Key in the answers draft map for the single answer thread shown by MessageAnswersFragment,
     * as opposed to keys that are real chat group ids.
     */
    public static final String DEFAULT_GROUP_ID = "-1";
    /**
     * Bundle key telling the message details callback whether it may jump straight to answers;
     * when the key is absent the callback treats it as true.
     */
    private static final String BUNDLE_SWITCH_TO_ANSWERS_AUTOMATICALLY = "BUNDLE_SWITCH_TO_ANSWERS_AUTOMATICALLY";
    /**
     * Bundle key holding the MessageDetailsLayoutType name to show once a loader finishes; every
     * bundle passed to startLoader in this class sets it.
     */
    private static final String BUNDLE_LAYOUT_TYPE = "BUNDLE_LAYOUT_TYPE";
    /**
     * Ids for loaders started through startLoader; the answer and chat group loaders use id 0
     * instead.
     */
    private static final int LOADER_ID_MESSAGE_DETAILS = 1;
    private static final int LOADER_ID_ANSWERS = 2;
    private static final int LOADER_ID_EVENT = 3;
    private static final int LOADER_ID_SURVEY_VIEW = 4;
    private static final int LOADER_ID_SURVEY_VOTE = 5;
    private static final int LOADER_ID_EVENT_DETAILS = 6;
    private static final String TAG = MessageDetailsActivity.class.getSimpleName();
    /**
     * Request code for the login screen that is opened when the session check fails.
     */
    public static final int REQUEST_CODE_LOGIN = 10;
    protected RemoteFacade remoteFacade;
    protected SettingsFacade settingsFacade;

    /**
     * Loaded message with its details. Null means the MESSAGE_DETAILS layout must load it again
     * before anything is shown.
     */
    protected MessagesInfo messagesInfo;
    /**
     * Chat groups, the messages of the last loaded group and the unsent drafts keyed by group id.
     * It stays null until the chat group loader replaces it with a new instance.
     */
    protected AnswersInfo answersInfo;
    /**
     * Survey options from the last survey load; showSurveyVote swaps in the user's unsent choices
     * when there are any.
     */
    private List<MessageSurveyOptions> messageSurveyOptions;
    /**
     * Attendance data from the last attendance load; showEvent swaps in the unsent attendance when
     * there is one.
     */
    protected AttendanceInfo attendanceInfo;

    protected String messageId;
    protected String pupilId;

    protected String schoolId;

    /**
     * When true, the message details loader is created with sync enabled, and init first runs the
     * session check.
     */
    protected boolean withSync;

    /**
     * Survey choices reported by the vote fragment; they win over freshly loaded options only when
     * the list is not empty.
     */
    private List<MessageSurveyOptions> lastNonSendSurveyOptions;

    /**
     * Attendance reported by the event fragment; when it is not null it replaces loaded attendance
     * each time the event screen is built.
     */
    private AttendanceInfo lastNonSendAttendanceInfo;

    /**
     * Chat group to open directly. An empty value makes AUTO open message details, and a non-empty
     * one makes it open answers.
     */
    protected String instantMessageGroupId;

    protected Toolbar toolbar;

    /**
     * Set when login returns successfully, and read in onResume so the message screen is built
     * only once the activity is resumed.
     */
    protected boolean needShowMessage;

    /**
     * Passed unchanged to each newly created MessageDetailsFragment.
     */
    protected boolean needOpenAttendanceList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged once per creation, so recreating the activity logs the screen again.
        getTrackingClient().trackEvent(TrackingEvent.Screen.MESSAGE_DETAILS);
    }

    @Override
    protected void onToolbarCreated(@NonNull ActionBar actionBar) {
        super.onToolbarCreated(actionBar);
        // Starts with an empty title; the topic or template title is set once a message has been
        // loaded.
        setTitle("");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean isWithSync = false;
        // Replaces the stored intent so later getIntent calls see the newest extras.
        setIntent(intent);
        // Each extra overwrites its field only when present, so a new intent without it keeps the
        // earlier value; for example, withSync stays true unless the new intent carries
        // withSync=false.
        if (intent.hasExtra("messageId")) {
            messageId = intent.getStringExtra("messageId");
        }
        if (intent.hasExtra("withSync")) {
            isWithSync = intent.getBooleanExtra("withSync", false);
            withSync = isWithSync;
        }
        if (intent.hasExtra("instantMessageGroupId")) {
            instantMessageGroupId = intent.getStringExtra("instantMessageGroupId");
        }
    }

    /**
     * Entry point for building the first screen. With sync it checks the session first, and AUTO
     * then runs from the listener's onSuccess; without sync AUTO runs at once.
     */
    void init() {
        if (withSync) {
            // The tag lookup stops a second session check fragment being added when init runs
            // again while one is still attached.
            if (getSupportFragmentManager().findFragmentByTag(CheckSessionFragment.TAG) == null) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.fragmentContainer,
                                CheckSessionFragment.getInstance(false, checkSessionListener),
                                CheckSessionFragment.TAG)
                        .commit();
            }
        } else {
            showLayoutByType(MessageDetailsLayoutType.AUTO);
        }
    }

    /**
     * Receives the result of the session check. Success continues to the normal layout; failure
     * opens login, and onActivityResult handles the answer.
     */
    private CheckSessionFragment.CheckSessionListener checkSessionListener = new CheckSessionFragment.CheckSessionListener() {

        @Override
        public void onSuccess() {
            showLayoutByType(MessageDetailsLayoutType.AUTO);
        }

        @Override
        public void onFailure() {
            // SINGLE_TOP keeps a second login screen from stacking on top of one that is already
            // showing.
            LoginActivity_.intent(MessageDetailsActivity.this)
                    .flags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .startForResult(REQUEST_CODE_LOGIN);
        }
    };

    /**
     * Each show...InUI method is a protected hook that only delegates to its private worker;
     * showLayoutByType calls the hooks, so a subclass can override how a screen is shown.
     */
    protected void showMessageInUI() {
        showMessage();
    }

    private void showMessage() {
        try {
            // A new details fragment is created only if none is attached; otherwise the existing
            // one gets the current messagesInfo, so a reload refreshes the screen without
            // replacing the fragment.
            if (getSupportFragmentManager().findFragmentByTag(MessageDetailsFragment.TAG) == null) {
                MessageDetailsFragment fragment = MessageDetailsFragment.getInstance(
                        messagesInfo,
                        schoolId,
                        pupilId,
                        withSync,
                        needOpenAttendanceList
                );
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragmentContainer,
                                fragment, MessageDetailsFragment.TAG)
                        .commit();
                // The listener is set after commit but before executePendingTransactions, so it is
                // in place before the fragment's lifecycle runs.
                fragment.setListener(messageLayoutListener);
                // Runs the commit at once, so the fragment can be found by tag right after this
                // call, for example by onBackPressed or by the next showMessage.
                getSupportFragmentManager().executePendingTransactions();
            } else {
                MessageDetailsFragment messageDetailsFragment =
                        (MessageDetailsFragment) getSupportFragmentManager()
                                .findFragmentByTag(MessageDetailsFragment.TAG);

                if (messageDetailsFragment != null) {
                    messageDetailsFragment.setListener(messageLayoutListener);
                    messageDetailsFragment.setNewMessagesInfo(messagesInfo);
                }
            }

            // Without an action bar the fragment is still shown; only the title step is skipped.
            if (getSupportActionBar() == null) {
                return;
            }

            // Needs messagesInfo and its message to be non-null; each caller in this class reaches
            // here only after messagesInfo was loaded.
            MessageTemplate template =
                    MessageTemplate.getMessageTemplateByName(this, messagesInfo.getMessage().getMessageType());
            String title = "";
            // Absence and emergency get fixed titles, any other known template uses the topic, and
            // an unknown template (null) leaves the title empty.
            if (template != null) {
                switch (template) {
                    case ABSENCE:
                        title = getString(R.string.absence);
                        break;
                    case EMERGENCY:
                        title = getString(R.string.emergency);
                        break;
                    default:
                        title = messagesInfo.getMessage().getTopic();
                        break;
                }
            }
            getSupportActionBar().setTitle(title);
        } catch (IllegalStateException e) {
            Log.e(TAG, "Can't add fragment", e);
        }
    }

    protected void showAnswersInUI() {
        showAnswers();
    }

    private void showAnswers() {
        // Copies the message's ownership, pupil, class and instant message flags into answersInfo
        // before building the answers fragment. Callers reach here only with answersInfo already
        // loaded.
        if (messagesInfo != null && messagesInfo.getMessage() != null) {
            Messages message = messagesInfo.getMessage();
            answersInfo.setMessageId(message.getId());
            answersInfo.setIsOwnedMessage(message.isOwned());
            answersInfo.setPupilId(message.getPupilId());
            answersInfo.setSchoolClassId(message.getSchoolClassId());
            answersInfo.setPupilFullName(message.getPupilName());
            answersInfo.setPupilFullNameForParent(message.getPupilNameForParent());
            answersInfo.setInstantMessagesAllowed(message.isInstantMessagesAllowed());
            answersInfo.setHasUnreadInstantMessages(message.isHasUnreadInstantMessages());
        }

        try {
            if (getSupportFragmentManager().findFragmentByTag(MessageAnswersFragment.TAG) == null) {
                MessageAnswersFragment fragment = MessageAnswersFragment.getInstance(
                        answersInfo,
                        answersInfo.getLastNonSendMessages().get(DEFAULT_GROUP_ID)
                );
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragmentContainer,
                                fragment, MessageAnswersFragment.TAG)
                        .commit();
                fragment.setListener(messageLayoutListener);
                getSupportFragmentManager().executePendingTransactions();
            } else {
                MessageAnswersFragment messageAnswersFragment =
                        (MessageAnswersFragment) getSupportFragmentManager()
                                .findFragmentByTag(MessageAnswersFragment.TAG);

                if (messageAnswersFragment != null) {
                    messageAnswersFragment.setListener(messageLayoutListener);
                    // Reusing the fragment pushes the refreshed answersInfo and draft into it
                    // instead of rebuilding it.
                    messageAnswersFragment.setNewInstantMessagesInfo(answersInfo,
                            answersInfo.getLastNonSendMessages().get(DEFAULT_GROUP_ID));
                }
            }
        } catch (IllegalStateException e) {
            Log.e(TAG, "Can't add fragment", e);
        }
    }

    protected void showEventInUI() {
        showEvent();
    }

    private void showEvent() {
        try {
            // An unsent attendance reported by the event fragment replaces the loaded one, so the
            // user's unsaved changes survive reloading the attendance.
            if (lastNonSendAttendanceInfo != null) {
                attendanceInfo = lastNonSendAttendanceInfo;
            }

            // Unlike the details and answers screens, there is no tag check here, so every call
            // builds a new event fragment.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragmentContainer,
                            MessageEventFragment.getInstance(
                                    messageId,
                                    messagesInfo.getMessage().getSchoolClassId(),
                                    attendanceInfo,
                                    messageLayoutListener
                            ), MessageEventFragment.TAG)
                    .commit();
            getSupportFragmentManager().executePendingTransactions();
        } catch (IllegalStateException e) {
            Log.e(TAG, "Can't add fragment", e);
        }
    }

    protected void showSurveyViewInUI() {
        showSurveyView();
    }

    /**
     * Builds a new survey results fragment from the cached message and the options loaded by
     * surveyOptionsCallback.
     */
    private void showSurveyView() {
        try {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragmentContainer,
                            MessageSurveyViewFragment.getInstance(
                                    messagesInfo,
                                    messageLayoutListener,
                                    messageSurveyOptions
                            ), MessageSurveyViewFragment.TAG)
                    .commit();
            getSupportFragmentManager().executePendingTransactions();
        } catch (IllegalStateException e) {
            Log.e(TAG, "Can't add fragment", e);
        }
    }

    protected void showSurveyVoteInUI() {
        showSurveyVote();
    }

    private void showSurveyVote() {
        try {
            // A null or empty draft list leaves the loaded options in place; for example, after a
            // fresh load with no user choices, the loaded list is shown.
            if (lastNonSendSurveyOptions != null && !lastNonSendSurveyOptions.isEmpty()) {
                messageSurveyOptions = lastNonSendSurveyOptions;
            }

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragmentContainer,
                            MessageSurveyVoteFragment.getInstance(
                                    messageId,
                                    messagesInfo.getMessage().getSchoolClassId(),
                                    messageLayoutListener,
                                    messageSurveyOptions, messagesInfo.getMessage().isAllowMultipleSurveyOptions(),
                                    messagesInfo.getMessage().isInstantMessagesAllowed()
                            ), MessageSurveyVoteFragment.TAG)
                    .commit();
            getSupportFragmentManager().executePendingTransactions();
        } catch (IllegalStateException e) {
            Log.e(TAG, "Can't add fragment", e);
        }
    }

    protected void showPaymentDetailsInUI() {
        showPaymentDetails();
    }

    /**
     * Builds a new payment fragment from the cached message; no separate data load comes before
     * it.
     */
    private void showPaymentDetails() {
        try {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(
                            R.id.fragmentContainer,
                            PaymentDetailsFragment.Companion.getInstance(messagesInfo, messageLayoutListener),
                            "PaymentDetailsFragment"
                    )
                    .commit();
            getSupportFragmentManager().executePendingTransactions();
        } catch (IllegalStateException e) {
            Log.e(TAG, "Can't add fragment", e);
        }
    }

    protected void showEventDetailsInUI() {
        showEventDetails();
    }

    /**
     * Builds a new event details fragment from the attendance loaded by attendanceCallback.
     */
    private void showEventDetails() {
        try {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(
                            R.id.fragmentContainer,
                            EventDetailsFragment.getInstance(attendanceInfo, messageLayoutListener),
                            EventDetailsFragment.TAG
                    )
                    .commit();
            getSupportFragmentManager().executePendingTransactions();
        } catch (IllegalStateException e) {
            Log.e(TAG, "Can't add fragment", e);
        }
    }

    protected void showAnswerChatsInUI(String schoolClassId) {
        showAnswersChats(schoolClassId);
    }

    private void showAnswersChats(String schoolClassId) {
        // Refreshes the instant message flags, the count and the id on answersInfo from the
        // message before the chat list is shown.
        if (messagesInfo != null && messagesInfo.getMessage() != null) {
            answersInfo.setInstantMessagesAllowed(messagesInfo.getMessage().isInstantMessagesAllowed());
            answersInfo.setInstantMessagesCount(messagesInfo.getMessage().getInstantMessagesCount());
            answersInfo.setMessageId(messageId);
        }

        try {
            // A new chat list fragment is created only if none is attached; otherwise the attached
            // one receives the updated answersInfo.
            if (getSupportFragmentManager().findFragmentByTag(
                    MessageAnswersChatsFragment.TAG) == null) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(
                                R.id.fragmentContainer,
                                MessageAnswersChatsFragment.getInstance(answersInfo, schoolClassId, messageLayoutListener),
                                MessageAnswersChatsFragment.TAG)
                        .commit();
                getSupportFragmentManager().executePendingTransactions();
            } else {
                MessageAnswersChatsFragment messageAnswersChatsFragment =
                        (MessageAnswersChatsFragment) getSupportFragmentManager()
                                .findFragmentByTag(MessageAnswersChatsFragment.TAG);

                messageAnswersChatsFragment.setNewInstantMessageGroupsInfo(answersInfo);
            }
        } catch (IllegalStateException e) {
            Log.e(TAG, "Can't add fragment", e);
        }
    }

    protected void showLoadingInUI() {
        showLoading();
    }

    private void showLoading() {
        try {
            // Skips the transaction when a loading fragment is already attached, so repeated loads
            // in a row do not replace it again and again.
            if (getSupportFragmentManager().findFragmentByTag(LoadingFragment.TAG) == null) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(
                                R.id.fragmentContainer,
                                LoadingFragment.getInstance(),
                                LoadingFragment.TAG
                        )
                        .commit();
                getSupportFragmentManager().executePendingTransactions();
            }
        } catch (IllegalStateException e) {
            Log.e(TAG, "Can't add fragment", e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared after use, so the message screen is rebuilt only once per successful
        // login.
        if (needShowMessage) {
            showLayoutByType(MessageDetailsLayoutType.MESSAGE_DETAILS);
            needShowMessage = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login success defers the rebuild to onResume through needShowMessage; a cancelled login
        // closes this screen.
        if (requestCode == REQUEST_CODE_LOGIN) {
            switch (resultCode) {
                case RESULT_OK:
                    needShowMessage = true;
                    break;
                case RESULT_CANCELED:
                    finish();
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
            }
        }
        // For request code 100, RESULT_OK closes this screen; any other result code goes to super
        // again.
        if (requestCode == 100) {
            switch (resultCode) {
                case RESULT_OK:
                    finish();
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
            }
        }
        // Keep the unsent draft of a chat group to restore it later
        if (requestCode == 235 && resultCode == RESULT_OK) {
            // Both extras must be non-empty; the draft is then stored under its group id,
            // replacing any earlier draft for that group.
            String lastNonSendMessage = data.getStringExtra("EXTRA_LAST_NON_SEND_MESSAGE");
            String lastNonSendMessageGroupId = data.getStringExtra("EXTRA_LAST_NON_SEND_MESSAGE_GROUP_ID");

            if (!TextUtils.isEmpty(lastNonSendMessage) && !TextUtils.isEmpty(lastNonSendMessageGroupId)) {
                answersInfo.getLastNonSendMessages().put(lastNonSendMessageGroupId, lastNonSendMessage);
            }
        }
    }

    /**
     * Subscribed as sticky on the main thread, so an event posted before this activity registered
     * is still delivered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReloadMessageDetailsEvent(ReloadMessageDetailsEvent event) {
        boolean rebuildLayout = event.isWithLayoutRebuild();
        // The sticky event is removed at once so it is handled only one time and is not delivered
        // again on the next registration.
        SchoolFoxApplication.getEventBus().removeStickyEvent(event);
        // Forces a synced reload: clearing messagesInfo makes MESSAGE_DETAILS take its loading
        // path. Without rebuildLayout, the reload waits for the next time that layout is
        // requested.
        withSync = true;
        messagesInfo = null;

        if (rebuildLayout) {
            showLayoutByType(MessageDetailsLayoutType.MESSAGE_DETAILS);
        }
    }

    /**
     * Maps a layout type to a loader id and callback, then restarts that loader with the bundle,
     * so any earlier load with the same id is discarded. MESSAGE_DETAILS and ANSWERS both reload
     * the message, EVENT and EVENT_DETAILS load attendance, and the two survey types load options.
     */
    private void startLoader(MessageDetailsLayoutType layoutType, Bundle bundle) {
        int id;
        LoaderManager.LoaderCallbacks<?> callbacks;
        switch (layoutType) {
            case MESSAGE_DETAILS:
                id = LOADER_ID_MESSAGE_DETAILS;
                callbacks = messageDetailsCallback;
                break;
            case ANSWERS:
                id = LOADER_ID_ANSWERS;
                callbacks = messageDetailsCallback;
                break;
            case EVENT:
                id = LOADER_ID_EVENT;
                callbacks = attendanceCallback;
                break;
            case EVENT_DETAILS:
                id = LOADER_ID_EVENT_DETAILS;
                callbacks = attendanceCallback;
                break;
            case SURVEY_VIEW:
                id = LOADER_ID_SURVEY_VIEW;
                callbacks = surveyOptionsCallback;
                break;
            case SURVEY_VOTE:
                id = LOADER_ID_SURVEY_VOTE;
                callbacks = surveyOptionsCallback;
                break;
            // Payment is shown directly. Execution then continues into the default branch, which
            // leaves callbacks null, so the method returns without starting a loader.
            case PAYMENT:
                // Payment details need no loader
                showLayoutByType(layoutType);
            default:
                id = 0;
                callbacks = null;
                break;
        }

        // AUTO and PAYMENT arrive here with null callbacks and start nothing.
        if (callbacks == null) {
            return;
        }

        // The unchecked cast is needed because the three callbacks have different result types;
        // each id maps to the callback built for its own loader type.
        LoaderManager.getInstance(this).restartLoader(id, bundle, (LoaderManager.LoaderCallbacks<Object>) callbacks);
    }

    /**
     * Loads the message itself, remembers which layout asked for it, and shows that layout
     * afterwards. It may jump to answers when there are unread chat messages.
     */
    private final LoaderManager.LoaderCallbacks<MessagesInfo> messageDetailsCallback =
            new LoaderManager.LoaderCallbacks<MessagesInfo>() {

                // Set in onCreateLoader from the bundle and read in onLoadFinished; one instance
                // is shared, so a newer request overwrites the type of an older one.
                private MessageDetailsLayoutType type;
                private boolean isCanSwitch;

                @NonNull
                @Override
                public Loader<MessagesInfo> onCreateLoader(int i, Bundle bundle) {
                    // valueOf throws if the name is missing or unknown; every bundle built in this
                    // class stores a valid enum name.
                    type = MessageDetailsLayoutType.valueOf(bundle.getString(BUNDLE_LAYOUT_TYPE));
                    // Defaults to true when the key is absent; for example, the bundle from
                    // showLayoutByType's MESSAGE_DETAILS path has no key, so auto-switching is
                    // allowed there.
                    isCanSwitch = bundle.getBoolean(BUNDLE_SWITCH_TO_ANSWERS_AUTOMATICALLY, true);
                    // Reads messageId and withSync as they are when the loader is created, not as
                    // they were when startLoader was called.
                    return new MessageDetailsLoader(
                            MessageDetailsActivity.this, messageId, withSync
                    );
                }

                @Override
                public void onLoadFinished(@NonNull Loader<MessagesInfo> loader, MessagesInfo messagesInfo) {
                    // Destroying the finished loader stops its result being delivered again when
                    // the activity is recreated, and makes the next request load fresh data.
                    LoaderManager.getInstance(MessageDetailsActivity.this).destroyLoader(loader.getId());
                    // A null result leaves the current screen, usually the loading fragment, and
                    // messagesInfo unchanged.
                    if (messagesInfo == null) {
                        return;
                    }
                    Messages message = messagesInfo.getMessage();
                    // Only a received message that is still unread is marked read on the server.
                    // On success a sticky ReloadInventoryEvent lets other screens refresh; a
                    // failure is ignored.
                    if (!message.isOwned() && !message.isRead()) {
                        remoteFacade.markMessageAsRead(messageId, new FutureCallback<JsonElement>() {
                            @Override
                            public void onSuccess(JsonElement jsonElement) {
                                SchoolFoxApplication.getEventBus().postSticky(new ReloadInventoryEvent());
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                            }
                        });
                    }
                    // Stored before any layout is shown, because every screen built next reads
                    // this field.
                    MessageDetailsActivity.this.messagesInfo = messagesInfo;
                    // Posted after each successful load, carrying the loaded message's id.
                    SchoolFoxApplication.getEventBus().postSticky(new ReloadMessageEvent(message.getId()));
                    if (type != null) {
                        // Example: MESSAGE_DETAILS requested with the switch allowed, for a signed
                        // message that has unread instant messages, opens ANSWERS instead. A back
                        // request from a later screen sends false, so the details stay.
                        if (type == MessageDetailsLayoutType.MESSAGE_DETAILS &&
                                isCanSwitch &&
                                message.isHasUnreadInstantMessages() &&
                                (message.isSigned() || message.isOwned())) {
                            showLayoutByType(MessageDetailsLayoutType.ANSWERS);
                        } else {
                            showLayoutByType(type);
                        }
                    }
                }

                @Override
                public void onLoaderReset(@NonNull Loader<MessagesInfo> loader) {

                }
            };

    /**
     * Loads attendance for the message, always with the flag true, and then shows the EVENT or
     * EVENT_DETAILS layout that asked for it.
     */
    private final LoaderManager.LoaderCallbacks<AttendanceInfo> attendanceCallback =
            new LoaderManager.LoaderCallbacks<AttendanceInfo>() {

                private MessageDetailsLayoutType type;

                @NonNull
                @Override
                public Loader<AttendanceInfo> onCreateLoader(int i, Bundle bundle) {
                    // Same single-slot type field as in the message callback; the last created
                    // loader decides which layout is shown.
                    type = MessageDetailsLayoutType.valueOf(bundle.getString(BUNDLE_LAYOUT_TYPE));
                    return new AttendanceLoader(
                            MessageDetailsActivity.this, messageId, true
                    );
                }

                @Override
                public void onLoadFinished(@NonNull Loader<AttendanceInfo> loader, AttendanceInfo attendanceInfo) {
                    LoaderManager.getInstance(MessageDetailsActivity.this).destroyLoader(loader.getId());
                    // A null result is stored as well; the layout is still shown with it.
                    MessageDetailsActivity.this.attendanceInfo = attendanceInfo;
                    showLayoutByType(type);
                }


                @Override
                public void onLoaderReset(@NonNull Loader<AttendanceInfo> loader) {

                }
            };

    /**
     * Loads survey options, stores them, and then shows SURVEY_VIEW or SURVEY_VOTE.
     */
    private final LoaderManager.LoaderCallbacks<List<MessageSurveyOptions>> surveyOptionsCallback =
            new LoaderManager.LoaderCallbacks<List<MessageSurveyOptions>>() {

                private MessageDetailsLayoutType type;

                @NonNull
                @Override
                public Loader<List<MessageSurveyOptions>> onCreateLoader(int i, Bundle bundle) {
                    type = MessageDetailsLayoutType.valueOf(bundle.getString(BUNDLE_LAYOUT_TYPE));
                    return new MessageSurveyOptionsLoader(
                            MessageDetailsActivity.this, messageId
                    );
                }

                @Override
                public void onLoadFinished(@NonNull Loader<List<MessageSurveyOptions>> loader, List<MessageSurveyOptions> messageSurveyOptions) {
                    LoaderManager.getInstance(MessageDetailsActivity.this).destroyLoader(loader.getId());
                    // The field is overwritten with each load, even with null; showSurveyVote may
                    // then swap in the user's unsent choices.
                    MessageDetailsActivity.this.messageSurveyOptions = messageSurveyOptions;
                    showLayoutByType(type);
                }


                @Override
                public void onLoaderReset(@NonNull Loader<List<MessageSurveyOptions>> loader) {

                }
            };

    /**
     * AUTO is resolved into MESSAGE_DETAILS or ANSWERS and is never shown directly.
     */
    protected enum MessageDetailsLayoutType {
        MESSAGE_DETAILS, ANSWERS, EVENT, EVENT_DETAILS, SURVEY_VOTE, SURVEY_VIEW, PAYMENT, AUTO
    }

    /**
     * Central dispatcher. It is re-entered by loader callbacks, so a single request may pass
     * through here several times, showing loading first and the real screen once the data is
     * present.
     */
    protected void showLayoutByType(MessageDetailsLayoutType type) {
        switch (type) {
            // Example: an intent with instantMessageGroupId "g2" resolves to ANSWERS; without it,
            // to MESSAGE_DETAILS.
            case AUTO:
                if (TextUtils.isEmpty(instantMessageGroupId)) {
                    showLayoutByType(MessageDetailsLayoutType.MESSAGE_DETAILS);
                } else {
                    showLayoutByType(MessageDetailsLayoutType.ANSWERS);
                }
                break;
            case PAYMENT:
                showPaymentDetailsInUI();
                break;
            case EVENT_DETAILS:
                // EVENT_DETAILS, EVENT and the survey types read the topic without a null check;
                // they are reached only after messagesInfo was loaded by the layout listener path.
                setTitle(messagesInfo.getMessage().getTopic());
                showEventDetailsInUI();
                break;
            case EVENT:
                setTitle(messagesInfo.getMessage().getTopic());
                showEventInUI();
                break;
            case SURVEY_VIEW:
                setTitle(messagesInfo.getMessage().getTopic());
                showSurveyViewInUI();
                break;
            case SURVEY_VOTE:
                setTitle(messagesInfo.getMessage().getTopic());
                showSurveyVoteInUI();
                break;
            case MESSAGE_DETAILS:
                // With nothing cached, shows loading and starts the message loader, which later
                // calls back here with messagesInfo set.
                if (messagesInfo == null) {
                    showLoadingInUI();
                    Bundle bundle = new Bundle();
                    bundle.putString(BUNDLE_LAYOUT_TYPE, MessageDetailsLayoutType.MESSAGE_DETAILS.name());
                    startLoader(MessageDetailsLayoutType.MESSAGE_DETAILS, bundle);
                } else {
                    showMessageInUI();
                    setTitle(messagesInfo.getMessage().getTopic());
                }
                break;
            case ANSWERS:
                // First pass: the chat groups are loaded into a new AnswersInfo, and then this
                // case runs again.
                if (answersInfo == null || answersInfo.getInstantMessageGroups() == null) {
                    showLoadingInUI();
                    startAnswerChatsLoader(type);
                } else {
                    // Sets the title from the topic, with a fixed title for absence messages. If
                    // the message is not loaded yet, it is loaded without sync and ANSWERS is
                    // shown again from its callback.
                    if (messagesInfo != null && messagesInfo.getMessage() != null) {
                        Messages message = messagesInfo.getMessage();
                        String title = message.getTopic();
                        MessageTemplate template =
                                MessageTemplate.getMessageTemplateByName(
                                        this,
                                        message.getMessageType()
                                );
                        if (template == MessageTemplate.ABSENCE) {
                            title = getString(R.string.absence);
                        }

                        setTitle(title);
                    } else {
                        withSync = false;
                        Bundle bundle = new Bundle();
                        bundle.putString(BUNDLE_LAYOUT_TYPE, MessageDetailsLayoutType.ANSWERS.name());
                        startLoader(MessageDetailsLayoutType.ANSWERS, bundle);
                        // Leaves the case before the group switch; the group handling runs on the
                        // next pass, once messagesInfo is set.
                        break;
                    }

                    // The number of chat groups decides the screen: none gives an empty single
                    // thread, one group gives that thread directly, and several give the chat
                    // list.
                    switch (answersInfo.getInstantMessageGroups().size()) {
                        // With no groups, an empty message list is set so the answers fragment
                        // shows an empty thread rather than loading.
                        case 0:
                            answersInfo.setInstantMessages(new LinkedList<>());
                            showAnswersInUI();
                            break;
                        case 1:
                            InstantMessageGroups instantMessageIds = answersInfo.getInstantMessageGroups().get(0);
                            // The group's messages are reused only if this same group was loaded
                            // last and its messages are present; otherwise they are loaded and
                            // this case runs again.
                            if (answersInfo.getLastLoadedGroupId() != null &&
                                    answersInfo.getLastLoadedGroupId().equals(instantMessageIds.getId()) &&
                                    answersInfo.getInstantMessages() != null) {
                                showAnswersInUI();
                            } else {
                                showLoadingInUI();
                                answersInfo.setLastLoadedGroupId(instantMessageIds.getId());
                                answersInfo.setLastLoadedGroup(instantMessageIds);
                                startAnswersLoader(type);
                            }
                            break;
                        default:
                            // With a target group, the first pass finds it and loads its messages.
                            // The second pass, once messages are present and the last loaded group
                            // matches, opens the chat list on that group.
                            if (instantMessageGroupId != null) {
                                if (answersInfo.getInstantMessages() == null) {
                                    for (InstantMessageGroups groups : answersInfo.getInstantMessageGroups()) {
                                        if (groups.getId()
                                                .equals(instantMessageGroupId)) {
                                            answersInfo.setLastLoadedGroupId(
                                                    groups
                                                            .getId()
                                            );
                                            answersInfo.setLastLoadedGroup(groups);
                                            startAnswersLoader(type);
                                            break;
                                        }
                                    }
                                } else {
                                    if (answersInfo.getLastLoadedGroupId() != null &&
                                            answersInfo.getLastLoadedGroupId().equals(instantMessageGroupId)) {
                                        showAnswerChatsInUI(instantMessageGroupId);
                                    }
                                }
                            } else {
                                // Without a target group, the chat list opens with no group
                                // preselected.
                                showAnswerChatsInUI(null);
                            }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles a fragment's request to move on. From message details it picks the next screen by
     * template and role; from any other fragment it goes back to message details.
     */
    private MessageDetailsLayoutListener messageLayoutListener =
            new MessageDetailsLayoutListener() {
                @Override
                public void onLayoutChangeRequest(@NonNull Fragment fromFragment) {
                    // Example: an EVENT template opens EVENT for a parent and EVENT_DETAILS
                    // otherwise. SURVEY opens SURVEY_VOTE or SURVEY_VIEW the same way, PAYMENT
                    // opens the payment screen, and any other template opens ANSWERS.
                    if (fromFragment instanceof MessageDetailsFragment) {
                        MessageTemplate template = MessageTemplate.getMessageTemplateByName(
                                MessageDetailsActivity.this,
                                messagesInfo.getMessage().getMessageType()
                        );

                        // A template that cannot be resolved counts as UNDEFINED, which falls
                        // through to ANSWERS.
                        template = (template == null ? MessageTemplate.UNDEFINED : template);
                        MessageDetailsLayoutType layoutType = MessageDetailsLayoutType.ANSWERS;
                        if (template == MessageTemplate.EVENT) {
                            if (settingsFacade.isParent()) {
                                layoutType = MessageDetailsLayoutType.EVENT;
                            } else {
                                layoutType = MessageDetailsLayoutType.EVENT_DETAILS;
                            }
                        } else if (template == MessageTemplate.SURVEY) {
                            if (settingsFacade.isParent()) {
                                layoutType = MessageDetailsLayoutType.SURVEY_VOTE;
                            } else {
                                layoutType = MessageDetailsLayoutType.SURVEY_VIEW;
                            }
                        } else if (template == MessageTemplate.PAYMENT) {
                            layoutType = MessageDetailsLayoutType.PAYMENT;
                        }

                        // Loading is shown first; for ANSWERS the message is reloaded, then
                        // showLayoutByType runs again with the chosen type.
                        showLoadingInUI();
                        Bundle bundle = new Bundle();
                        bundle.putString(BUNDLE_LAYOUT_TYPE, layoutType.name());
                        bundle.putBoolean(BUNDLE_SWITCH_TO_ANSWERS_AUTOMATICALLY, true);
                        startLoader(layoutType, bundle);
                        return;
                    } else if (fromFragment instanceof MessageAnswersChatsFragment) {
                        // Leaving the chat list clears the target group, so a later ANSWERS
                        // request opens the list instead of jumping back into that group.
                        instantMessageGroupId = null;
                    }
                    showLoadingInUI();
                    Bundle bundle = new Bundle();
                    bundle.putString(BUNDLE_LAYOUT_TYPE, MessageDetailsLayoutType.MESSAGE_DETAILS.name());
                    // Auto-switching is turned off here, so going back from answers does not
                    // bounce straight back to answers.
                    bundle.putBoolean(BUNDLE_SWITCH_TO_ANSWERS_AUTOMATICALLY, false);
                    startLoader(MessageDetailsLayoutType.MESSAGE_DETAILS, bundle);
                    // Set after startLoader; the loader has already read withSync, so this reload
                    // uses the value from before. Only later reloads run without sync.
                    withSync = false;
                }
            };

    /**
     * Loads the messages of answersInfo's last loaded group, stores them, and shows the requested
     * layout again.
     */
    private void startAnswersLoader(MessageDetailsLayoutType type) {
        // Shares id 0 with the chat group loader, so starting one discards any pending load of the
        // other.
        LoaderManager.getInstance(this).restartLoader(0, null, new LoaderManager.LoaderCallbacks<List<InstantMessages>>() {
            @NonNull
            @Override
            public Loader<List<InstantMessages>> onCreateLoader(int id, @Nullable Bundle args) {
                // The group id is read when the loader is created, so it must be set on
                // answersInfo before this call, as both callers do.
                return new InstantMessagesLoader(MessageDetailsActivity.this, answersInfo.getLastLoadedGroupId());
            }

            @Override
            public void onLoadFinished(@NonNull Loader<List<InstantMessages>> loader, @Nullable List<InstantMessages> data) {
                LoaderManager.getInstance(MessageDetailsActivity.this).destroyLoader(loader.getId());
                // A null result leaves the loading screen and the stored messages unchanged.
                if (data != null) {
                    answersInfo.setInstantMessages(data);
                    showLayoutByType(type);
                }
            }

            @Override
            public void onLoaderReset(@NonNull Loader<List<InstantMessages>> loader) {

            }
        });
    }

    /**
     * Loads the chat groups for messageId and then shows the requested layout again.
     */
    private void startAnswerChatsLoader(final MessageDetailsLayoutType type) {
        LoaderManager.getInstance(this).restartLoader(0, null, new LoaderManager.LoaderCallbacks<List<InstantMessageGroups>>() {
            @NonNull
            @Override
            public Loader<List<InstantMessageGroups>> onCreateLoader(int id, @Nullable Bundle args) {
                return new InstantMessageGroupsLoader(MessageDetailsActivity.this, messageId);
            }

            @Override
            public void onLoadFinished(@NonNull Loader<List<InstantMessageGroups>> loader, @Nullable List<InstantMessageGroups> data) {
                LoaderManager.getInstance(MessageDetailsActivity.this).destroyLoader(loader.getId());
                if (data != null) {
                    // Replaces answersInfo with a new object holding only the loaded groups; the
                    // previous object is dropped together with its cached messages and drafts.
                    answersInfo = new AnswersInfo();
                    answersInfo.setInstantMessageGroups(data);
                    showLayoutByType(type);
                }
            }

            @Override
            public void onLoaderReset(@NonNull Loader<List<InstantMessageGroups>> loader) {

            }
        });
    }

    /**
     * Stores the single thread draft under DEFAULT_GROUP_ID, where showAnswers picks it up; needs
     * answersInfo to be non-null.
     */
    @Override
    public void onLastNonSendMessage(String message) {
        answersInfo.getLastNonSendMessages().put(DEFAULT_GROUP_ID, message);
    }

    /**
     * Remembered until the next survey vote screen is built, where a non-empty list replaces the
     * loaded options.
     */
    @Override
    public void onLastSurveyOptionsChanged(List<MessageSurveyOptions> messageSurveyOptionses) {
        lastNonSendSurveyOptions = messageSurveyOptionses;
    }

    /**
     * Remembered until the next event screen is built, where it replaces the loaded attendance.
     */
    @Override
    public void onLastAttendanceInfoChanged(AttendanceInfo attendanceInfo) {
        lastNonSendAttendanceInfo = attendanceInfo;
    }

    /**
     * While a message details fragment is attached, it receives the back press instead of the
     * activity; otherwise the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        OnBackPressedListener fragment =
                (OnBackPressedListener) getSupportFragmentManager().findFragmentByTag(MessageDetailsFragment.TAG);
        if (fragment != null) {
            fragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Passed to every fragment this activity shows, so it can ask for the next screen; the
     * fragment passed in decides where the activity goes.
     */
    public interface MessageDetailsLayoutListener {

        void onLayoutChangeRequest(@NonNull Fragment fragment);
    }
}
