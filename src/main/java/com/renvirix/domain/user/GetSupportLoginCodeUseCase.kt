/*
 * Returns the string from the user repository's generateLoginCode call, wrapped in a success
 * value. The empty Params class carries nothing, and run ignores it.
 */
package com.renvirix.domain.user

import com.renvirix.data.source.user.UserRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class GetSupportLoginCodeUseCase(
    private val userRepository: UserRepository,
) : BaseUseCase<String, GetSupportLoginCodeUseCase.Params>() {

    public override suspend fun run(params: Params): Result<String> {
        return Result.Success.Value(userRepository.generateLoginCode())
    }

    class Params
}
