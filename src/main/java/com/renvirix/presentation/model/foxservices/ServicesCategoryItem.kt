package com.renvirix.presentation.model.foxservices

/**
 * A Fox services category; categoryKey names it (tracking and texts).
 */
data class ServicesCategoryItem(
    val id: String,
    val categoryKey: String
)
