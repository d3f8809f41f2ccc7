/*
 * Returns the stored system messages, first syncing them from the server only when the loader was
 * created as a reload and a connection is available.
 */
package com.renvirix.data.loaders;

import android.content.Context;

import com.renvirix.data.entities.SystemMessages;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.utils.NetworkUtil;

import java.util.List;

public class SystemMessagesLoader extends OneTimeLoader<List<SystemMessages>> {

    private final boolean isReload;
    private final PersistenceFacade persistenceFacade;
    private final RemoteFacade remoteFacade;

    public SystemMessagesLoader(Context context, boolean isReload) {
        super(context);
        this.isReload = isReload;
        persistenceFacade = PersistenceFacade_.getInstance_(context);
        remoteFacade = RemoteFacade_.getInstance_(context);
    }

    @Override
    public List<SystemMessages> loadInBackground() {
        // In every other case the stored list is returned without a refresh, so a load without
        // reload, or while offline, never waits on the network.
        if (NetworkUtil.isInternetAvailable(getContext()) && isReload) {
            remoteFacade.syncSystemMessages();
        }
        return persistenceFacade.getSystemMessages();
    }
}
