/*
 * Keeps a local SQLite store per role for the Azure Mobile Services offline sync SDK, declares the
 * column schema of each synced table, and answers reads, inserts and local deletes against those
 * tables. Most accessors first call initDatabaseIfNeed, which defines the schemas and initializes
 * the client's sync context only once. Inventory and timetable accessors use the DEFAULT role's
 * client and store, getTeachersToSchool uses the PRINCIPAL one, and the rest use the active role
 * from settings. Queries are built with a remote table's where() as a plain builder and then run
 * with read on the matching sync table, so results come from the local store. Most non-throwing
 * accessors pass failures to handleException and return an empty list or null, while the ones that
 * declare checked exceptions let them reach the caller.
 */
package com.renvirix.data.facades;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.renvirix.R;
import com.renvirix.app.SchoolFoxApplication;
import com.renvirix.data.entities.Countries;
import com.renvirix.data.entities.DiscussionAttachments;
import com.renvirix.data.entities.DiscussionMessages;
import com.renvirix.data.entities.Discussions;
import com.renvirix.data.entities.FoxDriveItems;
import com.renvirix.data.entities.FoxServices;
import com.renvirix.data.entities.FoxServicesCategory;
import com.renvirix.data.entities.InstantMessageGroups;
import com.renvirix.data.entities.InstantMessages;
import com.renvirix.data.entities.Inventory;
import com.renvirix.data.entities.LessonTimes;
import com.renvirix.data.entities.MessageRelatedPupils;
import com.renvirix.data.entities.MessageSurveyOptionAnswers;
import com.renvirix.data.entities.MessageSurveyOptions;
import com.renvirix.data.entities.MessageTemplates;
import com.renvirix.data.entities.Messages;
import com.renvirix.data.entities.ParentTeacherInterviews;
import com.renvirix.data.entities.ParentTeacherMeetingSlots;
import com.renvirix.data.entities.ParentTeacherMeetings;
import com.renvirix.data.entities.ParentUser;
import com.renvirix.data.entities.ParentsToChildren;
import com.renvirix.data.entities.Principals;
import com.renvirix.data.entities.Pupils;
import com.renvirix.data.entities.PupilsListItems;
import com.renvirix.data.entities.PupilsLists;
import com.renvirix.data.entities.SchoolClasses;
import com.renvirix.data.entities.SchoolClassesShort;
import com.renvirix.data.entities.SchoolInfoItems;
import com.renvirix.data.entities.Schools;
import com.renvirix.data.entities.SystemMessages;
import com.renvirix.data.entities.TeacherAbsences;
import com.renvirix.data.entities.TeacherToClasses;
import com.renvirix.data.entities.Teachers;
import com.renvirix.data.entities.TimetableItems;
import com.renvirix.data.entities.Users;
import com.renvirix.data.enums.MessageTemplate;
import com.renvirix.data.enums.RoleType;
import com.renvirix.data.enums.SystemMessageType;
import com.renvirix.data.events.UnauthorizedErrorEvent;
import com.renvirix.presentation.model.messages.MessagesFilter;
import com.renvirix.presentation.model.messages.SearchFilter;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.utils.CommonUtils;
import com.renvirix.utils.DateTimeUtils;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.microsoft.windowsazure.mobileservices.MobileServiceClient;
import com.microsoft.windowsazure.mobileservices.MobileServiceList;
import com.microsoft.windowsazure.mobileservices.table.MobileServiceTable;
import com.microsoft.windowsazure.mobileservices.table.query.ExecutableQuery;
import com.microsoft.windowsazure.mobileservices.table.query.Query;
import com.microsoft.windowsazure.mobileservices.table.query.QueryOperations;
import com.microsoft.windowsazure.mobileservices.table.query.QueryOrder;
import com.microsoft.windowsazure.mobileservices.table.sync.MobileServiceSyncContext;
import com.microsoft.windowsazure.mobileservices.table.sync.MobileServiceSyncTable;
import com.microsoft.windowsazure.mobileservices.table.sync.localstore.ColumnDataType;
import com.microsoft.windowsazure.mobileservices.table.sync.localstore.MobileServiceLocalStoreException;
import com.microsoft.windowsazure.mobileservices.table.sync.localstore.SQLiteLocalStore;
import com.microsoft.windowsazure.mobileservices.table.sync.synchandler.SimpleSyncHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.collections.CollectionsKt;

/**
 * The collaborator fields below are package-private and never assigned in this class, so they must
 * be set before any method runs. Almost every method dereferences msClient, and many also use
 * settingsFacade or context.
 */
public class PersistenceFacade {

  /**
   * Log tag used by handleException for messages that are not authorization failures.
   */
  private static final String TAG = "PersistenceFacade";

  /**
   * Supplies the MobileServiceClient instances: getServiceClient() with no argument serves the
   * active role, and the RoleType overload serves a named role. clear() also goes through it.
   */
  MSClient msClient;

  /**
   * Read for the active role, the current pupil and class ids, the signed-in user and the per-list
   * "hide marked names" flag. It is never written here.
   */
  SettingsFacade settingsFacade;

  RemoteFacade remoteFacade;

  /**
   * Used by getString to resolve the enum strings that queries compare against, and passed to the
   * authorization check in handleException. It is not the same as the Context argument that
   * clear() receives.
   */
  Context context;

  /**
   * Builds a fresh local store for the given role, declares every table and its columns, then
   * initializes the client's sync context with it. The table definitions must come before
   * initialize, because the SDK reads the schema from the store while initializing. Callers
   * normally go through initDatabaseIfNeed rather than calling this directly.
   */
  public void initDatabase(MobileServiceClient mobileServiceClient, RoleType roleType) {
    try {
      MobileServiceSyncContext syncContext = mobileServiceClient.getSyncContext();

      // The file name ends with the role, so each role keeps its own database and data from two
      // roles never share tables. clear() rebuilds the same names to delete the files, so the two
      // must stay in step. The version argument is fixed at 1.
      SQLiteLocalStore localStore = new SQLiteLocalStore(mobileServiceClient.getContext(),
          "SchoolFoxOfflineStore_" + roleType.toString(), null, 1);

      // Every table that a sync table or store query below opens by name must be defined here. A
      // name missing from this list would have no schema in the store.
      defineTableUser(localStore);
      defineTableSchool(localStore);
      defineTableSchoolClass(localStore);
      defineTablePupils(localStore);
      defineTablePupilsLists(localStore);
      defineTablePupilsListItems(localStore);
      defineTableParentsToChild(localStore);
      defineTableTeachers(localStore);
      defineTableMessages(localStore);
      defineTableMessageRelatedPupils(localStore);
      defineTableMessageSurveyOptions(localStore);
      defineTableMessageSurveyOptionAnswers(localStore);
      defineTableTeacherToClasses(localStore);
      defineTableInstantMessages(localStore);
      defineTableInstantMessageGroups(localStore);
      defineTableMessageTemplates(localStore);
      defineTableParentTeacherMeetings(localStore);
      defineTableParentTeacherMeetingSlots(localStore);
      defineTableParentTeacherInteviews(localStore);
      defineTableSystemMessages(localStore);
      defineTableCountries(localStore);
      defineTableDiscussions(localStore);
      defineTableDiscussionMessages(localStore);
      defineTableDiscussionAttachments(localStore);
      defineTableFoxDriveItems(localStore);
      defineTableInventories(localStore);
      defineTableSchoolInfoItems(localStore);
      defineTablePrincipals(localStore);
      defineTableTimeTableItems(localStore);
      defineLessonTimesTable(localStore);
      defineRolesSchoolClassesTable(localStore);
      defineTeacherAbsencesTable(localStore);
      defineFoxServices(localStore);
      defineFoxServiceCategories(localStore);

      // get() blocks the calling thread until the sync context is ready, so the first accessor
      // that triggers initialization pays for the whole setup.
      syncContext.initialize(localStore, new SimpleSyncHandler()).get();
    } catch (Exception e) {
      // Any failure, including a bad table definition, is swallowed here. If it happens before
      // initialize runs, isInitialized stays false and the next initDatabaseIfNeed repeats the
      // whole setup.
      handleException(e);
    }
  }

  /**
   * Cheap guard that every accessor calls before it touches a table. Once the given client's sync
   * context reports itself initialized, this returns at once. Otherwise it runs the full
   * initDatabase for the supplied role.
   */
  public void initDatabaseIfNeed(MobileServiceClient mobileServiceClient, RoleType roleType) {
    MobileServiceSyncContext syncContext = mobileServiceClient.getSyncContext();
    if (syncContext.isInitialized()) {
      return;
    }
    initDatabase(mobileServiceClient, roleType);
  }

  /**
   * Uses the active role's client and the active role's store name, so switching roles in settings
   * switches which database later calls use.
   */
  public void initDatabaseIfNeed() {
    initDatabaseIfNeed(msClient.getServiceClient(), settingsFacade.getActiveRole());
  }

  /**
   * Schema of the Users table: base audit columns plus profile, phone, language, notification and
   * quiet-hours settings. getParents and getTeachers read this table by id.
   */
  private void defineTableUser(SQLiteLocalStore localStore) throws MobileServiceLocalStoreException {
    Map<String, ColumnDataType> tableDefinition = new HashMap<>();
    defineBaseDatabaseFields(tableDefinition);
    tableDefinition.put("email", ColumnDataType.String);
    tableDefinition.put("title", ColumnDataType.String);
    tableDefinition.put("firstName", ColumnDataType.String);
    tableDefinition.put("lastName", ColumnDataType.String);
    tableDefinition.put("phoneNumber1Country", ColumnDataType.String);
    tableDefinition.put("phoneNumber1", ColumnDataType.String);
    tableDefinition.put("phoneNumber2Country", ColumnDataType.String);
    tableDefinition.put("phoneNumber2", ColumnDataType.String);
    tableDefinition.put("actorType", ColumnDataType.String);
    tableDefinition.put("relatedActorId", ColumnDataType.String);
    tableDefinition.put("appLanguageCode", ColumnDataType.String);
    tableDefinition.put("languageCode", ColumnDataType.String);
    tableDefinition.put("emailNotificationsEnabled", ColumnDataType.Boolean);
    tableDefinition.put("marketingEmailsAllowed", ColumnDataType.Boolean);
    tableDefinition.put("multipleRolesEnabled", ColumnDataType.Boolean);
    // A Date column, so values go through the store's date handling rather than being kept as
    // plain text.
    tableDefinition.put("askForRatingOnDate", ColumnDataType.Date);
    tableDefinition.put("applicationRating", ColumnDataType.String);
    tableDefinition.put("ratingComment", ColumnDataType.String);
    tableDefinition.put("quietHoursFromUtc", ColumnDataType.String);
    tableDefinition.put("quietHoursToUtc", ColumnDataType.String);
    tableDefinition.put("quietOnWeekends", ColumnDataType.Boolean);
    tableDefinition.put("isDemoAccount", ColumnDataType.Boolean);

    localStore.defineTable("Users", tableDefinition);
  }

  /**
   * Schema of the Schools table, read by id through getSchoolById.
   */
  private void defineTableSchool(SQLiteLocalStore localStore) throws MobileServiceLocalStoreException {
    Map<String, ColumnDataType> tableDefinition = new HashMap<>();
    defineBaseDatabaseFields(tableDefinition);
    tableDefinition.put("name", ColumnDataType.String);
    tableDefinition.put("applicationType", ColumnDataType.String);
    tableDefinition.put("appsIntegrationsEnabled", ColumnDataType.Boolean);
    tableDefinition.put("country", ColumnDataType.String);

    localStore.defineTable("Schools", tableDefinition);
  }

  /**
   * Schema of the SchoolClasses table read by getClasses and getClassById.
   */
  private void defineTableSchoolClass(SQLiteLocalStore localStore) throws MobileServiceLocalStoreException {
    Map<String, ColumnDataType> tableDefinition = new HashMap<>();
    defineBaseDatabaseFields(tableDefinition);
    tableDefinition.put("name", ColumnDataType.String);
    tableDefinition.put("schoolGrade", ColumnDataType.String);
    tableDefinition.put("schoolYearStart", ColumnDataType.Integer);
    tableDefinition.put("schoolId", ColumnDataType.String);
    tableDefinition.put("schoolName", ColumnDataType.String);
    // Stored as Other because it holds an array of user ids. getTeachers reads it back through
    // getTeachersUserIds() and turns each element into an OR'd id match.
    tableDefinition.put("teachersUserIds", ColumnDataType.Other);
    tableDefinition.put("adminTeacherEmail", ColumnDataType.String);
    tableDefinition.put("schoolPostCode", ColumnDataType.String);
    tableDefinition.put("purchasedFeature", ColumnDataType.String);
    tableDefinition.put("purchasedUntil", ColumnDataType.Date);
    tableDefinition.put("pupilsCount", ColumnDataType.Integer);
    tableDefinition.put("organizationEmployeesType", ColumnDataType.String);
    tableDefinition.put("organizationParticipantsType", ColumnDataType.String);
    tableDefinition.put("pictureId", ColumnDataType.String);
    tableDefinition.put("isConnectedToPrincipal", ColumnDataType.Boolean);
    // Drive sizes are Real columns, so fractional values survive the round trip through the local
    // store.
    tableDefinition.put("foxDriveMaxSize", ColumnDataType.Real);
    tableDefinition.put("foxDriveUsedSize", ColumnDataType.Real);
    tableDefinition.put("applicationType", ColumnDataType.String);
    tableDefinition.put("colorCode", ColumnDataType.String);
    tableDefinition.put("isTeamClass", ColumnDataType.Boolean);
    tableDefinition.put("schoolAppsIntegrationsEnabled", ColumnDataType.Boolean);

    localStore.defineTable("SchoolClasses", tableDefinition);
  }

  /**
   * Schema of the Pupils table. classId is the column that getPupils, getPupilsFromClass and
   * getPupilsExcludeCurrent filter on, and firstName or lastName set the sort order there.
   */
  private void defineTablePupils(SQLiteLocalStore localStore) throws MobileServiceLocalStoreException {
    Map<String, ColumnDataType> tableDefinition = new HashMap<>();
    defineBaseDatabaseFields(tableDefinition);

    tableDefinition.put("gender", ColumnDataType.String);
    tableDefinition.put("firstName", ColumnDataType.String);
    tableDefinition.put("lastName", ColumnDataType.String);
    tableDefinition.put("schoolGrade", ColumnDataType.String);
    tableDefinition.put("birthday", ColumnDataType.Date);
    tableDefinition.put("address", ColumnDataType.String);
    tableDefinition.put("city", ColumnDataType.String);
    tableDefinition.put("postCode", ColumnDataType.String);
    tableDefinition.put("country", ColumnDataType.String);
    tableDefinition.put("pupilComments", ColumnDataType.String);
    tableDefinition.put("emergencyComments", ColumnDataType.String);
    tableDefinition.put("classId", ColumnDataType.String);
    tableDefinition.put("pupilParentsUserIds", ColumnDataType.Other);
    tableDefinition.put("genderString", ColumnDataType.String);
    tableDefinition.put("className", ColumnDataType.String);
    tableDefinition.put("schoolId", ColumnDataType.String);
    tableDefinition.put("schoolName", ColumnDataType.String);
    tableDefinition.put("organizationEmployeesType", ColumnDataType.String);
    tableDefinition.put("organizationParticipantsType", ColumnDataType.String);

    localStore.defineTable("Pupils", tableDefinition);
  }

