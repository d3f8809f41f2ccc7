/*
 * Remote AuthDataSource that runs each RemoteFacade login call on the IO dispatcher, so callers
 * may suspend from the main thread. It overrides only login, loginWithSso and checkToken;
 * saveSession and logout keep the interface defaults, which throw UnsupportedOperationException.
 */
package com.renvirix.data.source.auth.remote

import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.remote.beans.LoginResponse
import com.renvirix.data.source.auth.AuthDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The backend's login calls; a rejected login or token comes back as the facade's exception.
 */
class AuthRemoteDataSource(
    private val remoteFacade: RemoteFacade,
) : AuthDataSource {

    override suspend fun login(email: String, password: String): LoginResponse =
        withContext(Dispatchers.IO) { remoteFacade.login(email, password) }

    override suspend fun loginWithSso(secretKey: String): LoginResponse =
        withContext(Dispatchers.IO) { remoteFacade.loginWithSso(secretKey) }

    override suspend fun checkToken(): LoginResponse =
        withContext(Dispatchers.IO) { remoteFacade.checkToken() }
}
