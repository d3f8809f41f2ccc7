package com.renvirix.presentation.adapter.messages

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import butterknife.BindView

import com.daimajia.swipe.SwipeLayout
import com.renvirix.R
import com.renvirix.common.extension.color
import com.renvirix.common.extension.drawable
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.setImageResource
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.data.enums.AbsenceReason
import com.renvirix.data.enums.MessageTemplate
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.enums.OrganizationParticipantsType
import com.renvirix.data.helpers.StringsHelper
import com.renvirix.data.model.message.MessageInfoItem
import com.renvirix.utils.DateTimeUtils

import java.util.Date

/**
 * Holds no state beyond the bound views and the listener, so everything shown comes from the
 * MessageInfoItem passed to onBindView.
 */
class UsualMessageViewHolder(itemView: View, val listener: MessagesAdapter.OnItemClickListener) : BaseMessagesViewHolder(itemView) {

    @BindView(R.id.sl_swipe)
    lateinit var slSwipeLayout: SwipeLayout

    @BindView(R.id.fl_left)
    lateinit var flLeftSwipe: FrameLayout

    @BindView(R.id.rl_todo_message)
    lateinit var rlTodoMessage: RelativeLayout

    @BindView(R.id.rl_done_message)
    lateinit var rlDoneMessage: RelativeLayout

    @BindView(R.id.rl_signatures_list)
    lateinit var rlSignaturesList: RelativeLayout

    @BindView(R.id.rl_attendances_list)
    lateinit var rlAttendancesList: RelativeLayout

    @BindView(R.id.iv_signatures)
    lateinit var ivSignatures: ImageView

    @BindView(R.id.iv_attendances)
    lateinit var ivAttendances: ImageView

    @BindView(R.id.tv_signatures)
    lateinit var tvSignatures: AppCompatTextView

    @BindView(R.id.tv_attendances)
    lateinit var tvAttendances: AppCompatTextView

    @BindView(R.id.fl_right)
    lateinit var flRightSwipe: FrameLayout

    @BindView(R.id.iv_answers)
    lateinit var ivAnswers: ImageView

    @BindView(R.id.tv_answers)
    lateinit var tvAnswers: AppCompatTextView

    @BindView(R.id.cl_message_item)
    lateinit var clMessageItem: ConstraintLayout

    @BindView(R.id.iv_swipe_indicator_left)
    lateinit var ivSwipeIndicatorLeft: ImageView

    @BindView(R.id.iv_swipe_indicator_right)
    lateinit var ivSwipeIndicatorRight: ImageView

    @BindView(R.id.ll_actions)
    lateinit var llActions: LinearLayout

    @BindView(R.id.iv_not_read_message)
    lateinit var ivNotReadMessage: ImageView

    @BindView(R.id.iv_message_type_icon)
    lateinit var ivMessageTypeIcon: ImageView

    @BindView(R.id.tv_message_topic)
    lateinit var tvMessageTopic: AppCompatTextView

    @BindView(R.id.tv_timestamp)
    lateinit var tvTimestamp: AppCompatTextView

    @BindView(R.id.tv_message_text)
    lateinit var tvMessageText: AppCompatTextView

    @BindView(R.id.tv_user_info_tag)
    lateinit var tvUserInfoTag: AppCompatTextView

    @BindView(R.id.tv_users_info)
    lateinit var tvUsersInfo: AppCompatTextView

