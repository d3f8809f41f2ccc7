/*
 * Sends the login calls to the remote source and stores the returned session through the local
 * one. Each save runs only after its remote call returns, so a remote exception skips it; token
 * checks store nothing.
 */
package com.renvirix.data.source.auth

import com.renvirix.data.remote.beans.LoginResponse

/**
 * Remote comes first here, as AuthRepositoryDefinition passes it.
 */
class RealAuthRepository(
    private val remote: AuthDataSource,
    private val local: AuthDataSource,
) : AuthRepository {

    override suspend fun login(email: String, password: String): LoginResponse =
        remote.login(email, password).also { local.saveSession(it) }

    override suspend fun loginWithSso(secretKey: String): LoginResponse =
        remote.loginWithSso(secretKey).also { local.saveSession(it) }

    override suspend fun checkToken(): LoginResponse = remote.checkToken()

    /**
     * Logout touches only the local source; no remote call is made.
     */
    override suspend fun logout() {
        local.logout()
    }
}
