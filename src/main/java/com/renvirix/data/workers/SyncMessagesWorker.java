/*
 * Syncs messages through RemoteFacade for a class, for a pupil within a class, or for the class
 * and pupil currently selected in settings, then posts a sticky FinishEvent. newWorker sets no
 * network requirement, so the work may start without a connection. A sync that throws then ends as
 * Result.failure with no event.
 */
package com.renvirix.data.workers;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.renvirix.app.SchoolFoxApplication;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.settings.SettingsFacade_;

public class SyncMessagesWorker extends Worker {

    public static final String TAG = "SyncMessagesWorker";
    private static final String BUNDLE_CLASS_ID = "BUNDLE_CLASS_ID";
    private static final String BUNDLE_PUPIL_ID = "BUNDLE_PUPIL_ID";
    private final RemoteFacade remoteFacade;
    private final SettingsFacade settingsFacade;

    public SyncMessagesWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        remoteFacade = RemoteFacade_.getInstance_(context);
        settingsFacade = SettingsFacade_.getInstance_(context);
    }

    @NonNull
    @Override
    public Result doWork() {

        String classId = getInputData().getString(BUNDLE_CLASS_ID);
        String pupilId = getInputData().getString(BUNDLE_PUPIL_ID);

        try {
            // Both ids given syncs only that pupil's messages. A class alone syncs the class's
            // messages. With no class, both syncs run for the current selection, and a pupil id
            // given without a class is ignored.
            if (!TextUtils.isEmpty(classId) && !TextUtils.isEmpty(pupilId)) {
                remoteFacade.syncMessagesByPupilId(classId, pupilId);
            } else if (!TextUtils.isEmpty(classId)) {
                remoteFacade.syncMessages(classId);
            } else {
                // The current class and pupil are read from settings when the work runs, not when
                // it was queued.
                remoteFacade.syncMessages(settingsFacade.getCurrentClassId());
                remoteFacade.syncMessagesByPupilId(settingsFacade.getCurrentClassId(), settingsFacade.getCurrentPupilId());
            }
            // Sticky, so a late subscriber still sees that the sync finished. It is posted only if
            // every call above returned.
            SchoolFoxApplication.getEventBus().postSticky(new FinishEvent());
            return Result.success();
        } catch (Exception e) {
            return Result.failure();
        }
    }

    /**
     * Either id may be null or empty, and doWork uses that combination to choose which sync to
     * run.
     */
    public static OneTimeWorkRequest newWorker(String classId, String childId) {
        Constraints constraints = new Constraints.Builder()
                .build();

        Data inputData = new Data.Builder()
                .putString(BUNDLE_CLASS_ID, classId)
                .putString(BUNDLE_PUPIL_ID, childId)
                .build();

        return new OneTimeWorkRequest.Builder(SyncMessagesWorker.class)
                .setInputData(inputData)
                .setConstraints(constraints)
                .addTag(TAG)
                .build();
    }

    public class FinishEvent {

    }
}
