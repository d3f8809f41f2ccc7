/*
 * Declares the user calls; each default throws UnsupportedOperationException, so a source answers
 * only the calls it overrides, and calling any other fails at run time.
 */
package com.renvirix.data.source.user

import com.renvirix.data.entities.Users

interface UserDataSource {

    suspend fun generateLoginCode(): String = throw UnsupportedOperationException()

    suspend fun resetUserPassword(email: String, lang: String): Unit = throw UnsupportedOperationException()

    suspend fun isEmailAlreadyInUse(email: String): Boolean = throw UnsupportedOperationException()

    suspend fun updateUser(user: Users): Unit = throw UnsupportedOperationException()

    suspend fun resendValidationEmailUser(email: String): Unit = throw UnsupportedOperationException()
}
