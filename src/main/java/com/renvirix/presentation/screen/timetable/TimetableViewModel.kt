/*
 * Keeps the timetable screens' state. It loads one school's current timetable, its lessons, lesson
 * times and teacher absences, and turns them into the week's list and the two-week list of
 * changes. Raw data lives in private fields, and every list the screens show is rebuilt from them.
 * Loaded lists go to plain LiveData, while navigation goes to ActionLiveData that the activity
 * turns into fragment transactions. The usual order is onLoad at start, then
 * onChooseTimetableClicked, onTimetableTypeChosen and onTimetableChosen, which saves the choice
 * and loads again. Lesson days map to dates in the ISO week that contains today.
 */
package com.renvirix.presentation.screen.timetable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.entities.LessonTimes
import com.renvirix.data.entities.TeacherAbsences
import com.renvirix.data.entities.TimetableItems
import com.renvirix.data.model.timetable.CurrentTimetable
import com.renvirix.domain.common.GetCurrentUserInfoUseCase
import com.renvirix.domain.hint.GetIsHintShownUseCase
import com.renvirix.domain.hint.SetIsHintShownUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.timetable.GetChooseTimetableClassItemsUseCase
import com.renvirix.domain.timetable.GetChooseTimetableTeacherItemsUseCase
import com.renvirix.domain.timetable.GetCurrentTimeTableUseCase
import com.renvirix.domain.timetable.GetTimetableItemsUseCase
import com.renvirix.domain.timetable.GetTimetableTypesUseCase
import com.renvirix.domain.timetable.SetCurrentTimetableUseCase
import com.renvirix.domain.timetable.SyncLessonTimesUseCase
import com.renvirix.domain.timetable.SyncTeacherAbsencesUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.timetable.ChooseTimetableItem
import com.renvirix.presentation.model.timetable.TimetableChangesItem
import com.renvirix.presentation.model.timetable.TimetableItem
import com.renvirix.settings.Hint
import com.renvirix.ui.activities.FeatureOnlyForWebActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Date
import java.util.Locale

