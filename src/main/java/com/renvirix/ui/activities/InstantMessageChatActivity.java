/*
 * Shows the instant-message conversation for one group after confirming the session. A
 * CheckSessionFragment runs first: on success the answers are shown, and on failure login is
 * started for a result. A successful login sets a flag, and onResume acts on that flag by
 * rerunning the success path. When no AnswersInfo arrived as an extra, one is built from the other
 * extras and filled through a loader keyed by the group id. Every finish returns the unsent draft
 * text and the group id to the caller.
 */
package com.renvirix.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.renvirix.R;
import com.renvirix.data.entities.AnswersInfo;
import com.renvirix.data.entities.InstantMessageGroups;
import com.renvirix.data.entities.InstantMessages;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.helpers.StringsHelper;
import com.renvirix.data.loaders.InstantMessagesLoader;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.ui.fragments.CheckSessionFragment;
import com.renvirix.ui.fragments.LoadingFragment;
import com.renvirix.ui.fragments.MessageAnswersFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.jetbrains.annotations.NotNull;

import java.util.List;

import javax.inject.Inject;

@EActivity(R.layout.fragment_container_activity)
public class InstantMessageChatActivity extends ToolbarActivity implements MessageAnswersFragment.OnUpdateLastNonSendMessage {
    private static final String TAG = "InstantMessageChatActivity";

    /**
     * Request code for the login started when the session check fails; onActivityResult matches on
     * it.
     */
    public static final int REQUEST_CODE_LOGIN = 10;

    @Inject
    protected PersistenceFacade persistenceFacade;

    @Inject
    protected SettingsFacade settingsFacade;

    @Extra
    protected String instantMessageGroupId;

    @Extra
    protected boolean instantMessagesAllowed;

    @Extra
    protected String messageId;

    @Extra
    protected String schoolClassId;

    @Extra
    protected String pupilId;

    @Extra
    protected String pupilFullName;

    @Extra
    protected AnswersInfo answersInfo;

    @Extra
    protected boolean isOwnedMessage;

    @Extra
    protected InstantMessageGroups instantMessageGroup;

    @Extra
    protected boolean hasUnreadInstantMessages;

    /**
     * Set when login returns OK and consumed once in onResume, so the conversation is shown only
     * after the activity has resumed.
     */
    protected boolean needShowMessage;

    /**
     * Draft text reported by MessageAnswersFragment; it is handed back to that fragment when it is
     * built or updated, and returned to the caller from finish.
     */
    protected String lastNonSendMessage;

    @ViewById
    Toolbar toolbar;

