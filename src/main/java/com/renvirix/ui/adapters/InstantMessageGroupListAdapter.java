/*
 * Shows message groups as rows, each with a recipient line, a date label, the last message preview
 * and an unread marker. A tapped row is reported as its adapter position through
 * ItemMessageGroupClickListener. The caller's list is used as-is and returned by getGroups, so a
 * caller can turn that position back into a group. The adapter has no methods that change the
 * list, so code that edits it must also notify the adapter. Each view holder fetches the settings
 * facade once and uses it to fill in the organization type wording of the recipient line.
 */
package com.renvirix.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.renvirix.R;
import com.renvirix.data.entities.InstantMessageGroups;
import com.renvirix.data.helpers.StringsHelper;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.settings.SettingsFacade_;
import com.renvirix.utils.DateTimeUtils;

import java.util.Date;
import java.util.List;

/**
 * Extends RecyclerView.Adapter
 */

public class InstantMessageGroupListAdapter extends RecyclerView.Adapter<InstantMessageGroupListAdapter.MessageGroupViewHolder> {

    public interface ItemMessageGroupClickListener {
        void onClickMessageGroup(int position);
    }

    /**
     * Kept by reference; item count and binding read it live, so outside edits show up on the next
     * bind.
     */
    private final List<InstantMessageGroups> instantMessageGroupsList;
    private final ItemMessageGroupClickListener listener;

    public InstantMessageGroupListAdapter(List<InstantMessageGroups> instantMessageGroupsList,
                                          ItemMessageGroupClickListener listener) {
        this.instantMessageGroupsList = instantMessageGroupsList;
        this.listener = listener;
    }

    @Override
    public MessageGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageGroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_instant_message_group, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageGroupViewHolder holder, int position) {
        holder.onBind(instantMessageGroupsList.get(position));
    }

    @Override
    public int getItemCount() {
        return instantMessageGroupsList.size();
    }

    public class MessageGroupViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatTextView tvSender;
        private final AppCompatTextView tvDate;
        private final AppCompatTextView tvMessage;
        private final ImageView ivUnread;
        private final SettingsFacade settingsFacade;

        public MessageGroupViewHolder(View itemView) {
            super(itemView);
            // The position is read at click time, so it follows items that have moved since the
            // holder was created. RecyclerView gives -1 (NO_POSITION) if the item is gone.
            itemView.setOnClickListener(v -> listener.onClickMessageGroup(getAbsoluteAdapterPosition()));
            tvSender = itemView.findViewById(R.id.tv_sender);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvMessage = itemView.findViewById(R.id.tv_message);
            ivUnread = itemView.findViewById(R.id.iv_unread_message);
            // Looked up once per holder and reused on every bind for the organization type
            // strings.
            settingsFacade = SettingsFacade_.getInstance_(itemView.getContext());
        }

        private void onBind(InstantMessageGroups group) {
            Context context = itemView.getContext();
            // The format resource receives three arguments: employees type, participants type,
            // then the pupil's full name.
            String recipientName = StringsHelper.getString(context, R.string.recipient_parents,
                    settingsFacade.getOrganizationEmployeesType(), settingsFacade.getOrganizationParticipantsType(),
                    group.getPupilFullName());
            String msgDate;
            Date date = group.getUpdatedAt();

            // Today and yesterday use a localized label plus ", HH:mm", so a 14:05 update today
            // reads as the today label followed by ", 14:05". Older dates show "dd.MM.yy" followed
            // by the same time suffix.
            if (DateTimeUtils.isToday(date)) {
                msgDate = context.getString(R.string.today_date)
                        + DateTimeUtils.getFormattedDate(date, ", HH:mm");
            } else if (DateTimeUtils.isYesterday(date)) {
                msgDate = context.getString(R.string.yesterday_date)
                        + DateTimeUtils.getFormattedDate(date, ", HH:mm");
            } else {
                msgDate = DateTimeUtils.getFormattedDate(date, "dd.MM.yy") +
                        DateTimeUtils.getFormattedDate(date, ", HH:mm");
            }
            tvSender.setText(recipientName);
            // GONE rather than INVISIBLE, so read rows don't reserve space for the marker.
            ivUnread.setVisibility(group.isHasUnread() ? View.VISIBLE : View.GONE);
            tvDate.setText(msgDate);
            tvMessage.setText(group.getLastInstantMessagePreview());
        }
    }

    /**
     * Returns the same list the adapter shows, so indexes from onClickMessageGroup map directly
     * onto it.
     */
    public List<InstantMessageGroups> getGroups() {
        return instantMessageGroupsList;
    }
}
