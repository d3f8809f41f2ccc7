/*
 * Koin definition function that builds a SyncSchoolClassUseCase from the school class and settings
 * repositories plus an Android Context, all taken from the calling scope.
 */
package com.renvirix.di

import android.content.Context
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.schoolclass.SyncSchoolClassUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SyncSchoolClassFactory : Function2<Scope, DefinitionParameters, SyncSchoolClassUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SyncSchoolClassUseCase {
        // The school class repository comes first here, then settings, then Context. A Context
        // definition must be registered, or resolution fails.
        return SyncSchoolClassUseCase(
            scope.get<SchoolClassRepository>(),
            scope.get<SettingsRepository>(),
            scope.get<Context>()
        )
    }
}
