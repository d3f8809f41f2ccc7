/*
 * Implements UserRepository by handing each call, arguments unchanged, to the injected
 * UserDataSource; its result and any exception, such as UnsupportedOperationException from a
 * default body the source does not override, reach the caller.
 */
package com.renvirix.data.source.user

import com.renvirix.data.entities.Users

/**
 * Every call goes to the one remote source; nothing is cached.
 */
class RealUserRepository(
    private val source: UserDataSource,
) : UserRepository {

    override suspend fun generateLoginCode(): String = source.generateLoginCode()

    override suspend fun resetUserPassword(email: String, lang: String) =
        source.resetUserPassword(email, lang)

    override suspend fun isEmailAlreadyInUse(email: String): Boolean =
        source.isEmailAlreadyInUse(email)

    override suspend fun updateUser(user: Users) = source.updateUser(user)

    override suspend fun resendValidationEmailUser(email: String) =
        source.resendValidationEmailUser(email)
}
