/*
 * Picks which timetable to show for a school, trying sources in turn and returning at the first
 * hit. The stored choice in settings comes first. For a principal, the next source is the teacher
 * entry matching the signed-in user. Last comes a class from the school's short class list.
 */
package com.renvirix.domain.timetable

import com.renvirix.data.enums.RoleType
import com.renvirix.data.model.timetable.CurrentTimetable
import com.renvirix.data.source.inventory.InventoryRepository
import com.renvirix.data.source.schoolclassesshort.SchoolClassesShortRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.teachers.TeachersRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * The timetable last chosen for the school. Without one: a principal's own teacher timetable, else
 * the current class's, else the school's first class with a timetable; Empty when there is none.
 */
class GetCurrentTimeTableUseCase(
    private val settingsRepository: SettingsRepository,
    private val inventoryRepository: InventoryRepository,
    private val schoolClassesShortRepository: SchoolClassesShortRepository,
    private val teachersRepository: TeachersRepository,
) : BaseUseCase<CurrentTimetable, GetCurrentTimeTableUseCase.Params>() {

    data class Params(val schoolId: String)

    override suspend fun run(params: Params): Result<CurrentTimetable> {
        settingsRepository.getCurrentTimetable(params.schoolId)?.let { return Result.Success.Value(it) }
        if (settingsRepository.getAllActorTypeIds().containsKey(RoleType.PRINCIPAL)) {
            val userId = settingsRepository.getUser().first().id
            // The principal path needs a teacher entry whose userId matches; with none it falls
            // through to the class path instead of failing.
            teachersRepository.getTeachersToSchool().firstOrNull { it.userId == userId }?.let {
                return Result.Success.Value(CurrentTimetable(CurrentTimetable.Type.TEACHER, it.id, it.fullName))
            }
        }
        val inventoryId = settingsRepository.getCurrentInventoryId().first()
        /**
         * An empty inventory id leaves currentClassId null, so no inventory lookup happens.
         */
        val currentClassId = if (inventoryId.isEmpty()) null else inventoryRepository.getInventory(inventoryId).schoolClassId
        val classes = schoolClassesShortRepository.getSchoolClasses(params.schoolId)
        /**
         * A null current class id, or one missing from the list, matches nothing, so the first
         * listed class is used; an empty list returns Result.Success.Empty.
         */
        val schoolClass = classes.firstOrNull { it.id == currentClassId } ?: classes.firstOrNull()
            ?: return Result.Success.Empty
        return Result.Success.Value(CurrentTimetable(CurrentTimetable.Type.CLASS, schoolClass.id, schoolClass.name))
    }
}
