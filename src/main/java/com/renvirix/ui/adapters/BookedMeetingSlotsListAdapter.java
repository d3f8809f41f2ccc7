/*
 * Groups booked meeting slots by day: each row shows a date and, under it, one inflated child view
 * per slot with its time range and teacher, and tapping a slot opens the booking screen for that
 * slot's meeting. The child views are rebuilt on every bind because rows are recycled. setSlots
 * copies the data without notifying the RecyclerView.
 */
package com.renvirix.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvirix.R;
import com.renvirix.data.entities.BookingMeetingSlot;
import com.renvirix.data.entities.BookingMeetingSlots;
import com.renvirix.presentation.screen.meeting.BookingMeetingSlotsActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BookedMeetingSlotsListAdapter extends RecyclerView.Adapter<BookedMeetingSlotsListAdapter.ItemViewHolder> {

    /**
     * The locale is taken once, when the class loads, so a later change of locale is not reflected
     * in either format.
     */
    private final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
    private final static SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm", Locale.getDefault());

    private final List<BookingMeetingSlots> slots = new ArrayList<>();

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_meeting_booked_slots, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.bind(slots.get(position));
    }

    @Override
    public int getItemCount() {
        return slots.size();
    }

    public void setSlots(final List<BookingMeetingSlots> slots) {
        this.slots.clear();
        this.slots.addAll(slots);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tvDate;
        private ViewGroup vgSlots;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_date);
            vgSlots = itemView.findViewById(R.id.container_slots);
        }

        void bind(BookingMeetingSlots item) {
            tvDate.setText(DATE_FORMAT.format(item.getDate()));
            // Clears children left by a previously bound item; without this, recycled rows would
            // pile up slot views.
            vgSlots.removeAllViews();
            final LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
            for (int i = 0; i < item.getSlots().size(); i++) {
                final BookingMeetingSlot slot = item.getSlots().get(i);
                // Inflated against the container so its layout params apply, but not attached
                // until addView below.
                final ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.layout_item_booked_slot, vgSlots, false);

                final TextView tvTime = rootView.findViewById(R.id.tv_time);
                final TextView tvTeacher = rootView.findViewById(R.id.tv_teacher);
                // The range spans two lines, the start and a dash on the first and the end on the
                // second, such as 14:00 - then 14:15.
                tvTime.setText(String.format("%s -\n%s", TIME_FORMAT.format(slot.getStart()), TIME_FORMAT.format(slot.getEnd())));
                tvTeacher.setText(slot.getTeacherName());
                // Each click uses the meeting id captured from its own slot, not the row position.
                rootView.setOnClickListener(v -> v.getContext()
                        .startActivity(BookingMeetingSlotsActivity.Companion.newIntent(v.getContext(), slot.getMeetingId())));

                // Only the day's last slot loses its final child view, so that element appears
                // after every slot but the last.
                if (i == item.getSlots().size() - 1) {
                    rootView.removeViewAt(rootView.getChildCount()-1); // remove the last child view
                }
                vgSlots.addView(rootView);
            }
        }
    }
}
