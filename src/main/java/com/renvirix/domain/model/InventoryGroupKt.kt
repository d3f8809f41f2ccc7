@file:JvmName("InventoryGroupKt")

package com.renvirix.domain.model

/**
 * The first group whose school id equals schoolId (null matches a group without school id), or
 * null.
 */
fun List<InventoryGroup>.getGroupFromListBySchoolId(schoolId: String?): InventoryGroup? =
    firstOrNull { it.getSchoolId() == schoolId }