  /**
   * Schema of the PupilsLists table. getPupilsLists filters on schoolClassId and sorts by the base
   * updatedAt column.
   */
  private void defineTablePupilsLists(SQLiteLocalStore localStore) throws MobileServiceLocalStoreException {
    Map<String, ColumnDataType> tableDefinition = new HashMap<>();
    defineBaseDatabaseFields(tableDefinition);

    tableDefinition.put("name", ColumnDataType.String);
    tableDefinition.put("shareMode", ColumnDataType.String);
    tableDefinition.put("pupilsCount", ColumnDataType.Integer);
    tableDefinition.put("checkedPupilsCount", ColumnDataType.Integer);
    tableDefinition.put("schoolClassId", ColumnDataType.String);
    tableDefinition.put("creatorFullName", ColumnDataType.String);
    tableDefinition.put("deleted", ColumnDataType.Boolean);

    localStore.defineTable("PupilsLists", tableDefinition);
  }

  /**
   * Schema of the PupilsListItems table. pupilsListId groups items per list, isSelected drives the
   * hidden-names filter, and pupilFullName is the main sort key.
   */
  private void defineTablePupilsListItems(SQLiteLocalStore localStore) throws MobileServiceLocalStoreException {
    Map<String, ColumnDataType> tableDefinition = new HashMap<>();
    defineBaseDatabaseFields(tableDefinition);

    tableDefinition.put("pupilId", ColumnDataType.String);
    tableDefinition.put("pupilsListId", ColumnDataType.String);
    tableDefinition.put("isSelected", ColumnDataType.Boolean);
    tableDefinition.put("pupilFullName", ColumnDataType.String);
    tableDefinition.put("comment", ColumnDataType.String);

    localStore.defineTable("PupilsListItems", tableDefinition);
  }


  /**
   * Schema of the link table between pupils and parent users. getParentsForChild matches childId,
   * and getParents joins parentUserId to Users.id in memory.
   */
  private void defineTableParentsToChild(SQLiteLocalStore localStore) throws MobileServiceLocalStoreException {
    Map<String, ColumnDataType> tableDefinition = new HashMap<>();
    defineBaseDatabaseFields(tableDefinition);

    tableDefinition.put("childId", ColumnDataType.String);
    tableDefinition.put("relationType", ColumnDataType.String);
    // isLegalGuardian is declared as a String column here, not a Boolean.
    tableDefinition.put("isLegalGuardian", ColumnDataType.String);
    tableDefinition.put("parentUserId", ColumnDataType.String);

    localStore.defineTable("ParentsToChildren", tableDefinition);
  }

  /**
   * Schema of the Teachers table. The classes column holds class ids as Other, and
   * getTeachersByClassId matches a class id against it with a substring test.
   */
  private void defineTableTeachers(SQLiteLocalStore localStore) throws MobileServiceLocalStoreException {
    Map<String, ColumnDataType> tableDefinition = new HashMap<>();
    defineBaseDatabaseFields(tableDefinition);
    tableDefinition.put("userId", ColumnDataType.String);
    tableDefinition.put("classes", ColumnDataType.Other);
    tableDefinition.put("firstName", ColumnDataType.String);
    tableDefinition.put("lastName", ColumnDataType.String);

    localStore.defineTable("Teachers", tableDefinition);
  }

  /**
   * Schema of the Messages table, the widest one here. getQueryByFilter and
   * getTodayAbsenceMessages filter on isDone, messageType, dueDate, startDate, endDate,
   * schoolClassId, pupilId, topic, createdAt and updatedAt.
   */
  private void defineTableMessages(SQLiteLocalStore localStore) throws MobileServiceLocalStoreException {
    Map<String, ColumnDataType> tableDefinition = new HashMap<>();
    defineBaseDatabaseFields(tableDefinition);
    tableDefinition.put("messageType", ColumnDataType.String);
    tableDefinition.put("topic", ColumnDataType.String);
    tableDefinition.put("dueDate", ColumnDataType.Date);
    tableDefinition.put("startDate", ColumnDataType.Date);
    tableDefinition.put("endDate", ColumnDataType.Date);
    tableDefinition.put("oldTime", ColumnDataType.Date);
    tableDefinition.put("newTime", ColumnDataType.Date);
    tableDefinition.put("schoolClassId", ColumnDataType.String);
    tableDefinition.put("content", ColumnDataType.String);
    tableDefinition.put("isCompletedBySender", ColumnDataType.Boolean);
    tableDefinition.put("recipientsCount", ColumnDataType.Integer);
    tableDefinition.put("recipientsType", ColumnDataType.String);
    tableDefinition.put("messageProperties", ColumnDataType.String);
    tableDefinition.put("pupilId", ColumnDataType.String);
    tableDefinition.put("pupilName", ColumnDataType.String);
    tableDefinition.put("pupilNameForParent", ColumnDataType.String);
    tableDefinition.put("numberSigned", ColumnDataType.Integer);
    tableDefinition.put("numberAttending", ColumnDataType.Integer);
    tableDefinition.put("isDone", ColumnDataType.Boolean);
    tableDefinition.put("isOwned", ColumnDataType.Boolean);
    tableDefinition.put("isRead", ColumnDataType.Boolean);
    tableDefinition.put("isSigned", ColumnDataType.Boolean);
    tableDefinition.put("isAttending", ColumnDataType.Boolean);
    tableDefinition.put("eventDate", ColumnDataType.Date);
    tableDefinition.put("senderName", ColumnDataType.String);
    tableDefinition.put("instantMessagesCount", ColumnDataType.Integer);
    tableDefinition.put("instantMessagesAllowed", ColumnDataType.Boolean);
    tableDefinition.put("hasUnreadInstantMessages", ColumnDataType.Boolean);
    tableDefinition.put("allowMultipleSurveyOptions", ColumnDataType.Boolean);
    tableDefinition.put("arePupilsInvited", ColumnDataType.Boolean);
    tableDefinition.put("maxPupilParticipants", ColumnDataType.Integer);
    tableDefinition.put("pupilRegistratioOpenUntil", ColumnDataType.Date);
    tableDefinition.put("areParentsInvited", ColumnDataType.Boolean);
    tableDefinition.put("maxParentParticipants", ColumnDataType.Integer);
    tableDefinition.put("parentRegistratioOpenUntil", ColumnDataType.Date);
    tableDefinition.put("numberAttendingPupils", ColumnDataType.Integer);
    tableDefinition.put("numberAttendingParents", ColumnDataType.Integer);
    tableDefinition.put("signatureRequired", ColumnDataType.Boolean);
    tableDefinition.put("hasSignature", ColumnDataType.Boolean);
    tableDefinition.put("createdAsActorType", ColumnDataType.String);
    tableDefinition.put("allDayEvent", ColumnDataType.Boolean);
    tableDefinition.put("isPrivate", ColumnDataType.Boolean);
    tableDefinition.put("isVideoConference", ColumnDataType.Boolean);
    tableDefinition.put("signedByUserName", ColumnDataType.String);
    tableDefinition.put("signingDate", ColumnDataType.Date);
    tableDefinition.put("recipientName", ColumnDataType.String);
    tableDefinition.put("numberPayments", ColumnDataType.Integer);
    tableDefinition.put("paymentAmountPerPupil", ColumnDataType.String);
    tableDefinition.put("paymentCurrency", ColumnDataType.String);
    tableDefinition.put("paymentOptions", ColumnDataType.String);
    tableDefinition.put("isPaid", ColumnDataType.Boolean);
    tableDefinition.put("paymentClosed", ColumnDataType.Boolean);
    tableDefinition.put("paymentOrderId", ColumnDataType.String);


    localStore.defineTable("Messages", tableDefinition);
  }

  /**
   * Schema of per-pupil rows attached to a message, covering attendance, reading, signing and
   * payment state. getMessageRelatedPupils selects them by messageId and optionally by pupilId.
   */
  private void defineTableMessageRelatedPupils(SQLiteLocalStore localStore) throws MobileServiceLocalStoreException {
    Map<String, ColumnDataType> tableDefinition = new HashMap<>();
    defineBaseDatabaseFields(tableDefinition);
    tableDefinition.put("messageId", ColumnDataType.String);
    tableDefinition.put("pupilId", ColumnDataType.String);
    tableDefinition.put("pupilName", ColumnDataType.String);
    tableDefinition.put("schoolClassId", ColumnDataType.String);
    tableDefinition.put("isAttending", ColumnDataType.Boolean);
    tableDefinition.put("isCompleted", ColumnDataType.Boolean);
    tableDefinition.put("isRead", ColumnDataType.Boolean);
    tableDefinition.put("signingDate", ColumnDataType.Date);
    tableDefinition.put("signedByUserId", ColumnDataType.String);
    tableDefinition.put("signedByUserName", ColumnDataType.String);
    // These recipient id and name collections, and numberAttendingParents below, are stored as
    // Other rather than as typed scalar columns.
    tableDefinition.put("userRecipientsIds", ColumnDataType.Other);
    tableDefinition.put("userRecipientsNames", ColumnDataType.Other);
    tableDefinition.put("attendanceChangeDate", ColumnDataType.Date);
    tableDefinition.put("attendaceChangedByUserId", ColumnDataType.String);
    tableDefinition.put("attendaceChangedByUserName", ColumnDataType.String);
    tableDefinition.put("isPupilAttending", ColumnDataType.Boolean);
    tableDefinition.put("areParentsAttending", ColumnDataType.Boolean);
    tableDefinition.put("numberAttendingParents", ColumnDataType.Other);
    tableDefinition.put("hasSignature", ColumnDataType.Boolean);
    tableDefinition.put("createdAsActorType", ColumnDataType.String);

    tableDefinition.put("hasPayment", ColumnDataType.Boolean);
    tableDefinition.put("paymentType", ColumnDataType.String);
    tableDefinition.put("paymentDate", ColumnDataType.Date);
    tableDefinition.put("paymentAcceptedByUserName", ColumnDataType.String);

    localStore.defineTable("MessageRelatedPupils", tableDefinition);
  }

  /**
   * Schema of survey options for a message. optionOrder sets the display order and selectedCount
   * holds the tally.
   */
  private void defineTableMessageSurveyOptions(SQLiteLocalStore localStore) throws MobileServiceLocalStoreException {
    Map<String, ColumnDataType> tableDefinition = new HashMap<>();
    defineBaseDatabaseFields(tableDefinition);
    tableDefinition.put("messageId", ColumnDataType.String);
    tableDefinition.put("selectedCount", ColumnDataType.Integer);
    tableDefinition.put("optionText", ColumnDataType.String);
    tableDefinition.put("optionOrder", ColumnDataType.Integer);
    tableDefinition.put("isSelected", ColumnDataType.Boolean);

    localStore.defineTable("MessageSurveyOptions", tableDefinition);
  }

  /**
   * Schema of individual survey answers, linking a message, one of its options and the pupil who
   * answered.
   */
  private void defineTableMessageSurveyOptionAnswers(SQLiteLocalStore localStore) throws MobileServiceLocalStoreException {
    Map<String, ColumnDataType> tableDefinition = new HashMap<>();
    defineBaseDatabaseFields(tableDefinition);
    tableDefinition.put("messageId", ColumnDataType.String);
    tableDefinition.put("surveyOptionId", ColumnDataType.String);
    tableDefinition.put("pupilId", ColumnDataType.String);
    tableDefinition.put("pupilName", ColumnDataType.String);
    tableDefinition.put("creatorFullName", ColumnDataType.String);

    localStore.defineTable("MessageSurveyOptionAnswers", tableDefinition);
  }

  /**
   * Schema of teacher-to-class links. getPupils reads pupilSortOrder from here, and the class
   * roster queries filter on isActive and teacherRole.
   */
  private void defineTableTeacherToClasses(SQLiteLocalStore localStore) throws MobileServiceLocalStoreException {
    Map<String, ColumnDataType> tableDefinition = new HashMap<>();
    defineBaseDatabaseFields(tableDefinition);
    tableDefinition.put("teacherId", ColumnDataType.String);
    tableDefinition.put("teacherUserId", ColumnDataType.String);
    tableDefinition.put("classId", ColumnDataType.String);
    tableDefinition.put("teacherRole", ColumnDataType.String);
    tableDefinition.put("firstName", ColumnDataType.String);
    tableDefinition.put("lastName", ColumnDataType.String);
    tableDefinition.put("pupilSortOrder", ColumnDataType.String);
    tableDefinition.put("blockCallerId", ColumnDataType.Boolean);
    tableDefinition.put("subject", ColumnDataType.String);
    tableDefinition.put("quietHoursFromUtc", ColumnDataType.String);
    tableDefinition.put("quietHoursToUtc", ColumnDataType.String);
    tableDefinition.put("quietOnWeekends", ColumnDataType.Boolean);
    // This column name starts with a capital letter, unlike the others, and the store keeps it
    // exactly as written.
    tableDefinition.put("ShareMessageWithColleagues", ColumnDataType.Boolean);

    localStore.defineTable("TeacherToClasses", tableDefinition);
  }

  /**
   * Schema of instant messages. Each belongs to a group via instantMessageGroupId and is scoped
   * either to a class or to a pupil, matching the two role-specific readers.
   */
  private void defineTableInstantMessages(SQLiteLocalStore localStore) throws MobileServiceLocalStoreException {
    Map<String, ColumnDataType> tableDefinition = new HashMap<>();
    defineBaseDatabaseFields(tableDefinition);
    tableDefinition.put("messageId", ColumnDataType.String);
    tableDefinition.put("instantMessageGroupId", ColumnDataType.String);
    tableDefinition.put("schoolClassId", ColumnDataType.String);
    tableDefinition.put("pupilId", ColumnDataType.String);
    tableDefinition.put("pupilFullName", ColumnDataType.String);
    tableDefinition.put("creatorFullName", ColumnDataType.String);
    tableDefinition.put("content", ColumnDataType.String);
    tableDefinition.put("isIncoming", ColumnDataType.Boolean);

    localStore.defineTable("InstantMessages", tableDefinition);
  }

  /**
   * Schema of instant message groups under a message, holding the last preview and an unread flag.
   */
  private void defineTableInstantMessageGroups(SQLiteLocalStore localStore) throws MobileServiceLocalStoreException {
    Map<String, ColumnDataType> tableDefinition = new HashMap<>();
    defineBaseDatabaseFields(tableDefinition);
    tableDefinition.put("messageId", ColumnDataType.String);
    tableDefinition.put("schoolClassId", ColumnDataType.String);
    tableDefinition.put("pupilId", ColumnDataType.String);
    tableDefinition.put("pupilFullName", ColumnDataType.String);
    tableDefinition.put("lastInstantMessagePreview", ColumnDataType.String);
    tableDefinition.put("creatorFullName", ColumnDataType.String);
    tableDefinition.put("hasUnread", ColumnDataType.Boolean);

    localStore.defineTable("InstantMessageGroups", tableDefinition);
  }

