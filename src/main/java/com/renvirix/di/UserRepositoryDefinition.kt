/*
 * Koin definition that builds the user repository around one data source and returns it as the
 * UserRepository interface.
 */
package com.renvirix.di

import com.renvirix.data.source.user.RealUserRepository
import com.renvirix.data.source.user.UserDataSource
import com.renvirix.data.source.user.UserRemoteDataSource
import com.renvirix.data.source.user.UserRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

object UserRepositoryDefinition : Function2<Scope, DefinitionParameters, UserRepository> {
    /**
     * Only a remote source is resolved, fetched as UserDataSource under the UserRemoteDataSource
     * type qualifier.
     */
    override fun invoke(scope: Scope, paramsHolder: DefinitionParameters): UserRepository =
        RealUserRepository(
            scope.get<UserDataSource>(qualifier = TypeQualifier(UserRemoteDataSource::class))
        )
}
