/*
 * Fills one chat message row. bind chooses a sender label from the active role and the message
 * direction, colours the card by direction, formats the time relative to today and shows the
 * content with link handling. The two facades are used without null checks, so they must be set
 * before bind runs. A null message leaves the row unchanged.
 */
package com.renvirix.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.renvirix.R;
import com.renvirix.common.extension.ContextExtensionsKt;
import com.renvirix.data.entities.InstantMessages;
import com.renvirix.data.entities.SchoolClasses;
import com.renvirix.data.entities.Users;
import com.renvirix.data.enums.RoleType;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.helpers.LinkTransformationMethod;
import com.renvirix.data.helpers.StringsHelper;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.utils.DateTimeUtils;

import java.util.Date;

public class InstantMessageListItem extends RelativeLayout {

    /**
     * Used only to look up the class of incoming messages when the active role is not PARENT.
     */
    PersistenceFacade persistenceFacade;

    /**
     * Supplies the signed-in user and the active role, which decide how sender names are shown.
     */
    SettingsFacade settingsFacade;

    CardView cvAnswer;

    AppCompatTextView tvAnswer;

    AppCompatTextView tvSenderInfo;

    public InstantMessageListItem(Context context) {
        super(context);
    }

    public InstantMessageListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InstantMessageListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * For a parent, incoming messages show the creator's name. For any other role, incoming
     * messages show a role-worded label with the pupil's name, or an empty sender when the class
     * is unknown. Outgoing messages in every role show the "me" string when the creator id matches
     * the user's id ignoring case, and the creator's name otherwise.
     */
    public View bind(final InstantMessages item) {
        if (item != null) {
            final Users user = settingsFacade.getUser();
            String sender;
            if (settingsFacade.getActiveRole() == RoleType.PARENT) {
                if (item.isIncoming()) {
                    sender = item.getCreatorFullName();
                } else {
                    sender = user != null && user.getId().equalsIgnoreCase(item.getCreatedBy())
                            ? getContext().getString(R.string.me)
                            : item.getCreatorFullName();
                }
            } else {
                if (item.isIncoming()) {
                    final SchoolClasses schoolClass = persistenceFacade.getClassById(item.getSchoolClassId());
                    if (schoolClass != null) {
                        sender = StringsHelper.getString(getContext(), R.string.recipient_parents, schoolClass.getOrganizationEmployeesType(), schoolClass.getOrganizationParticipantsType(), item.getPupilFullName());
                    } else {
                        sender = "";
                    }
                } else {
                    sender = user != null && user.getId().equalsIgnoreCase(item.getCreatedBy())
                            ? getContext().getString(R.string.me)
                            : item.getCreatorFullName();
                }
            }

            // Incoming messages get the bright bluish grey card, and all others get the
            // sent-message colour.
            cvAnswer.setCardBackgroundColor(item.isIncoming()
                    ? ContextExtensionsKt.color(getContext(), R.color.colorBasicBrightBluishGrey) : ContextExtensionsKt.color(getContext(), R.color.colorMessageSent));
            String date;
            Date messageDate = item.getCreatedAt();
            // A message from today shows the "today" string plus HH:mm, and one from yesterday
            // shows the "yesterday" string plus HH:mm. Anything older shows two-digit day, month
            // and year, then the time.
            if (DateTimeUtils.isToday(messageDate)) {
                date = getContext().getString(R.string.today_date) +
                        ", " +
                        DateTimeUtils.getFormattedDate(messageDate, "HH:mm");
            } else if (DateTimeUtils.isYesterday(messageDate)) {
                date = getContext().getString(R.string.yesterday_date) +
                        ", " +
                        DateTimeUtils.getFormattedDate(messageDate, "HH:mm");
            } else {
                date = DateTimeUtils.getFormattedDate(messageDate, "dd.MM.yy, HH:mm");
            }

            // The sender and its " / " separator are bold, and the date appended after them is
            // grey and normal weight, giving "sender / date" on one line.
            Spannable s = new SpannableString(sender + " / ");
            s.setSpan(new StyleSpan(Typeface.BOLD), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvSenderInfo.setText(s);
            tvSenderInfo.append(getColoredSpanned(date));

            // Text selection is off from API 23 up to, but not including, API 28, and on for every
            // other level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                tvAnswer.setTextIsSelectable(false);
            } else {
                tvAnswer.setTextIsSelectable(true);
            }
            tvAnswer.setTransformationMethod(new LinkTransformationMethod());
            // LinkMovementMethod lets taps on link spans in the content be followed.
            tvAnswer.setMovementMethod(LinkMovementMethod.getInstance());
            tvAnswer.setText(item.getContent());
        }

        return this;
    }

    /**
     * Wraps the whole date string in a dark bluish grey colour span and an explicit normal-weight
     * style span.
     */
    private Spannable getColoredSpanned(String text) {
        Spannable s = new SpannableString(text);
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorBasicDarkBluishGrey)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }
}
