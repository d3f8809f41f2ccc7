/*
 * Carries a numeric code alongside the message and optional cause.
 */
package com.renvirix.data.facades

class RemoteFacadeException(
    val code: Int,
    message: String,
    cause: Throwable? = null
) : Throwable(message, cause)
