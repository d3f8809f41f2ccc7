package com.renvirix.data.model.inventory

/**
 * The user's roles in one school: fox admin, teacher of an active class, parent of an active
 * pupil.
 */
data class UserRolesForSchool(
    val isAdmin: Boolean,
    val isTeacher: Boolean,
    val isParent: Boolean
)
