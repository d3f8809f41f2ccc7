package com.renvirix.presentation.screen.timetable

import com.renvirix.domain.common.GetCurrentUserInfoUseCase
import com.renvirix.domain.hint.GetIsHintShownUseCase
import com.renvirix.domain.hint.SetIsHintShownUseCase
import com.renvirix.domain.timetable.GetChooseTimetableClassItemsUseCase
import com.renvirix.domain.timetable.GetChooseTimetableTeacherItemsUseCase
import com.renvirix.domain.timetable.GetCurrentTimeTableUseCase
import com.renvirix.domain.timetable.GetTimetableItemsUseCase
import com.renvirix.domain.timetable.GetTimetableTypesUseCase
import com.renvirix.domain.timetable.SetCurrentTimetableUseCase
import com.renvirix.domain.timetable.SyncLessonTimesUseCase
import com.renvirix.domain.timetable.SyncTeacherAbsencesUseCase
import com.renvirix.presentation.base.viewmodel.BaseViewModel

/**
 * View model of the timetable screens, built as TimetableViewModelDefinition says. The screens are
 * not in the sources yet, so it exposes nothing more.
 */
class TimetableViewModel(
    private val inventoryId: String,
    private val isCheckHint: Boolean,
    private val getCurrentTimeTableUseCase: GetCurrentTimeTableUseCase,
    private val setCurrentTimetableUseCase: SetCurrentTimetableUseCase,
    private val getTimetableItemsUseCase: GetTimetableItemsUseCase,
    private val getTimetableTypesUseCase: GetTimetableTypesUseCase,
    private val getChooseTimetableClassItemsUseCase: GetChooseTimetableClassItemsUseCase,
    private val getChooseTimetableTeacherItemsUseCase: GetChooseTimetableTeacherItemsUseCase,
    private val syncLessonTimesUseCase: SyncLessonTimesUseCase,
    private val syncTeacherAbsencesUseCase: SyncTeacherAbsencesUseCase,
    private val getCurrentUserInfoUseCase: GetCurrentUserInfoUseCase,
    private val getIsHintShownUseCase: GetIsHintShownUseCase,
    private val setIsHintShownUseCase: SetIsHintShownUseCase
) : BaseViewModel()
