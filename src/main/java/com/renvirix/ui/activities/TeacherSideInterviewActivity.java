/*
 * init() wires the pull-to-refresh listener and an empty adapter, shows the spinner and starts the
 * loader. onCreateLoader builds a TeacherBookedSlotsLoader from the current class id and user id,
 * and its background load syncs when online and then reads the local slots. onLoadFinished stops
 * the spinner, hands the list to the adapter and toggles the empty message. A swipe restarts the
 * loader, so a new loader built from fresh settings runs the whole path again.
 */
package com.renvirix.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvirix.R;
import com.renvirix.data.entities.BookingMeetingSlots;
import com.renvirix.data.loaders.MeetingSlotsLoader;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.ui.adapters.BookedMeetingSlotsListAdapter;
import com.renvirix.utils.DateTimeUtils;
import com.renvirix.utils.NetworkUtil;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * A teacher's own parent-teacher interview schedule in the current class: the booked slots from
 * today on, grouped by day. Swiping reloads it.
 */
@EActivity(R.layout.fragment_my_schedule_meetings)
public class TeacherSideInterviewActivity extends ToolbarActivity implements
        SwipeRefreshLayout.OnRefreshListener, LoaderManager.LoaderCallbacks<List<BookingMeetingSlots>> {

    /**
     * A loader id only needs to be unique within this activity's LoaderManager; because the
     * literal class is used, the subclass gets the same id.
     */
    private static final int LOADER_ID = TeacherSideInterviewActivity.class.getSimpleName().hashCode();

    @Bean
    protected SettingsFacade settingsFacade;

    @ViewById(R.id.rv_my_schedule_meetings)
    protected RecyclerView rvMySchedule;

    @ViewById(R.id.swipe_refresh_layout)
    protected SwipeRefreshLayout swipeRefreshLayout;

    @ViewById(R.id.tv_no_meetings_message)
    protected TextView tvNoMeetingsMessage;

    private BookedMeetingSlotsListAdapter adapter;

    @AfterViews
    void init() {
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter = new BookedMeetingSlotsListAdapter();
        rvMySchedule.setLayoutManager(new LinearLayoutManager(this));
        rvMySchedule.setAdapter(adapter);
        // The spinner is turned on by hand for the first load, and onLoadFinished turns it off.
        swipeRefreshLayout.setRefreshing(true);
        // initLoader reuses an existing loader with this id, e.g. after rotation, and redelivers
        // its last result instead of loading again.
        LoaderManager.getInstance(this).initLoader(LOADER_ID, null, this);
    }

    @Override
    public void onRefresh() {
        // restartLoader drops the old loader and calls onCreateLoader anew, so the class and user
        // are read again.
        LoaderManager.getInstance(this).restartLoader(LOADER_ID, null, this);
    }

    @NonNull
    @Override
    public Loader<List<BookingMeetingSlots>> onCreateLoader(int id, @Nullable Bundle args) {
        // Settings are read when the loader is created; getUser() must return a user, as getId()
        // is called on it.
        return new TeacherBookedSlotsLoader(this,
                settingsFacade.getCurrentClassId(), settingsFacade.getUser().getId());
    }

    @Override
    public void onLoadFinished(@NonNull Loader<List<BookingMeetingSlots>> loader, List<BookingMeetingSlots> data) {
        swipeRefreshLayout.setRefreshing(false);
        // data must not be null, since isEmpty() is called on it below; notifyDataSetChanged
        // redraws the whole list.
        adapter.setSlots(data);
        adapter.notifyDataSetChanged();
        // For example, no booked slots from today on gives an empty list and shows the message,
        // while one or more slots hide it.
        tvNoMeetingsMessage.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Nothing is released here; the adapter keeps the last list it was given.
     */
    @Override
    public void onLoaderReset(@NonNull Loader<List<BookingMeetingSlots>> loader) {

    }

    @Override
    protected void onToolbarCreated(ActionBar actionBar) {
        // This toolbar is looked up by nc_toolbar, and its navigation icon acts as back.
        Toolbar toolbar = findViewById(R.id.nc_toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        actionBar.setTitle(R.string.plan_your_meetings);
    }

    /**
     * The teacher's booked slots of the class from today on; synced first when online.
     */
    private static class TeacherBookedSlotsLoader extends MeetingSlotsLoader {

        private final String classId;
        private final String teacherId;

        TeacherBookedSlotsLoader(Context context, String classId, String teacherId) {
            super(context, null, null);
            this.classId = classId;
            this.teacherId = teacherId;
        }

        @Override
        public List<BookingMeetingSlots> loadInBackground() {
            // Runs on the loader's background thread, so the network and storage work stay off the
            // UI thread.
            if (NetworkUtil.isInternetAvailable(getContext())) {
                remoteFacade.syncTeacherMeetingSlots();
            }
            // The local read runs whether or not the device is online, so when offline it shows
            // what was last stored; only slots from today on are requested.
            return convertSlots(persistenceFacade
                    .getMeetingBookedSlotsByTeacherId(classId, teacherId, DateTimeUtils.getToday()));
        }
    }
}
