package com.renvirix.data.source.auth

import com.renvirix.data.remote.beans.LoginResponse

interface AuthRepository {

    /**
     * Logs in with e-mail and password and stores the session (user, role, actor ids, tokens).
     */
    suspend fun login(email: String, password: String): LoginResponse

    /**
     * Completes the SSO login started with secretKey and stores the session as login does.
     */
    suspend fun loginWithSso(secretKey: String): LoginResponse

    /**
     * Checks the stored token with the backend; nothing is stored.
     */
    suspend fun checkToken(): LoginResponse

    suspend fun logout()
}
