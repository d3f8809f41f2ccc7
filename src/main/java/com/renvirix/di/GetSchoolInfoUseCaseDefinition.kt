/*
 * Produces a GetSchoolInfoUseCase for Koin from the SchoolInfoRepository available in the calling
 * scope.
 */
package com.renvirix.di

import com.renvirix.data.source.schoolinfo.SchoolInfoRepository
import com.renvirix.domain.schoolinfo.GetSchoolInfoUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object GetSchoolInfoUseCaseDefinition : Function2<Scope, DefinitionParameters, GetSchoolInfoUseCase> {
    /**
     * This is the only definition here that depends on SchoolInfoRepository rather than the
     * settings repository. The repository is resolved with no qualifier, and get throws if none is
     * registered.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): GetSchoolInfoUseCase = GetSchoolInfoUseCase(
        scope.get<SchoolInfoRepository>(qualifier = null, parameters = null),
    )

}