    /**
     * The template may be null when messageType matches no MessageTemplate, and every template
     * comparison below then falls through to its default branch.
     */
    override fun onBindView(item: MessageInfoItem) {
        val isParent = item.isParent
        val template = MessageTemplate.getMessageTemplateByName(item.messageType)
        // Runs on every bind, attaching both drag panels to the left and right edges of the swipe
        // layout.
        slSwipeLayout.addDrag(SwipeLayout.DragEdge.Left, flLeftSwipe)
        slSwipeLayout.addDrag(SwipeLayout.DragEdge.Right, flRightSwipe)

        // Each handler is replaced on every bind, so it captures the current item; each one
        // notifies the listener first and then closes the swipe so the row springs back after the
        // action.
        clMessageItem.setOnSingleClickListener {
            listener.onMessageClick(item); slSwipeLayout.close()
        }
        rlTodoMessage.setOnSingleClickListener {
            listener.onMessageTodo(item); slSwipeLayout.close()
        }
        rlDoneMessage.setOnSingleClickListener {
            listener.onMessageDone(item); slSwipeLayout.close()
        }
        rlSignaturesList.setOnSingleClickListener {
            listener.onMessageSignaturesClick(item); slSwipeLayout.close()
        }
        rlAttendancesList.setOnSingleClickListener {
            listener.onMessageAttendanceClick(item); slSwipeLayout.close()
        }

        // The unread dot shows for unread answers, or for a received message not yet read; an own
        // message with no unread answers never shows it.
        ivNotReadMessage.isVisible = item.isHasUnreadInstantMessages || !(item.isRead || item.isOwned)

        // A null id means the template has no icon, so the image view is hidden and
        // setImageResource is skipped.
        val imageId = getImageResIdByMessageType(template, item)
        ivMessageTypeIcon.isVisible = imageId != null
        imageId?.let {
            ivMessageTypeIcon.setImageResource(
                id = it,
                color = context.color(if (template == MessageTemplate.EMERGENCY) R.color.colorNotificationsRed else R.color.colorPrimary)
            )
        }
        tvTimestamp.text = run {
            // The separator depends on whether a day prefix exists, giving text such as "Today,
            // 14:05" or "dd.MM.yy, HH:mm", and just the time when createdAt is null and the prefix
            // is empty.
            val format = if (getFormattedDate(item.createdAt).isEmpty()) "HH:mm" else ", HH:mm"
            getFormattedDate(item.createdAt) + DateTimeUtils.getFormattedDate(item.createdAt, format)
        }
        tvMessageText.text = item.content

        rlDoneMessage.isVisible = (!item.isDone && !item.isOwned && item.isSigned) || (!item.isDone && item.isOwned)
        rlTodoMessage.isVisible = item.isDone
        // isInvisible rather than isVisible keeps the indicator's space, so the row layout does
        // not shift when a side has no actions.
        ivSwipeIndicatorLeft.isInvisible = !item.isOwned && !item.isSigned
        ivSwipeIndicatorRight.isInvisible = !item.isOwned
        llActions.isVisible = item.isOwned
        // The attendance counter is only filled by bindSentSignatures under the same condition, so
        // keeping the two checks identical avoids showing stale text.
        tvAttendances.isVisible = item.isOwned && !isParent && (
                template == MessageTemplate.EVENT || template == MessageTemplate.PAYMENT)
        rlAttendancesList.isVisible = item.isOwned && getAttendanceEnabled(item, template) && !isParent
        tvUserInfoTag.text = context.getString(if (item.isOwned) R.string.send_to else R.string.send_from)

        // Own messages show signature counts, while received ones drop the icon and drawables and
        // say whether this user has signed.
        if (item.isOwned) bindSentSignatures(item, isParent, template) else {
            ivSignatures.gone()
            tvSignatures.setCompoundDrawables(null, null, null, null)
            tvSignatures.setTextColor(context.color(R.color.colorPrimary))
            tvSignatures.text =
                context.getString(if (item.isSigned) R.string.received_message_signed else R.string.received_message_unsigned)
        }

        tvUsersInfo.text = getUserInfoText(item)

        // Payments highlight unpaid state, other messages highlight unread answers
        val color =
            if (if (template == MessageTemplate.PAYMENT) !item.isPaid else item.isHasUnreadInstantMessages)
                R.color.colorNotificationsRed
            else R.color.colorBasicDarkBluishGrey
        ivAnswers.setImageResource(R.drawable.ic_message_square, color = context.color(color))
        tvAnswers.setTextColor(context.color(color))
        // A parent's payment message always shows the counter, with a paid or not paid label
        // instead of the answer count.
        tvAnswers.isVisible = item.instantMessagesCount > 0 || (template == MessageTemplate.PAYMENT && isParent)
        ivAnswers.isVisible = item.instantMessagesCount > 0 || (template == MessageTemplate.PAYMENT && isParent)
        tvAnswers.text = if (template == MessageTemplate.PAYMENT && isParent) {
            context.getString(if (item.isPaid) R.string.paid else R.string.not_paid)
        } else item.instantMessagesCount.toString()

        // Emergency overrides the topic text and color; the else branch resets the color for
        // reused rows.
        if (template == MessageTemplate.EMERGENCY) {
            tvMessageTopic.setTextColor(context.color(R.color.colorNotificationsRed))
            tvMessageTopic.text = context.getString(R.string.emergency_message)
        } else {
            tvMessageTopic.setTextColor(context.color(R.color.text_black))
            if (template == MessageTemplate.ABSENCE) {
                tvMessageTopic.text = context.getString(R.string.absence)
                // For absences the content holds an absence reason key, so the message text set
                // earlier from content is replaced here with that reason's title; this must stay
                // after the content assignment.
                val reason = AbsenceReason.get(item.content)
                tvMessageText.text = context.getString(reason.titleResId)
            } else
                tvMessageTopic.text = item.topic
        }
    }

    /**
     * Event icons split on isVideoConference; any other template, or a null one, gives no icon.
     */
    private fun getImageResIdByMessageType(type: MessageTemplate?, item: MessageInfoItem): Int? {
        return when (type) {
            MessageTemplate.EVENT -> if (item.isVideoConference) R.drawable.ic_video_camera else R.drawable.ic_calendar_new
            MessageTemplate.EMERGENCY -> R.drawable.ic_alert_triangle
            MessageTemplate.SURVEY -> R.drawable.ic_pie_chart_new
            MessageTemplate.PAYMENT -> R.drawable.ic_payment_card
            else -> null
        }
    }

