package com.renvirix.data.model.registration

import com.renvirix.data.entities.Schools

/**
 * The school an invitation code belongs to, as shown before registering.
 */
data class OrganizationInfo(
    val name: String,
    val country: String
)

fun Schools.toOrganizationInfo() = OrganizationInfo(
    name = name.orEmpty(),
    country = country.orEmpty()
)
