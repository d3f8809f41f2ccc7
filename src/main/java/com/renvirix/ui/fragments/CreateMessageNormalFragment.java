/*
 * Builds the plain message compose screen, which has a topic, a body, an optional due date and
 * attachments, and offers templates to every role but parent. Click handlers open the date picker,
 * the attachments screen or the template chooser, and the results flow back through
 * onActivityResult into the same fields. getMessage turns the fields into a Messages object and
 * isValidMessage guards it. onBackPressed compares the fields against their empty state to decide
 * whether to confirm before discarding.
 */
package com.renvirix.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvirix.R;
import com.renvirix.data.entities.MessageTemplates;
import com.renvirix.data.entities.Messages;
import com.renvirix.data.enums.MessageTemplate;
import com.renvirix.data.helpers.ReadOnlyPlusFeatureHelper;
import com.renvirix.tracking.TrackingEvent;
import com.renvirix.ui.activities.AddAttachmentsActivity_;
import com.renvirix.ui.activities.ChooseMessageTemplateActivity_;
import com.renvirix.utils.DialogUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class CreateMessageNormalFragment extends BaseCreateMessageFragment {

    /**
     * These request codes tell the two screens' results apart in onActivityResult, so they must
     * stay distinct.
     */
    private static final int REQUEST_CODE_ATTACHMENTS = 1;
    private static final int REQUEST_CODE_TEMPLATES = 2;

    protected EditText etTopic;

    protected EditText etMessage;

    protected ImageView ivTemplate;

    protected TextView tvAttachments;

    protected TextView tvDate;

    @Override
    protected void init() {
        super.init();
        // setCompoundDrawables draws nothing without bounds, so each icon gets bounds scaled to
        // about two thirds of its own size; a 24 by 24 icon becomes (int)15.96 by (int)15.6, that
        // is 15 by 15.
        Drawable iconAttachments = ContextCompat.getDrawable(getContext(), R.drawable.ic_paperclip_new);
        iconAttachments.setBounds(0, 0, (int)(iconAttachments.getIntrinsicWidth() * 0.665), (int)(iconAttachments.getIntrinsicHeight() * 0.65));

        tvAttachments.setCompoundDrawables(null, null, iconAttachments, null);

        Drawable iconCalendar = ContextCompat.getDrawable(getContext(), R.drawable.ic_calendar_new);
        iconCalendar.setBounds(0, 0, (int)(iconCalendar.getIntrinsicWidth() * 0.665), (int)(iconCalendar.getIntrinsicHeight() * 0.65));

        tvDate.setCompoundDrawables(null, null, iconCalendar, null);

        // The template picker is hidden for the parent role, so only other roles can reach
        // onTemplateClicked.
        ivTemplate.setVisibility(settingsFacade.isParent() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected View getView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_create_message_normal, parent, false);
    }

    @Override
    public boolean isValidMessage() {
        // The topic is checked before the body, so only one error dialog shows, and a missing
        // topic wins when both fields are empty.
        if (TextUtils.isEmpty(etTopic.getText())) {
            DialogUtils.createAndShowDialog(getActivity(), getString(R.string.msg_error_message_topic), getString(R.string.msg_error_title));
            return false;
        } else if (TextUtils.isEmpty(etMessage.getText())) {
            DialogUtils.createAndShowDialog(getActivity(), getString(R.string.msg_error_message_content), getString(R.string.msg_error_title));
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected Messages getMessage() {
        var message = new Messages();
        message.setTopic(etTopic.getText().toString());
        message.setContent(etMessage.getText().toString());
        // A plain message carries the UNDEFINED template type as its localized enum name.
        message.setMessageType(MessageTemplate.UNDEFINED.getEnumName(getContext()));

        // The date label holds either text written by defaultDateFormatter or other text; text the
        // formatter can't parse throws, setDueDate is skipped, and the message goes out without a
        // due date.
        try {
            message.setDueDate(defaultDateFormatter.parse(tvDate.getText().toString()));
        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        if (message.getDueDate() != null) {
            message.setEventDate(message.getDueDate());
        }

        return message;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results meant for the disabled-feature screen stop here, before the base class or the
        // switch below sees them.
        if (ReadOnlyPlusFeatureHelper.Companion.isRequestCodeFromDisabledFeatureScreen(requestCode)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_ATTACHMENTS:
                if (resultCode == Activity.RESULT_OK) {
                    // The returned list replaces the previous selection outright, so the
                    // attachments screen must send back the full set, not only the new items.
                    attachments = data.getParcelableArrayListExtra("EXTRA_ATTACHMENTS");

                    // Three files read as "3 " followed by the attachments word; an empty list
                    // restores the add-a-file prompt.
                    tvAttachments.setText(attachments.isEmpty() ? getString(R.string.add_a_file_brackets) : String.format(Locale.getDefault(), "%d %s", attachments.size(), getString(R.string.attachments)));
                }
                break;
            case REQUEST_CODE_TEMPLATES:
                if (resultCode == Activity.RESULT_OK) {
                    MessageTemplates template = data.getParcelableExtra("EXTRA_MESSAGE_TEMPLATE");

                    // A chosen template overwrites whatever topic and body the user had typed.
                    etTopic.setText(template.getTopic());
                    etMessage.setText(template.getContent());

                }
                break;
        }
    }

    protected void onDateClicked() {
        // The current label is passed as the starting value, and picks are written back with the
        // same formatter so that getMessage can parse them again.
        showDatePickerDialog(tvDate.getText().toString(), true, true, defaultDateFormatter, new BaseMessageFragment.DateTimePickerListener() {
            @Override
            public void onDateTimePicked(Date date) {
                tvDate.setText(defaultDateFormatter.format(date));
            }

            @Override
            public void onClearClicked() {
                // Clearing restores the exact placeholder that onBackPressed compares against to
                // tell whether a date is set.
                tvDate.setText(R.string.add_a_date);
            }
        });
    }

    protected void onAttachmentsClicked() {
        trackingClient.trackEvent(TrackingEvent.Action.ADD_ATTACHMENT);
        // The current selection is handed over so the attachments screen opens with the files
        // already picked.
        Intent intent = AddAttachmentsActivity_.intent(getContext()).extra("EXTRA_ATTACHMENTS", (ArrayList) attachments).get();
        startActivityForResult(intent, REQUEST_CODE_ATTACHMENTS);
        getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
    }

    protected void onTemplateClicked() {
        Intent intent = ChooseMessageTemplateActivity_.intent(getContext()).get();
        startActivityForResult(intent, REQUEST_CODE_TEMPLATES);
        requireActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
    }

    public static CreateMessageNormalFragment getInstance() {
        return CreateMessageNormalFragment_.builder().build();
    }

    @Override
    public void onBackPressed() {
        // Any non-empty field, or a date label that differs from the placeholder, counts as
        // unsaved work.
        boolean isTopicChanged = !TextUtils.isEmpty(etTopic.getText());
        boolean isMessageChanged = !TextUtils.isEmpty(etMessage.getText());
        boolean isAttachmentsChanged = !attachments.isEmpty();
        boolean isDateChanged = !tvDate.getText().toString().equals(getString(R.string.add_a_date));
        if (isTopicChanged || isMessageChanged || isAttachmentsChanged || isDateChanged) {
            String confirmationMessage = getString(R.string.confirmation_dialog_changes);
            // Teachers get their own wording, and every other role keeps the default text set
            // above.
            switch (settingsFacade.getActiveRole()) {
                case TEACHER:
                    confirmationMessage = getString(R.string.confirmation_dialog_changes_teacher);
                    break;
                case PARENT:
                    confirmationMessage = getString(R.string.confirmation_dialog_changes);
                    break;
            }
            DialogUtils.createAndShowDialog(getActivity(), "", confirmationMessage, R.string.discard_message, R.string.cancel,
                    new DialogUtils.YesNoListener() {
                        @Override
                        public boolean onPositiveButtonClick() {
                            // Discarding closes the whole activity, while the negative button only
                            // dismisses the dialog and keeps the draft.
                            requireActivity().finish();
                            return true;
                        }

                        @Override
                        public boolean onNegativeButtonClick() {
                            return true;
                        }
                    });
        } else {
            requireActivity().finish();
        }
    }
}
