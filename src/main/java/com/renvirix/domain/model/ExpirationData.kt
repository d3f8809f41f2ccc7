/*
 * Carries the expiration details of one purchase: the name, the date, the plan type, whether the
 * school is valid, and an ask-tomorrow flag that defaults to false.
 */
package com.renvirix.domain.model

import com.renvirix.data.enums.PurchasedFeatureType
import java.util.Date

data class ExpirationData(
    val name: String,
    val expirationDate: Date,
    val plan: PurchasedFeatureType,
    val id: String,
    val purchaseId: String,
    val isSchoolValid: Boolean,
    val isAskTomorrowEnabled: Boolean = false
)
