package com.renvirix.ui.listeners;

/**
 * A single handler is asked about any throwable type and answers per call.
 */
public interface ErrorHandler {
    /**
     * @param throwable ошибка.
     * @return true, если обработали ошибку, false если нет.
     */
    boolean onHandleError(Throwable throwable);
}
