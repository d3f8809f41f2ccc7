/*
 * Returns the stored messages of one answer chat group, running a server sync for that group
 * before the read when a connection exists. OneTimeLoader keeps the list after the first load, so
 * a new start shows the same list until the loader is reset.
 */
package com.renvirix.data.loaders;

import android.content.Context;

import com.renvirix.data.entities.InstantMessages;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.utils.NetworkUtil;

import java.util.List;

/**
 * Loads the messages of one answer chat group, oldest first, refreshing them first when online.
 */
public class InstantMessagesLoader extends OneTimeLoader<List<InstantMessages>> {

    private final String instantMessageGroupId;
    private final PersistenceFacade persistenceFacade;
    private final RemoteFacade remoteFacade;

    public InstantMessagesLoader(Context context, String instantMessageGroupId) {
        super(context);
        this.instantMessageGroupId = instantMessageGroupId;
        persistenceFacade = PersistenceFacade_.getInstance_(context);
        remoteFacade = RemoteFacade_.getInstance_(context);
    }

    @Override
    public List<InstantMessages> loadInBackground() {
        if (NetworkUtil.isInternetAvailable(getContext())) {
            remoteFacade.syncInstantMessages(instantMessageGroupId);
        }
        // The oldest-first order comes from the persistence query; this loader does no sorting of
        // its own.
        return persistenceFacade.getInstantMessages(instantMessageGroupId);
    }
}
