package com.renvirix.domain.inventory

import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.workers.SyncMessagesWorker
import com.renvirix.data.workers.SyncParentsWorker
import com.renvirix.data.workers.SyncPupilsWorker
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

import kotlinx.coroutines.flow.first

class InitSyncWorkersUseCase(
    private val settingsRepository: SettingsRepository
) : BaseUseCase<Unit, InitSyncWorkersUseCase.Params>() {

    class Params

    /**
     * Queues the background syncs: all pupils once per role the account has, each followed by the
     * users who are those pupils' parents, and the messages of the current class (and pupil). KEEP
     * leaves a sync that is still queued or running in place.
     */
    override suspend fun run(params: Params): Result<Unit> {
        val workManager = WorkManager.getInstance()
        val actorTypeIds = settingsRepository.getAllActorTypeIds()
        actorTypeIds.keys.forEach { role ->
            // The pupils' work hands the parents' user ids on to the parents' work.
            workManager.beginUniqueWork(
                SyncPupilsWorker.TAG + role,
                ExistingWorkPolicy.KEEP,
                SyncPupilsWorker.newWorker(null, role)
            ).then(SyncParentsWorker.newWorker(null)).enqueue()
        }
        val classId = settingsRepository.getCurrentClassId().first()
        if (classId.isNotEmpty()) {
            workManager.enqueueUniqueWork(
                SyncMessagesWorker.TAG,
                ExistingWorkPolicy.KEEP,
                SyncMessagesWorker.newWorker(classId, settingsRepository.getCurrentPupilId().first())
            )
        }
        return Result.Success.Empty
    }

}
