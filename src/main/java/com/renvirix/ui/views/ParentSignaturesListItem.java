/*
 * Fills one row of a signatures list from a SignatureItem. bind picks the signed or unsigned state
 * by filterType; both paths hide the attendance icon and show the name, and the signed path also
 * builds a note from a signer label and a formatted date. The view fields are set by
 * ParentSignaturesListItem_ once its layout is inflated, so bind must not run before that.
 */
package com.renvirix.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvirix.R;
import com.renvirix.data.entities.SignatureItem;
import com.renvirix.utils.DateTimeUtils;

import org.androidannotations.annotations.ViewById;

import java.util.Date;

public class ParentSignaturesListItem extends FrameLayout {

    /**
     * Day and month have no leading zeros and the time is on a 24-hour clock: day 5, month 3 at
     * 9:05 gives "5.3." followed by the four-digit year and then ", 09:05".
     */
    private static final String DATE_FORMAT = "d.M.yyyy, HH:mm";

    @ViewById(R.id.user_name)
    protected TextView userName;
    @ViewById(R.id.signature_info)
    protected TextView signatureInfo;
    @ViewById(R.id.attendance_icon)
    protected ImageView attendanceIcon;

    public ParentSignaturesListItem(Context context) {
        super(context);
    }

    public ParentSignaturesListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentSignaturesListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public View bind(final SignatureItem signature, final int filterType) {

        // filter 0 lists the signed entries
        if(filterType == 0) {
            bindSignInfo(signature);
        } else {
            // Any filterType other than 0, negative values included, takes the unsigned path.
            bindNotSignInfo(signature);
        }

        return this;
    }

    private void bindNotSignInfo(final SignatureItem signature) {
        // INVISIBLE rather than GONE keeps the space the info line takes in the layout. Its
        // previous text is left in place but not shown.
        signatureInfo.setVisibility(View.INVISIBLE);
        attendanceIcon.setVisibility(View.GONE);
        userName.setText(signature.getName());
    }

    private void bindSignInfo(final SignatureItem signature) {
        signatureInfo.setVisibility(View.VISIBLE);
        attendanceIcon.setVisibility(View.GONE);

        Date signDate = signature.getDate();
        String signerName = signature.getName();

        // Without a date the info text is cleared, so no text from an earlier entry remains.
        if(signDate != null) {
            String signatureSignerLabel = getContext().getString(R.string.signature_signer_label, signerName);
            String signDateFormatted = DateTimeUtils.getFormattedDate(signDate, DATE_FORMAT);
            String signatureDateLabel = getContext().getString(R.string.signature_date_label, signDateFormatted);
            // The signer and date labels are each formatted first and then passed as the two
            // arguments of signature_label.
            String signatureNote = getContext().getString(R.string.signature_label, signatureSignerLabel, signatureDateLabel);

            signatureInfo.setText(signatureNote);
        } else {
            signatureInfo.setText(null);
        }

        userName.setText(signerName);
    }
}
