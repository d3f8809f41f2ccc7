/*
 * Registers every screen view model of the app with the Koin container, so screens can obtain them
 * by type instead of constructing them. Each entry is created in one of three ways. Some use
 * Koin's reflective builder. Some use a named definition value. Two lambdas read runtime
 * parameters passed by the caller. The registrations are independent of one another, so their
 * order does not affect resolution. A few entries also bind a shared message-editing type, which
 * links those classes under one lookup key.
 */
package com.renvirix.di

import com.renvirix.presentation.screen.childclassinfo.ChildClassInfoViewModel
import com.renvirix.presentation.screen.classsettings.ClassSettingsViewModel
import com.renvirix.presentation.screen.countries.ChooseCountryViewModel
import com.renvirix.presentation.screen.demo.AccessDemoClassViewModel
import com.renvirix.presentation.screen.discussions.chat.DiscussionViewModel
import com.renvirix.presentation.screen.discussions.edit.EditDiscussionViewModel
import com.renvirix.presentation.screen.discussions.list.DiscussionsListViewModel
import com.renvirix.presentation.screen.discussions.search.SearchDiscussionsViewModel
import com.renvirix.presentation.screen.foxdrive.folder.edit.EditFolderFoxDriveViewModel
import com.renvirix.presentation.screen.foxdrive.folder.main.FoxDriveMainFolderViewModel
import com.renvirix.presentation.screen.foxdrive.folder.participants.FoxDriveFolderParticipantsViewModel
import com.renvirix.presentation.screen.foxdrive.folder.sub.FoxDriveSubFolderViewModel
import com.renvirix.presentation.screen.foxdrive.link.LinkFoxDriveViewModel
import com.renvirix.presentation.screen.foxdrive.link.tab.edit.EditLinkFoxDriveViewModel
import com.renvirix.presentation.screen.foxdrive.note.NoteFoxDriveViewModel
import com.renvirix.presentation.screen.foxdrive.note.tab.edit.EditNoteFoxDriveViewModel
import com.renvirix.presentation.screen.foxservices.FoxServiceCategoriesViewModel
import com.renvirix.presentation.screen.foxservices.FoxServicesViewModel
import com.renvirix.presentation.screen.inventory.InventoryViewModel
import com.renvirix.presentation.screen.loginsso.LoginWithSsoViewModel
import com.renvirix.presentation.screen.loginsso.websso.WebSsoViewModel
import com.renvirix.presentation.screen.main.MainViewModel
import com.renvirix.presentation.screen.meeting.BookingMeetingSlotsViewModel
import com.renvirix.presentation.screen.meeting.videocall.MeetingVideoCallViewModel
import com.renvirix.presentation.screen.meeting.videocall.StartVideoMeetingViewModel
import com.renvirix.presentation.screen.message.EditMessageViewModel
import com.renvirix.presentation.screen.message.absence.AbsenceMessageViewModel
import com.renvirix.presentation.screen.message.creation.CreateEditMessageViewModel
import com.renvirix.presentation.screen.message.emergency.EmergencyMessageViewModel
import com.renvirix.presentation.screen.message.event.EditEventMessageViewModel
import com.renvirix.presentation.screen.message.overview.MessagesViewModel
import com.renvirix.presentation.screen.message.overview.SearchMessagesViewModel
import com.renvirix.presentation.screen.message.payment.EditPaymentViewModel
import com.renvirix.presentation.screen.message.payment.details.MessagePaymentDetailsViewModel
import com.renvirix.presentation.screen.message.survey.EditSurveyViewModel
import com.renvirix.presentation.screen.pupilprofile.PupilProfileViewModel
import com.renvirix.presentation.screen.pupilsabsences.PupilsAndAbsencesViewModel
import com.renvirix.presentation.screen.pupilsabsences.tabs.absences.AbsencesListViewModel
import com.renvirix.presentation.screen.pupilsabsences.tabs.pupils.PupilsListViewModel
import com.renvirix.presentation.screen.pupilschecklists.PupilsCheckListsViewModel
import com.renvirix.presentation.screen.purchase.blocker.BlockerViewModel
import com.renvirix.presentation.screen.purchase.blocker.UpgradePlanViewModel
import com.renvirix.presentation.screen.purchase.contactsales.ContactSalesViewModel
import com.renvirix.presentation.screen.registration.RegistrationViewModel
import com.renvirix.presentation.screen.registration.steps.emailpassword.EmailPasswordViewModel
import com.renvirix.presentation.screen.registration.steps.entername.EnterNameViewModel
import com.renvirix.presentation.screen.registration.steps.organizationinfo.OrganizationInfoViewModel
import com.renvirix.presentation.screen.resendemailpassword.cantlogin.CantLoginViewModel
import com.renvirix.presentation.screen.resendemailpassword.resend.ResendEmailPasswordViewModel
import com.renvirix.presentation.screen.schoolinfo.SchoolInfoViewModel
import com.renvirix.presentation.screen.start.NewAppPopUpViewModel
import com.renvirix.presentation.screen.start.StartViewModel
import com.renvirix.presentation.screen.systemmessage.CriticalUpdateViewModel
import com.renvirix.presentation.screen.timetable.TimetableViewModel
import com.renvirix.presentation.screen.userprofile.UserProfileViewModel

import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.experimental.builder.create

/**
 * The module is a single top-level value built once. Its lambda body only records definitions. No
 * view model is instantiated until a screen asks for one, and each request goes through Android's
 * view model store, so an instance lives as long as its owning screen or graph. Each class appears
 * exactly once here. Declaring the same class a second time would add a conflicting definition for
 * that type.
 */
