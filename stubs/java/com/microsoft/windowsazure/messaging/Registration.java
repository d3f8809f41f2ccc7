// Stand-in for the push notification hub client: a registration kept by NotificationHub.
// Written for this project; not the original.
package com.microsoft.windowsazure.messaging;

public class Registration {
    private final String registrationId;
    private final String pnsHandle;

    Registration(String registrationId, String pnsHandle) {
        this.registrationId = registrationId;
        this.pnsHandle = pnsHandle;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public String getPNSHandle() {
        return pnsHandle;
    }
}
