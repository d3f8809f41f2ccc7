// Stand-in for the Azure Mobile Apps Android client: one queued operation the server refused
// during a push. Written for this project; not the original.
package com.microsoft.windowsazure.mobileservices.table.sync.operations;

public class TableOperationError {
    private final String tableName;
    private final String itemId;
    private final String errorMessage;

    public TableOperationError(String tableName, String itemId, String errorMessage) {
        this.tableName = tableName;
        this.itemId = itemId;
        this.errorMessage = errorMessage;
    }

    public String getTableName() {
        return tableName;
    }

    public String getItemId() {
        return itemId;
    }

    /** The server's response body (or {'code': N}). */
    public String getErrorMessage() {
        return errorMessage;
    }
}
