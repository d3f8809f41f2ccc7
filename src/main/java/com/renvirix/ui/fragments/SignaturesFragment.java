/*
 * Shows who has and has not signed one message. A loader fetches a SignaturesInfo for messageId,
 * and onLoadFinished hands it to updateUI, which fills the topic, recipients, summaries and list,
 * then asks the activity to rebuild the menu. The loaded SignaturesInfo is kept in a field that
 * the reminder menu, the tab handler and the summaries all read, so until the first load those
 * paths skip their data-dependent work. Two tabs filter one adapter: position 0 shows signed
 * entries and position 1 not-signed ones. Parents and teachers get different adapters, summary
 * strings and recipient text, chosen from the settings facade.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvirix.R;
import com.renvirix.data.entities.MessageRelatedPupils;
import com.renvirix.data.entities.Messages;
import com.renvirix.data.entities.Pupils;
import com.renvirix.data.entities.Signature;
import com.renvirix.data.entities.SignatureItem;
import com.renvirix.data.entities.SignaturesInfo;
import com.renvirix.data.enums.MessageTemplate;
import com.renvirix.data.enums.OrganizationEmployeesType;
import com.renvirix.data.enums.OrganizationParticipantsType;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.helpers.StringsHelper;
import com.renvirix.data.loaders.SignaturesLoader;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.tracking.TrackingEvent;
import com.renvirix.ui.adapters.AbstractSignaturesAdapter;
import com.renvirix.ui.adapters.ParentSignaturesAdapter;
import com.renvirix.ui.adapters.TeacherSignaturesAdapter;
import com.renvirix.utils.DialogUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.common.util.concurrent.FutureCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Subclassed by SignaturesFragment_, which binds the view fields and facades and then calls init
 * once the views exist; getInstance builds that subclass, so the fields are set by the time init
 * runs.
 */
