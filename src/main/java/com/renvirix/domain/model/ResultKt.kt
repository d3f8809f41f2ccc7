@file:JvmName("ResultKt")

package com.renvirix.domain.model

import com.renvirix.data.facades.RemoteFacadeException
import com.microsoft.windowsazure.mobileservices.MobileServiceException
import com.microsoft.windowsazure.mobileservices.table.sync.push.MobileServicePushFailedException

/**
 * Maps a thrown error to a failure. Backend errors (a MobileServiceException or a
 * MobileServicePushFailedException, thrown as is or as the cause of an ExecutionException, and
 * RemoteFacadeException) become MobileServiceError with the HTTP status (0 when no response came);
 * anything else becomes Error. The original throwable is kept as error, so for a network failure
 * error.cause.cause is the IOException.
 */
fun toResult(throwable: Throwable): Result<Nothing> {
    val serviceError = throwable as? MobileServiceException ?: throwable.cause as? MobileServiceException
    val pushError = throwable as? MobileServicePushFailedException
        ?: throwable.cause as? MobileServicePushFailedException
    return when {
        throwable is RemoteFacadeException ->
            Result.Failure.MobileServiceError(throwable.code, throwable.message.orEmpty(), throwable)
        serviceError != null ->
            Result.Failure.MobileServiceError(
                serviceError.response?.status ?: 0,
                serviceError.message.orEmpty(),
                throwable
            )
        pushError != null -> {
            val status = (pushError.cause as? MobileServiceException)?.response?.status ?: 0
            Result.Failure.MobileServiceError(status, pushError.message.orEmpty(), throwable)
        }
        else -> Result.Failure.Error(throwable)
    }
}

/**
 * The value of Success.Value; null for Success.Empty and for failures.
 */
fun <T> Result<T>.getValueOrNull(): T? = if (this is Result.Success.Value) value else null

@JvmName("getValueOrNullOf")
fun <T> getValueOrNull(result: Result<T>): T? = result.getValueOrNull()

val <T> Result<T>.valueOrNull: T?
    @JvmName("valueOrNull")
    get() = getValueOrNull()
