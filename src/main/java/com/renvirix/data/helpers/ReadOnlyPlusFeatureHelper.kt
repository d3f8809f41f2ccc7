/*
 * Checks whether a paid feature is available for the current class or for a given school, and
 * reports the result on the main thread through a callback. A disabled result can be mapped to the
 * screen intent and request code that explain the block. Both check methods share one job slot, so
 * starting either check cancels any check still running from the other, and only the latest call
 * can reach its callback. The request codes let a caller recognise results coming back from those
 * screens.
 */
package com.renvirix.data.helpers

import android.content.Context
import android.content.Intent
import com.renvirix.domain.model.FeatureForClassData
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.purchase.CheckIsFeatureEnabledForClassUseCase
import com.renvirix.domain.purchase.CheckIsFeatureEnabledForSchoolUseCase
import com.renvirix.presentation.screen.purchase.disabled.DisabledFeatureListToBlockerActivity
import com.renvirix.presentation.screen.purchase.disabled.DisabledFeatureListToContactSalesActivity
import com.renvirix.presentation.screen.purchase.disabled.DisabledFeatureParentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReadOnlyPlusFeatureHelper(
    private val checkIsFeatureEnabledForClassUseCase: CheckIsFeatureEnabledForClassUseCase,
    private val checkIsFeatureEnabledForSchoolUseCase: CheckIsFeatureEnabledForSchoolUseCase,
    private val scope: CoroutineScope
) {

    /**
     * Holds the most recent check so the next call can cancel it. It is not cleared when a check
     * finishes, and cancelling a finished job has no effect.
     */
    private var currentJob: Job? = null

    companion object {

        // Request codes: 32 = parent screen, 321 = contact sales screen, 322 = blocker screen
        fun getIntent(
            context: Context,
            data: FeatureForClassData.Disabled,
            isOnlyForMax: Boolean = false
        ): Pair<Intent, Int> {
            // Picks the screen by role. A parent gets the parent screen. A principal gets contact
            // sales with the school id and true. A teacher connected to a principal gets the
            // blocker, and any other teacher gets contact sales with the class id and false. For
            // example, an unconnected teacher gives (contact-sales intent, 321), the same code a
            // principal gets.
            return when (data) {
                is FeatureForClassData.Disabled.ForParent -> {
                    Pair(
                        DisabledFeatureParentActivity.newIntent(context),
                        32
                    )
                }
                is FeatureForClassData.Disabled.ForPrincipal -> {
                    Pair(
                        DisabledFeatureListToContactSalesActivity.newIntent(
                            context,
                            data.schoolId,
                            true,
                            isOnlyForMax = isOnlyForMax
                        ),
                        321
                    )
                }
                is FeatureForClassData.Disabled.ForTeacher -> {
                    if (data.isConnectedToPrincipal) {
                        Pair(
                            DisabledFeatureListToBlockerActivity.newIntent(context,isOnlyForMax = isOnlyForMax),
                            322
                        )
                    } else {
                        Pair(
                            DisabledFeatureListToContactSalesActivity.newIntent(
                                context,
                                data.classId,
                                false,
                                isOnlyForMax = isOnlyForMax
                            ),
                            321
                        )
                    }
                }
            }
        }

        /**
         * True only for the three codes getIntent can return, so 321 gives true and 33 gives
         * false.
         */
        fun isRequestCodeFromDisabledFeatureScreen(requestCode: Int): Boolean {
            return listOf(
                32,
                321,
                322,
            ).contains(requestCode)
        }
    }

    fun checkIsFeatureEnabledForClass(
        callback: CheckFeatureCallback,
    ) {
        currentJob?.cancel()

        currentJob = scope.launch {
            val result = checkIsFeatureEnabledForClassUseCase.invoke(CheckIsFeatureEnabledForClassUseCase.Params())
            // With no value from the use case, neither callback runs, so the caller is not told
            // about the failure.
            val data = result.getValueOrNull() ?: return@launch

            // The callback runs on Main. Any result that is not Disabled counts as enabled.
            withContext(Dispatchers.Main) {
                if (data is FeatureForClassData.Disabled) {
                    callback.onFeatureDisabled(data)
                } else {
                    callback.onFeatureEnabled()
                }
            }
        }
    }

    fun checkIsFeatureEnabledForSchool(
        schoolId: String,
        callback: CheckFeatureCallback,
    ) {
        // This cancels a pending class check as well, because both checks share currentJob.
        currentJob?.cancel()

        currentJob = scope.launch {
            val result = checkIsFeatureEnabledForSchoolUseCase.invoke(CheckIsFeatureEnabledForSchoolUseCase.Params(schoolId))
            val data = result.getValueOrNull() ?: return@launch

            withContext(Dispatchers.Main) {
                if (data is FeatureForClassData.Disabled) {
                    callback.onFeatureDisabled(data)
                } else {
                    callback.onFeatureEnabled()
                }
            }
        }
    }

    interface CheckFeatureCallback {
        fun onFeatureEnabled()
        fun onFeatureDisabled(data: FeatureForClassData.Disabled)
    }
}
