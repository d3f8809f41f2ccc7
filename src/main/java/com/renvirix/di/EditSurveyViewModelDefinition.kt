/*
 * Builds an EditSurveyViewModel for the dependency container. The caller supplies one String as
 * the first definition parameter. Every other constructor argument is resolved by type from the
 * Koin scope when the definition is invoked.
 */
package com.renvirix.di

import com.renvirix.domain.messages.GetMessageUseCase
import com.renvirix.domain.messages.GetSurveyOptionsUseCase
import com.renvirix.domain.messages.LoadMessageAttachmentsUseCase
import com.renvirix.domain.messages.SaveMessageUseCase
import com.renvirix.domain.messages.SendMessageAfterSaveUseCase
import com.renvirix.domain.messages.SendSurveyOptionsUseCase
import com.renvirix.domain.messages.UpdateMessageUseCase
import com.renvirix.domain.pupil.GetPupilsFromClassUseCase
import com.renvirix.domain.purchase.CheckIsFeatureEnabledForClassUseCase
import com.renvirix.domain.schoolclass.GetCurrentTeacherToClassUseCase
import com.renvirix.presentation.screen.message.survey.EditSurveyViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EditSurveyViewModelDefinition : Function2<Scope, DefinitionParameters, EditSurveyViewModel> {
    /**
     * Arguments are passed by position, so their order must match the EditSurveyViewModel
     * constructor. If a use case has no definition in the scope, scope.get throws. If the first
     * parameter is missing or is not a String, the call fails at runtime.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): EditSurveyViewModel = EditSurveyViewModel(
        parameters.component1<String>(),
        scope.get<CheckIsFeatureEnabledForClassUseCase>(),
        scope.get<SaveMessageUseCase>(),
        scope.get<SendSurveyOptionsUseCase>(),
        scope.get<GetCurrentTeacherToClassUseCase>(),
        scope.get<GetMessageUseCase>(),
        scope.get<GetPupilsFromClassUseCase>(),
        scope.get<GetSurveyOptionsUseCase>(),
        scope.get<SendMessageAfterSaveUseCase>(),
        scope.get<UpdateMessageUseCase>(),
        scope.get<LoadMessageAttachmentsUseCase>()
    )
}
