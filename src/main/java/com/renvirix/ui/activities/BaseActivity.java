package com.renvirix.ui.activities;

import android.content.Intent;

import androidx.work.WorkManager;

import com.renvirix.app.SchoolFoxApplication;
import com.renvirix.data.events.InternetAvailableEvent;
import com.renvirix.data.events.MoveToForegroundBackgroundEvent;
import com.renvirix.data.events.SyncSystemMessagesEvent;
import com.renvirix.data.events.UnauthorizedErrorEvent;
import com.renvirix.presentation.base.activity.LocalizationActivity;
import com.renvirix.ui.listeners.ErrorHandler;
import com.renvirix.ui.listeners.LogoutListener;
import com.renvirix.utils.CommonUtils;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the old-style screens: listens to the application bus while resumed, logs out on an
 * unauthorized error and asks for the system messages when the app comes to the foreground.
 */
public abstract class BaseActivity extends LocalizationActivity implements ErrorHandler, LogoutListener {

    /**
     * The sticky foreground event is delivered again on every register; only its first delivery
     * asks for the system messages.
     */
    private static MoveToForegroundBackgroundEvent handledForegroundEvent;

    @Override
    protected void onResume() {
        super.onResume();
        try {
            SchoolFoxApplication.getEventBus().register(this);
        } catch (EventBusException e) {
            // a repeated or failed register is ignored
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            SchoolFoxApplication.getEventBus().unregister(this);
        } catch (EventBusException e) {
            // ignored
        }
    }

    /**
     * An unauthorized error logs out (not manually); any other error is left to the caller.
     */
    @Override
    public boolean onHandleError(Throwable throwable) {
        if (CommonUtils.isNonAuthorizedException(this, throwable)) {
            onLogoutRequest(false);
            return true;
        }
        return false;
    }

    /**
     * A manual logout cancels all queued work and clears the task for login; otherwise the user
     * goes to SyncUserDataActivity_ to sign in again.
     */
    @Override
    public void onLogoutRequest(boolean manually) {
        if (manually) {
            WorkManager.getInstance().cancelAllWork();
            LoginActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
        } else {
            SyncUserDataActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUnauthorizedEvent(UnauthorizedErrorEvent event) {
        onLogoutRequest(false);
    }

    /**
     * Posted sticky so that the system messages screen handler gets it even if it subscribes later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMoveOrForegroundEvent(MoveToForegroundBackgroundEvent event) {
        if (event.isForeground() && event != handledForegroundEvent) {
            handledForegroundEvent = event;
            SchoolFoxApplication.getEventBus().postSticky(new SyncSystemMessagesEvent());
        }
    }

    /**
     * Back online: the system messages are reloaded from the backend.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInternetAvailableEvent(InternetAvailableEvent event) {
        SchoolFoxApplication.getEventBus().postSticky(new SyncSystemMessagesEvent(true));
    }
}
