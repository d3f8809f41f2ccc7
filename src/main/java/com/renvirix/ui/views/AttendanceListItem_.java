/*
 * Subclass that inflates item_attendance_list into the row and assigns the two text views the
 * parent class reads. Construction registers the row with its own notifier. The first
 * onFinishInflate inflates the layout and fires that notifier, which calls onViewChanged to look
 * the views up. The static build methods call onFinishInflate straight away, so rows created in
 * code are ready for bind on return.
 */
package com.renvirix.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.renvirix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AttendanceListItem_ extends AttendanceListItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops a second inflation when onFinishInflate runs more than once, which would otherwise add
     * another copy of the layout as children.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AttendanceListItem_(Context context) {
        super(context);
        init_();
    }

    public AttendanceListItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public AttendanceListItem_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static AttendanceListItem build(Context context) {
        AttendanceListItem_ instance = new AttendanceListItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_attendance_list, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static notifier is swapped in only for the registration and then restored. This
        // registers the row on its own notifier and leaves whatever notifier was current before
        // unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static AttendanceListItem build(Context context, AttributeSet attrs) {
        AttendanceListItem_ instance = new AttendanceListItem_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static AttendanceListItem build(Context context, AttributeSet attrs, int defStyleAttr) {
        AttendanceListItem_ instance = new AttendanceListItem_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs from notifyViewChanged right after inflation. If an id is absent from
        // item_attendance_list, findViewById gives null and the matching field stays null.
        userName = ((TextView) hasViews.internalFindViewById(R.id.user_name));
        attendanceInfo = ((TextView) hasViews.internalFindViewById(R.id.attendance_info));
    }

}