    /**
     * Falls back to the unknown author label whenever getRecipientType yields null.
     */
    private fun getUserInfoText(item: MessageInfoItem): String =
        getRecipientType(
            item.isParent,
            item.organizationEmployeesType,
            item.organizationParticipantsType,
            item
        )
            ?: context.getString(R.string.message_author_unknown)

    /**
     * Attendance needs at least one of dueDate, startDate or newTime; a null template counts as
     * allowing it, so only a known template can switch it off.
     */
    private fun getAttendanceEnabled(
        message: MessageInfoItem,
        template: MessageTemplate?
    ): Boolean {
        val canAttendanceRequired =
            template?.canAttendanceRequired() ?: true
        return (message.dueDate != null || message.startDate != null || message.newTime != null) && canAttendanceRequired
    }

    /**
     * Gives a day label for today or yesterday and a dd.MM.yy date for older days; a null date
     * yields an empty string, which onBindView uses to drop the comma.
     */
    private fun getFormattedDate(date: Date?): String {
        if (date == null) return ""
        return when {
            DateTimeUtils.isToday(date) -> context.getString(R.string.today_date)
            DateTimeUtils.isYesterday(date) -> context.getString(R.string.yesterday_date)
            else -> DateTimeUtils.getFormattedDate(date, "dd.MM.yy")
        }
    }

    /**
     * Only called for own messages; fills the signature summary and, for non-parent event or
     * payment messages, the attendance counter.
     */
    private fun bindSentSignatures(
        message: MessageInfoItem,
        isParent: Boolean,
        template: MessageTemplate?,
    ) {
        val count = message.numberSigned.toString()
        // The resource format receives the signed count and the recipient count, for example 3 and
        // 10.
        tvSignatures.text = context.getString(R.string.sent_message_signed_parents, count, message.recipientsCount.toString())

        ivSignatures.isVisible = true
        tvSignatures.setTextColor(context.color(R.color.colorBasicBlack))

        val attendancesIcon = context.drawable(
            if (template == MessageTemplate.PAYMENT) R.drawable.ic_user_check else R.drawable.ic_users_stroke
        )
        ivAttendances.setImageDrawable(attendancesIcon)
        // Same event-or-payment, non-parent condition as the counter in onBindView; the null check
        // is already implied by the equality tests.
        ivAttendances.isVisible = template != null && (template == MessageTemplate.EVENT || template == MessageTemplate.PAYMENT) && !isParent

        if (template != null && (template == MessageTemplate.EVENT || template == MessageTemplate.PAYMENT) && !isParent) {
            // Payments show paid over recipients, e.g. 4 payments of 12 recipients gives "4/12";
            // events show the sum of attending parents and pupils, e.g. 5 plus 2 gives "7".
            when (template) {
                MessageTemplate.PAYMENT -> {
                    tvAttendances.text =
                        message.numberPayments.toString() + "/" + message.recipientsCount
                }
                else -> tvAttendances.text =
                    "${message.numberAttendingParents + message.numberAttendingPupils}"
            }
        }
    }

    /**
     * Chooses the label by viewer role and ownership: for own messages recipientsType "Single",
     * "All" or any other value picks a single name, an all label or a several label; received
     * messages name the sender for parents and the pupil otherwise.
     */
    private fun getRecipientType(
        isParent: Boolean,
        employeesType: OrganizationEmployeesType,
        participantsType: OrganizationParticipantsType,
        message: MessageInfoItem
    ): String? {
        return when {
            isParent -> when {
                message.isOwned -> when (message.recipientsType) {
                    "Single" -> message.recipientName
                    "All" -> StringsHelper.getString(
                        context,
                        R.string.all_teachers_label, employeesType, participantsType
                    )
                    else -> StringsHelper.getString(context, R.string.several_teachers, employeesType, participantsType)
                }
                else -> message.senderName
            }
            else -> when {
                // A single recipient with an empty name falls back to the unknown author label
                // rather than formatting an empty name.
                message.isOwned -> when (message.recipientsType) {
                    "Single" -> if (message.recipientName.isEmpty()) context.getString(R.string.message_author_unknown) else
                        StringsHelper.getString(
                            context, R.string.recipient_parents, employeesType, participantsType, message.recipientName
                        )
                    "All" -> StringsHelper.getString(context, R.string.all_parents, employeesType, participantsType)
                    else -> StringsHelper.getString(context, R.string.several_parents, employeesType, participantsType)
                }
                else -> StringsHelper.getString(
                    context, R.string.recipient_parents, employeesType, participantsType, message.pupilName
                )
            }
        }
    }
}
