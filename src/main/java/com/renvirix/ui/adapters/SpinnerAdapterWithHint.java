package com.renvirix.ui.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

/**
 * Spinner rows drawn from the given layout, one per item, in the order given.
 */
public class SpinnerAdapterWithHint extends ArrayAdapter<String> {

    public SpinnerAdapterWithHint(@NonNull Context context, int resource, @NonNull String[] objects) {
        super(context, resource, objects);
    }
}
