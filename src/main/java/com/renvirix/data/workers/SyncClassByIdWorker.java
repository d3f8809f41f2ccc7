/*
 * Background job that pulls one school class by id into the local sync store for a given role,
 * then posts a sticky FinishEvent. newWorker packs the class id and role into input data and
 * requires a network connection. doWork reads them back, makes sure the local database is set up
 * for that role's client, and pulls the SchoolClasses rows whose id matches.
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
import com.renvirix.data.entities.SchoolClasses;
import com.renvirix.data.enums.RoleType;
import com.renvirix.data.facades.MSClient;
import com.renvirix.data.facades.MSClient_;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.PersistenceFacade_;
import com.microsoft.windowsazure.mobileservices.MobileServiceClient;
import com.microsoft.windowsazure.mobileservices.table.query.QueryOperations;

public class SyncClassByIdWorker extends Worker {

    public static final String TAG = "SyncClassByIdWorker";
    private static final String BUNDLE_CLASS_ID = "BUNDLE_CLASS_ID";
    private static final String BUNDLE_ROLE = "BUNDLE_ROLE";
    private final MSClient msClient;
    private final PersistenceFacade persistenceFacade;

    public SyncClassByIdWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        msClient = MSClient_.getInstance_(context);
        persistenceFacade = PersistenceFacade_.getInstance_(context);
    }

    @NonNull
    @Override
    public Result doWork() {

        String classId = getInputData().getString(BUNDLE_CLASS_ID);
        // The role travels as the string from getValue(false) and is turned back by RoleType.get,
        // so the two must agree on the format.
        RoleType role = RoleType.get(getInputData().getString(BUNDLE_ROLE));

        MobileServiceClient serviceClient = msClient.getServiceClient(role);

        // The local store must be ready before getSyncTable is used, which is why this step comes
        // before the pull.
        persistenceFacade.initDatabaseIfNeed(serviceClient, role);

        try {
            serviceClient.getSyncTable("SchoolClasses", SchoolClasses.class)
                    .pull(QueryOperations.field("id").eq(classId)).get();
            // The event is sticky, so a subscriber that registers after the work has ended still
            // receives it. It is posted only when the pull succeeded.
            SchoolFoxApplication.getEventBus().postSticky(new FinishEvent());
            return Result.success();
        } catch (Exception e) {
            // Result.failure ends the work without a retry, and no event is posted.
            return Result.failure();
        }
    }

    public static OneTimeWorkRequest newWorker(String classId, RoleType role) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        Data inputData = new Data.Builder()
                .putString(BUNDLE_CLASS_ID, classId)
                .putString(BUNDLE_ROLE, role.getValue(false))
                .build();

        return new OneTimeWorkRequest.Builder(SyncClassByIdWorker.class)
                .addTag(TAG)
                .setInputData(inputData)
                .setConstraints(constraints)
                .build();
    }

    public class FinishEvent {

    }
}
