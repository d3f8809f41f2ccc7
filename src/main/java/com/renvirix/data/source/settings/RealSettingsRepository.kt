/*
 * Implements SettingsRepository by forwarding each call unchanged to SettingsLocalDataSource,
 * which keeps everything in the "Settings" SharedPreferences file, partly through SettingsFacade.
 * Nothing is cached or computed here, so every default, null rule and flow lifetime comes from
 * that source. Each Flow member builds a fresh preference-listening flow per call, which emits the
 * current value and then again whenever one of its keys changes.
 */
package com.renvirix.data.source.settings

import com.renvirix.data.entities.Users
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.enums.OrganizationParticipantsType
import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.settings.local.SettingsLocalDataSource
import kotlinx.coroutines.flow.Flow
import java.util.Date

class RealSettingsRepository(
    private val source: SettingsLocalDataSource,
) : SettingsRepository {

    override fun setUser(user: Users) = source.setUser(user)

    /**
     * The source copies a non-null map into a HashMap before passing it to the facade; null is
     * passed on as null.
     */
    override fun setTokens(tokens: Map<RoleType, String>?) = source.setTokens(tokens)

    override fun setAllActorTypeIds(actorTypeIds: Map<RoleType, String>?) =
        source.setAllActorTypeIds(actorTypeIds)

    override fun setActiveRole(role: RoleType) = source.setActiveRole(role)

    override fun setCurrentClassId(classId: String) = source.setCurrentClassId(classId)

    override fun setCurrentPupilId(pupilId: String) = source.setCurrentPupilId(pupilId)

    override fun setCurrentSchoolId(schoolId: String) = source.setCurrentSchoolId(schoolId)

    override fun setCurrentInventoryId(inventoryId: String) = source.setCurrentInventoryId(inventoryId)

    /**
     * The source re-reads on any change to the shared "shownHints" set, so this flow can emit an
     * unchanged value when a different hint is marked.
     */
    override fun isHintShown(hint: com.renvirix.settings.Hint): Flow<Boolean> = source.isHintShown(hint)

    override fun setHintShown(hint: com.renvirix.settings.Hint) = source.setHintShown(hint)

    override fun getFcmToken(): Flow<String> = source.getFcmToken()

    /**
     * Read straight from preferences; an empty string when nothing is stored.
     */
    override fun getCurrentActivityName(): String = source.getCurrentActivityName()

    override fun setCurrentActivityName(name: String) = source.setCurrentActivityName(name)

    override fun clearAll() = source.clearAll()

    /**
     * Rewrites the whole JSON map of school id to epoch milliseconds, replacing any earlier date
     * for this school.
     */
    override fun setExpirationNotifySkipDate(schoolId: String, date: Date) =
        source.setExpirationNotifySkipDate(schoolId, date)

    override fun getCurrentSchoolId(): Flow<String> = source.getCurrentSchoolId()

    /**
     * Stored as the enum ordinal and read back through SortType.fromOrdinal, with 0 when unset.
     */
    override fun getFoxDriveSortType() = source.getFoxDriveSortType()

    override fun setFoxDriveSortType(sortType: com.renvirix.data.enums.SortType) =
        source.setFoxDriveSortType(sortType)

    /**
     * Null when the stored JSON map has no entry for this school.
     */
    override fun getCurrentTimetable(schoolId: String) = source.getCurrentTimetable(schoolId)

    override fun setCurrentTimetable(
        schoolId: String,
        timetable: com.renvirix.data.model.timetable.CurrentTimetable
    ) = source.setCurrentTimetable(schoolId, timetable)

    override fun setDialogReadStatus(versionName: String) = source.setDialogReadStatus(versionName)

    override fun getVersionName(): String = source.getVersionName()

    override fun setVersionName(versionName: String) = source.setVersionName(versionName)

    override fun setIsMarkedNamesHidden(pupilsListId: String, isHidden: Boolean) =
        source.setIsMarkedNamesHidden(pupilsListId, isHidden)

    /**
     * A getter, so every read of the property builds a new flow and each collector registers its
     * own preferences listener.
     */
    override val user: Flow<Users> get() = source.getUser()

    override val currentClassId: Flow<String> get() = source.getCurrentClassId()

    override val activeRole: Flow<RoleType> get() = source.getActiveRole()

    override fun getCurrentPupilId(): Flow<String> = source.getCurrentPupilId()

    override fun getCurrentInventoryId(): Flow<String> = source.getCurrentInventoryId()

    /**
     * An empty map rather than null when the facade holds none.
     */
    override fun getAllActorTypeIds(): Map<RoleType, String> = source.getAllActorTypeIds()

    override fun getNeedShowTutorial(): Boolean = source.getNeedShowTutorial()

    override fun setNeedShowTutorial(value: Boolean) = source.setNeedShowTutorial(value)

    override fun isNewAppPopShown(): Flow<Boolean> = source.isNewAppPopShown()

    override fun setNewAppPopUpShown() = source.setNewAppPopUpShown()

    /**
     * True only while the stored dialog version equals versionName; setDialogReadStatus stores
     * exactly such a name.
     */
    override fun getDialogReadStatus(versionName: String): Flow<Boolean> =
        source.getDialogReadStatus(versionName)

    /**
     * Null when the key is absent or the school has no entry in the map.
     */
    override fun getExpirationNotifySkipDate(schoolId: String): Date? =
        source.getExpirationNotifySkipDate(schoolId)

    override fun isMarkedNamesHidden(pupilsListId: String): Flow<Boolean> =
        source.isMarkedNamesHidden(pupilsListId)

    override fun setOrganizationEmployeesType(type: OrganizationEmployeesType) =
        source.setOrganizationEmployeesType(type)

    override fun setOrganizationParticipantsType(type: OrganizationParticipantsType) =
        source.setOrganizationParticipantsType(type)

    override fun clearUserInfo() = source.clearUserInfo()
}
