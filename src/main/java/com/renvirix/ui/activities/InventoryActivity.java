/*
 * Hosts the inventory screen and sends any navigation from it back to the main activity. A new
 * InventoryFragment replaces whatever is in the container each time the views are set up. Logout
 * requests are passed on to the parent class only when the user asked for them manually.
 */
package com.renvirix.ui.activities;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.renvirix.R;
import com.renvirix.presentation.screen.inventory.InventoryFragment;
import com.renvirix.presentation.screen.main.MainActivity;
import com.renvirix.ui.listeners.MainNavigationListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.jetbrains.annotations.NotNull;

@EActivity(R.layout.fragment_container_activity)
public class InventoryActivity extends SystemMessagesHandlerActivity implements MainNavigationListener {

    @AfterViews
    void init() {
        // Because this is a replace with no tag check, a fragment restored after recreation is
        // swapped for a fresh instance.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, InventoryFragment.Companion.newInstance(), "InventoryFragment")
                .commit();
    }

    @Override
    public void onNavigate(@NotNull String classId, @Nullable String pupilId, @Nullable String inventoryId, boolean hasUnreadMessages, boolean hasUnreadDiscussions) {
        // All navigation arguments are ignored; MainActivity is started in a new task, and the
        // current task is cleared.
        startActivity(MainActivity.Companion.newIntent(this)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Override
    public void onLogoutRequest(boolean manually) {
        // Logouts the user did not request are dropped; manual ones go through the parent's
        // handling.
        if (!manually) {
            return;
        }
        super.onLogoutRequest(true);
    }
}
