/*
 * Registers the app's domain use cases with Koin, each as a singleton, so other components can ask
 * the container for one by its class. The `useCaseModule` value only describes definitions.
 * Nothing is built until something first resolves a given use case. At that moment Koin runs that
 * entry's lambda and resolves each constructor argument with `get()` by its declared type. Those
 * arguments come from definitions outside this module, which must be loaded into the same Koin
 * instance before any use case here is requested. Entries are grouped loosely by feature, but
 * their order carries no meaning.
 */
package com.renvirix.di

import com.renvirix.domain.auth.CheckLinkDataUseCase
import com.renvirix.domain.auth.CheckTokenUseCase
import com.renvirix.domain.auth.ClearDataUseCase
import com.renvirix.domain.auth.GetFcmTokenFlowUseCase
import com.renvirix.domain.auth.LoginUseCase
import com.renvirix.domain.auth.LoginWithSsoUseCase
import com.renvirix.domain.childclassinfo.GetChildClassInfoUseCase
import com.renvirix.domain.common.CurrentLanguageFlowUseCase
import com.renvirix.domain.common.GetActiveRoleUseCase
import com.renvirix.domain.common.GetAllCountriesUseCase
import com.renvirix.domain.common.GetAllUserIdsUseCase
import com.renvirix.domain.common.GetCountryByNameUseCase
import com.renvirix.domain.common.GetCurrentUserFlowUseCase
import com.renvirix.domain.common.GetCurrentUserInfoUseCase
import com.renvirix.domain.common.GetInternetConnectiveStatusFlowUseCase
import com.renvirix.domain.common.IsNeededShowTutorialUseCase
import com.renvirix.domain.common.IsParentRoleFlowUseCase
import com.renvirix.domain.common.IsParentRoleUseCase
import com.renvirix.domain.common.IsTeacherRoleUseCase
import com.renvirix.domain.common.ResetCurrentClassAndPupilUseCase
import com.renvirix.domain.common.SetInventoryIdsUseCase
import com.renvirix.domain.discussions.ChangeDiscussionUseCase
import com.renvirix.domain.discussions.GetDiscussionParticipantsUseCase
import com.renvirix.domain.discussions.GetDiscussionUseCase
import com.renvirix.domain.discussions.GetDiscussionsUseCase
import com.renvirix.domain.discussions.IsHasUnreadDiscussionsUseCase
import com.renvirix.domain.discussions.SaveDiscussionUseCase
import com.renvirix.domain.discussions.SendDiscussionMessageUseCase
import com.renvirix.domain.foxdrive.CreateFoxDriveLinkUseCase
import com.renvirix.domain.foxdrive.CreateFoxDriveNoteUseCase
import com.renvirix.domain.foxdrive.DeleteFoxDriveItemUseCase
import com.renvirix.domain.foxdrive.GetFoxDriveFolderParticipantIdsUseCase
import com.renvirix.domain.foxdrive.GetFoxDriveFolderParticipantItemsUseCase
import com.renvirix.domain.foxdrive.GetFoxDriveItemFileUseCase
import com.renvirix.domain.foxdrive.GetFoxDriveItemUseCase
import com.renvirix.domain.foxdrive.GetFoxDriveItemsListUseCase
import com.renvirix.domain.foxdrive.GetFoxDriveLinkUseCase
import com.renvirix.domain.foxdrive.GetFoxDriveNoteUseCase
import com.renvirix.domain.foxdrive.GetFoxDriveSizeUseCase
import com.renvirix.domain.foxdrive.GetFoxDriveSortingOrderUseCase
import com.renvirix.domain.foxdrive.RenameFoxDriveItemUseCase
import com.renvirix.domain.foxdrive.SaveFoxDriveFolderUseCase
import com.renvirix.domain.foxdrive.SetFoxDriveSortingOrderUseCase
import com.renvirix.domain.foxdrive.UpdateFoxDriveLinkUseCase
import com.renvirix.domain.foxdrive.UpdateFoxDriveNoteUseCase
import com.renvirix.domain.foxdrive.UploadFileToFoxDriveUseCase
import com.renvirix.domain.foxservices.GetServicesCategoriesUseCase
import com.renvirix.domain.foxservices.GetServicesStatusUseCase
import com.renvirix.domain.foxservices.GetServicesUseCase
import com.renvirix.domain.hint.GetIsHintShownUseCase
import com.renvirix.domain.hint.SetIsHintShownUseCase
import com.renvirix.domain.inventory.CurrentInventoryFlowUseCase
import com.renvirix.domain.inventory.CurrentInventoryIdFlowUseCase
import com.renvirix.domain.inventory.GetDialogReadStatusUseCase
import com.renvirix.domain.inventory.GetInventoriesUseCase
import com.renvirix.domain.inventory.GetUpdatingAppStatusUseCase
import com.renvirix.domain.inventory.GetUserRoleUseCase
import com.renvirix.domain.inventory.GetUserRolesForSchoolUseCase
import com.renvirix.domain.inventory.InitSyncWorkersUseCase
import com.renvirix.domain.inventory.SetDialogReadStatusUseCase
import com.renvirix.domain.main.GetHeaderDataUseCase
import com.renvirix.domain.main.IsNeedShowNewAppPopUpUseCase
import com.renvirix.domain.main.SetNeedShowTutorialUseCase
import com.renvirix.domain.main.SetNewAppPopUpShownUseCase
import com.renvirix.domain.meeting.BookMeetingSlotUseCase
import com.renvirix.domain.meeting.GetMeetingSlotsByMeetingIdUseCase
import com.renvirix.domain.meeting.GetMeetingSlotsByUserIdUseCase
import com.renvirix.domain.meeting.GetMeetingUseCase
import com.renvirix.domain.meeting.GetMeetingVideoCallUseCase
import com.renvirix.domain.messages.ChangePaymentStatusUseCase
import com.renvirix.domain.messages.CloseOrReopenPaymentUseCase
import com.renvirix.domain.messages.GetMessageRelatedPupilsUseCase
import com.renvirix.domain.messages.GetMessageUseCase
import com.renvirix.domain.messages.GetMessagesUseCase
import com.renvirix.domain.messages.GetParentTeacherMeetingsUseCase
import com.renvirix.domain.messages.GetParentTeachersInterviewUseCase
import com.renvirix.domain.messages.GetRemainingFeatureUnitsUseCase
import com.renvirix.domain.messages.GetSurveyOptionsUseCase
import com.renvirix.domain.messages.GetTodayAbsenceMessagesUseCase
import com.renvirix.domain.messages.GetTranslatedMessageUseCase
import com.renvirix.domain.messages.GetUnreadMessagesInfoUseCase
import com.renvirix.domain.messages.GetVideoConferenceLinkUseCase
import com.renvirix.domain.messages.IsReachedFeatureLimitUseCase
import com.renvirix.domain.messages.LoadMessageAttachmentsUseCase
import com.renvirix.domain.messages.MarkMessageAsDoneUseCase
import com.renvirix.domain.messages.MarkSystemMessageAsReadUseCase
import com.renvirix.domain.messages.SaveMessageUseCase
import com.renvirix.domain.messages.SendMessageAfterSaveUseCase
import com.renvirix.domain.messages.SendMessageReminderUseCase
import com.renvirix.domain.messages.SendMessageUseCase
import com.renvirix.domain.messages.SendSurveyOptionsUseCase
import com.renvirix.domain.messages.UpdateMessageUseCase
import com.renvirix.domain.pupil.GetPupilParentsUseCase
import com.renvirix.domain.pupil.GetPupilUseCase
import com.renvirix.domain.pupil.GetPupilsFromClassUseCase
import com.renvirix.domain.pupil.UpdatePupilUseCase
import com.renvirix.domain.pupilschecklists.DeletePupilsListsUseCase
import com.renvirix.domain.pupilschecklists.GetPupilsCheckListsUseCase
import com.renvirix.domain.pupilschecklists.GetPupilsListItemsUseCase
import com.renvirix.domain.pupilschecklists.IsMarkedNamesHiddenFlowUseCase
import com.renvirix.domain.pupilschecklists.ResetPupilsListsUseCase
import com.renvirix.domain.pupilschecklists.SavePupilsListUseCase
import com.renvirix.domain.pupilschecklists.SendReminderPupilsListUseCase
import com.renvirix.domain.pupilschecklists.SetIsMarkedNamesHiddenUseCase
import com.renvirix.domain.pupilschecklists.SetPupilsListsPupilsIdsUseCase
import com.renvirix.domain.pupilschecklists.UpdatePupilsListItemsUseCase
import com.renvirix.domain.purchase.CheckExpirationUseCase
import com.renvirix.domain.purchase.CheckIsFeatureEnabledForClassUseCase
import com.renvirix.domain.purchase.CheckIsFeatureEnabledForSchoolUseCase
import com.renvirix.domain.purchase.SetExpirationPopupSkipDateUseCase
import com.renvirix.domain.purchase.SubmitPurchasedFeatureChangeRequestUseCase
import com.renvirix.domain.registration.ConnectParentUseCase
import com.renvirix.domain.registration.ConnectTeacherUseCase
import com.renvirix.domain.registration.CreateDemoClassUseCase
import com.renvirix.domain.registration.GetPackageForInvitationCodeErrorUseCase
import com.renvirix.domain.registration.GetPupilByParentCodeUseCase
import com.renvirix.domain.registration.IsEmailAlreadyUsedUseCase
import com.renvirix.domain.registration.RegisterParentUseCase
import com.renvirix.domain.registration.RegisterTeacherUseCase
import com.renvirix.domain.registration.ResendDemoClassEmailUseCase
import com.renvirix.domain.registration.ValidateInvitationCodeUseCase
import com.renvirix.domain.schoolclass.DeleteClassLogoUseCase
import com.renvirix.domain.schoolclass.GetAppsIntegrationsEnabledUseCase
import com.renvirix.domain.schoolclass.GetCurrentTeacherToClassUseCase
import com.renvirix.domain.schoolclass.GetOrganizationEmployeesTypeUseCase
import com.renvirix.domain.schoolclass.GetOrganizationParticipantsTypeUseCase
import com.renvirix.domain.schoolclass.GetPrincipalsToSchoolUseCase
import com.renvirix.domain.schoolclass.GetSchoolClassUseCase
import com.renvirix.domain.schoolclass.GetTeacherToClassByUserIdUseCase
import com.renvirix.domain.schoolclass.GetTeachersAndPrincipalsToClassUseCase
import com.renvirix.domain.schoolclass.GetTeachersToClassUseCase
import com.renvirix.domain.schoolclass.IsSchoolClassBasicUseCase
import com.renvirix.domain.schoolclass.IsSchoolClassPlusDemoUseCase
import com.renvirix.domain.schoolclass.IsSchoolClassPlusUseCase
import com.renvirix.domain.schoolclass.IsTeamSchoolClassUseCase
import com.renvirix.domain.schoolclass.SaveTeacherToClassUseCase
import com.renvirix.domain.schoolclass.SetEmployeesParticipantsTypeUseCase
import com.renvirix.domain.schoolclass.SyncSchoolClassUseCase
import com.renvirix.domain.schoolclass.UpdateSchoolClassUseCase
import com.renvirix.domain.schoolclass.UploadClassLogoUseCase
import com.renvirix.domain.schoolinfo.GetSchoolInfoUseCase
import com.renvirix.domain.systemmessages.GetSystemMessagesUseCase
import com.renvirix.domain.timetable.GetChooseTimetableClassItemsUseCase
import com.renvirix.domain.timetable.GetChooseTimetableTeacherItemsUseCase
import com.renvirix.domain.timetable.GetCurrentTimeTableUseCase
import com.renvirix.domain.timetable.GetTimetableItemsUseCase
import com.renvirix.domain.timetable.GetTimetableTypesUseCase
import com.renvirix.domain.timetable.SetCurrentTimetableUseCase
import com.renvirix.domain.timetable.SyncLessonTimesUseCase
import com.renvirix.domain.timetable.SyncTeacherAbsencesUseCase
import com.renvirix.domain.tracking.SendLogUseCase
import com.renvirix.domain.tracking.TrackErrorUseCase
import com.renvirix.domain.tracking.TrackEventUseCase
import com.renvirix.domain.tracking.TrackLastActivityUseCase
import com.renvirix.domain.user.ClearUserInfoUseCase
import com.renvirix.domain.user.ConfirmEmailUseCase
import com.renvirix.domain.user.GetSupportLoginCodeUseCase
import com.renvirix.domain.user.RemindThePasswordUseCase
import com.renvirix.domain.user.ResetPasswordUseCase
import com.renvirix.domain.user.UpdateUserUseCase

