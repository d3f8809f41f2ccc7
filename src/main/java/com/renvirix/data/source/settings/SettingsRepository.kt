/*
 * Declares the app's settings store: setters and plain getters for values such as tokens, ids and
 * flags, plus Flow getters for values screens follow over time. In RealSettingsRepository each
 * Flow member emits the current value and then again whenever the backing preference changes.
 */
package com.renvirix.data.source.settings

import com.renvirix.data.entities.Users
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.enums.OrganizationParticipantsType
import com.renvirix.data.enums.RoleType
import kotlinx.coroutines.flow.Flow
import java.util.Date

interface SettingsRepository {

    fun setUser(user: Users)

    fun setTokens(tokens: Map<RoleType, String>?)

    fun setAllActorTypeIds(actorTypeIds: Map<RoleType, String>?)

    fun setActiveRole(role: RoleType)

    fun setCurrentClassId(classId: String)

    fun setCurrentPupilId(pupilId: String)

    fun setCurrentSchoolId(schoolId: String)

    fun setCurrentInventoryId(inventoryId: String)

    fun isHintShown(hint: com.renvirix.settings.Hint): Flow<Boolean>

    fun setHintShown(hint: com.renvirix.settings.Hint)

    /**
     * An unset token comes out as an empty string, not null.
     */
    fun getFcmToken(): Flow<String>

    fun getCurrentActivityName(): String

    fun setCurrentActivityName(name: String)

    /**
     * Removes every stored setting, not only the user's (see clearUserInfo).
     */
    fun clearAll()

    fun setExpirationNotifySkipDate(schoolId: String, date: Date)

    fun getCurrentSchoolId(): Flow<String>

    /**
     * Not nullable; an unset value still maps to a sort type.
     */
    fun getFoxDriveSortType(): com.renvirix.data.enums.SortType

    fun setFoxDriveSortType(sortType: com.renvirix.data.enums.SortType)

    /**
     * Null when no timetable has been chosen for this school.
     */
    fun getCurrentTimetable(schoolId: String): com.renvirix.data.model.timetable.CurrentTimetable?

    fun setCurrentTimetable(schoolId: String, timetable: com.renvirix.data.model.timetable.CurrentTimetable)

    fun setDialogReadStatus(versionName: String)

    fun getVersionName(): String

    fun setVersionName(versionName: String)

    fun setIsMarkedNamesHidden(pupilsListId: String, isHidden: Boolean)

    /**
     * Implemented as a getter, so each read yields a new cold flow.
     */
    val user: Flow<Users>

    val currentClassId: Flow<String>

    val activeRole: Flow<RoleType>

    /**
     * Callers use both the property and the getter spelling. These getters are suspend so that
     * their JVM signatures differ from the property getters.
     */
    suspend fun getUser(): Flow<Users> = user

    suspend fun getCurrentClassId(): Flow<String> = currentClassId

    suspend fun getActiveRole(): Flow<RoleType> = activeRole

    fun getCurrentPupilId(): Flow<String>

    fun getCurrentInventoryId(): Flow<String>

    /**
     * Never null; an unset map comes out empty.
     */
    fun getAllActorTypeIds(): Map<RoleType, String>

    fun getNeedShowTutorial(): Boolean

    fun setNeedShowTutorial(value: Boolean)

    fun isNewAppPopShown(): Flow<Boolean>

    fun setNewAppPopUpShown()

    /**
     * Takes the version to compare against and emits true while the stored one matches it.
     */
    fun getDialogReadStatus(versionName: String): Flow<Boolean>

    /**
     * Null when nothing has been skipped for this school.
     */
    fun getExpirationNotifySkipDate(schoolId: String): Date?

    fun isMarkedNamesHidden(pupilsListId: String): Flow<Boolean>

    fun setOrganizationEmployeesType(type: OrganizationEmployeesType)

    fun setOrganizationParticipantsType(type: OrganizationParticipantsType)

    fun clearUserInfo()
}
