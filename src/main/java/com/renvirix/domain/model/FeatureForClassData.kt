/*
 * Says whether a feature is enabled for a class. Because the hierarchy is sealed, a when over it
 * is exhaustive, and each disabled case carries its own role-specific identifiers.
 */
package com.renvirix.domain.model

sealed class FeatureForClassData {
    object Enabled : FeatureForClassData()
    sealed class Disabled : FeatureForClassData() {
        data class ForPrincipal(val schoolId: String) : Disabled()
        data class ForTeacher(
            val classId: String,
            val isConnectedToPrincipal: Boolean
        ) : Disabled()

        object ForParent : Disabled()
    }
}
