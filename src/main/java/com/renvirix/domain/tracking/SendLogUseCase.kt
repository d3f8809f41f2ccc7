package com.renvirix.domain.tracking

import com.renvirix.data.source.tracking.TrackingRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class SendLogUseCase(
    private val trackingRepository: TrackingRepository
) : BaseUseCase<Nothing, SendLogUseCase.Params>() {

    /**
     * Hands the stored events and errors on and empties the store.
     */
    override suspend fun run(params: Params): Result<Nothing> {
        trackingRepository.sendLogs()
        return Result.Success.Empty
    }

    class Params
}
