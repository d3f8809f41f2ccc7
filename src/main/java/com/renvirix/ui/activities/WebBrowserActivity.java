/*
 * Shows a web page on a toolbar screen: the toolbar's back arrow closes the activity, the page is
 * hosted by a fragment built from url, and title becomes the action bar title. The four event
 * handlers are overridden to do nothing, so this screen takes no action on connectivity,
 * foreground or background, unauthorized, or system message events.
 */
package com.renvirix.ui.activities;

import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.renvirix.R;
import com.renvirix.data.events.InternetAvailableEvent;
import com.renvirix.data.events.MoveToForegroundBackgroundEvent;
import com.renvirix.data.events.SyncSystemMessagesEvent;
import com.renvirix.data.events.UnauthorizedErrorEvent;
import com.renvirix.ui.fragments.WebViewFragment;

public class WebBrowserActivity extends ToolbarActivity {

    Toolbar toolbar;

    String title;

    String url;

    WebView webView;

    void init() {
        toolbar.setNavigationOnClickListener(v -> finish());
        // The tag check stops a second fragment from being added when the activity is recreated
        // and the fragment manager has restored the existing one.
        if (getSupportFragmentManager().findFragmentByTag(WebViewFragment.TAG) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentContainer, WebViewFragment.build(url), WebViewFragment.TAG)
                    .commit();
        }
    }

    @Override
    protected void onToolbarCreated(final ActionBar actionBar) {
        super.onToolbarCreated(actionBar);
        // title is read once, when the toolbar is created, so later changes to the field do not
        // update the bar.
        actionBar.setTitle(title);
    }

    @Override
    public void onInternetAvailableEvent(InternetAvailableEvent event) {
        // Nothing to do
    }

    @Override
    public void onMoveOrForegroundEvent(MoveToForegroundBackgroundEvent event) {
        // Nothing to do
    }

    @Override
    public void onUnauthorizedEvent(UnauthorizedErrorEvent event) {
        // Nothing to do
    }

    @Override
    public void onSyncSystemMessages(SyncSystemMessagesEvent event) {
        // Nothing to do
    }

}
