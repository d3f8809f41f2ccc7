// Stand-in for the Azure Mobile Apps Android client: the HTTP status of a failed call.
// Written for this project; not the original.
package com.microsoft.windowsazure.mobileservices.http;

public class ServiceFilterResponse {
    private final int status;

    public ServiceFilterResponse(int status) {
        this.status = status;
    }

    /** The HTTP status code, e.g. 401. */
    public int getStatus() {
        return status;
    }
}
