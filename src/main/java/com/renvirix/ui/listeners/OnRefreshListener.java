/*
 * Single refresh callback, which receives the isShown flag.
 */
package com.renvirix.ui.listeners;

public interface OnRefreshListener {
    void onRefresh(boolean isShown);
}
