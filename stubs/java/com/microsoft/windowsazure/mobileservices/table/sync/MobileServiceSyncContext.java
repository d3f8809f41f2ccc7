// Stand-in for the Azure Mobile Apps Android client: offline sync of one client. Local writes are
// queued in the store; push() sends the queue in order (insert = POST, update = PATCH with If-Match,
// delete = DELETE on tables/<lower-case name>); pull() pages rows from the server into the store,
// incrementally by updatedAt when a query id is given. Written for this project; not the original.
package com.microsoft.windowsazure.mobileservices.table.sync;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.microsoft.windowsazure.mobileservices.MobileServiceClient;
import com.microsoft.windowsazure.mobileservices.MobileServiceException;
import com.microsoft.windowsazure.mobileservices.table.query.Query;
import com.microsoft.windowsazure.mobileservices.table.sync.localstore.SQLiteLocalStore;
import com.microsoft.windowsazure.mobileservices.table.sync.operations.TableOperationError;
import com.microsoft.windowsazure.mobileservices.table.sync.push.MobileServicePushCompletionResult;
import com.microsoft.windowsazure.mobileservices.table.sync.push.MobileServicePushFailedException;
import com.microsoft.windowsazure.mobileservices.table.sync.synchandler.SimpleSyncHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MobileServiceSyncContext {
    private static final int PAGE_SIZE = 50;

    private final MobileServiceClient client;
    private volatile SQLiteLocalStore store;

    public MobileServiceSyncContext(MobileServiceClient client) {
        this.client = client;
    }

    /**
     * The handler argument is ignored in this stub, and pushNow sends operations straight to the
     * server, whereas the real client keeps the handler and passes each pushed operation and the
     * push result through it.
     */
    public ListenableFuture<Void> initialize(SQLiteLocalStore localStore, SimpleSyncHandler handler) {
        return MobileServiceClient.submit(() -> {
            localStore.initialize();
            store = localStore;
            return null;
        });
    }

    public boolean isInitialized() {
        return store != null;
    }

    public SQLiteLocalStore getStore() {
        return store;
    }

    public ListenableFuture<Void> push() {
        return MobileServiceClient.submit(() -> {
            pushNow();
            return null;
        });
    }

    /** Drops the failed operation from the queue and the item from the local table. */
    public synchronized void cancelAndDiscardItem(TableOperationError error) {
        store.getWritableDatabase().delete("__operations", "tableName = ? AND itemId = ?",
                new String[]{lower(error.getTableName()), error.getItemId()});
        store.deleteRow(error.getTableName(), error.getItemId());
    }

    // ---- used by MobileServiceSyncTable ----

    /** Stores the item locally and queues an "insert" or "update" for it. */
    public synchronized void write(String table, JsonObject item, String kind) {
        store.upsert(table, item);
        queue(table, item.get("id").getAsString(), kind);
    }

    public synchronized void delete(String table, String id) {
        store.deleteRow(table, id);
        queue(table, id, "delete");
    }

    /** One queued operation per item: insert+update stays insert, insert+delete drops both. */
    private void queue(String table, String itemId, String kind) {
        SQLiteDatabase db = store.getWritableDatabase();
        String[] key = {lower(table), itemId};
        String old = null;
        try (Cursor c = db.rawQuery("SELECT kind FROM __operations WHERE tableName = ? AND itemId = ?", key)) {
            if (c.moveToFirst()) {
                old = c.getString(0);
            }
        }
        ContentValues values = new ContentValues();
        if (old == null) {
            values.put("tableName", key[0]);
            values.put("itemId", itemId);
            values.put("kind", kind);
            db.insert("__operations", null, values);
        } else if (kind.equals("delete") && old.equals("insert")) {
            db.delete("__operations", "tableName = ? AND itemId = ?", key);
        } else if (kind.equals("delete") || old.equals("delete")) {
            values.put("kind", kind.equals("delete") ? "delete" : "update");
            db.update("__operations", values, "tableName = ? AND itemId = ?", key);
        }
    }

    /**
     * Sends the queue in order. A refused operation stays queued and is reported in the
     * MobileServicePushFailedException thrown at the end; a network failure or a 401 stops at once.
     */
    private synchronized void pushNow() throws MobileServicePushFailedException {
        List<String[]> operations = new ArrayList<>();
        try (Cursor c = store.getReadableDatabase().rawQuery(
                "SELECT id, tableName, itemId, kind FROM __operations ORDER BY id", null)) {
            while (c.moveToNext()) {
                operations.add(new String[]{c.getString(0), c.getString(1), c.getString(2), c.getString(3)});
            }
        }
        List<TableOperationError> errors = new ArrayList<>();
        for (String[] op : operations) {
            String path = "tables/" + op[1];
            try {
                if (op[3].equals("delete")) {
                    try {
                        client.request("DELETE", path + "/" + op[2], null, null, null);
                    } catch (MobileServiceException e) {
                        if (e.getResponse() == null || e.getResponse().getStatus() != 404) {
                            throw e;
                        }
                    }
                } else {
                    JsonObject item = store.lookup(op[1], op[2]);
                    if (item != null) {
                        JsonElement version = item.get("version");
                        MobileServiceClient.removeSystemProperties(item);
                        String content = op[3].equals("insert")
                                ? client.request("POST", path, null, item, null)
                                : client.request("PATCH", path + "/" + op[2], null, item,
                                version == null || version.isJsonNull() ? null : version.getAsString());
                        if (!content.isEmpty() && JsonParser.parseString(content).isJsonObject()) {
                            store.upsert(op[1], JsonParser.parseString(content).getAsJsonObject());
                        }
                    }
                }
                store.getWritableDatabase().delete("__operations", "id = ?", new String[]{op[0]});
            } catch (MobileServiceException e) {
                if (e.getResponse() == null) {
                    throw new MobileServicePushFailedException(new MobileServicePushCompletionResult(errors), e.getCause());
                }
                if (e.getResponse().getStatus() == 401) {
                    throw new MobileServicePushFailedException(new MobileServicePushCompletionResult(errors), e);
                }
                errors.add(new TableOperationError(op[1], op[2], e.getMessage()));
            }
        }
        if (!errors.isEmpty()) {
            throw new MobileServicePushFailedException(new MobileServicePushCompletionResult(errors), null);
        }
    }

    /**
     * Pushes first when the table has queued operations, then GETs tables/<lower-case name> page by
     * page ($top=50, $skip) until an empty page, upserting rows and deleting those marked deleted.
     * With a query id the order is updatedAt asc and the last updatedAt seen is kept under
     * "<table>_<queryId>"; later requests add (updatedAt ge datetimeoffset'<last>') to the filter.
     */
    public synchronized void pull(String table, Query query, String queryId) throws Exception {
        String name = lower(table);
        SQLiteDatabase db = store.getWritableDatabase();
        try (Cursor c = db.rawQuery("SELECT 1 FROM __operations WHERE tableName = ?", new String[]{name})) {
            if (c.moveToFirst()) {
                pushNow();
            }
        }
        Query q = query == null ? new Query() : query;
        String filter = q.toFilter();
        String key = name + "_" + queryId;
        String maxUpdatedAt = null;
        if (queryId != null) {
            try (Cursor c = db.rawQuery("SELECT maxUpdatedDate FROM __incrementalPullData WHERE id = ?", new String[]{key})) {
                if (c.moveToFirst()) {
                    maxUpdatedAt = c.getString(0);
                }
            }
        }
        int skip = 0;
        while (true) {
            String f = maxUpdatedAt == null ? filter : (filter.isEmpty() ? "" : "(" + filter + ") and ")
                    + "(updatedAt ge datetimeoffset'" + maxUpdatedAt + "')";
            List<Pair<String, String>> params = new ArrayList<>();
            if (!f.isEmpty()) {
                params.add(new Pair<>("$filter", f));
            }
            String order = q.toOrderBy();
            params.add(new Pair<>("$orderby", queryId != null ? "updatedAt asc" : order.isEmpty() ? "id asc" : order));
            params.add(new Pair<>("$top", String.valueOf(PAGE_SIZE)));
            params.add(new Pair<>("$skip", String.valueOf(skip)));
            params.add(new Pair<>("__includeDeleted", "true"));
            params.addAll(q.getParameters());
            JsonArray rows = JsonParser.parseString(client.request("GET", "tables/" + name, params, null, null)).getAsJsonArray();
            if (rows.size() == 0) {
                return;
            }
            db.beginTransaction();
            try {
                for (JsonElement element : rows) {
                    JsonObject row = element.getAsJsonObject();
                    JsonElement deleted = row.get("deleted");
                    if (deleted != null && deleted.isJsonPrimitive() && deleted.getAsBoolean()) {
                        store.deleteRow(table, row.get("id").getAsString());
                    } else {
                        store.upsert(table, row);
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            JsonElement last = rows.get(rows.size() - 1).getAsJsonObject().get("updatedAt");
            String lastUpdatedAt = queryId == null || last == null || last.isJsonNull() ? null
                    : MobileServiceClient.formatDate(MobileServiceClient.parseDate(last.getAsString()));
            if (lastUpdatedAt == null || lastUpdatedAt.equals(maxUpdatedAt)) {
                skip += rows.size();
            } else {
                maxUpdatedAt = lastUpdatedAt;
                skip = 0;
                ContentValues values = new ContentValues();
                values.put("id", key);
                values.put("maxUpdatedDate", maxUpdatedAt);
                db.insertWithOnConflict("__incrementalPullData", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
        }
    }

    private static String lower(String table) {
        return table.toLowerCase(Locale.US);
    }
}
