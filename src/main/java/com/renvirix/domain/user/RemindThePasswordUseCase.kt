/*
 * Requests a password reset for an email supplied by the caller and returns an empty success.
 */
package com.renvirix.domain.user

import com.renvirix.data.source.user.UserRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class RemindThePasswordUseCase(
    private val userRepository: UserRepository,
) : BaseUseCase<Nothing, RemindThePasswordUseCase.Params>() {

    public override suspend fun run(params: Params): Result.Success.Empty {
        userRepository.resetUserPassword(params.email, params.lang)

        return Result.Success.Empty
    }

    /**
     * lang is passed through as given, whereas ResetPasswordUseCase takes it from
     * CommonUtils.getLocale().
     */
    data class Params(val email: String, val lang: String)
}
