/*
 * Returns the stored answers for one option of one message's survey, syncing that option's answers
 * first when a connection exists. The result is kept by OneTimeLoader and redelivered on later
 * starts until the loader is reset.
 */
package com.renvirix.data.loaders;

import android.content.Context;

import com.renvirix.data.entities.MessageSurveyOptionAnswers;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.utils.NetworkUtil;

import java.util.List;

/**
 * Loads who chose one option of a survey, by pupil name, refreshing the answers first when online.
 */
public class MessageSurveyOptionAnswersLoader extends OneTimeLoader<List<MessageSurveyOptionAnswers>> {

    private final String messageId;
    /**
     * Answers are keyed by both ids, so the same message and option pair goes to the sync and to
     * the read.
     */
    private final String optionId;
    private final PersistenceFacade persistenceFacade;
    private final RemoteFacade remoteFacade;

    public MessageSurveyOptionAnswersLoader(Context context, String messageId, String optionId) {
        super(context);
        this.messageId = messageId;
        this.optionId = optionId;
        persistenceFacade = PersistenceFacade_.getInstance_(context);
        remoteFacade = RemoteFacade_.getInstance_(context);
    }

    @Override
    public List<MessageSurveyOptionAnswers> loadInBackground() {
        if (NetworkUtil.isInternetAvailable(getContext())) {
            // Without a connection the sync is skipped and the read returns only answers already
            // stored for this pair.
            remoteFacade.syncMessageSurveyOptionAnswers(messageId, optionId);
        }
        return persistenceFacade.getMessageSurveyOptionAnswers(messageId, optionId);
    }
}
