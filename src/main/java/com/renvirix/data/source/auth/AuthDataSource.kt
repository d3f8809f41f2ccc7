/*
 * Declares suspend authentication calls: password or single sign-on login, token check, saving a
 * session and logout. Each one defaults to throwing UnsupportedOperationException, so an
 * implementation overrides only the calls it supports.
 */
package com.renvirix.data.source.auth

import com.renvirix.data.remote.beans.LoginResponse

interface AuthDataSource {

    suspend fun login(email: String, password: String): LoginResponse = throw UnsupportedOperationException()

    suspend fun loginWithSso(secretKey: String): LoginResponse = throw UnsupportedOperationException()

    suspend fun checkToken(): LoginResponse = throw UnsupportedOperationException()

    suspend fun saveSession(response: LoginResponse): Unit = throw UnsupportedOperationException()

    suspend fun logout(): Unit = throw UnsupportedOperationException()
}
