/*
 * Single callback for a logout request. Its flag tells whether the subdomain is changing.
 */
package com.renvirix.ui.listeners;

public interface LogoutListener {
    void onLogoutRequest(boolean isSubdomainChanging);
}
