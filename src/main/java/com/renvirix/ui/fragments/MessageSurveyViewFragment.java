/*
 * Shows the answer options of a message survey with their vote counts, and lets the message's
 * creator switch replies to the message on or off. getInstance hands in the message, the option
 * list and an optional layout listener; once views are bound, init() builds a Message/Survey tab
 * bar and calls updateUI(), which redraws the option rows and the disabled-replies notice.
 * Toggling replies goes through a confirmation dialog and a remote call, then on success a loader
 * reload of the message whose result updates the local flag and calls updateUI() again. Each
 * updateUI() run also refreshes the options menu from that same flag.
 */
package com.renvirix.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.renvirix.R;
import com.renvirix.app.SchoolFoxApplication;
import com.renvirix.data.entities.MessageSurveyOptions;
import com.renvirix.data.entities.Messages;
import com.renvirix.data.entities.MessagesInfo;
import com.renvirix.data.entities.Users;
import com.renvirix.data.enums.RoleType;
import com.renvirix.data.events.ReloadMessageEvent;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.loaders.MessageDetailsLoader;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.ui.activities.MessageDetailsActivity;
import com.renvirix.ui.activities.MessageSurveyOptionAnswersActivity_;
import com.renvirix.utils.DialogUtils;
import com.renvirix.utils.NetworkUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.common.util.concurrent.FutureCallback;
import com.google.gson.JsonElement;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.List;

@EFragment
public class MessageSurveyViewFragment extends BaseNeedAuthorizationFragment {

    public final static String TAG = "MessageSurveyViewFragment";
    /**
     * Restored from saved state, unlike surveyOptions and listener, which only getInstance sets;
     * after the fragment is recreated those two are null, so the tabs are hidden and no option
     * rows are drawn.
     */
    @InstanceState
    protected MessagesInfo messagesInfo;
    @ViewById(R.id.survey_options_container)
    protected ViewGroup vgSurveyOptions;
    @Bean
    protected SettingsFacade settingsFacade;
    @Bean
    protected RemoteFacade remoteFacade;
    @ViewById(R.id.tl_tabs)
    protected TabLayout tlTabs;
    @ViewById(R.id.group_disable_answers)
    protected Group groupDisableAnswers;
    @ViewById(R.id.tv_disable_answers)
    protected AppCompatTextView tvDisableAnswers;

