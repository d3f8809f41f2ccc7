package com.renvirix.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs only the last task handed to attempt, once no newer one has come for the given delay. Tasks
 * run on the main thread.
 */
public class DebounceHandler {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long delayMillis;

    public DebounceHandler(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    public void attempt(Runnable task) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(task, delayMillis);
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }
}
