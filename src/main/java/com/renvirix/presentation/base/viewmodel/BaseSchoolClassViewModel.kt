package com.renvirix.presentation.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.enums.OrganizationParticipantsType
import com.renvirix.domain.common.IsParentRoleFlowUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.schoolclass.GetOrganizationEmployeesTypeUseCase
import com.renvirix.domain.schoolclass.GetOrganizationParticipantsTypeUseCase
import com.renvirix.domain.schoolclass.IsSchoolClassBasicUseCase
import com.renvirix.domain.schoolclass.IsSchoolClassPlusDemoUseCase
import com.renvirix.domain.schoolclass.IsSchoolClassPlusUseCase
import com.renvirix.domain.schoolclass.IsTeamSchoolClassUseCase
import com.renvirix.domain.schoolclass.SyncSchoolClassUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import org.koin.core.component.inject

/**
 * Base for school class screens: exposes the class's employee type, participant type, team flag
 * and parent role as LiveData.
 */
abstract class BaseSchoolClassViewModel : BaseViewModel() {

	private val syncSchoolClassUseCase: SyncSchoolClassUseCase by inject()

	private val isParentRoleFlowUseCase: IsParentRoleFlowUseCase by inject()

	private val getOrganizationEmployeesTypeUseCase: GetOrganizationEmployeesTypeUseCase by inject()

	private val getOrganizationParticipantsTypeUseCase: GetOrganizationParticipantsTypeUseCase by inject()

	private val isSchoolClassBasicUseCase: IsSchoolClassBasicUseCase by inject()

	private val isSchoolClassPlusUseCase: IsSchoolClassPlusUseCase by inject()

	private val isSchoolClassPlusDemoUseCase: IsSchoolClassPlusDemoUseCase by inject()

	private val isTeamSchoolClassUseCase: IsTeamSchoolClassUseCase by inject()

	private val employeesTypeLiveData = MutableLiveData<OrganizationEmployeesType>()

	private val participantsTypeLiveData = MutableLiveData<OrganizationParticipantsType>()

	val isTeamClassLiveData = MutableLiveData<Boolean>()

	protected val isParentLiveData = MutableLiveData<Boolean>()

	init {
		// Loads the first successful value of each school class type flow, one after another.
		viewModelScope.launch {
			// first() waits for a Success, so each later value is set only after the one before it
			// resolves.
			employeesTypeLiveData.value = getOrganizationEmployeesTypeUseCase(GetOrganizationEmployeesTypeUseCase.Params())
				.flowOn(Dispatchers.IO)
				.filter { it is Result.Success }
				.first()
				.getValueOrNull()
			participantsTypeLiveData.value = getOrganizationParticipantsTypeUseCase(GetOrganizationParticipantsTypeUseCase.Params())
				.flowOn(Dispatchers.IO)
				.filter { it is Result.Success }
				.first()
				.getValueOrNull()
			isTeamClassLiveData.value = isTeamSchoolClassUseCase(IsTeamSchoolClassUseCase.Params())
				.flowOn(Dispatchers.IO)
				.filter { it is Result.Success }
				.first()
				.getValueOrNull()
		}

		viewModelScope.launch {
			// Collects for the life of viewModelScope, so every role change reaches
			// isParentLiveData.
			isParentRoleFlowUseCase.execute(IsParentRoleFlowUseCase.Params()).collect {
				isParentLiveData.value = it
			}
		}
	}

	/**
	 * Read-only views of the backing MutableLiveData, so observers cannot set values.
	 */
	val isParent: LiveData<Boolean>
		get() = isParentLiveData

	val employeesType: LiveData<OrganizationEmployeesType>
		get() = employeesTypeLiveData

	val participantsType: LiveData<OrganizationParticipantsType>
		get() = participantsTypeLiveData

	val isTeamClass: LiveData<Boolean>
		get() = isTeamClassLiveData

	/**
	 * A refresh always loads with sync.
	 */
	open fun onRefresh() = onLoad(true)

	override fun onLoad(withSync: Boolean) {
		super.onLoad(withSync)
		if (withSync) {
			// Runs in viewModelScope, so the sync is cancelled when the view model is cleared.
			syncSchoolClassUseCase(viewModelScope, SyncSchoolClassUseCase.Params())
		}
	}

	/**
	 * Check school class is in the 'basic' state.
	 *
	 * @return true if school class is in the 'basic' state or the state can't be read, otherwise false.
	 */
	protected suspend fun isBasic(): Boolean {
		// Unlike isPlus, isPlusDemo and isTeamClass, an unreadable state counts as basic.
		return isSchoolClassBasicUseCase(IsSchoolClassBasicUseCase.Params()).getValueOrNull() ?: true
	}

	/**
	 * Check school class is in the 'plus' state.
	 *
	 * @return true if school class is in the 'plus' state, otherwise false.
	 */
	protected suspend fun isPlus(): Boolean {
		return isSchoolClassPlusUseCase(IsSchoolClassPlusUseCase.Params()).getValueOrNull() ?: false
	}

	/**
	 * Check school class is in the 'plus demo' state.
	 *
	 * @return true if school class is in the 'plus demo' state, otherwise false.
	 */
	protected suspend fun isPlusDemo(): Boolean {
		return isSchoolClassPlusDemoUseCase(IsSchoolClassPlusDemoUseCase.Params()).getValueOrNull() ?: false
	}

	/**
	 * Check school class is a team class.
	 *
	 * @return true if school class is a team class, otherwise false.
	 */
	protected suspend fun isTeamClass(): Boolean {
		// Takes the first emission whatever its result, unlike init, which skips non-Success; a
		// first non-Success result gives false.
		return isTeamSchoolClassUseCase(IsTeamSchoolClassUseCase.Params()).first().getValueOrNull() ?: false
	}
}
