/*
 * Builds a SignaturesInfo for one message: it syncs the message when online, reads it from
 * persistence and turns each related-pupil row into a Signature. Rows with an empty pupil id
 * become teacher signatures without a pupil lookup. The result is kept by OneTimeLoader and
 * redelivered on later starts until reset.
 */
package com.renvirix.data.loaders;

import android.content.Context;
import android.text.TextUtils;

import com.renvirix.data.entities.MessageRelatedPupils;
import com.renvirix.data.entities.Messages;
import com.renvirix.data.entities.Signature;
import com.renvirix.data.entities.SignaturesInfo;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.settings.SettingsFacade_;
import com.renvirix.utils.NetworkUtil;

/**
 * Loads a message with one signature per related pupil (a parent gets only the current pupil's);
 * null when the message is not stored. A row without a pupil is a teacher's signature.
 */
public class SignaturesLoader extends OneTimeLoader<SignaturesInfo> {

    private final String messageId;
    private final PersistenceFacade persistenceFacade;
    private final RemoteFacade remoteFacade;
    private final SettingsFacade settingsFacade;

    public SignaturesLoader(Context context, String messageId) {
        super(context);
        this.messageId = messageId;
        persistenceFacade = PersistenceFacade_.getInstance_(context);
        remoteFacade = RemoteFacade_.getInstance_(context);
        settingsFacade = SettingsFacade_.getInstance_(context);
    }

    @Override
    public SignaturesInfo loadInBackground() {
        // Unlike AttendanceLoader there is no flag here: the sync runs on every load that has a
        // connection.
        if (NetworkUtil.isInternetAvailable(getContext())) {
            remoteFacade.syncMessage(messageId, true);
        }

        Messages message = persistenceFacade.getMessagesById(messageId);
        // A message not in persistence gives null instead of an empty SignaturesInfo.
        if (message == null) {
            return null;
        }

        SignaturesInfo signaturesInfo = new SignaturesInfo();
        signaturesInfo.setMessages(message);
        // A parent sees only the current pupil's row; any other role passes null as the pupil
        // filter.
        String pupilId = settingsFacade.isParent() ? settingsFacade.getCurrentPupilId() : null;
        for (MessageRelatedPupils relatedPupils : persistenceFacade.getMessageRelatedPupils(messageId, pupilId)) {
            // TextUtils.isEmpty is true for both null and an empty string, so either marks a
            // teacher row; the pupil lookup is then skipped and the pupil stays null.
            boolean teacherSignature = TextUtils.isEmpty(relatedPupils.getPupilId());
            signaturesInfo.addSignature(new Signature(relatedPupils,
                    teacherSignature ? null : persistenceFacade.getPupilById(relatedPupils.getPupilId()),
                    teacherSignature));
        }
        return signaturesInfo;
    }
}
