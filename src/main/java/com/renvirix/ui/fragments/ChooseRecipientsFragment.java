/*
 * getInstance creates the fragment through the generated builder and sets messageInfo on it.
 * init() reads the active role once, builds the adapter for that role, shows or hides the
 * teacher-only options and starts loadRecipients. loadRecipients syncs from the server in the
 * background when online, then reads the stored list for the class and passes it to updateUI. The
 * checkbox handlers write straight into messageInfo.message. getRecipients turns the adapter's
 * selection into ids for the send, which signMessage starts from the menu.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvirix.R;
import com.renvirix.data.entities.Person;
import com.renvirix.data.entities.SendMessageInfo;
import com.renvirix.data.enums.RoleType;
import com.renvirix.data.helpers.StringsHelper;
import com.renvirix.ui.adapters.RecipientsAdapter;
import com.renvirix.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Last step of the create-message flow: the recipients of the class (pupils for a teacher, the
 * teachers for a parent), the private / signature / answers options, and the send action.
 */
public class ChooseRecipientsFragment extends SendMessageBaseFragment {

    /**
     * Identifies this fragment, for example as a transaction tag.
     */
    public static final String TAG = ChooseRecipientsFragment.class.getSimpleName();

    protected RecyclerView recipientsList;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected CheckBox cbPrivateMode;
    protected CheckBox cbSignatureAllowed;
    protected CheckBox cbAnswersAllowed;
    protected Group gpPrivateMode;
    protected Group gpSignature;
    protected Group gpAnswers;
    protected LinearLayout llPlaceholder;
    protected TextView tvEmptyText1;
    protected TextView tvEmptyText2;
    protected ImageView ivEmptyState;
    protected TextView tvFilterAll;
    protected View viewDivider;

    /**
     * Created in init(); every later method assumes init() has run.
     */
    private RecipientsAdapter adapter;

    public static ChooseRecipientsFragment getInstance(SendMessageInfo messageInfo) {
        ChooseRecipientsFragment fragment = ChooseRecipientsFragment_.builder().build();
        // Set on the instance itself, not put into the fragment arguments.
        fragment.messageInfo = messageInfo;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is never invoked and the send action is missing.
        setHasOptionsMenu(true);
    }

    @Override
    protected void init() {
        super.init();
        // Selects the parent mode of the adapter and the teacher-only options; loadRecipients
        // reads the role again on each call.
        boolean isParent = settingsFacade.getActiveRole() == RoleType.PARENT;
        adapter = new RecipientsAdapter(isParent);
        recipientsList.setLayoutManager(new LinearLayoutManager(getContext()));
        recipientsList.setAdapter(adapter);
        // Pull to refresh repeats the same sync and read.
        swipeRefreshLayout.setOnRefreshListener(this::loadRecipients);

        // Only a teacher decides on private mode, signatures and answers.
        gpPrivateMode.setVisibility(isParent ? View.GONE : View.VISIBLE);
        gpSignature.setVisibility(isParent ? View.GONE : View.VISIBLE);
        gpAnswers.setVisibility(isParent ? View.GONE : View.VISIBLE);
        // The boxes start from the message's current flags; the click handlers below write changes
        // back.
        cbPrivateMode.setChecked(messageInfo.message.isPrivate());
        cbSignatureAllowed.setChecked(messageInfo.message.isSignatureRequired());
        cbAnswersAllowed.setChecked(messageInfo.message.isInstantMessagesAllowed());
        tvFilterAll.setText(isParent ? R.string.all_teachers : R.string.all_children_label);
        tvEmptyText1.setText(StringsHelper.getString(getContext(), R.string.there_are_no_students,
                employeesType, participantsType, null));
        tvEmptyText2.setText(StringsHelper.getString(getContext(), R.string.use_your_browser_add_students,
                employeesType, participantsType, null));

        // The first load also shows the refresh spinner.
        loadRecipients();
    }

    private void loadRecipients() {
        // Stays visible until updateUI clears it.
        swipeRefreshLayout.setRefreshing(true);
        // Class id, role and connectivity are read before the task starts, so the background work
        // uses values fixed at the time of the call.
        final String classId = settingsFacade.getCurrentClassId();
        final boolean isParent = settingsFacade.getActiveRole() == RoleType.PARENT;
        final boolean isOnline = NetworkUtil.isInternetAvailable(requireContext());
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    if (isParent) {
                        // When offline the sync is skipped and only stored teachers are shown.
                        if (isOnline) {
                            remoteFacade.syncTeachers();
                        }
                        // Stored data is read after the sync, so a successful sync is reflected in
                        // the list.
                        updateUI(persistenceFacade.getTeacherAndPrincipalsByClassId(classId));
                    } else {
                        // The pupil branch follows the same pattern for the current class.
                        if (isOnline) {
                            remoteFacade.syncPupils(classId);
                        }
                        updateUI(persistenceFacade.getPupilsFromClass(classId));
                    }
                } catch (Exception e) {
                    // A failed sync still shows what is stored.
                    updateUI(isParent ? persistenceFacade.getTeacherAndPrincipalsByClassId(classId)
                            : persistenceFacade.getPupilsFromClass(classId));
                }
            }
        });
    }

    protected void updateUI(final List<? extends Person> recipients) {
        // Once the view is destroyed the result is dropped, because the views below no longer
        // exist.
        if (getView() == null) {
            return;
        }
        // Kept in the inherited field as well as passed to the adapter.
        this.recipients = recipients;
        swipeRefreshLayout.setRefreshing(false);
        adapter.setRecipients(recipients);
        // An empty list shows the placeholder and hides the list; any entry does the reverse.
        llPlaceholder.setVisibility(recipients.isEmpty() ? View.VISIBLE : View.GONE);
        recipientsList.setVisibility(recipients.isEmpty() ? View.GONE : View.VISIBLE);
    }

    void filterAllClicked() {
        adapter.toggleSelectAll();
    }

    void onPrivateModeClicked() {
        // Reads the box after the click has changed it, so the message takes the new state.
        messageInfo.message.setPrivate(cbPrivateMode.isChecked());
    }

    void onAnswersAllowedClicked() {
        messageInfo.message.setInstantMessagesAllowed(cbAnswersAllowed.isChecked());
    }

    void onSignatureAllowedClicked() {
        messageInfo.message.setSignatureRequired(cbSignatureAllowed.isChecked());
    }

    @Override
    public List<String> getRecipients() {
        // Ids are collected in the order of the adapter's selection; no selection gives an empty
        // list.
        List<String> ids = new ArrayList<>();
        for (Person person : adapter.getSelectedList()) {
            ids.add(person.getId());
        }
        return ids;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_choose_recepients_new, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Send starts signMessage in the base class; every other item goes to the default
        // handling.
        if (item.getItemId() == R.id.action_send) {
            signMessage();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
