@file:JvmName("InventoryKt")

package com.renvirix.domain.model

import com.renvirix.BuildConfig
import com.renvirix.data.entities.Inventory
import com.renvirix.data.enums.PurchasedFeatureType
import com.renvirix.presentation.model.inventory.InventoryItem

/**
 * File endpoint of a class picture; the %s receives schoolClassPictureId.
 */
private const val PICTURE_URL = BuildConfig.BACKEND_URL + "/api/Files?fileId=%s&ZUMO-API-VERSION=2.0.0"

/**
 * Shown under the school name, so a lone item of any type appears as its school.
 */
fun Inventory.toSchoolItem() = InventoryItem.School(
    id = id.orEmpty(),
    name = schoolName ?: name.orEmpty(),
    canCreateClass = isCanCreateClasses,
    colorCode = colorCode.orEmpty(),
    isFoxAdmin = isFoxAdmin,
    schoolId = schoolId.orEmpty()
)

fun Inventory.toClassItem() = InventoryItem.Class(
    id = id.orEmpty(),
    name = name.orEmpty(),
    colorCode = colorCode.orEmpty(),
    hasUnreadMessages = hasUnreadMessages == true,
    hasUnreadDiscussions = hasUnreadDiscussions == true,
    purchasedFeatureType = PurchasedFeatureType.get(purchasedFeature),
    schoolClassPictureUrl = pictureUrl(),
    isActive = isActive() == true,
    isTeamClass = isTeamClass,
    migrationPending = migrationPending == true,
    schoolId = schoolId.orEmpty()
)

fun Inventory.toPupilItem() = InventoryItem.Pupil(
    id = id.orEmpty(),
    name = name.orEmpty(),
    schoolClassName = schoolClassName.orEmpty(),
    colorCode = colorCode.orEmpty(),
    hasUnreadMessages = hasUnreadMessages == true,
    hasUnreadDiscussions = hasUnreadDiscussions == true,
    schoolClassPictureUrl = pictureUrl(),
    isActive = isActive() == true,
    schoolClassId = schoolClassId.orEmpty(),
    schoolId = schoolId.orEmpty()
)

/**
 * Empty when the item has no picture, so the list shows its placeholder.
 */
private fun Inventory.pictureUrl(): String =
    schoolClassPictureId?.let { String.format(PICTURE_URL, it) }.orEmpty()
