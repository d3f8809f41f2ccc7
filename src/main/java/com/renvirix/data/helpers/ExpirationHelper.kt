/*
 * Works out whether the currently selected inventory is near or past its expiry, turns that into
 * an ExpirationScreen, and hands it to one registered listener on the main thread. An init-time
 * collector follows the current-inventory-id flow and starts a fresh check for each id.
 * registerListener runs a one-off check of the flow's first id. Both paths store their work in
 * currentJob and cancel the job already there, so a newer id or a new registration supersedes an
 * older check. checkSchool returns the same mapping straight to its caller, and the companion
 * turns a screen into an Intent for the activity that displays it.
 */
package com.renvirix.data.helpers

import android.content.Context
import android.content.Intent

import com.renvirix.R
import com.renvirix.common.extension.toDDMMYYYY
import com.renvirix.data.enums.PurchasedFeatureType
import com.renvirix.domain.inventory.CurrentInventoryIdFlowUseCase
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.purchase.CheckExpirationUseCase
import com.renvirix.domain.purchase.CheckExpirationUseCase.Expiration
import com.renvirix.domain.purchase.CheckExpirationUseCase.Expiration.NotValidParentClassExpired
import com.renvirix.domain.purchase.CheckExpirationUseCase.Expiration.NotValidPrincipalSchoolExpiration
import com.renvirix.domain.purchase.CheckExpirationUseCase.Expiration.NotValidPrincipalSchoolExpired
import com.renvirix.domain.purchase.CheckExpirationUseCase.Expiration.NotValidTeacherClassExpiration
import com.renvirix.domain.purchase.CheckExpirationUseCase.Expiration.NotValidTeacherClassExpired
import com.renvirix.domain.purchase.CheckExpirationUseCase.Expiration.NotValidTeacherSchoolOnAddCodeExpiration
import com.renvirix.domain.purchase.CheckExpirationUseCase.Expiration.NotValidTeacherSchoolOnAddCodeExpired
import com.renvirix.domain.purchase.CheckExpirationUseCase.Expiration.ValidPrincipalSchoolExpiration
import com.renvirix.domain.purchase.CheckExpirationUseCase.Expiration.ValidPrincipalSchoolExpired
import com.renvirix.presentation.model.expiration.ExpirationScreen
import com.renvirix.presentation.screen.purchase.blocker.BlockerActivity
import com.renvirix.presentation.screen.purchase.featurelist.FeatureListToBlockerActivity
import com.renvirix.presentation.screen.purchase.featurelist.FeatureListToContactSalesActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first

/**
 * The scope owns every coroutine started here, both the id collector and each check, so cancelling
 * the scope stops all of them; the context is used only to read string resources.
 */
