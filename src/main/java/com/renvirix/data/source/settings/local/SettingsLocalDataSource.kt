package com.renvirix.data.source.settings.local

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renvirix.common.Constants.Settings
import com.renvirix.data.entities.Users
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.enums.OrganizationParticipantsType
import com.renvirix.data.enums.RoleType
import com.renvirix.settings.SettingsFacade
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.takeWhile
import java.util.Date

/**
 * Reads and writes through SettingsFacade. Entries the facade has no accessor for are read from the
 * same "Settings" preferences file directly. Flows emit the current value, then again whenever one
 * of their keys changes.
 */
class SettingsLocalDataSource(
    private val settingsFacade: SettingsFacade,
    context: Context,
) {

    private val preferences = context.getSharedPreferences(Settings.PREF_NAME, Context.MODE_PRIVATE)

    fun setUser(user: Users) = settingsFacade.setUser(user)

    fun setTokens(tokens: Map<RoleType, String>?) = settingsFacade.setTokens(tokens?.let { HashMap(it) })

    fun setAllActorTypeIds(actorTypeIds: Map<RoleType, String>?) =
        settingsFacade.setAllActorTypeIds(actorTypeIds?.let { HashMap(it) })

    fun setActiveRole(role: RoleType) = settingsFacade.setActiveRole(role)

    fun setCurrentClassId(classId: String) = settingsFacade.setCurrentClassId(classId)

    fun setCurrentPupilId(pupilId: String) = settingsFacade.setCurrentPupilId(pupilId)

    fun setCurrentSchoolId(schoolId: String) = settingsFacade.setCurrentSchoolId(schoolId)

    fun setCurrentInventoryId(inventoryId: String) = settingsFacade.setCurrentInventoryId(inventoryId)

    /**
     * The facade keeps the shown hints as one string set under "shownHints".
     */
    fun isHintShown(hint: com.renvirix.settings.Hint): Flow<Boolean> =
        preferenceFlow("shownHints") { settingsFacade.isHintShown(hint) }

    fun setHintShown(hint: com.renvirix.settings.Hint) = settingsFacade.setHintShown(hint)

    fun getFcmToken(): Flow<String> =
        preferenceFlow(Settings.KEY_FCM_TOKEN) { settingsFacade.getFCMToken().orEmpty() }

    fun getCurrentActivityName(): String =
        preferences.getString(Settings.KEY_CURRENT_ACTIVITY_NAME, "").orEmpty()

    fun setCurrentActivityName(name: String) =
        preferences.edit().putString(Settings.KEY_CURRENT_ACTIVITY_NAME, name).apply()

    fun clearAll() = preferences.edit().clear().apply()

    /**
     * Adds the school's entry to the JSON map getExpirationNotifySkipDate reads.
     */
    fun setExpirationNotifySkipDate(schoolId: String, date: Date) {
        val skipDates: MutableMap<String, Long> = Gson().fromJson(
            preferences.getString(Settings.KEY_PLAN_EXPIRATION_NOTIFY_SKIP_DATES, null) ?: "{}",
            object : TypeToken<MutableMap<String, Long>>() {}.type
        ) ?: mutableMapOf()
        skipDates[schoolId] = date.time
        preferences.edit()
            .putString(Settings.KEY_PLAN_EXPIRATION_NOTIFY_SKIP_DATES, Gson().toJson(skipDates)).apply()
    }

    fun getCurrentSchoolId(): Flow<String> =
        preferenceFlow(Settings.KEY_CURRENT_SCHOOL_ID) { settingsFacade.currentSchoolId }

    fun getFoxDriveSortType(): com.renvirix.data.enums.SortType =
        com.renvirix.data.enums.SortType.fromOrdinal(preferences.getInt(Settings.KEY_FOX_DRIVE_SORT_TYPE, 0))

    fun setFoxDriveSortType(sortType: com.renvirix.data.enums.SortType) =
        preferences.edit().putInt(Settings.KEY_FOX_DRIVE_SORT_TYPE, sortType.ordinal).apply()

    /**
     * The "classTimeTable" entry holds a JSON map of school id to the chosen timetable.
     */
    private fun getCurrentTimetables(): MutableMap<String, com.renvirix.data.model.timetable.CurrentTimetable> =
        Gson().fromJson(
            preferences.getString(Settings.KEY_CLASS_TIMETABLE, null) ?: "{}",
            object : TypeToken<MutableMap<String, com.renvirix.data.model.timetable.CurrentTimetable>>() {}.type
        ) ?: mutableMapOf()

    fun getCurrentTimetable(schoolId: String): com.renvirix.data.model.timetable.CurrentTimetable? =
        getCurrentTimetables()[schoolId]

    fun setCurrentTimetable(schoolId: String, timetable: com.renvirix.data.model.timetable.CurrentTimetable) {
        val timetables = getCurrentTimetables()
        timetables[schoolId] = timetable
        preferences.edit().putString(Settings.KEY_CLASS_TIMETABLE, Gson().toJson(timetables)).apply()
    }

    fun setDialogReadStatus(versionName: String) =
        preferences.edit().putString(Settings.KEY_VERSION_DIALOG, versionName).apply()

    /**
     * The app version that last ran; empty before the first run that stored it.
     */
    fun getVersionName(): String = preferences.getString(Settings.KEY_VERSION_NAME, "").orEmpty()

    fun setVersionName(versionName: String) =
        preferences.edit().putString(Settings.KEY_VERSION_NAME, versionName).apply()

    fun setIsMarkedNamesHidden(pupilsListId: String, isHidden: Boolean) =
        settingsFacade.setIsMarkedNamesHidden(pupilsListId, isHidden)

    /**
     * Completes when no user is stored, so first() fails and firstOrNull() gives null instead of
     * waiting.
     */
    fun getUser(): Flow<Users> =
        preferenceFlow(Settings.KEY_USER) { settingsFacade.user }.takeWhile { it != null }.filterNotNull()

    fun getCurrentClassId(): Flow<String> =
        preferenceFlow(Settings.KEY_CURRENT_CLASS_ID) { settingsFacade.currentClassId }

    /**
     * The facade falls back to the user's actor type, so a change of user counts too.
     */
    fun getActiveRole(): Flow<RoleType> =
        preferenceFlow(Settings.KEY_ROLE, Settings.KEY_USER) { settingsFacade.activeRole }

    fun getCurrentPupilId(): Flow<String> =
        preferenceFlow(Settings.KEY_CURRENT_PUPIL_ID) { settingsFacade.currentPupilId }

    fun getCurrentInventoryId(): Flow<String> =
        preferenceFlow(Settings.KEY_CURRENT_INVENTORY_ID) {
            preferences.getString(Settings.KEY_CURRENT_INVENTORY_ID, "").orEmpty()
        }

    fun getAllActorTypeIds(): Map<RoleType, String> = settingsFacade.allActorTypeIds.orEmpty()

    fun getNeedShowTutorial(): Boolean = settingsFacade.needShowTutorial

    fun setNeedShowTutorial(value: Boolean) = settingsFacade.setNeedShowTutorial(value)

    fun isNewAppPopShown(): Flow<Boolean> =
        preferenceFlow(Settings.KEY_NEW_APP_POP_UP) {
            preferences.getBoolean(Settings.KEY_NEW_APP_POP_UP, false)
        }

    fun setNewAppPopUpShown() =
        preferences.edit().putBoolean(Settings.KEY_NEW_APP_POP_UP, true).apply()

    /**
     * The dialog counts as read when the stored version name equals the one asked for.
     */
    fun getDialogReadStatus(versionName: String): Flow<Boolean> =
        preferenceFlow(Settings.KEY_VERSION_DIALOG) {
            preferences.getString(Settings.KEY_VERSION_DIALOG, "") == versionName
        }

    /**
     * The entry holds a JSON map of school id to epoch milliseconds, as SettingsFacade keeps it.
     */
    fun getExpirationNotifySkipDate(schoolId: String): Date? {
        if (!preferences.contains(Settings.KEY_PLAN_EXPIRATION_NOTIFY_SKIP_DATES)) return null
        val skipDates: Map<String, Long>? = Gson().fromJson(
            preferences.getString(Settings.KEY_PLAN_EXPIRATION_NOTIFY_SKIP_DATES, null),
            object : TypeToken<Map<String, Long>>() {}.type
        )
        return skipDates?.get(schoolId)?.let { Date(it) }
    }

    /**
     * The facade keeps every list's flag in one entry, so any change there re-reads this list.
     */
    fun isMarkedNamesHidden(pupilsListId: String): Flow<Boolean> =
        preferenceFlow(MARKED_NAMES_VISIBILITY) { settingsFacade.isMarkedNamesHidden(pupilsListId) }

    fun setOrganizationEmployeesType(type: OrganizationEmployeesType) =
        settingsFacade.setOrganizationEmployeesType(type)

    fun setOrganizationParticipantsType(type: OrganizationParticipantsType) =
        settingsFacade.setOrganizationParticipantsType(type)

    fun clearUserInfo() = settingsFacade.clearUserInfo()

    private fun <T> preferenceFlow(vararg keys: String, read: () -> T): Flow<T> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key in keys) trySend(read())
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        send(read())
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    companion object {
        private const val MARKED_NAMES_VISIBILITY = "checklistMarkedNamesVisibility"
    }
}
