/*
 * Shows the meetings passed in the intent as a list, where tapping a row opens the slot-booking
 * screen for that meeting's id. In its own container it also hosts a fragment with the schedule of
 * the pupil currently selected in the settings. All of this is set up once the views are bound, in
 * init().
 */
package com.renvirix.ui.activities;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvirix.R;
import com.renvirix.data.entities.ParentTeacherMeetings;
import com.renvirix.presentation.screen.meeting.BookingMeetingSlotsActivity;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.ui.adapters.BookMeetingsListAdapter;
import com.renvirix.ui.fragments.MyScheduleMeetingsFragment;

import java.util.Arrays;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Lists the teachers' meetings of the parent-teacher interview that a parent can book, and below
 * them the current pupil's booked slots.
 */
@EActivity(R.layout.activity_book_meetings)
public class BookMeetingsActivity extends ToolbarActivity {

    @Extra
    protected ParentTeacherMeetings[] meetings;

    @ViewById(R.id.meetings_list)
    protected RecyclerView meetingsList;

    @Bean
    protected SettingsFacade settingsFacade;

    @AfterViews
    void init() {
        // Each tap starts a new booking screen built from the tapped item's id, and this activity
        // stays underneath it.
        BookMeetingsListAdapter adapter = new BookMeetingsListAdapter(item ->
                startActivity(BookingMeetingSlotsActivity.Companion.newIntent(this, item.getId())));
        meetingsList.setLayoutManager(new LinearLayoutManager(this));
        meetingsList.setAdapter(adapter);
        // meetings must be set before init() runs, because Arrays.asList throws a
        // NullPointerException on a null array.
        adapter.setMeetings(Arrays.asList(meetings));
        adapter.notifyDataSetChanged();
        // After a recreation the fragment manager restores the schedule fragment itself, so adding
        // it every time would stack a second copy in the same container.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_my_schedule) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_my_schedule, MyScheduleMeetingsFragment.getInstance(settingsFacade.getCurrentPupilId()))
                    .commit();
        }
    }

    @Override
    protected void onToolbarCreated(ActionBar actionBar) {
        Toolbar toolbar = findViewById(R.id.nc_toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        actionBar.setTitle(R.string.book_your_appointments);
    }
}
