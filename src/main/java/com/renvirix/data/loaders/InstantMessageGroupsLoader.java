/*
 * Returns the stored answer chat groups of one message, with a server sync before the read when a
 * connection exists. Through OneTimeLoader the list is loaded once and redelivered on later
 * starts, so fresh data needs the loader to be reset or restarted.
 */
package com.renvirix.data.loaders;

import android.content.Context;

import com.renvirix.data.entities.InstantMessageGroups;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.utils.NetworkUtil;

import java.util.List;

/**
 * Loads the answer chat groups of a message, refreshing them first when online.
 */
public class InstantMessageGroupsLoader extends OneTimeLoader<List<InstantMessageGroups>> {

    private final String messageId;
    private final PersistenceFacade persistenceFacade;
    private final RemoteFacade remoteFacade;

    public InstantMessageGroupsLoader(Context context, String messageId) {
        super(context);
        this.messageId = messageId;
        persistenceFacade = PersistenceFacade_.getInstance_(context);
        remoteFacade = RemoteFacade_.getInstance_(context);
    }

    @Override
    public List<InstantMessageGroups> loadInBackground() {
        // Offline, the sync is skipped and the result is whatever persistence already holds, which
        // can be stale or empty.
        if (NetworkUtil.isInternetAvailable(getContext())) {
            remoteFacade.syncInstantMessageGroups(messageId);
        }
        return persistenceFacade.getInstantMessageGroups(messageId);
    }
}
