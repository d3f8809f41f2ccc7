/*
 * Returns the stored survey options of one message, syncing them first when a connection exists.
 * OneTimeLoader keeps the list after the first load, so later starts show it again without another
 * sync or read.
 */
package com.renvirix.data.loaders;

import android.content.Context;

import com.renvirix.data.entities.MessageSurveyOptions;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.utils.NetworkUtil;

import java.util.List;

/**
 * Loads the survey options of a message in option order, refreshing them first when online.
 */
public class MessageSurveyOptionsLoader extends OneTimeLoader<List<MessageSurveyOptions>> {

    private final String messageId;
    private final PersistenceFacade persistenceFacade;
    private final RemoteFacade remoteFacade;

    public MessageSurveyOptionsLoader(Context context, String messageId) {
        super(context);
        this.messageId = messageId;
        persistenceFacade = PersistenceFacade_.getInstance_(context);
        remoteFacade = RemoteFacade_.getInstance_(context);
    }

    @Override
    public List<MessageSurveyOptions> loadInBackground() {
        if (NetworkUtil.isInternetAvailable(getContext())) {
            remoteFacade.syncMessageSurveyOptions(messageId);
        }
        // The option order comes from the persistence query; the list is returned as read.
        return persistenceFacade.getMessageSurveyOptions(messageId);
    }
}
