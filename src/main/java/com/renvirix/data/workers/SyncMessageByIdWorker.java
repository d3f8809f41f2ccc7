/*
 * Pulls a single message into the local store and announces it with a FinishEvent carrying the
 * class, message and pupil ids. newWorker requires a network connection and stores the three ids
 * with the role. doWork sets up the database for that role, then pulls the message matching the id
 * together with either its pupil or, when no pupil id is given, its class.
 */
package com.renvirix.data.workers;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.renvirix.app.SchoolFoxApplication;
import com.renvirix.data.entities.Messages;
import com.renvirix.data.enums.RoleType;
import com.renvirix.data.facades.MSClient;
import com.renvirix.data.facades.MSClient_;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.PersistenceFacade_;
import com.microsoft.windowsazure.mobileservices.MobileServiceClient;
import com.microsoft.windowsazure.mobileservices.table.query.ExecutableQuery;
import com.microsoft.windowsazure.mobileservices.table.sync.MobileServiceSyncTable;

public class SyncMessageByIdWorker extends Worker {

    public static final String TAG = "SyncMessageByIdWorker";
    private static final String BUNDLE_MESSAGE_ID = "BUNDLE_MESSAGE_ID";
    private static final String BUNDLE_CLASS_ID = "BUNDLE_CLASS_ID";
    private static final String BUNDLE_PUPIL_ID = "BUNDLE_PUPIL_ID";
    private static final String BUNDLE_ROLE = "BUNDLE_ROLE";
    private final MSClient msClient;
    private final PersistenceFacade persistenceFacade;

    public SyncMessageByIdWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        msClient = MSClient_.getInstance_(context);
        persistenceFacade = PersistenceFacade_.getInstance_(context);
    }

    @NonNull
    @Override
    public Result doWork() {

        RoleType role = RoleType.get(getInputData().getString(BUNDLE_ROLE));
        String messageId = getInputData().getString(BUNDLE_MESSAGE_ID);
        String classId = getInputData().getString(BUNDLE_CLASS_ID);
        String pupilId = getInputData().getString(BUNDLE_PUPIL_ID);

        MobileServiceClient serviceClient = msClient.getServiceClient(role);

        persistenceFacade.initDatabaseIfNeed(serviceClient, role);

        try {
            MobileServiceSyncTable<Messages> table = msClient.getServiceClient().getSyncTable(Messages.class);

            // A non-empty pupil id takes precedence. With pupilId p1 the filter is id = messageId
            // and pupilId = p1, and classId is ignored. Otherwise the filter matches schoolClassId
            // against the class id.
            ExecutableQuery<Messages> query = (!TextUtils.isEmpty(pupilId)) ?
                    msClient.getServiceClient().getTable(Messages.class).where().field("id").eq(messageId).and().field("pupilId").eq(pupilId) :
                    msClient.getServiceClient().getTable(Messages.class).where().field("id").eq(messageId).and().field("schoolClassId").eq(classId);
            // get() blocks the worker thread until the pull finishes. Any error surfaces here and
            // sends the work to the catch.
            table.pull(query).get();
            // The event is posted once the message is stored, and not after a failed pull. It is
            // not sticky, so only subscribers registered at this moment receive it.
            FinishEvent event = new FinishEvent(classId, messageId, pupilId);
            SchoolFoxApplication.getEventBus().post(event);
            return Result.success();
        } catch (Exception e) {

            // A failed pull returns failure without a retry, so subscribers hear nothing for this
            // message.
            return Result.failure();
        }
    }

    /**
     * Passing an empty or null pupilId makes doWork filter by class instead.
     */
    public static OneTimeWorkRequest newWorker(String messageId, String classId, String pupilId, RoleType role) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        Data inputData = new Data.Builder()
                .putString(BUNDLE_MESSAGE_ID, messageId)
                .putString(BUNDLE_PUPIL_ID, pupilId)
                .putString(BUNDLE_CLASS_ID, classId)
                .putString(BUNDLE_ROLE, role.getValue(false))
                .build();

        return new OneTimeWorkRequest.Builder(SyncMessageByIdWorker.class)
                .setInputData(inputData)
                .setConstraints(constraints)
                .addTag(TAG)
                .build();
    }

    /**
     * Immutable payload for subscribers. Its class and pupil ids are never null, while the message
     * id is passed through exactly as received.
     */
    public static class FinishEvent {
        private final String classId;
        private final String messageId;
        private final String pupilId;

        // A class or pupil the push did not name is handed on empty, as its subscribers take it.
        FinishEvent(String classId, String messageId, String pupilId) {
            this.classId = classId == null ? "" : classId;
            this.messageId = messageId;
            this.pupilId = pupilId == null ? "" : pupilId;
        }

        public String getClassId() {
            return classId;
        }

        public String getMessageId() {
            return messageId;
        }

        public String getPupilId() {
            return pupilId;
        }
    }
}
