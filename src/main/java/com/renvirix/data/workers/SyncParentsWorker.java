/*
 * Syncs the user records for an array of user ids through RemoteFacade and posts a sticky
 * FinishEvent, even when no ids were given. The ids come from newWorker or, when chained, from the
 * output data of the work before it under the same key.
 */
package com.renvirix.data.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.renvirix.app.SchoolFoxApplication;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.facades.RemoteFacade_;

public class SyncParentsWorker extends Worker {

    public static final String TAG = "SyncParentsWorker";
    /**
     * Package-visible so SyncPupilsWorker can write its parent ids under this key. Both classes
     * must use the same key.
     */
    static final String BUNDLE_USER_IDS = "BUNDLE_USER_IDS";
    private final RemoteFacade remoteFacade;

    public SyncParentsWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        remoteFacade = RemoteFacade_.getInstance_(context);
    }

    @NonNull
    @Override
    public Result doWork() {

        String[] userIds = getInputData().getStringArray(BUNDLE_USER_IDS);

        try {
            // A missing array, as when SyncPupilsWorker found no parents, skips the sync but still
            // counts as success.
            if (userIds != null) {
                remoteFacade.syncUsers(userIds);
            }
            SchoolFoxApplication.getEventBus().postSticky(new FinishEvent());
            return Result.success();
        } catch (Exception e) {

            return Result.failure();
        }
    }

    /**
     * Runs only while a network connection is available. Any error in syncUsers fails the work
     * without a retry.
     */
    public static OneTimeWorkRequest newWorker(String[] userIds) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        Data inputData = new Data.Builder()
                .putStringArray(BUNDLE_USER_IDS, userIds)
                .build();

        return new OneTimeWorkRequest.Builder(SyncParentsWorker.class)
                .setConstraints(constraints)
                .setInputData(inputData)
                .addTag(TAG)
                .build();
    }

    public class FinishEvent {

    }
}