/**
 * View model of the timetable screens, built as TimetableViewModelDefinition says: the week's
 * lessons of the chosen class or teacher timetable with their times and the changes that teacher
 * absences make this week and the next, and the choice of another timetable.
 * inventoryId is the school's inventory row, whose id is the school's.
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
) : BaseViewModel() {

    /**
     * Set by onLoad as soon as the timetable is known, and by onTimetableChosen. getTimetableItems
     * and showChooseItems both read it.
     */
    private val currentTimetableLiveData = MutableLiveData<CurrentTimetable>()
    val currentTimetable: LiveData<CurrentTimetable> = currentTimetableLiveData

    private val timetableItemsLiveData = MutableLiveData<List<TimetableItem>>()
    val timetableItems: LiveData<List<TimetableItem>> = timetableItemsLiveData
    /**
     * Derived, so it turns true whenever the item list is set empty. For example, right after a
     * new timetable is chosen and before its lessons arrive.
     */
    val isEmpty: LiveData<Boolean> = timetableItems.map { it.isEmpty() }

    private val timetableChangesLiveData = MutableLiveData<List<TimetableChangesItem>>()
    val timetableChanges: LiveData<List<TimetableChangesItem>> = timetableChangesLiveData

    private val timetableTypesLiveData = MutableLiveData<List<CurrentTimetable.Type>>()
    val timetableTypes: LiveData<List<CurrentTimetable.Type>> = timetableTypesLiveData

    private val chooseTypeLiveData = MutableLiveData<CurrentTimetable.Type>()
    val chooseType: LiveData<CurrentTimetable.Type> = chooseTypeLiveData

    private val chooseItemsLiveData = MutableLiveData<List<ChooseTimetableItem>>()
    val chooseItems: LiveData<List<ChooseTimetableItem>> = chooseItemsLiveData

    private val showHintLiveData = MutableLiveData<Boolean>()
    val showHint: LiveData<Boolean> = showHintLiveData

    private val openChooseTimetableTypeActionLiveData = ActionLiveData<Any>()
    val openChooseTimetableTypeAction: LiveData<Any> = openChooseTimetableTypeActionLiveData

    /**
     * Carries the chosen type, but the activity ignores the value; the list fragment reads
     * chooseType instead.
     */
    private val openChooseTimetableActionLiveData = ActionLiveData<CurrentTimetable.Type>()
    val openChooseTimetableAction: LiveData<CurrentTimetable.Type> = openChooseTimetableActionLiveData

    private val openTimetableActionLiveData = ActionLiveData<Any>()
    val openTimetableAction: LiveData<Any> = openTimetableActionLiveData

    private val openTimetableChangesActionLiveData = ActionLiveData<Any>()
    val openTimetableChangesAction: LiveData<Any> = openTimetableChangesActionLiveData

    private val openFeatureOnlyForWebActionLiveData = ActionLiveData<Int>()
    val openFeatureOnlyForWebAction: LiveData<Int> = openFeatureOnlyForWebActionLiveData

    /**
     * Sorted by day, then lesson number. Replaced only when a load succeeds with a value.
     */
    private var lessons: List<TimetableItems> = emptyList()
    /**
     * Lesson times and absences keep their last good values when a sync fails, since only non-null
     * results replace them.
     */
    private var lessonTimes: List<LessonTimes> = emptyList()
    private var absences: List<TeacherAbsences> = emptyList()
    /**
     * Every class or teacher timetable last loaded for the choice list, before the search filter
     * is applied.
     */
    private var chooseTimetables: List<CurrentTimetable> = emptyList()
    /**
     * Trimmed search text. An empty query matches every name, since any name contains the empty
     * string.
     */
    private var query = ""

    init {
        // The first load syncs only if the device is online.
        onLoad(isInternetAvailable())
        // The hint's stored flag is read once, from the flow's first value. If that read gives no
        // value, showHint is never set and no hint appears.
        if (isCheckHint) viewModelScope.launch {
            val isShown = getIsHintShownUseCase(GetIsHintShownUseCase.Params(Hint.CHOOSE_TIMETABLE))
                .first().getValueOrNull() ?: return@launch
            showHintLiveData.value = !isShown
        }
    }

    /**
     * The timetable chosen last (or the one GetCurrentTimeTableUseCase picks) with its lessons;
     * with sync the lesson times and absences are pulled again and the stored lessons replaced.
     */
    override fun onLoad(withSync: Boolean) {
        showProgressLiveData.value = true
        viewModelScope.launch {
            val timetable = getCurrentTimeTableUseCase(GetCurrentTimeTableUseCase.Params(inventoryId)).getValueOrNull()
            // With no current timetable, progress stops and the list is emptied so the empty state
            // shows.
            if (timetable == null) {
                showProgressLiveData.value = false
                timetableItemsLiveData.value = emptyList()
                return@launch
            }
            // Published before the syncs so the subtitle shows the name while lessons load.
            currentTimetableLiveData.value = timetable
            // Lesson times and absences are synced before the lessons are built, so each row gets
            // current times and change marks. A failed sync keeps the earlier lists.
            syncLessonTimesUseCase(SyncLessonTimesUseCase.Params(inventoryId)).getValueOrNull()?.let { lessonTimes = it }
            syncAbsences()
            // The same flag asks for both sync and clean up.
            val result = getTimetableItemsUseCase(
                GetTimetableItemsUseCase.Params(inventoryId, timetable, withSync, withCleanUp = withSync)
            )
            showProgressLiveData.value = false
            // On failure only the error dialog shows and the last list stays. Any other result
            // empties the list.
            when (result) {
                is Result.Success.Value -> {
                    // Sorting here lets groupBy in getTimetableItems meet the days in order,
                    // Monday first, with lessons by number within each day. For example, stored
                    // day values 0 (Sunday) and 1 (Monday) sort to Monday, then Sunday.
                    lessons = result.value.sortedWith(compareBy({ dayOfWeek(it) }, { it.lesson }))
                    timetableItemsLiveData.value = getTimetableItems()
                }
                is Result.Failure -> showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                else -> timetableItemsLiveData.value = emptyList()
            }
        }
    }

    fun onRefresh() {
        // Offline nothing loads. Progress is turned off so a pull-to-refresh spinner stops, and
        // the no-connection action fires.
        if (!isInternetAvailable()) {
            showProgressLiveData.value = false
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        onLoad(true)
    }

    fun onCloseClicked() {
        popActionLiveData.value = false
    }

    fun onSettingsClicked() {
        openFeatureOnlyForWebActionLiveData.value = FeatureOnlyForWebActivity.TIMETABLE_SETTINGS
    }

    fun onHintClosed() {
        showHintLiveData.value = false
        // The hint is hidden at once, then stored as shown through SetIsHintShownUseCase in
        // viewModelScope.
        setIsHintShownUseCase(viewModelScope, SetIsHintShownUseCase.Params(Hint.CHOOSE_TIMETABLE))
    }

    /**
     * Users who may see teacher timetables choose the kind first; the others go straight to the
     * classes.
     */
    fun onChooseTimetableClicked() {
        // Opening the choice counts as closing the hint, so the hint is stored as shown too.
        if (showHintLiveData.value == true) onHintClosed()
        getTimetableTypesUseCase(viewModelScope, GetTimetableTypesUseCase.Params()) {
            val types = it.getValueOrNull().orEmpty()
            timetableTypesLiveData.value = types
            // More than one type opens the type list, and exactly one type goes straight to its
            // list. No types, including a failed read, falls back to CLASS.
            if (types.size > 1) openChooseTimetableTypeActionLiveData.value = Any()
            else onTimetableTypeChosen(types.firstOrNull() ?: CurrentTimetable.Type.CLASS)
        }
    }

    fun onTimetableTypeChosen(type: CurrentTimetable.Type) {
        chooseTypeLiveData.value = type
        // Search text and old items are cleared before the list opens, so it never starts with
        // another kind's items. Items then load without sync.
        query = ""
        chooseItemsLiveData.value = emptyList()
        openChooseTimetableActionLiveData.value = type
        loadChooseItems(false)
    }

    /**
     * Syncs only when the device is online.
     */
    fun onChooseItemsRefresh() = loadChooseItems(isInternetAvailable())

    private fun loadChooseItems(withSync: Boolean) {
        // Nothing loads before a type is chosen.
        val type = chooseTypeLiveData.value ?: return
        showProgressLiveData.value = true
        viewModelScope.launch {
            val result = when (type) {
                // Class items take the inventory id; teacher items take only the sync flag.
                CurrentTimetable.Type.CLASS -> getChooseTimetableClassItemsUseCase(
                    GetChooseTimetableClassItemsUseCase.Params(inventoryId, withSync)
                )
                CurrentTimetable.Type.TEACHER -> getChooseTimetableTeacherItemsUseCase(
                    GetChooseTimetableTeacherItemsUseCase.Params(withSync)
                )
            }
            showProgressLiveData.value = false
            val timetables = result.getValueOrNull()
            // A failed load shows the error and keeps the earlier items.
            if (timetables == null) {
                showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                return@launch
            }
            chooseTimetables = timetables
            showChooseItems()
        }
    }

    fun onSearchQueryChanged(query: String) {
        // For example, " 7b " becomes "7b" and matches a name containing "7B".
        this.query = query.trim()
        showChooseItems()
    }

    private fun showChooseItems() {
        val current = currentTimetableLiveData.value
        // The current timetable is marked only when both type and id match, so a class and a
        // teacher with the same id are told apart.
        chooseItemsLiveData.value = chooseTimetables
            .filter { it.name.contains(query, ignoreCase = true) }
            .map { ChooseTimetableItem(it, it.type == current?.type && it.id == current.id) }
    }

    fun onTimetableChosen(item: ChooseTimetableItem) {
        // Everything runs in the callback after the save. The new name shows at once, the old
        // lessons are dropped, the stack pops back to the timetable, and lessons load, syncing
        // only when online.
        setCurrentTimetableUseCase(viewModelScope, SetCurrentTimetableUseCase.Params(inventoryId, item.timetable)) {
            currentTimetableLiveData.value = item.timetable
            timetableItemsLiveData.value = emptyList()
            openTimetableActionLiveData.value = Any()
            onLoad(isInternetAvailable())
        }
    }

    /**
     * A lesson with a change opens the list of changes, which pulls the absences again.
     */
    fun onLessonClicked(item: TimetableItem.Details) {
        // Null means no absence this week. An absence without a replacement type gives an empty
        // string, which still opens the list.
        if (item.replacementType == null) return
        // Cached absences fill the list at once; the sync below replaces it when done.
        timetableChangesLiveData.value = getTimetableChanges()
        openTimetableChangesActionLiveData.value = Any()
        showProgressLiveData.value = true
        viewModelScope.launch {
            syncAbsences()
            showProgressLiveData.value = false
            timetableChangesLiveData.value = getTimetableChanges()
        }
    }

    private suspend fun syncAbsences() {
        // Absences are requested from midnight, in the device's time zone, of this week's Monday.
        val from = Date.from(weekStart().atStartOfDay(ZoneId.systemDefault()).toInstant())
        syncTeacherAbsencesUseCase(SyncTeacherAbsencesUseCase.Params(inventoryId, from)).getValueOrNull()?.let { absences = it }
    }

    private fun getTimetableItems(): List<TimetableItem> {
        // Teacher timetables show the class in each row; other timetables show the teacher.
        val isTeacherTimetable = currentTimetableLiveData.value?.type == CurrentTimetable.Type.TEACHER
        // Each day gets one header with its localized full name, followed by that day's lessons. A
        // day without lessons gets no header.
        return lessons.groupBy { dayOfWeek(it) }.flatMap { (day, dayLessons) ->
            listOf(TimetableItem.Header(day.getDisplayName(TextStyle.FULL, Locale.getDefault()))) + dayLessons.map {
                // Times are matched by lesson number. Without a match, start and end are empty
                // strings.
                val times = lessonTimes.firstOrNull { time -> time.lesson == it.lesson }
                // In teacherRoom, blank parts are dropped. For example, no teacher name and room
                // 12 gives just "12".
                TimetableItem.Details(
                    lesson = it.lesson,
                    lessonName = it.subject.orEmpty(),
                    startTime = times?.startTime.orEmpty(),
                    endTime = times?.endTime.orEmpty(),
                    teacherRoom = listOfNotNull(if (isTeacherTimetable) it.schoolClassName else it.teacherName, it.roomName)
                        .filter { text -> text.isNotBlank() }.joinToString(", "),
                    replacementType = absence(it, weekStart())?.let { absence -> absence.replacementType.orEmpty() }
                )
            }
        }
    }

    /**
     * This week's and next week's lessons whose teacher is absent on their day, under the week.
     */
    private fun getTimetableChanges(): List<TimetableChangesItem> {
        // A fixed day.month.year pattern, used for the week range and for each change date.
        val dateFormat = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        // Week 0 is this week and week 1 the next. Each week gets its header even when it has no
        // changes.
        return (0L..1L).flatMap { week ->
            val monday = weekStart().plusWeeks(week)
            val header = TimetableChangesItem.Header(
                context.getString(R.string.timetable_changes_week, monday.format(dateFormat), monday.plusDays(6).format(dateFormat))
            )
            listOf<TimetableChangesItem>(header) + lessons.flatMap { lesson ->
                val absence = absence(lesson, monday) ?: return@flatMap emptyList()
                val day = dayOfWeek(lesson)
                val times = lessonTimes.firstOrNull { it.lesson == lesson.lesson }
                // Each change is two rows: the replacement type with its date, then the day, time
                // range, subject and teacher. The absence's teacher name wins over the lesson's.
                listOf(
                    TimetableChangesItem.Details(absence.replacementType, monday.plusDays(day.value - 1L).format(dateFormat)),
                    TimetableChangesItem.Info(
                        listOfNotNull(day.getDisplayName(TextStyle.SHORT, Locale.getDefault()), times?.let { "${it.startTime} – ${it.endTime}" })
                            .joinToString(", "),
                        lesson.subject.orEmpty(),
                        absence.teacherName ?: lesson.teacherName.orEmpty()
                    )
                )
            }
        }
    }

    /** The absence of the lesson's teacher on the lesson's day in the week starting on monday. */
    private fun absence(lesson: TimetableItems, monday: LocalDate): TeacherAbsences? {
        // The lesson's date in that week. For example, Friday (value 5) is monday plus 4 days.
        val date = monday.plusDays(dayOfWeek(lesson).value - 1L)
        // Finds the first absence of the same teacher with both ends set whose range, taken in the
        // device's time zone, includes the lesson's date. Both ends count as inside the range.
        return absences.firstOrNull {
            it.teacherId == lesson.teacherId && it.absentFrom != null && it.absentTo != null &&
                !date.isBefore(localDate(it.absentFrom)) && !date.isAfter(localDate(it.absentTo))
        }
    }

    /**
     * Uses the device's time zone, the same zone syncAbsences uses for its start date.
     */
    private fun localDate(date: Date) = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()

    /**
     * Monday of the ISO week that contains today. On a Sunday this is the Monday six days back.
     */
    private fun weekStart() = LocalDate.now().with(DayOfWeek.MONDAY)

    /** dayOfWeek counts from Sunday = 0 (or 7) and Monday = 1. */
    private fun dayOfWeek(lesson: TimetableItems) = DayOfWeek.of((lesson.dayOfWeek + 6) % 7 + 1)
}
