/*
 * Serves school class reads from PersistenceFacade on the IO dispatcher and keeps the last class
 * given to setSchoolClass in a state flow.
 */
package com.renvirix.data.source.schoolclass.memory

import com.renvirix.data.entities.SchoolClasses
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.schoolclass.SchoolClassDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class SchoolClassMemoryDataSource(
    private val persistenceFacade: PersistenceFacade
) : SchoolClassDataSource {

    /**
     * Starts as null and is replaced whole on each setSchoolClass call.
     */
    private val schoolClassStateFlow: MutableStateFlow<SchoolClasses?> = MutableStateFlow(null)

    override suspend fun setSchoolClass(clazz: SchoolClasses) {
        schoolClassStateFlow.value = clazz
    }

    override suspend fun getSchoolClassById(id: String): SchoolClasses? {
        // Runs the persistence lookup off the caller's dispatcher, and a null result lets the
        // repository fall back to remote.
        return withContext(Dispatchers.IO) {
            persistenceFacade.getSchoolClassById(id)
        }
    }
}