  /**
   * Schema of message templates. Only topic and content are stored beyond the base columns, and
   * createdBy scopes them to a user.
   */
  private void defineTableMessageTemplates(SQLiteLocalStore localStore) throws MobileServiceLocalStoreException {
    Map<String, ColumnDataType> tableDefinition = new HashMap<>();
    defineBaseDatabaseFields(tableDefinition);
    tableDefinition.put("topic", ColumnDataType.String);
    tableDefinition.put("content", ColumnDataType.String);

    localStore.defineTable("MessageTemplates", tableDefinition);
  }

  /**
   * Schema of parent-teacher meetings. getMeetings filters on end and classId and sorts by
   * teacherFullName and start.
   */
  private void defineTableParentTeacherMeetings(SQLiteLocalStore localStore) throws MobileServiceLocalStoreException {
    Map<String, ColumnDataType> tableDefinition = new HashMap<>();
    defineBaseDatabaseFields(tableDefinition);
    tableDefinition.put("interviewId", ColumnDataType.String);
    tableDefinition.put("meetingId", ColumnDataType.String);
    tableDefinition.put("teacherId", ColumnDataType.String);
    tableDefinition.put("teacherFullName", ColumnDataType.String);
    tableDefinition.put("durationMinutes", ColumnDataType.Integer);
    tableDefinition.put("start", ColumnDataType.Date);
    tableDefinition.put("end", ColumnDataType.Date);
    tableDefinition.put("subject", ColumnDataType.String);
    tableDefinition.put("classId", ColumnDataType.String);
    tableDefinition.put("deadline", ColumnDataType.Date);

    localStore.defineTable("ParentTeacherMeetings", tableDefinition);
  }

  /**
   * Schema of bookable meeting slots. The booked flag together with pupilId separates free slots,
   * slots this pupil booked, and slots others booked.
   */
  private void defineTableParentTeacherMeetingSlots(SQLiteLocalStore localStore) throws MobileServiceLocalStoreException {
    Map<String, ColumnDataType> tableDefinition = new HashMap<>();
    defineBaseDatabaseFields(tableDefinition);
    tableDefinition.put("meetingId", ColumnDataType.String);
    tableDefinition.put("booked", ColumnDataType.Boolean);
    tableDefinition.put("start", ColumnDataType.Date);
    tableDefinition.put("end", ColumnDataType.Date);
    tableDefinition.put("pupilId", ColumnDataType.String);
    tableDefinition.put("pupilName", ColumnDataType.String);
    tableDefinition.put("teacherId", ColumnDataType.String);
    tableDefinition.put("teacherName", ColumnDataType.String);
    tableDefinition.put("classId", ColumnDataType.String);

    localStore.defineTable("ParentTeacherMeetingSlots", tableDefinition);
  }

  /**
   * Schema of parent-teacher interview sessions. classesIds is stored as Other.
   */
  private void defineTableParentTeacherInteviews(SQLiteLocalStore localStore) throws MobileServiceLocalStoreException {
    Map<String, ColumnDataType> tableDefinition = new HashMap<>();
    defineBaseDatabaseFields(tableDefinition);
    tableDefinition.put("creatorFirstName", ColumnDataType.String);
    tableDefinition.put("creatorLastName", ColumnDataType.String);
    tableDefinition.put("end", ColumnDataType.Date);
    tableDefinition.put("start", ColumnDataType.Date);
    tableDefinition.put("schoolId", ColumnDataType.String);
    tableDefinition.put("classesIds", ColumnDataType.Other);

    localStore.defineTable("ParentTeacherInterviews", tableDefinition);
  }

  /**
   * Schema of system messages. getSystemMessageByType matches systemMessageType against the enum's
   * getValue().
   */
  private void defineTableSystemMessages(SQLiteLocalStore localStore) throws MobileServiceLocalStoreException {
    Map<String, ColumnDataType> tableDefinition = new HashMap<>();
    defineBaseDatabaseFields(tableDefinition);
    tableDefinition.put("systemMessageType", ColumnDataType.String);
    tableDefinition.put("topic", ColumnDataType.String);
    tableDefinition.put("messageProperties", ColumnDataType.String);
    tableDefinition.put("content", ColumnDataType.String);
    tableDefinition.put("link", ColumnDataType.String);
    tableDefinition.put("senderName", ColumnDataType.String);
    tableDefinition.put("wasReadOn", ColumnDataType.Date);
    tableDefinition.put("pupilId", ColumnDataType.String);
    tableDefinition.put("pupilName", ColumnDataType.String);
    tableDefinition.put("schoolClassId", ColumnDataType.String);
    tableDefinition.put("schoolClassName", ColumnDataType.String);
    tableDefinition.put("schoolId", ColumnDataType.String);
    tableDefinition.put("schoolName", ColumnDataType.String);
    tableDefinition.put("recipientId", ColumnDataType.String);
    tableDefinition.put("recipientName", ColumnDataType.String);
    tableDefinition.put("purchasedFeature", ColumnDataType.String);
    tableDefinition.put("purchasedUntil", ColumnDataType.Date);
    tableDefinition.put("applicationType", ColumnDataType.String);

    localStore.defineTable("SystemMessages", tableDefinition);
  }

  /**
   * Countries has no base audit columns, only id and two name forms. It is searched by name in
   * getCountry and by nativeName in getCountryByNativeName.
   */
  private void defineTableCountries(SQLiteLocalStore localStore) throws MobileServiceLocalStoreException {
    Map<String, ColumnDataType> tableDefinition = new HashMap<>();
    tableDefinition.put("id", ColumnDataType.String);
    tableDefinition.put("name", ColumnDataType.String);
    tableDefinition.put("nativeName", ColumnDataType.String);

    localStore.defineTable("Countries", tableDefinition);
  }

  /**
   * Schema of discussions, scoped by class and optionally by pupil, with counters and unread or
   * unseen markers.
   */
  private void defineTableDiscussions(SQLiteLocalStore localStore) throws MobileServiceLocalStoreException {
    Map<String, ColumnDataType> tableDefinition = new HashMap<>();
    defineBaseDatabaseFields(tableDefinition);
    tableDefinition.put("topic", ColumnDataType.String);
    tableDefinition.put("contentPreview", ColumnDataType.String);
    tableDefinition.put("firstMessageContent", ColumnDataType.String);
    tableDefinition.put("creatorName", ColumnDataType.String);
    tableDefinition.put("numberOfParticipants", ColumnDataType.Integer);
    tableDefinition.put("numberOfMessages", ColumnDataType.Integer);
    tableDefinition.put("numberOfAttachments", ColumnDataType.Integer);
    tableDefinition.put("firstMessageModifiedAt", ColumnDataType.Date);
    tableDefinition.put("isClosed", ColumnDataType.Boolean);
    tableDefinition.put("schoolClassId", ColumnDataType.String);
    tableDefinition.put("pupilId", ColumnDataType.String);
    tableDefinition.put("lastReadMessageId", ColumnDataType.String);
    tableDefinition.put("hasUnreadMessages", ColumnDataType.Boolean);
    tableDefinition.put("lastSeenAttachmentId", ColumnDataType.String);
    tableDefinition.put("hasUnseenAttachments", ColumnDataType.Boolean);

    localStore.defineTable("Discussions", tableDefinition);
  }

  /**
   * Schema of messages inside a discussion. They are read oldest first by discussionId.
   */
  private void defineTableDiscussionMessages(SQLiteLocalStore localStore) throws MobileServiceLocalStoreException {
    Map<String, ColumnDataType> tableDefinition = new HashMap<>();
    defineBaseDatabaseFields(tableDefinition);
    tableDefinition.put("discussionId", ColumnDataType.String);
    tableDefinition.put("content", ColumnDataType.String);
    tableDefinition.put("creatorName", ColumnDataType.String);
    tableDefinition.put("schoolClassId", ColumnDataType.String);
    tableDefinition.put("pupilId", ColumnDataType.String);

    localStore.defineTable("DiscussionMessages", tableDefinition);
  }

  /**
   * Schema of files attached to a discussion. They are read newest first by discussionId.
   */
  private void defineTableDiscussionAttachments(SQLiteLocalStore localStore) throws MobileServiceLocalStoreException {
    Map<String, ColumnDataType> tableDefinition = new HashMap<>();
    defineBaseDatabaseFields(tableDefinition);
    tableDefinition.put("discussionId", ColumnDataType.String);
    tableDefinition.put("name", ColumnDataType.String);
    tableDefinition.put("size", ColumnDataType.Integer);
    tableDefinition.put("creatorName", ColumnDataType.String);

    localStore.defineTable("DiscussionAttachments", tableDefinition);
  }

  /**
   * Schema of drive items. parentItemId links an item to its containing item, and
   * getFoxDriveItemsList uses it to list one level.
   */
  private void defineTableFoxDriveItems(SQLiteLocalStore localStore) throws MobileServiceLocalStoreException {
    Map<String, ColumnDataType> tableDefinition = new HashMap<>();
    defineBaseDatabaseFields(tableDefinition);
    tableDefinition.put("name", ColumnDataType.String);
    tableDefinition.put("fullPath", ColumnDataType.String);
    tableDefinition.put("creatorName", ColumnDataType.String);
    tableDefinition.put("itemType", ColumnDataType.String);
    tableDefinition.put("itemSubType", ColumnDataType.String);
    tableDefinition.put("teachersAccessType", ColumnDataType.String);
    tableDefinition.put("parentsAccessType", ColumnDataType.String);
    tableDefinition.put("numberOfParticipants", ColumnDataType.Integer);
    tableDefinition.put("size", ColumnDataType.Real);
    tableDefinition.put("lastEditedDate", ColumnDataType.Date);
    tableDefinition.put("parentItemId", ColumnDataType.String);
    tableDefinition.put("schoolClassId", ColumnDataType.String);
    tableDefinition.put("pupilId", ColumnDataType.String);
    tableDefinition.put("accessType", ColumnDataType.String);
    tableDefinition.put("hasPreview", ColumnDataType.Boolean);

    localStore.defineTable("FoxDriveItems", tableDefinition);
  }

  /**
   * Inventory rows live in a table named Common, not after the entity class. Every inventory
   * accessor therefore passes that name explicitly, and they all use the DEFAULT role's store.
   * There are no base audit columns besides the explicit id and isActive.
   */
  private void defineTableInventories(SQLiteLocalStore localStore) throws MobileServiceLocalStoreException {
    Map<String, ColumnDataType> tableDefinition = new HashMap<>();
    tableDefinition.put("id", ColumnDataType.String);
    tableDefinition.put("name", ColumnDataType.String);
    tableDefinition.put("itemType", ColumnDataType.String);
    tableDefinition.put("schoolClassId", ColumnDataType.String);
    tableDefinition.put("schoolClassName", ColumnDataType.String);
    tableDefinition.put("schoolId", ColumnDataType.String);
    tableDefinition.put("schoolName", ColumnDataType.String);
    tableDefinition.put("schoolClassPictureId", ColumnDataType.String);
    tableDefinition.put("purchasedFeature", ColumnDataType.String);
    tableDefinition.put("purchasedUntil", ColumnDataType.Date);
    tableDefinition.put("hasUnreadMessages", ColumnDataType.Boolean);
    tableDefinition.put("hasUnreadDiscussions", ColumnDataType.Boolean);
    tableDefinition.put("applicationType", ColumnDataType.String);
    tableDefinition.put("isFoxAdmin", ColumnDataType.Boolean);
    tableDefinition.put("canCreateClasses", ColumnDataType.Boolean);
    tableDefinition.put("isActive", ColumnDataType.Boolean);
    tableDefinition.put("isSchoolValid", ColumnDataType.Boolean);
    tableDefinition.put("isConnectedToPrincipal", ColumnDataType.Boolean);
    tableDefinition.put("colorCode", ColumnDataType.String);
    tableDefinition.put("isTeamClass", ColumnDataType.Boolean);
    tableDefinition.put("schoolHolder", ColumnDataType.String);
    tableDefinition.put("migrationPending", ColumnDataType.Boolean);

    localStore.defineTable("Common", tableDefinition);
  }

  /**
   * Schema of school info items. The order column shares its name with an SQL keyword, which is
   * why getSchoolInfoItems quotes it in its select list.
   */
  private void defineTableSchoolInfoItems(SQLiteLocalStore localStore) throws MobileServiceLocalStoreException {
    Map<String, ColumnDataType> tableDefinition = new HashMap<>();
    defineBaseDatabaseFields(tableDefinition);
    tableDefinition.put("schoolId", ColumnDataType.String);
    tableDefinition.put("itemType", ColumnDataType.String);
    tableDefinition.put("title", ColumnDataType.String);
    tableDefinition.put("content", ColumnDataType.String);
    tableDefinition.put("actionText", ColumnDataType.String);
    tableDefinition.put("order", ColumnDataType.Integer);

    localStore.defineTable("SchoolInfoItems", tableDefinition);
  }

  /**
   * Schema of principals, looked up by schoolId.
   */
  private void defineTablePrincipals(SQLiteLocalStore localStore) throws MobileServiceLocalStoreException {
    Map<String, ColumnDataType> tableDefinition = new HashMap<>();
    defineBaseDatabaseFields(tableDefinition);
    tableDefinition.put("firstName", ColumnDataType.String);
    tableDefinition.put("lastName", ColumnDataType.String);
    tableDefinition.put("schoolId", ColumnDataType.String);

    localStore.defineTable("Principals", tableDefinition);
  }

  /**
   * Timetable cells keyed by school, class, weekday and lesson number, with no base audit columns.
   * They are read and deleted in the DEFAULT role's store.
   */
  private void defineTableTimeTableItems(SQLiteLocalStore localStore) throws MobileServiceLocalStoreException {
    Map<String, ColumnDataType> tableDefinition = new HashMap<>();
    tableDefinition.put("id", ColumnDataType.String);
    tableDefinition.put("schoolId", ColumnDataType.String);
    tableDefinition.put("schoolClassId", ColumnDataType.String);
    tableDefinition.put("dayOfWeek", ColumnDataType.Integer);
    tableDefinition.put("lesson", ColumnDataType.Integer);
    tableDefinition.put("subject", ColumnDataType.String);
    tableDefinition.put("teacherName", ColumnDataType.String);
    tableDefinition.put("roomName", ColumnDataType.String);
    tableDefinition.put("teacherId", ColumnDataType.String);
    tableDefinition.put("schoolClassName", ColumnDataType.String);

    localStore.defineTable("TimeTableItems", tableDefinition);
  }

