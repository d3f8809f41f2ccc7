// Stand-in for the Azure Mobile Apps Android client: column types of the local store
// (Boolean as INTEGER 0/1, Date as ISO text, Other as JSON text). Written for this project; not the original.
package com.microsoft.windowsazure.mobileservices.table.sync.localstore;

public enum ColumnDataType {
    Boolean,
    Real,
    Integer,
    String,
    Date,
    Other
}
