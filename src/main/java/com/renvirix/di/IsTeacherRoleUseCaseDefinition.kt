/*
 * Constructs an IsTeacherRoleUseCase for Koin using the SettingsRepository that the calling scope
 * provides.
 */
package com.renvirix.di

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.common.IsTeacherRoleUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object IsTeacherRoleUseCaseDefinition : Function2<Scope, DefinitionParameters, IsTeacherRoleUseCase> {
    /**
     * The repository is resolved by type with a null qualifier. A missing definition makes get
     * throw instead of yielding null.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): IsTeacherRoleUseCase = IsTeacherRoleUseCase(
        scope.get<SettingsRepository>(qualifier = null, parameters = null),
    )

}
