/*
 * Binds one message item into a swipeable list row whose tap targets, visibility and date text
 * depend on the item's MessageTemplate. onBindView resolves the template from the message type and
 * wires each clickable area to its OnItemClickListener callback. It then shows or hides the action
 * panels and the type icon. Meeting items get a start–end range label. Other templates get a
 * single date picked by getAppointmentDate and an attendance list gated by
 * getAttendanceListEnabled.
 */
package com.renvirix.presentation.adapter.messages

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView

import butterknife.BindView

import com.daimajia.swipe.SwipeLayout
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.data.enums.MessageTemplate
import com.renvirix.data.model.message.MessageInfoItem
import com.renvirix.utils.DateTimeUtils

/**
 * Every row action is reported through listener, always with the bound MessageInfoItem.
 */
class EventMessageViewHolder(
    itemView: View,
    val listener: MessagesAdapter.OnItemClickListener
) : BaseMessagesViewHolder(itemView) {
    @BindView(R.id.rl_message_item)
    lateinit var rlMessageItem: RelativeLayout

    @BindView(R.id.rl_todo_message)
    lateinit var rlTodoMessage: RelativeLayout

    @BindView(R.id.rl_done_message)
    lateinit var rlDoneMessage: RelativeLayout

    @BindView(R.id.rl_signatures_list)
    lateinit var rlSignaturesList: RelativeLayout

    @BindView(R.id.rl_attendances_list)
    lateinit var rlAttendancesList: RelativeLayout

    @BindView(R.id.ll_actions)
    lateinit var llActions: LinearLayout

    @BindView(R.id.sl_swipeLayout)
    lateinit var slSwipeLayout: SwipeLayout

    @BindView(R.id.fl_left)
    lateinit var flLeftSwipe: FrameLayout

    @BindView(R.id.fl_right)
    lateinit var flRightSwipe: FrameLayout

    @BindView(R.id.tv_message_topic)
    lateinit var tvMessageTopic: AppCompatTextView

    @BindView(R.id.tv_appointment_date)
    lateinit var tvAppointmentDate: AppCompatTextView

    @BindView(R.id.tv_attendance)
    lateinit var tvAttendance: AppCompatTextView

    @BindView(R.id.iv_message_type_icon)
    lateinit var ivMessageTypeIcon: ImageView

    @BindView(R.id.iv_calendar_image_view)
    lateinit var ivCalendar: ImageView

    override fun onBindView(item: MessageInfoItem) {
        // A null template never equals MEETING, so such items take every non-meeting branch below
        // and show all action panels.
        val template: MessageTemplate? = MessageTemplate.getMessageTemplateByName(item.messageType)

        val isParent = item.isParent

        // Left and right panes are attached to the swipe layout on each bind.
        slSwipeLayout.addDrag(SwipeLayout.DragEdge.Left, flLeftSwipe)
        slSwipeLayout.addDrag(SwipeLayout.DragEdge.Right, flRightSwipe)

        // Each handler forwards the item first and then closes the swipe layout, so the revealed
        // panes retract after any action.
        rlMessageItem.setOnSingleClickListener(View.OnClickListener {
            listener.onMessageClick(item)
            slSwipeLayout.close()
        })

        rlTodoMessage.setOnSingleClickListener(View.OnClickListener {
            listener.onMessageTodo(item)
            slSwipeLayout.close()
        })

        rlDoneMessage.setOnSingleClickListener(View.OnClickListener {
            listener.onMessageDone(item)
            slSwipeLayout.close()
        })

        rlSignaturesList.setOnSingleClickListener(View.OnClickListener {
            listener.onMessageSignaturesClick(item)
            slSwipeLayout.close()
        })

        rlAttendancesList.setOnSingleClickListener(View.OnClickListener {
            listener.onMessageAttendanceClick(item)
            slSwipeLayout.close()
        })

        ivCalendar.setOnSingleClickListener(View.OnClickListener {
            listener.onMessageCalendarClick(item)
            slSwipeLayout.close()
        })

        tvMessageTopic.text = item.topic
        // For meetings this text view is hidden; otherwise it is filled with the creator line in
        // the else branch below.
        tvAttendance.visibility =
            if (template != MessageTemplate.MEETING) View.VISIBLE else View.GONE

        rlDoneMessage.visibility = if (
            template != MessageTemplate.MEETING ||
            !item.isDone ||
            item.isOwned
        ) View.VISIBLE else View.GONE
        rlTodoMessage.visibility = if (
            template != MessageTemplate.MEETING ||
            item.isDone ||
            item.isOwned
        ) View.VISIBLE else View.GONE
        // The actions container is hidden only for meetings the user does not own.
        llActions.visibility =
            if (template != MessageTemplate.MEETING || item.isOwned) View.VISIBLE else View.GONE


        val imageResId = getImageResIdByMessageType(template, item)
        // When no icon exists the view is hidden and setImageResource is skipped, so the view
        // keeps its previous image while hidden.
        ivMessageTypeIcon.visibility = if (imageResId != null) View.VISIBLE else View.GONE
        imageResId?.let { ivMessageTypeIcon.setImageResource(it) }

        if (template == MessageTemplate.MEETING) {
            // Same-day ranges drop the date from the end time, giving "dd.MM.yy, HH:mm - HH:mm".
            // Otherwise both ends carry the full date and time pattern.
            val parse = if (DateTimeUtils.isSameDay(
                    item.startDate,
                    item.endDate
                )
            )
                String.format(
                    "%s - %s", DateTimeUtils.getFormattedDate(
                        item.startDate,
                        "dd.MM.yy, HH:mm"
                    ),
                    DateTimeUtils.getFormattedDate(
                        item.endDate,
                        "HH:mm"
                    )
                ) else String.format(
                "%s - %s", DateTimeUtils.getFormattedDate(
                    item.startDate,
                    "dd.MM.yy, HH:mm"
                ),
                DateTimeUtils.getFormattedDate(
                    item.endDate,
                    "dd.MM.yy, HH:mm"
                )
            )
            // The template's label string takes the formatted range as its single argument.
            tvAppointmentDate.text = context.getString(
                MessageTemplate.getAppointmentDateLabelResByName(context, item.messageType),
                parse
            )
            // Meetings never show the attendance list, whatever the ownership.
            rlAttendancesList.visibility = View.GONE
        } else {
            tvAppointmentDate.text = getAppointmentDate(item)
            rlAttendancesList.visibility =
                if (getAttendanceListEnabled(item, template, isParent)) View.VISIBLE else View.GONE
            tvAttendance.text = context.getString(R.string.created_by, item.senderName)
        }
    }

    /**
     * Returns null for a null template or any template not listed. EVENT switches to the camera
     * icon when the item is a video conference.
     */
    private fun getImageResIdByMessageType(type: MessageTemplate?, item: MessageInfoItem): Int? {
        type?.let {
            when (type) {
                MessageTemplate.PAYMENT -> return R.drawable.ic_payment_card
                MessageTemplate.EVENT -> return if (item.isVideoConference)
                    R.drawable.ic_video_camera else R.drawable.ic_calendar_new
                MessageTemplate.MEETING -> return R.drawable.ic_smile
                MessageTemplate.SURVEY -> return R.drawable.ic_pie_chart_new
                else -> return null
            }
        }
        return null
    }

    private fun getAttendanceListEnabled(
        message: MessageInfoItem,
        template: MessageTemplate?,
        isParent: Boolean
    ): Boolean {
        // Example: an owned, non-parent item with only dueDate set and a null template gives
        // timeAvailable true and attendanceAvailable true, so the list is shown. Being a parent or
        // not being owned always hides it.
        val timeAvailable: Boolean =
            message.dueDate != null || message.startDate != null || message.newTime != null
        val attendanceAvailable = template?.canAttendanceRequired() ?: true
        return timeAvailable && (!isParent) && attendanceAvailable && message.isOwned
    }

    /**
     * Picks the first non-null of startDate, dueDate and newTime, in that order.
     */
    private fun getAppointmentDate(message: MessageInfoItem): String {
        var date = message.startDate
        if (date == null)
            date = message.dueDate
        if (date == null)
            date = message.newTime
        if (date != null) {
            val formatedDate = DateTimeUtils.getFormattedDate(date, "dd.MM.yy, HH:mm")

            // A label resource id of 0 yields an empty string instead of calling getString with
            // it. The id is looked up a second time for the actual formatting.
            return if (MessageTemplate.getAppointmentDateLabelResByName(
                    context,
                    message.messageType
                ) == 0
            ) "" else
                context.getString(
                    MessageTemplate.getAppointmentDateLabelResByName(
                        context,
                        message.messageType
                    ), formatedDate
                )
        }
        // No usable date at all also yields an empty label.
        return ""
    }
}
