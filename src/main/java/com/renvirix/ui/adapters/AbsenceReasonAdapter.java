/*
 * Feeds a list of strings to a spinner using the platform's simple item layout, but reports one
 * fewer item, so the final string in the list is never shown.
 */
package com.renvirix.ui.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import java.util.List;

public class AbsenceReasonAdapter extends ArrayAdapter<String> {

    public AbsenceReasonAdapter(@NonNull Context context, @NonNull List<String> objects) {
        super(context, android.R.layout.simple_spinner_item, objects);
    }

    @Override
    public int getCount() {
        return super.getCount() - 1; // the last item is not displayed
    }
}
