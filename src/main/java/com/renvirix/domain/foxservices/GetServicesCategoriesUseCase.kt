/*
 * Loads the service categories of the school stored in settings and maps each one to a list item
 * that holds only its id and category key.
 */
package com.renvirix.domain.foxservices

import com.renvirix.data.source.foxservices.FoxServicesRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.foxservices.ServicesCategoryItem
import kotlinx.coroutines.flow.first

/**
 * Categories of the current school in their order; withSync fetches them from the server.
 */
class GetServicesCategoriesUseCase(
    private val settingsRepository: SettingsRepository,
    private val foxServicesRepository: FoxServicesRepository
) : BaseUseCase<List<ServicesCategoryItem>, GetServicesCategoriesUseCase.Params>() {

    data class Params(val withSync: Boolean = false)

    override suspend fun run(params: Params): Result<List<ServicesCategoryItem>> {
        val schoolId = settingsRepository.getCurrentSchoolId().first()
        /**
         * A null list from the repository becomes empty, so the caller gets an empty list rather
         * than an error.
         */
        val categories = foxServicesRepository.getServicesCategories(schoolId, params.withSync).orEmpty()
        /**
         * sortedBy is stable, so categories with an equal order keep the repository's order; a
         * null category key becomes an empty string.
         */
        return Result.Success.Value(
            categories.sortedBy { it.order }.map { ServicesCategoryItem(it.id, it.categoryKey.orEmpty()) }
        )
    }
}
