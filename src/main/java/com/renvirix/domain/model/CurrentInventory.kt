/*
 * Holds the inventory item currently in use as one flat value: its kind, display data, optional
 * school link and the organization's employee and participant types.
 */
package com.renvirix.domain.model

import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.enums.OrganizationParticipantsType

data class CurrentInventory(
    val id: String,
    val type: Type,
    val name: String,
    val schoolClassColor: String?,
    val purchasedFeature: String?,
    val schoolId: String? = null,
    val employeesType: OrganizationEmployeesType,
    val participantsType: OrganizationParticipantsType
) {

    /**
     * TEAM_CLASS is never stored directly; toCurrentInventory derives it from a class item whose
     * isTeamClass flag is set.
     */
    enum class Type {
        PUPIL, CLASS, TEAM_CLASS
    }
}
