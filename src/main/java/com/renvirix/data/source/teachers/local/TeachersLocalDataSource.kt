/*
 * Serves both teacher reads straight from persistence, each on Dispatchers.IO, without syncing;
 * the remote source reads the same store after its sync.
 */
package com.renvirix.data.source.teachers.local

import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.teachers.TeachersDataSource

class TeachersLocalDataSource(
    private val persistenceFacade: PersistenceFacade,
) : TeachersDataSource {

    override suspend fun getTeachersByClassId(classId: String): List<com.renvirix.data.entities.Teachers> =
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            persistenceFacade.getTeachersByClassId(classId)
        }

    /**
     * Takes no school id, so which school it covers is decided inside the persistence call.
     */
    override suspend fun getTeachersToSchool(): List<com.renvirix.data.entities.Teachers> =
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            persistenceFacade.getTeachersToSchool()
        }
}
