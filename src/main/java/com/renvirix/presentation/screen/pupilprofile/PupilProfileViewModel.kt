package com.renvirix.presentation.screen.pupilprofile

import com.renvirix.domain.common.GetCountryByNameUseCase
import com.renvirix.domain.common.GetCurrentUserInfoUseCase
import com.renvirix.domain.pupil.GetPupilParentsUseCase
import com.renvirix.domain.pupil.GetPupilUseCase
import com.renvirix.domain.pupil.UpdatePupilUseCase
import com.renvirix.domain.schoolclass.GetCurrentTeacherToClassUseCase
import com.renvirix.presentation.base.viewmodel.BaseViewModel

/**
 * View model of the pupil profile screen, built as PupilProfileViewModelDefinition says: the
 * pupil's id and the class title come first. The screen is not in the sources yet, so it exposes
 * nothing more.
 */
class PupilProfileViewModel(
    private val pupilId: String,
    private val title: String,
    private val getCountryByNameUseCase: GetCountryByNameUseCase,
    private val getCurrentTeacherToClassUseCase: GetCurrentTeacherToClassUseCase,
    private val updatePupilUseCase: UpdatePupilUseCase,
    private val getCurrentUserInfoUseCase: GetCurrentUserInfoUseCase,
    private val getPupilUseCase: GetPupilUseCase,
    private val getPupilParentsUseCase: GetPupilParentsUseCase
) : BaseViewModel()
