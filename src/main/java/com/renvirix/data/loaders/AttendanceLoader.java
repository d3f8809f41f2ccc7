/*
 * Builds an AttendanceInfo for one message on the loader's background thread: it can first pull
 * the message from the server, then reads it back from persistence and pairs each related-pupil
 * row with its stored pupil. Because it extends OneTimeLoader, the load runs once, and later
 * starts redeliver the kept result until the loader is reset. The three facades are obtained once
 * in the constructor and used by every load.
 */
package com.renvirix.data.loaders;

import android.content.Context;

import com.renvirix.data.entities.Attendance;
import com.renvirix.data.entities.AttendanceInfo;
import com.renvirix.data.entities.MessageRelatedPupils;
import com.renvirix.data.entities.Messages;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.settings.SettingsFacade_;
import com.renvirix.utils.NetworkUtil;

/**
 * Loads a message with one attendance entry per related pupil (a parent gets only the current
 * pupil's entry); null when the message is not stored.
 */
public class AttendanceLoader extends OneTimeLoader<AttendanceInfo> {

    private final String messageId;
    /**
     * When false, the loader reads only what is already stored, even when a connection is
     * available.
     */
    private final boolean withSync;
    private final PersistenceFacade persistenceFacade;
    private final RemoteFacade remoteFacade;
    private final SettingsFacade settingsFacade;

    public AttendanceLoader(Context context, String messageId, boolean withSync) {
        super(context);
        this.messageId = messageId;
        this.withSync = withSync;
        persistenceFacade = PersistenceFacade_.getInstance_(context);
        remoteFacade = RemoteFacade_.getInstance_(context);
        settingsFacade = SettingsFacade_.getInstance_(context);
    }

    @Override
    public AttendanceInfo loadInBackground() {
        // The message and its related pupils are refreshed only with withSync and a connection.
        if (withSync && NetworkUtil.isInternetAvailable(getContext())) {
            remoteFacade.syncMessage(messageId, true);
        }

        Messages message = persistenceFacade.getMessagesById(messageId);
        // A missing message ends the load with null before settings are read, so the caller gets
        // null rather than an empty AttendanceInfo.
        if (message == null) {
            return null;
        }

        AttendanceInfo attendanceInfo = new AttendanceInfo();
        attendanceInfo.setMessages(message);
        // Only a parent filters by pupil; for every other role the filter passed to persistence is
        // null.
        String pupilId = settingsFacade.isParent() ? settingsFacade.getCurrentPupilId() : null;
        for (MessageRelatedPupils relatedPupils : persistenceFacade.getMessageRelatedPupils(messageId, pupilId)) {
            Attendance attendance = new Attendance();
            attendance.setRelatedPupils(relatedPupils);
            // Entries are added in the order persistence returns the rows, each keeping its raw
            // row beside the pupil looked up by that row's pupil id.
            attendance.setPupil(persistenceFacade.getPupilById(relatedPupils.getPupilId()));
            attendanceInfo.addAttendance(attendance);
        }
        return attendanceInfo;
    }
}
