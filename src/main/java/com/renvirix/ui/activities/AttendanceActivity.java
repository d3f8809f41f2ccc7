/*
 * Hosts the attendance fragment for one message, passing it the messageId extra, and records a
 * screen tracking event on creation. The toolbar arrow goes back.
 */
package com.renvirix.ui.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.renvirix.R;
import com.renvirix.tracking.TrackingEvent;
import com.renvirix.ui.fragments.AttendanceFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity
public class AttendanceActivity extends ToolbarActivity {

    @Extra
    protected String messageId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        getTrackingClient().trackEvent(TrackingEvent.Screen.ATTENDANCES);
    }

    @AfterViews
    void init(){

        // After a recreation the fragment manager restores the existing fragment under this tag,
        // so adding it again would put a second copy in the container.
        if(getSupportFragmentManager().findFragmentByTag(AttendanceFragment.TAG)!=null) return;
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragmentContainer,AttendanceFragment.getInstance(messageId),AttendanceFragment.TAG)
                .commit();

    }

    @Override
    protected void onToolbarCreated(ActionBar actionBar) {
        Toolbar toolbar = findViewById(R.id.nc_toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        actionBar.setTitle(R.string.attendance_activity_title);
    }

}
