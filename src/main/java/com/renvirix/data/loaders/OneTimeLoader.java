package com.renvirix.data.loaders;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

/**
 * Loads once in the background and keeps the result: a later start delivers the kept result
 * instead of loading again. A reset (e.g. destroyLoader or restartLoader) drops it.
 */
public abstract class OneTimeLoader<T> extends AsyncTaskLoader<T> {

    private T result;
    private boolean hasResult;

    public OneTimeLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        if (hasResult) {
            deliverResult(result);
        } else {
            forceLoad();
        }
    }

    @Override
    public void deliverResult(T data) {
        result = data;
        hasResult = true;
        super.deliverResult(data);
    }

    @Override
    protected void onReset() {
        super.onReset();
        result = null;
        hasResult = false;
    }
}
