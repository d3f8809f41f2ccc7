/*
 * Checks whether the stored session is still valid and reports the result to a
 * CheckSessionListener. Once views are bound it shows either the logo (splash mode) or a progress
 * bar on white. It then asks the server to check the token when online; offline, it succeeds only
 * if a user is stored locally. On a successful check it saves the tokens and user, notifies the
 * listener and enqueues a unique user-sync job. On failure it asks the host activity to log out
 * and tells the listener.
 */
package com.renvirix.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;

import com.renvirix.R;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.remote.beans.LoginResponse;
import com.renvirix.data.workers.SyncUserByIdWorker;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.ui.listeners.LogoutListener;
import com.renvirix.utils.NetworkUtil;
import com.google.common.util.concurrent.FutureCallback;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment
public class CheckSessionFragment extends BaseFragment {

    public final static String TAG = "CheckSessionFragment";

    @ViewById(R.id.root)
    RelativeLayout root;
    @ViewById(R.id.iv_logo)
    ImageView logo;
    @ViewById(R.id.progressBar)
    ProgressBar progressBar;

    RemoteFacade remoteFacade;
    SettingsFacade settingsFacade;
    PersistenceFacade persistenceFacade;

    private boolean isSplashScreen;
    private CheckSessionListener listener;

    private final FutureCallback<LoginResponse> checkTokenResponse = new FutureCallback<LoginResponse>() {
        @Override
        public void onFailure(Throwable t) {
            // Hosts that do not implement LogoutListener get no logout request; the listener is
            // still told below.
            if (getActivity() instanceof LogoutListener) {
                ((LogoutListener) getActivity()).onLogoutRequest(false);
            }

            if (listener != null) {
                listener.onFailure();
            }
        }

        @Override
        public void onSuccess(LoginResponse loginResponse) {
            settingsFacade.setTokens(loginResponse.tokens);
            saveUser(loginResponse);
            // With KEEP, a request is dropped if work named "SyncUserByIdWorker" is already
            // pending or running, so repeated checks do not start more than one sync; it is
            // enqueued after the listener has been notified in saveUser.
            WorkManager.getInstance().enqueueUniqueWork("SyncUserByIdWorker", ExistingWorkPolicy.KEEP, SyncUserByIdWorker.newWorker(loginResponse.user.getId()));
        }
    };

    /**
     * The mode and the listener are set on the built instance; the listener may be null, and each
     * use checks for that.
     */
    public static CheckSessionFragment getInstance(boolean isSplashScreen, CheckSessionListener listener) {
        CheckSessionFragment fragment = CheckSessionFragment_.builder().build();
        fragment.isSplashScreen = isSplashScreen;
        fragment.listener = listener;
        return fragment;
    }

    @AfterViews
    void init() {
        if (isSplashScreen) {
            logo.setVisibility(View.VISIBLE);
        } else {
            root.setBackgroundColor(getResources().getColor(android.R.color.white));
            progressBar.setVisibility(View.VISIBLE);
        }
        // Connectivity is sampled once, and that value decides between the online and offline
        // paths.
        boolean isInternetAvailable = NetworkUtil.isInternetAvailable(requireContext());

        checkUserToken(isInternetAvailable);
    }

    @UiThread
    protected void checkUserToken(boolean isInternetAvailable) {
        if (isInternetAvailable) {
            remoteFacade.checkToken(checkTokenResponse);
        } else {
            // Offline, a stored user counts as a valid session without contacting the server; no
            // stored user counts as failure.
            if (settingsFacade.getUser() == null) {
                if (listener != null) {
                    listener.onFailure();
                }
            } else {
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        }
    }


    /**
     * Only the user is stored here; the success callback has already stored the tokens before
     * calling this.
     */
    protected void saveUser(LoginResponse loginResponse) {
        settingsFacade.setUser(loginResponse.user);
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public interface CheckSessionListener {
        void onSuccess();

        void onFailure();
    }
}
