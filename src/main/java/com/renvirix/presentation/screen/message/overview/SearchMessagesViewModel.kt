/*
 * Drives the message search screen: it takes a text query, loads matching messages through
 * GetMessagesUseCase into messagesLiveData, and splits them by the ALL, SENT or RECEIVED tab. It
 * also builds the list of search filters from SearchFilter, checking the entry whose ordinal
 * equals the constructor's filter, and emits one-off actions that close the search screen. Both
 * the click and back actions carry the chosen filter.
 */
package com.renvirix.presentation.screen.message.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.renvirix.common.extension.CombinedLiveData
import com.renvirix.data.enums.MessageTemplate
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.enums.OrganizationParticipantsType
import com.renvirix.data.model.message.MessageInfoItem
import com.renvirix.domain.messages.GetMessagesUseCase
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.model.messages.MessageDetailsData
import com.renvirix.presentation.model.messages.MessagesFilter
import com.renvirix.presentation.model.messages.MessagesSearchFilterItem
import com.renvirix.presentation.model.messages.SearchFilter

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * filter is a SearchFilter ordinal, and each lookup here matches it with values().find, so an
 * out-of-range number matches no entry.
 */
class SearchMessagesViewModel(
    val filter: Int,
    private val getMessagesUseCase: GetMessagesUseCase
) : BaseMessagesViewModel() {

    private val currentSearchTabLiveData = MutableLiveData(SearchTab.ALL)

    /**
     * Holds only the latest query's request, so a new keystroke can cancel the previous one.
     */
    private var searchJob: Job? = null

    private val filterListLiveData = MutableLiveData<List<MessagesSearchFilterItem>>()
    private val closeSearchActivityActionLiveData = ActionLiveData<SearchFilter>()
    private val backPressedSearchActivityActionLiveData = ActionLiveData<SearchFilter>()

    val searchFilterList: LiveData<List<MessagesSearchFilterItem>>
        get() = filterListLiveData

    val closeSearchActivityAction: LiveData<SearchFilter>
        get() = closeSearchActivityActionLiveData

    val backPressedSearchActivityAction: LiveData<SearchFilter>
        get() = backPressedSearchActivityActionLiveData

    /**
     * True while the query is blank, that is, before the user has typed a search term.
     */
    val resultFilterEnabled: LiveData<Boolean> = searchQueryLiveData.map { queryString ->
        queryString.isBlank()
    }

    /**
     * The casts assume index 0 carries the message list and index 1 the tab, in the order the
     * sources are passed in. SENT keeps messages with isOwned true and RECEIVED keeps the rest, so
     * the two tabs together hold every item in ALL.
     */
    val searchMessages: LiveData<List<MessageInfoItem>> =
        CombinedLiveData(messagesLiveData, currentSearchTabLiveData) { data ->
            val list = data[0] as List<MessageInfoItem>
            when (data[1] as SearchTab) {
                SearchTab.ALL -> list
                SearchTab.SENT -> list.filter { it.isOwned }
                SearchTab.RECEIVED -> list.filterNot { it.isOwned }
            }
        }

    /**
     * Resets the shared tab and search filter to NONE before the first load, so the base loading
     * starts unfiltered.
     */
    init {
        searchFilterLiveData.value = SearchFilter.NONE
        currentTabLiveData.value = MessagesFilter.NONE
        onLoad(false)
    }

    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)
        searchQueryLiveData.value = ""
        initListOfFilters()
    }

    /**
     * The NONE entry is never listed. If filter is -1, currentFilter is null and every item is
     * unchecked; if it equals one entry's ordinal, only that item is checked.
     */
    private fun initListOfFilters() {
        val currentFilter = SearchFilter.values().find { it.ordinal == filter }
        filterListLiveData.value = ArrayList<MessagesSearchFilterItem>().apply {
            SearchFilter.values().asList().forEach { item ->
                if (item.ordinal != SearchFilter.NONE.ordinal) add(
                    MessagesSearchFilterItem(
                        id = item.ordinal,
                        title = item.title,
                        isChecked = currentFilter != null && item.ordinal == currentFilter.ordinal
                    )
                )
            }
        }
    }

    /**
     * A missing pupil or school id becomes an empty string, and an unrecognised message type maps
     * to MessageTemplate.UNDEFINED.
     */
    fun onSearchMessageClick(item: MessageInfoItem) {
        openMessageActionLiveData.value = MessageDetailsData(
            id = item.id,
            pupilId = pupilIdLiveData.value ?: "",
            schoolId = schoolIdLiveData.value ?: "",
            type = MessageTemplate.getMessageTemplateByName(item.messageType)
                ?: MessageTemplate.UNDEFINED
        )
    }

    /**
     * Every query change restarts paging at page 1.
     */
    fun onQueryChanged(query: String) {
        pageNumberLiveData.value = 1
        searchQueryLiveData.value = query
        searchJob?.cancel()
        // A blank query clears the results locally without calling the use case.
        if (query.isBlank()) {
            messagesLiveData.value = emptyList()
        } else {
            searchJob = viewModelScope.launch {
                // When the organisation type LiveData is still empty, the search falls back to
                // teachers and to parents of children.
                val teachersType = employeesTypeLiveData.value ?: OrganizationEmployeesType.TEACHERS
                val parentsType = participantsTypeLiveData.value ?: OrganizationParticipantsType.PARENTS_OF_CHILDREN
                // The search always asks for page 1 without sync, and with no tab or search
                // filter, so only the query narrows the results.
                val params = GetMessagesUseCase.Params(
                    pageNumber = 1,
                    isSync = false,
                    messagesTab = MessagesFilter.NONE,
                    searchFilter = SearchFilter.NONE,
                    query = query,
                    employeesType = teachersType,
                    participantsType = parentsType
                )

                // If the use case yields no value, the results from the previous query stay on
                // screen.
                getMessagesUseCase.invoke(params).getValueOrNull()?.let { data ->
                    messagesLiveData.value = data
                }
            }
        }
    }

    /**
     * A position with no matching tab, such as 3 or -1, falls back to RECEIVED.
     */
    fun setCurrentSearchTab(position: Int) {
        currentSearchTabLiveData.value =
            SearchTab.values().find { it.ordinal == position } ?: SearchTab.RECEIVED
    }

    /**
     * The item's id is a SearchFilter ordinal; an unknown id emits null.
     */
    fun onFilterClick(itemSearch: MessagesSearchFilterItem) {
        closeSearchActivityActionLiveData.value =
            SearchFilter.values().find { it.ordinal == itemSearch.id }
    }

    /**
     * Emits the filter the screen was opened with, not any item the user checked, so going back
     * keeps the original filter.
     */
    fun onBackPressed() {
        backPressedSearchActivityActionLiveData.value =
            SearchFilter.values().find { it.ordinal == filter }
    }

    enum class SearchTab {
        ALL,
        SENT,
        RECEIVED
    }
}
