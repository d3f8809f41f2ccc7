/*
 * Supplies Koin with a ResetCurrentClassAndPupilUseCase whose single dependency, the
 * SettingsRepository, comes from the given scope.
 */
package com.renvirix.di

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.common.ResetCurrentClassAndPupilUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object ResetCurrentClassAndPupilUseCaseDefinition : Function2<Scope, DefinitionParameters, ResetCurrentClassAndPupilUseCase> {
    /**
     * Each invocation fetches the repository anew with no qualifier or parameters. An unregistered
     * SettingsRepository makes get throw.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ResetCurrentClassAndPupilUseCase = ResetCurrentClassAndPupilUseCase(
        scope.get<SettingsRepository>(qualifier = null, parameters = null),
    )

}
