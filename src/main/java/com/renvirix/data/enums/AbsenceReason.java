/*
 * Maps absence reasons between fixed string codes and localized titles held as string resources.
 * get turns a code back into a constant, and getTitles builds display labels in declaration order.
 * Index i of the title list therefore matches values()[i].
 */
package com.renvirix.data.enums;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.renvirix.R;

import java.util.ArrayList;
import java.util.List;

public enum AbsenceReason {
    ILLNESS("ABSENCE_ILLNESS", R.string.absence_reason_illness),
    DOCTOR("ABSENCE_DOCTOR", R.string.absence_reason_doctor),
    PRIVATE_APPOINTMENT("ABSENCE_PRIVATE_APPOINTMENT", R.string.absence_reason_private_appointment),
    FAMILY_REASON("ABSENCE_FAMILY_REASONS", R.string.absence_reason_family_reason),
    OTHER("ABSENCE_OTHER", R.string.absence_reason_other);

    private final String value;
    private final
    @StringRes
    int titleResId;

    AbsenceReason(final String value, @StringRes int titleResId) {
        this.value = value;
        this.titleResId = titleResId;
    }

    public String getValue() {
        return value;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public static List<String> getTitles(@NonNull Context context) {
        List<String> responseTypes = new ArrayList<>();
        for (int i = 0; i < values().length; i++) {
            responseTypes.add(context.getString(values()[i].getTitleResId()));
        }
        return responseTypes;
    }

    /**
     * Scans the constants in order and compares each stored code with value.equals. A null or
     * unknown code, such as "ABSENCE_UNKNOWN", finds no match and yields OTHER, never null.
     */
    public static AbsenceReason get(final String value) {
        for (int i = 0; i < values().length; i++) {
            final AbsenceReason absenceReason = values()[i];
            if (absenceReason.value.equals(value)) {
                return absenceReason;
            }
        }
        return OTHER;
    }
}
