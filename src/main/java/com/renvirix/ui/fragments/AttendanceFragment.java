/*
 * Shows who will and will not attend for one message. An AttendanceLoader keyed by messageId loads
 * the data in the background. init starts the loader and shows the refresh spinner, then sets up
 * two tabs and pull-to-refresh. When a non-null result arrives, updateUI fills the topic, the
 * recipients and the list on the UI thread. The selected tab index is the filter given to the list
 * adapter, with 0 meaning attending. It also picks the empty-list text and the summary line. Each
 * selection of the second tab records a tracking event.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvirix.R;
import com.renvirix.data.entities.Attendance;
import com.renvirix.data.entities.AttendanceInfo;
import com.renvirix.data.entities.Pupils;
import com.renvirix.data.enums.OrganizationEmployeesType;
import com.renvirix.data.enums.OrganizationParticipantsType;
import com.renvirix.data.helpers.StringsHelper;
import com.renvirix.data.loaders.AttendanceLoader;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.tracking.TrackingEvent;
import com.renvirix.ui.adapters.AttendanceAdapter;
import com.google.android.material.tabs.TabLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.List;

@EFragment(R.layout.fragment_attendance)
public class AttendanceFragment extends BaseFragment implements
		LoaderManager.LoaderCallbacks<AttendanceInfo>,
		TabLayout.OnTabSelectedListener ,
		SwipeRefreshLayout.OnRefreshListener {

	public static final String TAG = "AttendanceFragment";

	/**
	 * Saved and restored across recreation, because getInstance assigns it directly instead of
	 * through arguments.
	 */
	@InstanceState
	protected String messageId;

	@ViewById(R.id.recipients)
	protected TextView recipients;

	@ViewById(R.id.topic)
	protected TextView topic;

	@ViewById(R.id.tabs)
	protected TabLayout tabLayout;

	@ViewById(R.id.attendance_summary)
	protected TextView attendanceSummary;

	@ViewById(R.id.attendance_list)
	protected ListView attendanceList;

	@ViewById(R.id.empty_attendance)
	protected TextView emptyList;

	@ViewById(R.id.swipe_refresh_layout)
	protected SwipeRefreshLayout swipeRefreshLayout;

	@ViewById(R.id.attendance_card)
	protected CardView attendanceCard;

	@Bean
	protected SettingsFacade settingsFacade;

	private AttendanceInfo attendanceInfo;

	public static AttendanceFragment getInstance(String messageId) {
		final AttendanceFragment result = AttendanceFragment_.builder().build();
		result.messageId = messageId;
		return result;
	}

	@AfterViews
	protected void init() {
		restartLoader();
		initTabs();
		swipeRefreshLayout.setOnRefreshListener(this);
	}

	private void restartLoader() {
		// Posted, so setRefreshing runs on a later pass of the UI loop, after this setup returns.
		swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(true));
		// restartLoader with id 0 discards any earlier result, so both the first load and
		// pull-to-refresh fetch fresh data.
		LoaderManager.getInstance(this).restartLoader(0, null, this);
	}

	private void initTabs() {
		// Both tabs are added before the listener is attached, so setup fires no tracking event
		// and applies no filter. The first filter is applied later from getSelectedTabPosition in
		// updateAttendanceList.
		tabLayout.addTab(tabLayout.newTab().setText(R.string.msg_attending_label), true);
		tabLayout.addTab(tabLayout.newTab().setText(R.string.msg_not_attending_label));

		tabLayout.setOnTabSelectedListener(this);
	}

	@UiThread
	protected void updateUI(AttendanceInfo attendanceInfo) {
		// The result can arrive after the fragment is detached, when its views and getString are
		// no longer usable.
		if (!isAdded()) {
			return;
		}

		swipeRefreshLayout.setRefreshing(false);
		attendanceCard.setVisibility(View.VISIBLE);

		this.attendanceInfo = attendanceInfo;

		topic.setText(attendanceInfo.getMessages().getTopic());

		updateRecipients(attendanceInfo);

		updateAttendanceList(attendanceInfo.getAttendanceList());
	}

	private void updateRecipients(AttendanceInfo attendanceInfo) {
		List<Attendance> attendanceList = attendanceInfo.getAttendanceList();
		// The first entry's pupil supplies the employee and participant types used to word the
		// recipients text.
		Attendance attendance = attendanceList.get(0);

		Pupils pupil = attendance.getPupil();
		OrganizationParticipantsType participantType = pupil.getOrganizationParticipantsType();
		OrganizationEmployeesType employeeType = pupil.getOrganizationEmployeesType();

		// Example: one entry shows that pupil's name. Several entries with recipients type "All"
		// use the all-parents string; any other type uses the several-parents string.
		if (attendanceList.size() == 1) {
			recipients.setText(attendance.getRelatedPupils().getPupilName());
		} else if (attendanceInfo.getMessages().getRecipientsType().equals("All")) {
			recipients.setText(StringsHelper.getString(getContext(), R.string.all_parents, employeeType, participantType));
		} else {
			recipients.setText(StringsHelper.getString(getContext(), R.string.several_parents, employeeType, participantType));
		}
	}

	private void updateAttendanceList(List<Attendance> signatures) {
		final AttendanceAdapter adapter = new AttendanceAdapter(getContext(), signatures);
		// Applies the current tab's filter to the new adapter before attaching it, so a refresh
		// keeps the tab the user was on.
		onTabSelected(adapter, tabLayout.getSelectedTabPosition());

		attendanceList.setAdapter(adapter);
		attendanceList.setEmptyView(emptyList);

		attendanceList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Example: first visible index 0 with top -12 means the list is partly scrolled,
				// so refresh is disabled. Only index 0 with top 0 or more lets the swipe start a
				// refresh.
				int topRowVerticalPosition = (attendanceList == null || attendanceList.getChildCount() == 0) ?
						0 : attendanceList.getChildAt(0).getTop();

				swipeRefreshLayout.setEnabled(firstVisibleItem == 0 && topRowVerticalPosition >= 0);
			}
		});
	}

	private void onTabSelected(AttendanceAdapter adapter, int position) {
		// The adapter is null when a tab is chosen before the first load has set one; the text
		// updates below still run.
		if (adapter != null) {
			adapter.setCurrentFilter(position);
			adapter.getFilter().filter(null);
		}

		final boolean isAttending = position == 0;

		emptyList.setText(isAttending ? R.string.attendance_no_attending : R.string.attendance_no_not_attending);

		// The summary needs loaded counts, so it stays unchanged until updateUI has stored
		// attendanceInfo.
		if (attendanceInfo != null) {
			attendanceSummary.setText(isAttending ?
					getString(R.string.signatures_attend_parents_summary, attendanceInfo.getAttendCount()) :
					getString(R.string.attendance_not_attend_parents_summary, attendanceInfo.getNotAttendCount()));
		}

		if (!isAttending) {
			trackingClient.trackEvent(TrackingEvent.Action.CHECK_NOT_ATTENDING);
		}
	}

	@Override
	public Loader<AttendanceInfo> onCreateLoader(int id, Bundle args) {
		// Called through restartLoader from init, which runs after onCreate has restored
		// messageId.
		return new AttendanceLoader(getContext(), messageId, true);
	}

	@Override
	public void onLoadFinished(Loader<AttendanceInfo> loader, AttendanceInfo data) {
		// A null result leaves the screen as it was and stops the refresh spinner.
		if (data != null) {
			updateUI(data);
		} else {
			swipeRefreshLayout.setRefreshing(false);
		}
	}

	@Override
	public void onLoaderReset(Loader<AttendanceInfo> loader) {
		// Nothing.
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		// Before the first load getAdapter returns null, and the helper handles that case.
		onTabSelected((AttendanceAdapter) attendanceList.getAdapter(), tab.getPosition());
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
		// Nothing.
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
		// Nothing.
	}

	@Override
	public void onRefresh() {
		restartLoader();
	}
}
