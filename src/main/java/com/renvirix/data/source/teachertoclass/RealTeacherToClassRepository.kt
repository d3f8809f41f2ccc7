/*
 * Reads teacher-to-class and principal data from a local data source first and falls back to a
 * remote one, or goes straight to remote when force is true. Single-record lookups turn a missing
 * result into RemoteFacadeException with code 404. List lookups treat an empty local list as a
 * miss. Writes go only to remote, and nothing fetched from remote is stored back into local here.
 */
package com.renvirix.data.source.teachertoclass

import com.renvirix.data.entities.Principals
import com.renvirix.data.entities.TeacherToClasses
import com.renvirix.data.facades.RemoteFacadeException

class RealTeacherToClassRepository(
    private val local: TeacherToClassDataSource,
    private val remote: TeacherToClassDataSource,
) : TeacherToClassRepository {

    override suspend fun getTeacherToClassByUserId(
        classId: String,
        userId: String,
        force: Boolean,
    ): TeacherToClasses {
        // Forced reads skip local entirely, so a null from remote is thrown as 404 rather than
        // returned.
        if (force) {
            return remote.getTeacherToClassByUserId(
                classId,
                userId,
            ) ?: throw RemoteFacadeException(404, "")
        }
        // Elvis chain: a local null falls through to remote, and a remote null throws 404; a
        // non-null local record is returned without contacting remote.
        return local.getTeacherToClassByUserId(
            classId,
            userId,
        ) ?: remote.getTeacherToClassByUserId(
            classId,
            userId,
        ) ?: throw RemoteFacadeException(404, "")
    }

    override suspend fun getTeachersToClass(
        classId: String,
        force: Boolean,
    ): List<TeacherToClasses> {
        if (force) {
            return remote.getTeachersToClass(classId)
        }
        val localData = local.getTeachersToClass(classId)
        // An empty local list counts as a miss, so a class that really has no teachers calls
        // remote on every non-forced read.
        return if (localData.isNotEmpty()) {
            localData
        } else {
            remote.getTeachersToClass(classId)
        }
    }

    override suspend fun getTeachersAndPrincipalsToClass(
        classId: String,
        force: Boolean,
    ): List<TeacherToClasses> {
        if (force) {
            return remote.getTeachersAndPrincipalsToClass(classId)
        }
        val localData = local.getTeachersAndPrincipalsToClass(classId)
        return if (localData.isNotEmpty()) {
            localData
        } else {
            remote.getTeachersAndPrincipalsToClass(classId)
        }
    }

    override suspend fun getPrincipalsToSchool(
        schoolId: String,
        force: Boolean,
    ): List<Principals> {
        if (force) {
            return remote.getPrincipalsToSchool(schoolId)
        }
        val localData = local.getPrincipalsToSchool(schoolId)
        return if (localData.isNotEmpty()) {
            localData
        } else {
            remote.getPrincipalsToSchool(schoolId)
        }
    }

    /**
     * Local is not updated here, so a later non-forced read returns whatever local already held,
     * if anything.
     */
    override suspend fun saveTeacherToClass(classId: String, teacherToClass: TeacherToClasses) {
        remote.saveTeacherToClass(classId, teacherToClass)
    }
}
