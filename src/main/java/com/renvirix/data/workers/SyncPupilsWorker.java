/*
 * Pulls the pupils of one class, or all pupils when no class is given, for a role, and then the
 * parent-child links. It returns the parents' user ids as output data. newWorker requires a
 * network connection and stores the class id and role. doWork sets up the database for that role,
 * reads every link back from the local table after pulling, and posts a sticky FinishEvent before
 * returning.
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
import com.renvirix.data.entities.ParentsToChildren;
import com.renvirix.data.entities.Pupils;
import com.renvirix.data.enums.RoleType;
import com.renvirix.data.facades.MSClient;
import com.renvirix.data.facades.MSClient_;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.PersistenceFacade_;
import com.microsoft.windowsazure.mobileservices.MobileServiceClient;
import com.microsoft.windowsazure.mobileservices.table.query.ExecutableQuery;
import com.microsoft.windowsazure.mobileservices.table.sync.MobileServiceSyncTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Pulls pupils first and then the whole ParentsToChildren table. An error in either step fails the
 * work, but pupils already pulled stay stored. Its output holds the parents' user ids, which a
 * SyncParentsWorker chained after it syncs.
 */
public class SyncPupilsWorker extends Worker {

    public static final String TAG = "SyncPupilsWorker";
    private static final String BUNDLE_CLASS_ID = "BUNDLE_CLASS_ID";
    private static final String BUNDLE_ROLE = "BUNDLE_ROLE";
    private final MSClient msClient;
    private final PersistenceFacade persistenceFacade;

    public SyncPupilsWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        msClient = MSClient_.getInstance_(context);
        persistenceFacade = PersistenceFacade_.getInstance_(context);
    }

    @NonNull
    @Override
    public Result doWork() {

        String classId = getInputData().getString(BUNDLE_CLASS_ID);
        RoleType role = RoleType.get(getInputData().getString(BUNDLE_ROLE));

        MobileServiceClient serviceClient = msClient.getServiceClient(role);

        persistenceFacade.initDatabaseIfNeed(serviceClient, role);

        try {

            MobileServiceSyncTable<Pupils> table = serviceClient.getSyncTable("Pupils", Pupils.class);

            // Without a class id all pupils are pulled
            ExecutableQuery<Pupils> query = (!TextUtils.isEmpty(classId)) ? serviceClient.getTable(Pupils.class).where().field("classId").eq(classId) : null;

            // The second argument is the pull's query id, one per role name. The sync table uses
            // it to track incremental pulls separately for each role.
            table.pull(query, role.name()).get();
            // pull(null) fetches the whole ParentsToChildren table, whatever the class.
            serviceClient.getSyncTable("ParentsToChildren", ParentsToChildren.class)
                    .pull(null).get();
            List<String> parentIds = new ArrayList<>();
            // read(null) returns every locally stored link, including ones from earlier pulls. A
            // parent of two children therefore appears twice, and parents outside this class can
            // appear too.
            for (ParentsToChildren link : serviceClient.getSyncTable("ParentsToChildren", ParentsToChildren.class).read(null).get()) {
                parentIds.add(link.getParentUserId());
            }
            SchoolFoxApplication.getEventBus().postSticky(new FinishEvent());
            // Without parents no ids are handed on, so no users are synced.
            return Result.success(new Data.Builder().putStringArray(SyncParentsWorker.BUNDLE_USER_IDS,
                    parentIds.isEmpty() ? null : parentIds.toArray(new String[0])).build());
        } catch (Exception e) {

            // Neither the event nor any output is produced on failure, so a chained
            // SyncParentsWorker does not receive ids from this run.
            return Result.failure();
        }
    }

    /**
     * An empty or null classId makes doWork pull every pupil.
     */
    public static OneTimeWorkRequest newWorker(String classId, RoleType role) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        Data inputData = new Data.Builder()
                .putString(BUNDLE_CLASS_ID, classId)
                .putString(BUNDLE_ROLE, role.getValue(false))
                .build();

        return new OneTimeWorkRequest.Builder(SyncPupilsWorker.class)
                .setConstraints(constraints)
                .setInputData(inputData)
                .addTag(TAG)
                .build();
    }

    public class FinishEvent {

    }
}
