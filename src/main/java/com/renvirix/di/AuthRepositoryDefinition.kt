/*
 * Builds RealAuthRepository for Koin from two AuthDataSource instances, told apart only by
 * qualifiers made from the remote and local source classes.
 */
package com.renvirix.di

import com.renvirix.data.source.auth.AuthDataSource
import com.renvirix.data.source.auth.AuthRepository
import com.renvirix.data.source.auth.RealAuthRepository
import com.renvirix.data.source.auth.local.AuthLocalDataSource
import com.renvirix.data.source.auth.remote.AuthRemoteDataSource
import org.koin.core.definition.Definition
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named

/**
 * Remote goes first and local second, the reverse of the other repositories here, so the
 * qualifiers set each role.
 */
internal val AuthRepositoryDefinition: Definition<AuthRepository> = { parameters: DefinitionParameters ->
    RealAuthRepository(get<AuthDataSource>(named<AuthRemoteDataSource>()), get<AuthDataSource>(named<AuthLocalDataSource>()))
}
