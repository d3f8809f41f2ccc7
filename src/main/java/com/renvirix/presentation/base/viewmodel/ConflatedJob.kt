package com.renvirix.presentation.base.viewmodel

import kotlinx.coroutines.Job

/**
 * Holds one job at a time: adding a job cancels the one held before.
 */
class ConflatedJob {

    private var job: Job? = null

    operator fun plusAssign(newJob: Job) {
        job?.cancel()
        job = newJob
    }
}
