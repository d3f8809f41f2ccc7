package com.renvirix.ui.listeners;

/**
 * A screen part that takes over the back key from its activity.
 */
public interface OnBackPressedListener {
    void onBackPressed();
}
