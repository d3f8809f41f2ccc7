/*
 * Builds RealDiscussionsRepository for Koin from two DiscussionsDataSource instances, each looked
 * up under a qualifier made from its own source class.
 */
package com.renvirix.di

import com.renvirix.data.source.discussions.DiscussionsDataSource
import com.renvirix.data.source.discussions.DiscussionsRepository
import com.renvirix.data.source.discussions.RealDiscussionsRepository
import com.renvirix.data.source.discussions.local.DiscussionsLocalDataSource
import com.renvirix.data.source.discussions.remote.DiscussionsRemoteDataSource
import org.koin.core.definition.Definition
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named

/**
 * Both lookups ask for the shared interface type, so only the qualifier separates them; the local
 * source goes first, then the remote one.
 */
internal val DiscussionsRepositoryDefinition: Definition<DiscussionsRepository> = { parameters: DefinitionParameters ->
    RealDiscussionsRepository(get<DiscussionsDataSource>(named<DiscussionsLocalDataSource>()), get<DiscussionsDataSource>(named<DiscussionsRemoteDataSource>()))
}
