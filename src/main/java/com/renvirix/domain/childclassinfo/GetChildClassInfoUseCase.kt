/*
 * Assembles a ChildClassInfo for the class and pupil ids currently stored in settings. The class
 * and its teachers come from their repositories, with Params.withSync passed through to both
 * lookups. The result carries the class name, its logo URL, the teachers and the pupil id.
 */
package com.renvirix.domain.childclassinfo

import com.renvirix.data.entities.SchoolClasses
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.teachers.TeachersRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.childclassinfo.ChildClassInfo
import kotlinx.coroutines.flow.first

class GetChildClassInfoUseCase(
    private val settingsRepository: SettingsRepository,
    private val schoolClassRepository: SchoolClassRepository,
    private val teachersRepository: TeachersRepository
) : BaseUseCase<ChildClassInfo, GetChildClassInfoUseCase.Params>() {

    /**
     * Info of the current class and pupil; with sync, the class and its teachers come from the
     * backend.
     */
    override suspend fun run(params: Params): Result<ChildClassInfo> {
        // first() takes the value stored now and stops collecting, so later changes to the current
        // class or pupil do not affect this result.
        val classId = settingsRepository.getCurrentClassId().first()
        val pupilId = settingsRepository.getCurrentPupilId().first()
        // Both lookups use the same classId and sync flag, and a failure in either is not caught
        // here.
        val schoolClass = schoolClassRepository.getSchoolClassById(classId, params.withSync)
        val teachers = teachersRepository.getTeachersByClassId(classId, params.withSync)
        // Null fields become empty strings, so a class with a null name gives an empty className.
        return Result.Success.Value(
            ChildClassInfo(
                className = schoolClass.name.orEmpty(),
                pictureUrl = SchoolClasses.getLogoUrl(schoolClass.pictureId).orEmpty(),
                teachersList = teachers,
                pupilId = pupilId
            )
        )
    }

    data class Params(val withSync: Boolean)
}