  /**
   * Start and end times of numbered lessons per school, kept as strings rather than dates.
   */
  private void defineLessonTimesTable(SQLiteLocalStore localStore) throws MobileServiceLocalStoreException {
    Map<String, ColumnDataType> tableDefinition = new HashMap<>();
    tableDefinition.put("id", ColumnDataType.String);
    tableDefinition.put("schoolId", ColumnDataType.String);
    tableDefinition.put("lesson", ColumnDataType.Integer);
    tableDefinition.put("startTime", ColumnDataType.String);
    tableDefinition.put("endTime", ColumnDataType.String);

    localStore.defineTable("LessonTimes", tableDefinition);
  }

  /**
   * Short class records kept in a table named AllRolesSchoolClassesShort. That name must match the
   * one used by getRolesSchoolClasses and deleteSchoolClassesShort.
   */
  private void defineRolesSchoolClassesTable(SQLiteLocalStore localStore) throws MobileServiceLocalStoreException {
    Map<String, ColumnDataType> tableDefinition = new HashMap<>();
    defineBaseDatabaseFields(tableDefinition);
    tableDefinition.put("name", ColumnDataType.String);
    tableDefinition.put("hasTimeTable", ColumnDataType.Boolean);
    tableDefinition.put("schoolId", ColumnDataType.String);

    localStore.defineTable("AllRolesSchoolClassesShort", tableDefinition);
  }

  /**
   * Teacher absence ranges per school. getTeacherAbsences keeps rows whose absentTo is on or after
   * a given date.
   */
  private void defineTeacherAbsencesTable(SQLiteLocalStore localStore) throws MobileServiceLocalStoreException {
    Map<String, ColumnDataType> tableDefinition = new HashMap<>();
    defineBaseDatabaseFields(tableDefinition);
    tableDefinition.put("schoolId", ColumnDataType.String);
    tableDefinition.put("teacherId", ColumnDataType.String);
    tableDefinition.put("teacherName", ColumnDataType.String);
    tableDefinition.put("absentFrom", ColumnDataType.Date);
    tableDefinition.put("absentTo", ColumnDataType.Date);
    tableDefinition.put("replacementType", ColumnDataType.String);

    localStore.defineTable("TeacherAbsences", tableDefinition);
  }

  /**
   * Service categories with a key and an order column, which is quoted when selected because order
   * is an SQL keyword.
   */
  private void defineFoxServiceCategories(SQLiteLocalStore localStore) throws MobileServiceLocalStoreException {
    Map<String, ColumnDataType> tableDefinition = new HashMap<>();
    defineBaseDatabaseFields(tableDefinition);
    tableDefinition.put("categoryKey", ColumnDataType.String);
    tableDefinition.put("order", ColumnDataType.Integer);

    localStore.defineTable("FoxServicesCategories", tableDefinition);
  }

  /**
   * Services per category. A country column that may be null lets getServices also return entries
   * that apply to every country.
   */
  private void defineFoxServices(SQLiteLocalStore localStore) throws MobileServiceLocalStoreException {
    Map<String, ColumnDataType> tableDefinition = new HashMap<>();
    defineBaseDatabaseFields(tableDefinition);
    tableDefinition.put("defaultTitle", ColumnDataType.String);
    tableDefinition.put("defaultDescription", ColumnDataType.String);
    tableDefinition.put("titles", ColumnDataType.String);
    tableDefinition.put("descriptions", ColumnDataType.String);
    tableDefinition.put("serviceUrl", ColumnDataType.String);
    tableDefinition.put("categoryId", ColumnDataType.String);
    tableDefinition.put("country", ColumnDataType.String);
    tableDefinition.put("serviceUrlNoConsent", ColumnDataType.String);
    tableDefinition.put("requestConsent", ColumnDataType.Boolean);
    tableDefinition.put("order", ColumnDataType.Integer);

    localStore.defineTable("FoxServices", tableDefinition);
  }

  /**
   * Adds the id, version, audit and isActive columns shared by most tables. Because it writes into
   * the same map, a column that a caller also puts with a different type would take whichever put
   * runs last.
   */
  private void defineBaseDatabaseFields(Map<String, ColumnDataType> tableDefinition){
    tableDefinition.put("id", ColumnDataType.String);
    tableDefinition.put("version", ColumnDataType.String);
    tableDefinition.put("createdBy", ColumnDataType.String);
    tableDefinition.put("updatedBy", ColumnDataType.String);
    tableDefinition.put("isActive", ColumnDataType.Boolean);
    tableDefinition.put("createdAt", ColumnDataType.Date);
    tableDefinition.put("updatedAt", ColumnDataType.Date);
  }

  /**
   * Passing a null query reads every row of the local SchoolClasses table. Failures yield an empty
   * list, never null.
   */
  public List<SchoolClasses> getClasses() {
    initDatabaseIfNeed();
    MobileServiceSyncTable<SchoolClasses> schoolClassTable =
        msClient.getServiceClient().getSyncTable("SchoolClasses", SchoolClasses.class);
    try {
      return schoolClassTable.read(null).get();
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
      return Collections.emptyList();
    }
  }

  /**
   * Reads by an id filter and returns the first match or null. A missing row and a failed read
   * both give null, and the failure also goes through handleException.
   */
  public SchoolClasses getClassById(String classId) {
    initDatabaseIfNeed();
    MobileServiceSyncTable<SchoolClasses> schoolClassTable =
        msClient.getServiceClient().getSyncTable("SchoolClasses", SchoolClasses.class);
    try {
      MobileServiceList<SchoolClasses> classesList =
          schoolClassTable.read(QueryOperations.field("id").eq(classId)).get();
      if (classesList.size() > 0) {
        return classesList.get(0);
      }
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
    }
    return null;
  }

  /**
   * Same lookup as getClassById but through lookUp, and interruption or execution failures reach
   * the caller instead of being logged.
   */
  public SchoolClasses getSchoolClassById(String id) throws ExecutionException, InterruptedException {
    initDatabaseIfNeed();
    MobileServiceSyncTable<SchoolClasses> classesTable = msClient.getServiceClient().getSyncTable("SchoolClasses", SchoolClasses.class);

    return classesTable.lookUp(id).get();
  }

  /**
   * Direct lookUp on the Schools table. Failures propagate to the caller.
   */
  public Schools getSchoolById(String schoolId) throws ExecutionException, InterruptedException {
    initDatabaseIfNeed();
    MobileServiceSyncTable<Schools> schoolsTable = msClient.getServiceClient().getSyncTable("Schools", Schools.class);

    return schoolsTable.lookUp(schoolId).get();
  }

  /**
   * Deletes the database file of every RoleType, not only the active one, using the same names
   * that initDatabase builds. Deletion is skipped when context is null, but msClient.clear() still
   * runs.
   */
  public void clear(Context context) {
    if (context != null) {
      for (RoleType type : RoleType.values()) {
        context.deleteDatabase("SchoolFoxOfflineStore_" + type.toString());
      }
    }
    msClient.clear();
  }

  /**
   * Throwing variant that uses lookUp, while getPupilById below runs a query and returns null on
   * failure.
   */
  public Pupils getPupil(String id) throws ExecutionException, InterruptedException {
    initDatabaseIfNeed();
    MobileServiceSyncTable<Pupils> pupilsTable = msClient.getServiceClient().getSyncTable("Pupils", Pupils.class);

    return pupilsTable.lookUp(id).get();
  }

  /**
   * Returns the first pupil whose id matches, or null when none matches or the read fails.
   */
  public Pupils getPupilById(String pupilId) {
    initDatabaseIfNeed();
    MobileServiceSyncTable<Pupils> pupilsTable =
        msClient.getServiceClient().getSyncTable("Pupils", Pupils.class);
    try {
      MobileServiceList<Pupils> pupilsList =
          pupilsTable.read(QueryOperations.field("id").eq(pupilId)).get();
      if (pupilsList.size() > 0) {
        return pupilsList.get(0);
      }
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
    }
    return null;
  }

  /**
   * Sends authorization failures, as judged by CommonUtils, to the application event bus as an
   * UnauthorizedErrorEvent so another part of the app can react. Other exceptions are logged only
   * when they carry a message, so one with a null message leaves no trace.
   */
  private void handleException(Exception e) {
    if (CommonUtils.isNonAuthorizedException(context, e)) {
      SchoolFoxApplication.getEventBus().post(new UnauthorizedErrorEvent());
    } else if (e.getMessage() != null) {
      Log.e(TAG, e.getMessage());
    }
  }

  /**
   * Resolves a pupil's parents in two local reads: first the ParentsToChildren links for the
   * pupil, then the matching Users rows, which are paired back to their links in memory. The
   * result follows the order of the links. A link whose user row is absent adds nothing, and an
   * empty or failed link lookup gives an empty list.
   */
  public List<ParentUser> getParents(String pupilId) {
    initDatabaseIfNeed();
    List<ParentUser> parentList = new ArrayList<>();

    List<ParentsToChildren> parentsToChild = getParentsForChild(pupilId);
    if (!parentsToChild.isEmpty()) {
      MobileServiceSyncTable<Users> usersTable =
          msClient.getServiceClient().getSyncTable("Users", Users.class);

      // The remote table only serves as a query builder here. The query runs against the local
      // Users sync table a few lines below.
      Query user = msClient.getServiceClient().getTable(Users.class).where();
      try {
        // Adds one id condition per link and separates them with or(), so two links A and B become
        // id eq A or id eq B. Without the i > 0 guard the query would start with a dangling or.
        for (int i = 0; i < parentsToChild.size(); i++) {
          if (i > 0) {
            user.or();
          }
          user.field("id").eq(parentsToChild.get(i).getParentUserId());
        }
        List<Users> userList = usersTable.read(user).get();

        // The nested loops pair each link with each user whose id equals the link's parentUserId,
        // so each pair carries that link's relationType. A parent linked twice to the same pupil
        // appears twice.
        for (ParentsToChildren parentToChild : parentsToChild) {
          for (Users parent : userList) {
            if (parentToChild.getParentUserId().equals(parent.getId())) {
              parentList.add(new ParentUser(parentToChild.getRelationType(), parent));
            }
          }
        }
      } catch (InterruptedException | ExecutionException e) {
        handleException(e);
      }
    }

    return parentList;
  }

  /**
   * Reads every link row whose childId equals the pupil id. On failure it logs through
   * handleException and returns an empty list, which makes getParents return an empty list too.
   */
  private List<ParentsToChildren> getParentsForChild(String pupilId) {
    initDatabaseIfNeed();
    MobileServiceSyncTable<ParentsToChildren> pupilsTable =
        msClient.getServiceClient().getSyncTable("ParentsToChildren", ParentsToChildren.class);
    ExecutableQuery<ParentsToChildren> query =
        msClient.getServiceClient().getTable(ParentsToChildren.class)
            .where().field("childId").eq(pupilId);
    try {
      return pupilsTable.read(query).get();
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
      return Collections.emptyList();
    }
  }

