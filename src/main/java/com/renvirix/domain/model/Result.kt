package com.renvirix.domain.model

/**
 * Outcome of a use case. Success.Value carries the value; Success.Empty marks a success without one
 * (reading its value throws). A failure keeps the throwable it came from in error.
 */
sealed class Result<out T> {

    sealed class Success<out T> : Result<T>() {
        abstract val value: T

        data class Value<out T>(override val value: T) : Success<T>()

        object Empty : Success<Nothing>() {
            override val value: Nothing
                get() = throw NoSuchElementException("Result.Success.Empty has no value")
        }
    }

    sealed class Failure<out T> : Result<T>() {
        abstract val error: Throwable?

        /**
         * The backend answered with errorCode (the HTTP status; 0 when no answer came, e.g. the
         * network failed) and errorMsg (the response body or exception message).
         */
        data class MobileServiceError(
            val errorCode: Int,
            val errorMsg: String,
            override val error: Throwable? = null
        ) : Failure<Nothing>()

        data class Error(override val error: Throwable?) : Failure<Nothing>()
    }
}
