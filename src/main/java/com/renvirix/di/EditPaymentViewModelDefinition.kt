/*
 * Builds an EditPaymentViewModel for Koin from one caller-supplied parameter and eight use cases
 * taken from the scope. The use cases cover loading the message and its attachments, checking a
 * class feature, getting the class's current teacher and pupils, and saving, updating and sending
 * the message.
 */
package com.renvirix.di

import com.renvirix.domain.messages.GetMessageUseCase
import com.renvirix.domain.messages.LoadMessageAttachmentsUseCase
import com.renvirix.domain.messages.SaveMessageUseCase
import com.renvirix.domain.messages.SendMessageAfterSaveUseCase
import com.renvirix.domain.messages.UpdateMessageUseCase
import com.renvirix.domain.pupil.GetPupilsFromClassUseCase
import com.renvirix.domain.purchase.CheckIsFeatureEnabledForClassUseCase
import com.renvirix.domain.schoolclass.GetCurrentTeacherToClassUseCase
import com.renvirix.presentation.screen.message.payment.EditPaymentViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition for EditPaymentViewModel. The caller passes the message id (a String, or null
 * for a new payment request) first, and everything else comes from the scope.
 */
internal object EditPaymentViewModelDefinition : Function2<Scope, DefinitionParameters, EditPaymentViewModel> {
    /**
     * Arguments are positional and must follow the ViewModel constructor's order. Each get throws
     * if its type has no definition, so a missing use case fails before the ViewModel exists.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): EditPaymentViewModel = EditPaymentViewModel(
        parameters.component1<String?>(),
        scope.get<LoadMessageAttachmentsUseCase>(),
        scope.get<CheckIsFeatureEnabledForClassUseCase>(),
        scope.get<GetCurrentTeacherToClassUseCase>(),
        scope.get<GetMessageUseCase>(),
        scope.get<GetPupilsFromClassUseCase>(),
        scope.get<UpdateMessageUseCase>(),
        scope.get<SaveMessageUseCase>(),
        scope.get<SendMessageAfterSaveUseCase>()
    )
}
