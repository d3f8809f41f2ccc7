// Stand-in for the Azure Mobile Apps Android client: the offline store, one SQLite database with a
// table per defineTable call plus the push queue (__operations) and the incremental pull state
// (__incrementalPullData). Written for this project; not the original.
package com.microsoft.windowsazure.mobileservices.table.sync.localstore;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.microsoft.windowsazure.mobileservices.MobileServiceClient;
import com.microsoft.windowsazure.mobileservices.table.query.Query;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SQLiteLocalStore extends SQLiteOpenHelper {
    /** Table name -> column name -> type, both looked up without regard to case (as SQLite does). */
    private final Map<String, Map<String, ColumnDataType>> tables = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public SQLiteLocalStore(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void defineTable(String name, Map<String, ColumnDataType> columns) throws MobileServiceLocalStoreException {
        Map<String, ColumnDataType> definition = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        definition.putAll(columns);
        tables.put(name, definition);
    }

    /** Deletes the rows of query.tableName(...) that match the query; nothing is queued. */
    public void delete(Query query) throws MobileServiceLocalStoreException {
        try {
            List<String> args = new ArrayList<>();
            String where = query.toWhere(args);
            getWritableDatabase().execSQL("DELETE FROM " + Query.quote(query.getTableName())
                    + (where.isEmpty() ? "" : " WHERE " + where), args.toArray());
        } catch (RuntimeException e) {
            throw new MobileServiceLocalStoreException(e);
        }
    }

    // ---- used by the sync context and sync table of this stand-in ----

    /** Creates the defined tables and the system tables where they do not exist yet. */
    public void initialize() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS __operations (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " tableName TEXT, itemId TEXT, kind TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS __incrementalPullData (id TEXT PRIMARY KEY, maxUpdatedDate TEXT)");
        for (Map.Entry<String, Map<String, ColumnDataType>> table : tables.entrySet()) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(Query.quote(table.getKey())).append(" (\"id\" TEXT PRIMARY KEY");
            for (Map.Entry<String, ColumnDataType> column : table.getValue().entrySet()) {
                if (!column.getKey().equalsIgnoreCase("id")) {
                    sql.append(", ").append(Query.quote(column.getKey())).append(' ').append(sqlType(column.getValue()));
                }
            }
            db.execSQL(sql.append(')').toString());
        }
    }

    private static String sqlType(ColumnDataType type) {
        switch (type) {
            case Boolean:
            case Integer:
                return "INTEGER";
            case Real:
                return "REAL";
            default:
                return "TEXT";
        }
    }

    /** Rows of the table matching the query (all rows for null), as JSON objects. */
    public List<JsonObject> read(String table, Query query) {
        Map<String, ColumnDataType> columns = tables.get(table);
        List<String> args = new ArrayList<>();
        String sql = (query == null ? new Query() : query).toSql(table, args);
        List<JsonObject> rows = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args.toArray(new String[0]))) {
            while (cursor.moveToNext()) {
                JsonObject row = new JsonObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    String name = cursor.getColumnName(i);
                    ColumnDataType type = columns.get(name);
                    if (cursor.isNull(i)) {
                        row.add(name, JsonNull.INSTANCE);
                    } else if (type == ColumnDataType.Boolean) {
                        row.add(name, new JsonPrimitive(cursor.getLong(i) != 0));
                    } else if (type == ColumnDataType.Integer) {
                        row.add(name, new JsonPrimitive(cursor.getLong(i)));
                    } else if (type == ColumnDataType.Real) {
                        row.add(name, new JsonPrimitive(cursor.getDouble(i)));
                    } else if (type == ColumnDataType.Other) {
                        row.add(name, JsonParser.parseString(cursor.getString(i)));
                    } else {
                        row.add(name, new JsonPrimitive(cursor.getString(i)));
                    }
                }
                rows.add(row);
            }
        }
        return rows;
    }

    /** The row with this id, or null. */
    public JsonObject lookup(String table, String id) {
        List<JsonObject> rows = read(table, new Query().field("id").eq(id));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Inserts or replaces the row; keys that are no column of the table are ignored. */
    public void upsert(String table, JsonObject item) {
        Map<String, ColumnDataType> columns = tables.get(table);
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        List<Object> values = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : item.entrySet()) {
            ColumnDataType type = columns.get(entry.getKey());
            if (type == null) {
                continue;
            }
            JsonElement v = entry.getValue();
            names.append(names.length() > 0 ? ", " : "").append(Query.quote(entry.getKey()));
            marks.append(marks.length() > 0 ? ", ?" : "?");
            if (v.isJsonNull()) {
                values.add(null);
            } else if (type == ColumnDataType.Boolean) {
                values.add(v.getAsBoolean() ? 1L : 0L);
            } else if (type == ColumnDataType.Integer) {
                values.add(v.getAsLong());
            } else if (type == ColumnDataType.Real) {
                values.add(v.getAsDouble());
            } else if (type == ColumnDataType.Date) {
                values.add(MobileServiceClient.formatDate(MobileServiceClient.parseDate(v.getAsString())));
            } else if (type == ColumnDataType.Other || !v.isJsonPrimitive()) {
                values.add(v.toString());
            } else {
                values.add(v.getAsString());
            }
        }
        getWritableDatabase().execSQL("INSERT OR REPLACE INTO " + Query.quote(table)
                + " (" + names + ") VALUES (" + marks + ")", values.toArray());
    }

    public void deleteRow(String table, String id) {
        getWritableDatabase().execSQL("DELETE FROM " + Query.quote(table) + " WHERE \"id\" = ?", new Object[]{id});
    }
}
