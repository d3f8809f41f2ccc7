/*
 * Pulls one user record from the remote mobile service into the local sync table as a WorkManager
 * background job. The static newWorker builds a one-time request that carries the user id in its
 * input data and only runs while a network is connected. doWork reads that id back, makes sure the
 * local database exists, and then waits on a pull filtered to that id. Any exception from the pull
 * gives a failed result, and anything else gives success.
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

import com.renvirix.data.entities.Users;
import com.renvirix.data.facades.MSClient;
import com.renvirix.data.facades.MSClient_;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.PersistenceFacade_;
import com.microsoft.windowsazure.mobileservices.table.sync.MobileServiceSyncTable;

public class SyncUserByIdWorker extends Worker {

    public static final String TAG = "SyncUserByIdWorker";
    /**
     * Shared key: newWorker writes the user id under it and doWork reads it back, so both must use
     * the same string.
     */
    private static final String BUNDLE_USER_ID = "BUNDLE_USER_ID";

    private final MSClient msClient;
    private final PersistenceFacade persistenceFacade;

    public SyncUserByIdWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);

        // Both facades are fetched through their generated getInstance_ accessors with the
        // worker's context, before doWork ever runs.
        msClient = MSClient_.getInstance_(context);
        persistenceFacade = PersistenceFacade_.getInstance_(context);
    }

    @NonNull
    @Override
    public Result doWork() {
        final Data data = getInputData();
        // getString returns null when the key is absent, so a request not built through newWorker
        // reaches the query with a null id.
        final String userId = data.getString(BUNDLE_USER_ID);
        // The database has to be ready before the sync table is fetched and pulled into, so this
        // call comes first.
        persistenceFacade.initDatabaseIfNeed();
        MobileServiceSyncTable<Users> table = msClient.getServiceClient().getSyncTable(Users.class);
        try {
            // The query keeps only rows whose "id" field equals userId. pull returns a future, and
            // get() blocks this worker thread until it finishes, so the result below reflects the
            // pull's real outcome.
            table
                    .pull(msClient.getServiceClient().getTable(Users.class).where().field("id").eq(userId))
                    .get();
        } catch (Exception e) {
            // Result.failure, not retry, so WorkManager ends this request rather than scheduling
            // it again.
            return Result.failure();
        }
        return Result.success();
    }

    public static OneTimeWorkRequest newWorker(final String userId) {
        // With the CONNECTED constraint, WorkManager holds the job until some network is
        // available.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        Data data = new Data.Builder()
                .putString(SyncUserByIdWorker.BUNDLE_USER_ID, userId)
                .build();

        return new OneTimeWorkRequest.Builder(SyncUserByIdWorker.class)
                .setConstraints(constraints)
                .setInputData(data)
                .addTag(SyncUserByIdWorker.TAG)
                .build();
    }
}
