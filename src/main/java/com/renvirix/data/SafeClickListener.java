/*
 * Debounces clicks: a view click reaches the subclass's onClick() only when at least 1000 ms of
 * elapsed realtime have passed since the last click that got through.
 */
package com.renvirix.data;

import android.os.SystemClock;
import android.view.View;

/**
 * <p> Prevent multiple user click in short period
 */

public abstract class SafeClickListener implements View.OnClickListener {

    private long lastTimeClicked;

    @Override
    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - lastTimeClicked < 1000) {
            return;
        }
        lastTimeClicked = SystemClock.elapsedRealtime();
        onClick();
    }

    public abstract void onClick();

}
