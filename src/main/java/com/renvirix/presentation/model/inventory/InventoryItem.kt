/*
 * Models the rows of an inventory list as a sealed hierarchy of four immutable data variants:
 * School, Class, Pupil and EmptyState. Each variant carries an id, a schoolId and a selection
 * flag, so code can read these from any row without checking its variant. Selection is off by
 * default.
 */
package com.renvirix.presentation.model.inventory

import com.renvirix.data.enums.PurchasedFeatureType

/**
 * Because the class is sealed, a when over InventoryItem can cover these four variants
 * exhaustively without an else branch.
 */
sealed class InventoryItem {
    abstract val id: String
    abstract val isSelected: Boolean
    abstract val schoolId: String

    data class School(
        override val id: String,
        val name: String,
        val canCreateClass: Boolean,
        val colorCode: String,
        val isFoxAdmin: Boolean,
        override val schoolId: String,
        override val isSelected: Boolean = false,
    ) : InventoryItem()

    /**
     * Here schoolId follows the defaulted isSelected, as in Pupil and EmptyState, so a positional
     * call must also pass isSelected; named arguments avoid that.
     */
    data class Class(
        override val id: String,
        val name: String,
        val colorCode: String,
        val hasUnreadMessages: Boolean,
        val hasUnreadDiscussions: Boolean,
        val purchasedFeatureType: PurchasedFeatureType,
        val schoolClassPictureUrl: String,
        val isActive: Boolean,
        val isTeamClass: Boolean,
        val migrationPending: Boolean,
        override val isSelected: Boolean = false,
        override val schoolId: String
    ) : InventoryItem()

    data class Pupil(
        override val id: String,
        val name: String,
        val schoolClassName: String,
        val colorCode: String,
        val hasUnreadMessages: Boolean,
        val hasUnreadDiscussions: Boolean,
        val schoolClassPictureUrl: String,
        val isActive: Boolean,
        val schoolClassId: String,
        override val isSelected: Boolean = false,
        override val schoolId: String
    ) : InventoryItem()

    data class EmptyState(
        override val id: String,
        val colorCode: String,
        override val isSelected: Boolean = false,
        override val schoolId: String
    ) : InventoryItem()
}
