// Stand-in for the Azure Mobile Apps Android client: a failed HTTP call. The message is the
// response body (or {'code': N} when empty); getResponse() is null when no response came (then the
// cause is the IOException). Written for this project; not the original.
package com.microsoft.windowsazure.mobileservices;

import com.microsoft.windowsazure.mobileservices.http.ServiceFilterResponse;

public class MobileServiceException extends Exception {
    private final ServiceFilterResponse response;

    public MobileServiceException(String message, Throwable cause, ServiceFilterResponse response) {
        super(message, cause);
        this.response = response;
    }

    public ServiceFilterResponse getResponse() {
        return response;
    }
}