public class SignaturesFragment extends BaseNeedAuthorizationFragment implements LoaderManager.LoaderCallbacks<SignaturesInfo>,
        TabLayout.OnTabSelectedListener, SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = SignaturesFragment.class.getSimpleName();

    /**
     * Id of the message whose signatures are loaded; set by getInstance as a plain field and
     * handed to SignaturesLoader, with SignaturesFragment_ saving and restoring it across
     * recreation.
     */
    protected String messageId;

    protected SettingsFacade settingsFacade;
    protected RemoteFacade remoteFacade;

    protected TextView recipients;
    protected TextView topic;
    protected TextView topicLabel;
    protected TabLayout tabLayout;
    protected TextView signaturesSummary;
    protected TextView attendanceSummary;
    protected ListView signaturesList;
    protected TextView emptyList;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected CardView signaturesCard;

    /**
     * Last non-null result from the loader, or null before the first one; each later load replaces
     * it.
     */
    private SignaturesInfo signaturesInfo;

    /**
     * Builds SignaturesFragment_ rather than this class, so views and facades get bound; the id
     * goes into the field, not into the arguments bundle.
     */
    public static SignaturesFragment getInstance(String messageId) {
        SignaturesFragment fragment = SignaturesFragment_.builder().build();
        fragment.messageId = messageId;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this the fragment's menu callbacks below are never invoked, so the remind item
        // would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_reminder, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem remindItem = menu.findItem(R.id.remind);
        // Remind is offered only to non-parents, once data is loaded, and while someone has not
        // signed; updateUI calls invalidateOptionsMenu after each load so this check runs again.
        if (settingsFacade.isParent() || signaturesInfo == null || signaturesInfo.isAllRecipientsSigned()) {
            remindItem.setVisible(false);
        } else {
            remindItem.setVisible(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.remind) {
            // Without loaded data there is no message id to notify, so the tap is consumed and
            // does nothing.
            if (signaturesInfo != null) {
                DialogUtils.createAndShowDialog(
                        requireActivity(),
                        getString(R.string.signatures_reminder_dialog_title),
                        getString(R.string.signatures_reminder_dialog_message),
                        new DialogUtils.YesNoListener() {
                            @Override
                            public boolean onPositiveButtonClick() {
                                trackingClient.trackEvent(TrackingEvent.Action.SEND_REMINDER);
                                // The request completes asynchronously; the toast below is shown
                                // as soon as it is started, and callback shows its own toast only
                                // on failure.
                                remoteFacade.notifyMessageRecipients(signaturesInfo.getMessages().getId(), callback);
                                Toast.makeText(getActivity(), R.string.signatures_reminder_sent_successfully, Toast.LENGTH_LONG).show();
                                return false;
                            }

                            @Override
                            public boolean onNegativeButtonClick() {
                                return false;
                            }
                        }
                );
            }

            // True marks the remind item as handled even when nothing was loaded.
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Called by SignaturesFragment_ once every view field is bound. Summaries are hidden here for
     * parents, but onTabSelected sets attendanceSummary's visibility again after each load,
     * whatever the role.
     */
    protected void init() {
        restartLoader();
        initTabs();
        swipeRefreshLayout.setOnRefreshListener(this);

        if (settingsFacade.isParent()) {
            signaturesSummary.setVisibility(View.GONE);
            attendanceSummary.setVisibility(View.GONE);
        } else {
            signaturesSummary.setVisibility(View.VISIBLE);
            attendanceSummary.setVisibility(View.VISIBLE);
        }
    }

    /**
     * restartLoader, unlike initLoader, drops any existing loader with id 0 and creates a new
     * SignaturesLoader, so the first load and each pull-to-refresh both fetch fresh data.
     */
    private void restartLoader() {
        swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(true));
        LoaderManager.getInstance(this).restartLoader(0, null, this);
    }

    private void initTabs() {
        // The first tab is added already selected, so position 0 (signed) is active before data
        // arrives; the listener is attached after both tabs, so adding them triggers no
        // onTabSelected call here.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.msg_signed_label), true);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.msg_not_signed_label));
        tabLayout.addOnTabSelectedListener(this);
    }

    /**
     * The field is stored before the helpers run because updateSummary and onTabSelected, reached
     * through updateSignaturesList, read it rather than the parameter.
     */
    private void updateUI(SignaturesInfo signaturesInfo) {
        swipeRefreshLayout.setRefreshing(false);
        signaturesCard.setVisibility(View.VISIBLE);

        this.signaturesInfo = signaturesInfo;

        Messages messageInfo = signaturesInfo.getMessages();

        // An unrecognised message type falls back to UNDEFINED, so the switch takes the default
        // branch and shows the message's own topic.
        MessageTemplate messageTemplateByName = MessageTemplate.getMessageTemplateByName(getContext(), messageInfo.getMessageType());
        if (messageTemplateByName == null) {
            messageTemplateByName = MessageTemplate.UNDEFINED;
        }
        // EMERGENCY and ABSENCE show a fixed title instead of the stored topic; PAYMENT keeps the
        // topic but labels it as the payment reason.
        switch (messageTemplateByName) {
            case EMERGENCY:
                topic.setText(R.string.emergency);
                topicLabel.setText(R.string.msg_topic_label);
                break;
            case ABSENCE:
                topic.setText(R.string.absence);
                topicLabel.setText(R.string.msg_topic_label);
                break;
            case PAYMENT:
                topic.setText(messageInfo.getTopic());
                topicLabel.setText(R.string.payment_reason);
                break;
            default:
                topic.setText(messageInfo.getTopic());
                topicLabel.setText(R.string.msg_topic_label);
                break;
        }

        updateRecipients(signaturesInfo);
        updateSummary(signaturesInfo);
        updateSignaturesList(signaturesInfo.getSignatures());

        // Re-runs onPrepareOptionsMenu so the remind item reflects the new signing state.
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Fills the signed-count line, e.g. 3 signed out of 5 Signature entries passes 3 and 5 to the
     * role's string. A role other than PARENT or TEACHER leaves summary null, clearing the text.
     * onTabSelected, called later from updateSignaturesList, overwrites this text with the version
     * for the selected tab.
     */
    private void updateSummary(SignaturesInfo signaturesInfo) {
        // Counts Signature entries, not individual recipient names.
        int totalCount = signaturesInfo.getSignatures().size();
        String summary = null;

        OrganizationParticipantsType organizationParticipantsType = settingsFacade.getOrganizationParticipantsType();
        OrganizationEmployeesType organizationEmployeesType = settingsFacade.getOrganizationEmployeesType();
        switch (settingsFacade.getActiveRole()) {
            case PARENT:
                summary = StringsHelper.getString(getContext(),
                        R.string.signatures_sign_teachers_summary,
                        organizationEmployeesType, organizationParticipantsType,
                        signaturesInfo.getSignedCount(), totalCount);
                attendanceSummary.setText(getString(R.string.signatures_attend_teachers_summary,
                        String.valueOf(signaturesInfo.getAttendCount())));
                break;
            case TEACHER:
                summary = StringsHelper.getString(getContext(),
                        R.string.signatures_sign_parents_summary,
                        organizationEmployeesType,
                        organizationParticipantsType,
                        signaturesInfo.getSignedCount(), totalCount
                );
                attendanceSummary.setText(getString(R.string.signatures_attend_parents_summary, String.valueOf(signaturesInfo.getAttendCount())));
                break;
        }
        signaturesSummary.setText(summary);
    }

    /**
     * Builds the adapter for the current role, applies the selected tab's filter before attaching
     * it, then installs the scroll listener that gates pull-to-refresh.
     */
    private void updateSignaturesList(List<Signature> signatures) {
        AbstractSignaturesAdapter adapter = null;

        if (settingsFacade.isParent()) {
            // With no signatures a parent gets no adapter; the list is then given null and shows
            // emptyList.
            if (signatures.size() > 0) {
                List<SignatureItem> items = new ArrayList<>();
                MessageRelatedPupils relatedPupils = signatures.get(0).getRelatedPupils();
                // The first signature decides the parent view: if nobody has signed it, every
                // recipient of every signature is listed with a null date (two signatures with two
                // names each give four items); otherwise only that signature's signer is listed,
                // with the signing date.
                if (TextUtils.isEmpty(relatedPupils.getSignedByUserId())) {
                    for (Signature signature : signatures) {
                        MessageRelatedPupils temp = signature.getRelatedPupils();
                        // Ids and names are paired by index over the names array's length, so the
                        // ids array must be at least as long.
                        for (int i = 0; i < temp.getUserRecipientsNames().length; i++) {
                            items.add(new SignatureItem(
                                    temp.getUserRecipientsIds()[i],
                                    temp.getUserRecipientsNames()[i],
                                    null)
                            );
                        }
                    }
                } else {
                    items.add(new SignatureItem(relatedPupils.getSignedByUserId(),
                            relatedPupils.getSignedByUserName(),
                            relatedPupils.getSigningDate()));
                }
                adapter = new ParentSignaturesAdapter(requireContext(), items);
            }
        } else {
            // Teachers get every Signature unchanged; which ones show for a tab is left to the
            // adapter's filter.
            adapter = new TeacherSignaturesAdapter(requireContext(), signatures);
        }

        // Filtering before setAdapter keeps the current tab, possibly 1 after a refresh, instead
        // of showing everything; with a null adapter only the empty text and summaries change.
        onTabSelected(adapter, tabLayout.getSelectedTabPosition());

        signaturesList.setAdapter(adapter);
        // ListView shows this view whenever its adapter is null or empty.
        signaturesList.setEmptyView(emptyList);
        // Each load installs a new listener, replacing the previous one.
        signaturesList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Pull-to-refresh is only allowed while the list is scrolled to its very top
                int topRowVerticalPosition =
                        (signaturesList == null || signaturesList.getChildCount() == 0) ?
                                0 : signaturesList.getChildAt(0).getTop();
                // With firstVisibleItem 0 but the top row at -12 px, meaning partly scrolled off,
                // refresh stays disabled; it is enabled only when that top is 0 or more.
                swipeRefreshLayout.setEnabled(firstVisibleItem == 0 && topRowVerticalPosition >= 0);
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
        });
    }

    /**
     * Sets the recipients line from the first signature; with an empty list, or when the pupil is
     * not found, the previous text is left as it was.
     */
    private void updateRecipients(SignaturesInfo signaturesInfo) {
        List<Signature> signatures = signaturesInfo.getSignatures();
        if (signatures.isEmpty()) {
            return;
        }

        switch (settingsFacade.getActiveRole()) {
            case PARENT:
                // One recipient name is shown as is; more than one becomes the all-teachers or
                // several-teachers phrase, depending on whether the message's recipientsType
                // equals All.
                String[] recipientSignatures = signatures.get(0).getRelatedPupils().getUserRecipientsNames();
                // The current pupil supplies the organization types used to word the phrase.
                Pupils pupil = persistenceFacade.getPupilById(settingsFacade.getCurrentPupilId());
                if (pupil != null) {
                    OrganizationParticipantsType organizationParticipantsType = pupil.getOrganizationParticipantsType();
                    OrganizationEmployeesType organizationEmployeesType = pupil.getOrganizationEmployeesType();
                    if (recipientSignatures.length == 1) {
                        recipients.setText(recipientSignatures[0]);
                    } else {
                        if (signaturesInfo.getMessages().getRecipientsType().equals("All")) {
                            recipients.setText(StringsHelper.getString(getContext(), R.string.all_teachers, organizationEmployeesType, organizationParticipantsType));
                        } else {
                            recipients.setText(StringsHelper.getString(getContext(), R.string.several_teachers, organizationEmployeesType, organizationParticipantsType));
                        }
                    }
                }
                break;
            case TEACHER:
                Signature signature = signatures.get(0);
                Pupils pupils = signature.getPupil();
                if (pupils != null) {
                    OrganizationParticipantsType organizationParticipantsType = pupils.getOrganizationParticipantsType();
                    OrganizationEmployeesType organizationEmployeesType = pupils.getOrganizationEmployeesType();
                    // For a teacher the count is of Signature entries: one entry names that
                    // pupil's parents, and several become the all-parents or several-parents
                    // phrase.
                    if (signatures.size() == 1) {
                        recipients.setText(StringsHelper.getString(getContext(), R.string.recipient_parents, organizationEmployeesType, organizationParticipantsType, signature.getRelatedPupils().getPupilName()));
                    } else {
                        if (signaturesInfo.getMessages().getRecipientsType().equals("All")) {
                            recipients.setText(StringsHelper.getString(getContext(), R.string.all_parents, organizationEmployeesType, organizationParticipantsType));
                        } else {
                            recipients.setText(StringsHelper.getString(getContext(), R.string.several_parents, organizationEmployeesType, organizationParticipantsType));
                        }
                    }
                }
                break;
        }
    }

    @Override
    public Loader<SignaturesInfo> onCreateLoader(int id, Bundle args) {
        // The id and args are ignored; every loader fetches the fragment's messageId.
        return new SignaturesLoader(getContext(), messageId);
    }

    @Override
    public void onLoadFinished(Loader<SignaturesInfo> loader, SignaturesInfo data) {
        // A null result does not reach updateUI, so the previously shown data stays.
        if (data != null) {
            updateUI(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<SignaturesInfo> loader) {

    }

    /**
     * The adapter is read back from the list, so switching tabs before the first load passes null
     * and only updates the empty text.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        AbstractSignaturesAdapter adapter = (AbstractSignaturesAdapter) signaturesList.getAdapter();
        onTabSelected(adapter, position);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Shared by tab clicks and each load. Example: a teacher with 5 signatures, 2 not signed, on
     * tab 1 gets signatures_no_sign_parents_summary with 2 and 5, and attendance is hidden because
     * it appears only on the signed tab.
     */
    private void onTabSelected(AbstractSignaturesAdapter adapter, int position) {
        boolean isSignedSelected = position == 0;
        if (adapter != null) {
            adapter.setCurrentFilter(position);
            // The position is set first and a filter pass with no constraint is then run, so the
            // rows are recomputed for that position; Filter does its work off the UI thread, so
            // the rows change shortly afterwards.
            adapter.getFilter().filter(null);
        }

        emptyList.setText(isSignedSelected ? R.string.signatures_no_signed : R.string.signatures_no_not_signed);

        if (signaturesInfo == null) {
            return;
        }

        String summary = null;
        int totalCount = signaturesInfo.getSignatures().size();

        OrganizationEmployeesType organizationEmployeesType = settingsFacade.getOrganizationEmployeesType();
        OrganizationParticipantsType organizationParticipantsType = settingsFacade.getOrganizationParticipantsType();
        switch (settingsFacade.getActiveRole()) {
            case PARENT:
                summary = isSignedSelected
                        ? StringsHelper.getString(getContext(), R.string.signatures_sign_teachers_summary,
                        organizationEmployeesType,
                        organizationParticipantsType,
                        signaturesInfo.getSignedCount(), totalCount)
                        : StringsHelper.getString(getContext(), R.string.signatures_no_sign_teachers_summary,
                        organizationEmployeesType,
                        organizationParticipantsType,
                        signaturesInfo.getNotSignedCount(), totalCount);
                break;
            case TEACHER:
                summary = isSignedSelected
                        ? StringsHelper.getString(getContext(), R.string.signatures_sign_parents_summary,
                        organizationEmployeesType,
                        organizationParticipantsType,
                        signaturesInfo.getSignedCount(), totalCount)
                        : StringsHelper.getString(getContext(), R.string.signatures_no_sign_parents_summary,
                        organizationEmployeesType,
                        organizationParticipantsType,
                        signaturesInfo.getNotSignedCount(), totalCount);
                break;
        }

        // INVISIBLE keeps the view's space in the layout, so the list does not move when switching
        // tabs.
        attendanceSummary.setVisibility(isSignedSelected && needAttendance(signaturesInfo.getMessages()) ? View.VISIBLE : View.INVISIBLE);
        signaturesSummary.setText(summary);

        // Every switch to the not-signed tab is tracked, and so is each load while it is selected,
        // since updateSignaturesList calls this too.
        if (!isSignedSelected) {
            trackingClient.trackEvent(TrackingEvent.Action.CHECK_NOT_SIGNED);
        }
    }

    @Override
    public void onRefresh() {
        restartLoader();
    }

    /**
     * Attendance applies when the message has an appointments date and its template, if
     * recognised, allows attendance; an unrecognised type counts as allowing it, so a dated
     * message of unknown type returns true.
     */
    private boolean needAttendance(Messages info) {
        if (info == null) {
            return false;
        }

        Date appointmentsDate = info.getAppointmentsDate();

        boolean enableAppointmentsDate = true;

        MessageTemplate messageTemplateByName = MessageTemplate.getMessageTemplateByName(getContext(), info.getMessageType());
        if (messageTemplateByName != null && !messageTemplateByName.canAttendanceRequired()) {
            enableAppointmentsDate = false;
        }

        return appointmentsDate != null && enableAppointmentsDate;
    }

    /**
     * Handles the reminder request's result: success needs nothing because a toast was already
     * shown; on failure onHandleError gets the first chance, and the generic toast appears only
     * when it returns false.
     */
    private final FutureCallback<Void> callback = new FutureCallback<Void>() {

        @Override
        public void onSuccess(Void aVoid) {

        }

        @Override
        public void onFailure(Throwable t) {
            if (onHandleError(t)) {
                return;
            }
            Toast.makeText(getContext(), R.string.signatures_reminder_was_not_sent, Toast.LENGTH_LONG).show();
        }
    };
}
