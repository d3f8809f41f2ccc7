/*
 * Builds RealSchoolRepository for Koin from a local and a remote school source, each found by type
 * plus a class-based qualifier.
 */
package com.renvirix.di

import com.renvirix.data.source.school.RealSchoolRepository
import com.renvirix.data.source.school.SchoolDataSource
import com.renvirix.data.source.school.SchoolRepository
import com.renvirix.data.source.school.local.SchoolLocalDataSource
import com.renvirix.data.source.school.remote.SchoolRemoteDataSource
import org.koin.core.definition.Definition
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named

/**
 * The local lookup asks for SchoolLocalDataSource itself and the remote one for SchoolDataSource,
 * so each needs a match under that type and qualifier.
 */
internal val SchoolRepositoryDefinition: Definition<SchoolRepository> = { parameters: DefinitionParameters ->
    RealSchoolRepository(get<SchoolLocalDataSource>(named<SchoolLocalDataSource>()), get<SchoolDataSource>(named<SchoolRemoteDataSource>()))
}
