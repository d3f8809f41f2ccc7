/*
 * Returns today's parent-teacher interviews, keeping only those whose class id list contains the
 * class currently selected in settings.
 */
package com.renvirix.domain.messages

import com.renvirix.data.entities.ParentTeacherInterviews
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.utils.DateTimeUtils
import kotlinx.coroutines.flow.first

class GetParentTeachersInterviewUseCase(
    private val messagesRepository: MessagesRepository,
    private val settingsRepository: SettingsRepository
) : BaseUseCase<List<ParentTeacherInterviews>, GetParentTeachersInterviewUseCase.Params>() {

    data class Params(val withSync: Boolean = false)

    override suspend fun run(params: Params): Result<List<ParentTeacherInterviews>> {
        /**
         * first() takes only the value the settings flow emits now, so later class changes do not
         * affect this run.
         */
        val currentClass = settingsRepository.getCurrentClassId().first()
        val today = DateTimeUtils.getToday()

        return Result.Success.Value(
            messagesRepository
                .getParentTeacherInterviews(today, params.withSync)
                .takeIf { it.isNotEmpty() }
                ?.filter { it.classesIds != null }
                ?.filter {
                    // The non-null assertion relies on the previous filter having dropped entries
                    // whose classesIds is null; an empty or fully filtered list still yields
                    // Success with an empty list.
                    it.classesIds!!.contains(currentClass)
                }
                .orEmpty()
        )
    }
}
