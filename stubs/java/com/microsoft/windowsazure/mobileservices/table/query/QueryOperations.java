// Stand-in for the Azure Mobile Apps Android client: starts a query from a field.
// Written for this project; not the original.
package com.microsoft.windowsazure.mobileservices.table.query;

public class QueryOperations {
    public static Query field(String name) {
        return new Query().field(name);
    }
}
