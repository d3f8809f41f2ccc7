package com.renvirix.presentation.adapter.messages;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.renvirix.R;

public final class UsualMessageViewHolder_ViewBinding implements Unbinder {
    private UsualMessageViewHolder target;

    @UiThread
    public UsualMessageViewHolder_ViewBinding(UsualMessageViewHolder target, View source) {
        this.target = target;

        // slSwipeLayout reads the sl_swipe id. A layout that declares only another swipe id, such
        // as the event row's sl_swipeLayout, fails here with the field named in the error.
        target.slSwipeLayout = Utils.findRequiredViewAsType(source, R.id.sl_swipe, "field 'slSwipeLayout'", SwipeLayout.class);
        target.ivSwipeIndicatorLeft = Utils.findRequiredViewAsType(source, R.id.iv_swipe_indicator_left, "field 'ivSwipeIndicatorLeft'", ImageView.class);
        target.ivSwipeIndicatorRight = Utils.findRequiredViewAsType(source, R.id.iv_swipe_indicator_right, "field 'ivSwipeIndicatorRight'", ImageView.class);
        // Each text field is resolved as AppCompatTextView, so the layout element must be that
        // class or a subclass for the type check to pass.
        target.tvUsersInfo = Utils.findRequiredViewAsType(source, R.id.tv_users_info, "field 'tvUsersInfo'", AppCompatTextView.class);
        target.tvMessageTopic = Utils.findRequiredViewAsType(source, R.id.tv_message_topic, "field 'tvMessageTopic'", AppCompatTextView.class);
        target.tvSignatures = Utils.findRequiredViewAsType(source, R.id.tv_signatures, "field 'tvSignatures'", AppCompatTextView.class);
        target.tvAnswers = Utils.findRequiredViewAsType(source, R.id.tv_answers, "field 'tvAnswers'", AppCompatTextView.class);
        target.tvAttendances = Utils.findRequiredViewAsType(source, R.id.tv_attendances, "field 'tvAttendances'", AppCompatTextView.class);
        target.tvTimestamp = Utils.findRequiredViewAsType(source, R.id.tv_timestamp, "field 'tvTimestamp'", AppCompatTextView.class);
        // flLeftSwipe and flRightSwipe read the short ids fl_left and fl_right, the same ids the
        // event message row uses.
        target.flLeftSwipe = Utils.findRequiredViewAsType(source, R.id.fl_left, "field 'flLeftSwipe'", FrameLayout.class);
        target.flRightSwipe = Utils.findRequiredViewAsType(source, R.id.fl_right, "field 'flRightSwipe'", FrameLayout.class);
        // The panels from here through rlSignaturesList use the same ids and types as in the event
        // message row.
        target.rlDoneMessage = Utils.findRequiredViewAsType(source, R.id.rl_done_message, "field 'rlDoneMessage'", RelativeLayout.class);
        target.rlTodoMessage = Utils.findRequiredViewAsType(source, R.id.rl_todo_message, "field 'rlTodoMessage'", RelativeLayout.class);
        target.llActions = Utils.findRequiredViewAsType(source, R.id.ll_actions, "field 'llActions'", LinearLayout.class);
        target.rlAttendancesList = Utils.findRequiredViewAsType(source, R.id.rl_attendances_list, "field 'rlAttendancesList'", RelativeLayout.class);
        target.rlSignaturesList = Utils.findRequiredViewAsType(source, R.id.rl_signatures_list, "field 'rlSignaturesList'", RelativeLayout.class);
        // The item container here is a ConstraintLayout under cl_message_item, unlike the event
        // row's RelativeLayout under rl_message_item.
        target.clMessageItem = Utils.findRequiredViewAsType(source, R.id.cl_message_item, "field 'clMessageItem'", ConstraintLayout.class);
        target.tvUserInfoTag = Utils.findRequiredViewAsType(source, R.id.tv_user_info_tag, "field 'tvUserInfoTag'", AppCompatTextView.class);
        target.tvMessageText = Utils.findRequiredViewAsType(source, R.id.tv_message_text, "field 'tvMessageText'", AppCompatTextView.class);
        target.ivMessageTypeIcon = Utils.findRequiredViewAsType(source, R.id.iv_message_type_icon, "field 'ivMessageTypeIcon'", ImageView.class);
        target.ivNotReadMessage = Utils.findRequiredViewAsType(source, R.id.iv_not_read_message, "field 'ivNotReadMessage'", ImageView.class);
        target.ivSignatures = Utils.findRequiredViewAsType(source, R.id.iv_signatures, "field 'ivSignatures'", ImageView.class);
        target.ivAnswers = Utils.findRequiredViewAsType(source, R.id.iv_answers, "field 'ivAnswers'", ImageView.class);
        target.ivAttendances = Utils.findRequiredViewAsType(source, R.id.iv_attendances, "field 'ivAttendances'", ImageView.class);
    }

    @Override
    public void unbind() {
        UsualMessageViewHolder target = this.target;
        // unbind keeps a local copy of target and then clears the field, so a repeat call sees
        // null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All twenty-four fields assigned in the constructor are nulled here. A view added to the
        // constructor needs a matching line here, or the holder keeps a reference to it after
        // unbind.
        target.slSwipeLayout = null;
        target.ivSwipeIndicatorLeft = null;
        target.ivSwipeIndicatorRight = null;
        target.tvUsersInfo = null;
        target.tvMessageTopic = null;
        target.tvSignatures = null;
        target.tvAnswers = null;
        target.tvAttendances = null;
        target.tvTimestamp = null;
        target.flLeftSwipe = null;
        target.flRightSwipe = null;
        target.rlDoneMessage = null;
        target.rlTodoMessage = null;
        target.llActions = null;
        target.rlAttendancesList = null;
        target.rlSignaturesList = null;
        target.clMessageItem = null;
        target.tvUserInfoTag = null;
        target.tvMessageText = null;
        target.ivMessageTypeIcon = null;
        target.ivNotReadMessage = null;
        target.ivSignatures = null;
        target.ivAnswers = null;
        target.ivAttendances = null;
    }
}
