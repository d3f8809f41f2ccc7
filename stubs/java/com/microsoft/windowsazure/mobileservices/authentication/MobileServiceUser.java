// Stand-in for the Azure Mobile Apps Android client: the user whose token is sent as X-ZUMO-AUTH.
// Written for this project; not the original.
package com.microsoft.windowsazure.mobileservices.authentication;

public class MobileServiceUser {
    private final String userId;
    private String authenticationToken;

    public MobileServiceUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getAuthenticationToken() {
        return authenticationToken;
    }

    public void setAuthenticationToken(String authenticationToken) {
        this.authenticationToken = authenticationToken;
    }
}
