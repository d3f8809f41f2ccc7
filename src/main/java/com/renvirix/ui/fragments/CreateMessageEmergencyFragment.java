/*
 * Builds the emergency message screen on top of BaseCreateMessageFragment. It inflates its own
 * layout, turns the text field into a Messages entity with the emergency topic and type, rejects
 * empty text with an error dialog, and asks before discarding typed text on back. When the current
 * class is a plus class, init() also fetches the school's feature units from the remote facade and
 * shows the SMS units left.
 */
package com.renvirix.ui.fragments;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renvirix.R;
import com.renvirix.data.entities.FeaturesUnits;
import com.renvirix.data.entities.Messages;
import com.renvirix.data.entities.SchoolClasses;
import com.renvirix.data.enums.MessageTemplate;
import com.renvirix.presentation.model.messages.FeatureUnitsType;
import com.renvirix.utils.DialogUtils;

public class CreateMessageEmergencyFragment extends BaseCreateMessageFragment {
    /**
     * Argument key under which getInstance stores the school id.
     */
    public static final String SCHOOL_ID_ARG = "schoolId";

    protected EditText etMessage;

    protected TextView tvRemainingUnits;

    @Override
    protected void init(){
        super.init();
        // getMessage reads etMessage, so init() may run only after the views are bound. Here
        // getMessage always sets the emergency type, so the check only differs for a subclass that
        // overrides getMessage.
        if (getMessage().getMessageType().equals(MessageTemplate.EMERGENCY.getEnumName(requireContext())))
            getRemainingUnits();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_create_emergency, menu);
    }

    @Override
    protected View getView(ViewGroup container) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_create_message_emergency, container, false);
    }

    @Override
    public boolean isValidMessage() {
        // TextUtils.isEmpty treats zero-length text as empty, so an untouched field fails
        // validation and shows the error dialog.
        if (TextUtils.isEmpty(etMessage.getText())){
            DialogUtils.createAndShowDialog(getActivity(), getString(R.string.msg_error_message_content), getString(R.string.msg_emergency_error_title));
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected Messages getMessage() {
        // A new entity is built on every call from the current field text, and nothing is cached
        // between calls.
        Messages messages = new Messages();
        messages.setTopic(getString(R.string.enum_template_emergency));
        messages.setContent(etMessage.getText().toString());
        messages.setMessageType(MessageTemplate.EMERGENCY.getEnumName(getContext()));
        return messages;
    }

    public static CreateMessageEmergencyFragment getInstance(String schoolId) {
        // Uses the subclass builder, so the returned instance has the view binding and threading
        // of CreateMessageEmergencyFragment_.
        return CreateMessageEmergencyFragment_.builder()
            .arg(SCHOOL_ID_ARG, schoolId)
            .build();
    }

    @Override
    public void onBackPressed() {
        // Only text in the message field counts as unsaved work. With the field empty, the
        // activity finishes without asking.
        if (!TextUtils.isEmpty(etMessage.getText())) {
                String message = getString(R.string.confirmation_dialog_changes);

                // Roles other than teacher and parent keep the default wording set just above.
                switch (settingsFacade.getActiveRole()) {
                    case TEACHER:
                        message = getString(R.string.confirmation_dialog_changes_teacher);
                        break;
                    case PARENT:
                        message = getString(R.string.confirmation_dialog_changes);
                        break;
                }

                DialogUtils.createAndShowDialog(getActivity(),
                        "",
                        message,
                        R.string.discard_message,
                        R.string.cancel,
                        new DialogUtils.YesNoListener() {
                            @Override
                            public boolean onPositiveButtonClick() {
                                // Discarding finishes the whole host activity, not just this
                                // fragment.
                                requireActivity().finish();
                                return true;
                            }

                            @Override
                            public boolean onNegativeButtonClick() {
                                // Cancel leaves the activity open with the typed text intact.
                                return true;
                            }
                        });
        } else {
            requireActivity().finish();
        }
    }

    protected void getRemainingUnits() {
        String classId = settingsFacade.getCurrentClassId();
        SchoolClasses schoolClasses = persistenceFacade.getClassById(classId);

        // Only plus classes show the counter, so for other classes the label stays hidden.
        if(!schoolClasses.isPlus()) return;

        try {
            FeaturesUnits[] featuresUnits = remoteFacade.getFeaturesUnits(schoolClasses.getSchoolId());
            int remainingUnits = 0;

            // If several entries have the SMS unit type, the last one wins, and with none the
            // count stays 0. For example, a maximum of 100 with 37 used gives 63.
            for (FeaturesUnits feature : featuresUnits){
                if (feature.getUnitType().equals(FeatureUnitsType.SMS.getValue())) {
                    remainingUnits = feature.getMaxUnits() - feature.getUsedUnits();
                }
            }

            showFeatureRemainingUnits(remainingUnits);
        } catch (Exception e) {
            // the remaining units stay hidden when they can't be loaded
        }
    }

    protected void showFeatureRemainingUnits(int units) {
        // Formats the count into the remaining_sms string and reveals the label. Because this
        // touches views, it must run on the UI thread.
        tvRemainingUnits.setText(getString(R.string.remaining_sms, units));
        tvRemainingUnits.setVisibility(View.VISIBLE);
    }
}