  /**
   * Deletes every pupils list of the class one row at a time, straight through the local store
   * rather than through MobileServiceSyncTable.delete as removeMessage does. A failed row only
   * prints its stack trace, and the loop goes on with the next list.
   */
  public void deletePupilsLists(String schoolClassesId) {
    initDatabaseIfNeed();
    List<PupilsLists> pupilsListsList = getPupilsLists(schoolClassesId);
    for (PupilsLists pupilsLists : pupilsListsList) {
      try {
        ExecutableQuery<PupilsLists> deleteQuery =
            new ExecutableQuery<PupilsLists>().tableName("PupilsLists").field("id").eq(pupilsLists.getId());
        msClient.getServiceClient().getSyncContext().getStore().delete(deleteQuery);
      } catch (MobileServiceLocalStoreException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Deletes all items of one list with a single store query on pupilsListId. A store failure is
   * printed, not rethrown.
   */
  public void deletePupilsListItem(String pupilsListId) {
    initDatabaseIfNeed();
    try {
      ExecutableQuery<PupilsListItems> deleteQuery =
              new ExecutableQuery<PupilsListItems>().tableName("PupilsListItems").field("pupilsListId").eq(pupilsListId);
      msClient.getServiceClient().getSyncContext().getStore().delete(deleteQuery);
    } catch (MobileServiceLocalStoreException e) {
      e.printStackTrace();
    }
  }

  /**
   * Lists of a class, most recently updated first. The class-based getSyncTable overload is used,
   * so PupilsLists must resolve to the PupilsLists table defined above.
   */
  public List<PupilsLists> getPupilsLists(String schoolClassesId) {
    initDatabaseIfNeed();
    MobileServiceSyncTable<PupilsLists> pupilsListsTable = msClient.getServiceClient().getSyncTable(PupilsLists.class);
    try {
      MobileServiceTable<PupilsLists> pupilsListsTableQuery =
          msClient.getServiceClient().getTable(PupilsLists.class);
      return pupilsListsTable
          .read(pupilsListsTableQuery.where().field("schoolClassId").eq(schoolClassesId).
              orderBy("updatedAt", QueryOrder.Descending))
          .get();
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
      return Collections.emptyList();
    }
  }

  /**
   * First list with the given id, or null when none matches or the read fails.
   */
  public PupilsLists getPupilsListsById(String pupilsListsId) {
    initDatabaseIfNeed();
    MobileServiceSyncTable<PupilsLists> pupilsListsTable = msClient.getServiceClient().getSyncTable(PupilsLists.class);
    try {
      MobileServiceTable<PupilsLists> pupilsListsTableQuery =
          msClient.getServiceClient().getTable(PupilsLists.class);
      List<PupilsLists> pupilsListsList = pupilsListsTable
          .read(pupilsListsTableQuery.where().field("id").eq(pupilsListsId))
          .get();
      if (!pupilsListsList.isEmpty()) {
        return pupilsListsList.get(0);
      }
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
    }
    return null;
  }

  /**
   * Same query as getPupilsListsById, but read failures propagate and only an empty result gives
   * null.
   */
  public PupilsLists getPupilsListsByListId(String pupilsListsId) throws ExecutionException, InterruptedException {
    initDatabaseIfNeed();
    MobileServiceSyncTable<PupilsLists> pupilsListsTable = msClient.getServiceClient().getSyncTable(PupilsLists.class);
      MobileServiceTable<PupilsLists> pupilsListsTableQuery =
          msClient.getServiceClient().getTable(PupilsLists.class);
      List<PupilsLists> pupilsListsList = pupilsListsTable
          .read(pupilsListsTableQuery.where().field("id").eq(pupilsListsId))
          .get();
      if (!pupilsListsList.isEmpty()) {
        return pupilsListsList.get(0);
      }

    return null;
  }

  /**
   * Reads the per-list hidden-names setting and, when it is on, keeps only items whose isSelected
   * is false. Items are sorted by pupilFullName, and pupilId breaks ties so pupils with the same
   * name keep a fixed order. Unlike most readers here, a failed read returns null rather than an
   * empty list.
   */
  public List<PupilsListItems> getPupilsListItemsByPupilsListsId(String pupilsListsId) {
    initDatabaseIfNeed();
    boolean isMarkedNamesHidden = settingsFacade.isMarkedNamesHidden(pupilsListsId);
    MobileServiceSyncTable<PupilsListItems> pupilsListsItemsTable =
        msClient.getServiceClient().getSyncTable(PupilsListItems.class);
    try {

      MobileServiceTable<PupilsListItems> pupilsListsItemsTableQuery =
          msClient.getServiceClient().getTable(PupilsListItems.class);

      com.microsoft.windowsazure.mobileservices.table.query.Query query = pupilsListsItemsTableQuery
          .where().field("pupilsListId").eq(pupilsListsId);

      if (isMarkedNamesHidden) {
        query.and().field("isSelected").eq(false);
      }

      // Both orderBy calls accumulate on the query, so pupilFullName is the primary key and
      // pupilId the secondary one.
      query.orderBy("pupilFullName", QueryOrder.Ascending).orderBy("pupilId", QueryOrder.Ascending);

      return pupilsListsItemsTable.read(query).get();
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
    }
    return null;
  }

  /**
   * Variant where the caller supplies the hidden-names flag instead of reading it from settings.
   * Failures propagate.
   */
  public List<PupilsListItems> getPupilsListItemsByPupilsListsId(String pupilsListsId, boolean isMarkedNamesHidden)
          throws ExecutionException, InterruptedException {
    initDatabaseIfNeed();

    MobileServiceSyncTable<PupilsListItems> pupilsListsItemsTable =
            msClient.getServiceClient().getSyncTable(PupilsListItems.class);


    MobileServiceTable<PupilsListItems> pupilsListsItemsTableQuery =
            msClient.getServiceClient().getTable(PupilsListItems.class);

    com.microsoft.windowsazure.mobileservices.table.query.Query query = pupilsListsItemsTableQuery
            .where().field("pupilsListId").eq(pupilsListsId);

    if (isMarkedNamesHidden) {
      query.and().field("isSelected").eq(false);
    }

    query.orderBy("pupilFullName", QueryOrder.Ascending).orderBy("pupilId", QueryOrder.Ascending);

    return pupilsListsItemsTable.read(query).get();
  }


  /**
   * Writes changed items of one pupils list back through the sync table. The first item's
   * pupilsListId chooses which stored items to compare against, so every item passed is expected
   * to belong to that same list. An empty input returns before the database is even initialized.
   */
  public void updatePupilsListItems(final List<PupilsListItems> pupilsListItems) throws InterruptedException, ExecutionException, TimeoutException {
    if (pupilsListItems.isEmpty()) {
      return;
    }
    initDatabaseIfNeed();

    // The comparison list comes from the settings-aware overload, so when names are hidden only
    // unselected stored items can count as unchanged.
    List<PupilsListItems> existingListItems =
        getPupilsListItemsByPupilsListsId(pupilsListItems.get(0).getPupilsListId());

    MobileServiceSyncTable<PupilsListItems> pupilsListItemsTable =
        msClient.getServiceClient().getSyncTable(PupilsListItems.class);
    for (PupilsListItems pupilsListItem : pupilsListItems) {
      // Relies on PupilsListItems.equals. With three incoming items of which one equals a stored
      // item, two updates run.
      if (existingListItems.contains(pupilsListItem)) {
        continue;
      }
      // Each update waits at most 500 ms. A slow write throws TimeoutException out of the method,
      // and the items after it are not updated.
      pupilsListItemsTable.update(pupilsListItem).get(500, TimeUnit.MILLISECONDS);
    }
  }

  /**
   * Classmates of a pupil, meaning all pupils in the class except the one with currentPupilId,
   * sorted by first name.
   */
  public List<Pupils> getPupilsExcludeCurrent(String classId, String currentPupilId) {
    initDatabaseIfNeed();
    MobileServiceSyncTable<Pupils> pupilsTable = msClient.getServiceClient().getSyncTable("Pupils", Pupils.class);
    try {
      MobileServiceTable<Pupils> pupilsTableQuery = msClient.getServiceClient().getTable(Pupils.class);

      com.microsoft.windowsazure.mobileservices.table.query.Query query =
          pupilsTableQuery.where().field("classId").eq(classId).and().field("id").ne(currentPupilId);

      query.orderBy("firstName", QueryOrder.Ascending);

      return pupilsTable.read(query).get();
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
      return Collections.emptyList();
    }
  }

  /**
   * All pupils of a class sorted by first name, or an empty list on failure.
   */
  public List<Pupils> getPupilsFromClass(String classId) {
    initDatabaseIfNeed();
    MobileServiceSyncTable<Pupils> pupilsTable = msClient.getServiceClient().getSyncTable("Pupils", Pupils.class);
    try {
      MobileServiceTable<Pupils> pupilsTableQuery = msClient.getServiceClient().getTable(Pupils.class);

      com.microsoft.windowsazure.mobileservices.table.query.Query query =  pupilsTableQuery.where().field("classId").eq(classId);
      query.orderBy("firstName", QueryOrder.Ascending);

      return pupilsTable.read(query).get();
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
      return Collections.emptyList();
    }
  }

  /**
   * Teachers of a class, taken from the teacher user ids stored on the SchoolClasses row and read
   * from the local Users table. A missing class, a null id array or an empty one gives an empty
   * list without running a query.
   */
  public List<Users> getTeachers(String classId) {
    initDatabaseIfNeed();
    SchoolClasses schoolClass = getClassById(classId);
    MobileServiceSyncTable<Users> teachersTable = msClient.getServiceClient().getSyncTable(Users.class);
    if (null == schoolClass || null == schoolClass.getTeachersUserIds() || schoolClass.getTeachersUserIds().length <= 0) {
      return Collections.emptyList();
    }

    try {
      Query idsQuery = msClient.getServiceClient().getTable(Users.class).where();

      // Builds one OR'd id match per stored teacher id, so ids [u1, u2, u3] become id eq u1 or id
      // eq u2 or id eq u3.
      for(int i = 0; i < schoolClass.getTeachersUserIds().length; i++){
        if(i != 0) idsQuery.or();
        idsQuery.field("id").eq(schoolClass.getTeachersUserIds()[i]);
      }

      return teachersTable.read(idsQuery).get();
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
      return Collections.emptyList();
    }
  }

  /**
   * First message with the given id, or null when it is absent or the read fails.
   */
  public Messages getMessagesById(String messageId) {
    initDatabaseIfNeed();
    MobileServiceSyncTable<Messages> messagesTable =
        msClient.getServiceClient().getSyncTable(Messages.class);
    try {
      MobileServiceList<Messages> messageses =
          messagesTable.read(QueryOperations.field("id").eq(messageId)).get();
      if (messageses.size() > 0) {
        return messageses.get(0);
      }
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
    }
    return null;
  }

  /**
   * All messages of one class, newest update first, with no paging or filters.
   */
  public List<Messages> getMessages(String selectedSchoolClassId) {
    initDatabaseIfNeed();
    MobileServiceSyncTable<Messages> messagesTable =
        msClient.getServiceClient().getSyncTable(Messages.class);
    try {
      return messagesTable.read(msClient.getServiceClient().getTable(Messages.class).where().
          field("schoolClassId").eq(selectedSchoolClassId).orderBy("updatedAt", QueryOrder.Descending))
          .get();
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
      return Collections.emptyList();
    }
  }

  /**
   * Absence messages of a class that touch the current local day, sorted by pupil name. The
   * absence type is the resource string enum_template_absence, so stored messageType values must
   * equal that exact text. Failures propagate.
   */
  public List<Messages> getTodayAbsenceMessages(String selectedSchoolClassId)
      throws ExecutionException, InterruptedException {
    initDatabaseIfNeed();
    MobileServiceSyncTable<Messages> messagesTable =
        msClient.getServiceClient().getSyncTable(Messages.class);

    // The day window runs from 00:00:00 to 23:59:59 in the device's default time zone. It is built
    // from two separate Calendar instances so that neither bound changes the other.
    Calendar startDateFilterCalendar = Calendar.getInstance();
    startDateFilterCalendar.set(Calendar.HOUR_OF_DAY, 0);
    startDateFilterCalendar.set(Calendar.MINUTE, 0);
    startDateFilterCalendar.set(Calendar.SECOND, 0);

    Calendar endDateFilterCalendar = Calendar.getInstance();
    endDateFilterCalendar.set(Calendar.HOUR_OF_DAY, 23);
    endDateFilterCalendar.set(Calendar.MINUTE, 59);
    endDateFilterCalendar.set(Calendar.SECOND, 59);

    MobileServiceTable<Messages> messageTable = msClient.getServiceClient().getTable(Messages.class);
    // For a Tuesday check, an absence from Monday 08:00 to Wednesday 12:00 matches only the
    // spanning branch, while one from Tuesday 10:00 to Tuesday 12:00 matches the first branch.
    com.microsoft.windowsazure.mobileservices.table.query.Query query =
        messageTable.where()
            .orderBy("pupilName", QueryOrder.Ascending)
            .field("schoolClassId").eq(selectedSchoolClassId).and()
            .field("messageType").eq(context.getString(R.string.enum_template_absence));

    // Absence starts today, ends today, or spans the whole day
    query.and(messageTable.where(messageTable.where()
            .field("startDate").ge(startDateFilterCalendar.getTime())
            .and().field("startDate").lt(endDateFilterCalendar.getTime()))
        .or(messageTable.where()
            .field("endDate").gt(startDateFilterCalendar.getTime())
            .and().field("endDate").le(endDateFilterCalendar.getTime()))
        .or(messageTable.where()
            .field("startDate").le(startDateFilterCalendar.getTime())
            .and().field("endDate").ge(endDateFilterCalendar.getTime())));

    return messagesTable.read(query).get();
  }

  /**
   * All messages about one pupil, newest update first.
   */
  public List<Messages> getMessagesByPupilId(String pupilId) {
    initDatabaseIfNeed();
    MobileServiceSyncTable<Messages> messagesTable =
        msClient.getServiceClient().getSyncTable(Messages.class);
    try {
      return messagesTable.read(msClient.getServiceClient().getTable(Messages.class).where().
          orderBy("updatedAt", QueryOrder.Descending).field("pupilId").eq(pupilId)).get();
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
      return Collections.emptyList();
    }
  }

  /**
   * Paged, filtered messages of one class. The class condition is set here, and getQueryByFilter
   * appends status, date range, search text, ordering and the row limit.
   */
  public List<Messages> getMessages(String selectedSchoolClassId, int pageNum, MessagesFilter messagesFilter, SearchFilter searchFilter, String searchQuery) {
    initDatabaseIfNeed();
    MobileServiceSyncTable<Messages> messagesTable = msClient.getServiceClient().getSyncTable(Messages.class);
    try {
      MobileServiceTable<Messages> messageTable = msClient.getServiceClient().getTable(Messages.class);
      com.microsoft.windowsazure.mobileservices.table.query.Query query = messageTable.where().field("schoolClassId").eq(selectedSchoolClassId);

      query = getQueryByFilter(query, pageNum, messagesFilter, searchFilter, searchQuery, messageTable);

      return messagesTable.read(query).get();
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
      return Collections.emptyList();
    }
  }

  /**
   * Appends filters to a query whose subject condition is already set. Both switches dereference
   * their enum arguments, so a null filter throws NullPointerException, which the callers' catch
   * blocks do not catch. Any enum value not listed in a switch adds no condition.
   */
  private Query getQueryByFilter(Query query, int pageNum, MessagesFilter messagesFilter, SearchFilter searchFilter, String searchQuery, MobileServiceTable<Messages> messageTable) {
    switch (messagesFilter) {
      case TO_DO:
        query.and().field("isDone").eq(false);
        break;
      case DONE:
        query.and().field("isDone").eq(true);
        break;
      case EVENTS:
        // EVENTS keeps meetings, anything due today or later, and events whose start or end is
        // today or later. An event from the 1st to the 5th therefore still matches on the 3rd
        // through its end date.
        query.and(messageTable.where(messageTable.where().field("messageType").eq(MessageTemplate.MEETING.getEnumName(context))
            .or().field("dueDate").ge(DateTimeUtils.getTodayTime())
            .or(messageTable.where()
                .field("messageType").eq(MessageTemplate.EVENT.getEnumName(context))
                .and(messageTable.where()
                    .field("startDate").ge(DateTimeUtils.getTodayTime())
            .or().field("endDate").ge(DateTimeUtils.getTodayTime())))));
        break;
    }

    switch (searchFilter) {
      case TODAY:
        // Every date range also lets meetings through, so meeting messages appear whatever
        // creation date the user selects.
        query.and(messageTable.where().field("createdAt").ge(
                DateTimeUtils.subtractDaysFromDateWithHours(new Date(), 0))
                .or().field("messageType").eq(MessageTemplate.MEETING.getEnumName(context)));
        break;
      case DAYS_7:
        // The cut-off is the date that DateTimeUtils.subtractDaysFromDateWithHours gives for seven
        // days back, compared against createdAt.
        query.and(messageTable.where().field("createdAt").ge(
                DateTimeUtils.subtractDaysFromDateWithHours(new Date(), 7))
                .or().field("messageType").eq(MessageTemplate.MEETING.getEnumName(context)));
        break;
      case DAYS_30:
        query.and(messageTable.where().field("createdAt").ge(
                DateTimeUtils.subtractDaysFromDateWithHours(new Date(), 30))
                .or().field("messageType").eq(MessageTemplate.MEETING.getEnumName(context)));
        break;
      case ABSENCES:
        // ABSENCES shows absence messages together with meetings.
        query.and(messageTable.where().field("messageType").eq(MessageTemplate.ABSENCE.getEnumName(context))
                .or().field("messageType").eq(MessageTemplate.MEETING.getEnumName(context)));
        break;
    }

    if (!TextUtils.isEmpty(searchQuery)) {
      // A non-empty search text must appear inside the topic, through a substringof condition. A
      // null or empty text adds nothing.
      query.and().subStringOf(searchQuery, "topic");
    }
    query.orderBy("updatedAt", QueryOrder.Descending);
    // The limit grows with the page number, so page 1 reads 30 rows and page 2 reads 60. Each call
    // therefore returns all earlier pages again plus the new one, not just the next 30 rows.
    query.top(pageNum * 30);

    return query;
  }

  /**
   * Same paging and filters as the class-based getMessages, but scoped to messages about one
   * pupil.
   */
  public List<Messages> getMessagesByPupilId(String selectedPupilId, int pageNum, MessagesFilter messagesFilter, SearchFilter searchFilter, String searchQuery) {
    initDatabaseIfNeed();
    MobileServiceSyncTable<Messages> messagesTable = msClient.getServiceClient().getSyncTable(Messages.class);
    try {
      MobileServiceTable<Messages> messageTable = msClient.getServiceClient().getTable(Messages.class);
      com.microsoft.windowsazure.mobileservices.table.query.Query query = messageTable.where().field("pupilId").eq(selectedPupilId);

      query = getQueryByFilter(query, pageNum, messagesFilter, searchFilter, searchQuery, messageTable);

      return messagesTable.read(query).get();
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
      return Collections.emptyList();
    }
  }

  /**
   * Convenience overload that returns every related-pupil row of the message.
   */
  public List<MessageRelatedPupils> getMessageRelatedPupils(String messageId) {
    return getMessageRelatedPupils(messageId, null);
  }

  /**
   * Rows linking a message to pupils, sorted by pupil name. A null or empty pupilId adds no pupil
   * filter.
   */
  public List<MessageRelatedPupils> getMessageRelatedPupils(String messageId, String pupilId) {
    initDatabaseIfNeed();
    MobileServiceSyncTable<MessageRelatedPupils> messageRelatedPupilsTable =
        msClient.getServiceClient().getSyncTable(MessageRelatedPupils.class);
    try {

      MobileServiceTable<MessageRelatedPupils> messageRelatedPupilsQuery =
          msClient.getServiceClient().getTable(MessageRelatedPupils.class);

      com.microsoft.windowsazure.mobileservices.table.query.Query query = messageRelatedPupilsQuery.where()
          .field("messageId")
          .eq(messageId)
          .orderBy("pupilName", QueryOrder.Ascending);

      if (pupilId != null && !pupilId.isEmpty()) {
        query.and().field("pupilId").eq(pupilId);
      }

      return messageRelatedPupilsTable.read(query).get();
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
      return Collections.emptyList();
    }
  }

  /**
   * Returns at once. The insert outcome, success or failure, reaches the caller's FutureCallback
   * and does not go through handleException.
   */
  public void saveMessage(Messages message, FutureCallback<Messages> saveMessageCallback) {
    initDatabaseIfNeed();
    MobileServiceSyncTable<Messages> messagesTable = msClient.getServiceClient().getSyncTable(Messages.class);
    Futures.addCallback(messagesTable.insert(message), saveMessageCallback);
  }

  /**
   * Blocking insert that returns the stored message, which can carry values the SDK sets on
   * insert, such as an id. Failures propagate.
   */
  public Messages saveMessage(Messages message) throws ExecutionException, InterruptedException {
    initDatabaseIfNeed();
    MobileServiceSyncTable<Messages> messagesTable = msClient.getServiceClient().getSyncTable(Messages.class);
    return messagesTable.insert(message).get();
  }

  /**
   * Deletes by id through the sync table. Failures are logged, not rethrown.
   */
  public void removeMessage(String messageId) {
    initDatabaseIfNeed();
    MobileServiceSyncTable<Messages> messagesTable =
        msClient.getServiceClient().getSyncTable(Messages.class);
    try {
      messagesTable.delete(messageId).get();
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
    }
  }

  /**
   * Picks the scope from the active role: teachers read instant messages of the current class,
   * parents those of the current pupil, and any other role gets an empty list.
   */
  public List<InstantMessages> getInstantMessages(String instantMessageGroupId) {
    switch (settingsFacade.getActiveRole()) {
      case TEACHER:
        return getInstantMessagesByClass(instantMessageGroupId);
      case PARENT:
        return getInstantMessagesByPupil(instantMessageGroupId);
      default:
        return Collections.emptyList();
    }
  }

  /**
   * Messages of the group for the current pupil from settings, oldest first, so they read like a
   * chat.
   */
  private List<InstantMessages> getInstantMessagesByPupil(String instantMessageGroupId) {
    initDatabaseIfNeed();
    MobileServiceSyncTable<InstantMessages> instantMessagesTable =
        msClient.getServiceClient().getSyncTable(InstantMessages.class);
    try {
      return instantMessagesTable.read(msClient.getServiceClient().getTable(InstantMessages.class)
          .where().field("instantMessageGroupId").eq(instantMessageGroupId).and()
          .field("pupilId").eq(settingsFacade.getCurrentPupilId())
          .orderBy("createdAt", QueryOrder.Ascending))
          .get();
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
      return Collections.emptyList();
    }
  }

  /**
   * Messages of the group within the current class from settings, oldest first.
   */
  private List<InstantMessages> getInstantMessagesByClass(String instantMessageGroupId) {
    initDatabaseIfNeed();
    MobileServiceSyncTable<InstantMessages> instantMessagesTable =
        msClient.getServiceClient().getSyncTable(InstantMessages.class);
    try {
      return instantMessagesTable.read(msClient.getServiceClient().getTable(InstantMessages.class)
          .where().field("instantMessageGroupId").eq(instantMessageGroupId).and()
          .field("schoolClassId").eq(settingsFacade.getCurrentClassId())
          .orderBy("createdAt", QueryOrder.Ascending))
          .get();
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
      return Collections.emptyList();
    }
  }

  /**
   * Uses the same role switch as getInstantMessages, here for the groups under one message.
   */
  public List<InstantMessageGroups> getInstantMessageGroups(String messageId) {
    switch (settingsFacade.getActiveRole()) {
      case TEACHER:
        return getInstantMessageGroupsByClass(messageId);
      case PARENT:
        return getInstantMessageGroupsByPupil(messageId);
      default:
        return Collections.emptyList();
    }
  }

  /**
   * Groups under the message for the current pupil, most recently updated first.
   */
  private List<InstantMessageGroups> getInstantMessageGroupsByPupil(String messageId) {
    initDatabaseIfNeed();
    MobileServiceSyncTable<InstantMessageGroups> instantMessageGroupsTable =
        msClient.getServiceClient().getSyncTable(InstantMessageGroups.class);
    try {
      return instantMessageGroupsTable.read(msClient.getServiceClient().getTable(InstantMessageGroups.class)
          .where().field("messageId").eq(messageId).and()
          .field("pupilId").eq(settingsFacade.getCurrentPupilId())
          .orderBy("updatedAt", QueryOrder.Descending))
          .get();
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
      return Collections.emptyList();
    }
  }

  /**
   * Groups under the message within the current class, most recently updated first.
   */
  private List<InstantMessageGroups> getInstantMessageGroupsByClass(String messageId) {
    initDatabaseIfNeed();
    MobileServiceSyncTable<InstantMessageGroups> instantMessageGroupsTable =
        msClient.getServiceClient().getSyncTable(InstantMessageGroups.class);
    try {
      return instantMessageGroupsTable.read(msClient.getServiceClient().getTable(InstantMessageGroups.class)
          .where().field("messageId").eq(messageId).and()
          .field("schoolClassId").eq(settingsFacade.getCurrentClassId())
          .orderBy("updatedAt", QueryOrder.Descending))
          .get();
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
      return Collections.emptyList();
    }
  }

  /**
   * Pupils of a class ordered by the teacher's chosen sort. The result starts as an empty list, so
   * every failure path returns an empty list, never null.
   */
  public List<Pupils> getPupils(String selectedSchoolClassId, String userId) {
    initDatabaseIfNeed();

    List<Pupils> pupilsList = new ArrayList<>();
    MobileServiceSyncTable<Pupils> pupilsTable =
        msClient.getServiceClient().getSyncTable("Pupils", Pupils.class);
    try {
      com.microsoft.windowsazure.mobileservices.table.query.Query query = msClient.getServiceClient()
          .getTable(Pupils.class).where()
          .field("classId").eq(selectedSchoolClassId);

      // If there is no TeacherToClasses row for this class and user, or the row has no sort order,
      // the pupils are sorted by last name. Any sort order other than the first-name
      // resource value sorts by last name.
      TeacherToClasses teacherToClasses = getTeacherToClassesByUserId(selectedSchoolClassId, userId);
      if (teacherToClasses != null && context.getString(R.string.enum_order_by_first_name)
          .equals(teacherToClasses.getPupilSortOrder())) {
        query.orderBy("firstName", QueryOrder.Ascending);
      } else {
        query.orderBy("lastName", QueryOrder.Ascending);
      }

      // This line is only reached when building the query and reading the sort order succeeded, so
      // a failure in either leaves the empty list.
      pupilsList = pupilsTable.read(query).get();
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
    } catch (Exception e) {
      // Ignore
    }
    return pupilsList;
  }

  /**
   * Asynchronous insert. The caller's callback gets the stored template or the failure.
   */
  public void saveMessageTemplate(MessageTemplates messageTemplate, FutureCallback<MessageTemplates> saveMessageTemplateCallback) {
    initDatabaseIfNeed();
    MobileServiceSyncTable<MessageTemplates> messageTemplatesTable =
        msClient.getServiceClient().getSyncTable(MessageTemplates.class);
    Futures.addCallback(messageTemplatesTable.insert(messageTemplate), saveMessageTemplateCallback);
  }

  /**
   * Finds templates that the current user created today with the same topic. The duplicate check
   * is therefore per user, per topic and per local calendar day.
   */
  public List<MessageTemplates> findDuplicatesForMessageTemplate(MessageTemplates messageTemplate) {
    initDatabaseIfNeed();
    MobileServiceSyncTable<MessageTemplates> messageTemplatesTable =
        msClient.getServiceClient().getSyncTable(MessageTemplates.class);
    try {
      Calendar filterCalendar = Calendar.getInstance();
      filterCalendar.set(Calendar.HOUR_OF_DAY, 0);
      filterCalendar.set(Calendar.MINUTE, 0);
      filterCalendar.set(Calendar.SECOND, 0);
      // getTime() returns a new Date, so startDate keeps midnight even though the same Calendar is
      // moved to 23:59:59 on the next lines.
      Date startDate = filterCalendar.getTime();

      filterCalendar.set(Calendar.HOUR_OF_DAY, 23);
      filterCalendar.set(Calendar.MINUTE, 59);
      filterCalendar.set(Calendar.SECOND, 59);
      Date endDate = filterCalendar.getTime();

      com.microsoft.windowsazure.mobileservices.table.query.Query messageTemplateQuery =
          msClient.getServiceClient().getTable(MessageTemplates.class)
              .where().field("createdBy").eq(settingsFacade.getUser().getId()).and()
              .field("topic").eq(messageTemplate.getTopic()).and()
              .field("createdAt").ge(startDate).and()
              .field("createdAt").le(endDate);

      return messageTemplatesTable.read(messageTemplateQuery).get();
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
      return Collections.emptyList();
    }
  }

  /**
   * Deletes one template by id through the sync table. Failures are logged.
   */
  public void removeMessageTemplate(String messageTemplateId) {
    initDatabaseIfNeed();
    MobileServiceSyncTable<MessageTemplates> messageTemplatesTable =
        msClient.getServiceClient().getSyncTable(MessageTemplates.class);
    try {
      messageTemplatesTable.delete(messageTemplateId).get();
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
    }
  }

  /**
   * Every template created by the current user, in store order.
   */
  public List<MessageTemplates> getMessageTemplates() {
    initDatabaseIfNeed();
    MobileServiceSyncTable<MessageTemplates> messageTemplatesTable =
        msClient.getServiceClient().getSyncTable(MessageTemplates.class);
    try {
      return messageTemplatesTable.read(msClient.getServiceClient().getTable(MessageTemplates.class).where()
          .field("createdBy").eq(settingsFacade.getUser().getId()))
          .get();
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
      return Collections.emptyList();
    }
  }

  /**
   * Survey options of a message in option order. Failures give an empty list.
   */
  public List<MessageSurveyOptions> getMessageSurveyOptions(String messageId) {
    initDatabaseIfNeed();
    MobileServiceSyncTable<MessageSurveyOptions> messagesSurveyOptionsTable =
        msClient.getServiceClient().getSyncTable(MessageSurveyOptions.class);

    try {
      return messagesSurveyOptionsTable.read(
          msClient.getServiceClient().getTable(MessageSurveyOptions.class).where()
          .orderBy("OptionOrder", QueryOrder.Ascending).field("messageId").eq(messageId))
          .get();
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
      return Collections.emptyList();
    }
  }

  /**
   * Variant of the method above that lets read failures propagate. deleteSurveyOptions depends on
   * it.
   */
  public List<MessageSurveyOptions> getMessagesSurveyOptions(String messageId) throws InterruptedException, ExecutionException {
    initDatabaseIfNeed();
    MobileServiceSyncTable<MessageSurveyOptions> messagesSurveyOptionsTable =
            msClient.getServiceClient().getSyncTable(MessageSurveyOptions.class);

    return messagesSurveyOptionsTable.read(
            msClient.getServiceClient().getTable(MessageSurveyOptions.class).where()
                    .orderBy("optionOrder", QueryOrder.Ascending).field("messageId").eq(messageId))
            .get();
  }

  /**
   * Removes every survey option of a message directly from the local store, one row per id. The
   * first store failure stops the loop and propagates, so options after it stay in place.
   */
  public void deleteSurveyOptions(String messageId) throws ExecutionException, InterruptedException, MobileServiceLocalStoreException {
    MobileServiceClient mobileServiceClient = msClient.getServiceClient();
    initDatabaseIfNeed();

    List<MessageSurveyOptions> messageSurveyOptionsList = getMessagesSurveyOptions(messageId);
    for (MessageSurveyOptions list : messageSurveyOptionsList) {
      ExecutableQuery<MessageSurveyOptions> deleteQuery =
              new ExecutableQuery<MessageSurveyOptions>().tableName("MessageSurveyOptions").field("id").eq(list.getId());
      mobileServiceClient.getSyncContext().getStore().delete(deleteQuery);
    }
  }

  /**
   * Answers for one option of a message, sorted by pupil name. Failures give an empty list.
   */
  public List<MessageSurveyOptionAnswers> getMessageSurveyOptionAnswers(String messageId, String messageSurveyOptionId) {
    initDatabaseIfNeed();
    MobileServiceSyncTable<MessageSurveyOptionAnswers> messagesSurveyOptionAnswersTable =
        msClient.getServiceClient().getSyncTable(MessageSurveyOptionAnswers.class);

    try {
      return messagesSurveyOptionAnswersTable.read(
          msClient.getServiceClient().getTable(MessageSurveyOptions.class)
          .where().orderBy("PupilName", QueryOrder.Ascending).field("MessageId").eq(messageId)
          .and().field("SurveyOptionId").eq(messageSurveyOptionId))
          .get();
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
      return Collections.emptyList();
    }
  }

  /**
   * Meetings of a class that have not ended before startDate, sorted by teacher name and then
   * start. A null or empty teacherId returns meetings of every teacher.
   */
  public List<ParentTeacherMeetings> getMeetings(String selectedSchoolClassId, String teacherId, Date startDate) {
    initDatabaseIfNeed();
    MobileServiceSyncTable<ParentTeacherMeetings> messageTemplatesTable =
        msClient.getServiceClient().getSyncTable(ParentTeacherMeetings.class);
    try {
      MobileServiceTable<ParentTeacherMeetings> messageTemplatesTableQuery =
          msClient.getServiceClient().getTable(ParentTeacherMeetings.class);

      com.microsoft.windowsazure.mobileservices.table.query.Query query = messageTemplatesTableQuery.where()
          .orderBy("teacherFullName", QueryOrder.Ascending)
          .orderBy("start", QueryOrder.Ascending)
          .field("end").ge(startDate)
          .and().field("classId").eq(selectedSchoolClassId);

      if (!TextUtils.isEmpty(teacherId)) {
        query.and().field("teacherId").eq(teacherId);
      }
      return messageTemplatesTable.read(query).get();
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
      return Collections.emptyList();
    }
  }

  /**
   * First meeting with the given id, or null when it is absent or the read fails.
   */
  public ParentTeacherMeetings getMeetingById(String id) {
    initDatabaseIfNeed();
    MobileServiceSyncTable<ParentTeacherMeetings> messageTemplatesTable =
            msClient.getServiceClient().getSyncTable(ParentTeacherMeetings.class);
    try {
      MobileServiceTable<ParentTeacherMeetings> messageTemplatesTableQuery =
              msClient.getServiceClient().getTable(ParentTeacherMeetings.class);

      com.microsoft.windowsazure.mobileservices.table.query.Query query = messageTemplatesTableQuery.where()
              .field("id").eq(id);
      List<ParentTeacherMeetings> parentTeacherMeetingsList = messageTemplatesTable.read(query).get();
      if (!parentTeacherMeetingsList.isEmpty()) {
        return parentTeacherMeetingsList.get(0);
      }
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
    }
    return null;
  }

  /**
   * Booked slots of a pupil that start on or after startDate, across every class.
   */
  public List<ParentTeacherMeetingSlots> getMeetingBookedSlotsByPupilId(String currentPupilId, Date startDate) {
    initDatabaseIfNeed();
    MobileServiceSyncTable<ParentTeacherMeetingSlots> messageTemplatesTable =
        msClient.getServiceClient().getSyncTable(ParentTeacherMeetingSlots.class);
    try {
      return messageTemplatesTable.read(
          msClient.getServiceClient().getTable(ParentTeacherMeetingSlots.class).where()
          .orderBy("start", QueryOrder.Ascending)
          .field("pupilId").eq(currentPupilId)
          .and().field("start").ge(startDate)
          .and().field("booked").eq(true))
          .get();
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
      return Collections.emptyList();
    }
  }

  /**
   * Class-scoped variant that tests end instead of start. With startDate 09:05, a slot from 09:00
   * to 09:15 is returned here but not by the two-argument overload.
   */
  public List<ParentTeacherMeetingSlots> getMeetingBookedSlotsByPupilId(String selectedSchoolClassId, String currentPupilId, Date startDate) {
    initDatabaseIfNeed();
    MobileServiceSyncTable<ParentTeacherMeetingSlots> messageTemplatesTable =
        msClient.getServiceClient().getSyncTable(ParentTeacherMeetingSlots.class);
    try {
      return messageTemplatesTable.read(
          msClient.getServiceClient().getTable(ParentTeacherMeetingSlots.class).where()
          .orderBy("start", QueryOrder.Ascending)
          .field("end").ge(startDate)
          .and().field("pupilId").eq(currentPupilId)
          .and().field("classId").eq(selectedSchoolClassId)
          .and().field("booked").eq(true))
          .get();
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
      return Collections.emptyList();
    }
  }

  /**
   * Booked slots of one teacher in a class that have not ended before startDate, earliest first.
   */
  public List<ParentTeacherMeetingSlots> getMeetingBookedSlotsByTeacherId(String selectedSchoolClassId, String teacherId, Date startDate) {
    initDatabaseIfNeed();
    MobileServiceSyncTable<ParentTeacherMeetingSlots> messageTemplatesTable =
        msClient.getServiceClient().getSyncTable(ParentTeacherMeetingSlots.class);
    try {
      return messageTemplatesTable.read(
          msClient.getServiceClient().getTable(ParentTeacherMeetingSlots.class).where()
          .orderBy("start", QueryOrder.Ascending)
          .field("end").ge(startDate)
          .and().field("teacherId").eq(teacherId)
          .and().field("classId").eq(selectedSchoolClassId)
          .and().field("booked").eq(true))
          .get();
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
      return Collections.emptyList();
    }
  }

  /**
   * Interviews that end on or after startDate, earliest start first. Failures give an empty list.
   */
  public List<ParentTeacherInterviews> getParentTeacherInterviews(Date startDate) {
    initDatabaseIfNeed();
    MobileServiceSyncTable<ParentTeacherInterviews> messageTemplatesTable =
        msClient.getServiceClient().getSyncTable(ParentTeacherInterviews.class);
    try {
      return messageTemplatesTable.read(
          msClient.getServiceClient().getTable(ParentTeacherMeetingSlots.class).where()
          .orderBy("start", QueryOrder.Ascending)
          .field("end").ge(startDate))
          .get();
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
      return Collections.emptyList();
    }
  }

  /**
   * Slots of one meeting from startDate on that the pupil may still pick or has already booked.
   */
  public List<ParentTeacherMeetingSlots> getFreeMeetingSlotsByMeetingIdAndPupil(String currentPupilId,
                                                                                 String meetingId, Date startDate) {
    initDatabaseIfNeed();
    MobileServiceSyncTable<ParentTeacherMeetingSlots> messageTemplatesTable =
        msClient.getServiceClient().getSyncTable(ParentTeacherMeetingSlots.class);
    try {
      MobileServiceTable<ParentTeacherMeetingSlots> slotsTableQuery =
          msClient.getServiceClient().getTable(ParentTeacherMeetingSlots.class);

      // With slots free, booked by this pupil and booked by another pupil, the first two are
      // returned and the third is left out.
      com.microsoft.windowsazure.mobileservices.table.query.Query query = slotsTableQuery.where()
          .orderBy("start", QueryOrder.Ascending)
          .field("meetingId").eq(meetingId)
          .and().field("start").ge(startDate);

      // Slots already booked by this pupil or still free
      query.and(slotsTableQuery.where(slotsTableQuery.where().field("pupilId").eq(currentPupilId)
          .and().field("booked").eq(true))
          .or(slotsTableQuery.where().field("booked").eq(false)));

      return messageTemplatesTable.read(query).get();
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
      return Collections.emptyList();
    }
  }

  /**
   * Every slot of a meeting from startDate on, booked or not. Failures propagate.
   */
  public List<ParentTeacherMeetingSlots> getMeetingSlotsByMeetingId(String meetingId, Date startDate)
      throws ExecutionException, InterruptedException {
    initDatabaseIfNeed();
    MobileServiceSyncTable<ParentTeacherMeetingSlots> messageTemplatesTable =
        msClient.getServiceClient().getSyncTable(ParentTeacherMeetingSlots.class);

    return messageTemplatesTable.read(
        msClient.getServiceClient().getTable(ParentTeacherMeetingSlots.class).where()
        .orderBy("start", QueryOrder.Ascending)
        .field("meetingId").eq(meetingId)
        .and().field("start").ge(startDate))
        .get();
  }

  /**
   * All system messages, newest first.
   */
  public List<SystemMessages> getSystemMessages() {
    initDatabaseIfNeed();
    MobileServiceSyncTable<SystemMessages> systemMessagesTable =
        msClient.getServiceClient().getSyncTable(SystemMessages.class);

    try {
      return systemMessagesTable.read(
          msClient.getServiceClient().getTable(SystemMessages.class).where()
          .orderBy("createdAt", QueryOrder.Descending))
          .get();
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
      return Collections.emptyList();
    }
  }

  /**
   * System messages whose stored type equals the enum's getValue(), newest first.
   */
  public List<SystemMessages> getSystemMessageByType(SystemMessageType type) {
    initDatabaseIfNeed();
    MobileServiceSyncTable<SystemMessages> systemMessagesTable =
        msClient.getServiceClient().getSyncTable(SystemMessages.class);

    try {
      return systemMessagesTable.read(
          msClient.getServiceClient().getTable(SystemMessages.class).where()
          .orderBy("createdAt", QueryOrder.Descending).field("systemMessageType").eq(type.getValue()))
          .get();
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
      return Collections.emptyList();
    }
  }

  /**
   * Active teachers of a class, leaving out the CoTeacherHidden role, then re-sorted in memory by
   * TeacherToClasses' natural ordering.
   */
  public List<TeacherToClasses> getTeacherToClassesByClassId(String selectedSchoolClassId) {
    initDatabaseIfNeed();
    MobileServiceSyncTable<TeacherToClasses> teacherToClassesTable =
        msClient.getServiceClient().getSyncTable(TeacherToClasses.class);

    try {
      List<TeacherToClasses> teacherToClassesList =
          teacherToClassesTable.read(msClient.getServiceClient()
              .getTable(TeacherToClasses.class).where().field("classId").eq(selectedSchoolClassId)
              .and().field("isActive").eq(true)
              .and().field("teacherRole").ne(TeacherToClasses.TeacherRole.CoTeacherHidden.name())
              .orderBy("firstName", QueryOrder.Ascending))
              .get();

      // CollectionsKt.sorted returns a new list in compareTo order. Because the sort is stable,
      // entries that compare as equal keep the firstName order from the query.
      return CollectionsKt.sorted(teacherToClassesList);
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
      return Collections.emptyList();
    }
  }

  /**
   * Every active teacher link of a class, with no role exclusion and no extra in-memory sort.
   */
  public List<TeacherToClasses> getTeacherAndPrincipalsByClassId(String selectedSchoolClassId) {
    initDatabaseIfNeed();
    MobileServiceSyncTable<TeacherToClasses> teacherToClassesTable =
        msClient.getServiceClient().getSyncTable(TeacherToClasses.class);

    try {
      return teacherToClassesTable.read(msClient.getServiceClient()
          .getTable(TeacherToClasses.class).where().field("classId").eq(selectedSchoolClassId)
          .and().field("isActive").eq(true)
          .orderBy("firstName", QueryOrder.Ascending))
          .get();
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
      return Collections.emptyList();
    }
  }

  /**
   * Always works on the PRINCIPAL role's client and store, initializing that store if needed,
   * whatever the active role is. The query is built from the active role's table only as a
   * builder. Failures propagate.
   */
  public List<Teachers> getTeachersToSchool() throws InterruptedException, ExecutionException {
    initDatabaseIfNeed(msClient.getServiceClient(RoleType.PRINCIPAL), RoleType.PRINCIPAL);
    MobileServiceSyncTable<Teachers> teachersTable = msClient.getServiceClient(RoleType.PRINCIPAL).getSyncTable(Teachers.class);

    return teachersTable.read(msClient.getServiceClient().getTable(Teachers.class).where()
            .field("isActive").eq(true)
            .orderBy("firstName", QueryOrder.Ascending))
            .get();
  }

  /**
   * List teachers by class id
   *
   * @param classId class id
   * @return list of teachers
   */
  public List<Teachers> getTeachersByClassId(String classId) {
    // Matches the class id as a substring of the teachers' classes column, so one teacher row can
    // list several classes. Any exception, not only read failures, is logged and gives an empty
    // list.
    initDatabaseIfNeed();
    MobileServiceSyncTable<Teachers> teachersTable = msClient.getServiceClient().getSyncTable(Teachers.class);

    try {
      return teachersTable.read(msClient.getServiceClient().getTable(Teachers.class).where()
          .subStringOf(classId, "classes")
          .and().field("isActive").eq(true)
          .orderBy("firstName", QueryOrder.Ascending))
          .get();
    } catch (Exception e) {
      handleException(e);
      return Collections.emptyList();
    }
  }

  /**
   * List principals by school id
   *
   * @param schoolId school id
   * @return list of principals
   */
  public List<Principals> getPrincipalsBySchoolId(String schoolId) throws ExecutionException, InterruptedException {
    // Failures propagate to the caller.
    initDatabaseIfNeed();
    MobileServiceSyncTable<Principals> principalsTable = msClient.getServiceClient().getSyncTable(Principals.class);

    return principalsTable.read(msClient.getServiceClient().getTable(Principals.class).where()
            .field("schoolId").eq(schoolId)
            .orderBy("firstName", QueryOrder.Ascending)).get();
  }

  /**
   * The first link between a user and a class, or null when there is none or the read fails.
   * getPupils reads the pupil sort order from it.
   */
  public TeacherToClasses getTeacherToClassesByUserId(String selectedSchoolClassId, String userId) {
    initDatabaseIfNeed();
    MobileServiceSyncTable<TeacherToClasses> teacherToClassesTable =
        msClient.getServiceClient().getSyncTable(TeacherToClasses.class);

    try {
      List<TeacherToClasses> teacherToClassesList =
          teacherToClassesTable.read(msClient.getServiceClient()
              .getTable(TeacherToClasses.class).where().field("classId").eq(selectedSchoolClassId)
              .and().field("teacherUserId").eq(userId)).get();
      return teacherToClassesList.isEmpty() ? null : teacherToClassesList.get(0);
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
      return null;
    }
  }

  /**
   * All countries in store order, or an empty list on failure.
   */
  public List<Countries> getCountries() {
    initDatabaseIfNeed();
    MobileServiceSyncTable<Countries> countriesTable = msClient.getServiceClient().getSyncTable(Countries.class);

    try {
      return countriesTable.read(msClient.getServiceClient().getTable(Countries.class).where()).get();
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
      return Collections.emptyList();
    }
  }

  /**
   * First country with exactly this name, or null.
   */
  public Countries getCountry(String countryName) {
    initDatabaseIfNeed();
    MobileServiceSyncTable<Countries> countriesTable =
        msClient.getServiceClient().getSyncTable(Countries.class);
    try {
      List<Countries> countries =
          countriesTable.read(msClient.getServiceClient().getTable(Countries.class).where()
              .field("name").eq(countryName))
              .get();
      if (!countries.isEmpty()) {
        return countries.get(0);
      }
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
    }
    return null;
  }

  /**
   * First country with exactly this native name, or null.
   */
  public Countries getCountryByNativeName(String nativeName) {
    initDatabaseIfNeed();

    MobileServiceSyncTable<Countries> countriesTable = msClient.getServiceClient().getSyncTable(Countries.class);

    try {
      List<Countries> countries =
              countriesTable.read(msClient.getServiceClient().getTable(Countries.class).where()
                      .field("nativeName").eq(nativeName))
                      .get();
      if (!countries.isEmpty()) {
        return countries.get(0);
      }
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
    }
    return null;
  }

  /**
   * Get discussions list
   *
   * @param schoolClassId
   * @return list of Discussions
   */
  public List<Discussions> getDiscussions(String schoolClassId, String pupilId) {
    // Only a null pupilId skips the pupil filter. An empty string still filters on pupilId equal
    // to "", unlike getMessageRelatedPupils.
    initDatabaseIfNeed();
    MobileServiceSyncTable<Discussions> discussionsTable =
        msClient.getServiceClient().getSyncTable(Discussions.class);
    try {
      Query query = msClient.getServiceClient().getTable(Discussions.class)
          .where().field("schoolClassId").eq(schoolClassId);
      if (null != pupilId) {
        query.and().field("pupilId").eq(pupilId);
      }
      query.orderBy("updatedAt", QueryOrder.Descending);
      return discussionsTable.read(query).get();
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
      return Collections.emptyList();
    }
  }

  /**
   * First discussion with the given id, or null when it is absent or the read fails.
   */
  public Discussions getDiscussion(String discussionId) {
    initDatabaseIfNeed();
    MobileServiceSyncTable<Discussions> discussionsTable =
            msClient.getServiceClient().getSyncTable(Discussions.class);
    try {
      List<Discussions> discussions =
              discussionsTable.read(msClient.getServiceClient().getTable(Discussions.class).where()
                      .field("id").eq(discussionId))
                      .get();
      if (!discussions.isEmpty()) {
        return discussions.get(0);
      }
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
    }
    return null;
  }

  /**
   * Messages of a discussion, oldest first, so they read in conversation order.
   */
  public List<DiscussionMessages> getDiscussionMessages(String discussionId) {
    initDatabaseIfNeed();
    MobileServiceSyncTable<DiscussionMessages> discussionMessagesTable =
        msClient.getServiceClient().getSyncTable(DiscussionMessages.class);
    try {
      return discussionMessagesTable.read(
          msClient.getServiceClient().getTable(DiscussionMessages.class).where()
          .field("discussionId").eq(discussionId)
          .orderBy("createdAt", QueryOrder.Ascending))
          .get();
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
      return Collections.emptyList();
    }
  }

  /**
   * Attachments of a discussion, newest first.
   */
  public List<DiscussionAttachments> getDiscussionAttachments(String discussionId) {
    initDatabaseIfNeed();
    MobileServiceSyncTable<DiscussionAttachments> discussionAttachmentsTable =
        msClient.getServiceClient().getSyncTable(DiscussionAttachments.class);
    try {
      return discussionAttachmentsTable.read(
          msClient.getServiceClient().getTable(DiscussionAttachments.class).where()
          .field("discussionId").eq(discussionId)
          .orderBy("createdAt", QueryOrder.Descending))
          .get();
    } catch (InterruptedException | ExecutionException e) {
      handleException(e);
      return Collections.emptyList();
    }
  }

  /**
   * Drive items of a class. A non-empty parentItemId limits the result to that item's direct
   * children, while a null or empty one returns items at every level of the class. Failures
   * propagate.
   */
  public List<FoxDriveItems> getFoxDriveItemsList(String schoolClassId, String parentItemId, String pupilId)
      throws ExecutionException, InterruptedException {
    initDatabaseIfNeed();

    MobileServiceSyncTable<FoxDriveItems> foxDriveItemsTable = msClient.getServiceClient().getSyncTable("FoxDriveItems", FoxDriveItems.class);

    MobileServiceTable drive = msClient.getServiceClient().getTable(FoxDriveItems.class);

    com.microsoft.windowsazure.mobileservices.table.query.Query query = drive.where().field("schoolClassId").eq(schoolClassId);

    if (!TextUtils.isEmpty(parentItemId)) {
      query.and(drive.where().field("parentItemId").eq(parentItemId));
    }

    if (!TextUtils.isEmpty(pupilId)) {
      // pupilId is not used for filtering
    }

    return foxDriveItemsTable.read(query).get();
  }

  /**
   * Direct lookUp by id. Failures propagate.
   */
  public FoxDriveItems getFoxDriveItem(String id) throws ExecutionException, InterruptedException {
    initDatabaseIfNeed();

    MobileServiceSyncTable<FoxDriveItems> foxDriveItemsTable =
            msClient.getServiceClient().getSyncTable(FoxDriveItems.class);

    return foxDriveItemsTable.lookUp(id).get();
  }

  /**
   * Reads every row of the Common table in the DEFAULT role's store, initializing that store first
   * if needed.
   */
  public List<Inventory> getInventories() throws ExecutionException, InterruptedException {
    MobileServiceClient mobileServiceClient = msClient.getServiceClient(RoleType.DEFAULT);
    initDatabaseIfNeed(mobileServiceClient, RoleType.DEFAULT);
    MobileServiceSyncTable<Inventory> inventoryTable = mobileServiceClient.getSyncTable("Common", Inventory.class);
    return inventoryTable.read(mobileServiceClient.getTable("Common", Inventory.class).where()).get();
  }

  /**
   * Loads every inventory row and deletes each one from the DEFAULT store by id. A store failure
   * stops the loop and propagates.
   */
  public void deleteInventories() throws ExecutionException, InterruptedException, MobileServiceLocalStoreException {
    MobileServiceClient mobileServiceClient = msClient.getServiceClient(RoleType.DEFAULT);
    initDatabaseIfNeed(mobileServiceClient, RoleType.DEFAULT);
    List<Inventory> inventories = getInventories();
    for (Inventory list : inventories) {
      ExecutableQuery<Inventory> deleteQuery =
              new ExecutableQuery<Inventory>().tableName("Common").field("id").eq(list.getId());
      mobileServiceClient.getSyncContext().getStore().delete(deleteQuery);
    }
  }

  /**
   * Looks up one inventory row by id in the DEFAULT store.
   */
  public Inventory getInventory(String id) throws ExecutionException, InterruptedException {
    MobileServiceClient mobileServiceClient = msClient.getServiceClient(RoleType.DEFAULT);
    initDatabaseIfNeed(mobileServiceClient, RoleType.DEFAULT);

    MobileServiceSyncTable<Inventory> inventoryTable = mobileServiceClient.getSyncTable("Common", Inventory.class);
    return inventoryTable.lookUp(id).get();
  }

  /**
   * Requires both schoolId and id to equal the given value, so it only finds the row whose own id
   * is the school id. For "s1", a row with id "s1" and schoolId "s1" matches, but a class row with
   * schoolId "s1" does not.
   */
  public List<Inventory> getInventorySchoolItem(String schoolId) throws ExecutionException, InterruptedException {
    MobileServiceClient mobileServiceClient = msClient.getServiceClient(RoleType.DEFAULT);
    initDatabaseIfNeed(mobileServiceClient, RoleType.DEFAULT);

    MobileServiceSyncTable<Inventory> inventoryTable = mobileServiceClient.getSyncTable("Common", Inventory.class);
    return inventoryTable.read(mobileServiceClient.getTable("Common", Inventory.class).where()
            .field("schoolId").eq(schoolId)
            .and()
            .field("id").eq(schoolId))
            .get();
  }

  /**
   * Every inventory row of the school, in store order.
   */
  public List<Inventory> getInventoryBySchoolId(String schoolId) throws ExecutionException, InterruptedException {
    MobileServiceClient mobileServiceClient = msClient.getServiceClient(RoleType.DEFAULT);
    initDatabaseIfNeed(mobileServiceClient, RoleType.DEFAULT);

    MobileServiceSyncTable<Inventory> inventoryTable = mobileServiceClient.getSyncTable("Common", Inventory.class);
    return inventoryTable.read(mobileServiceClient.getTable("Common", Inventory.class).where()
            .field("schoolId").eq(schoolId))
            .get();
  }

  /**
   * Info items of a school in ascending order. The select list quotes order because it is an SQL
   * keyword, and only the listed columns are requested.
   */
  public List<SchoolInfoItems> getSchoolInfoItems(String schoolId) throws ExecutionException, InterruptedException {
    initDatabaseIfNeed();

    MobileServiceSyncTable<SchoolInfoItems> schoolInfoItemsTable = msClient.getServiceClient().getSyncTable("SchoolInfoItems", SchoolInfoItems.class);
    return schoolInfoItemsTable.read(msClient.getServiceClient()
            .getTable("SchoolInfoItems", SchoolInfoItems.class).where().field("schoolId").eq(schoolId)
            .select("title", "content", "actionText", "schoolId", "itemType", "\"order\"")
            .orderBy("order", QueryOrder.Ascending)).get();
  }

  /**
   * Reads from the DEFAULT role's store even though the query builder comes from the active role's
   * client. The delete methods below must use the same store to stay consistent with this.
   */
  public List<TimetableItems> getTimetableItems(String schoolId, String classId) throws ExecutionException, InterruptedException {
    MobileServiceClient mobileServiceClient = msClient.getServiceClient(RoleType.DEFAULT);
    initDatabaseIfNeed(mobileServiceClient, RoleType.DEFAULT);

    MobileServiceSyncTable<TimetableItems> timetableItemsTable =
            mobileServiceClient.getSyncTable("TimeTableItems", TimetableItems.class);
    return timetableItemsTable.read(msClient.getServiceClient()
            .getTable("TimeTableItems", TimetableItems.class).where()
            .field("schoolId").eq(schoolId).and()
            .field("schoolClassId").eq(classId))
            .get();
  }

  /**
   * Every timetable cell a teacher has in the school, across all classes.
   */
  public List<TimetableItems> getTimetableItemsByTeacherId(String schoolId, String teacherId)
          throws ExecutionException, InterruptedException {
    MobileServiceClient mobileServiceClient = msClient.getServiceClient(RoleType.DEFAULT);
    initDatabaseIfNeed(mobileServiceClient, RoleType.DEFAULT);

    MobileServiceSyncTable<TimetableItems> timetableItemsTable =
            mobileServiceClient.getSyncTable("TimeTableItems", TimetableItems.class);
    return timetableItemsTable.read(msClient.getServiceClient()
            .getTable("TimeTableItems", TimetableItems.class).where()
            .field("schoolId").eq(schoolId).and()
            .field("teacherId").eq(teacherId))
            .get();
  }

  /**
   * Unlike timetable items, lesson times come from the active role's store.
   */
  public List<LessonTimes> getLessonTimes(String schoolId) throws ExecutionException, InterruptedException {
    initDatabaseIfNeed();
    MobileServiceSyncTable<LessonTimes> lessonTimesTable =
        msClient.getServiceClient().getSyncTable("LessonTimes", LessonTimes.class);
    return lessonTimesTable.read(
        msClient.getServiceClient().getTable("LessonTimes", LessonTimes.class).where()
        .field("schoolId").eq(schoolId))
        .get();
  }

  /**
   * Short class records of a school that have a timetable, sorted by name.
   */
  public List<SchoolClassesShort> getRolesSchoolClasses(String schoolId)
          throws ExecutionException, InterruptedException {
    initDatabaseIfNeed();
    MobileServiceSyncTable<SchoolClassesShort> schoolClassesTable =
            msClient.getServiceClient().getSyncTable("AllRolesSchoolClassesShort", SchoolClassesShort.class);
    return schoolClassesTable.read(
            msClient.getServiceClient().getTable("AllRolesSchoolClassesShort", SchoolClassesShort.class).where()
                    .field("schoolId").eq(schoolId)
                    .and()
                    .field("hasTimeTable").eq(true)
                    .orderBy("name", QueryOrder.Ascending))
            .get();
  }

  /**
   * Absences still running on or after dateFrom. With dateFrom on the 10th, an absence from the
   * 8th to the 12th is kept and one from the 1st to the 9th is dropped.
   */
  public List<TeacherAbsences> getTeacherAbsences(String schoolId, Date dateFrom)
          throws ExecutionException, InterruptedException {
    initDatabaseIfNeed();
    MobileServiceSyncTable<TeacherAbsences> teacherAbsencesTable =
            msClient.getServiceClient().getSyncTable("TeacherAbsences", TeacherAbsences.class);
    return teacherAbsencesTable.read(
            msClient.getServiceClient().getTable("TeacherAbsences", TeacherAbsences.class).where()
                    .field("schoolId").eq(schoolId)
                    .and()
                    .field("absentTo").ge(dateFrom))
            .get();
  }

  /**
   * Purges every short class record of a school from the active role's local store in a single
   * delete.
   */
  public void deleteSchoolClassesShort(String schoolId) throws MobileServiceLocalStoreException {
    initDatabaseIfNeed();
    ExecutableQuery<SchoolClassesShort> deleteQuery =
            new ExecutableQuery<SchoolClassesShort>().tableName("AllRolesSchoolClassesShort")
                    .field("schoolId").eq(schoolId);
    msClient.getServiceClient().getSyncContext().getStore().delete(deleteQuery);
  }

  /**
   * Deletes one teacher's timetable cells from the DEFAULT store, the same store
   * getTimetableItemsByTeacherId reads.
   */
  public void deleteTimeTableItemsByTeacherId(String schoolId, String teacherId)
          throws MobileServiceLocalStoreException {
    MobileServiceClient mobileServiceClient = msClient.getServiceClient(RoleType.DEFAULT);
    initDatabaseIfNeed(mobileServiceClient, RoleType.DEFAULT);
    ExecutableQuery<TimetableItems> deleteQuery =
            new ExecutableQuery<TimetableItems>().tableName("TimeTableItems")
                    .field("schoolId").eq(schoolId)
                    .and()
                    .field("teacherId").eq(teacherId);
    mobileServiceClient.getSyncContext().getStore().delete(deleteQuery);
  }

  /**
   * Deletes one class's timetable cells from the DEFAULT store, the same store getTimetableItems
   * reads.
   */
  public void deleteTimeTableItemsByClassId(String schoolId, String classId)
          throws MobileServiceLocalStoreException {
    MobileServiceClient mobileServiceClient = msClient.getServiceClient(RoleType.DEFAULT);
    initDatabaseIfNeed(mobileServiceClient, RoleType.DEFAULT);
    ExecutableQuery<TimetableItems> deleteQuery =
            new ExecutableQuery<TimetableItems>().tableName("TimeTableItems")
                    .field("schoolId").eq(schoolId)
                    .and()
                    .field("schoolClassId").eq(classId);
    mobileServiceClient.getSyncContext().getStore().delete(deleteQuery);
  }

  /**
   * Categories in ascending order, selecting id, categoryKey and the quoted order column.
   */
  public List<FoxServicesCategory> getServicesCategories() throws ExecutionException, InterruptedException {
    initDatabaseIfNeed();

    MobileServiceSyncTable<FoxServicesCategory> fountain = msClient.getServiceClient().getSyncTable("FoxServicesCategories", FoxServicesCategory.class);
    return fountain.read(msClient.getServiceClient()
            .getTable("FoxServicesCategories", FoxServicesCategory.class).where()
            .select("id", "categoryKey", "\"order\"")
            .orderBy("order", QueryOrder.Ascending)).get();
  }

  /**
   * Services of a category that belong to the given country or have no country at all. For "AT",
   * rows with country "AT" and rows with a null country are returned, in ascending order.
   */
  public List<FoxServices> getServices(String categoryId, String country) throws ExecutionException, InterruptedException {
    initDatabaseIfNeed();

    MobileServiceSyncTable<FoxServices> fountain = msClient.getServiceClient().getSyncTable("FoxServices", FoxServices.class);
    MobileServiceTable fountainQuery = msClient.getServiceClient().getTable("FoxServices", FoxServices.class);

    return fountain.read(fountainQuery.where()
            .field("categoryId").eq(categoryId)
            .and(fountainQuery.where().field("country").eq(country).or().field("country").eq().val((String) null))
            .select("id", "categoryId", "defaultTitle", "defaultDescription", "titles",
                    "descriptions", "serviceUrl", "country", "requestConsent", "serviceUrlNoConsent", "\"order\"")
            .orderBy("order", QueryOrder.Ascending))
            .get();
  }
}
