// Stand-in for the Azure Mobile Apps Android client: a push that did not complete. The cause is the
// IOException when the network failed, the MobileServiceException when the server answered 401
// (both stop the push), and null when only single operations were refused (see the result).
// Written for this project; not the original.
package com.microsoft.windowsazure.mobileservices.table.sync.push;

public class MobileServicePushFailedException extends Exception {
    private final MobileServicePushCompletionResult pushCompletionResult;

    public MobileServicePushFailedException(MobileServicePushCompletionResult result, Throwable cause) {
        super(cause != null ? cause.getMessage() : "Push failed", cause);
        this.pushCompletionResult = result;
    }

    public MobileServicePushCompletionResult getPushCompletionResult() {
        return pushCompletionResult;
    }
}
