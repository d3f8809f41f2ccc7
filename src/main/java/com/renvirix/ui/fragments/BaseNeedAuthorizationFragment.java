/*
 * Passes errors on to the host activity; a detached fragment reports the error as handled, and a
 * host that is not an ErrorHandler reports it as unhandled.
 */
package com.renvirix.ui.fragments;

import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.ui.listeners.ErrorHandler;

public class BaseNeedAuthorizationFragment extends BaseFragment implements ErrorHandler {

    protected SettingsFacade settingsFacade;

    protected PersistenceFacade persistenceFacade;

    @Override
    public boolean onHandleError(Throwable throwable) {
        if (!isAdded()) {
            return true;
        }
        if (!(getActivity() instanceof ErrorHandler)) {
            return false;
        }
        return ((ErrorHandler) getActivity()).onHandleError(throwable);
    }
}
