/*
 * Builds an IsHasUnreadDiscussionsUseCase from the settings and discussions repositories found in
 * a Koin scope.
 */
package com.renvirix.di

import com.renvirix.data.source.discussions.DiscussionsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.discussions.IsHasUnreadDiscussionsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object IsHasUnreadDiscussionsUseCaseFactory : Function2<Scope, DefinitionParameters, IsHasUnreadDiscussionsUseCase> {
  /**
   * Settings is resolved and passed before discussions to match the constructor's positional
   * order, and both lookups are unqualified.
   */
  override operator fun invoke(_scope: Scope, parameters: DefinitionParameters): IsHasUnreadDiscussionsUseCase =
      IsHasUnreadDiscussionsUseCase(_scope.get<SettingsRepository>(null, null), _scope.get<DiscussionsRepository>(null, null))
}
