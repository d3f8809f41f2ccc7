package com.renvirix.data.source.auth.local

import android.content.Context
import com.renvirix.data.enums.RoleType
import com.renvirix.data.enums.UserType
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.remote.beans.LoginResponse
import com.renvirix.data.source.auth.AuthDataSource
import com.renvirix.settings.SettingsFacade
import com.renvirix.settings.SettingsFacade_
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AuthLocalDataSource(
    private val persistenceFacade: PersistenceFacade,
    private val context: Context,
    private val settingsFacade: SettingsFacade = SettingsFacade_.getInstance_(context),
) : AuthDataSource {

    /**
     * Stores a login's session as the login screen does: the user, the role from the user's actor
     * type (teacher or parent; any other gives DEFAULT, which SettingsFacade resolves from the
     * user), the actor ids and the tokens; then the offline database is set up.
     */
    override suspend fun saveSession(response: LoginResponse) = withContext(Dispatchers.IO) {
        val role = when (response.user.actorType) {
            UserType.TEACHER -> RoleType.TEACHER
            UserType.PARENT -> RoleType.PARENT
            else -> RoleType.DEFAULT
        }
        settingsFacade.setUser(response.user)
        settingsFacade.setActiveRole(role)
        settingsFacade.setAllActorTypeIds(response.allActorTypeIds)
        settingsFacade.setTokens(response.tokens)
        persistenceFacade.initDatabaseIfNeed()
    }

    /**
     * Deletes every role's offline database and drops the cached clients; stored settings are
     * cleared separately through the settings repository.
     */
    override suspend fun logout() = withContext(Dispatchers.IO) {
        persistenceFacade.clear(context)
    }
}
