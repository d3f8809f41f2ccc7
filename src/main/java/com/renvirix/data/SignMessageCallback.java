package com.renvirix.data;

/**
 * Result of RemoteFacade.signMessage and updateAttendance. onSigned gets true when the attendance
 * was changed and false for a plain signature.
 */
public interface SignMessageCallback {

    void onSigned(boolean isAttendanceChanged);

    void onError(Throwable throwable);
}
