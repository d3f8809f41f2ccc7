/*
 * Shows the full names of Teachers entries, one per row, using the item_classmates_list layout.
 * The list is kept in this class and swapped wholesale by setItems. Row count and content come
 * from that list rather than ArrayAdapter's own storage.
 */
package com.renvirix.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renvirix.R;
import com.renvirix.data.entities.Teachers;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends ArrayAdapter
 */

public class PersonNameListAdapter extends ArrayAdapter<Teachers> {
    private final Context context;
    /**
     * Starts empty so getCount returns 0 until setItems is called.
     */
    private List<Teachers> pupilsList = new ArrayList<>();

    public PersonNameListAdapter(Context context) {
        super(context, R.layout.item_classmates_list);
        this.context = context;
    }

    public void setItems(List<Teachers> pupilsList) {
        // Stored by reference; the notify call makes the attached list redraw with the new count.
        this.pupilsList = pupilsList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate only when no recycled row is given; otherwise only the name text is replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_classmates_list, parent,false);
        }
        ((TextView) convertView.findViewById(R.id.name)).setText(pupilsList.get(position).getFullName());
        return convertView;
    }

    @Override
    public int getCount() {
        return pupilsList.size();
    }
}
