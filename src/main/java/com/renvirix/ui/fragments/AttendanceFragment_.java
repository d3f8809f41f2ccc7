/*
 * Subclass of AttendanceFragment that binds its views, injects settingsFacade, persists messageId
 * and runs updateUI on the main thread. onCreate registers this fragment with its own notifier and
 * restores state. Once the view exists, onViewCreated fires the notifier. The notifier looks up
 * each view by id and then calls init, so the loader starts only after every view field is set.
 * onDestroyView clears the root and every view field.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvirix.R;
import com.renvirix.data.entities.AttendanceInfo;
import com.renvirix.settings.SettingsFacade_;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AttendanceFragment_ extends AttendanceFragment implements BeanHolder, HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	private View contentView_;

	private final Map<Class<?>, Object> beans_ = new HashMap<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		// init_ runs before super.onCreate, so messageId and settingsFacade are in place before
		// any base onCreate logic.
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	public <T extends View> T internalFindViewById(int id) {
		return contentView_ == null ? null : (T) contentView_.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView_ == null) {
			contentView_ = inflater.inflate(R.layout.fragment_attendance, container, false);
		}

		return contentView_;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		contentView_ = null;
		recipients = null;
		topic = null;
		tabLayout = null;
		attendanceSummary = null;
		attendanceList = null;
		emptyList = null;
		swipeRefreshLayout = null;
		attendanceCard = null;
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// Obtained from SettingsFacade_ with the host activity, which must already be attached
		// when onCreate runs.
		settingsFacade = SettingsFacade_.getInstance_(getActivity());
		restoreSavedInstanceState_(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	@Override
	public <T> T getBean(Class<T> key) {
		return (T) beans_.get(key);
	}

	@Override
	public <T> void putBean(Class<T> key, T value) {
		beans_.put(key, value);
	}

	public void onViewChanged(HasViews hasViews) {
		recipients = (TextView) hasViews.internalFindViewById(R.id.recipients);
		topic = (TextView) hasViews.internalFindViewById(R.id.topic);
		tabLayout = (TabLayout) hasViews.internalFindViewById(R.id.tabs);
		attendanceSummary = (TextView) hasViews.internalFindViewById(R.id.attendance_summary);
		attendanceList = (ListView) hasViews.internalFindViewById(R.id.attendance_list);
		emptyList = (TextView) hasViews.internalFindViewById(R.id.empty_attendance);
		swipeRefreshLayout = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe_refresh_layout);
		attendanceCard = (CardView) hasViews.internalFindViewById(R.id.attendance_card);
		// init has to come last because it uses swipeRefreshLayout and tabLayout straight away.
		init();
	}

	@Override
	public void onSaveInstanceState(Bundle bundle_) {
		super.onSaveInstanceState(bundle_);
		// Stored under "messageId"; restoreSavedInstanceState_ reads the same key, so the two
		// strings must match.
		bundle_.putString("messageId", messageId);
	}

	private void restoreSavedInstanceState_(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			return ;
		}

		// On recreation the new instance gets messageId only from here, because the builder's
		// arguments never carry it.
		messageId = savedInstanceState.getString("messageId");
	}

	@Override
	protected void updateUI(final AttendanceInfo attendanceInfo) {
		// Posts the base updateUI to the main thread with no delay and an empty id, so a loader
		// result arriving on any thread touches the views only on the main thread.
		UiThreadExecutor.runTask("", new Runnable() {

			@Override
			public void run() {
				AttendanceFragment_.super.updateUI(attendanceInfo);
			}
		}, 0L);
	}

	public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, AttendanceFragment> {

		@Override
		public AttendanceFragment build() {
			AttendanceFragment_ fragment_ = new AttendanceFragment_();
			// The arguments carry nothing from getInstance; messageId reaches the fragment through
			// the field and saved state.
			fragment_.setArguments(args);
			return fragment_;
		}
	}

}
