package com.renvirix.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.renvirix.R;

/**
 * The short text that marks the kind of a timetable change (replaced, cancelled, ...) in a row of
 * the timetable.
 */
public class TimetableChangesIconView extends AppCompatTextView {

    public TimetableChangesIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A teacher absence's replacement type: "Cancellation" marks a cancelled lesson, any other a
     * substituted one.
     */
    public void setReplacementType(String replacementType) {
        boolean isCancelled = "Cancellation".equalsIgnoreCase(replacementType);
        setText(isCancelled ? R.string.timetable_change_cancelled : R.string.timetable_change_substitution);
        setTextColor(ContextCompat.getColor(getContext(), R.color.colorBasicWhite));
        setBackgroundColor(ContextCompat.getColor(getContext(), isCancelled ? R.color.colorNotificationsRed : R.color.colorAccent));
    }
}
