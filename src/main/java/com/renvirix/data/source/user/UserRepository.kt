/*
 * Contract for account calls on users; RealUserRepository fulfils each method by delegating to a
 * UserDataSource.
 */
package com.renvirix.data.source.user

import com.renvirix.data.entities.Users

interface UserRepository {

    suspend fun generateLoginCode(): String

    suspend fun resetUserPassword(email: String, lang: String)

    suspend fun isEmailAlreadyInUse(email: String): Boolean

    suspend fun updateUser(user: Users)

    suspend fun resendValidationEmailUser(email: String)
}
