package com.renvirix.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText whose setSelection never throws: positions beyond the text are moved to its end.
 */
public class EditTextWithSelectionFix extends AppCompatEditText {

    public EditTextWithSelectionFix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelection(int index) {
        super.setSelection(Math.min(index, length()));
    }

    @Override
    public void setSelection(int start, int stop) {
        super.setSelection(Math.min(start, length()), Math.min(stop, length()));
    }
}
