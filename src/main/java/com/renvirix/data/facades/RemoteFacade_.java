/*
 * Creates the single RemoteFacade instance on first request. It reads many API name strings from
 * string resources into its fields, then links it to the shared SettingsFacade, MSClient,
 * PersistenceFacade and CustomApiFacade singletons. The strings are read once, from the
 * application context, so later configuration changes do not reach them. Because instance_ is set
 * before init_ runs, the cycle with PersistenceFacade_ resolves to partly initialised objects.
 * Neither side may use the other until both getInstance_ calls have returned.
 */
package com.renvirix.data.facades;

import android.content.Context;
import android.content.res.Resources;

import com.renvirix.R;
import com.renvirix.settings.SettingsFacade_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RemoteFacade_ extends RemoteFacade {
    /**
     * Application context given to the private constructor; init_ reads resources and looks up
     * every collaborator through it.
     */
    private Context context_;
    private Object rootFragment_;
    /**
     * Process-wide instance, set once on the first getInstance_ call and not replaced afterwards.
     */
    private static RemoteFacade_ instance_;

    private RemoteFacade_(Context context) {
        context_ = context;
    }

    private RemoteFacade_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    /**
     * Any context may be passed, but only its application context is kept. Later calls ignore the
     * argument and return the first instance.
     */
    public static RemoteFacade_ getInstance_(Context context) {
        if (instance_ == null) {
            // Clears the current view-change notifier during construction and restores the
            // previous one, so the caller's notifier is back in place afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Stored before init_ runs: init_ reaches PersistenceFacade_, whose own init_ asks for
            // this class again and must get this object rather than recurse.
            instance_ = new RemoteFacade_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * Fills all string fields first and the collaborators after, so when another facade sees this
     * object mid-cycle its strings are already set.
     */
    private void init_() {
        // Resources of the application context, fetched once for all the reads below; each
        // getString returns the value for the configuration current at this moment.
        Resources resources_ = context_.getResources();
        // Each line copies one string resource into an inherited field, read only here;
        // RemoteFacade works from these copies.
        this.checkInternetConnectionApi = resources_.getString(R.string.api_check_internet_connection);
        this.loginApi = resources_.getString(R.string.api_login);
        this.loginTokenApi = resources_.getString(R.string.api_login_token);
        this.checkParentCodeApi = resources_.getString(R.string.api_check_parent_code);
        this.checkEmailApi = resources_.getString(R.string.api_check_email);
        this.termsAndPrivacyApi = resources_.getString(R.string.api_terms_and_privacy);
        this.connectParentApi = resources_.getString(R.string.api_connect_parent);
        // Field and resource names differ here (sendParentApi from api_send_parent_info), so
        // search by both when tracing this value.
        this.sendParentApi = resources_.getString(R.string.api_send_parent_info);
        this.sendMessageToParentsApi = resources_.getString(R.string.api_send_message_to_parents);
        this.sendMessageToTeacherApi = resources_.getString(R.string.api_send_message_to_teacher);
        // This field, like several below, lacks the Api suffix most fields carry, but it is filled
        // the same way.
        this.notifyMessageRecipients = resources_.getString(R.string.api_notify_message_recipients);
        this.editMessageApi = resources_.getString(R.string.api_edit_message);
        this.messageStoreParentAttendance = resources_.getString(R.string.api_message_store_parent_attendance);
        this.messageSurveyVotes = resources_.getString(R.string.api_message_survey_votes);
        this.translateMessageApi = resources_.getString(R.string.api_translate_message);
        this.passwordResetApi = resources_.getString(R.string.api_password_reset);
        this.resendValidationEmail = resources_.getString(R.string.api_resend_validation_email);
        this.parentNoCodeApi = resources_.getString(R.string.api_parent_no_code);
        this.sendTeacherApi = resources_.getString(R.string.api_send_teacher_info);
        this.connectTeacherApi = resources_.getString(R.string.api_connect_teacher);
        this.setPupilsListsPupilsIdsApi = resources_.getString(R.string.api_set_pupils_lists_pupils_ids);
        this.resetPupilsListsApi = resources_.getString(R.string.api_reset_pupils_lists);
        this.sendReminderPupilsListsApi = resources_.getString(R.string.api_send_reminder_pupils_lists);
        this.updateClassSettingsApi = resources_.getString(R.string.api_update_class_settings);
        this.getTeachersToClassApi = resources_.getString(R.string.api_get_teachers_to_class);
        // The field name omits the latest that appears in its resource name,
        // api_has_latest_purchased_feature_change_request.
        this.hasPurchasedFeatureChangeRequestApi = resources_.getString(R.string.api_has_latest_purchased_feature_change_request);
        this.submitPurchasedFeatureChangeRequestApi = resources_.getString(R.string.api_submit_purchased_feature_change_request);
        this.messageMarkAsDoneApi = resources_.getString(R.string.api_message_mark_as_done);
        this.messageMarkAsDonePupilApi = resources_.getString(R.string.api_message_mark_as_done_pupil);
        this.messageGetVideoConferenceLinkApi = resources_.getString(R.string.api_message_get_video_conference_link);
        this.signMessageTeacherApi = resources_.getString(R.string.api_sign_message_teacher);
        this.signMessageParentApi = resources_.getString(R.string.api_sign_message_parent);
        this.changeAttendanceTeacherApi = resources_.getString(R.string.api_change_attendance_teacher);
        this.changeAttendanceParentApi = resources_.getString(R.string.api_change_attendance_parent);
        this.readMessageTeacherApi = resources_.getString(R.string.api_read_message_teacher);
        this.readMessageParentApi = resources_.getString(R.string.api_read_message_parent);
        this.readInstantMessagesApi = resources_.getString(R.string.api_read_instant_messages);
        this.enableInstantMessagesApi = resources_.getString(R.string.api_enable_instant_messages);
        this.unreadMessagesInfoApi = resources_.getString(R.string.api_unread_messages_info);
        this.parentTeacherMeetingsApi = resources_.getString(R.string.api_parent_teacher_meetings);
        this.checkAbsenceExistenceApi = resources_.getString(R.string.api_check_absence_existence);
        this.readSystemMessageApi = resources_.getString(R.string.api_read_system_message);
        // MSClient's cache rules match URLs by the literal Common/Inventory, not by this value.
        this.commonInventoryApi = resources_.getString(R.string.api_common_inventory);
        this.discussionsCreateApi = resources_.getString(R.string.api_discussions_create);
        this.discussionsUpdateApi = resources_.getString(R.string.api_discussions_update);
        this.discussionsMarkAsReadApi = resources_.getString(R.string.api_discussions_mark_as_read);
        this.discussionsMarkAttachmentsAsSeenApi = resources_.getString(R.string.api_discussions_mark_attachments_as_seen);
        this.discussionsCloseApi = resources_.getString(R.string.api_discussions_close);
        this.discussionsLeaveApi = resources_.getString(R.string.api_discussions_leave);
        this.discussionsUploadAttachmentApi = resources_.getString(R.string.api_discussions_upload_attachment);
        this.discussionsDownloadAttachmentApi = resources_.getString(R.string.api_discussions_download_attachment);
        this.discussionsParticipantsApi = resources_.getString(R.string.api_discussions_participants);
        this.unreadDiscussionsInfoApi = resources_.getString(R.string.api_unread_discussions_info);
        this.discussionsGetVideoConferenceLinkApi = resources_.getString(R.string.api_discussions_get_video_conference_link);
        this.foxDriveItemRenameApi = resources_.getString(R.string.api_fox_drive_item_rename);
        this.foxDriveParticipantsApi = resources_.getString(R.string.api_fox_drive_participants);
        this.foxDriveCreateFolderApi = resources_.getString(R.string.api_fox_drive_create_folder);
        this.foxDriveUpdateFolderApi = resources_.getString(R.string.api_fox_drive_update_folder);
        this.foxDriveCreateLinkApi = resources_.getString(R.string.api_fox_drive_create_link);
        this.foxDriveUpdateLinkApi = resources_.getString(R.string.api_fox_drive_update_link);
        this.foxDriveCreateNoteApi = resources_.getString(R.string.api_fox_drive_create_note);
        this.foxDriveUpdateNoteApi = resources_.getString(R.string.api_fox_drive_update_note);
        this.generateSupportLoginCodeApi = resources_.getString(R.string.api_generate_support_login_code);
        this.isInvitationCodeValidApi = resources_.getString(R.string.api_schools_is_invitation_code_valid);
        this.createDemoClassApi = resources_.getString(R.string.api_create_demo_class);
        this.resendDemoEmailApi = resources_.getString(R.string.api_resend_demo_email);
        // The field name says Purchased and has no Api suffix, while its resource name has neither
        // purchased nor submit.
        this.schoolHasPurchasedFeatureChangeRequest = resources_.getString(R.string.api_schools_has_feature_change_request);
        this.schoolSubmitPurchasedFeatureChangeRequestApi = resources_.getString(R.string.api_schools_submit_purchased_feature_change_request);
        this.meetingGetVideoConferenceLink = resources_.getString(R.string.api_meeting_get_video_conference_link);
        this.loginWithSsoApi = resources_.getString(R.string.api_login_with_sso);
        this.sendSurveyOptions = resources_.getString(R.string.api_send_survey_options);
        this.getFeaturesUnits = resources_.getString(R.string.api_get_features_units);
        this.closePaymentRequest = resources_.getString(R.string.api_close_payment_request);
        this.reopenPaymentRequest = resources_.getString(R.string.api_reopen_payment_request);
        this.changePaymentStatusRequest = resources_.getString(R.string.api_change_payment_status);
        this.getServicesEnabledStatusRequest = resources_.getString(R.string.api_get_services_enabled_status);
        // Collaborators are looked up after the strings. Each getInstance_ returns a process-wide
        // singleton, so these are the same objects every facade shares.
        settingsFacade = SettingsFacade_.getInstance_(context_);
        msClient = MSClient_.getInstance_(context_);
        // May build PersistenceFacade_, whose init_ gets this object back from getInstance_ with
        // settingsFacade and msClient set but persistenceFacade and customApiFacade still null.
        persistenceFacade = PersistenceFacade_.getInstance_(context_);
        // Outside the cycle: CustomApiFacade_'s init_ looks up only SettingsFacade_.
        customApiFacade = CustomApiFacade_.getInstance_(context_);
        context = context_;
    }

}
