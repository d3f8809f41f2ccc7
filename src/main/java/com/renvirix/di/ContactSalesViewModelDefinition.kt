/*
 * Builds ContactSalesViewModel from five positional parameters, which the caller must supply in
 * this order, followed by three dependencies resolved from the container.
 */
package com.renvirix.di

import com.renvirix.presentation.screen.purchase.contactsales.ContactSalesViewModel
import org.koin.core.definition.Definition

val ContactSalesViewModelDefinition: Definition<ContactSalesViewModel> = {
    val featureType = it.component1<String>()
    val entitlementId = it.component2<String>()
    val returnToList = it.component3<Boolean>()
    val showSalesContact = it.component4<Boolean>()
    val isEditable = it.component5<Boolean>()

    ContactSalesViewModel(
        featureType,
        entitlementId,
        returnToList,
        showSalesContact,
        isEditable,
        get(),
        get(),
        get()
    )
}
