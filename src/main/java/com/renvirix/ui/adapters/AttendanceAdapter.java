/*
 * Backs a ListView of attendance rows that can be narrowed to people attending or people not
 * attending. The adapter keeps the full list from construction and a separate shown list.
 * setCurrentFilter only records the choice; the shown list changes once getFilter().filter(...)
 * runs, which builds a sublist from the full list through AttendanceInfo.getAttendanceList and
 * swaps it in when results are published. The constraint text passed to the filter is ignored.
 */
package com.renvirix.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.renvirix.data.entities.Attendance;
import com.renvirix.data.entities.AttendanceInfo;
import com.renvirix.ui.views.AttendanceListItem;
import com.renvirix.ui.views.AttendanceListItem_;

import java.util.ArrayList;
import java.util.List;

public class AttendanceAdapter extends BaseAdapter implements Filterable {

    public static final int FILTER_ATTENDING = 0;
    public static final int FILTER_NOT_ATTENDING = 1;
    private final Context context;
    private List<Attendance> attendanceList;
    private final List<Attendance> allAttendanceList;
    private int currentFilter;

    /**
     * Both fields start as the same list; filtering reassigns only attendanceList, so
     * allAttendanceList stays the source for every filter pass.
     */
    public AttendanceAdapter(final Context context, final List<Attendance> attendanceList) {
        this.context = context;
        this.attendanceList = attendanceList;
        this.allAttendanceList = attendanceList;
    }

    @Override
    public int getCount() {
        return attendanceList.size();
    }

    @Override
    public Object getItem(int position) {
        return attendanceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AttendanceListItem item;
        // A recycled view is reused only if it is an AttendanceListItem; any other view is
        // replaced by a newly built item.
        if (convertView instanceof AttendanceListItem) {
            item = (AttendanceListItem)convertView;
        } else {
            item = AttendanceListItem_.build(context);
        }
        item.bind(attendanceList.get(position));
        return item;
    }

    public void setCurrentFilter(final int filter) {
        this.currentFilter = filter;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                final FilterResults results = new FilterResults();
                // Runs on the Filter's worker thread and reads currentFilter at that point, so
                // setCurrentFilter must be called before filter() for the choice to apply; any
                // other value leaves count at 0 and values null.
                switch (currentFilter) {
                    case FILTER_ATTENDING:
                        final List<Attendance> attendingAttendances =
                                AttendanceInfo.getAttendanceList(allAttendanceList, true);
                        results.values = attendingAttendances;
                        results.count = attendingAttendances.size();
                        break;
                    case FILTER_NOT_ATTENDING:
                        final List<Attendance> notAttendingAttendances =
                                AttendanceInfo.getAttendanceList(allAttendanceList, false);
                        results.values = notAttendingAttendances;
                        results.count = notAttendingAttendances.size();
                        break;
                }
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // An empty result, including one from an unknown filter value, becomes an empty
                // list rather than null, so getCount keeps working.
                if (results.count > 0) {
                    attendanceList = (ArrayList<Attendance>) results.values;
                } else {
                    attendanceList = new ArrayList<>();
                }
                notifyDataSetChanged();
            }
        };
    }

}
