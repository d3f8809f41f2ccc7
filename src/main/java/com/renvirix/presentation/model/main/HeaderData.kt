package com.renvirix.presentation.model.main

import com.renvirix.data.enums.OrganizationEmployeesType

/**
 * The main screen's header: the class name, the pupil's name for a parent, and the pupil count.
 */
data class HeaderData(
    val title: String?,
    val pupilName: String,
    val isParentRole: Boolean,
    val pupilsCount: Int,
    val isTeamChat: Boolean,
    val organizationEmployeesType: OrganizationEmployeesType
)
