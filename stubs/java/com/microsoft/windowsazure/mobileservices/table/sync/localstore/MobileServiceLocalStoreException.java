// Stand-in for the Azure Mobile Apps Android client: a failure of the local store.
// Written for this project; not the original.
package com.microsoft.windowsazure.mobileservices.table.sync.localstore;

public class MobileServiceLocalStoreException extends Exception {
    public MobileServiceLocalStoreException(Throwable cause) {
        super(cause);
    }
}
