package com.renvirix.presentation.adapter.messages;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.renvirix.R;

public final class EventMessageViewHolder_ViewBinding implements Unbinder {
    private EventMessageViewHolder target;

    @UiThread
    public EventMessageViewHolder_ViewBinding(EventMessageViewHolder target, View source) {
        this.target = target;

        // The swipe layout id here is sl_swipeLayout, while the usual message row uses sl_swipe.
        // Each holder must be bound to a layout declaring its own id, or the lookup fails.
        target.slSwipeLayout = Utils.findRequiredViewAsType(source, R.id.sl_swipeLayout, "field 'slSwipeLayout'", SwipeLayout.class);
        // Field and id names differ: flLeftSwipe reads fl_left and flRightSwipe reads fl_right.
        target.flLeftSwipe = Utils.findRequiredViewAsType(source, R.id.fl_left, "field 'flLeftSwipe'", FrameLayout.class);
        target.flRightSwipe = Utils.findRequiredViewAsType(source, R.id.fl_right, "field 'flRightSwipe'", FrameLayout.class);
        // ivCalendar comes from iv_calendar_image_view. The id, not the field name, is what must
        // exist in the layout.
        target.ivCalendar = Utils.findRequiredViewAsType(source, R.id.iv_calendar_image_view, "field 'ivCalendar'", ImageView.class);
        target.rlMessageItem = Utils.findRequiredViewAsType(source, R.id.rl_message_item, "field 'rlMessageItem'", RelativeLayout.class);
        target.tvMessageTopic = Utils.findRequiredViewAsType(source, R.id.tv_message_topic, "field 'tvMessageTopic'", AppCompatTextView.class);
        target.tvAppointmentDate = Utils.findRequiredViewAsType(source, R.id.tv_appointment_date, "field 'tvAppointmentDate'", AppCompatTextView.class);
        target.tvAttendance = Utils.findRequiredViewAsType(source, R.id.tv_attendance, "field 'tvAttendance'", AppCompatTextView.class);
        target.rlDoneMessage = Utils.findRequiredViewAsType(source, R.id.rl_done_message, "field 'rlDoneMessage'", RelativeLayout.class);
        target.rlTodoMessage = Utils.findRequiredViewAsType(source, R.id.rl_todo_message, "field 'rlTodoMessage'", RelativeLayout.class);
        target.llActions = Utils.findRequiredViewAsType(source, R.id.ll_actions, "field 'llActions'", LinearLayout.class);
        target.rlAttendancesList = Utils.findRequiredViewAsType(source, R.id.rl_attendances_list, "field 'rlAttendancesList'", RelativeLayout.class);
        target.rlSignaturesList = Utils.findRequiredViewAsType(source, R.id.rl_signatures_list, "field 'rlSignaturesList'", RelativeLayout.class);
        target.ivMessageTypeIcon = Utils.findRequiredViewAsType(source, R.id.iv_message_type_icon, "field 'ivMessageTypeIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        EventMessageViewHolder target = this.target;
        // A null target means unbind already ran, so a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here. A field added to one list needs
        // adding to the other too.
        target.slSwipeLayout = null;
        target.flLeftSwipe = null;
        target.flRightSwipe = null;
        target.ivCalendar = null;
        target.rlMessageItem = null;
        target.tvMessageTopic = null;
        target.tvAppointmentDate = null;
        target.tvAttendance = null;
        target.rlDoneMessage = null;
        target.rlTodoMessage = null;
        target.llActions = null;
        target.rlAttendancesList = null;
        target.rlSignaturesList = null;
        target.ivMessageTypeIcon = null;
    }
}
