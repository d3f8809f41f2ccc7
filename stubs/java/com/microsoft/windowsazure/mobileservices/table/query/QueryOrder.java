// Stand-in for the Azure Mobile Apps Android client: sort direction of orderBy.
// Written for this project; not the original.
package com.microsoft.windowsazure.mobileservices.table.query;

public enum QueryOrder {
    Ascending,
    Descending
}
