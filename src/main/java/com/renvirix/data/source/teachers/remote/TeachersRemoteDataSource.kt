/*
 * Syncs teachers from the backend into persistence, then answers each read from persistence on
 * Dispatchers.IO.
 */
package com.renvirix.data.source.teachers.remote

import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.source.teachers.TeachersDataSource

class TeachersRemoteDataSource(
    private val persistenceFacade: PersistenceFacade,
    private val remoteFacade: RemoteFacade,
) : TeachersDataSource {

    override suspend fun getTeachersByClassId(classId: String): List<com.renvirix.data.entities.Teachers> =
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            // Takes no class id, so this sync is not limited to the class; the read after it is
            // what picks the class out by classId.
            remoteFacade.syncTeachers()
            persistenceFacade.getTeachersByClassId(classId)
        }

    override suspend fun getTeachersToSchool(): List<com.renvirix.data.entities.Teachers> =
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            // Uses a separate school-wide sync rather than syncTeachers.
            remoteFacade.syncTeachersToSchool()
            persistenceFacade.getTeachersToSchool()
        }
}
