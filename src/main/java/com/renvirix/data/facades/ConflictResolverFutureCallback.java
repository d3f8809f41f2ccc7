/*
 * Adapts a Guava future callback to a RemoteFacade listener. A success passes straight through. A
 * failed sync push is handled by discarding each failed local operation, pushing again and then
 * reporting to the listener. One attempts counter spans the recursive retries and caps them at
 * ten.
 */
package com.renvirix.data.facades;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.microsoft.windowsazure.mobileservices.table.sync.MobileServiceSyncContext;
import com.microsoft.windowsazure.mobileservices.table.sync.operations.TableOperationError;
import com.microsoft.windowsazure.mobileservices.table.sync.push.MobileServicePushCompletionResult;
import com.microsoft.windowsazure.mobileservices.table.sync.push.MobileServicePushFailedException;

public class ConflictResolverFutureCallback<T> implements FutureCallback<T> {
    private final RemoteFacade.Listener<T> listener;
    private final MobileServiceSyncContext syncContext;
    /**
     * Never reset, so a reused instance keeps counting from where it stopped.
     */
    private int attempts = 0;

    public ConflictResolverFutureCallback(
            final RemoteFacade.Listener<T> listener,
            final MobileServiceSyncContext syncContext) {
        this.listener = listener;
        this.syncContext = syncContext;
    }

    @Override
    public void onSuccess(T result) {
        listener.onSuccess(result);
    }

    @Override
    public void onFailure(Throwable exception) {
        attempts++;
        if (exception instanceof MobileServicePushFailedException) {
            MobileServicePushFailedException e = (MobileServicePushFailedException) exception;
            MobileServicePushCompletionResult result = e.getPushCompletionResult();
            String errorMessage = null;
            for (TableOperationError error : result.getOperationErrors()) {
                errorMessage = error.getErrorMessage();
                try {
                    // Drops the failed operation locally; if that throws, the listener gets that
                    // throwable and no push follows.
                    syncContext.cancelAndDiscardItem(error);
                } catch (final Throwable throwable) {
                    listener.onFailed(throwable);
                    return;
                }
            }

            try {
                ListenableFuture<Void> future = syncContext.push();
                future.get();
            } catch (final Throwable throwable) {
                // Retries by recursing with the original exception, so the same errors are walked
                // again: calls 1 to 9 recurse, and the 10th failing push reports its own
                // throwable.
                if (attempts < 10) {
                    onFailure(exception);
                    return;
                } else {
                    listener.onFailed(throwable);
                    return;
                }
            }

            // Reached only after the re-push succeeded, yet the listener still gets onFailed. It
            // carries the last error's message, or the original exception if that message was null
            // or there were no errors.
            if (errorMessage != null) {
                listener.onFailed(new Exception(errorMessage));
            } else {
                listener.onFailed(exception);
            }
        } else {
            listener.onFailed(exception);
        }
    }
}