class ExpirationHelper(
    private val checkExpirationUseCase: CheckExpirationUseCase,
    private val currentInventoryIdFlowUseCase: CurrentInventoryIdFlowUseCase,
    private val context: Context,
    private val scope: CoroutineScope,
) {
    /**
     * Receives a screen only when the expiration maps to a non-null ExpirationScreen, and is
     * always called from Dispatchers.Main.
     */
    interface Listener {
        fun showExpirationScreen(screenData: ExpirationScreen)
    }

    /**
     * The single job slot shared by the id collector and registerListener; each writer cancels the
     * previous job before replacing it, so only the latest request is meant to deliver a screen.
     */
    private var currentJob: Job? = null

    init {
        // The collector starts as soon as the helper is constructed, usually before any listener
        // exists; screens computed then are dropped in handleInventory because the listener is
        // still null.
        scope.launch {
            currentInventoryIdFlowUseCase.execute(CurrentInventoryIdFlowUseCase.Params()).collect {
                // The previous check is cancelled even when the new id is blank, such as "" or "
                // "; the replacement job then does nothing, so switching to a blank id just stops
                // the old check.
                currentJob?.cancel()
                currentJob = scope.launch {
                    if (it.isNotBlank()) {
                        handleInventory(it)
                    }
                }
            }
        }
    }

    /**
     * Bypasses the listener and currentJob entirely, so the result goes only to the caller and is
     * not cancelled when the current inventory changes.
     */
    suspend fun checkSchool(inventoryId: String): ExpirationScreen? {
        return getExpirationScreen(inventoryId)
    }

    /**
     * Only one listener is held; it stays null until registerListener and after
     * unregisterListener, and while it is null computed screens are discarded.
     */
    private var listener: Listener? = null

    /**
     * Replaces any earlier listener, then re-checks the current id so that a listener arriving
     * after the collector has already handled that id still receives its screen.
     */
    fun registerListener(listener: Listener) {
        this.listener = listener
        // Cancels whichever check is running, including one started by the collector, because the
        // new job below covers the same current id.
        currentJob?.cancel()
        currentJob = scope.launch {
            // first() reads one value and stops, so this job handles only the id current at
            // registration; later changes are still handled by the init collector.
            val currentInventoryId = currentInventoryIdFlowUseCase.execute(
                CurrentInventoryIdFlowUseCase.Params()
            ).first()
            if (currentInventoryId.isNotBlank()) {
                handleInventory(currentInventoryId)
            }
        }
    }

    /**
     * The init collector keeps running after this, so later id changes still start checks, but
     * their screens are dropped because the listener is null.
     */
    fun unregisterListener() {
        listener = null
        currentJob?.cancel()
    }

    /**
     * Returns without touching the listener when no screen applies; otherwise it switches to Main
     * because the listener presents UI.
     */
    suspend fun handleInventory(id: String) {
        val expirationScreen = getExpirationScreen(id) ?: return
        withContext(Dispatchers.Main) {
            listener?.showExpirationScreen(expirationScreen)
        }
    }

    /**
     * Yields null in three cases: the use-case result carries no value, expirationData is null, or
     * the Expiration kind needs no screen. withSync is passed as false on every call.
     */
    private suspend fun getExpirationScreen(inventoryId: String): ExpirationScreen? {
        val expiration = getValueOrNull(
            checkExpirationUseCase(
                params = CheckExpirationUseCase.Params(
                    inventoryId = inventoryId,
                    withSync = false
                )
            )
        ) ?: return null
        // Inside run, unqualified names such as plan, name, expirationDate, id, purchaseId,
        // isSchoolValid and isAskTomorrowEnabled resolve against expirationData.
        return expiration.expirationData?.run {
            // These vals are declared without initialisers; each branch assigns only the ones it
            // reads, which definite-assignment rules allow because nothing reads them outside
            // their branch.
            val title: String
            val org: String
            val trialName: String
            val details: String
            val invites: String
            val lastPlan: PurchasedFeatureType
            val isValid: Boolean
            val isPrincipalSchool: Boolean

            // planName is resolved for every expiration, including branches that return null, but
            // only the ValidPrincipalSchoolExpiration branch uses it. The when has no else, so a
            // new PurchasedFeatureType constant will not compile until it gets a string here.
            val planName = context.getString(
                when (plan) {
                    PurchasedFeatureType.DEMO -> R.string.liked_the_schoolfox_plus_trial
                    PurchasedFeatureType.PLUS -> R.string.liked_the_schoolfox_plus_plan
                    PurchasedFeatureType.BASIC -> R.string.liked_the_schoolfox_basic_plan
                    PurchasedFeatureType.MAX -> R.string.liked_the_schoolfox_max_plan
                }
            )

            // As the value of run, this when must be exhaustive over Expiration; four kinds
            // (Nothing, NotExpiring, AskTomorrow and ChangeRequestWasAlreadySent) produce no
            // screen.
            when (expiration) {
                Expiration.Nothing -> null
                Expiration.NotExpiring,
                Expiration.AskTomorrow,
                Expiration.ChangeRequestWasAlreadySent,
                -> null

                is ValidPrincipalSchoolExpiration -> {
                    // Upcoming end for a valid principal school builds the feature list with
                    // contact sales, naming the plan from planName and showing the end date.
                    // isValid comes from isAskTomorrowEnabled.
                    title = context.getString(R.string.we_hope_your_school)
                    org = name
                    trialName = planName
                    details = context.getString(
                        R.string.your_plan_ends_on,
                        expirationDate.toDDMMYYYY()
                    )
                    invites = context.getString(R.string.to_continue_using_schoolfox_contact_sales_team)
                    lastPlan = plan
                    isValid = isAskTomorrowEnabled
                    isPrincipalSchool = true

                    // isFullyExpired is not passed here, so it takes the parameter's default,
                    // whereas the NotValid upcoming branch sets it to false explicitly.
                    ExpirationScreen.FeatureListAndContactSales(
                        title = title,
                        org = org,
                        trialName = trialName,
                        details = details,
                        invites = invites,
                        lastPlan = lastPlan,
                        isValid = isValid,
                        isPrincipalSchool = isPrincipalSchool,
                        purchaseId = purchaseId,
                        expirationId = id,
                        isSchoolValid = isSchoolValid,
                        isCompletelyExpired = false
                    )
                }

                is ValidPrincipalSchoolExpired -> {
                    // Here the date-formatted deactivation text is placed in org, while title,
                    // trialName and details are passed empty. The NotValidPrincipalSchoolExpired
                    // branch builds an identical screen.
                    title = context.getString(
                        R.string.all_classes_were_deactivated,
                        expirationDate.toDDMMYYYY()
                    )
                    invites = context.getString(R.string.to_continue_using_schoolfox_contact_sales_team)
                    lastPlan = plan
                    isValid = isAskTomorrowEnabled
                    isPrincipalSchool = true
                    ExpirationScreen.FeatureListAndContactSales(
                        title = "",
                        org = title,
                        trialName = "",
                        details = "",
                        invites = invites,
                        lastPlan = lastPlan,
                        isValid = isValid,
                        isPrincipalSchool = isPrincipalSchool,
                        purchaseId = purchaseId,
                        expirationId = id,
                        isSchoolValid = isSchoolValid,
                        isCompletelyExpired = true,
                        isFullyExpired = true
                    )
                }

                is NotValidTeacherSchoolOnAddCodeExpiration -> {
                    // For a school that is not valid on the teacher add-code path, the school name
                    // travels through trialName into org. Upcoming deactivation uses the
                    // will-be-deactivated text and keeps the expiration id.
                    title = context.getString(R.string.your_school)
                    trialName = name
                    details = context.getString(
                        R.string.will_be_deactivated_on,
                        expirationDate.toDDMMYYYY()
                    )
                    invites = context.getString(R.string.to_continue_using_schoolfox_contact_fox_admin)
                    ExpirationScreen.Blocker(
                        title = title,
                        org = trialName,
                        details = details,
                        invites = invites,
                        isPrincipalSchool = true,
                        expirationId = id
                    )
                }

                is NotValidTeacherSchoolOnAddCodeExpired -> {
                    // Same layout as the upcoming add-code case, but with past-tense wording and
                    // an empty expirationId instead of id.
                    title = context.getString(R.string.your_school)
                    trialName = name
                    details = context.getString(
                        R.string.was_deactivated_on,
                        expirationDate.toDDMMYYYY()
                    )
                    invites = context.getString(R.string.to_continue_using_schoolfox_contact_fox_admin)
                    ExpirationScreen.Blocker(
                        title = title,
                        org = trialName,
                        details = details,
                        invites = invites,
                        isPrincipalSchool = true,
                        expirationId = ""
                    )
                }

                is NotValidPrincipalSchoolExpiration -> {
                    // Unlike the valid principal case, trialName is always the trial string
                    // whatever the plan, and details use the free-trial end text.
                    title = context.getString(R.string.we_hope_your_school)
                    org = name
                    trialName = context.getString(R.string.liked_the_schoolfox_plus_trial)
                    details = context.getString(
                        R.string.your_free_trial_ends_on,
                        expirationDate.toDDMMYYYY()
                    )
                    invites = context.getString(R.string.to_continue_using_schoolfox_contact_sales_team)
                    lastPlan = plan
                    isValid = isAskTomorrowEnabled
                    isPrincipalSchool = true

                    ExpirationScreen.FeatureListAndContactSales(
                        title = title,
                        org = org,
                        trialName = trialName,
                        details = details,
                        invites = invites,
                        lastPlan = lastPlan,
                        isValid = isValid,
                        isPrincipalSchool = isPrincipalSchool,
                        purchaseId = purchaseId,
                        expirationId = id,
                        isSchoolValid = isSchoolValid,
                        isCompletelyExpired = false,
                        isFullyExpired = false
                    )
                }

                is NotValidPrincipalSchoolExpired -> {
                    title = context.getString(
                        R.string.all_classes_were_deactivated,
                        expirationDate.toDDMMYYYY()
                    )
                    invites = context.getString(R.string.to_continue_using_schoolfox_contact_sales_team)
                    lastPlan = plan
                    isValid = isAskTomorrowEnabled
                    isPrincipalSchool = true
                    ExpirationScreen.FeatureListAndContactSales(
                        title = "",
                        org = title,
                        trialName = "",
                        details = "",
                        invites = invites,
                        lastPlan = lastPlan,
                        isValid = isValid,
                        isPrincipalSchool = isPrincipalSchool,
                        purchaseId = purchaseId,
                        expirationId = id,
                        isSchoolValid = isSchoolValid,
                        isCompletelyExpired = true,
                        isFullyExpired = true
                    )
                }

                is NotValidTeacherClassExpiration -> {
                    // Teacher class before deactivation: a Blocker with the class name in org and
                    // isPrincipalSchool set to true.
                    title = context.getString(R.string.your_class)
                    trialName = name
                    details = context.getString(
                        R.string.will_be_deactivated_on,
                        expirationDate.toDDMMYYYY()
                    )
                    invites = context.getString(R.string.to_continue_using_schoolfox_contact_fox_admin)
                    ExpirationScreen.Blocker(
                        title = title,
                        org = trialName,
                        details = details,
                        invites = invites,
                        isPrincipalSchool = true,
                        expirationId = id
                    )
                }

                is NotValidTeacherClassExpired -> {
                    // Teacher class after deactivation: same fields as the upcoming case except
                    // the past-tense text and isPrincipalSchool set to false.
                    title = context.getString(R.string.your_class)
                    trialName = name
                    details = context.getString(
                        R.string.was_deactivated_on,
                        expirationDate.toDDMMYYYY()
                    )
                    invites = context.getString(R.string.to_continue_using_schoolfox_contact_fox_admin)
                    ExpirationScreen.Blocker(
                        title = title,
                        org = trialName,
                        details = details,
                        invites = invites,
                        isPrincipalSchool = false,
                        expirationId = id
                    )
                }

                is NotValidParentClassExpired -> {
                    // The parent variant differs from the expired teacher class only in its
                    // invites text, which says the administration must activate the class rather
                    // than pointing to the admin contact.
                    title = context.getString(R.string.your_class)
                    trialName = name
                    details = context.getString(
                        R.string.was_deactivated_on,
                        expirationDate.toDDMMYYYY()
                    )
                    invites =
                        context.getString(R.string.to_continue_using_schoolfox_administration_needs_to_activate)
                    ExpirationScreen.Blocker(
                        title = title,
                        org = trialName,
                        details = details,
                        invites = invites,
                        isPrincipalSchool = false,
                        expirationId = id
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Exhaustive over ExpirationScreen, with one activity per kind. getExpirationScreen here
         * builds only FeatureListAndContactSales and Blocker, so the FeatureListAndBlocker branch
         * serves screens that other callers build.
         */
        fun getIntent(context: Context, screen: ExpirationScreen): Intent {
            return when (screen) {
                is ExpirationScreen.FeatureListAndContactSales -> {
                    FeatureListToContactSalesActivity.newIntent(context, screen)
                }

                is ExpirationScreen.FeatureListAndBlocker -> {
                    FeatureListToBlockerActivity.newIntent(context, screen)
                }

                is ExpirationScreen.Blocker -> {
                    BlockerActivity.newIntent(context, screen)
                }
            }
        }
    }
}