    @AfterViews
    void init() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The session check is added only once; after recreation the restored check fragment or
        // conversation fragment is left in place.
        Fragment checkSessionFragment = fragmentManager.findFragmentByTag(CheckSessionFragment.TAG);
        if (checkSessionFragment == null) {
            fragmentManager.beginTransaction()
                    .add(R.id.fragmentContainer,
                            CheckSessionFragment.getInstance(false, checkSessionListener),
                            CheckSessionFragment.TAG)
                    .commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_LOGIN:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // Showing the conversation is deferred because onActivityResult runs
                        // before the activity resumes, and the fragment transactions in
                        // showAnswers would be committed too early here.
                        needShowMessage = true;
                        break;
                    case Activity.RESULT_CANCELED:
                        // Cancelling login closes the chat; the overridden finish still reports
                        // RESULT_OK, with the draft and group id.
                        finish();
                        break;
                    default:
                        break;
                }
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needShowMessage) {
            needShowMessage = false;
            // The flag is cleared before the call so the conversation is rebuilt only once for
            // each successful login, not on every later resume.
            checkSessionListener.onSuccess();
        }
    }

    private CheckSessionFragment.CheckSessionListener checkSessionListener = new CheckSessionFragment.CheckSessionListener() {
        @Override
        public void onSuccess() {
            // A provided AnswersInfo is shown immediately; without one, the messages are loaded
            // first.
            if (answersInfo != null) {
                showAnswersInUI();
            } else {
                startInstantMessagesLoader();
            }
        }

        @Override
        public void onFailure() {
            // Login is launched for a result with SINGLE_TOP, so an existing LoginActivity on top
            // is reused instead of stacking another one.
            LoginActivity_.intent(InstantMessageChatActivity.this).flags(Intent.FLAG_ACTIVITY_SINGLE_TOP).startForResult(REQUEST_CODE_LOGIN);
        }
    };

    @Override
    public void finish() {
        // The result is always RESULT_OK, and the draft extra may be null if the fragment never
        // reported one.
        Intent intent = new Intent();
        intent.putExtra("EXTRA_LAST_NON_SEND_MESSAGE", lastNonSendMessage);
        intent.putExtra("EXTRA_LAST_NON_SEND_MESSAGE_GROUP_ID", instantMessageGroupId);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void onToolbarCreated(ActionBar actionBar) {
        super.onToolbarCreated(actionBar);
        // instantMessageGroup must be present, since its pupil name is read without a null check;
        // the name fills the recipient_parents string together with the organization's type
        // labels.
        String pupilName = instantMessageGroup.getPupilFullName();
        setTitle(StringsHelper.getString(this, R.string.recipient_parents, settingsFacade.getOrganizationEmployeesType(),
                settingsFacade.getOrganizationParticipantsType(), pupilName));
    }

    protected void startInstantMessagesLoader() {
        showLoading();
        // Replaces any previous AnswersInfo with one built entirely from the launch extras, so
        // each new load starts from those values and not from earlier state.
        answersInfo = new AnswersInfo();
        answersInfo.setLastLoadedGroupId(instantMessageGroupId);
        answersInfo.setLastLoadedGroup(instantMessageGroup);
        answersInfo.setInstantMessagesAllowed(instantMessagesAllowed);
        answersInfo.setMessageId(messageId);
        answersInfo.setIsOwnedMessage(isOwnedMessage);
        answersInfo.setPupilId(pupilId);
        answersInfo.setSchoolClassId(schoolClassId);
        answersInfo.setPupilFullName(pupilFullName);
        answersInfo.setHasUnreadInstantMessages(hasUnreadInstantMessages);

        final InstantMessageChatActivity context = this;
        // restartLoader with id 0 discards any earlier loader under that id and begins a fresh
        // load, so rerunning the success path always reloads from scratch.
        LoaderManager.getInstance(this)
                .restartLoader(0, null, new LoaderManager.LoaderCallbacks<List<InstantMessages>>() {

                    @NotNull
                    @Override
                    public Loader<List<InstantMessages>> onCreateLoader(int i, @Nullable Bundle bundle) {
                        // The loader is created from the group id stored a moment earlier in
                        // answersInfo.
                        return new InstantMessagesLoader(context, answersInfo.getLastLoadedGroupId());
                    }

                    @Override
                    public void onLoadFinished(@NotNull Loader<List<InstantMessages>> loader, List<InstantMessages> list) {
                        // A null result is ignored, which leaves the loading fragment on screen.
                        if (list != null) {
                            answersInfo.setInstantMessages(list);
                            showAnswersInUI();
                        }
                    }

                    @Override
                    public void onLoaderReset(@NotNull Loader<List<InstantMessages>> loader) {

                    }
                });
    }

    protected void showAnswersInUI() {
        showAnswers();
    }

    private void showAnswers() {
        try {
            // On the first call the loading fragment is replaced, and the transaction runs at once
            // so the tag lookup finds the new fragment on later calls; those later calls only push
            // the new data and draft into it.
            if (getSupportFragmentManager().findFragmentByTag(MessageAnswersFragment.TAG) == null) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragmentContainer,
                                MessageAnswersFragment.getInstance(answersInfo, lastNonSendMessage, null),
                                MessageAnswersFragment.TAG)
                        .commit();
                getSupportFragmentManager().executePendingTransactions();
            } else {
                ((MessageAnswersFragment) getSupportFragmentManager()
                        .findFragmentByTag(MessageAnswersFragment.TAG))
                        .setNewInstantMessagesInfo(answersInfo, lastNonSendMessage);
            }
        } catch (IllegalStateException e) {
            // A commit after the activity's state has been saved throws IllegalStateException; the
            // error is logged and the screen is left as it was.
            Log.e(TAG, "Can't add fragment", e);
        }
    }

    private void showLoading() {
        try {
            // The loading fragment is added only when it is not already present, so repeated loads
            // do not swap it out again.
            if (getSupportFragmentManager().findFragmentByTag(LoadingFragment.TAG) == null) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragmentContainer,
                                LoadingFragment.getInstance(),
                                LoadingFragment.TAG)
                        .commit();
                getSupportFragmentManager().executePendingTransactions();
            }
        } catch (IllegalStateException e) {
            Log.e(TAG, "Can't add fragment", e);
        }
    }

    @Override
    public void onLastNonSendMessage(String lastNonSendMessage) {
        // Called by MessageAnswersFragment so the draft survives a rebuild of that fragment and
        // reaches the caller through finish.
        this.lastNonSendMessage = lastNonSendMessage;
    }
}
