/*
 * Builds the discussion form's state in init. It loads the current user, the class's teachers and
 * principals minus the user, the pupils when the user is known and not a parent, and, when
 * editing, the discussion and its participant ids. It then publishes every candidate as a
 * SelectableParticipant, ticked when its id is in that set. Toggles replace one entry in that
 * list, and onSaveClicked validates, collects the ticked ids and saves. Failed loads degrade to
 * empty lists rather than an error.
 */
package com.renvirix.presentation.screen.discussions.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.entities.Discussions
import com.renvirix.data.entities.TeacherToClasses
import com.renvirix.domain.common.GetCurrentUserInfoUseCase
import com.renvirix.domain.discussions.GetDiscussionParticipantsUseCase
import com.renvirix.domain.discussions.GetDiscussionUseCase
import com.renvirix.domain.discussions.SaveDiscussionUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.pupil.GetPupilsFromClassUseCase
import com.renvirix.domain.schoolclass.GetTeachersAndPrincipalsToClassUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.participants.SelectableParticipant
import kotlinx.coroutines.launch

/**
 * A new discussion (discussionId null) or the creator's discussion to edit: topic, first message
 * and participants, chosen from the class's other teachers and, for a teacher, its pupils (whose
 * parents take part).
 */
class EditDiscussionViewModel(
    private val discussionId: String?,
    private val getDiscussionUseCase: GetDiscussionUseCase,
    private val getDiscussionParticipantsUseCase: GetDiscussionParticipantsUseCase,
    private val getTeachersAndPrincipalsToClassUseCase: GetTeachersAndPrincipalsToClassUseCase,
    private val getPupilsFromClassUseCase: GetPupilsFromClassUseCase,
    private val saveDiscussionUseCase: SaveDiscussionUseCase,
    private val getCurrentUserInfoUseCase: GetCurrentUserInfoUseCase
) : BaseViewModel() {

    private val discussionLiveData = MutableLiveData<Discussions>()
    val discussion: LiveData<Discussions> = discussionLiveData

    private val participantsLiveData = MutableLiveData<List<SelectableParticipant>>()
    val participants: LiveData<List<SelectableParticipant>> = participantsLiveData

    private val savedActionLiveData = ActionLiveData<Discussions>()
    val saved: LiveData<Discussions> = savedActionLiveData

    init {
        showProgressLiveData.value = true
        viewModelScope.launch {
            val user = getCurrentUserInfoUseCase(Any()).getValueOrNull()
            // Matched by teacherUserId so the user is not offered as their own participant; with
            // no user loaded, nothing is filtered out.
            val teachers = getTeachersAndPrincipalsToClassUseCase(GetTeachersAndPrincipalsToClassUseCase.Params(isInternetAvailable()))
                .getValueOrNull().orEmpty().filter { it.teacherUserId != user?.userId }
            // Comparing with false loads pupils only for a known user who is not a parent; an
            // unknown user gets teachers only.
            val pupils = if (user?.isParent == false) {
                getPupilsFromClassUseCase(GetPupilsFromClassUseCase.Params()).getValueOrNull().orEmpty().sortedBy { it.fullName }
            } else {
                emptyList()
            }
            var chosen = emptySet<String>()
            if (discussionId != null) {
                // Loaded without sync; if it fails, discussion stays unset and the fields stay
                // blank.
                getDiscussionUseCase(GetDiscussionUseCase.Params(discussionId, false)).getValueOrNull()?.let {
                    discussionLiveData.value = it.discussion
                }
                chosen = getDiscussionParticipantsUseCase(GetDiscussionParticipantsUseCase.Params(discussionId))
                    .getValueOrNull().orEmpty().map { it.id }.toSet()
            }
            // A teacher is ticked by teacherId and a pupil by id, the same keys onSaveClicked
            // sends back; teachers come first, then pupils sorted by name. For example, chosen
            // {t2, p1} ticks teacher t2 and pupil p1.
            participantsLiveData.value = teachers.map { SelectableParticipant(it, it.teacherId in chosen, true) } +
                pupils.map { SelectableParticipant(it, it.id in chosen, true) }
            showProgressLiveData.value = false
        }
    }

    fun onParticipantSelectionChanged(participant: SelectableParticipant) {
        // Entries are matched by person equality and swapped for the incoming participant, so its
        // checked flag wins; before the list loads, the value stays null.
        participantsLiveData.value = participantsLiveData.value?.map { if (it.person == participant.person) participant else it }
    }

    /** A discussion needs a topic, a first message when new, and a participant. */
    fun onSaveClicked(topic: String, content: String) {
        // Ids mirror the keys used in init: teacherId for TeacherToClasses, person.id for everyone
        // else.
        val ids = participantsLiveData.value.orEmpty().filter { it.checked }
            .map { (it.person as? TeacherToClasses)?.teacherId ?: it.person.id }
        // The first failing rule wins, in this order: a blank topic with no participants shows
        // only the topic message.
        val missing = when {
            topic.isBlank() -> R.string.discussion_topic_missing
            discussionId == null && content.isBlank() -> R.string.discussion_message_missing
            ids.isEmpty() -> R.string.discussion_participants_missing
            else -> null
        }
        // Validation runs before the network check, so input errors show offline too.
        if (missing != null) {
            showErrorActionLiveData.value = DialogInfo(missing)
            return
        }
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        showProgressLiveData.value = true
        // Topic and content are trimmed; discussionId goes in as it is, null for a new discussion.
        saveDiscussionUseCase(viewModelScope, SaveDiscussionUseCase.Params(discussionId, topic.trim(), content.trim(), ids)) { result ->
            showProgressLiveData.value = false
            // Only a Success.Value result emits saved; any other result, including a success
            // without a value, shows the server error.
            when (result) {
                is Result.Success.Value -> savedActionLiveData.value = result.value
                else -> showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
            }
        }
    }
}
