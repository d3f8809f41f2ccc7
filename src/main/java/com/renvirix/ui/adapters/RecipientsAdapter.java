/*
 * Lists message recipients as checkable rows and tracks which ones are chosen. In parent mode
 * (isParent true) each row is a teacher, shown with an optional subject line. It also gets a label
 * with the teacher's quiet hours when the teacher is in quiet hours or weekends now. Otherwise
 * each row is a Pupils item with a count of its parent user ids. setRecipients replaces the data
 * and clears the choice, toggleSelectAll chooses or clears every row, and getSelectedList exposes
 * the chosen items.
 */
package com.renvirix.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.renvirix.R;
import com.renvirix.data.entities.Person;
import com.renvirix.data.entities.Pupils;
import com.renvirix.data.entities.TeacherToClasses;
import com.renvirix.data.helpers.StringsHelper;
import com.renvirix.data.helpers.TeacherQuietHoursHelper;
import com.renvirix.utils.DateTimeUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class RecipientsAdapter extends RecyclerView.Adapter<RecipientsAdapter.ViewHolder> {
    private final List<Person> recipients = new ArrayList<>();
    /**
     * Chosen recipients, matched through Person.equals by contains and remove; it is only filled
     * from recipients, by row clicks or toggleSelectAll.
     */
    private final List<Person> selected = new ArrayList<>();
    /**
     * Fixes the item type for the whole list: true requires TeacherToClasses items, false requires
     * Pupils items.
     */
    private final boolean isParent;

    public RecipientsAdapter(boolean isParent) {
        this.isParent = isParent;
    }

    @NonNull
    @Override
    public RecipientsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_recipient, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecipientsAdapter.ViewHolder holder, int position) {
        holder.onBind(recipients.get(position));
    }

    @Override
    public int getItemCount() {
        return recipients.size();
    }

    public void setRecipients(@NonNull List<? extends Person> recipients) {
        this.recipients.clear();
        this.recipients.addAll(recipients);
        // Old choices are dropped so the selected list never holds items that are no longer shown.
        this.selected.clear();
        notifyDataSetChanged();
    }

    public void toggleSelectAll() {
        // Equal sizes mean everything is chosen, so the call clears. For example, with 3 rows and
        // 1 chosen the else branch chooses all 3. With an empty list both sizes are 0, so it just
        // clears.
        if (selected.size() == recipients.size()) {
            selected.clear();
        } else {
            selected.clear();
            selected.addAll(recipients);
        }
        // Rebinding every row makes each checkbox and typeface reread the selected list.
        notifyItemRangeChanged(0, recipients.size());
    }

    @NonNull
    public List<Person> getSelectedList() {
        return selected;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvCount;
        private final TextView tvQuietHours;
        private final CheckBox cbChoose;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCount = itemView.findViewById(R.id.tv_count);
            tvQuietHours = itemView.findViewById(R.id.tv_quiet_hours);
            cbChoose = itemView.findViewById(R.id.cb_choose);
        }

        void onBind(@NonNull Person person) {
            // Reset first because holders are reused: a row that showed quiet hours must not keep
            // the label for a teacher who is available now.
            tvQuietHours.setVisibility(View.GONE);
            if (isParent) {
                tvCount.setVisibility(View.GONE);
                // Show the teacher's quiet hours if he should not be disturbed now
                if (person instanceof TeacherToClasses) {
                    TeacherToClasses teacher = (TeacherToClasses) person;
                    if (TeacherQuietHoursHelper.isNowQuietHoursOrWeekends(teacher)) {
                        tvQuietHours.setVisibility(View.VISIBLE);
                        tvQuietHours.setText(getQuietHoursTextForTeacher(teacher));
                    }
                }
            } else {
                // Shows how many parent user ids the pupil has; this cast needs Pupils items
                // whenever isParent is false.
                tvCount.setText(String.valueOf(((Pupils) person).getPupilParentsUserIds().length));
                tvCount.setVisibility(View.VISIBLE);
            }
            cbChoose.setText(Html.fromHtml(getRecipientName(person)));
            cbChoose.setChecked(selected.contains(person));
            cbChoose.setTypeface(null, cbChoose.isChecked() ? Typeface.BOLD : Typeface.NORMAL);

            // A click flips the checkbox, the selected membership and the bold style together,
            // without notifying the adapter, so only this row changes.
            itemView.setOnClickListener(view -> {
                cbChoose.setChecked(!cbChoose.isChecked());
                if (selected.contains(person)) {
                    selected.remove(person);
                } else {
                    selected.add(person);
                }
                cbChoose.setTypeface(null, cbChoose.isChecked() ? Typeface.BOLD : Typeface.NORMAL);
            });
        }

        @Nullable
        private String getQuietHoursTextForTeacher(@NonNull TeacherToClasses teacher) {
            try {
                if (TeacherQuietHoursHelper.isNowQuietWeekends(teacher)) {
                    return itemView.getContext().getString(R.string.weekends_short);
                } else if (TeacherQuietHoursHelper.isNowQuietHours(teacher)) {
                    return String.format("%s - %s", DateTimeUtils.fromUtcToLocal(teacher.getQuietHoursFromUtc()),
                            DateTimeUtils.fromUtcToLocal(teacher.getQuietHoursToUtc()));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return null;
        }

        private String getRecipientName(@NonNull Person person) {
            // Parent mode casts every person to TeacherToClasses and, when a subject exists, adds
            // it on a second, smaller grey line as HTML for Html.fromHtml. Pupil mode fills the
            // recipient_parents string with the pupil's two type values and full name.
            if (isParent) {
                final TeacherToClasses teacher = (TeacherToClasses) person;
                return TextUtils.isEmpty(teacher.getSubject())
                        ? person.getFullName()
                        : String.format("%s<br><small><font color='#afafaf'>%s</font></small>",
                        person.getFullName(),
                        TextUtils.isEmpty(teacher.getSubject()) ? "" : teacher.getSubject());
            } else {
                return StringsHelper.getString(itemView.getContext(), R.string.recipient_parents,
                        ((Pupils) person).getOrganizationEmployeesType(),
                        ((Pupils) person).getOrganizationParticipantsType(),
                        person.getFullName());
            }
        }
    }
}
