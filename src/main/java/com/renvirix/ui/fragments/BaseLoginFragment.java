/*
 * Shared sign-in flow for login screens. login sends the credentials to the remote facade. On
 * success the callback maps the user's actor type to a RoleType and stores the user, the active
 * role, the actor ids and the tokens. It then prepares the database, registers for push messages
 * if attached, and marks unread reset-data system messages as read. Finally it hides the progress
 * dialog and opens the inventory screen, finishing the current activity. On failure the dialog is
 * hidden and the subclass shows its error alert.
 */
package com.renvirix.ui.fragments;

import android.app.ProgressDialog;

import com.renvirix.data.entities.SystemMessages;
import com.renvirix.data.entities.Users;
import com.renvirix.data.enums.RoleType;
import com.renvirix.data.enums.SystemMessageType;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.remote.RegistrationPushesService_;
import com.renvirix.data.remote.beans.LoginResponse;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.ui.activities.InventoryActivity_;
import com.renvirix.utils.CommonUtils;
import com.google.common.util.concurrent.FutureCallback;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLoginFragment extends BaseFragment {

    RemoteFacade remoteFacade;
    SettingsFacade settingsFacade;
    PersistenceFacade persistenceFacade;

    protected ProgressDialog progressDialog;


    protected FutureCallback<LoginResponse> loginResponseCallback = new FutureCallback<LoginResponse>() {
        @Override
        public void onFailure(Throwable throwable) {
            onLoginResponseFailure(throwable);
        }

        @Override
        public void onSuccess(LoginResponse loginResponse) {
            // Only TEACHER and PARENT have direct counterparts; every other actor type becomes
            // RoleType.DEFAULT.
            RoleType roleType;
            Users user = loginResponse.user;
            switch (user.getActorType()) {
                case TEACHER:
                    roleType = RoleType.TEACHER;
                    break;
                case PARENT:
                    roleType = RoleType.PARENT;
                    break;
                default:
                    roleType = RoleType.DEFAULT;
            }
            // User, role and actor ids are stored before saveUser stores the tokens and runs the
            // remaining steps.
            settingsFacade.setUser(user);
            settingsFacade.setActiveRole(roleType);
            settingsFacade.setAllActorTypeIds(loginResponse.allActorTypeIds);
            saveUser(loginResponse);
        }
    };

    protected void onLoginResponseFailure(Throwable throwable) {
        hideProgressDialog();
        showLoginErrorAlert();
    }

    protected abstract void showLoginErrorAlert();

    protected void login(String email, String password) {
        remoteFacade.login(email, password, loginResponseCallback);
    }

    protected void saveUser(LoginResponse loginResponse) {
        settingsFacade.setTokens(loginResponse.tokens);
        persistenceFacade.initDatabaseIfNeed();
        // fcmRegister calls requireActivity, which throws when detached, so registration is
        // skipped if the fragment was detached while the request was in flight.
        if (isAdded()) {
            fcmRegister();
        }
        markSystemMessagesAsRead();
        hideProgressDialog();
        startNextActivity();
    }

    private void markSystemMessagesAsRead() {
        remoteFacade.syncSystemMessages();
        // Two passes: first collect the RESET_DATA messages that NonReadValidator accepts, then
        // mark each one read remotely.
        List<SystemMessages> systemMessages = persistenceFacade.getSystemMessageByType(SystemMessageType.RESET_DATA);
        SystemMessages.Validator validator = new SystemMessages.NonReadValidator();
        List<SystemMessages> resetSystemMessages = new ArrayList<>();
        for (SystemMessages item : systemMessages) {
            if (validator.process(item)) {
                resetSystemMessages.add(item);
            }
        }
        for (SystemMessages item : resetSystemMessages) {
            try {
                remoteFacade.markSystemMessageAsRead(item.getId());
            } catch (Exception ignored) {

            }
        }

    }

    protected void fcmRegister() {
        // The push registration service is started only when Google Play services are reported
        // available.
        if (CommonUtils.isAvailableGooglePlayService(requireActivity())) {
            RegistrationPushesService_.intent(requireContext()).start();
        }
    }

    private void hideProgressDialog() {
        if (progressDialog == null) {
            return;
        }
        // Dismissal needs the fragment attached and the dialog showing; a null dialog returns
        // early above.
        if (isAdded() && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void startNextActivity() {
        if (getActivity() == null) return;
        InventoryActivity_.intent(getActivity()).start();
        // The login activity is finished so that back navigation from the inventory screen does
        // not return to it.
        getActivity().finish();
    }
}
