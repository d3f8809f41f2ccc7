package com.renvirix.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The short text that marks the kind of a timetable change (replaced, cancelled, ...) in a row of
 * the timetable.
 */
public class TimetableChangesIconView extends AppCompatTextView {

    public TimetableChangesIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
