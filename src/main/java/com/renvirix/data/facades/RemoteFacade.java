/*
 * Talks to the backend for the app: it makes remote API calls, pulls and pushes offline-sync
 * tables, and moves attachment files for messages, discussions and drive items. Most calls go
 * through the MobileServiceClient that msClient returns. Either invokeApi is called with an
 * endpoint template filled by String.format, or a sync table pulls server rows into the local
 * store, which persistenceFacade.initDatabaseIfNeed prepares first. File transfers instead use
 * Retrofit services from customApiFacade. Many operations come in pairs: one hands a Guava future
 * to a callback, and the other blocks on get and throws. Failures are rethrown, passed to
 * callbacks, or routed to handleException, and request scope often comes from settingsFacade's
 * current class, pupil and user.
 */
package com.renvirix.data.facades;

import android.content.Context;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.renvirix.BuildConfig;
import com.renvirix.app.SchoolFoxApplication;
import com.renvirix.data.SignMessageCallback;
import com.renvirix.data.entities.AttachmentFile;
import com.renvirix.data.entities.Countries;
import com.renvirix.data.entities.DiscussionAttachments;
import com.renvirix.data.entities.DiscussionMessages;
import com.renvirix.data.entities.Discussions;
import com.renvirix.data.entities.DiscussionsApiModel;
import com.renvirix.data.entities.FeaturesUnits;
import com.renvirix.data.entities.FoxDriveItems;
import com.renvirix.data.entities.FoxServices;
import com.renvirix.data.entities.FoxServicesCategory;
import com.renvirix.data.entities.InstantMessageGroups;
import com.renvirix.data.entities.InstantMessages;
import com.renvirix.data.entities.Inventory;
import com.renvirix.data.entities.LessonTimes;
import com.renvirix.data.entities.MessageFile;
import com.renvirix.data.entities.MessageRelatedPupils;
import com.renvirix.data.entities.MessageSurveyOptionAnswers;
import com.renvirix.data.entities.MessageSurveyOptions;
import com.renvirix.data.entities.MessageTemplates;
import com.renvirix.data.entities.Messages;
import com.renvirix.data.entities.ParentTeacherInterviews;
import com.renvirix.data.entities.ParentTeacherMeetingSlots;
import com.renvirix.data.entities.ParentTeacherMeetings;
import com.renvirix.data.entities.ParentsToChildren;
import com.renvirix.data.entities.Participant;
import com.renvirix.data.entities.Principals;
import com.renvirix.data.entities.Pupils;
import com.renvirix.data.entities.PupilsListItems;
import com.renvirix.data.entities.PupilsLists;
import com.renvirix.data.entities.SchoolClasses;
import com.renvirix.data.entities.SchoolClassesShort;
import com.renvirix.data.entities.SchoolInfoItems;
import com.renvirix.data.entities.Schools;
import com.renvirix.data.entities.SubmitPurchasedFeature;
import com.renvirix.data.entities.SystemMessages;
import com.renvirix.data.entities.TeacherAbsences;
import com.renvirix.data.entities.TeacherToClasses;
import com.renvirix.data.entities.Teachers;
import com.renvirix.data.entities.TimetableItems;
import com.renvirix.data.entities.UnreadDiscussionsInfo;
import com.renvirix.data.entities.UnreadMessageInfo;
import com.renvirix.data.entities.Users;
import com.renvirix.data.enums.RoleType;
import com.renvirix.data.events.UnauthorizedErrorEvent;
import com.renvirix.data.model.foxdrive.FoxDriveFile;
import com.renvirix.data.model.foxdrive.FoxDriveFileUploadResult;
import com.renvirix.data.model.foxdrive.FoxDriveFolder;
import com.renvirix.data.model.foxservices.ServicesStatus;
import com.renvirix.data.remote.beans.LoginRequest;
import com.renvirix.data.remote.beans.LoginResponse;
import com.renvirix.domain.model.SurveyOptions;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.utils.CommonUtils;
import com.renvirix.utils.FileUtils;
import com.renvirix.utils.ImagePicker;
import com.renvirix.utils.NewFileUtils;
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.microsoft.windowsazure.mobileservices.MobileServiceClient;
import com.microsoft.windowsazure.mobileservices.table.MobileServiceTable;
import com.microsoft.windowsazure.mobileservices.table.query.Query;
import com.microsoft.windowsazure.mobileservices.table.query.QueryOperations;
import com.microsoft.windowsazure.mobileservices.table.query.QueryOrder;
import com.microsoft.windowsazure.mobileservices.table.sync.MobileServiceSyncTable;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemoteFacade {

    private static final String TAG = "RemoteFacade";
    private static final String HTTP_METHOD_POST = "POST";
    private static final String HTTP_METHOD_GET = "GET";
    private static final String HTTP_METHOD_PUT = "PUT";
    private static final String HTTP_METHOD_PATCH = "PATCH";

    /**
     * These five dependency fields are package-private and never assigned in this class. The empty
     * constructor leaves them null, so outside code must set them before any method here runs.
     */
    PersistenceFacade persistenceFacade;

    MSClient msClient;

    SettingsFacade settingsFacade;

    CustomApiFacade customApiFacade;

    /**
     * Used by handleException and by the discussion, drive and service-file helpers. The
     * message-file methods that take their own Context parameter use that one instead.
     */
    Context context;

    /**
     * None of the endpoint fields below is assigned in this class. Most are String.format
     * templates, filled in the argument order of the method that uses them. A template left null
     * makes String.format throw NullPointerException before any request starts.
     */
    protected String loginApi;

    protected String loginTokenApi;

    /**
     * Formatted with the parent code as its only argument, then sent as a GET.
     */
    protected String checkParentCodeApi;

    protected String checkEmailApi;

    protected String connectParentApi;

    protected String connectTeacherApi;

    protected String checkInternetConnectionApi;

    protected String sendParentApi;

    protected String sendTeacherApi;

    protected String sendMessageToParentsApi;

    protected String sendMessageToTeacherApi;

    protected String editMessageApi;

    /**
     * Formatted with the message id first and the pupil id second.
     */
    protected String messageStoreParentAttendance;

    protected String messageSurveyVotes;

    /**
     * Formatted with a suffix supplied by the caller of saveTeacherToClasses rather than with ids
     * built here.
     */
    protected String updateClassSettingsApi;

    /**
     * Formatted with the message id, the done flag as the text true or false, and the class id;
     * messageMarkAsDonePupilApi takes the pupil id in the last place instead.
     */
    protected String messageMarkAsDoneApi;

    protected String messageMarkAsDonePupilApi;

    /**
     * Formatted with the email, the user language and the fixed application type string, in that
     * order.
     */
    protected String passwordResetApi;

    /**
     * Formatted with the message id and then a language code.
     */
    protected String translateMessageApi;

    /**
     * Formatted with the message id, the current pupil id and the confirm flag. getSignApiUrl cuts
     * off its last path segment when no response is required, so the flag must stay last.
     */
    protected String signMessageParentApi;

    /**
     * Same layout as the parent template, but the current class id takes the pupil id's place.
     */
    protected String signMessageTeacherApi;

    /**
     * Formatted with the message id, the current pupil id and the attending flag; the teacher
     * variant below uses the class id.
     */
    protected String changeAttendanceParentApi;

    protected String changeAttendanceTeacherApi;

    /**
     * Formatted with the message id and the current pupil id; the teacher variant uses the current
     * class id.
     */
    protected String readMessageParentApi;

    protected String readMessageTeacherApi;

    protected String getTeachersToClassApi;

    protected String parentTeacherMeetingsApi;

    protected String messageGetVideoConferenceLinkApi;

    /**
     * Used without formatting; the pupil, date range and optional ignored message travel as query
     * parameters.
     */
    protected String checkAbsenceExistenceApi;

    protected String readSystemMessageApi;

    protected String submitPurchasedFeatureChangeRequestApi;

    protected String schoolSubmitPurchasedFeatureChangeRequestApi;

    /**
     * Used without formatting; the class and pupil filters go in the POST body.
     */
    protected String unreadMessagesInfoApi;

    protected String discussionsCreateApi;

    protected String discussionsUpdateApi;

    protected String discussionsLeaveApi;

    protected String discussionsCloseApi;

    protected String discussionsMarkAsReadApi;

    protected String discussionsMarkAttachmentsAsSeenApi;

    protected String discussionsUploadAttachmentApi;

    protected String discussionsDownloadAttachmentApi;

    protected String discussionsParticipantsApi;

    protected String unreadDiscussionsInfoApi;

    protected String enableInstantMessagesApi;

    protected String readInstantMessagesApi;

    protected String discussionsGetVideoConferenceLinkApi;

    protected String commonInventoryApi;

    /**
     * Formatted with an id and the fixed application type string.
     */
    protected String resendValidationEmail;

    protected String resetPupilsListsApi;

    protected String setPupilsListsPupilsIdsApi;

    protected String sendReminderPupilsListsApi;

    protected String generateSupportLoginCodeApi;

    protected String foxDriveParticipantsApi;

    protected String meetingGetVideoConferenceLink;

    protected String foxDriveCreateFolderApi;

    protected String foxDriveUpdateFolderApi;

    protected String foxDriveCreateLinkApi;

    protected String foxDriveCreateNoteApi;

    protected String foxDriveUpdateLinkApi;

    protected String foxDriveUpdateNoteApi;

    protected String foxDriveItemRenameApi;

    protected String isInvitationCodeValidApi;

    protected String createDemoClassApi;

    protected String resendDemoEmailApi;

    protected String schoolHasPurchasedFeatureChangeRequest;

    protected String hasPurchasedFeatureChangeRequestApi;

    /**
     * Formatted with the SSO key and the fixed application type string.
     */
    protected String loginWithSsoApi;

    protected String closePaymentRequest;

    protected String reopenPaymentRequest;

    protected String sendSurveyOptions;

    protected String getFeaturesUnits;

    protected String changePaymentStatusRequest;

    protected String getServicesEnabledStatusRequest;

    protected String notifyMessageRecipients;

    protected String parentNoCodeApi;

    protected String termsAndPrivacyApi;

    /**
     * Result interface for the methods that do not use Guava's FutureCallback. In updateUser,
     * insertOrUpdatePupilsLists and deletePupilsLists, an exception thrown before the request
     * starts goes to handleException, and neither method of the listener is called.
     */
    public interface Listener<T> {
        void onSuccess(T result);
        void onFailed(Throwable error);
    }

    /**
     * Built from the caller's own arguments after a successful request, not parsed from the server
     * reply. isDone therefore holds the value that was sent.
     */
    public static class MessageDoneResult {
        public boolean isDone;
        public String messageId;
    }

    public RemoteFacade() {
    }

    /**
     * The callback fires on every connectivity change, not once, until the caller disposes the
     * returned subscription. Only the CONNECTED state counts as connected, so a connection that is
     * still being set up reports false.
     */
    public Disposable checkInternetConnection(Context context, final Consumer<Boolean> callback) {

        return ReactiveNetwork
                .observeNetworkConnectivity(context)
                .subscribe((Consumer<Connectivity>) connectivity -> {
                    boolean isConnected = connectivity.getDetailedState() == NetworkInfo.DetailedState.CONNECTED;
                    callback.accept(isConnected);
                });
    }

    /**
     * Prepares the local database before the request, then posts the credentials with the fixed
     * application type string. The login response or the failure reaches loginResponseCallback.
     */
    public void login(String login, String password, FutureCallback<LoginResponse> loginResponseCallback)  {
        persistenceFacade.initDatabaseIfNeed();

        LoginRequest loginRequest = new LoginRequest(login, password, "Theresianum");

        ListenableFuture<LoginResponse> loginResponse = msClient.getServiceClient().invokeApi(loginApi, loginRequest, HTTP_METHOD_POST, null, LoginResponse.class);
        Futures.addCallback(loginResponse, loginResponseCallback);
    }

    /**
     * Blocking twin of the callback form. get waits for the reply, and a server or network failure
     * surfaces as an ExecutionException that wraps the cause.
     */
    public LoginResponse login(String login, String password) throws ExecutionException, InterruptedException {
        persistenceFacade.initDatabaseIfNeed();

        LoginRequest loginRequest = new LoginRequest(login, password, "Theresianum");

        ListenableFuture<LoginResponse> loginResponse = msClient.getServiceClient().invokeApi(loginApi, loginRequest, HTTP_METHOD_POST, null, LoginResponse.class);
        return loginResponse.get();
    }

    /**
     * GET with no body or parameters. No credentials are passed here, so the check relies on state
     * already held by the service client.
     */
    public void checkToken(FutureCallback<LoginResponse> checkTokenResponse) {
        persistenceFacade.initDatabaseIfNeed();

        ListenableFuture<LoginResponse> loginResponse = msClient.getServiceClient().invokeApi(loginTokenApi, null, HTTP_METHOD_GET, null, LoginResponse.class);
        Futures.addCallback(loginResponse, checkTokenResponse);
    }

    public LoginResponse checkToken() throws ExecutionException, InterruptedException {
        persistenceFacade.initDatabaseIfNeed();

        ListenableFuture<LoginResponse> loginResponse = msClient.getServiceClient().invokeApi(loginTokenApi, null, HTTP_METHOD_GET, null, LoginResponse.class);
        return loginResponse.get();
    }

    /**
     * Pulls the whole Countries table with an unfiltered query and no query id. Every exception,
     * not only interrupts and execution failures, goes to handleException, so callers never see a
     * failure.
     */
    public void syncCountries() {
        persistenceFacade.initDatabaseIfNeed();

        MobileServiceSyncTable<Countries> countriesTable = msClient.getServiceClient().getSyncTable(Countries.class);

        try {
            ListenableFuture<Void> countriesFuture = countriesTable
                    .pull(msClient.getServiceClient().getTable(Countries.class).where());
            countriesFuture.get();
        } catch (Exception e) {
            handleException(e);
        }
    }

    /**
     * Pulls just the class whose id matches; failures propagate to the caller.
     */
    public void syncSchoolClass(String id) throws ExecutionException, InterruptedException {
        persistenceFacade.initDatabaseIfNeed();

        MobileServiceSyncTable<SchoolClasses> schoolClassTable = msClient.getServiceClient().getSyncTable("SchoolClasses",SchoolClasses.class);
        // The second pull argument is the query id under which the sync table tracks incremental
        // pulls. Using the class id keeps each class's pull progress apart from the others.
        ListenableFuture<Void> schoolClassFuture = schoolClassTable
                .pull(msClient.getServiceClient().getTable(SchoolClasses.class).where().field("id").eq(id), id);

        schoolClassFuture.get();
    }

    /**
     * Same pull as syncPupilsByClassId, but failures are only passed to handleException, so the
     * caller cannot tell whether the pull worked.
     */
    public void syncPupilsForClass(String classId) {
        persistenceFacade.initDatabaseIfNeed();

        MobileServiceSyncTable<Pupils> pupilsTable = msClient.getServiceClient().getSyncTable("Pupils",Pupils.class);

        try {
            ListenableFuture<Void> pupilsFuture = pupilsTable
                    .pull(msClient.getServiceClient().getTable(Pupils.class).where().field("classId").eq(classId), classId);

            pupilsFuture.get();
        } catch(InterruptedException | ExecutionException e){
            handleException(e);
        }
    }

    /**
     * Throwing variant of syncPupilsForClass, for callers that must react to a failed pull.
     */
    public void syncPupilsByClassId(String classId) throws ExecutionException, InterruptedException {
        persistenceFacade.initDatabaseIfNeed();

        MobileServiceSyncTable<Pupils> pupilsTable = msClient.getServiceClient().getSyncTable("Pupils",Pupils.class);

        ListenableFuture<Void> pupilsFuture = pupilsTable
                .pull(msClient.getServiceClient().getTable(Pupils.class).where().field("classId").eq(classId), classId);

        pupilsFuture.get();
    }

    /**
     * A null query means no class filter; this is the branch syncPupils takes when no class is
     * chosen.
     */
    public void syncPupilsForParent() {
        persistenceFacade.initDatabaseIfNeed();

        MobileServiceSyncTable<Pupils> pupilsTable = msClient.getServiceClient().getSyncTable("Pupils",Pupils.class);

        try {
            ListenableFuture<Void> pupilsFuture = pupilsTable.pull(null);
            pupilsFuture.get();
        } catch(InterruptedException | ExecutionException e){
            handleException(e);
        }
    }

    /**
     * Only null selects the unfiltered parent pull. Any other value, an empty string included,
     * filters by class.
     */
    public void syncPupils(String classId) {
        if (classId == null) {
            syncPupilsForParent();
        } else {
            syncPupilsForClass(classId);
        }
    }

    /**
     * Filters ParentsToChildren on childId and passes no query id.
     */
    public void syncParentToChild(String pupilId) {
        persistenceFacade.initDatabaseIfNeed();

        MobileServiceSyncTable<ParentsToChildren> parentsToChildrenTable = msClient.getServiceClient().getSyncTable("ParentsToChildren",ParentsToChildren.class);
        ListenableFuture<Void> parentToChildFuture = parentsToChildrenTable
                .pull(msClient.getServiceClient().getTable(ParentsToChildren.class).where().field("childId").eq(pupilId));

        try {
            parentToChildFuture.get();
        } catch(InterruptedException | ExecutionException e){
            handleException(e);
        }
    }

    /**
     * Pulls one pupil's messages within a class, most recently updated first. The query id joins
     * class and pupil with a colon, so class c1 and pupil p7 give c1:p7. This method does not call
     * initDatabaseIfNeed itself, so the local store must already be prepared.
     */
    public void syncMessagesByPupilId(String classId, String pupilId) {
        MobileServiceSyncTable<Messages> messagesTable = msClient.getServiceClient().getSyncTable("Messages", Messages.class);
        ListenableFuture<Void> messagesFuture = messagesTable
                .pull(msClient.getServiceClient().getTable(Messages.class).where()
                        .field("schoolClassId").eq(classId)
                        .and()
                        .field("pupilId").eq(pupilId)
                        .orderBy("updatedAt", QueryOrder.Descending)
                        , classId + ":" + pupilId);

        try {
            messagesFuture.get();
        } catch(InterruptedException | ExecutionException e){
            handleException(e);
        }
    }

    /**
     * Its query id is the class id alone, so it is tracked apart from the per-pupil pulls: c1 here
     * versus c1:p7 there.
     */
    public void syncMessages(String classId) {
        MobileServiceSyncTable<Messages> messagesTable = msClient.getServiceClient().getSyncTable("Messages",Messages.class);
        ListenableFuture<Void> messagesFuture = messagesTable
                .pull(msClient.getServiceClient().getTable(Messages.class).where().field("schoolClassId").eq(classId)
                                .orderBy("updatedAt", QueryOrder.Descending)
                        , classId);

        try {
            messagesFuture.get();
        } catch(InterruptedException | ExecutionException e){
            handleException(e);
        }
    }

    /**
     * When asked, refreshes the related pupils first, then pulls the single message. The pull is
     * scoped by the current pupil when one is set, and otherwise by the current class.
     */
    public void syncMessage(final String messageId, boolean syncRelatedPupils) {
        if (syncRelatedPupils) {
            syncMessageRelatedPupils(messageId);
        }

        MobileServiceSyncTable<Messages> messagesTable = msClient.getServiceClient().getSyncTable(Messages.class);

        try {
            ListenableFuture<Void> messagesFuture = null;

            String currentPupilId = settingsFacade.getCurrentPupilId();
            // A pupil id that is null or empty counts as unset and falls through to the class
            // filter.
            if (currentPupilId != null && !currentPupilId.isEmpty()) {
                messagesFuture = messagesTable.pull(msClient.getServiceClient()
                        .getTable(Messages.class).where().field("id").eq(messageId).and()
                        .field("pupilId").eq(currentPupilId));
            } else {
                messagesFuture = messagesTable.pull(msClient.getServiceClient()
                        .getTable(Messages.class).where().field("id").eq(messageId).and()
                        .field("schoolClassId").eq(settingsFacade.getCurrentClassId()));
            }

            messagesFuture.get();
        } catch (InterruptedException | ExecutionException e) {
            handleException(e);
        }
    }

    /**
     * Pulls every instant message of one group; the filter is on instantMessageGroupId and no
     * query id is passed.
     */
    public void syncInstantMessages(String instantMessageGroupId) {
        MobileServiceSyncTable<InstantMessages> instantMessagesTable = msClient.getServiceClient().getSyncTable("InstantMessages", InstantMessages.class);
        ListenableFuture<Void> instantMessagesFuture = instantMessagesTable
                .pull(msClient.getServiceClient().getTable(InstantMessages.class).where().field("instantMessageGroupId").eq(instantMessageGroupId));

        try {
            instantMessagesFuture.get();
        } catch (InterruptedException | ExecutionException e) {
            handleException(e);
        }
    }

    /**
     * Pulls the instant-message groups that belong to one message.
     */
    public void syncInstantMessageGroups(String messageId) {
        MobileServiceSyncTable<InstantMessageGroups> instantMessageGroupsTable = msClient.getServiceClient().getSyncTable("InstantMessageGroups", InstantMessageGroups.class);
        ListenableFuture<Void> instantMessageGroupsFuture = instantMessageGroupsTable
                .pull(msClient.getServiceClient().getTable(InstantMessageGroups.class).where().field("messageId").eq(messageId));

        try {
            instantMessageGroupsFuture.get();
        } catch (InterruptedException | ExecutionException e) {
            handleException(e);
        }
    }

    /**
     * Also called by syncMessage when syncRelatedPupils is true, before the message itself is
     * pulled.
     */
    public void syncMessageRelatedPupils(String messageId) {
        persistenceFacade.initDatabaseIfNeed();

        MobileServiceSyncTable<MessageRelatedPupils> messageRelatedPupilsTable = msClient.getServiceClient().getSyncTable("MessageRelatedPupils", MessageRelatedPupils.class);

        ListenableFuture<Void> messagesFuture = messageRelatedPupilsTable
                .pull(msClient.getServiceClient().getTable(MessageRelatedPupils.class).where().field("messageId").eq(messageId));

        try {
            messagesFuture.get();
        } catch(InterruptedException | ExecutionException e){
            handleException(e);
        }
    }

    /**
     * Saves the stored user before the local change, so a failed push can put it back. The local
     * sync-table update is awaited, and then the whole sync context is pushed, which sends every
     * pending local change, not only this user.
     */
    public void updateUser(final Users user, final Listener<String> listener) {
        persistenceFacade.initDatabaseIfNeed();

        try {
            final Users oldUser = settingsFacade.getUser();

            final MobileServiceSyncTable<Users> usersTable = msClient.getServiceClient().getSyncTable(Users.class);
            ListenableFuture<Void> usersFuture = usersTable.update(user);
            usersFuture.get();
            ListenableFuture<Void> pushFuture = msClient.getServiceClient().getSyncContext().push();
            Futures.addCallback(pushFuture, new FutureCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    // The listener may be null. Success passes null rather than an id.
                    if (listener != null) {
                        listener.onSuccess(null);
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    if (listener != null) {
                        listener.onFailed(t);
                    }

                    // Restore the previous local user when the push failed
                    try {
                        // Runs after listener.onFailed, so the listener is told of the failure
                        // before the local row is restored. A failure of this restore only reaches
                        // handleException.
                        usersTable.update(oldUser).get();
                    } catch (InterruptedException | ExecutionException e) {
                        handleException(e);
                    }
                }
            });
        } catch(InterruptedException | ExecutionException e){
             // Only failures of the local update or the push setup land here, and the listener is
             // then not called.
             handleException(e);
        }
    }

    /**
     * A null id selects insert, stamping createdBy and updatedBy with the current user's id; any
     * other id updates the row as given. Both paths go straight to the remote table, not through
     * the local sync table.
     */
    public void insertOrUpdatePupilsLists(final PupilsLists pupilsLists, final Listener<String> listener) {
        persistenceFacade.initDatabaseIfNeed();

        try {
            ListenableFuture<PupilsLists> updateFuture = null;
            if (pupilsLists.getId() == null) {
                Users user = settingsFacade.getUser();
                pupilsLists.setCreatedBy(user.getId());
                pupilsLists.setUpdatedBy(user.getId());

                updateFuture = msClient.getServiceClient().getTable(PupilsLists.class).insert(pupilsLists);
            } else {
                updateFuture = msClient.getServiceClient().getTable(PupilsLists.class).update(pupilsLists);
            }

            Futures.addCallback(updateFuture, new FutureCallback<PupilsLists>() {
                @Override
                public void onSuccess(PupilsLists result) {
                    if (listener != null) {
                        // Reports the id from the row the server returns, which for an insert is
                        // the id it assigned.
                        listener.onSuccess(result.getId());
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    if (listener != null) {
                        listener.onFailed(t);
                    }
                }
            });
        } catch(Exception e){
            // Catches anything thrown while the request is built, including the
            // NullPointerException from a missing current user. In that case neither listener
            // method is called.
            handleException(e);
        }
    }

    /**
     * Blocking twin with the same insert-or-update rule. Here a missing user or a failed request
     * propagates to the caller.
     */
    public PupilsLists insertOrUpdatePupilsLists(final PupilsLists pupilsLists) throws ExecutionException, InterruptedException {
        persistenceFacade.initDatabaseIfNeed();

        if (pupilsLists.getId() == null) {
            Users user = settingsFacade.getUser();
            pupilsLists.setCreatedBy(user.getId());
            pupilsLists.setUpdatedBy(user.getId());

            return msClient.getServiceClient().getTable(PupilsLists.class).insert(pupilsLists).get();
        }
        return msClient.getServiceClient().getTable(PupilsLists.class).update(pupilsLists).get();
    }

    /**
     * Sends the pupil ids as a JSON string array, for example ["p1","p2"], in a POST to the
     * template filled with the list id. The server's updated list reaches the callback.
     */
    public void setPupilsListsPupilsIds(final String pupilsListsId, final List<String> pupilsIds, FutureCallback<PupilsLists> setPupilsIdsCallback) {
        JsonElement json = new Gson().toJsonTree(pupilsIds, new TypeToken<List<String>>(){}.getType());

        String urlSuffix = String.format(setPupilsListsPupilsIdsApi, pupilsListsId);
        ListenableFuture<PupilsLists> setPupilsIdsRequest = msClient.getServiceClient().invokeApi(urlSuffix, json, HTTP_METHOD_POST, null, PupilsLists.class);
        Futures.addCallback(setPupilsIdsRequest, setPupilsIdsCallback);
    }

    /**
     * Blocking twin; it returns the list as the server sends it back after the id change.
     */
    public PupilsLists setPupilsListsPupilsIds(final String pupilsListsId, final List<String> pupilsIds) throws ExecutionException, InterruptedException {
        JsonElement json = new Gson().toJsonTree(pupilsIds, new TypeToken<List<String>>(){}.getType());

        String urlSuffix = String.format(setPupilsListsPupilsIdsApi, pupilsListsId);
        ListenableFuture<PupilsLists> setPupilsIdsRequest = msClient.getServiceClient().invokeApi(urlSuffix, json, HTTP_METHOD_POST, null, PupilsLists.class);
        return setPupilsIdsRequest.get();
    }

    /**
     * POST with no body to the template filled with the list id; it returns the list as the server
     * reports it after the reset.
     */
    public PupilsLists resetPupilsLists(final String pupilsListsId) throws ExecutionException, InterruptedException {
        String urlSuffix = String.format(resetPupilsListsApi, pupilsListsId);
        ListenableFuture<PupilsLists> request = msClient.getServiceClient().invokeApi(urlSuffix, null, HTTP_METHOD_POST, null, PupilsLists.class);
        return request.get();
    }

    /**
     * POST with no body. The raw JSON reply is handed to the callback as is.
     */
    public void sendReminderPupilsLists(final String pupilsListsId, FutureCallback<JsonElement> sendReminderCallback) {
        String urlSuffix = String.format(sendReminderPupilsListsApi, pupilsListsId);
        ListenableFuture<JsonElement> request = msClient.getServiceClient().invokeApi(urlSuffix, null, HTTP_METHOD_POST, null);
        Futures.addCallback(request, sendReminderCallback);
    }

    /**
     * Blocking twin; the reply is discarded and only failures matter, as an ExecutionException.
     */
    public void sendReminderPupilsLists(final String pupilsListsId) throws ExecutionException, InterruptedException {
        String urlSuffix = String.format(sendReminderPupilsListsApi, pupilsListsId);
        ListenableFuture<JsonElement> request = msClient.getServiceClient().invokeApi(urlSuffix, null, HTTP_METHOD_POST, null);
        request.get();
    }

    /**
     * Deletes on the remote table directly, so nothing is queued locally. The listener gets null
     * on success.
     */
    public void deletePupilsLists(String pupilsListsId, final Listener<String> listener) {
        persistenceFacade.initDatabaseIfNeed();

        try {
            ListenableFuture<Void> updateFuture = msClient.getServiceClient().getTable(PupilsLists.class).delete(pupilsListsId);

            Futures.addCallback(updateFuture, new FutureCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    if (listener != null) {
                        listener.onSuccess(null);
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    if (listener != null) {
                        listener.onFailed(t);
                    }
                }
            });
        } catch(Exception e){
            handleException(e);
        }
    }

    /**
     * Blocking twin; it waits for the remote delete and throws if it fails.
     */
    public void deletePupilsLists(String pupilsListsId) throws ExecutionException, InterruptedException {
        persistenceFacade.initDatabaseIfNeed();

        ListenableFuture<Void> deletePupilsListFuture = msClient.getServiceClient().getTable(PupilsLists.class).delete(pupilsListsId);
        deletePupilsListFuture.get();
    }

    /**
     * Writes the class to the local sync table and waits, then pushes all pending local changes
     * and waits. Either step's failure propagates. Unlike updateUser, no rollback is attempted, so
     * a failed push leaves the local change in place.
     */
    public void updateClasses(final SchoolClasses classes) throws InterruptedException, ExecutionException {
        persistenceFacade.initDatabaseIfNeed();

        final MobileServiceSyncTable<SchoolClasses> classesTable = msClient.getServiceClient().getSyncTable(SchoolClasses.class);
        ListenableFuture<Void> classesFuture = classesTable.update(classes);
        classesFuture.get();
        ListenableFuture<Void> pushFuture = msClient.getServiceClient().getSyncContext().push();
        pushFuture.get();
    }

    /**
     * Updates the remote table directly, so the local Pupils store is not touched until the next
     * pull.
     */
    public void updatePupil(Pupils pupil) throws ExecutionException, InterruptedException {
        persistenceFacade.initDatabaseIfNeed();

        final MobileServiceTable<Pupils> pupilsTable = msClient.getServiceClient().getTable(Pupils.class);
        pupilsTable.update(pupil).get();
    }

    /**
     * GET to the template filled with the code; the server's pupil record for that code is
     * returned.
     */
    public Pupils checkParentCode(String code) throws ExecutionException, InterruptedException {
        persistenceFacade.initDatabaseIfNeed();

        String urlSuffix = String.format(checkParentCodeApi, code);

        ListenableFuture<Pupils> pupils = msClient.getServiceClient().invokeApi(urlSuffix, null, HTTP_METHOD_GET, null, Pupils.class);
        return pupils.get();
    }

    /**
     * Returns the raw JSON reply; isEmailAlreadyInUse reads the same endpoint as a boolean.
     */
    public JsonElement checkEmail(String email) throws ExecutionException, InterruptedException {
        persistenceFacade.initDatabaseIfNeed();

        String urlSuffix = String.format(checkEmailApi, email);

        ListenableFuture<JsonElement> response = msClient.getServiceClient().invokeApi(urlSuffix, null, HTTP_METHOD_GET, null, JsonElement.class);
        return response.get();
    }

    public void connectParent(String code, String parentType, boolean isLegalGuardian) throws ExecutionException, InterruptedException {
        persistenceFacade.initDatabaseIfNeed();
        RoleType role = settingsFacade.getActiveRole();
        // Token presence overrides the active role. The parent token is checked first, so it wins
        // when both tokens exist, and the active role is kept only when neither exists.
        if (settingsFacade.hasParentToken()) {
            role = RoleType.PARENT;
        } else if (settingsFacade.hasTeacherToken()) {
            role = RoleType.TEACHER;
        }
        String urlSuffix = String.format(connectParentApi, code);

        // This object is passed as the request body of the PUT, along with the parent type and the
        // legal-guardian flag.
        JsonObject headers = new JsonObject();
        headers.addProperty("ParentType", parentType);
        headers.addProperty("IsLegalGuardian", isLegalGuardian);

        // The client is chosen for the resolved role, so the request is sent with that role's
        // client instead of the default one.
        MobileServiceClient client = msClient.getServiceClient(role);

        ListenableFuture<JsonElement> response = client.invokeApi(urlSuffix, headers, HTTP_METHOD_PUT, null);
        response.get();
    }

    /**
     * Uses the invokeApi overload that takes only the path, so no body is sent.
     */
    public void connectTeacher(String code) throws ExecutionException, InterruptedException {
        String urlSuffix = String.format(connectTeacherApi, code);

        ListenableFuture<JsonElement> response = msClient.getServiceClient().invokeApi(urlSuffix);
        response.get();
    }

    /**
     * Registration data, including the password, the device language from CommonUtils and the
     * fixed application type string, goes as the JSON body to the template filled with the code. A
     * null argument is added as a JSON null property.
     */
    public void registerParent(String code, String parentType, boolean isLegalGuardian, String email, String password, String firstName, String lastName, String title, String phone)
            throws ExecutionException, InterruptedException {

        JsonObject headers = new JsonObject();
        headers.addProperty("ParentType", parentType);
        headers.addProperty("IsLegalGuardian", isLegalGuardian);
        headers.addProperty("Email", email);
        headers.addProperty("Password", password);
        headers.addProperty("FirstName", firstName);
        headers.addProperty("LastName", lastName);
        headers.addProperty("Title", title);
        headers.addProperty("AppLanguageCode", CommonUtils.getLocale().getLanguage());
        headers.addProperty("ApplicationType", "Theresianum");
        headers.addProperty("PhoneNumber", phone);

        ListenableFuture<JsonElement> response = msClient.getServiceClient().invokeApi(String.format(sendParentApi, code), headers);
        response.get();
    }

    /**
     * Same body as registerParent, without the parent-type and legal-guardian fields, sent to the
     * teacher template.
     */
    public void registerTeacher(String code, String email, String password, String firstName, String lastName, String title, String phone)
            throws ExecutionException, InterruptedException {

        JsonObject headers = new JsonObject();
        headers.addProperty("Email", email);
        headers.addProperty("Password", password);
        headers.addProperty("FirstName", firstName);
        headers.addProperty("LastName", lastName);
        headers.addProperty("Title", title);
        headers.addProperty("AppLanguageCode", CommonUtils.getLocale().getLanguage());
        headers.addProperty("ApplicationType", "Theresianum");
        headers.addProperty("PhoneNumber", phone);

        ListenableFuture<JsonElement> response = msClient.getServiceClient().invokeApi(String.format(sendTeacherApi, code), headers);
        response.get();
    }

    /**
     * Null query, so every Teachers row the server returns for the default client is pulled; no
     * query id is given.
     */
    public void syncTeachers() throws ExecutionException, InterruptedException {
        persistenceFacade.initDatabaseIfNeed();

        MobileServiceSyncTable<Teachers> teachersTable = msClient.getServiceClient().getSyncTable(Teachers.class);

        ListenableFuture<Void> teachersFuture = teachersTable
                .pull(null);

        teachersFuture.get();
    }

    /**
     * Prepares the database for the principal-role client and pulls through that same client, not
     * the default one used by syncTeachers.
     */
    public void syncTeachersToSchool() throws ExecutionException, InterruptedException {
        persistenceFacade.initDatabaseIfNeed(msClient.getServiceClient(RoleType.PRINCIPAL), RoleType.PRINCIPAL);

        MobileServiceSyncTable<Teachers> teachersTable = msClient.getServiceClient(RoleType.PRINCIPAL).getSyncTable(Teachers.class);

        ListenableFuture<Void> teachersFuture = teachersTable
                .pull(null);

        teachersFuture.get();
    }

    /**
     * CommonUtils decides against the context whether the error means unauthorized. Such errors
     * are broadcast as UnauthorizedErrorEvent on the application event bus. Anything else is only
     * logged, and an exception with a null message leaves no trace at all.
     */
    private void handleException(Exception e) {
        if (CommonUtils.isNonAuthorizedException(context, e)) {
            SchoolFoxApplication.getEventBus().post(new UnauthorizedErrorEvent());
        } else {
            if (e.getMessage() != null) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Fills the parents template with the caller's suffix. The recipients' public ids go as a JSON
     * string array in the body.
     */
    public void sendMessage(String urlSuffix, List<String> toSendPublicIds, FutureCallback<JsonElement> sendMessageCallback) {
        persistenceFacade.initDatabaseIfNeed();

        JsonElement json = new Gson().toJsonTree(toSendPublicIds, new TypeToken<List<String>>(){}.getType());
        ListenableFuture<JsonElement> future = msClient.getServiceClient().invokeApi(String.format(sendMessageToParentsApi, urlSuffix), json);

        Futures.addCallback(future, sendMessageCallback);
    }

    public void sendMessage(String urlSuffix, List<String> toSendPublicIds) throws ExecutionException, InterruptedException {
        persistenceFacade.initDatabaseIfNeed();

        JsonElement json = new Gson().toJsonTree(toSendPublicIds, new TypeToken<List<String>>(){}.getType());
        ListenableFuture<JsonElement> future = msClient.getServiceClient().invokeApi(String.format(sendMessageToParentsApi, urlSuffix), json);
        future.get();
    }

    /**
     * Fills the teacher template with the suffix and then the pupil parameter. The body is a JSON
     * array of recipient public ids.
     */
    public void sendMessage(String urlSuffix, String pupilIdParam, List<String> recipientsPubIds, FutureCallback<JsonElement> sendMessageCallback) {
        persistenceFacade.initDatabaseIfNeed();

        JsonElement json = new Gson().toJsonTree(recipientsPubIds, new TypeToken<List<String>>(){}.getType());
        ListenableFuture<JsonElement> future = msClient.getServiceClient().invokeApi(String.format(sendMessageToTeacherApi, urlSuffix, pupilIdParam), json);

        Futures.addCallback(future, sendMessageCallback);
    }

    public void sendMessage(String urlSuffix, String pupilIdParam, List<String> recipientsPubIds) throws ExecutionException, InterruptedException {
        persistenceFacade.initDatabaseIfNeed();

        JsonElement json = new Gson().toJsonTree(recipientsPubIds, new TypeToken<List<String>>(){}.getType());
        ListenableFuture<JsonElement> future = msClient.getServiceClient().invokeApi(String.format(sendMessageToTeacherApi, urlSuffix, pupilIdParam), json);
        future.get();
    }

    /**
     * Inserts on the remote table and returns the server's copy, which carries the fields the
     * server fills in.
     */
    public Messages saveMessage(Messages messages) throws ExecutionException, InterruptedException {
        persistenceFacade.initDatabaseIfNeed();
        MobileServiceTable<Messages> messagesTable = msClient.getServiceClient().getTable(Messages.class);

        ListenableFuture<Messages> saveMessageFuture = messagesTable.insert(messages);
        return saveMessageFuture.get();
    }

    /**
     * Pushes pending local changes. The outcome goes to ConflictResolverFutureCallback, which is
     * built with the caller's callback and the same sync context.
     */
    public void syncAllResolvingConflicts(Listener<Void> callback) {
        persistenceFacade.initDatabaseIfNeed();

        ListenableFuture<Void> pushFuture = msClient.getServiceClient().getSyncContext().push();
        Futures.addCallback(pushFuture, new ConflictResolverFutureCallback(callback, msClient.getServiceClient().getSyncContext()));
    }

    /**
     * Starts a push and returns at once. The future is dropped, so neither completion nor failure
     * reaches the caller.
     */
    public void syncAll() {
        persistenceFacade.initDatabaseIfNeed();
        msClient.getServiceClient().getSyncContext().push();
    }

    /**
     * Blocking push of every pending local change; a failure propagates as an ExecutionException.
     */
    public void push() throws ExecutionException, InterruptedException {
        persistenceFacade.initDatabaseIfNeed();
        msClient.getServiceClient().getSyncContext().push().get();
    }

    /**
     * PUT with no body to the template filled with the message id. callback is used directly in
     * both branches, so it must not be null.
     */
    public void notifyMessageRecipients(final String messageId, final FutureCallback<Void> callback) {
        ListenableFuture<JsonElement> request = msClient.getServiceClient().invokeApi(String.format(notifyMessageRecipients, messageId), null, HTTP_METHOD_PUT, null);
        Futures.addCallback(request, new FutureCallback<JsonElement>() {
            @Override
            public void onSuccess(JsonElement result) {
                Log.d(TAG, "Reminder for " + messageId + " was sent successfully");
                callback.onSuccess(null);
            }

            @Override
            public void onFailure(Throwable t) {
                Log.d(TAG, "Reminder for " + messageId + " wasn't sent", t);
                callback.onFailure(t);
            }
        });
    }

    /**
     * Blocking twin; it throws on failure and logs nothing.
     */
    public void notifyMessageRecipients(final String messageId) throws ExecutionException, InterruptedException {
        ListenableFuture<JsonElement> request = msClient.getServiceClient().invokeApi(String.format(notifyMessageRecipients, messageId), null, HTTP_METHOD_PUT, null);
        request.get();
    }

    /**
     * Works in two phases. Each attachment is copied into the message folder, and every copy that
     * succeeded is then uploaded. A file that fails in either phase is skipped and the rest
     * continue.
     */
    public void attachFilesToMessage(Context ctx, String messageId, List<AttachmentFile> filesToAttach) {
        File dest = null;
        dest = FileUtils.getMessageDir(ctx, messageId);

        List<String> listOfAllFiles = new ArrayList<>();
        if (dest != null) {
            for (int i = 0; i < filesToAttach.size(); i++) {
                AttachmentFile attachmentFile = filesToAttach.get(i);
                File src = new File(filesToAttach.get(i).getFilePath());

                try {
                    // Names are lowercased on copy, so Report.PDF becomes report.pdf. fileInDir
                    // rejects a name that resolves outside the message folder, and that rejection
                    // or any copy error skips just that file.
                    File destFile = fileInDir(dest.getPath(), attachmentFile.getName().toLowerCase());
                    destFile.createNewFile();
                    FileUtils.copyStream(new FileInputStream(src), new FileOutputStream(destFile));
                    listOfAllFiles.add(destFile.getPath());
                } catch (IOException e) {
                    handleException(e);
                }
            }

            // The temporary and resized-image folders are cleared only after copying, since
            // clearing them first would remove any source that lives there. This cleanup runs only
            // when the message folder was obtained.
            File tmpFolder = FileUtils.getTempFolder(ctx);
            File resizedFolder = ImagePicker.getTempResizedFolder(ctx);
            FileUtils.deleteRecursively(tmpFolder);
            FileUtils.deleteRecursively(resizedFolder);
        }

        // Nothing copied means nothing to upload, which covers a missing message folder and a list
        // where every copy failed.
        if (listOfAllFiles.isEmpty()) return;

        for (String filePath: listOfAllFiles) {
            File documentFile = new File(filePath);

            // A file whose content type cannot be guessed from its name is not uploaded at all.
            String extension = NewFileUtils.guessContentTypeFromName(documentFile.getName());
            if (TextUtils.isEmpty(extension)) continue;

            RequestBody multipartBody = null;
            try {
                multipartBody = RequestBody.create(MediaType.parse(extension), documentFile);
            } catch (Exception e) {
                continue;
            }
            MultipartBody.Part multipartBodyPart = MultipartBody.Part.createFormData("file", documentFile.getName(), multipartBody);

            try {
                // Each file goes up as its own multipart request with the form field name file.
                // The response status is not inspected, so only I/O errors are reported, and only
                // through handleException.
                customApiFacade.getFileService().uploadFile(messageId, multipartBodyPart).execute();
            } catch (IOException e) {
                handleException(e);
            }
        }
    }

    /**
     * Never returns null. An I/O error, an unsuccessful response or a null body all yield an empty
     * list, so callers cannot tell a failure from a message without files.
     */
    public List<MessageFile> getMessageFiles(final String messageId) {
        List<MessageFile> listOfFiles = null;
        try {
            Response<List<MessageFile>> result = customApiFacade.getFileService().getMessageFiles(messageId).execute();
            if (result.isSuccessful()) {
                listOfFiles = result.body();
            }
        } catch (IOException e) {
            handleException(e);
        }
        return listOfFiles == null ? new ArrayList<>() : listOfFiles;
    }

    /**
     * Makes a full listing request just to test for emptiness. A failed request also reads as
     * false.
     */
    public boolean hasMessageFiles(final String messageId) {
        return !getMessageFiles(messageId).isEmpty();
    }

    /**
     * Makes the message folder match the server listing. A local file is kept when a remote file
     * has the same name, ignoring case, and the same size; otherwise the remote file is
     * downloaded. Local files with no remote counterpart are deleted at the end.
     */
    public void loadFilesIfNeed(final Context ctx, final String messageId) {
        List<String> filesInMessage = FileUtils.getFilesForMessage(ctx, messageId);

        List<MessageFile> remoteFiles = getMessageFiles(messageId);
        // An empty remote list, which is also what a failed listing yields, returns before any
        // local file is deleted.
        if (remoteFiles.isEmpty()) {
            return;
        }

        List<String> remoteFileNames = new ArrayList<>();
        File messageDir = FileUtils.getMessageDir(ctx, messageId);
        for (MessageFile remoteFile : remoteFiles) {
            String remoteFileName = remoteFile.getName();
            // Names are stored lowercased, so the final cleanup also matches regardless of case.
            remoteFileNames.add(remoteFileName.toLowerCase());

            // A local copy with a different size is deleted and downloaded again
            boolean fileIsOk = false;
            for (Iterator<String> it = filesInMessage.iterator(); it.hasNext(); ) {
                String fileName = it.next();
                File localFile = new File(fileName);
                if (localFile.exists() && localFile.getName().equalsIgnoreCase(remoteFileName)) {
                    // For example, a remote size of 100 bytes against a local length of 80 deletes
                    // the local copy, and the download below replaces it.
                    if (localFile.length() != remoteFile.getSize()) {
                        boolean deleted = localFile.delete();
                        if (deleted) {
                            it.remove();
                        }
                    } else {
                        fileIsOk = true;
                    }
                    // Only the first match is examined. A copy whose deletion failed stays in the
                    // list, but its name matches a remote file, so it also survives the cleanup.
                    break;
                }
            }
            if (fileIsOk) {
                continue;
            }
            Response<ResponseBody> result = null;
            try {
                result = customApiFacade.getFileService().getMessageFile(messageId, remoteFileName).execute();
            } catch (IOException e) {
                handleException(e);
            }
            if (result == null || !result.isSuccessful()) {
                continue;
            }

            ResponseBody body = result.body();
            if (body != null) {
                try {
                    // Saved under the remote name in its original case. When fileInDir throws for
                    // a name that escapes the folder, the catch skips this file.
                    FileUtils.copyStream(body.byteStream(), new FileOutputStream(fileInDir(String.valueOf(messageDir), remoteFileName)));
                } catch (IOException e) {
                    continue;
                }
            }
        }
        // Local files that no longer exist remotely are removed
        for (String fileName : filesInMessage) {
            File file = new File(fileName);
            // Files removed in the size check were taken out of the list, so this pass sees only
            // files that were kept or never matched.
            if (file.exists() && !remoteFileNames.contains(file.getName().toLowerCase())) {
                FileUtils.deleteRecursively(file);
            }
        }
    }

    /**
     * Downloads one named file into messageDir without looking for an existing copy, overwriting
     * any file of that name. A failed request or a failed write returns quietly.
     */
    public void loadMessageFilesIfNeed(final String messageId, String remoteFileName, File messageDir) {
        Response<ResponseBody> result = null;
        try {
            result = customApiFacade.getFileService().getMessageFile(messageId, remoteFileName).execute();
        } catch (IOException e) {
            handleException(e);
        }
        if (result == null || !result.isSuccessful()) {
            return;
        }

        ResponseBody body = result.body();
        if (body != null) {
            try {
                FileUtils.copyStream(body.byteStream(), new FileOutputStream(fileInDir(String.valueOf(messageDir), remoteFileName)));
            } catch (IOException e) {
                return;
            }
        }
    }

    /**
     * Builds dirPath/name and refuses it unless its canonical path lies inside the directory. With
     * dirPath /data/m1 and name ../x, the canonical path /data/x does not start with /data/m1/, so
     * an IOException is thrown.
     */
    private static File fileInDir(String dirPath, String name) throws IOException {
        File file = new File(dirPath + "/" + name);
        String dirCanonical = new File(dirPath).getCanonicalPath();
        // The trailing separator stops a sibling such as /data/m10 from passing as inside
        // /data/m1.
        String prefix = dirCanonical.endsWith(File.separator) ? dirCanonical : dirCanonical + File.separator;
        if (!file.getCanonicalPath().startsWith(prefix)) {
            throw new IOException("File name outside of directory: " + name);
        }
        return file;
    }

    /**
     * Compares the server's files with the caller's full local list by exact name, case included.
     * Remote files missing from the local list are deleted, and local files missing remotely are
     * uploaded. With remote a.pdf and b.pdf and local b.pdf and c.pdf, a.pdf is deleted and c.pdf
     * uploaded.
     */
    public void updateFilesList(Context context, String messageId, List<AttachmentFile> allLocalFiles) {

        List<MessageFile> remoteFiles = getMessageFiles(messageId);
        // Returns only when both sides are empty. Since a failed listing also looks empty, every
        // local file is then uploaded again.
        if (remoteFiles.isEmpty() && allLocalFiles.isEmpty()) {
            return;
        }

        List<String> remoteFileNames = new ArrayList<>();
        for (MessageFile file : remoteFiles) {
            remoteFileNames.add(file.getName());
        }

        List<String> localFileNames = new ArrayList<>();
        for (AttachmentFile file : allLocalFiles) {
            localFileNames.add(file.getName());
        }

        List<String> namesToBeDeleted = new ArrayList<>();
        for (String remoteName: remoteFileNames) {
            if (!localFileNames.contains(remoteName)) {
                namesToBeDeleted.add(remoteName);
            }
        }

        List<AttachmentFile> filesToUpload = new ArrayList<>();
        for (int i = 0; i < allLocalFiles.size(); i++) {
            AttachmentFile attachmentFile = allLocalFiles.get(i);
            if (!remoteFileNames.contains(attachmentFile.getName())) {
                filesToUpload.add(attachmentFile);
            }
        }

        // Remote deletions come first, and each failure is only logged, so the upload still runs.
        for (String s : namesToBeDeleted) {
            try {
                customApiFacade.getFileService().deleteFile(messageId, s).execute();
            } catch (IOException e) {
                handleException(e);
            }
        }

        // Local copies with the deleted names are removed whether or not the remote delete
        // succeeded, matching names exactly.
        if (!namesToBeDeleted.isEmpty()) {
            List<String> filesInMessage = FileUtils.getFilesForMessage(context, messageId);
            for (String fileToDeletePath : filesInMessage) {
                File file = new File(fileToDeletePath);
                if (file.exists() && namesToBeDeleted.contains(file.getName())) {
                    FileUtils.deleteRecursively(file);
                }
            }
        }

        // attachFilesToMessage copies each new file into the message folder, lowercasing its name,
        // clears the temp folders and then uploads.
        attachFilesToMessage(context, messageId, filesToUpload);
    }

    /**
     * Deletes one file per request. A failure is logged and the loop moves on to the next name.
     */
    public void deleteRemoteFiles(String messageId, List<String> fileNames) {
        for (String fileName : fileNames) {
            try {
                customApiFacade.getFileService().deleteFile(messageId, fileName).execute();
            } catch (IOException e) {
                handleException(e);
            }
        }
    }

    /**
     * Uses a bare field filter without a query id. Failures only reach handleException.
     */
    public void syncPupilById(String id) {
        persistenceFacade.initDatabaseIfNeed();
        MobileServiceSyncTable<Pupils> pupilsTable = msClient.getServiceClient().getSyncTable("Pupils", Pupils.class);
        try {
            ListenableFuture<Void> pupilsFuture = pupilsTable.pull(QueryOperations.field("id").eq(id));
            pupilsFuture.get();
        } catch(InterruptedException | ExecutionException e){
            handleException(e);
        }
    }

    /**
     * Throwing variant that also uses the pupil id as the query id, so this pull is tracked per
     * pupil.
     */
    public void syncPupil(String id) throws ExecutionException, InterruptedException {
        persistenceFacade.initDatabaseIfNeed();
        MobileServiceSyncTable<Pupils> pupilsTable = msClient.getServiceClient().getSyncTable("Pupils", Pupils.class);
        ListenableFuture<Void> pupilsFuture = pupilsTable.pull(QueryOperations.field("id").eq(id), id);
        pupilsFuture.get();
    }

    public void syncUsers() {
        persistenceFacade.initDatabaseIfNeed();

        MobileServiceSyncTable<Users> userTable = msClient.getServiceClient().getSyncTable(Users.class);

        try {
            // The query id concatenates the current class and pupil ids as strings, so class c1
            // with no pupil gives c1null. Each class and pupil pair keeps its own pull progress.
            ListenableFuture<Void> userFuture = userTable.pull(null, settingsFacade.getCurrentClassId() + settingsFacade.getCurrentPupilId());
            userFuture.get();
        } catch(InterruptedException | ExecutionException e){
            handleException(e);
        }
    }

    /**
     * Chains one id condition per entry with or, so u1, u2 and u3 pull rows whose id equals any of
     * them. An empty array adds no condition to the query.
     */
    public void syncUsers(String[] usersIds) {
        persistenceFacade.initDatabaseIfNeed();

        MobileServiceSyncTable<Users> userTable = msClient.getServiceClient().getSyncTable(Users.class);

        try {
            MobileServiceTable<Users> messagesTable = msClient.getServiceClient().getTable(Users.class);

            Query query = messagesTable.where();
            for (int i = 0; i < usersIds.length; i++) {
                if (i != 0) {
                    query.or();
                }
                query.field("id").eq(usersIds[i]);
            }
            ListenableFuture<Void> userFuture = userTable.pull(query);
            userFuture.get();
        } catch(InterruptedException | ExecutionException e){
            handleException(e);
        }
    }

    /**
     * Pulls every pupils list of a class, filtered on schoolClassId, with no query id.
     */
    public void syncPupilsLists(String schoolClassesId) {
        persistenceFacade.initDatabaseIfNeed();
        MobileServiceSyncTable<PupilsLists> pupilsListsTable = msClient.getServiceClient().getSyncTable(PupilsLists.class);

        try {
            ListenableFuture<Void> pupilsListsFuture = pupilsListsTable
                    .pull(msClient.getServiceClient().getTable(PupilsLists.class).where().field("schoolClassId").eq(schoolClassesId));
            pupilsListsFuture.get();
        } catch(InterruptedException | ExecutionException e){
            handleException(e);
        }
    }

    /**
     * Pulls the items of one pupils list, filtered on pupilsListId, with no query id.
     */
    public void syncPupilsListsItems(String pupilsListsId) {
        persistenceFacade.initDatabaseIfNeed();
        MobileServiceSyncTable<PupilsListItems> pupilsListItemsTable = msClient.getServiceClient().getSyncTable(PupilsListItems.class);

        try {
            ListenableFuture<Void> pupilsListItemsFuture = pupilsListItemsTable
                    .pull(msClient.getServiceClient().getTable(PupilsListItems.class).where().field("pupilsListId").eq(pupilsListsId));
            pupilsListItemsFuture.get();
        } catch(InterruptedException | ExecutionException e){
            handleException(e);
        }
    }

    /**
     * Serializes the message with the service client's own Gson settings. It forces deleted to
     * false and drops version, so the PATCH body never carries a version value. An empty parameter
     * list is passed instead of null.
     */
    public void updateMessage(Messages message, FutureCallback<JsonElement> callback) {
        JsonObject messageObj = msClient.getServiceClient().getGsonBuilder().create().toJsonTree(message).getAsJsonObject();
        messageObj.addProperty("deleted", false);
        messageObj.remove("version");

        ListenableFuture<JsonElement> future = msClient.getServiceClient().invokeApi(String.format(editMessageApi, message.getId()), messageObj, HTTP_METHOD_PATCH, new ArrayList<Pair<String, String>>());
        Futures.addCallback(future, callback);
    }

    /**
     * Blocking twin with the same body preparation; a failure propagates as an ExecutionException.
     */
    public void updateMessage(Messages message) throws ExecutionException, InterruptedException {
        JsonObject messageObj = msClient.getServiceClient().getGsonBuilder().create().toJsonTree(message).getAsJsonObject();
        messageObj.addProperty("deleted", false);
        messageObj.remove("version");
        ListenableFuture<JsonElement> future = msClient.getServiceClient().invokeApi(String.format(editMessageApi, message.getId()), messageObj, HTTP_METHOD_PATCH, new ArrayList<Pair<String, String>>());
        future.get();
    }

    /**
     * The boxed arguments may be null; Gson's addProperty then writes a JSON null for that key
     * instead of leaving it out.
     */
    public void storeParentAttendance(String messageId, String pupilId, Boolean isPupilAttending, Boolean areParentsAttending,
                                      Integer numberAttendingParents, FutureCallback<JsonElement> callback) {

        JsonObject props = new JsonObject();
        props.addProperty("IsPupilAttending", isPupilAttending);
        props.addProperty("AreParentsAttending", areParentsAttending);
        props.addProperty("NumberAttendingParents", numberAttendingParents);

        ListenableFuture<JsonElement> future = msClient.getServiceClient().invokeApi(String.format(messageStoreParentAttendance, messageId, pupilId), props, HTTP_METHOD_POST, new ArrayList<Pair<String, String>>());
        Futures.addCallback(future, callback);
    }

    /**
     * Builds an array of objects with one key each, so votes a1 and a2 send
     * [{"Id":"a1"},{"Id":"a2"}]. An empty list sends [].
     */
    public void surveyVotes(String messageId, String pupilId, List<String> answersIds, FutureCallback<JsonElement> callback) {
        JsonArray array = new JsonArray();
        for (String id : answersIds) {
            JsonObject prop = new JsonObject();
            prop.addProperty("Id", id);
            array.add(prop);
        }

        ListenableFuture<JsonElement> future = msClient.getServiceClient().invokeApi(String.format(messageSurveyVotes, messageId, pupilId), array, HTTP_METHOD_POST, new ArrayList<Pair<String, String>>());
        Futures.addCallback(future, callback);
    }

    /**
     * The user's saved language wins. The device language from CommonUtils is used when there is
     * no user or the saved code is null or empty.
     */
    public void translateMessage(final String messageId, FutureCallback<Messages> translateMessageCallback) {
        Users user = settingsFacade.getUser();
        String languageCode = "";
        if (user != null) {
            languageCode = user.getLanguageCode();
        }
        if (TextUtils.isEmpty(languageCode)) {
            languageCode = CommonUtils.getLocale().getLanguage();
        }

        ListenableFuture<Messages> translateMessageFuture = msClient.getServiceClient().invokeApi(String.format(translateMessageApi, messageId, languageCode), null, HTTP_METHOD_GET, null, Messages.class);
        Futures.addCallback(translateMessageFuture, translateMessageCallback);
    }

    /**
     * Uses the language code exactly as given, with no fallback.
     */
    public Messages translateMessage(final String messageId, String languageCode) throws ExecutionException, InterruptedException {
        ListenableFuture<Messages> translateMessageFuture = msClient.getServiceClient().invokeApi(String.format(translateMessageApi, messageId, languageCode), null, HTTP_METHOD_GET, null, Messages.class);
        return translateMessageFuture.get();
    }

    /**
     * PUT with no body to the reset template filled with the email, the user language and the
     * fixed application type string.
     */
    public void resetPassword(String email, String userLanguage, FutureCallback<JsonElement> resetPasswordCallback) {
        ListenableFuture<JsonElement> future = msClient.getServiceClient().invokeApi(String.format(passwordResetApi, email, userLanguage, "Theresianum"), null, HTTP_METHOD_PUT, null);
        Futures.addCallback(future, resetPasswordCallback);
    }

    /**
     * POST with no body; the id and the fixed application type string fill the template.
     */
    public void resendValidationEmail(String id, FutureCallback<JsonElement> callback) {
        ListenableFuture<JsonElement> future = msClient.getServiceClient().invokeApi(String.format(resendValidationEmail, id, "Theresianum"), null, HTTP_METHOD_POST, null);
        Futures.addCallback(future, callback);
    }

    public void resendValidationEmailUser(String id) throws ExecutionException, InterruptedException {
        ListenableFuture<JsonElement> future = msClient.getServiceClient().invokeApi(String.format(resendValidationEmail, id, "Theresianum"), null, HTTP_METHOD_POST, null);
        future.get();
    }

    /**
     * The entity itself is the PATCH body. The server's updated copy reaches the callback.
     */
    public void saveTeacherToClasses(String urlSuffix, TeacherToClasses teacherToClasses, FutureCallback<TeacherToClasses> updateClassSettingsCallback) {
        ListenableFuture<TeacherToClasses> future = msClient.getServiceClient().invokeApi(String.format(updateClassSettingsApi, urlSuffix), teacherToClasses, HTTP_METHOD_PATCH, null, TeacherToClasses.class);
        Futures.addCallback(future, updateClassSettingsCallback);
    }

    public void saveTeacherToClasses(String urlSuffix, TeacherToClasses teacherToClasses) throws InterruptedException, ExecutionException {
        ListenableFuture<TeacherToClasses> future = msClient.getServiceClient().invokeApi(String.format(updateClassSettingsApi, urlSuffix), teacherToClasses, HTTP_METHOD_PATCH, null, TeacherToClasses.class);
        future.get();
    }

    /**
     * The reply body is ignored. On success the callback gets a MessageDoneResult echoing the
     * arguments, and callback must not be null because both branches call it directly.
     */
    public void markMessageAsDone(final String messageOPublicId, final String classPublicId, final boolean isDone, final FutureCallback<MessageDoneResult> callback) {
        ListenableFuture<JsonElement> future = msClient.getServiceClient().invokeApi(String.format(messageMarkAsDoneApi, messageOPublicId, isDone, classPublicId), null, HTTP_METHOD_POST, null);
        Futures.addCallback(future, new FutureCallback<JsonElement>() {
            @Override
            public void onSuccess(JsonElement result) {
                MessageDoneResult messageDoneResult = new MessageDoneResult();
                messageDoneResult.isDone = isDone;
                messageDoneResult.messageId = messageOPublicId;
                callback.onSuccess(messageDoneResult);
            }

            @Override
            public void onFailure(Throwable t) {
                callback.onFailure(t);
            }
        });
    }

    /**
     * Same as markMessageAsDone, but the pupil's public id fills the last template slot instead of
     * the class id.
     */
    public void markMessageAsDoneByPupil(final String messageOPublicId, final String pupilPublicId, final boolean isDone, final FutureCallback<MessageDoneResult> callback) {
        ListenableFuture<JsonElement> future = msClient.getServiceClient().invokeApi(String.format(messageMarkAsDonePupilApi, messageOPublicId, isDone, pupilPublicId), null, HTTP_METHOD_POST, null);
        Futures.addCallback(future, new FutureCallback<JsonElement>() {
            @Override
            public void onSuccess(JsonElement result) {
                MessageDoneResult messageDoneResult = new MessageDoneResult();
                messageDoneResult.isDone = isDone;
                messageDoneResult.messageId = messageOPublicId;
                callback.onSuccess(messageDoneResult);
            }

            @Override
            public void onFailure(Throwable t) {
                callback.onFailure(t);
            }
        });
    }

    public void markMessageAsDone(final String messageOPublicId, final String classPublicId, final boolean isDone) throws ExecutionException, InterruptedException {
        ListenableFuture<JsonElement> future = msClient.getServiceClient().invokeApi(String.format(messageMarkAsDoneApi, messageOPublicId, isDone, classPublicId), null, HTTP_METHOD_POST, null);
        future.get();
    }

    public void markMessageAsDoneByPupil(final String messageOPublicId, final String pupilPublicId, final boolean isDone) throws ExecutionException, InterruptedException {
        ListenableFuture<JsonElement> future = msClient.getServiceClient().invokeApi(String.format(messageMarkAsDonePupilApi, messageOPublicId, isDone, pupilPublicId), null, HTTP_METHOD_POST, null);
        future.get();
    }

    /**
     * Parents sign for the current pupil and everyone else for the current class. If the formatted
     * suffix were x/y/true and no response is required, the result is x/y. A suffix without any
     * slash makes lastIndexOf return -1, and substring then throws.
     */
    private String getSignApiUrl(String messageId, boolean requiresResponse, boolean isConfirm) {
        String urlSuffix;
        boolean isParent = settingsFacade.isParent();
        if (isParent) {
            urlSuffix = String.format(signMessageParentApi, messageId, settingsFacade.getCurrentPupilId(), isConfirm);
        } else {
            urlSuffix = String.format(signMessageTeacherApi, messageId, settingsFacade.getCurrentClassId(), isConfirm);
        }
        // Without a required response the trailing attendance segment is dropped
        if (!requiresResponse) {
            urlSuffix = urlSuffix.substring(0, urlSuffix.lastIndexOf("/"));
        }
        return urlSuffix;
    }

    /**
     * Signing without a file reports onSigned(false), while updateAttendance reports
     * onSigned(true) on the same callback type.
     */
    public void signMessage(String messageId, boolean requiresResponse, boolean isConfirm, final SignMessageCallback callback) {
        String urlSuffix = getSignApiUrl(messageId, requiresResponse, isConfirm);
        ListenableFuture<JsonElement> future = msClient.getServiceClient().invokeApi(urlSuffix);
        Futures.addCallback(future, new FutureCallback<JsonElement>() {

            @Override
            public void onSuccess(JsonElement jsonElement) {
                callback.onSigned(false);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onError(throwable);
            }
        });
    }

    public void signMessage(String messageId, boolean requiresResponse, boolean isConfirm, final File messageFile, final SignMessageCallback callback) {
        // The content type is guessed from the file name and parsed into the part's media type.
        RequestBody multipartBody = RequestBody.create(MediaType.parse(NewFileUtils.guessContentTypeFromName(messageFile.getName())), messageFile);
        MultipartBody.Part multipartBodyPart = MultipartBody.Part.createFormData("file", messageFile.getName(), multipartBody);
        String urlSuffix = getSignApiUrl(messageId, requiresResponse, isConfirm);

        // Retrofit is given an absolute URL built from the backend base constant, /api/ and the
        // same suffix the invokeApi form uses.
        customApiFacade.getMessageService().signMessage(BuildConfig.BACKEND_URL + "/api/" + urlSuffix, multipartBodyPart).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    callback.onSigned(false);
                } else {
                    // A non-success response carries no detail here, only a generic exception.
                    callback.onError(new Exception("Unknown"));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                callback.onError(t);
            }
        });
    }

    /**
     * Parents report attendance for the current pupil and teachers for the current class; the flag
     * fills the last slot of the template.
     */
    public void updateAttendance(final String messageId, boolean isAttending, final SignMessageCallback callback) {
        boolean isParent = settingsFacade.isParent();
        String urlSuffix;
        if (isParent) {
            urlSuffix = String.format(changeAttendanceParentApi, messageId, settingsFacade.getCurrentPupilId(), isAttending);
        } else {
            urlSuffix = String.format(changeAttendanceTeacherApi, messageId, settingsFacade.getCurrentClassId(), isAttending);
        }
        ListenableFuture<JsonElement> future = msClient.getServiceClient().invokeApi(urlSuffix);
        Futures.addCallback(future, new FutureCallback<JsonElement>() {
            @Override
            public void onSuccess(JsonElement jsonElement) {
                callback.onSigned(true);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onError(throwable);
            }
        });
    }

    /**
     * Marks the message read for the current pupil when the user is a parent, and for the current
     * class otherwise.
     */
    public void markMessageAsRead(String messageId, FutureCallback<JsonElement> callback) {
        boolean isParent = settingsFacade.isParent();
        String urlSuffix;
        if (isParent) {
            urlSuffix = String.format(readMessageParentApi, messageId, settingsFacade.getCurrentPupilId());
        } else {
            urlSuffix = String.format(readMessageTeacherApi, messageId, settingsFacade.getCurrentClassId());
        }
        ListenableFuture<JsonElement> future = msClient.getServiceClient().invokeApi(urlSuffix);
        Futures.addCallback(future, callback);
    }

    /**
     * Uses the short invokeApi overload that takes only the path, so no body is sent.
     */
    public void markInstantMessagesAsRead(String groupId, FutureCallback<JsonElement> callback) {
        String urlSuffix = String.format(readInstantMessagesApi, groupId);
        ListenableFuture<JsonElement> future = msClient.getServiceClient().invokeApi(urlSuffix);
        Futures.addCallback(future, callback);
    }

    /**
     * canDiscuss fills the template as the text true or false.
     */
    public void enableInstantMessages(String messageId, boolean canDiscuss, FutureCallback<JsonElement> callback) {
        ListenableFuture<JsonElement> future = msClient.getServiceClient().invokeApi(String.format(enableInstantMessagesApi, messageId, canDiscuss));
        Futures.addCallback(future, callback);
    }

    /**
     * Returns null on any failure after the error has gone to handleException. Callers must check
     * for null, not for an empty array.
     */
    public TeacherToClasses[] getTeachersToClass(String classId) {
        try {
            ListenableFuture<TeacherToClasses[]> future = msClient.getServiceClient().invokeApi(String.format(getTeachersToClassApi, classId), null, HTTP_METHOD_GET, null, TeacherToClasses[].class);
            return future.get();
        } catch (InterruptedException | ExecutionException e) {
            handleException(e);
        }
        return null;
    }

    /**
     * Pulls only the templates created by the current user. The catch-all also covers the
     * NullPointerException raised when there is no current user.
     */
    public void syncMessageTemplates() {
        try {
            MobileServiceSyncTable<MessageTemplates> messageTemplatesTable = msClient.getServiceClient().getSyncTable("MessageTemplates", MessageTemplates.class);
            ListenableFuture<Void> messageTemplatesFuture = messageTemplatesTable
                    .pull(msClient.getServiceClient().getTable(MessageTemplates.class).where()
                            .field("createdBy").eq(settingsFacade.getUser().getId()));
            messageTemplatesFuture.get();
        } catch (Exception e) {
            handleException(e);
        }
    }

    /**
     * Orders by option order and filters on message id, with no query id. Failures only reach
     * handleException.
     */
    public void syncMessageSurveyOptions(String messageId) {
        persistenceFacade.initDatabaseIfNeed();

        MobileServiceSyncTable<MessageSurveyOptions> messageSurveyOptionTable = msClient.getServiceClient().getSyncTable("MessageSurveyOptions", MessageSurveyOptions.class);
        try {
            ListenableFuture<Void> pupilsFuture = messageSurveyOptionTable
                    .pull(msClient.getServiceClient().getTable(MessageSurveyOptions.class).where()
                            .orderBy("OptionOrder", QueryOrder.Ascending)
                            .field("MessageId").eq(messageId));
            pupilsFuture.get();
        } catch (InterruptedException | ExecutionException e) {
            handleException(e);
        }
    }

    /**
     * Throwing variant of the survey-option pull for one message.
     */
    public void syncMessagesSurveyOptions(String messageId) throws InterruptedException, ExecutionException {
        persistenceFacade.initDatabaseIfNeed();
        MobileServiceSyncTable<MessageSurveyOptions> messageSurveyOptionTable = msClient.getServiceClient().getSyncTable("MessageSurveyOptions", MessageSurveyOptions.class);
        ListenableFuture<Void> pupilsFuture = messageSurveyOptionTable
                .pull(msClient.getServiceClient().getTable(MessageSurveyOptions.class).where()
                        .orderBy("optionOrder", QueryOrder.Ascending)
                        .field("messageId").eq(messageId));
        pupilsFuture.get();
    }

    /**
     * Narrows answers to one option of one message, sorted by pupil name.
     */
    public void syncMessageSurveyOptionAnswers(String messageId, String optionId) {
        persistenceFacade.initDatabaseIfNeed();

        MobileServiceSyncTable<MessageSurveyOptionAnswers> messageSurveyOptionAnswersTable = msClient.getServiceClient().getSyncTable("MessageSurveyOptionAnswers", MessageSurveyOptionAnswers.class);

        try {
            ListenableFuture<Void> pupilsFuture = messageSurveyOptionAnswersTable
                    .pull(msClient.getServiceClient().getTable(MessageSurveyOptionAnswers.class).where()
                            .orderBy("PupilName", QueryOrder.Ascending)
                            .field("MessageId").eq(messageId).and()
                            .field("SurveyOptionId").eq(optionId));
            pupilsFuture.get();
        } catch (InterruptedException | ExecutionException e) {
            handleException(e);
        }
    }

    /**
     * Pulls the whole meetings table without a filter, under a query id made of the current class
     * and pupil ids joined as strings.
     */
    public void syncTeacherMeetings() {
        persistenceFacade.initDatabaseIfNeed();

        MobileServiceSyncTable<ParentTeacherMeetings> messagesTable = msClient.getServiceClient().getSyncTable("ParentTeacherMeetings", ParentTeacherMeetings.class);
        try {
            ListenableFuture<Void> parentTeacherMessagesFuture = messagesTable
                    .pull(msClient.getServiceClient().getTable(ParentTeacherMeetings.class).where(), settingsFacade.getCurrentClassId() + settingsFacade.getCurrentPupilId());
            parentTeacherMessagesFuture.get();
        } catch (InterruptedException | ExecutionException e) {
            handleException(e);
        }
    }

    /**
     * Pulls one meeting, using its id as the query id, and throws on failure.
     */
    public void syncTeacherMeeting(String id) throws ExecutionException, InterruptedException {
        persistenceFacade.initDatabaseIfNeed();

        MobileServiceSyncTable<ParentTeacherMeetings> messagesTable = msClient.getServiceClient().getSyncTable("ParentTeacherMeetings", ParentTeacherMeetings.class);
        ListenableFuture<Void> parentTeacherMessagesFuture = messagesTable
                .pull(msClient.getServiceClient().getTable(ParentTeacherMeetings.class).where().field("id").eq(id), id);
        parentTeacherMessagesFuture.get();
    }

    /**
     * Whole-table pull under the same class-plus-pupil query id as syncTeacherMeetings; meeting
     * slots are tracked in their own table.
     */
    public void syncTeacherMeetingSlots() {
        persistenceFacade.initDatabaseIfNeed();

        MobileServiceSyncTable<ParentTeacherMeetingSlots> messagesTable = msClient.getServiceClient().getSyncTable("ParentTeacherMeetingSlots", ParentTeacherMeetingSlots.class);
        try {
            ListenableFuture<Void> parentTeacherMeetingsFuture = messagesTable
                    .pull(msClient.getServiceClient().getTable(ParentTeacherMeetingSlots.class).where(), settingsFacade.getCurrentClassId() + settingsFacade.getCurrentPupilId());
            parentTeacherMeetingsFuture.get();
        } catch (InterruptedException | ExecutionException e) {
            handleException(e);
        }
    }

    /**
     * Unfiltered pull with no query id.
     */
    public void syncParentTeacherInterviews() {
        persistenceFacade.initDatabaseIfNeed();

        MobileServiceSyncTable<ParentTeacherInterviews> messagesTable = msClient.getServiceClient().getSyncTable("ParentTeacherInterviews", ParentTeacherInterviews.class);
        try {
            ListenableFuture<Void> parentTeacherInterviewsFuture = messagesTable
                    .pull(msClient.getServiceClient().getTable(ParentTeacherInterviews.class).where());
            parentTeacherInterviewsFuture.get();
        } catch (InterruptedException | ExecutionException e) {
            handleException(e);
        }
    }

    /**
     * The meeting id serves both as the filter and as the query id, so each meeting's slots are
     * tracked apart.
     */
    public void syncTeacherMeetingSlotsByMeetingId(String meetingPublicId) throws ExecutionException, InterruptedException {
        persistenceFacade.initDatabaseIfNeed();

        MobileServiceSyncTable<ParentTeacherMeetingSlots> messagesTable = msClient.getServiceClient().getSyncTable("ParentTeacherMeetingSlots", ParentTeacherMeetingSlots.class);

        ListenableFuture<Void> parentTeacherMeetingsFuture = messagesTable
                .pull(msClient.getServiceClient().getTable(ParentTeacherMeetingSlots.class).where().field("meetingId").eq(meetingPublicId), meetingPublicId);
        parentTeacherMeetingsFuture.get();
    }

    /**
     * The three keys form the POST body; toBook goes as the book flag.
     */
    public void bookMeetingSlot(String slotId, String pupilId, boolean toBook) throws ExecutionException, InterruptedException {

        JsonObject headers = new JsonObject();
        headers.addProperty("interviewSlotId", slotId);
        headers.addProperty("pupilId", pupilId);
        headers.addProperty("book", toBook);

        ListenableFuture<JsonElement> future = msClient.getServiceClient().invokeApi(parentTeacherMeetingsApi, headers, HTTP_METHOD_POST, new ArrayList<Pair<String, String>>());
        future.get();
    }

    /**
     * Delegates with a null message id, so no ignoreMessageId parameter is sent.
     */
    public void checkAbsenceExistence(final String pupilId, Date dateFrom, Date dateTo, FutureCallback<Boolean> checkResponseCallback) {
        checkAbsenceExistence(null, pupilId, dateFrom, dateTo, checkResponseCallback);
    }

    public void checkAbsenceExistence(final String messageId, final String pupilId, Date dateFrom, Date dateTo, FutureCallback<Boolean> checkResponseCallback) {
        try {
            List<Pair<String, String>> parameters = new ArrayList<>();
            // The message id is sent only when it is non-empty.
            if (!TextUtils.isEmpty(messageId)) {
                parameters.add(new Pair<String, String>("ignoreMessageId", messageId));
            }
            parameters.add(new Pair<String, String>("pupilId", pupilId));

            TimeZone timeZone = TimeZone.getTimeZone("UTC");
            // Seconds are not formatted, so two times within the same minute give the same
            // parameter. The literal Z is right only because the formatter is set to UTC just
            // below.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.US);
            formatter.setTimeZone(timeZone);
            parameters.add(new Pair<>("startDate", formatter.format(dateFrom)));
            parameters.add(new Pair<>("endDate", formatter.format(dateTo)));

            ListenableFuture<Boolean> request = msClient.getServiceClient().invokeApi(checkAbsenceExistenceApi,
                    HTTP_METHOD_GET, parameters, Boolean.class);
            Futures.addCallback(request, checkResponseCallback);
        } catch (Exception e) {
            // Failures while building the request reach handleException, and the callback is then
            // not called.
            handleException(e);
        }
    }

    public void syncSystemMessages() {
        persistenceFacade.initDatabaseIfNeed();

        MobileServiceSyncTable<SystemMessages> systemMessagesTable = msClient.getServiceClient().getSyncTable("SystemMessages", SystemMessages.class);
        try {
            MobileServiceTable<SystemMessages> messagesTable = msClient.getServiceClient().getTable(SystemMessages.class);

            // The nested where groups the two applicationType conditions, so rows with no
            // application type or the fixed one are pulled, under the class-plus-pupil query id.
            ListenableFuture<Void> parentTeacherMeetingsFuture = systemMessagesTable
                    .pull(messagesTable.where(messagesTable.where()
                                    .field("applicationType").eq((String) null)
                                    .or()
                                    .field("applicationType").eq("Theresianum"))
                            , settingsFacade.getCurrentClassId() + settingsFacade.getCurrentPupilId()
                    );
            parentTeacherMeetingsFuture.get();
        } catch (InterruptedException | ExecutionException e) {
            handleException(e);
        }
    }

    /**
     * The class id is both the filter and the query id. Failures only reach handleException.
     */
    public void syncTeacherToClasses(String fieldValue) {
        persistenceFacade.initDatabaseIfNeed();

        MobileServiceSyncTable<TeacherToClasses> teacherToClassesTable = msClient.getServiceClient().getSyncTable("TeacherToClasses", TeacherToClasses.class);
        try {
            ListenableFuture<Void> teacherToClassesFuture = teacherToClassesTable
                    .pull(msClient.getServiceClient().getTable(TeacherToClasses.class).where().field("classId").eq(fieldValue), fieldValue);
            teacherToClassesFuture.get();
        } catch (InterruptedException | ExecutionException e) {
            handleException(e);
        }
    }

    /**
     * The school id is both the filter and the query id. Failures propagate.
     */
    public void syncPrincipals(String fieldValue) throws ExecutionException, InterruptedException {
        persistenceFacade.initDatabaseIfNeed();

        MobileServiceSyncTable<Principals> principalsTable = msClient.getServiceClient().getSyncTable("Principals", Principals.class);

        ListenableFuture<Void> teacherToClassesFuture = principalsTable
                .pull(msClient.getServiceClient().getTable(Principals.class).where().field("schoolId").eq(fieldValue), fieldValue);
        teacherToClassesFuture.get();
    }

    /**
     * The query id is the class id and user id joined with no separator, so class c1 and user u9
     * give c1u9.
     */
    public void syncTeacherToClasses(String classId, String userId) throws ExecutionException, InterruptedException {
        persistenceFacade.initDatabaseIfNeed();

        MobileServiceSyncTable<TeacherToClasses> teacherToClassesTable = msClient.getServiceClient().getSyncTable("TeacherToClasses", TeacherToClasses.class);
        ListenableFuture<Void> teacherToClassesFuture = teacherToClassesTable
                .pull(msClient.getServiceClient().getTable(TeacherToClasses.class).where().field("classId").eq(classId)
                        .and()
                        .field("teacherUserId").eq(userId), classId + userId);
        teacherToClassesFuture.get();
    }

    /**
     * Pulls one discussion, using its id as the query id.
     */
    public void syncDiscussion(String discussionId) {
        persistenceFacade.initDatabaseIfNeed();

        MobileServiceSyncTable<Discussions> discussionsTable = msClient.getServiceClient().getSyncTable("Discussions", Discussions.class);

        try {
            ListenableFuture<Void> discussionsFuture = discussionsTable.pull(
                    msClient.getServiceClient().getTable(Discussions.class).where()
                            .field("id").eq(discussionId)
                    , discussionId);
            discussionsFuture.get();
        } catch(InterruptedException | ExecutionException e){
            handleException(e);
        }
    }

    /**
     * The pupil condition is added only for a non-empty pupil id. The catch-all covers every
     * exception, not just pull failures.
     */
    public void syncDiscussions(String fieldValue, String pupilId) {
        persistenceFacade.initDatabaseIfNeed();

        MobileServiceSyncTable<Discussions> discussionsTable = msClient.getServiceClient().getSyncTable("Discussions", Discussions.class);

        try {
            MobileServiceTable<Discussions> messagesTable = msClient.getServiceClient().getTable(Discussions.class);
            Query query = messagesTable.where().field("schoolClassId").eq(fieldValue);
            if (!TextUtils.isEmpty(pupilId)) {
                query.and().field("pupilId").eq(pupilId);
            }
            ListenableFuture<Void> discussionsFuture = discussionsTable.pull(query);
            discussionsFuture.get();
        } catch(Exception e){
            handleException(e);
        }
    }

    /**
     * Pulls one discussion's messages oldest first, with the discussion id as query id.
     */
    public void syncDiscussionMessages(String fieldValue) {
        persistenceFacade.initDatabaseIfNeed();

        MobileServiceSyncTable<DiscussionMessages> discussionMessagesTable = msClient.getServiceClient().getSyncTable("DiscussionMessages", DiscussionMessages.class);
        try {
            ListenableFuture<Void> discussionMessagesFuture = discussionMessagesTable
                    .pull(msClient.getServiceClient().getTable(DiscussionMessages.class).where().field("discussionId").eq(fieldValue)
                            .orderBy("createdAt", QueryOrder.Ascending), fieldValue);
            discussionMessagesFuture.get();
        } catch (InterruptedException | ExecutionException e) {
            handleException(e);
        }
    }

    /**
     * Same filter as the message pull but newest first, tracked under the same discussion id in
     * its own table.
     */
    public void syncDiscussionAttachments(String fieldValue) {
        persistenceFacade.initDatabaseIfNeed();

        MobileServiceSyncTable<DiscussionAttachments> discussionAttachmentsTable = msClient.getServiceClient().getSyncTable("DiscussionAttachments", DiscussionAttachments.class);
        try {
            ListenableFuture<Void> discussionMessagesFuture = discussionAttachmentsTable
                    .pull(msClient.getServiceClient().getTable(DiscussionAttachments.class).where()
                            .field("discussionId").eq(fieldValue)
                            .orderBy("createdAt", QueryOrder.Descending), fieldValue);
            discussionMessagesFuture.get();
        } catch (InterruptedException | ExecutionException e) {
            handleException(e);
        }
    }

    /**
     * Inserts straight on the remote table; the server's copy reaches the callback.
     */
    public void sendDiscussionMessage(DiscussionMessages discussionMessage, FutureCallback<DiscussionMessages> sendMessageCallback) {
        MobileServiceTable<DiscussionMessages> discussionMessagesTable = msClient.getServiceClient().getTable(DiscussionMessages.class);

        ListenableFuture<DiscussionMessages> discussionMessageFuture = discussionMessagesTable.insert(discussionMessage);
        Futures.addCallback(discussionMessageFuture, sendMessageCallback);
    }

    public void deleteDiscussion(String discussionId, FutureCallback<Void> callback) {
        // Deletes from the local sync table, unlike the attachment delete below, which goes
        // straight to the remote table.
        MobileServiceSyncTable<Discussions> discussionsTable = msClient.getServiceClient().getSyncTable(Discussions.class);
        ListenableFuture<Void> discussionsDeleteRequest = discussionsTable.delete(discussionId);
        Futures.addCallback(discussionsDeleteRequest, callback);
    }

    public void deleteDiscussionAttachment(String discussionAttachmentId, FutureCallback<Void> callback) {
        MobileServiceTable<DiscussionAttachments> discussionAttachmentsTable = msClient.getServiceClient().getTable(DiscussionAttachments.class);

        ListenableFuture<Void> discussionAttachmentsDeleteRequest = discussionAttachmentsTable.delete(discussionAttachmentId);
        Futures.addCallback(discussionAttachmentsDeleteRequest, callback);
    }

    /**
     * Uses the short invokeApi overload with only the formatted path, so no body is sent.
     */
    public void markSystemMessageAsRead(final String id, FutureCallback<JsonElement> callback) {
        ListenableFuture<JsonElement> request = msClient.getServiceClient().invokeApi(String.format(readSystemMessageApi, id));
        Futures.addCallback(request, callback);
    }

    /**
     * Blocking twin; a failure propagates as an ExecutionException.
     */
    public void markSystemMessageAsRead(final String id) throws ExecutionException, InterruptedException {
        ListenableFuture<JsonElement> request = msClient.getServiceClient().invokeApi(String.format(readSystemMessageApi, id));
        request.get();
    }

    public void submitPurchasedFeatureChangeRequestForClass(SubmitPurchasedFeature submitPurchasedFeature) throws ExecutionException, InterruptedException {
        // Plain Gson leaves out null fields, unlike the drive calls below that use serializeNulls.
        JsonElement json = new Gson().toJsonTree(submitPurchasedFeature);
        ListenableFuture<JsonElement> request = msClient.getServiceClient().invokeApi(submitPurchasedFeatureChangeRequestApi, json, HTTP_METHOD_POST, null);
        request.get();
    }

    public void submitPurchasedFeatureChangeRequestForSchool(SubmitPurchasedFeature submitPurchasedFeature) throws ExecutionException, InterruptedException {
        JsonElement json = new Gson().toJsonTree(submitPurchasedFeature);
        // Sent through the principal-role client, unlike the class variant above, which uses the
        // default client.
        ListenableFuture<JsonElement> request = msClient.getServiceClient(RoleType.PRINCIPAL).invokeApi(schoolSubmitPurchasedFeatureChangeRequestApi, json, HTTP_METHOD_POST, null);
        request.get();
    }

    /**
     * Each filter is added only when non-empty, so with neither given the POST body is an empty
     * object.
     */
    public UnreadMessageInfo getUnreadMessagesInfo(String classId, String pupilId) throws ExecutionException, InterruptedException {
        JsonObject params = new JsonObject();
        if (!TextUtils.isEmpty(classId)) {
            params.addProperty("SchoolClassId", classId);
        }
        if (!TextUtils.isEmpty(pupilId)) {
            params.addProperty("PupilId", pupilId);
        }

        ListenableFuture<UnreadMessageInfo> request = msClient.getServiceClient().invokeApi(unreadMessagesInfoApi,
                params, HTTP_METHOD_POST, null, UnreadMessageInfo.class);
        return request.get();
    }

    /**
     * A non-success response becomes an IOException with no message. callback must not be null.
     */
    public void uploadLogoForClass(String classId, File messageFile, final FutureCallback<Void> callback) {
        RequestBody multipartBody = RequestBody.create(MediaType.parse(NewFileUtils.guessContentTypeFromName(messageFile.getName())), messageFile);
        MultipartBody.Part multipartBodyPart = MultipartBody.Part.createFormData("file", messageFile.getName(), multipartBody);

        customApiFacade.getFileService().uploadClassLogo(classId, multipartBodyPart).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(new IOException());
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {
                callback.onFailure(throwable);
            }
        });
    }

    /**
     * The response status is not inspected. Only I/O errors from execute are thrown.
     */
    public void uploadLogoForClass(String classId, File messageFile) throws IOException{
        RequestBody multipartBody = RequestBody.create(MediaType.parse(NewFileUtils.guessContentTypeFromName(messageFile.getName())), messageFile);
        MultipartBody.Part multipartBodyPart = MultipartBody.Part.createFormData("file", messageFile.getName(), multipartBody);

        customApiFacade.getFileService().uploadClassLogo(classId, multipartBodyPart).execute();
    }

    /**
     * The whole model becomes the POST body, with nulls left out. The server's discussion reaches
     * the callback.
     */
    public void createDiscussion(DiscussionsApiModel discussionsApiModel, FutureCallback<Discussions> discussionsCallback) {
        JsonElement json = new Gson().toJsonTree(discussionsApiModel);

        ListenableFuture<Discussions> request = msClient.getServiceClient().invokeApi(discussionsCreateApi, json, HTTP_METHOD_POST, null, Discussions.class);
        Futures.addCallback(request, discussionsCallback);
    }

    /**
     * Same body as createDiscussion, sent as a PATCH to the fixed update path.
     */
    public void updateDiscussion(DiscussionsApiModel discussionsApiModel, FutureCallback<Discussions> discussionsCallback) {
        JsonElement json = new Gson().toJsonTree(discussionsApiModel);

        ListenableFuture<Discussions> request = msClient.getServiceClient().invokeApi(discussionsUpdateApi, json, HTTP_METHOD_PATCH, null, Discussions.class);
        Futures.addCallback(request, discussionsCallback);
    }

    public void markDiscussionAsRead(final String discussionId, FutureCallback<JsonElement> callback) {
        ListenableFuture<JsonElement> request = msClient.getServiceClient().invokeApi(String.format(discussionsMarkAsReadApi, discussionId));
        Futures.addCallback(request, callback);
    }

    public void markDiscussionAttachmentsAsSeen(final String discussionId, FutureCallback<JsonElement> callback) {
        ListenableFuture<JsonElement> request = msClient.getServiceClient().invokeApi(String.format(discussionsMarkAttachmentsAsSeenApi, discussionId));
        Futures.addCallback(request, callback);
    }

    /**
     * closed fills the template as the text true or false after the discussion id.
     */
    public void setDiscussionClosed(final String discussionId, boolean closed, FutureCallback<JsonElement> callback) {
        ListenableFuture<JsonElement> request = msClient.getServiceClient().invokeApi(String.format(discussionsCloseApi, discussionId, closed));
        Futures.addCallback(request, callback);
    }

    /**
     * Formatted with the discussion id and then the parent id.
     */
    public void leaveDiscussion(final String discussionId, String parentId, FutureCallback<JsonElement> callback) {
        ListenableFuture<JsonElement> request = msClient.getServiceClient().invokeApi(String.format(discussionsLeaveApi, discussionId, parentId));
        Futures.addCallback(request, callback);
    }

    /**
     * Copies every attachment into the discussion folder first and uploads only after all copies
     * succeed. Any I/O error in either phase ends the whole call through onFailed, and onSuccess
     * comes only after every upload succeeded.
     */
    public void uploadDiscussionAttachments(String discussionId, List<AttachmentFile> filesToAttach, final Listener<Void> callback) {
        try {
            File dest = null;
            dest = FileUtils.getDiscussionDir(context, discussionId);
            List<String> listOfAllFiles = new ArrayList<>();
            if (dest != null) {
                for (int i = 0; i < filesToAttach.size(); i++) {
                    File src = new File(filesToAttach.get(i).getFilePath());
                    String fileName = filesToAttach.get(i).getName();
                    // A file without a name is named after the current time in milliseconds plus
                    // the source's extension. A source photo.JPG at time 12345 becomes 12345.JPG,
                    // and lowercasing below makes it 12345.jpg.
                    if (fileName == null) {
                        String path = src.getName();
                        int dotIndex = path.lastIndexOf(".");
                        fileName = System.currentTimeMillis() + (dotIndex >= 0 ? path.substring(dotIndex) : "");
                    }
                    File destFile = fileInDir(dest.getPath(), fileName.toLowerCase());

                    destFile.createNewFile();
                    FileUtils.copyStream(new FileInputStream(src), new FileOutputStream(destFile));
                    listOfAllFiles.add(destFile.getPath());
                }
                // The temp folders are cleared after copying, as in attachFilesToMessage.
                File tmpFolder = FileUtils.getTempFolder(context);
                File resizedFolder = ImagePicker.getTempResizedFolder(context);
                FileUtils.deleteRecursively(tmpFolder);
                FileUtils.deleteRecursively(resizedFolder);
            }

            for (String filePath: listOfAllFiles) {
                File documentFile = new File(filePath);
                String extension = NewFileUtils.guessContentTypeFromName(documentFile.getName());
                RequestBody multipartBody = RequestBody.create(MediaType.parse(extension), documentFile);
                MultipartBody.Part multipartBodyPart = MultipartBody.Part.createFormData("file", documentFile.getName(), multipartBody);

                // Uploads are sequential and stop at the first non-success, leaving earlier files
                // uploaded. The error text joins code, reason and body with no separators, so 413,
                // Payload Too Large and an empty body give 413Payload Too Large.
                Response response = customApiFacade.getFileService().uploadDiscussionsAttachment(discussionId, multipartBodyPart).execute();
                if (!response.isSuccessful()) {
                    String errorMessage = "";
                    if (response.errorBody() != null) {
                        errorMessage = response.errorBody().string();
                    }
                    callback.onFailed(new Exception(response.code() + response.message() + errorMessage));
                    return;
                }
            }
            callback.onSuccess(null);
        } catch (IOException e) {
            callback.onFailed(e);
        }
    }

    /**
     * Reconciles the discussion folder with the attachment rows in the local database, not a live
     * server listing. Matching local files are kept, other local files are deleted, and
     * attachments still unmatched are downloaded by id.
     */
    public void downloadDiscussionAttachmentsIfNeeded(String discussionId) throws IOException {
        persistenceFacade.initDatabaseIfNeed();

        List<String> filesInDiscussion = FileUtils.getFilesForDiscussion(context, discussionId);
        List<DiscussionAttachments> remoteFiles = persistenceFacade.getDiscussionAttachments(discussionId);
        File discussionDir = FileUtils.getDiscussionDir(context, discussionId);

        // Keep local files matching an attachment by name and size; everything else is deleted
        for (String fileInDiscussion: filesInDiscussion) {
            File file = new File(fileInDiscussion);
            boolean found = false;
            for (Iterator<DiscussionAttachments> it = remoteFiles.iterator(); it.hasNext(); ) {
                DiscussionAttachments attachment = it.next();
                // Names compare exactly, case included, and sizes must be equal. Every matching
                // attachment is removed from the list, so it is not downloaded again below.
                if (attachment.getName().equals(file.getName()) && attachment.getSize() == file.length()) {
                    found = true;
                    it.remove();
                }
            }
            if (found) continue;
            FileUtils.deleteRecursively(file);
        }

        for (DiscussionAttachments attachment: remoteFiles) {
            File targetFile;
            try {
                // An attachment whose name resolves outside the folder is skipped instead of
                // failing the whole call.
                targetFile = fileInDir(String.valueOf(discussionDir), attachment.getName());
            } catch (IOException e) {
                continue;
            }
            // I/O errors from the request propagate to the caller, while an unsuccessful response
            // just skips that attachment.
            Response<ResponseBody> result = customApiFacade.getFileService().getDiscussionAttachment(discussionId, attachment.getId()).execute();
            if (result == null || !result.isSuccessful()) {
                continue;
            }

            ResponseBody body = result.body();
            if (body != null) {
                FileUtils.copyStream(body.byteStream(), new FileOutputStream(targetFile));
            }
        }
    }

    /**
     * Wraps the single file in a list so it follows the same copy-then-upload path and callback
     * rules.
     */
    public void uploadDiscussionAttachment(String discussionId, AttachmentFile attachmentFile, final Listener<Void> callback) {
        List<AttachmentFile> filesToAttach = new ArrayList<>();
        filesToAttach.add(attachmentFile);
        uploadDiscussionAttachments(discussionId, filesToAttach, callback);
    }

    /**
     * GET to the template filled with the discussion id; the reply is read as an array of
     * participants.
     */
    public Participant[] getDiscussionParticipants(String discussionId) throws ExecutionException, InterruptedException {
        ListenableFuture<Participant[]> result = msClient.getServiceClient().invokeApi(String.format(discussionsParticipantsApi, discussionId), null, HTTP_METHOD_GET, null, Participant[].class);
        return result.get();
    }

    /**
     * Same optional filters as getUnreadMessagesInfo, but one result is returned per discussion as
     * an array.
     */
    public UnreadDiscussionsInfo[] getUnreadDiscussionsInfo(String classId, String pupilId) throws ExecutionException, InterruptedException {
        JsonObject params = new JsonObject();
        if (!TextUtils.isEmpty(classId)) {
            params.addProperty("SchoolClassId", classId);
        }
        if (!TextUtils.isEmpty(pupilId)) {
            params.addProperty("PupilId", pupilId);
        }

        ListenableFuture<UnreadDiscussionsInfo[]> request = msClient.getServiceClient().invokeApi(unreadDiscussionsInfoApi,
                params, HTTP_METHOD_POST, null, UnreadDiscussionsInfo[].class);
        return request.get();
    }

    /**
     * Remote insert; the server's copy reaches the callback.
     */
    public void saveInstantMessage(InstantMessages instantMessage, FutureCallback<InstantMessages> saveInstantMessageCallback) {
        MobileServiceTable<InstantMessages> instantMessagesTable = msClient.getServiceClient().getTable(InstantMessages.class);

        ListenableFuture<InstantMessages> saveInstantMessageFuture = instantMessagesTable.insert(instantMessage);
        Futures.addCallback(saveInstantMessageFuture, saveInstantMessageCallback);
    }

    public void saveInstantMessageGroup(InstantMessageGroups instantMessageGroup, FutureCallback<InstantMessageGroups> saveInstantMessageGroupCallback) {
        MobileServiceTable<InstantMessageGroups> instantMessageGroupsTable = msClient.getServiceClient().getTable(InstantMessageGroups.class);

        ListenableFuture<InstantMessageGroups> saveInstantMessageGroupFuture = instantMessageGroupsTable.insert(instantMessageGroup);
        Futures.addCallback(saveInstantMessageGroupFuture, saveInstantMessageGroupCallback);
    }

    /**
     * toShare fills the second template slot. The reply is read as a plain string.
     */
    public void getMessagesVideoConferenceLink(String messageId, String toShare, FutureCallback<String> callback) {
        String urlSuffix = String.format(messageGetVideoConferenceLinkApi, messageId, toShare);
        ListenableFuture<String> request = msClient.getServiceClient().invokeApi(urlSuffix, null, HTTP_METHOD_GET, null, String.class);
        Futures.addCallback(request, callback);
    }

    public String getMessagesVideoConferenceLink(String messageId, String toShare) throws ExecutionException, InterruptedException {
        String urlSuffix = String.format(messageGetVideoConferenceLinkApi, messageId, toShare);
        ListenableFuture<String> request = msClient.getServiceClient().invokeApi(urlSuffix, null, HTTP_METHOD_GET, null, String.class);
        return request.get();
    }

    /**
     * Discussion counterpart of the message video-link call, with the same slot order.
     */
    public void getDiscussionsVideoConferenceLink(String discussionId, String toShare, FutureCallback<String> callback) {
        String urlSuffix = String.format(discussionsGetVideoConferenceLinkApi, discussionId, toShare);
        ListenableFuture<String> request = msClient.getServiceClient().invokeApi(urlSuffix, null, HTTP_METHOD_GET, null, String.class);
        Futures.addCallback(request, callback);
    }

    public String getDiscussionsVideoConferenceLink(String discussionId, String toShare) throws ExecutionException, InterruptedException {
        String urlSuffix = String.format(discussionsGetVideoConferenceLinkApi, discussionId, toShare);
        ListenableFuture<String> request = msClient.getServiceClient().invokeApi(urlSuffix, null, HTTP_METHOD_GET, null, String.class);
        return request.get();
    }


    /**
     * Builds schoolClassId = class AND parent condition, and optionally AND (pupilId is null OR
     * pupilId = pupil). An empty parent id selects the top level, where parentItemId is null, so
     * with pupil p7 it pulls top-level items shared with all pupils or owned by p7.
     */
    public void syncFoxDriveItems(String schoolClassId, String parentItemId, String pupilId) throws ExecutionException, InterruptedException {
        persistenceFacade.initDatabaseIfNeed();

        MobileServiceSyncTable<FoxDriveItems> itemsTable = msClient.getServiceClient().getSyncTable("FoxDriveItems", FoxDriveItems.class);
        MobileServiceTable<FoxDriveItems> fodDriveItemTable = msClient.getServiceClient().getTable(FoxDriveItems.class);
        Query query = fodDriveItemTable.where().field("schoolClassId").eq(schoolClassId);

        if (TextUtils.isEmpty(parentItemId)) {
            query.and(fodDriveItemTable.where().field("parentItemId").eq((String)null));
        } else {
            query.and(fodDriveItemTable.where().field("parentItemId").eq(parentItemId));
        }

        if (!TextUtils.isEmpty(pupilId)) {
            query.and(fodDriveItemTable.where().field("pupilId").eq((String)null).or().field("pupilId").eq(pupilId));
        }

        ListenableFuture<Void> future = itemsTable.pull(query);
        future.get();
    }

    /**
     * Sends all files in one multipart request, each named by its drive name rather than its path.
     * One result per returned item is produced in the server's order.
     */
    public List<FoxDriveFileUploadResult> uploadFileToFoxDrive(final String uploadId, final List<FoxDriveFile> filesToUpload, final String pupilId) throws RemoteFacadeException, IOException {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (FoxDriveFile foxDriveFile: filesToUpload) {
            File file = new File(foxDriveFile.getPath());
            RequestBody body = RequestBody.create(MediaType.parse(NewFileUtils.guessContentTypeFromName(file.getName())), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", foxDriveFile.getName(), body);
            parts.add(part);
        }

        Response response = customApiFacade.getFileService().uploadFileToFoxDrive(uploadId, parts, pupilId).execute();
        // Temp folders are cleared right after the request returns, before its status is checked,
        // so they go even when the upload failed. An I/O error from execute skips this cleanup.
        FileUtils.deleteRecursively(FileUtils.getTempFolder(context));
        FileUtils.deleteRecursively(ImagePicker.getTempResizedFolder(context));

        if (!response.isSuccessful()) {
            String errorMsg = response.message();
            if (response.errorBody() != null) {
                errorMsg =  errorMsg + response.errorBody().string();
            }
            // The error text is the reason phrase followed directly by the error body.
            throw new RemoteFacadeException(response.code(), errorMsg, null);
        }

        // The body is cast to a list of items. A missing body is reported as code 400 with an
        // empty message.
        List<FoxDriveItems> foxDriveItems = (List<FoxDriveItems>)response.body();
        if (foxDriveItems == null) {
            throw new RemoteFacadeException(400, "", null);
        }

        // Items without an id were rejected by the server
        List<FoxDriveFileUploadResult> result = new ArrayList<>();
        for (int i = 0; i < foxDriveItems.size(); i++) {
            FoxDriveItems item = foxDriveItems.get(i);
            if (item.getId() == null) {
                result.add(new FoxDriveFileUploadResult.Error(item.getName()));
            } else {
                result.add(new FoxDriveFileUploadResult.Success(item.getName()));
            }

        }
        return result;
    }

    /**
     * Returns the local path drive folder/itemId. A matching local copy is reused unless
     * needReload is set; otherwise the file is downloaded again.
     */
    public String downloadFoxDriveItem(final String toDownloadFolderName, final String uploadId, String itemId, long itemLength, boolean needReload) throws RemoteFacadeException, IOException {
        File tmpFolder = FileUtils.getTempFolder(context);
        // The temp folder is cleared before any check, even when the cached copy is returned.
        FileUtils.deleteRecursively(tmpFolder);

        String foxDriveDir = String.valueOf(FileUtils.getFoxDriveDir(context, toDownloadFolderName));
        String fileName = foxDriveDir + "/" + itemId;

        // Throws IOException when the item id would resolve outside the drive folder.
        File file = fileInDir(foxDriveDir, itemId);
        // With itemLength 2048, a local length of 2048 and needReload false, the path is returned
        // without a request. A length of 2000 or needReload true forces a fresh download.
        if (!needReload && file.exists() && file.length() == itemLength) {
            return fileName;
        }

        if (file.exists()) {
            FileUtils.deleteRecursively(file);
        }

        Response<ResponseBody> response = customApiFacade.getFileService().getFoxDriveItem(uploadId, itemId).execute();

        if (!response.isSuccessful()) {
            throw new RemoteFacadeException(response.code(), response.message(), null);
        }

        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            // A successful response with no body is reported with code 0.
            throw new RemoteFacadeException(0, "", null);
        }

        FileUtils.copyStream(responseBody.byteStream(), new FileOutputStream(new File(fileName)));

        return fileName;
    }

    /**
     * Deletes the item on the remote table and waits. Rows already pulled into the local store are
     * not touched here.
     */
    public void deleteFoxDriveItem(String itemId) throws ExecutionException, InterruptedException {
        MobileServiceTable<FoxDriveItems> itemsTable = msClient.getServiceClient().getTable(FoxDriveItems.class);

        ListenableFuture<Void> deleteItemFuture = itemsTable.delete(itemId);
        deleteItemFuture.get();
    }

    /**
     * The new name travels as a query parameter; the template is filled with the parent id and the
     * item id.
     */
    public void renameFoxDriveItem(String coveringParentId, String toRenameItemId, String newName) throws ExecutionException, InterruptedException {
        List<Pair<String, String>> parameters = new ArrayList<>();
        parameters.add(new Pair<String, String>("newName", newName));

        ListenableFuture<FoxDriveItems> request = msClient.getServiceClient().invokeApi(String.format(foxDriveItemRenameApi, coveringParentId, toRenameItemId),
                null, HTTP_METHOD_PUT, parameters, FoxDriveItems.class);
        request.get();
    }

    public Participant[] getFoxDriveFolderParticipants(String folderId) throws ExecutionException, InterruptedException {
        ListenableFuture<Participant[]> result = msClient.getServiceClient().invokeApi(String.format(foxDriveParticipantsApi, folderId), null, HTTP_METHOD_GET, null, Participant[].class);
        return result.get();
    }

    /**
     * serializeNulls makes null folder fields go out as JSON nulls rather than being left out.
     */
    public void createFoxDriveFolder(FoxDriveFolder folder) throws ExecutionException, InterruptedException {
        JsonElement json = new GsonBuilder().serializeNulls().create().toJsonTree(folder);

        ListenableFuture<FoxDriveItems> request = msClient.getServiceClient().invokeApi(foxDriveCreateFolderApi, json, HTTP_METHOD_POST, null, FoxDriveItems.class);
        request.get();
    }

    /**
     * Same serialization as createFoxDriveFolder, sent as a PATCH to the fixed update path.
     */
    public void updateFoxDriveFolder(FoxDriveFolder folder) throws ExecutionException, InterruptedException {
        JsonElement json = new GsonBuilder().serializeNulls().create().toJsonTree(folder);

        ListenableFuture<FoxDriveItems> request = msClient.getServiceClient().invokeApi(foxDriveUpdateFolderApi, json, HTTP_METHOD_PATCH, null, FoxDriveItems.class);
        request.get();
    }

    /**
     * pupilId is added only when non-empty. Name, url and description are always present, and a
     * null among them becomes a JSON null.
     */
    public FoxDriveItems createFoxDriveLink(String parentId, String name, String url, String description, String pupilId) throws ExecutionException, InterruptedException {
        JsonObject headers = new JsonObject();
        headers.addProperty("name", name);
        headers.addProperty("url", url);
        headers.addProperty("description", description);
        if (!TextUtils.isEmpty(pupilId)) {
            headers.addProperty("pupilId", pupilId);
        }

        ListenableFuture<FoxDriveItems> request = msClient.getServiceClient().invokeApi(String.format(foxDriveCreateLinkApi, parentId), headers, HTTP_METHOD_POST, null, FoxDriveItems.class);
        return request.get();
    }

    /**
     * PUT to the template filled with the parent id and then the item id; the pupilId rule matches
     * createFoxDriveLink.
     */
    public FoxDriveItems updateFoxDriveLink(String itemId, String parentId, String name, String url, String description, String pupilId) throws ExecutionException, InterruptedException {
        JsonObject headers = new JsonObject();
        headers.addProperty("name", name);
        headers.addProperty("url", url);
        headers.addProperty("description", description);
        if (!TextUtils.isEmpty(pupilId)) {
            headers.addProperty("pupilId", pupilId);
        }

        ListenableFuture<FoxDriveItems> request = msClient.getServiceClient().invokeApi(String.format(foxDriveUpdateLinkApi, parentId, itemId), headers, HTTP_METHOD_PUT, null, FoxDriveItems.class);
        return request.get();
    }

    /**
     * The note text goes under content. pupilId is added only when non-empty.
     */
    public FoxDriveItems createFoxDriveNote(String parentId, String name, String note, String pupilId) throws ExecutionException, InterruptedException {
        JsonObject headers = new JsonObject();
        headers.addProperty("name", name);
        headers.addProperty("content", note);
        if (!TextUtils.isEmpty(pupilId)) {
            headers.addProperty("pupilId", pupilId);
        }

        ListenableFuture<FoxDriveItems> request = msClient.getServiceClient().invokeApi(String.format(foxDriveCreateNoteApi, parentId), headers, HTTP_METHOD_POST, null, FoxDriveItems.class);
        return request.get();
    }

    /**
     * PUT to the template filled with the parent id and then the item id; the body follows
     * createFoxDriveNote.
     */
    public FoxDriveItems updateFoxDriveNote(String itemId, String parentId, String name, String note, String pupilId) throws ExecutionException, InterruptedException {
        JsonObject headers = new JsonObject();
        headers.addProperty("name", name);
        headers.addProperty("content", note);
        if (!TextUtils.isEmpty(pupilId)) {
            headers.addProperty("pupilId", pupilId);
        }

        ListenableFuture<FoxDriveItems> request = msClient.getServiceClient().invokeApi(String.format(foxDriveUpdateNoteApi, parentId, itemId), headers, HTTP_METHOD_PUT, null, FoxDriveItems.class);
        return request.get();
    }


    /**
     * POST with no body; the reply is read as a plain string.
     */
    public String generateSupportLoginCode() throws ExecutionException, InterruptedException {
        ListenableFuture<String> result = msClient.getServiceClient().invokeApi(generateSupportLoginCodeApi, null, HTTP_METHOD_POST, null, String.class);
        return result.get();
    }

    /**
     * GET with the code and the fixed application type string; the reply is read as a school.
     */
    public Schools isInvitationCodeValid(String code) throws ExecutionException, InterruptedException {
        ListenableFuture<Schools> result = msClient.getServiceClient().invokeApi(String.format(isInvitationCodeValidApi, code, "Theresianum"), null, HTTP_METHOD_GET, null, Schools.class);
        return result.get();
    }

    /**
     * Takes the language from the device's default locale, not from CommonUtils.getLocale as the
     * registration calls do.
     */
    public String createDemoClass(String email) throws ExecutionException, InterruptedException {
        String chosenLanguageCode = Locale.getDefault().getLanguage();
        ListenableFuture<String> result = msClient.getServiceClient().invokeApi(String.format(createDemoClassApi, email, "Theresianum", chosenLanguageCode), null, HTTP_METHOD_GET, null, String.class);
        return result.get();
    }

    /**
     * GET to the template filled with the demo class id; only failures matter.
     */
    public void resendDemoClassEmail(String demoClassId) throws ExecutionException, InterruptedException {
        ListenableFuture<JsonElement> result = msClient.getServiceClient().invokeApi(String.format(resendDemoEmailApi, demoClassId), null, HTTP_METHOD_GET, null);
        result.get();
    }

    /**
     * Uses the default-role client both to prepare its database and to pull into the local table
     * named Common, sorted by name.
     */
    public void syncInventories() throws ExecutionException, InterruptedException {
        MobileServiceClient client = msClient.getServiceClient(RoleType.DEFAULT);
        persistenceFacade.initDatabaseIfNeed(client, RoleType.DEFAULT);

        MobileServiceSyncTable<Inventory> inventoriesTable = client.getSyncTable("Common", Inventory.class);
        ListenableFuture<Void> inventoriesFuture = inventoriesTable
                .pull(client.getTable(Inventory.class).where()
                        .orderBy("name", QueryOrder.Ascending)
                );
        inventoriesFuture.get();
    }

    /**
     * Pulls the info items of one school, with no query id.
     */
    public void syncSchoolInfoItems(String schoolId) throws ExecutionException, InterruptedException {
        persistenceFacade.initDatabaseIfNeed();

        MobileServiceSyncTable<SchoolInfoItems> infoItemsTable = msClient.getServiceClient().getSyncTable("SchoolInfoItems", SchoolInfoItems.class);
        ListenableFuture<Void> future = infoItemsTable.pull(msClient.getServiceClient().getTable(SchoolInfoItems.class).where().field("schoolId").eq(schoolId));
        future.get();
    }

    /**
     * GET to the template filled with the school id; the reply is read as a boolean.
     */
    public Boolean schoolHasPurchasedFeatureChangeRequest(String schoolId) throws ExecutionException, InterruptedException {
        ListenableFuture<Boolean> result = msClient.getServiceClient().invokeApi(String.format(schoolHasPurchasedFeatureChangeRequest, schoolId), null, HTTP_METHOD_GET, null, Boolean.class);
        return result.get();
    }

    /**
     * Expects a JSON object with a hasForClass key. A reply without that key makes get return
     * null, and getAsBoolean then throws.
     */
    public Boolean classHasPurchasedFeatureChangeRequest(String classId) throws ExecutionException, InterruptedException {
        ListenableFuture<JsonElement> result = msClient.getServiceClient().invokeApi(String.format(hasPurchasedFeatureChangeRequestApi, classId), null, HTTP_METHOD_GET, null);
        JsonObject json = result.get().getAsJsonObject();
        return json.get("hasForClass").getAsBoolean();
    }

    /**
     * The response status is not inspected. Only I/O errors from execute are thrown.
     */
    public void deleteClassPicture(String classId) throws ExecutionException, InterruptedException, IOException {
        customApiFacade.getFileService().deleteClassLogo(classId).execute();
    }

    /**
     * Pulls through the default-role client into TimeTableItems, filtered by school and class.
     */
    public void syncTimetableItems(String schoolId, String classId) throws ExecutionException, InterruptedException {
        MobileServiceClient client = msClient.getServiceClient(RoleType.DEFAULT);
        persistenceFacade.initDatabaseIfNeed(client, RoleType.DEFAULT);

        MobileServiceSyncTable<TimetableItems> itemsTable = client.getSyncTable("TimeTableItems", TimetableItems.class);
        ListenableFuture<Void> itemsFuture = itemsTable
                .pull(client.getTable(TimetableItems.class).where().field("schoolId").eq(schoolId)
                    .and()
                    .field("schoolClassId").eq(classId)
                );
        itemsFuture.get();
    }

    /**
     * Same table and client as syncTimetableItems, filtered by teacher instead of class.
     */
    public void syncTimetableItemsByTeacherId(String schoolId, String teacherId) throws ExecutionException, InterruptedException {
        MobileServiceClient client = msClient.getServiceClient(RoleType.DEFAULT);
        persistenceFacade.initDatabaseIfNeed(client, RoleType.DEFAULT);

        MobileServiceSyncTable<TimetableItems> itemsTable = client.getSyncTable("TimeTableItems", TimetableItems.class);
        ListenableFuture<Void> itemsFuture = itemsTable
                .pull(client.getTable(TimetableItems.class).where().field("schoolId").eq(schoolId)
                        .and()
                        .field("teacherId").eq(teacherId)
                );
        itemsFuture.get();
    }

    /**
     * The school id is both the filter and the query id.
     */
    public void syncLessonTimes(String schoolId) throws ExecutionException, InterruptedException {
        persistenceFacade.initDatabaseIfNeed();

        MobileServiceSyncTable<LessonTimes> timesTable = msClient.getServiceClient().getSyncTable("LessonTimes", LessonTimes.class);
        ListenableFuture<Void> timesFuture = timesTable
                .pull(msClient.getServiceClient().getTable("LessonTimes", LessonTimes.class).where().field("schoolId").eq(schoolId)
                        , schoolId);
        timesFuture.get();
    }

    /**
     * ne true keeps only rows whose isTeamClass is not true, so team classes are left out.
     */
    public void syncRolesSchoolClasses(String schoolId) throws ExecutionException, InterruptedException {
        persistenceFacade.initDatabaseIfNeed();

        MobileServiceSyncTable<SchoolClassesShort> classesTable = msClient.getServiceClient().getSyncTable("AllRolesSchoolClassesShort", SchoolClassesShort.class);
        ListenableFuture<Void> classesFuture = classesTable
                .pull(msClient.getServiceClient().getTable("AllRolesSchoolClassesShort", SchoolClassesShort.class).where().field("schoolId").eq(schoolId)
                        .and().field("isTeamClass").ne(true)
                );
        classesFuture.get();
    }

    /**
     * GET to the template filled with the meeting's public id; the reply is read as a plain
     * string.
     */
    public String getMeetingVideoConferenceLink(String meetingPublicId) throws ExecutionException, InterruptedException {
        String urlSuffix = String.format(meetingGetVideoConferenceLink, meetingPublicId);
        ListenableFuture<String> request = msClient.getServiceClient().invokeApi(urlSuffix, null, HTTP_METHOD_GET, null, String.class);
        return request.get();
    }

    /**
     * The key and the fixed application type string go in the URL path of a GET.
     */
    public LoginResponse loginWithSso(String secretKey) throws ExecutionException, InterruptedException {
        String urlSuffix = String.format(loginWithSsoApi, secretKey, "Theresianum");
        ListenableFuture<LoginResponse> request = msClient.getServiceClient().invokeApi(urlSuffix, null, HTTP_METHOD_GET, null, LoginResponse.class);
        return request.get();
    }

    /**
     * Updates the remote table directly and waits. Unlike updateUser, there is no local change,
     * push or rollback.
     */
    public void updateUsers(final Users user) throws ExecutionException, InterruptedException {
        persistenceFacade.initDatabaseIfNeed();

        final MobileServiceTable<Users> usersTable = msClient.getServiceClient().getTable(Users.class);
        usersTable.update(user).get();
    }

    /**
     * Blocking twin of resetPassword, with the same template arguments.
     */
    public void resetUserPassword(String email, String userLanguage) throws ExecutionException, InterruptedException {
        ListenableFuture<JsonElement> future = msClient.getServiceClient().invokeApi(String.format(passwordResetApi, email, userLanguage, "Theresianum"), null, HTTP_METHOD_PUT, null);
        future.get();
    }

    /**
     * The reply must be a JSON boolean, or getAsBoolean throws.
     */
    public boolean isEmailAlreadyInUse(String email) throws ExecutionException, InterruptedException {

        String urlSuffix = String.format(checkEmailApi, email);

        ListenableFuture<JsonElement> response = msClient.getServiceClient().invokeApi(urlSuffix, null, HTTP_METHOD_GET, null, JsonElement.class);
        JsonElement json = response.get();
        return json.getAsBoolean();
    }

    /**
     * POST with no body; only failures matter.
     */
    public void closePaymentRequest(String messageId) throws ExecutionException, InterruptedException {
        ListenableFuture<JsonElement> future = msClient.getServiceClient().invokeApi(String.format(closePaymentRequest, messageId), null, HTTP_METHOD_POST, null);
        future.get();
    }

    public void reopenPaymentRequest(String messageId) throws ExecutionException, InterruptedException {
        ListenableFuture<JsonElement> future = msClient.getServiceClient().invokeApi(String.format(reopenPaymentRequest, messageId), null, HTTP_METHOD_POST, null);
        future.get();
    }

    /**
     * ge on absentTo keeps every absence that ends on or after dateFrom, including ones that
     * started earlier. The school id serves as the query id.
     */
    public void syncTeacherAbsences(String schoolId, Date dateFrom) throws ExecutionException, InterruptedException {
        persistenceFacade.initDatabaseIfNeed();

        MobileServiceSyncTable<TeacherAbsences> teacherAbsencesTable = msClient.getServiceClient().getSyncTable("TeacherAbsences", TeacherAbsences.class);
        ListenableFuture<Void> teacherAbsencesFuture = teacherAbsencesTable
                .pull(msClient.getServiceClient().getTable("TeacherAbsences", TeacherAbsences.class).where()
                        .field("schoolId").eq(schoolId)
                        .and()
                        .field("absentTo").ge(dateFrom)
                        , schoolId);
        teacherAbsencesFuture.get();
    }

    public void sendSurveyOptions(List<SurveyOptions> options, String messageId) throws ExecutionException, InterruptedException {
        // serializeNulls keeps null option fields as JSON nulls in the POST body.
        JsonElement json = new GsonBuilder().serializeNulls().create().toJsonTree(options);
        ListenableFuture<JsonElement> result = msClient.getServiceClient().invokeApi(String.format(sendSurveyOptions, messageId), json, HTTP_METHOD_POST, new ArrayList<Pair<String, String>>());
        result.get();
    }

    /**
     * Same per-file upload loop as the second half of attachFilesToMessage, for files that are
     * already in place. Nothing is copied and no temp folder is cleared.
     */
    public void sendFilesToMessage(String messageId, List<String> listOfAllFiles) {
        if (listOfAllFiles.isEmpty()) return;

        for (String filePath: listOfAllFiles) {
            File documentFile = new File(filePath);

            String extension = NewFileUtils.guessContentTypeFromName(documentFile.getName());
            if (TextUtils.isEmpty(extension)) continue;

            RequestBody multipartBody = null;
            try {
                multipartBody = RequestBody.create(MediaType.parse(extension), documentFile);
            } catch (Exception e) {
                continue;
            }
            MultipartBody.Part multipartBodyPart = MultipartBody.Part.createFormData("file", documentFile.getName(), multipartBody);

            try {
                customApiFacade.getFileService().uploadFile(messageId, multipartBodyPart).execute();
            } catch (IOException e) {
                handleException(e);
            }
        }
    }

    /**
     * GET to the template filled with the school id; the reply is read as an array.
     */
    public FeaturesUnits[] getFeaturesUnits(String schoolId) throws ExecutionException, InterruptedException {
        ListenableFuture<FeaturesUnits[]> result = msClient.getServiceClient().invokeApi(String.format(getFeaturesUnits, schoolId), null, HTTP_METHOD_GET, null, FeaturesUnits[].class);
        return result.get();
    }

    /**
     * Always sends a single-entry array, so pupil p7 and true give
     * [{"pupilId":"p7","hasPayment":true}].
     */
    public void changePaymentStatus(String messageId, String pupilId, boolean hasPayed) throws ExecutionException, InterruptedException {
        JsonArray array = new JsonArray();

        JsonObject prop = new JsonObject();
        prop.addProperty("pupilId", pupilId);
        prop.addProperty("hasPayment", hasPayed);
        array.add(prop);

        ListenableFuture<JsonElement> result = msClient.getServiceClient().invokeApi(String.format(changePaymentStatusRequest, messageId), array, HTTP_METHOD_POST, new ArrayList<Pair<String, String>>());
        result.get();
    }

    public void syncServicesCategories(String schoolId) throws ExecutionException, InterruptedException {
        persistenceFacade.initDatabaseIfNeed();

        MobileServiceSyncTable<FoxServicesCategory> servicesCategoriesTable = msClient.getServiceClient().getSyncTable("FoxServicesCategories", FoxServicesCategory.class);
        ListenableFuture<Void> servicesCategoriesFuture = servicesCategoriesTable
                .pull(msClient.getServiceClient().getTable("FoxServicesCategories", FoxServicesCategory.class).where().parameter("schoolId", schoolId));
        servicesCategoriesFuture.get();
    }

    public void syncServices(String schoolId, String categoryId, String userCountry) throws ExecutionException, InterruptedException {
        persistenceFacade.initDatabaseIfNeed();

        MobileServiceSyncTable<FoxServices> servicesTable = msClient.getServiceClient().getSyncTable("FoxServices", FoxServices.class);
        MobileServiceTable<FoxServices> foxServicesMobileServiceTable = msClient.getServiceClient().getTable("FoxServices", FoxServices.class);
        // Pulls the services of one category whose country is the user's or unset, passing
        // schoolId as a custom parameter. The query id joins school and category ids with no
        // separator.
        ListenableFuture<Void> servicesFuture = servicesTable
                .pull(
                        foxServicesMobileServiceTable.where().field("categoryId").eq(categoryId)
                                .and(foxServicesMobileServiceTable.where().field("country").eq(userCountry).or().field("country").eq((String)null))
                                .parameter("schoolId", schoolId)
                        , schoolId + categoryId
                );
        servicesFuture.get();
    }

    /**
     * GET to the status template filled with the school id, after the local database is prepared.
     */
    public ServicesStatus getServicesStatus(String schoolId) throws ExecutionException, InterruptedException {
        persistenceFacade.initDatabaseIfNeed();
        ListenableFuture<ServicesStatus> statusFuture = msClient.getServiceClient().invokeApi(String.format(getServicesEnabledStatusRequest, schoolId), null, HTTP_METHOD_GET, null, ServicesStatus.class);
        return statusFuture.get();
    }

    /**
     * Pulls one school by id with no query id.
     */
    public void syncSchool(String schoolId) throws ExecutionException, InterruptedException {
        persistenceFacade.initDatabaseIfNeed();

        MobileServiceSyncTable<Schools> schoolsTable = msClient.getServiceClient().getSyncTable("Schools", Schools.class);
        ListenableFuture<Void> servicesCategoriesFuture = schoolsTable
                .pull(msClient.getServiceClient().getTable(Schools.class).where().field("id").eq(schoolId));
        servicesCategoriesFuture.get();
    }

    public void downloadServiceFile(final String fileName, String schoolId) {
        try {
            Response<ResponseBody> result = customApiFacade.getFileService().getPictureForFoxService(fileName, schoolId).execute();
            if (result.isSuccessful()) {
                ResponseBody body = result.body();
                if (body != null) {
                    // Saved as the file name plus .jpg in the services folder. fileInDir rejecting
                    // the name ends up in handleException like any I/O error.
                    FileUtils.copyStream(body.byteStream(), new FileOutputStream(fileInDir(String.valueOf(NewFileUtils.INSTANCE.getFoxServicesDir(context)), fileName + ".jpg")));
                }
            }
        } catch (IOException e) {
            handleException(e);
        }
    }
}
