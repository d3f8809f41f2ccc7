package com.renvirix.data.source.user

import com.renvirix.data.entities.Users
import com.renvirix.data.facades.RemoteFacade
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Network calls run on the IO dispatcher; facade exceptions reach the caller unchanged.
 */
class UserRemoteDataSource(
    private val remoteFacade: RemoteFacade,
) : UserDataSource {

    override suspend fun generateLoginCode(): String = withContext(Dispatchers.IO) {
        remoteFacade.generateSupportLoginCode()
    }

    override suspend fun resetUserPassword(email: String, lang: String) = withContext(Dispatchers.IO) {
        remoteFacade.resetUserPassword(email, lang)
    }

    override suspend fun isEmailAlreadyInUse(email: String): Boolean = withContext(Dispatchers.IO) {
        remoteFacade.isEmailAlreadyInUse(email)
    }

    override suspend fun updateUser(user: Users) = withContext(Dispatchers.IO) {
        remoteFacade.updateUsers(user)
    }

    /**
     * The backend route takes the address in the place the facade names "id".
     */
    override suspend fun resendValidationEmailUser(email: String) = withContext(Dispatchers.IO) {
        remoteFacade.resendValidationEmailUser(email)
    }
}
