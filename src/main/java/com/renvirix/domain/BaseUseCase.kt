package com.renvirix.domain

import com.renvirix.domain.model.Result
import com.renvirix.domain.model.toResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 *  Base class for use cases consumed by the presentation layer.
 *  @param [Type] Type of the output domain object.
 *  @param [Params] Class with parameters of use case inputs
 *  return [Result] with [Type] type argument.
 */
abstract class BaseUseCase<out Type, in Params> {

    /**
     * Requests the data in the given [scope] and returns the result in [onResult] callback.
     */
    open operator fun invoke(
        scope: CoroutineScope,
        params: Params,
        onResult: (Result<Type>) -> Unit = {}
    ) {
        scope.launch {
            val result = try {
                run(params)
            } catch (throwable: Throwable) {
                handleError(throwable)
            }
            // Skipped when the coroutine is cancelled; any other throwable reaches here as a
            // failure Result.
            onResult(result)
        }
    }

    /**
     * Requests the data and returns the suspend [Result].
     * It is up to the caller to launch the call in a proper [CoroutineScope].
     */
    open suspend operator fun invoke(params: Params): Result<Type> {
        return try {
            // Same error mapping as the callback variant, but runs in the caller's coroutine
            // context.
            run(params)
        } catch (throwable: Throwable) {
            handleError(throwable)
        }
    }

    protected abstract suspend fun run(params: Params): Result<Type>

    private fun handleError(throwable: Throwable): Result<Type> {
        // Rethrown so coroutine cancellation propagates instead of becoming a failure Result.
        if (throwable is CancellationException) throw throwable
        return toResult(throwable)
    }


}
