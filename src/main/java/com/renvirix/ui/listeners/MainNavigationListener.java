/*
 * Single callback to navigate to a page with a title and subtitle, plus two flags.
 */
package com.renvirix.ui.listeners;

public interface MainNavigationListener {
    void onNavigate(String page, String title, String subtitle, boolean withConfirmation, boolean withClearTopAndNewTask);
}
