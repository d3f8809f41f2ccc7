/*
 * Loads one message together with a flag for whether it has files, and returns null when the
 * message cannot be found. With withSync set, it syncs the message from the server before reading,
 * if online. Without it, it reads the local copy first and syncs only when that copy is missing
 * and a connection exists.
 */
package com.renvirix.data.loaders;

import android.content.Context;

import com.renvirix.data.entities.Messages;
import com.renvirix.data.entities.MessagesInfo;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.utils.NetworkUtil;

public class MessageDetailsLoader extends OneTimeLoader<MessagesInfo> {

    private final String messageId;
    private final boolean withSync;
    private final PersistenceFacade persistenceFacade;
    private final RemoteFacade remoteFacade;

    public MessageDetailsLoader(Context context, String messageId, boolean withSync) {
        super(context);
        this.messageId = messageId;
        this.withSync = withSync;

        persistenceFacade = PersistenceFacade_.getInstance_(context);
        remoteFacade = RemoteFacade_.getInstance_(context);
    }

    @Override
    public MessagesInfo loadInBackground() {
        if (withSync && NetworkUtil.isInternetAvailable(getContext())) {
            remoteFacade.syncMessage(messageId, false);
        }

        Messages message = persistenceFacade.getMessagesById(messageId);
        if (message == null) {
            // When withSync has already synced, a second attempt is skipped, so the message is
            // fetched from the server at most once per load.
            if (!withSync && NetworkUtil.isInternetAvailable(getContext())) {
                remoteFacade.syncMessage(messageId, false);
                message = persistenceFacade.getMessagesById(messageId);
                if (message == null) {
                    return null;
                }
            } else {
                return null;
            }
        }

        MessagesInfo messagesInfo = new MessagesInfo();
        messagesInfo.setMessage(message);
        // The files flag is asked of the remote facade by id, not read from the stored message.
        messagesInfo.setHasFiles(remoteFacade.hasMessageFiles(messageId));

        return messagesInfo;
    }
}
