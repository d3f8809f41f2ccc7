/*
 * Converts a stored Inventory entity into a CurrentInventory, adding the organization types
 * supplied by the caller. A null id becomes an empty string. The JvmName annotation fixes the
 * class name that Java callers see for this extension.
 */
@file:JvmName("CurrentInventoryKt")

package com.renvirix.domain.model

import com.renvirix.data.entities.Inventory
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.enums.OrganizationParticipantsType

fun Inventory.toCurrentInventory(
    employeesType: OrganizationEmployeesType,
    participantsType: OrganizationParticipantsType
) = CurrentInventory(
    id = id ?: "",
    type = when (Inventory.ItemType.get(this.itemType)) {
        // A class item becomes TEAM_CLASS when isTeamClass is true, and CLASS otherwise.
        Inventory.ItemType.CLASS -> {
            if (isTeamClass) CurrentInventory.Type.TEAM_CLASS
            else CurrentInventory.Type.CLASS
        }

        // Any other item type throws UnsupportedOperationException, so callers may pass only class
        // or pupil items.
        Inventory.ItemType.PUPIL -> CurrentInventory.Type.PUPIL
        else -> throw UnsupportedOperationException()
    },
    name = name,
    schoolClassColor = colorCode,
    purchasedFeature = purchasedFeature,
    schoolId = schoolId,
    employeesType = employeesType,
    participantsType = participantsType
)
