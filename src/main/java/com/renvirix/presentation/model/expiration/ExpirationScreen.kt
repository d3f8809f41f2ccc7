package com.renvirix.presentation.model.expiration

import com.renvirix.data.enums.PurchasedFeatureType

/**
 * The screen to show for an expiring or expired plan, with its texts. ExpirationHelper.getIntent
 * picks the activity for each kind.
 */
sealed class ExpirationScreen {

    /**
     * The feature list, then the contact-sales screen. expirationId and purchaseId name the
     * expiring school or class and its purchase.
     */
    data class FeatureListAndContactSales(
        val title: String,
        val org: String,
        val trialName: String,
        val details: String,
        val invites: String,
        val lastPlan: PurchasedFeatureType,
        val isValid: Boolean,
        val isPrincipalSchool: Boolean,
        val purchaseId: String,
        val expirationId: String,
        val isSchoolValid: Boolean,
        val isCompletelyExpired: Boolean,
        val isFullyExpired: Boolean = false
    ) : ExpirationScreen()

    /**
     * The feature list, then the blocker; the blocker texts are only passed on.
     */
    data class FeatureListAndBlocker(
        val id: String,
        val featureListTitle1: String,
        val featureListTitle2: String,
        val featureListTitle3: String,
        val featureListTitleSubtitle1: String,
        val blockerTitle1: String,
        val blockerTitle2: String,
        val blockerTitle3: String,
        val blockerHint: String
    ) : ExpirationScreen()

    data class Blocker(
        val title: String,
        val org: String,
        val details: String,
        val invites: String,
        val isPrincipalSchool: Boolean,
        val expirationId: String
    ) : ExpirationScreen()
}
