/*
 * Fills one row of a teacher's signatures list from a Signature and its MessageRelatedPupils. bind
 * first sets the recipient name, then the signature note, the attendance and signature icons, and
 * the row's click action. A row counts as signed when the signed-by user id is non-empty. Only
 * signed rows that have a signature open a dialog on tap; every other row has its click listener
 * cleared. The view fields and facades are set by TeacherSignaturesListItem_.
 */
package com.renvirix.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvirix.R;
import com.renvirix.data.entities.MessageRelatedPupils;
import com.renvirix.data.entities.Pupils;
import com.renvirix.data.entities.Signature;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.helpers.StringsHelper;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.utils.DateTimeUtils;
import com.renvirix.utils.DialogUtils;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.ViewById;

import java.util.Date;

public class TeacherSignaturesListItem extends FrameLayout {

    private static final String DATE_FORMAT = "d.M.yyyy, HH:mm";

    @ViewById(R.id.user_name)
    protected TextView userName;
    @ViewById(R.id.signature_info)
    protected TextView signatureInfo;
    @ViewById(R.id.attendance_icon)
    protected ImageView attendanceIcon;
    @ViewById(R.id.signature_icon)
    protected ImageView signatureIcon;

    @Bean
    protected SettingsFacade settingsFacade;
    @Bean
    protected PersistenceFacade persistenceFacade;

    public TeacherSignaturesListItem(Context context) {
        super(context);
    }

    public TeacherSignaturesListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TeacherSignaturesListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public View bind(final Signature signature) {
        bindUserName(signature);
        bindSignatureInfo(signature);

        return this;
    }

    private void bindUserName(Signature signature) {
        if(signature.isTeacherSignature()) {
            // Teacher signatures return here and leave userName as it was.
            return;
        }

        String pupilName = signature.getRelatedPupils().getPupilName();
        Pupils pupil = signature.getPupil();
        // Without a pupil the name is not set. pupilName has already been read, so
        // getRelatedPupils must be non-null even then.
        if (pupil != null) {
            userName.setText(StringsHelper.getString(getContext(), R.string.recipient_parents, pupil.getOrganizationEmployeesType(), pupil.getOrganizationParticipantsType(), pupilName));
        }
    }

    private void bindSignatureInfo(Signature signature) {
        MessageRelatedPupils relatedPupils = signature.getRelatedPupils();
        // TextUtils.isEmpty counts both null and "" as empty, so either one means unsigned.
        boolean isSigned = !TextUtils.isEmpty(relatedPupils.getSignedByUserId());
        // INVISIBLE keeps the space of the info line, while the icons use GONE and give up theirs.
        signatureInfo.setVisibility(isSigned ? View.VISIBLE : View.INVISIBLE);
        attendanceIcon.setVisibility(relatedPupils.isAttending() ? View.VISIBLE : View.GONE);
        signatureIcon.setVisibility(relatedPupils.hasSignature() ? View.VISIBLE : View.GONE);

        if (isSigned) {
            String rawSignedByUserName = relatedPupils.getSignedByUserName();
            // A missing signer name gives an empty signer label and is not wrapped in signer_label.
            String signatureSignerLabel = rawSignedByUserName == null ? ""
                    : getContext().getString(R.string.signature_signer_label, rawSignedByUserName);
            Date signingDate = relatedPupils.getSigningDate();

            // A missing date likewise gives an empty date label, so signature_label still gets
            // both of its arguments.
            String signatureDateLabel = signingDate != null ? getContext().getString(R.string.signature_date_label,
                    DateTimeUtils.getFormattedDate(signingDate, DATE_FORMAT)) : "";

            String signatureNote = getContext().getString(R.string.signature_label, signatureSignerLabel, signatureDateLabel);

            signatureInfo.setText(signatureNote);

            // Each branch either sets or clears the listener, so a row rebound from a signed entry
            // to any other entry never keeps the old tap action.
            if (relatedPupils.hasSignature()) {
                setOnClickListener(view -> DialogUtils.createAndShowDialog(getContext(), getContext().getString(R.string.see_all_the_signatures_webapp),
                    getContext().getString(R.string.signatures_activity_title)));
            } else {
                setOnClickListener(null);
            }
        } else {
            setOnClickListener(null);
        }
    }
}
