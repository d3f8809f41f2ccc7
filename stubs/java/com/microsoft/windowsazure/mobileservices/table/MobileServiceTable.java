// Stand-in for the Azure Mobile Apps Android client: direct (online) calls on one server table,
// POST/PATCH/DELETE on tables/<name>, and the query builder for it. Written for this project; not
// the original.
package com.microsoft.windowsazure.mobileservices.table;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.microsoft.windowsazure.mobileservices.MobileServiceClient;
import com.microsoft.windowsazure.mobileservices.table.query.ExecutableQuery;
import com.microsoft.windowsazure.mobileservices.table.query.Query;

public class MobileServiceTable<E> {
    private final String name;
    private final Class<E> clazz;
    private final MobileServiceClient client;

    public MobileServiceTable(String name, Class<E> clazz, MobileServiceClient client) {
        this.name = name;
        this.clazz = clazz;
        this.client = client;
    }

    public ExecutableQuery<E> where() {
        return new ExecutableQuery<E>().tableName(name);
    }

    /** A query holding the given one in parentheses. */
    public ExecutableQuery<E> where(Query query) {
        return new ExecutableQuery<E>(query).tableName(name);
    }

    /** POST; a null id is left out so the server makes one. Returns the server's row. */
    public ListenableFuture<E> insert(E item) {
        return MobileServiceClient.submit(() -> {
            JsonObject body = MobileServiceClient.removeSystemProperties(client.getGson().toJsonTree(item).getAsJsonObject());
            if (body.has("id") && body.get("id").isJsonNull()) {
                body.remove("id");
            }
            return parse(client.request("POST", "tables/" + name, null, body, null));
        });
    }

    /** PATCH tables/name/id with If-Match from version. Returns the server's row. */
    public ListenableFuture<E> update(E item) {
        return MobileServiceClient.submit(() -> {
            JsonObject body = client.getGson().toJsonTree(item).getAsJsonObject();
            JsonElement version = body.get("version");
            String id = body.get("id").getAsString();
            return parse(client.request("PATCH", "tables/" + name + "/" + id, null,
                    MobileServiceClient.removeSystemProperties(body),
                    version == null || version.isJsonNull() ? null : version.getAsString()));
        });
    }

    public ListenableFuture<Void> delete(String id) {
        return MobileServiceClient.submit(() -> {
            client.request("DELETE", "tables/" + name + "/" + id, null, null, null);
            return null;
        });
    }

    private E parse(String content) {
        return content.isEmpty() ? null : client.getGson().fromJson(content, clazz);
    }
}