    private List<MessageSurveyOptions> surveyOptions;
    private MessageDetailsActivity.MessageDetailsLayoutListener listener;
    /**
     * Value confirmed in the dialog, held until the remote call succeeds and it is written into
     * the local message.
     */
    private boolean requestedRepliesEnabled;
    FutureCallback<JsonElement> enableInstantMessageAnswersCallback = new FutureCallback<JsonElement>() {

        @Override
        public void onSuccess(JsonElement result) {
            // Applies the requested flag locally at once, then posts a sticky ReloadMessageEvent
            // so subscribers that register later still learn that this message changed.
            messagesInfo.getMessage().setInstantMessagesAllowed(requestedRepliesEnabled);
            SchoolFoxApplication.getEventBus().postSticky(new ReloadMessageEvent(messagesInfo.getMessage().getId()));
            if (getActivity() == null) {
                return;
            }
            // Loader id 0 is restarted rather than just initialised, so the message is fetched
            // again instead of an earlier result being delivered.
            getActivity().getSupportLoaderManager().restartLoader(0, null, updateMessageCallback);
        }

        @Override
        public void onFailure(Throwable e) {
            // The base class gets the first chance at the error; if it handles it, no dialog is
            // shown here.
            if (onHandleError(e)) {
                return;
            }
            if (getActivity() == null) {
                return;
            }
            // Chooses the text by connectivity: the server error when online, the connection hint
            // when offline.
            if (NetworkUtil.isInternetAvailable(requireContext())) {
                showDialog(getString(R.string.server_error_message));
            } else {
                showDialog(getString(R.string.internet_connection_dialog));
            }
        }
    };
    LoaderManager.LoaderCallbacks<MessagesInfo> updateMessageCallback = new LoaderManager.LoaderCallbacks<MessagesInfo>() {
        @Override
        public Loader<MessagesInfo> onCreateLoader(int id, Bundle args) {
            // Loads details for the current message id; the true flag is passed through as given.
            return new MessageDetailsLoader(getActivity(), messagesInfo.getMessage().getId(), true);
        }

        @Override
        public void onLoadFinished(Loader<MessagesInfo> loader, MessagesInfo data) {
            // A null result leaves the flag set in onSuccess and the UI unchanged.
            if (data != null) {
                messagesInfo.getMessage().setInstantMessagesAllowed(data.getMessage().isInstantMessagesAllowed());
                updateUI();
            }
        }

        @Override
        public void onLoaderReset(Loader<MessagesInfo> loader) {

        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are never called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @AfterViews
    protected void init() {
        // The toolbar belongs to the host activity, which must contain nc_toolbar; its back arrow
        // reads the activity again at click time because the fragment may be detached by then.
        Toolbar searchBar = getActivity().findViewById(R.id.nc_toolbar);
        searchBar.setNavigationOnClickListener(v -> {
            Activity mActivity = getActivity();
            if (mActivity != null) {
                mActivity.onBackPressed();
            }
        });
        // Tab 0 is Message and tab 1 is Survey; this fragment is the survey view, so tab 1 gets
        // selected.
        TabLayout.Tab messageTab = tlTabs.newTab()
                .setText(R.string.message);
        tlTabs.addTab(messageTab);
        TabLayout.Tab surveyTab = tlTabs.newTab()
                .setText(R.string.survey);
        tlTabs.addTab(surveyTab);
        // With no listener nothing can switch layouts, so the tab bar is hidden.
        if (listener == null) {
            tlTabs.setVisibility(View.GONE);
        } else {
            // Selecting the survey tab before adding the listener keeps this programmatic
            // selection from firing onLayoutChangeRequest.
            tlTabs.selectTab(tlTabs.getTabAt(1));
            tlTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Any newly selected tab asks the host to swap layouts; reselecting the
                    // current tab does nothing.
                    listener.onLayoutChangeRequest(MessageSurveyViewFragment.this);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }
        // This local lambda has the same name as the field, but the tab listener above reads the
        // field; the notice only offers enabling replies.
        View.OnClickListener listener = view -> setRepliesEnabled(true);
        tvDisableAnswers.setOnClickListener(listener);
        updateUI();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_message_replies, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_activate_replies:
                setRepliesEnabled(true);
                return true;
            case R.id.action_deactivate_replies:
                setRepliesEnabled(false);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        final Messages message = messagesInfo.getMessage();
        final Users user = settingsFacade.getUser();
        // Being creator of the active role needs both the same user id and a creating actor type
        // that, lowercased, maps to the role now active; the same user acting in another role does
        // not count.
        final boolean isCreatorOfActiveRole = message.getCreatedBy().equals(user.getId())
                && RoleType.get(message.getCreatedAsActorType().toLowerCase()) == settingsFacade.getActiveRole();
        // At most one of the two items is visible: for a creator who is not a parent, activate
        // shows when replies are off and deactivate when they are on; for anyone else both are
        // hidden.
        menu.findItem(R.id.action_activate_replies).setVisible(
                !messagesInfo.getMessage().isInstantMessagesAllowed() && isCreatorOfActiveRole && !settingsFacade.isParent());
        menu.findItem(R.id.action_deactivate_replies).setVisible(
                messagesInfo.getMessage().isInstantMessagesAllowed() && isCreatorOfActiveRole && !settingsFacade.isParent());
        super.onPrepareOptionsMenu(menu);
    }

    private void updateUI() {
        if (getActivity() == null) {
            return;
        }
        // Forces onPrepareOptionsMenu to run again so the menu follows the current replies flag.
        getActivity().invalidateOptionsMenu();
        // Rows are rebuilt from scratch on every call, so clearing first avoids duplicates.
        vgSurveyOptions.removeAllViews();

        // With no options the method stops here, leaving the disabled-replies notice at its
        // previous visibility.
        if (surveyOptions == null || surveyOptions.isEmpty()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());

        for (int i = 0; i < surveyOptions.size(); i++) {
            MessageSurveyOptions options = surveyOptions.get(i);
            // Inflated against the fragment's root to get layout parameters but not attached; it
            // is added to the container at the end of the loop.
            ViewGroup surveyActionItem = (ViewGroup) inflater
                    .inflate(R.layout.layout_survey_option, (ViewGroup) getView(), false);

            TextView tvMessage = (TextView) surveyActionItem.findViewById(R.id.survey_option);
            TextView tvVoteCount = (TextView) surveyActionItem.findViewById(R.id.survey_vote_count);
            ImageView arrowRight = (ImageView) surveyActionItem.findViewById(R.id.arrow_right);
            tvMessage.setText(options.getOptionText());
            tvVoteCount.setText(String.valueOf(options.getSelectedCount()));

            // The last row drops its final child view; with 3 options, only the row at i == 2
            // loses it.
            if (i == surveyOptions.size() - 1) {
                surveyActionItem.removeViewAt(surveyActionItem.getChildCount() - 1);
            }
            // Only options with at least one vote open the answers screen; INVISIBLE keeps the
            // arrow's space, so rows without votes stay aligned.
            if (options.getSelectedCount() > 0) {
                surveyActionItem.setClickable(true);
                arrowRight.setVisibility(View.VISIBLE);
                // Passes this option's id and text to the answers activity, together with the
                // message id.
                surveyActionItem.setOnClickListener(v -> MessageSurveyOptionAnswersActivity_.intent(getContext())
                        .messageId(messagesInfo.getMessage().getId())
                        .optionId(options.getId())
                        .optionText(options.getOptionText())
                        .start());
            } else {
                surveyActionItem.setClickable(false);
                arrowRight.setVisibility(View.INVISIBLE);
            }
            vgSurveyOptions.addView(surveyActionItem);
        }

        final Users user = settingsFacade.getUser();
        final boolean isCreatorOfActiveRole = messagesInfo.getMessage().getCreatedBy().equals(user.getId())
                && RoleType.get(messagesInfo.getMessage().getCreatedAsActorType().toLowerCase()) == settingsFacade.getActiveRole();
        // The notice shows whenever replies are off and the user is the creator in the active
        // role; unlike the menu items, parents are not excluded here.
        if (!messagesInfo.getMessage().isInstantMessagesAllowed() && isCreatorOfActiveRole) {
            groupDisableAnswers.setVisibility(View.VISIBLE);
        } else {
            groupDisableAnswers.setVisibility(View.GONE);
        }
    }

    /**
     * Only asks for confirmation; the actual change happens in enableInstantMessageAnswersCallback
     * after the server accepts it.
     */
    private void setRepliesEnabled(boolean enable) {
        DialogUtils
                .createAndShowDialog(
                        getActivity(),
                        "",
                        getString(enable ? R.string.enabling_survey : R.string.disabling_survey),
                        enable ? R.string.enable : R.string.disable,
                        R.string.cancel,
                        new DialogUtils.YesNoListener() {
                            @Override
                            public boolean onPositiveButtonClick() {
                                // Stored before the request so onSuccess knows which value to
                                // apply.
                                requestedRepliesEnabled = enable;
                                remoteFacade.enableInstantMessages(messagesInfo.getMessage().getId(), enable, enableInstantMessageAnswersCallback);
                                return true;
                            }

                            @Override
                            public boolean onNegativeButtonClick() {
                                return true;
                            }
                        });
    }

    @UiThread
    protected void showDialog(String errorMessage) {
        DialogUtils.createAndShowDialog(getActivity(),
                TextUtils.isEmpty(errorMessage) ? getString(R.string.send_msg_dialog_error) : errorMessage,
                getString(R.string.send_msg_dialog_title));
    }

    /**
     * Builds through the subclass builder so views and beans get wired; the three values are set
     * directly on the instance, not in its arguments bundle.
     */
    public static MessageSurveyViewFragment getInstance(MessagesInfo messagesInfo, MessageDetailsActivity.MessageDetailsLayoutListener listener,
                                                        List<MessageSurveyOptions> surveyOptions) {
        MessageSurveyViewFragment surveyViewFragment = MessageSurveyViewFragment_.builder().build();
        surveyViewFragment.listener = listener;
        surveyViewFragment.messagesInfo = messagesInfo;
        surveyViewFragment.surveyOptions = surveyOptions;
        return surveyViewFragment;
    }
}
