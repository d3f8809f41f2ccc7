/*
 * Wires the school info repository for Koin by building RealSchoolInfoRepository from a local and
 * a remote source. Each source is looked up in the scope under a TypeQualifier made from its data
 * source class.
 */
package com.renvirix.di

import com.renvirix.data.source.schoolinfo.RealSchoolInfoRepository
import com.renvirix.data.source.schoolinfo.SchoolInfoRepository
import com.renvirix.data.source.schoolinfo.local.SchoolInfoLocalDataSource
import com.renvirix.data.source.schoolinfo.remote.SchoolInfoRemoteDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

internal object SchoolInfoRepositoryDefinition :
    (Scope, DefinitionParameters) -> SchoolInfoRepository {
    /**
     * Koin's get throws, rather than returning null, when nothing is registered under the
     * requested qualifier. So both sources must be declared with exactly these qualifiers.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        RealSchoolInfoRepository(
            localSource = scope.get(qualifier = TypeQualifier(SchoolInfoLocalDataSource::class)),
            remoteSource = scope.get(qualifier = TypeQualifier(SchoolInfoRemoteDataSource::class))
        )
}
