// Stand-in for the Azure Mobile Apps Android client: one table of the offline store. Reads and
// writes go to the local SQLite table (writes are queued for push); pull brings server rows in.
// Written for this project; not the original.
package com.microsoft.windowsazure.mobileservices.table.sync;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.microsoft.windowsazure.mobileservices.MobileServiceClient;
import com.microsoft.windowsazure.mobileservices.MobileServiceList;
import com.microsoft.windowsazure.mobileservices.table.query.Query;

import java.util.UUID;

public class MobileServiceSyncTable<E> {
    private final String name;
    private final Class<E> clazz;
    private final MobileServiceClient client;

    public MobileServiceSyncTable(String name, Class<E> clazz, MobileServiceClient client) {
        this.name = name;
        this.clazz = clazz;
        this.client = client;
    }

    /** Local rows matching the query (filter, order, top, select); null reads all rows. */
    public ListenableFuture<MobileServiceList<E>> read(Query query) {
        return MobileServiceClient.submit(() -> {
            Gson gson = client.getGson();
            MobileServiceList<E> list = new MobileServiceList<>();
            for (JsonObject row : client.getSyncContext().getStore().read(name, query)) {
                list.add(gson.fromJson(row, clazz));
            }
            return list;
        });
    }

    /** The local row with this id, or null. */
    public ListenableFuture<E> lookUp(String id) {
        return MobileServiceClient.submit(() -> {
            JsonObject row = client.getSyncContext().getStore().lookup(name, id);
            return row == null ? null : client.getGson().fromJson(row, clazz);
        });
    }

    /** Stores the item (with a new UUID id when it has none) and queues a POST. */
    public ListenableFuture<E> insert(E item) {
        return MobileServiceClient.submit(() -> {
            Gson gson = client.getGson();
            JsonObject json = gson.toJsonTree(item).getAsJsonObject();
            if (!json.has("id") || json.get("id").isJsonNull()) {
                json.addProperty("id", UUID.randomUUID().toString());
            }
            client.getSyncContext().write(name, json, "insert");
            return gson.fromJson(json, clazz);
        });
    }

    /** Stores the item and queues a PATCH. */
    public ListenableFuture<Void> update(E item) {
        return MobileServiceClient.submit(() -> {
            client.getSyncContext().write(name, client.getGson().toJsonTree(item).getAsJsonObject(), "update");
            return null;
        });
    }

    /** Removes the local row and queues a DELETE. */
    public ListenableFuture<Void> delete(String id) {
        return MobileServiceClient.submit(() -> {
            client.getSyncContext().delete(name, id);
            return null;
        });
    }

    public ListenableFuture<Void> pull(Query query) {
        return pull(query, null);
    }

    /** See MobileServiceSyncContext.pull. */
    public ListenableFuture<Void> pull(Query query, String queryId) {
        return MobileServiceClient.submit(() -> {
            client.getSyncContext().pull(name, query, queryId);
            return null;
        });
    }
}
