// Stand-in for the number picker library: a row of "−", the value and "+", kept within min/max.
// A change made with the buttons is reported to the view's OnClickListener. Written for this project; not the original.
package com.travijuu.numberpicker.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NumberPicker extends LinearLayout {
    private final TextView display;
    private int min = 0;
    private int max = Integer.MAX_VALUE;
    private int value = 0;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Button minus = new Button(context);
        minus.setText("\u2212");
        minus.setOnClickListener(v -> change(value - 1));
        display = new TextView(context);
        display.setGravity(Gravity.CENTER);
        display.setMinEms(2);
        Button plus = new Button(context);
        plus.setText("+");
        plus.setOnClickListener(v -> change(value + 1));
        addView(minus);
        addView(display);
        addView(plus);
        setValue(value);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = Math.max(min, Math.min(max, value));
        display.setText(String.valueOf(this.value));
    }

    public void setMin(int min) {
        this.min = min;
        setValue(value);
    }

    public void setMax(int max) {
        this.max = max;
        setValue(value);
    }

    private void change(int newValue) {
        int old = value;
        setValue(newValue);
        if (value != old) {
            // The library reports such changes to its ValueChangedListener; this stub fires the
            // view's click listener instead.
            callOnClick();
        }
    }
}
