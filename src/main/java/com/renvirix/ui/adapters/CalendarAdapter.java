/*
 * Shows calendars in Android's simple_list_item_1 rows. ArrayAdapter creates or reuses each row,
 * and getView then replaces the text with the calendar's name.
 */
package com.renvirix.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvirix.utils.CalendarUtils;

import java.util.List;

/**
 * One row per calendar, showing its name; positions match the list given.
 */
public class CalendarAdapter extends ArrayAdapter<CalendarUtils.UserCalendar> {

    public CalendarAdapter(@NonNull Context context, @NonNull List<CalendarUtils.UserCalendar> calendars) {
        super(context, android.R.layout.simple_list_item_1, calendars);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // The cast holds because the root of simple_list_item_1 is a TextView.
        TextView view = (TextView) super.getView(position, convertView, parent);
        // Overwrites the text ArrayAdapter set from the item's toString().
        view.setText(getItem(position).getName());
        return view;
    }
}
