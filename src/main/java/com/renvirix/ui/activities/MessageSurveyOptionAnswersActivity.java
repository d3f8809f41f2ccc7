/*
 * Lists who chose one survey option of a message. A loader keyed by messageId and optionId fetches
 * the answers, and updateUI inflates one row per answer into surveyOptionResult. The progress
 * dialog is shown in init, hidden when the data arrives and dismissed in onDestroy.
 */
package com.renvirix.ui.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.renvirix.R;
import com.renvirix.data.entities.MessageSurveyOptionAnswers;
import com.renvirix.data.enums.OrganizationEmployeesType;
import com.renvirix.data.enums.OrganizationParticipantsType;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.helpers.StringsHelper;
import com.renvirix.data.loaders.MessageSurveyOptionAnswersLoader;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.utils.DateTimeUtils;
import com.renvirix.utils.DialogUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity
public class MessageSurveyOptionAnswersActivity extends ToolbarActivity implements LoaderManager.LoaderCallbacks<List<MessageSurveyOptionAnswers>> {

    @Bean
    protected PersistenceFacade persistenceFacade;
    @Bean
    protected SettingsFacade settingsFacade;
    @Extra
    protected String messageId;
    @Extra
    protected String optionId;
    @Extra
    protected String optionText;
    @ViewById
    protected ViewGroup surveyOptionResult;
    private ProgressDialog progressDialog;

    @AfterViews
    void init() {
        // Stays on screen until the loader delivers. onDestroy dismisses it, shown or hidden.
        progressDialog = DialogUtils.getProgressDialog(this);
        progressDialog.show();

        // Uses loader id 0 with no args. initLoader reuses an existing loader, for example after a
        // configuration change, so onCreateLoader runs only when none exists yet.
        LoaderManager.getInstance(this).initLoader(0, null, this);
    }

    @Override
    protected void onToolbarCreated(ActionBar actionBar) {
        super.onToolbarCreated(actionBar);
        // The toolbar title is the option's own text, passed in as an extra.
        actionBar.setTitle(optionText);
        Toolbar toolbar = findViewById(R.id.nc_toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null)
            progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public Loader<List<MessageSurveyOptionAnswers>> onCreateLoader(int id, Bundle args) {
        return new MessageSurveyOptionAnswersLoader(this, messageId, optionId);
    }

    @Override
    public void onLoadFinished(Loader<List<MessageSurveyOptionAnswers>> loader, List<MessageSurveyOptionAnswers> data) {
        // hide keeps the dialog object alive, so onDestroy can still dismiss it.
        progressDialog.hide();
        updateUI(data);
    }

    @Override
    public void onLoaderReset(Loader<List<MessageSurveyOptionAnswers>> loader) {

    }

    private void updateUI(List<MessageSurveyOptionAnswers> messageSurveyOptionAnswers) {
        // With no answers, no rows are added and this method does not change the container's
        // visibility.
        if (messageSurveyOptionAnswers.isEmpty())
            return;

        OrganizationParticipantsType organizationParticipantsType = settingsFacade.getOrganizationParticipantsType();
        OrganizationEmployeesType organizationEmployeesType = settingsFacade.getOrganizationEmployeesType();

        ViewGroup root;
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < messageSurveyOptionAnswers.size(); i++) {
            MessageSurveyOptionAnswers temp = messageSurveyOptionAnswers.get(i);
            // Inflated with attachToRoot false so the container supplies the layout params, while
            // addView below does the actual attaching.
            root = (ViewGroup) inflater.inflate(R.layout.layout_survey_option_parent_answered, surveyOptionResult, false);

            TextView parent = root.findViewById(R.id.parent);
            TextView answeredByParentWithDate = root.findViewById(R.id.answered_by_parent_with_date);

            // StringsHelper builds the recipient wording from both organization types and the
            // pupil's name.
            parent.setText(StringsHelper.getString(
                    this, R.string.recipient_parents, organizationEmployeesType, organizationParticipantsType, temp.getPupilName()));
            answeredByParentWithDate.setText(getString(R.string.survey_answered_by, temp.getCreatorFullName(),
                    DateTimeUtils.getFormattedDate(temp.getCreatedAt(), "dd.MM.yyyy, HH:mm")));

            // The row for the last answer drops its last child view. With three answers, rows 0
            // and 1 keep that view and row 2 loses it.
            if (i == (messageSurveyOptionAnswers.size() - 1)){
                root.removeViewAt(root.getChildCount() - 1);
            }

            surveyOptionResult.addView(root);
        }
        surveyOptionResult.setVisibility(View.VISIBLE);
    }
}
