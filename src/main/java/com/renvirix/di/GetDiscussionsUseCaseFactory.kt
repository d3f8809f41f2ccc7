/*
 * Builds a GetDiscussionsUseCase from the settings and discussions repositories supplied by a Koin
 * scope.
 */
package com.renvirix.di

import com.renvirix.data.source.discussions.DiscussionsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.discussions.GetDiscussionsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object GetDiscussionsUseCaseFactory : Function2<Scope, DefinitionParameters, GetDiscussionsUseCase> {
  /**
   * SettingsRepository is passed first and DiscussionsRepository second because the constructor
   * takes them by position.
   */
  override operator fun invoke(_scope: Scope, parameters: DefinitionParameters): GetDiscussionsUseCase =
      GetDiscussionsUseCase(_scope.get<SettingsRepository>(null, null), _scope.get<DiscussionsRepository>(null, null))
}
