/*
 * Wraps whatever content a subclass sets inside a shared layout that holds a toolbar, then
 * installs that toolbar as the support action bar with an up arrow. All three setContentView
 * overloads take the same path: set the wrapper layout, put the caller's content into its
 * container, then call initToolbar, which ends by passing the action bar to the onToolbarCreated
 * hook. A subclass that returns false from needToAddBaseToolbar gets the plain platform behaviour,
 * and no toolbar is set up.
 */
package com.renvirix.ui.activities;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.renvirix.R;

public class ToolbarActivity extends SystemMessagesHandlerActivity {

    @Override
    public void setContentView(int layoutResID) {
        // The wrapper must be set first so the container and toolbar ids can be found; if the
        // container is not found, the content is not added but the toolbar is still set up.
        if (needToAddBaseToolbar()) {
            super.setContentView(R.layout.nc_activity_toolbar);
            final ViewGroup viewGroup = findViewById(R.id.nc_content_container);
            if (viewGroup != null) {
                getLayoutInflater().inflate(layoutResID, viewGroup);
            }
            initToolbar();
        } else {
            super.setContentView(layoutResID);
        }
    }

    @Override
    public void setContentView(View view) {
        if (needToAddBaseToolbar()) {
            super.setContentView(R.layout.nc_activity_toolbar);
            final ViewGroup viewGroup = findViewById(R.id.nc_content_container);
            if (viewGroup != null) {
                viewGroup.addView(view);
            }
            initToolbar();
        } else {
            super.setContentView(view);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (needToAddBaseToolbar()) {
            super.setContentView(R.layout.nc_activity_toolbar);
            final ViewGroup viewGroup = findViewById(R.id.nc_content_container);
            if (viewGroup != null) {
                viewGroup.addView(view, params);
            }
            initToolbar();
        } else {
            super.setContentView(view, params);
        }
    }

    public void setTitle(final String title) {
        // Posted to the UI thread so callers on any thread can set the title; it does nothing
        // while no action bar is installed.
        runOnUiThread(() -> {
            if (getSupportActionBar() != null)
                getSupportActionBar().setTitle(title);
        });
    }

    private void initToolbar() {
        final Toolbar toolbar = findViewById(R.id.nc_toolbar);
        // setSupportActionBar comes first because the calls that follow read the action bar it
        // creates.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_left);
        // Called last so subclasses receive an action bar that already has the up indicator
        // configured.
        onToolbarCreated(getSupportActionBar());
    }

    protected boolean needToAddBaseToolbar() {
        return true;
    }

    protected void onToolbarCreated(final ActionBar actionBar) {
        // For subclass implementation
    }
}
