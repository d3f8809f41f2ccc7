// Stand-in for the Azure Mobile Apps Android client: the operation errors of a failed push.
// Written for this project; not the original.
package com.microsoft.windowsazure.mobileservices.table.sync.push;

import com.microsoft.windowsazure.mobileservices.table.sync.operations.TableOperationError;

import java.util.List;

public class MobileServicePushCompletionResult {
    private final List<TableOperationError> operationErrors;

    public MobileServicePushCompletionResult(List<TableOperationError> operationErrors) {
        this.operationErrors = operationErrors;
    }

    public List<TableOperationError> getOperationErrors() {
        return operationErrors;
    }
}
