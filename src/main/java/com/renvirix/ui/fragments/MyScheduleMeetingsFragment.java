/*
 * Lists a child's booked meeting slots with pull-to-refresh. A MeetingBookedPupilSlotsLoader is
 * created for the current childId and restarted on init, on refresh, on a child change and on a
 * sticky RefreshMeetingsEvent. Its results fill the adapter and toggle the empty-state message.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvirix.data.entities.BookingMeetingSlots;
import com.renvirix.data.events.RefreshMeetingsEvent;
import com.renvirix.data.loaders.MeetingBookedPupilSlotsLoader;
import com.renvirix.ui.adapters.BookedMeetingSlotsListAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyScheduleMeetingsFragment extends BaseNeedAuthorizationFragment implements
        SwipeRefreshLayout.OnRefreshListener, LoaderManager.LoaderCallbacks<List<BookingMeetingSlots>> {

    /**
     * Derived from the class name, so every instance uses the same id in the activity's
     * LoaderManager.
     */
    private static final int LOADER_ID = MyScheduleMeetingsFragment.class.getSimpleName().hashCode();
    RecyclerView myScheduleMeetings;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView noBookedSlotsMessage;
    /**
     * Read only when a loader is created; set by getInstance or setNewChildId.
     */
    String childId;
    private BookedMeetingSlotsListAdapter adapter;

    /**
     * childId is kept in a field, not in arguments.
     */
    public static MyScheduleMeetingsFragment getInstance(String childId) {
        MyScheduleMeetingsFragment myScheduleMeetingsFragment = MyScheduleMeetingsFragment_.builder().build();
        myScheduleMeetingsFragment.childId = childId;
        return myScheduleMeetingsFragment;
    }

    void init() {
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter = new BookedMeetingSlotsListAdapter();
        myScheduleMeetings.setLayoutManager(new LinearLayoutManager(getContext()));
        myScheduleMeetings.setAdapter(adapter);
        // The list and adapter are ready even without an activity; only the load is skipped.
        if (getActivity() == null) {
            return;
        }

        // The id is shared across instances, so a restart makes the loader pick up this
        // instance's childId.
        LoaderManager.getInstance(getActivity()).restartLoader(LOADER_ID, new Bundle(), this);
    }

    @Override
    public void onRefresh() {
        if (getActivity() == null) {
            return;
        }

        // A restart, not an init, so a new loader is built with the current childId and old
        // results are dropped.
        LoaderManager.getInstance(getActivity()).restartLoader(LOADER_ID, null, this);
    }

    @NonNull
    @Override
    public Loader<List<BookingMeetingSlots>> onCreateLoader(int id, @Nullable Bundle args) {
        // The loader captures childId at creation, which is why every change restarts it.
        return new MeetingBookedPupilSlotsLoader(getContext(), childId);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<List<BookingMeetingSlots>> loader, List<BookingMeetingSlots> data) {
        updateUI(data);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<List<BookingMeetingSlots>> loader) {

    }

    void updateUI(List<BookingMeetingSlots> data) {
        // Stops the pull-to-refresh spinner once any result arrives.
        swipeRefreshLayout.setRefreshing(false);
        adapter.setSlots(data);
        adapter.notifyDataSetChanged();
        // data must not be null here; an empty list shows the no-booked-slots message.
        noBookedSlotsMessage.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void setNewChildId(String childId) {
        // Stored before the activity check, so a later init still loads slots for the new child.
        this.childId = childId;
        if (getActivity() == null) {
            return;
        }

        LoaderManager.getInstance(getActivity()).restartLoader(LOADER_ID, null, this);
    }

    /**
     * Sticky, so an event posted before this fragment subscribed is still delivered and triggers a
     * reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRefreshMeeting(RefreshMeetingsEvent event) {
        if (getActivity() == null) {
            return;
        }

        LoaderManager.getInstance(getActivity()).restartLoader(LOADER_ID, null, this);
    }
}
