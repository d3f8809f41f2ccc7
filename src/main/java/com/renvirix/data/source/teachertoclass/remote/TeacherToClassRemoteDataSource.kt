/*
 * Each read asks the remote facade to sync records for a class or school, then returns what the
 * persistence facade holds for the same key, so callers get stored rows after the sync rather than
 * the remote response itself. Every call runs on the IO dispatcher.
 */
package com.renvirix.data.source.teachertoclass.remote

import com.renvirix.data.entities.Principals
import com.renvirix.data.entities.TeacherToClasses
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.source.teachertoclass.TeacherToClassDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TeacherToClassRemoteDataSource(
    private val persistenceFacade: PersistenceFacade,
    private val remoteFacade: RemoteFacade
) : TeacherToClassDataSource {

    override suspend fun getTeacherToClassByUserId(classId: String, userId: String): TeacherToClasses? {
        return withContext(Dispatchers.IO) {
            // The sync is called before the query so that the lookup below can see records fetched
            // for this class and user.
            remoteFacade.syncTeacherToClasses(classId, userId)
            persistenceFacade.getTeacherToClassesByUserId(classId, userId)
        }
    }

    override suspend fun getTeachersToClass(classId: String): List<TeacherToClasses> {
        return withContext(Dispatchers.IO) {
            remoteFacade.syncTeacherToClasses(classId)
            persistenceFacade.getTeacherToClassesByClassId(classId)
        }
    }

    /**
     * Uses the same class-wide sync as getTeachersToClass; only the persistence query differs,
     * adding principals.
     */
    override suspend fun getTeachersAndPrincipalsToClass(classId: String): List<TeacherToClasses> {
        return withContext(Dispatchers.IO) {
            remoteFacade.syncTeacherToClasses(classId)
            persistenceFacade.getTeacherAndPrincipalsByClassId(classId)
        }
    }

    override suspend fun getPrincipalsToSchool(schoolId: String): List<Principals> {
        return withContext(Dispatchers.IO) {
            remoteFacade.syncPrincipals(schoolId)
            persistenceFacade.getPrincipalsBySchoolId(schoolId)
        }
    }

    /**
     * Writes only through the remote facade; nothing is stored locally here.
     */
    override suspend fun saveTeacherToClass(classId: String, teacherToClass: TeacherToClasses) {
        return withContext(Dispatchers.IO) {
            remoteFacade.saveTeacherToClasses(classId, teacherToClass)
        }
    }
}
