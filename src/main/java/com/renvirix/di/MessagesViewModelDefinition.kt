/*
 * Builds a MessagesViewModel for the dependency container. The caller passes a MessagesParams
 * object as the first definition parameter. The thirteen use cases the view model needs are
 * resolved by type from the Koin scope when the definition runs.
 */
package com.renvirix.di

import com.renvirix.data.model.message.MessagesParams
import com.renvirix.domain.hint.GetIsHintShownUseCase
import com.renvirix.domain.hint.SetIsHintShownUseCase
import com.renvirix.domain.inventory.CurrentInventoryFlowUseCase
import com.renvirix.domain.inventory.GetDialogReadStatusUseCase
import com.renvirix.domain.inventory.GetUserRolesForSchoolUseCase
import com.renvirix.domain.meeting.GetMeetingSlotsByUserIdUseCase
import com.renvirix.domain.messages.GetMessagesUseCase
import com.renvirix.domain.messages.GetParentTeacherMeetingsUseCase
import com.renvirix.domain.messages.GetParentTeachersInterviewUseCase
import com.renvirix.domain.messages.GetUnreadMessagesInfoUseCase
import com.renvirix.domain.messages.IsReachedFeatureLimitUseCase
import com.renvirix.domain.messages.MarkSystemMessageAsReadUseCase
import com.renvirix.domain.purchase.CheckIsFeatureEnabledForClassUseCase
import com.renvirix.presentation.screen.message.overview.MessagesViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * This object is stateless, so a single instance can serve every resolution of this view model.
 */
internal object MessagesViewModelDefinition : Function2<Scope, DefinitionParameters, MessagesViewModel> {
    /**
     * component1 reads the first parameter and casts it, so the caller must supply a
     * MessagesParams in that position. If the value is absent or of another type, the call fails
     * at runtime before any use case is fetched. The setter and getter hint use cases appear here
     * in that order, and each argument position must match the constructor's parameter list.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): MessagesViewModel = MessagesViewModel(
        parameters.component1<MessagesParams>(),
        scope.get<GetParentTeachersInterviewUseCase>(),
        scope.get<GetParentTeacherMeetingsUseCase>(),
        scope.get<GetUnreadMessagesInfoUseCase>(),
        scope.get<MarkSystemMessageAsReadUseCase>(),
        scope.get<GetMeetingSlotsByUserIdUseCase>(),
        scope.get<SetIsHintShownUseCase>(),
        scope.get<GetIsHintShownUseCase>(),
        scope.get<CheckIsFeatureEnabledForClassUseCase>(),
        scope.get<GetMessagesUseCase>(),
        scope.get<CurrentInventoryFlowUseCase>(),
        scope.get<GetDialogReadStatusUseCase>(),
        scope.get<IsReachedFeatureLimitUseCase>(),
        scope.get<GetUserRolesForSchoolUseCase>()
    )
}
