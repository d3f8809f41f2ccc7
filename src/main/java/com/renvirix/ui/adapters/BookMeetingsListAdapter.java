/*
 * Shows parent-teacher meetings in a RecyclerView, one row per meeting with the teacher's name, an
 * optional subject and the start date, and reports taps to a listener. setMeetings copies the
 * given list into the adapter's own list but does not notify the RecyclerView, so the caller has
 * to trigger a refresh after calling it.
 */
package com.renvirix.ui.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvirix.R;
import com.renvirix.data.entities.ParentTeacherMeetings;
import com.renvirix.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class BookMeetingsListAdapter extends RecyclerView.Adapter<BookMeetingsListAdapter.ItemViewHolder> {

    public interface Listener {
        void onItemClicked(ParentTeacherMeetings item);
    }

    /**
     * Owned by the adapter and replaced in place, so later changes to a list passed to setMeetings
     * are not seen.
     */
    private final List<ParentTeacherMeetings> meetings;
    private final Listener listener;

    public BookMeetingsListAdapter(Listener listener) {
        this.listener = listener;
        this.meetings = new ArrayList<>();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_book_meeting, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.bind(meetings.get(position));
    }

    @Override
    public int getItemCount() {
        return meetings.size();
    }

    public void setMeetings(final List<ParentTeacherMeetings> meetings) {
        this.meetings.clear();
        this.meetings.addAll(meetings);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvTeacher;
        private final TextView tvStatDate;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTeacher = itemView.findViewById(R.id.tv_teacher);
            tvStatDate = itemView.findViewById(R.id.tv_start_date);
        }

        void bind(final ParentTeacherMeetings item) {
            final String mTeacher;
            // With a subject, the text is the teacher name followed by the subject in brackets,
            // such as the name plus " (Maths)"; a null or empty subject gives the name alone.
            if (!TextUtils.isEmpty(item.getSubject())) {
                mTeacher = item.getTeacherFullName() + String
                        .format(" (%s)", item.getSubject());
            } else {
                mTeacher = item.getTeacherFullName();
            }
            tvTeacher.setText(mTeacher);
            // The start is formatted as day, month and two-digit year separated by dots and passed
            // as the argument of the string resource.
            tvStatDate.setText(itemView.getContext().getString(R.string.event_appointment_date_begins,
                    DateTimeUtils.getFormattedDate(item.getStart(), "dd.MM.yy")));
            // Meetings whose deadline has passed are shown at half opacity, and others at full.
            tvTeacher.setAlpha(item.isDeadlinePassed() ? 0.5f : 1);
            // The listener receives the bound item itself rather than a position, so no position
            // lookup is needed at click time.
            itemView.setOnClickListener(v -> listener.onItemClicked(item));
        }
    }
}