val viewModelModule = module {
    // Entries written as viewModel(definition = ...) pass a prebuilt definition value instead of
    // an inline lambda. How such a view model gets its dependencies or parameters is decided by
    // that value, not by this module.
    viewModel(definition = ResendEmailPasswordViewModelDefinition)
    viewModel(definition = CantLoginViewModelDefinition)
    // create<T>() picks a constructor of T by reflection and fills every argument with get(),
    // matched by parameter type. Adding a constructor parameter whose type has no registration
    // makes creation fail at runtime, not at compile time.
    viewModel { create<StartViewModel>() }
    viewModel { create<FoxDriveMainFolderViewModel>() }
    viewModel { create<FoxDriveSubFolderViewModel>() }
    viewModel(definition = EditFolderFoxDriveViewModelDefinition)
    viewModel(definition = LinkFoxDriveViewModelDefinition)
    viewModel(definition = NoteFoxDriveViewModelDefinition)
    viewModel { create<EditLinkFoxDriveViewModel>() }
    viewModel { create<EditNoteFoxDriveViewModel>() }
    viewModel(definition = FoxDriveFolderParticipantsViewModelDefinition)
    viewModel(definition = BookingMeetingSlotsViewModelDefinition)
    viewModel { create<PupilsAndAbsencesViewModel>() }
    viewModel { create<PupilsListViewModel>() }
    viewModel { create<AbsencesListViewModel>() }
    viewModel(definition = PupilProfileViewModelDefinition)
    viewModel(definition = ChooseCountryViewModelDefinition)
    viewModel(definition = RegistrationViewModelDefinition)
    viewModel { create<OrganizationInfoViewModel>() }
    viewModel { create<EmailPasswordViewModel>() }
    viewModel { create<EnterNameViewModel>() }
    viewModel { create<AccessDemoClassViewModel>() }
    viewModel { create<SearchDiscussionsViewModel>() }
    viewModel(definition = BlockerViewModelDefinition)
    viewModel(definition = ContactSalesViewModelDefinition)
    viewModel(definition = SchoolInfoViewModelDefinition)
    // bind adds EditMessageViewModel as a second type under which this instance can be resolved,
    // alongside its own class. The survey and emergency entries below bind the same type. A lookup
    // by EditMessageViewModel alone therefore matches three definitions, so code that needs one
    // specific editor should request it by its concrete class.
    viewModel(definition = EditEventMessageViewModelDefinition) bind EditMessageViewModel::class
    viewModel { create<PupilsCheckListsViewModel>() }
    viewModel { create<ChildClassInfoViewModel>() }
    viewModel(definition = DiscussionsListViewModelDefinition)
    // The destructuring takes the first injection parameter and casts it to String as the
    // discussion id. A caller that passes no parameters, or a non-String first parameter, gets an
    // error when the view model is built. The four get() calls are matched to the remaining
    // constructor parameters by type, in declaration order.
    viewModel { (discussionId: String) -> DiscussionViewModel(discussionId, get(), get(), get(), get()) }
    // getOrNull(String::class) looks for a parameter of type String and yields null when none was
    // passed. This lets the editor be requested both with and without an id, unlike the chat entry
    // above, which requires one. The six get() calls must stay in step with the constructor's
    // parameter list.
    viewModel { params -> EditDiscussionViewModel(params.getOrNull(String::class), get(), get(), get(), get(), get(), get()) }
    viewModel { create<InventoryViewModel>() }
    viewModel(definition = TimetableViewModelDefinition)
    viewModel(definition = MeetingVideoCallViewModelDefinition)
    viewModel(definition = StartVideoMeetingViewModelDefinition)
    viewModel(definition = LoginWithSsoViewModelDefinition)
    viewModel { create<WebSsoViewModel>() }
    viewModel { create<UserProfileViewModel>() }
    viewModel(definition = MessagesViewModelDefinition)
    viewModel(definition = SearchMessagesViewModelDefinition)
    viewModel { create<MainViewModel>() }
    // Second of the three definitions bound to EditMessageViewModel. Changing or removing any one
    // of them changes what a lookup by that shared type can match.
    viewModel(definition = EditSurveyViewModelDefinition) bind EditMessageViewModel::class
    viewModel(definition = CreateEditMessageViewModelDefinition)
    viewModel { create<CriticalUpdateViewModel>() }
    viewModel { create<UpgradePlanViewModel>() }
    // Third definition bound to EditMessageViewModel, with the same shared-key consideration as
    // the event and survey entries.
    viewModel(definition = EmergencyMessageViewModelDefinition) bind EditMessageViewModel::class
    viewModel { create<ClassSettingsViewModel>() }
    viewModel { create<NewAppPopUpViewModel>() }
    viewModel { create<FoxServiceCategoriesViewModel>() }
    viewModel(definition = AbsenceMessageViewModelDefinition)
    // The two checklist definitions below have no matching classes among the imports. Their view
    // models are reached only through these definition values.
    viewModel(definition = PupilsCheckListDetailsViewModelDefinition)
    viewModel(definition = PupilsCheckListSettingsViewModelDefinition)
    viewModel(definition = EditPaymentViewModelDefinition)
    viewModel { create<MessagePaymentDetailsViewModel>() }
    // The last registration. A new screen view model must be added to this block before any screen
    // can inject it.
    viewModel { create<FoxServicesViewModel>() }
}
