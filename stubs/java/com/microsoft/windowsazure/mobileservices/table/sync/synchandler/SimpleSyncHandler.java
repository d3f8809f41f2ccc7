// Stand-in for the Azure Mobile Apps Android client: the default sync handler; push operations are
// sent as they are and errors are reported through the push exception. Written for this project;
// not the original.
package com.microsoft.windowsazure.mobileservices.table.sync.synchandler;

public class SimpleSyncHandler {
}
