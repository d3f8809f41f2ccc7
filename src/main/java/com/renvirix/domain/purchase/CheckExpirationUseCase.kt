/*
 * Decides which subscription expiration prompt, if any, to show for an inventory item, and returns
 * one Expiration variant wrapped in Result.Success.Value. run loads the item and returns Nothing
 * early when a build flag is set or the item has a non-empty schoolHolder. Items whose type is not
 * SCHOOL are judged by the school inventory item they belong to, while SCHOOL items are judged by
 * their own purchase data. Both paths count whole days left until purchasedUntil and return
 * NotExpiring outside a 60-day window for a valid school or a 7-day window otherwise. They then
 * consult isCheckShouldBeSkippedByAskTomorrow with the stored skip date and choose a variant by
 * validity, expiry, admin flag and item kind.
 */
package com.renvirix.domain.purchase

import com.renvirix.BuildConfig
import com.renvirix.data.entities.Inventory
import com.renvirix.data.enums.PurchasedFeatureType
import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.inventory.InventoryRepository
import com.renvirix.data.source.school.SchoolRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.ExpirationData
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.ChronoUnit

/**
 * Reads inventory, school change requests and settings (the active role and a per-school skip
 * date), and keeps no state of its own between runs.
 */
class CheckExpirationUseCase(
    private val inventoryRepository: InventoryRepository,
    private val schoolRepository: SchoolRepository,
    private val settingsRepository: SettingsRepository,
) : BaseUseCase<CheckExpirationUseCase.Expiration, CheckExpirationUseCase.Params>() {

    /**
     * Each variant names one outcome; the object variants carry null ExpirationData, and every
     * class variant requires a non-null one.
     */
    sealed class Expiration(val expirationData: ExpirationData? = null) {
        object Nothing : Expiration()
        object NotExpiring : Expiration()
        object AskTomorrow : Expiration()
        object ChangeRequestWasAlreadySent : Expiration()

        class ValidPrincipalSchoolExpiration(expirationData: ExpirationData) :
            Expiration(expirationData)

        class ValidPrincipalSchoolExpired(expirationData: ExpirationData) :
            Expiration(expirationData)

        class NotValidTeacherSchoolOnAddCodeExpiration(expirationData: ExpirationData) :
            Expiration(expirationData)

        class NotValidTeacherSchoolOnAddCodeExpired(expirationData: ExpirationData) :
            Expiration(expirationData)

        class NotValidPrincipalSchoolExpiration(expirationData: ExpirationData) :
            Expiration(expirationData)

        class NotValidPrincipalSchoolExpired(expirationData: ExpirationData) :
            Expiration(expirationData)

        class NotValidTeacherClassExpiration(expirationData: ExpirationData) :
            Expiration(expirationData)

        class NotValidTeacherClassExpired(expirationData: ExpirationData) :
            Expiration(expirationData)

        class NotValidParentClassExpired(expirationData: ExpirationData) : Expiration(
            expirationData
        )
    }

    /**
     * inventoryId selects the item to check; withSync is passed to getInventory together with it.
     */
    data class Params(val inventoryId: String, val withSync: Boolean)

    override suspend fun run(params: Params): Result<Expiration> {
        /**
         * When this build-time switch is set, no repository is read and the result is always
         * Nothing.
         */
        if (BuildConfig.SKIP_EXPIRATION_CHECKS) return Result.Success.Value(Expiration.Nothing)
        val inventory = inventoryRepository.getInventory(params.inventoryId, params.withSync)
        /**
         * Wall-clock time in the system zone; each stored Date below is converted into the same
         * zone, so the LocalDateTime arithmetic compares like with like.
         */
        val now = LocalDateTime.now(ZoneId.systemDefault())

        /**
         * An item with any non-empty schoolHolder never prompts, whatever its dates are.
         */
        if (!inventory.schoolHolder.isNullOrEmpty()) return Result.Success.Value(Expiration.Nothing)
        /**
         * first() takes only the current role from the settings flow; it is used only on the
         * SCHOOL path, for non-admins before expiry.
         */
        val isParent = settingsRepository.getActiveRole().first() == RoleType.PARENT

        /**
         * Any type other than SCHOOL takes its dates, plan and flags from its school's inventory
         * item; isClass only separates teacher-class results from the rest.
         */
        if (Inventory.ItemType.get(inventory.itemType) != Inventory.ItemType.SCHOOL) {
            val isClass = Inventory.ItemType.get(inventory.itemType) == Inventory.ItemType.CLASS

            // schoolInventory supplies purchasedUntil, isSchoolValid, isFoxAdmin and the school
            // name on this path; the item itself contributes only schoolClassName and schoolId.
            val schoolInventory = inventoryRepository.getInventorySchoolItem(inventory.schoolId)
            val purchaseFeatureType =
                PurchasedFeatureType.get(schoolInventory.purchasedFeature)

            val purchaseDateTime =
                Instant.ofEpochMilli(schoolInventory.purchasedUntil.time)
                    .atZone(ZoneId.systemDefault()).toLocalDateTime()

            val hasActiveChangeRequest = schoolRepository.hasChangeRequest(schoolInventory.schoolId)

            // DAYS.between counts whole days and drops the remainder: 5 days 3 hours left gives 5,
            // and an expiry 2 days 6 hours ago gives -2, so an expired item always falls below
            // either threshold.
            val daysLeft = if (now.isBefore(purchaseDateTime))
                ChronoUnit.DAYS.between(now, purchaseDateTime)
            else -ChronoUnit.DAYS.between(purchaseDateTime, now)

            // Example: a valid school with 59 days left goes on to prompting, while a not-valid
            // one with 8 days left returns NotExpiring. On this path a pending change request also
            // yields NotExpiring, whereas the SCHOOL path reports ChangeRequestWasAlreadySent.
            if (daysLeft >= (if (schoolInventory.isSchoolValid) 60 else 7) || hasActiveChangeRequest) {
                return Result.Success.Value(Expiration.NotExpiring)
            }

            // True only with more than 24 hours left: 30 hours gives true, 20 gives false, and any
            // past date gives a negative count and false.
            val askTomorrowEnabled =
                ChronoUnit.HOURS.between(now, purchaseDateTime) > 24

            // Skip dates are stored per school id, here the id of the parent school item.
            val skipDate = settingsRepository.getExpirationNotifySkipDate(schoolInventory.schoolId)
            val lastSkipDate = skipDate?.let {
                Instant.ofEpochMilli(it.time).atZone(ZoneId.systemDefault()).toLocalDateTime()
            }

            // Returns AskTomorrow while an earlier skip is still in force, before any
            // ExpirationData is built.
            if (isCheckShouldBeSkippedByAskTomorrow(
                    askTomorrowEnabled,
                    schoolInventory.isFoxAdmin,
                    now,
                    lastSkipDate
                )
            ) return Result.Success.Value(Expiration.AskTomorrow)

            // Built only for the result that needs it; class results show the class name
            fun expiration(schoolName: String) = ExpirationData(
                name = schoolName,
                expirationDate = schoolInventory.purchasedUntil,
                plan = purchaseFeatureType,
                id = schoolInventory.schoolId,
                purchaseId = inventory.schoolId,
                isSchoolValid = schoolInventory.isSchoolValid,
                isAskTomorrowEnabled = askTomorrowEnabled
            )

            // Validity is tested first, then whether purchasedUntil has passed, then isFoxAdmin;
            // on a valid school, non-admins always get Nothing.
            return when {
                schoolInventory.isSchoolValid -> {
                    when {
                        // isAfter is strict, so at the exact purchasedUntil instant the item still
                        // counts as not yet expired.
                        now.isAfter(purchaseDateTime) -> {
                            if (schoolInventory.isFoxAdmin) {
                                Result.Success.Value(
                                    Expiration.ValidPrincipalSchoolExpired(
                                        expiration(schoolInventory.schoolName)
                                    )
                                )
                            } else {
                                Result.Success.Value(Expiration.Nothing)
                            }
                        }
                        else -> {
                            if (schoolInventory.isFoxAdmin) {
                                Result.Success.Value(
                                    Expiration.ValidPrincipalSchoolExpiration(
                                        expiration(schoolInventory.schoolName)
                                    )
                                )
                            } else {
                                Result.Success.Value(Expiration.Nothing)
                            }
                        }
                    }
                }
                else -> {
                    when {
                        now.isAfter(purchaseDateTime) -> {
                            if (schoolInventory.isFoxAdmin) {
                                Result.Success.Value(
                                    Expiration.NotValidPrincipalSchoolExpired(
                                        expiration(schoolInventory.schoolName)
                                    )
                                )
                            } else {
                                // For a non-admin on an expired not-valid school, CLASS items get
                                // the teacher variant and every other item type gets the parent
                                // variant; both are named after the class.
                                if (isClass) {
                                    Result.Success.Value(
                                        Expiration.NotValidTeacherClassExpired(
                                            expiration(inventory.schoolClassName)
                                        )
                                    )
                                } else {
                                    Result.Success.Value(
                                        Expiration.NotValidParentClassExpired(
                                            expiration(inventory.schoolClassName)
                                        )
                                    )
                                }
                            }

                        }
                        else -> {
                            if (schoolInventory.isFoxAdmin) {
                                Result.Success.Value(
                                    Expiration.NotValidPrincipalSchoolExpiration(
                                        expiration(schoolInventory.schoolName)
                                    )
                                )
                            } else {
                                if (isClass) {
                                    Result.Success.Value(
                                        Expiration.NotValidTeacherClassExpiration(
                                            expiration(inventory.schoolClassName)
                                        )
                                    )
                                } else {
                                    // Before expiry, a non-admin whose item is not a CLASS gets no
                                    // prompt.
                                    Result.Success.Value(Expiration.Nothing)
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * From here the item is a SCHOOL, and its own purchase fields drive the decision.
         */
        val purchaseFeatureType =
            PurchasedFeatureType.get(inventory.purchasedFeature)

        val purchaseDateTime =
            Instant.ofEpochMilli(inventory.purchasedUntil.time).atZone(ZoneId.systemDefault())
                .toLocalDateTime()

        val daysLeft = if (now.isBefore(purchaseDateTime))
            ChronoUnit.DAYS.between(now, purchaseDateTime)
        else -ChronoUnit.DAYS.between(purchaseDateTime, now)

        /**
         * Uses the same thresholds as the other path; the change request is checked only once the
         * item is inside the window, and it yields its own variant.
         */
        if (daysLeft >= if (inventory.isSchoolValid) 60 else 7) {
            return Result.Success.Value(Expiration.NotExpiring)
        }

        /**
         * hasChangeRequest is keyed by the item's own schoolId here.
         */
        if (schoolRepository.hasChangeRequest(inventory.schoolId)) {
            return Result.Success.Value(Expiration.ChangeRequestWasAlreadySent)
        }

        val askTomorrowEnabled =
            ChronoUnit.HOURS.between(now, purchaseDateTime) > 24

        val skipDate = settingsRepository.getExpirationNotifySkipDate(inventory.schoolId)
        val lastSkipDate =
            skipDate?.let {
                Instant.ofEpochMilli(it.time).atZone(ZoneId.systemDefault()).toLocalDateTime()
            }

        if (isCheckShouldBeSkippedByAskTomorrow(
                askTomorrowEnabled,
                inventory.isFoxAdmin,
                now,
                lastSkipDate
            )
        ) return Result.Success.Value(Expiration.AskTomorrow)

        /**
         * On the school path id and purchaseId both come from inventory.schoolId.
         */
        val expiration = ExpirationData(
            name = inventory.schoolName,
            expirationDate = inventory.purchasedUntil,
            plan = purchaseFeatureType,
            id = inventory.schoolId,
            purchaseId = inventory.schoolId,
            isSchoolValid = inventory.isSchoolValid,
            isAskTomorrowEnabled = askTomorrowEnabled
        )

        /**
         * Mirrors the other path, except that expired non-admins get
         * NotValidTeacherSchoolOnAddCodeExpired and the parent check applies only before expiry.
         */
        return when {
            inventory.isSchoolValid -> {
                when {
                    now.isAfter(purchaseDateTime) -> {
                        if (inventory.isFoxAdmin) {
                            Result.Success.Value(Expiration.ValidPrincipalSchoolExpired(expiration))
                        } else {
                            Result.Success.Value(Expiration.Nothing)
                        }
                    }
                    else -> {
                        if (inventory.isFoxAdmin) {
                            Result.Success.Value(Expiration.ValidPrincipalSchoolExpiration(expiration))
                        } else {
                            Result.Success.Value(Expiration.Nothing)
                        }
                    }
                }
            }
            else -> {
                when {
                    now.isAfter(purchaseDateTime) -> {
                        if (inventory.isFoxAdmin) {
                            Result.Success.Value(
                                Expiration.NotValidPrincipalSchoolExpired(
                                    expiration
                                )
                            )
                        } else {
                            Result.Success.Value(
                                Expiration.NotValidTeacherSchoolOnAddCodeExpired(
                                    expiration
                                )
                            )
                        }
                    }
                    // Order matters: the expired branch above is tested first, so an expired
                    // non-admin parent still receives the teacher expired variant, and only before
                    // expiry do parents get Nothing.
                    !inventory.isFoxAdmin && isParent -> Result.Success.Value(Expiration.Nothing)
                    else -> {
                        if (inventory.isFoxAdmin) {
                            Result.Success.Value(
                                Expiration.NotValidPrincipalSchoolExpiration(
                                    expiration
                                )
                            )
                        } else {
                            Result.Success.Value(
                                Expiration.NotValidTeacherSchoolOnAddCodeExpiration(
                                    expiration
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Decides whether a prompt is suppressed because the user asked to be reminded later. It
     * applies only when ask-tomorrow was offered or the user is not an admin, so an admin within
     * the last 24 hours is always prompted.
     */
    private fun isCheckShouldBeSkippedByAskTomorrow(
        isAskMeTomorrowEnabled: Boolean,
        isAdmin: Boolean,
        now: LocalDateTime,
        lastSkipDate: LocalDateTime?
    ): Boolean {
        if (isAskMeTomorrowEnabled || !isAdmin) {
            // if yesterday date or today before 9:00
            val lastSkipDateValue = lastSkipDate ?: now.minusDays(1)
            val skipDialogHours = ChronoUnit.HOURS.between(lastSkipDateValue, now)
            // A skip suppresses the prompt for the rest of its calendar day and the next morning
            // until SKIP_UNTIL_HOURS, as long as under 24 hours have passed. Example: after a skip
            // at 20:00, 08:00 the next day is 12 hours later and before 9, so the prompt is
            // suppressed; at 10:00 it is 14 hours later, on a new date and after 9, so it is
            // shown.
            if (skipDialogHours < 24) {
                return lastSkipDateValue.toLocalDate().isEqual(now.toLocalDate())
                        || now.hour < SKIP_UNTIL_HOURS
            }
        }
        // Reached when the skip is 24 or more hours old, or when an admin is within the last 24
        // hours.
        return false
    }

    companion object {
        /**
         * Hour of day, compared with LocalDateTime.hour on a 0–23 scale, before which a skip from
         * the previous day still applies.
         */
        const val SKIP_UNTIL_HOURS = 9

    }
}
