/*
 * Saves edited user data, checking first whether a changed email is already in use. It returns
 * true when the update was skipped because of that clash, and false when the update went ahead.
 */
package com.renvirix.domain.user

import com.renvirix.data.entities.Users
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.user.UserRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

import kotlinx.coroutines.flow.firstOrNull

class UpdateUserUseCase(
    private val settingsRepository: SettingsRepository,
    private val userRepository: UserRepository,
) : BaseUseCase<Boolean, UpdateUserUseCase.Params>() {

    public override suspend fun run(params: Params): Result<Boolean> {
        // With no stored user, it returns Result.Success.Empty, which holds no Boolean, so callers
        // must handle that case separately from true and false.
        val user = settingsRepository.getUser().firstOrNull() ?: return Result.Success.Empty
        val emailChanged = user.email != params.user.email
        if (emailChanged) {
            val emailIsAlreadyInUse = userRepository.isEmailAlreadyInUse(params.user.email)
            if (emailIsAlreadyInUse) {
                return Result.Success.Value(true)
            } else {
                userRepository.updateUser(params.user)
            }
        } else {
            userRepository.updateUser(params.user)
        }

        return Result.Success.Value(value = false)
    }

    data class Params(val user: Users)
}
