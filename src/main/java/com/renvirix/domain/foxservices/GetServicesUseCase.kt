/*
 * Loads the services of one category for the current school and turns each into a display item.
 * The school's country narrows the query, the device language picks the texts, and the stored user
 * goes into the service URL. Items come out sorted by order. Pictures are read from local files
 * and are downloaded first when missing.
 */
package com.renvirix.domain.foxservices

import com.renvirix.data.helpers.FileHelper
import com.renvirix.data.helpers.StringHelper
import com.renvirix.data.source.foxservices.FoxServicesRepository
import com.renvirix.data.source.school.SchoolRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.foxservices.ServiceItem
import java.util.Locale
import kotlinx.coroutines.flow.first

/**
 * Services of a category for the school's country, texts in the app language (falling back to the
 * default texts), each with its picture fetched once into the services folder.
 */
class GetServicesUseCase(
    private val schoolRepository: SchoolRepository,
    private val foxServicesRepository: FoxServicesRepository,
    private val stringHelper: StringHelper,
    private val fileHelper: FileHelper,
    private val settingsRepository: SettingsRepository
) : BaseUseCase<List<ServiceItem>, GetServicesUseCase.Params>() {

    data class Params(
        val categoryId: String,
        val withSync: Boolean = false
    )

    override suspend fun run(params: Params): Result<List<ServiceItem>> {
        val schoolId = settingsRepository.getCurrentSchoolId().first()
        /**
         * A school that isn't found gives a null country, which is passed on to getServices as is.
         */
        val country = schoolRepository.getSchoolById(schoolId)?.country
        val user = settingsRepository.getUser().first()
        /**
         * Only the language part of the default locale is used; for example, German in Germany
         * gives "de", and the region is dropped.
         */
        val language = Locale.getDefault().language
        val services = foxServicesRepository.getServices(schoolId, params.categoryId, country, params.withSync)
        return Result.Success.Value(
            services.sortedBy { it.order }.map { service ->
                val imagePath = fileHelper.getFileForService(service.id).ifEmpty {
                    foxServicesRepository.downloadServiceFile(service.id, schoolId)
                    fileHelper.getFileForService(service.id)
                }
                ServiceItem(
                    id = service.id,
                    title = stringHelper.getStringFromJson(service.titles, language)
                        .ifEmpty { service.defaultTitle.orEmpty() },
                    description = stringHelper.getStringFromJson(service.descriptions, language)
                        .ifEmpty { service.defaultDescription.orEmpty() },
                    imagePath = imagePath,
                    url = stringHelper.getServiceUrlString(user, service.serviceUrl.orEmpty()),
                    urlNoConsent = service.serviceUrlNoConsent.orEmpty(),
                    requestConsent = service.isRequestConsent
                )
            }
        )
    }
}
