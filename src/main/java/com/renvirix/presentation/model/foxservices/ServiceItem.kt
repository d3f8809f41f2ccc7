package com.renvirix.presentation.model.foxservices

/**
 * A Fox service in the user's language. url carries the user's details and may be opened only
 * after consent when requestConsent is set; urlNoConsent is opened otherwise. imagePath is ""
 * when no picture could be fetched.
 */
data class ServiceItem(
    val id: String,
    val title: String,
    val description: String,
    val imagePath: String,
    val url: String,
    val urlNoConsent: String,
    val requestConsent: Boolean
)