import org.koin.dsl.module

/**
 * `module { }` returns a Koin `Module` holding the definitions declared in the block; it takes
 * effect only once it is passed among the modules loaded into Koin, for example through
 * `modules(...)` at start-up. Because resolution is lazy and keyed by type, an entry may depend on
 * a type declared further down or in another module without any ordering concern.
 */
val useCaseModule = module {
    // One `get()` per constructor parameter, as its definition file builds it. If a use case gains another
    // constructor parameter, add another `get()` here or the call will not compile. Any mutable
    // field a use case keeps is shared app-wide for as long as Koin runs, because the same object
    // is reused.
    single { GetCurrentUserInfoUseCase(get()) }
    // Being a `single`, every caller that resolves this type receives the same use case object.
    // Whether collectors also share one underlying flow depends on how that class builds its flow,
    // not on this definition.
    single { GetCurrentUserFlowUseCase(get()) }
    single { RemindThePasswordUseCase(get()) }
    single { ConfirmEmailUseCase(get()) }
    // With two `get()` calls, each one takes its lookup type from the constructor parameter in the
    // same position. If two parameters declared the same type, both would receive the same
    // resolved instance.
    single { GetFoxDriveItemsListUseCase(get(), get()) }
    single { GetFoxDriveItemUseCase(get(), get()) }
    single { GetFoxDriveSortingOrderUseCase(get()) }
    single { SetFoxDriveSortingOrderUseCase(get()) }
    // If any of these three dependencies has no definition in a loaded module, Koin throws when
    // this use case is first requested rather than at start-up. A missing binding therefore shows
    // up only on the first code path that asks for it.
    single { UploadFileToFoxDriveUseCase(get(), get(), get()) }
    single { RenameFoxDriveItemUseCase(get()) }
    single { DeleteFoxDriveItemUseCase(get()) }
    single { GetFoxDriveItemFileUseCase(get(), get()) }
    single { GetFoxDriveSizeUseCase(get(), get()) }
    // No lambda here reads the parameters Koin passes in, so callers cannot supply construction
    // values with `parametersOf`. Per-call data such as ids has to go through the use case's own
    // methods.
    single { GetFoxDriveFolderParticipantIdsUseCase(get(), get(), get()) }
    single { SaveFoxDriveFolderUseCase(get(), get()) }
    single { CreateFoxDriveLinkUseCase(get(), get()) }
    single { UpdateFoxDriveLinkUseCase(get(), get()) }
    single { CreateFoxDriveNoteUseCase(get(), get()) }
    single { UpdateFoxDriveNoteUseCase(get(), get()) }
    single { GetFoxDriveLinkUseCase(get(), get()) }
    single { GetFoxDriveNoteUseCase(get(), get()) }
    // First resolution runs four lookups, and each of those may in turn create its own singleton
    // and that singleton's dependencies. The first request can therefore build a small object
    // graph, while later requests return the cached instance directly.
    single { GetFoxDriveFolderParticipantItemsUseCase(get(), get(), get(), get()) }
    single { SyncSchoolClassUseCase(get(), get(), get()) }
    single { GetOrganizationEmployeesTypeUseCase(get(), get()) }
    single { GetOrganizationParticipantsTypeUseCase(get(), get()) }
    single { GetTeachersAndPrincipalsToClassUseCase(get(), get()) }
    single { GetCurrentTeacherToClassUseCase(get(), get()) }
    single { GetTeacherToClassByUserIdUseCase(get(), get()) }
    // The class-level and school-level feature checks are different classes, so they are separate
    // definitions with separate instances. Resolving one never yields the other, even though their
    // names are close.
    single { CheckIsFeatureEnabledForClassUseCase(get(), get(), get()) }
    single { CheckIsFeatureEnabledForSchoolUseCase(get(), get()) }
    single { IsSchoolClassBasicUseCase(get(), get()) }
    single { IsSchoolClassPlusUseCase(get(), get()) }
    single { IsSchoolClassPlusDemoUseCase(get(), get()) }
    single { CheckExpirationUseCase(get(), get(), get()) }
    single { SetExpirationPopupSkipDateUseCase(get()) }
    single { SubmitPurchasedFeatureChangeRequestUseCase(get(), get(), get()) }
    single { GetTodayAbsenceMessagesUseCase(get(), get()) }
    single { GetMessageUseCase(get(), get()) }
    // Replacing `single` with `factory` here would hand each requester a fresh object. Any state
    // this use case holds between calls would then no longer be shared across callers.
    single { SendMessageUseCase(get(), get()) }
    single { UpdateMessageUseCase(get(), get()) }
    single { GetMeetingSlotsByMeetingIdUseCase(get()) }
    single { BookMeetingSlotUseCase(get(), get()) }
    single { GetMeetingUseCase(get()) }
    single { GetPupilUseCase(get()) }
    single { GetPupilsFromClassUseCase(get(), get()) }
    single { GetPupilParentsUseCase(get(), get()) }
    single { UpdatePupilUseCase(get(), get()) }
    single { GetCountryByNameUseCase(get()) }
    single { GetAllCountriesUseCase(get()) }
    // Koin keys each definition by class, so a given class should be declared once across the
    // loaded modules. A second declaration of the same class competes for the same key instead of
    // producing a second instance.
    single { CheckTokenUseCase(get(), get()) }
    single { ValidateInvitationCodeUseCase(get()) }
    single { GetPupilByParentCodeUseCase(get()) }
    single { IsEmailAlreadyUsedUseCase(get()) }
    single { ConnectParentUseCase(get(), get(), get()) }
    single { ConnectTeacherUseCase(get(), get(), get()) }
    single { RegisterTeacherUseCase(get()) }
    single { RegisterParentUseCase(get()) }
    // The plain and SSO login entries resolve their single dependency independently. Nothing in
    // this module links the two objects beyond what the container hands each of them.
    single { LoginUseCase(get()) }
    single { CreateDemoClassUseCase(get()) }
    single { ResendDemoClassEmailUseCase(get()) }
    single { GetPackageForInvitationCodeErrorUseCase(get()) }
    single { GetDiscussionsUseCase(get(), get()) }
    single { IsHasUnreadDiscussionsUseCase(get(), get()) }
    single { GetDiscussionUseCase(get()) }
    single { GetDiscussionParticipantsUseCase(get()) }
    single { SaveDiscussionUseCase(get(), get()) }
    single { SendDiscussionMessageUseCase(get()) }
    single { ChangeDiscussionUseCase(get(), get()) }
    single { GetSchoolInfoUseCase(get()) }
    single { IsNeededShowTutorialUseCase(get()) }
    single { GetActiveRoleUseCase(get()) }
    single { CurrentLanguageFlowUseCase(get()) }
    // The flow variant and the one-shot variant of the parent-role check are distinct singletons
    // with one dependency each. Changing how one resolves its role does not affect the other.
    single { IsParentRoleFlowUseCase(get()) }
    single { IsParentRoleUseCase(get()) }
    single { IsTeacherRoleUseCase(get()) }
    single { IsTeamSchoolClassUseCase(get(), get()) }
    single { ResetCurrentClassAndPupilUseCase(get()) }
    single { SetInventoryIdsUseCase(get(), get()) }
    single { GetAllUserIdsUseCase(get()) }
    single { CurrentInventoryIdFlowUseCase(get()) }
    // This entry takes three dependencies, while the id-only inventory flow above takes one. Each
    // is resolved by its own definition and cached separately.
    single { CurrentInventoryFlowUseCase(get(), get(), get()) }
    single { GetInventoriesUseCase(get()) }
    single { TrackErrorUseCase(get(), get()) }
    single { TrackEventUseCase(get(), get()) }
    single { SendLogUseCase(get()) }
    single { TrackLastActivityUseCase(get()) }
    single { GetChildClassInfoUseCase(get(), get(), get()) }
    single { GetPupilsCheckListsUseCase(get(), get()) }
    // Registration alone never runs this use case. Because `single` is lazy by default, the sync
    // workers are set up only when some caller resolves this object and invokes it.
    single { InitSyncWorkersUseCase(get()) }
    single { SetCurrentTimetableUseCase(get()) }
    // Like the other four-argument entries, the first request resolves all four dependencies in
    // parameter order before the constructor runs. A failure in any one of them aborts creation of
    // this timetable use case.
    single { GetCurrentTimeTableUseCase(get(), get(), get(), get()) }
    single { GetMeetingVideoCallUseCase(get()) }
    single { SetIsHintShownUseCase(get()) }
    single { GetIsHintShownUseCase(get()) }
    single { GetTimetableTypesUseCase(get()) }
    single { GetChooseTimetableTeacherItemsUseCase(get(), get()) }
    single { GetChooseTimetableClassItemsUseCase(get()) }
    single { GetTimetableItemsUseCase(get()) }
    single { GetUserRoleUseCase(get()) }
    single { LoginWithSsoUseCase(get()) }
    single { SyncLessonTimesUseCase(get()) }
    single { UpdateUserUseCase(get(), get()) }
    single { ResetPasswordUseCase(get(), get()) }
    single { GetSupportLoginCodeUseCase(get()) }
    single { GetFcmTokenFlowUseCase(get()) }
    // These objects live as long as the Koin instance. Unloading this module or stopping Koin is
    // what discards them and lets the next resolution build new ones; the clearing use cases here
    // do not.
    single { ClearUserInfoUseCase(get(), get()) }
    single { SyncTeacherAbsencesUseCase(get()) }
    single { GetMessagesUseCase(get(), get()) }
    single { GetParentTeachersInterviewUseCase(get(), get()) }
    single { GetParentTeacherMeetingsUseCase(get(), get()) }
    single { GetUnreadMessagesInfoUseCase(get(), get()) }
    single { MarkSystemMessageAsReadUseCase(get()) }
    single { MarkMessageAsDoneUseCase(get(), get()) }
    single { GetMeetingSlotsByUserIdUseCase(get(), get()) }
    single { GetUpdatingAppStatusUseCase(get()) }
    single { GetSystemMessagesUseCase(get(), get()) }
    // One shared instance serves every observer of connectivity status, with a single dependency
    // resolved once on first use.
    single { GetInternetConnectiveStatusFlowUseCase(get()) }
    single { SetEmployeesParticipantsTypeUseCase(get(), get()) }
    single { SetDialogReadStatusUseCase(get()) }
    single { GetDialogReadStatusUseCase(get()) }
    single { GetHeaderDataUseCase(get(), get()) }
    single { SaveMessageUseCase(get(), get(), get()) }
    single { SendSurveyOptionsUseCase(get()) }
    single { GetSurveyOptionsUseCase(get()) }
    single { SendMessageAfterSaveUseCase(get(), get()) }
    single { LoadMessageAttachmentsUseCase(get(), get()) }
    single { ClearDataUseCase(get(), get()) }
    // Four dependencies are resolved on first use and kept for the container's lifetime. Changing
    // the constructor's parameter types requires no edit here as long as each new type has a
    // definition somewhere.
    single { CheckLinkDataUseCase(get(), get(), get(), get()) }
    single { GetAppsIntegrationsEnabledUseCase(get(), get()) }
    single { GetUserRolesForSchoolUseCase(get()) }
    single { GetVideoConferenceLinkUseCase(get(), get()) }
    // The feature-limit check and the remaining-units query below each take three dependencies.
    // They are separate definitions, so each builds and caches its own instance.
    single { IsReachedFeatureLimitUseCase(get(), get(), get()) }
    single { GetRemainingFeatureUnitsUseCase(get(), get(), get()) }
    single { UploadClassLogoUseCase(get(), get()) }
    single { SaveTeacherToClassUseCase(get(), get()) }
    single { UpdateSchoolClassUseCase(get(), get()) }
    single { GetPrincipalsToSchoolUseCase(get(), get(), get()) }
    single { DeleteClassLogoUseCase(get(), get()) }
    single { SetNeedShowTutorialUseCase(get()) }
    single { SetNewAppPopUpShownUseCase(get()) }
    single { IsNeedShowNewAppPopUpUseCase(get(), get()) }
    single { GetSchoolClassUseCase(get(), get()) }
    single { GetPupilsListItemsUseCase(get(), get()) }
    // The flow that reports whether marked names are hidden and the setter below are separate
    // singletons. Any link between them comes from the dependency each one resolves, not from this
    // module.
    single { IsMarkedNamesHiddenFlowUseCase(get()) }
    single { UpdatePupilsListItemsUseCase(get()) }
    single { SetIsMarkedNamesHiddenUseCase(get()) }
    single { SendReminderPupilsListUseCase(get()) }
    single { SavePupilsListUseCase(get(), get()) }
    single { SetPupilsListsPupilsIdsUseCase(get(), get()) }
    single { ResetPupilsListsUseCase(get(), get()) }
    single { DeletePupilsListsUseCase(get(), get()) }
    single { GetTeachersToClassUseCase(get(), get()) }
    single { GetTranslatedMessageUseCase(get(), get()) }
    single { CloseOrReopenPaymentUseCase(get()) }
    single { GetMessageRelatedPupilsUseCase(get()) }
    single { SendMessageReminderUseCase(get()) }
    single { ChangePaymentStatusUseCase(get()) }
    // The services entries resolve two, three and five dependencies respectively, each
    // independently by type.
    single { GetServicesCategoriesUseCase(get(), get()) }
    single { GetServicesStatusUseCase(get(), get(), get()) }
    // This is the widest entry, with five `get()` calls. On first request Koin performs five
    // lookups, one per constructor parameter position, creating any not-yet-built singletons among
    // them, and then caches the resulting use case.
    single { GetServicesUseCase(get(), get(), get(), get(), get()) }
}
