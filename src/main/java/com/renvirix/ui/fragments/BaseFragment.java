/*
 * Common base fragment with a Handler, a queue of deferred tasks, click throttling, keyboard
 * hiding and event-bus registration. Tasks queued with runWhenReady wait until the fragment is
 * marked visible to the user and are then posted to the handler in insertion order, unless a
 * subclass overrides shouldExecuteTasksWhenFragmentVisibleToUser to return false. The fragment is
 * subscribed to the event bus only between onResume and onPause, and foreground or background
 * events go to two empty hooks. Pending handler posts are dropped in onStop, and the queue is
 * cleared when the view is destroyed.
 */
package com.renvirix.ui.fragments;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.renvirix.app.SchoolFoxApplication;
import com.renvirix.data.events.MoveToForegroundBackgroundEvent;
import com.renvirix.tracking.TrackingClient;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.koin.java.KoinJavaComponent;

public abstract class BaseFragment extends Fragment {
    protected List<Runnable> delayedRunnableList = new ArrayList<>();

    /**
     * new Handler() binds to the looper of the thread that constructs the fragment.
     */
    protected Handler handler = new Handler();

    protected TrackingClient trackingClient = KoinJavaComponent.get(TrackingClient.class);
    private long lastTimeClicked = 0L;


    /**
     * contains() compares with equals, so passing the same Runnable instance twice before
     * execution queues it only once.
     */
    protected void runWhenReady(Runnable... runnable) {
        for (Runnable r : runnable) {
            if (!delayedRunnableList.contains(r)) {
                delayedRunnableList.add(r);
            }
        }
    }

    protected void cleanDelayedRunnableList() {
        delayedRunnableList.clear();
    }

    protected void onClickDelayed(Runnable runnable) {
        // A call within 1000 ms of the last accepted one is dropped: accepted at 5000 ms, a call
        // at 5900 ms is ignored and one at 6000 ms passes. elapsedRealtime is not affected by
        // wall-clock changes.
        if (SystemClock.elapsedRealtime() - lastTimeClicked < 1000) {
            return;
        }
        lastTimeClicked = SystemClock.elapsedRealtime();
        handler.post(runnable);
    }

    protected void executeTasks() {
        for (Runnable runnable : delayedRunnableList) {
            // Tasks are posted, not run inline, so they run after the current main-loop message;
            // the clear below ensures each queued task is posted once.
            handler.post(runnable);
        }
        delayedRunnableList.clear();
    }

    protected void hideKeyboard() {
        if (getActivity() == null) return;
        View view = getActivity().getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (shouldExecuteTasksWhenFragmentVisibleToUser() && isVisibleToUser) {
            executeTasks();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Registering a subscriber that is already registered throws EventBusException, which
            // is swallowed here.
            SchoolFoxApplication.getEventBus().register(this);
        } catch (EventBusException e) {
            // ignored: registration failure is not fatal
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            SchoolFoxApplication.getEventBus().unregister(this);
        } catch (EventBusException e) {
            // ignored: unregistration failure is not fatal
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // A null token removes every pending callback and message on this handler, including tasks
        // from executeTasks and onClickDelayed that have not run yet.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        delayedRunnableList.clear();
        UiThreadExecutor.cancelAll("");
        BackgroundExecutor.cancelAll("", true);
        super.onDestroyView();
    }

    /**
     * Because the subscription is sticky, the last posted MoveToForegroundBackgroundEvent is
     * delivered again on every registration in onResume, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMoveOrForegroundEvent(MoveToForegroundBackgroundEvent event) {
        if (event.isForeground()) {
            onMoveToForeground();
        } else {
            onMoveToBackground();
        }
    }

    protected void onMoveToForeground() {

    }

    protected void onMoveToBackground() {

    }

    /**
     * Returning false keeps queued tasks waiting until executeTasks is called explicitly.
     */
    protected boolean shouldExecuteTasksWhenFragmentVisibleToUser() {
        return true;
    }
}
