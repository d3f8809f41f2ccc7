/*
 * Declares every key kept in the "Settings" preference file together with its default value.
 * Settings_ exposes each one as a typed field whose stored key is the method name. Several string
 * entries hold JSON that SettingsFacade parses with Gson.
 */
package com.renvirix.settings;

import org.androidannotations.annotations.sharedpreferences.DefaultBoolean;
import org.androidannotations.annotations.sharedpreferences.DefaultInt;
import org.androidannotations.annotations.sharedpreferences.DefaultLong;
import org.androidannotations.annotations.sharedpreferences.DefaultString;
import org.androidannotations.annotations.sharedpreferences.DefaultStringSet;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

import java.util.Set;

@SharedPref(SharedPref.Scope.UNIQUE)
public interface Settings {
    @DefaultString("")
    String user();

    @DefaultString("")
    String role();

    @DefaultString("")
    String tokens();

    @DefaultString("")
    String appLanguage();

    @DefaultString("")
    String currentClassId();

    @DefaultString("")
    String currentPupilId();

    @DefaultString("")
    String currentInventoryId();

    @DefaultString("")
    String pushRegistrationId();

    @DefaultBoolean(true)
    boolean needShowTutorial();

    @DefaultBoolean(true)
    boolean needShowHintPrivateMode();

    @DefaultBoolean(true)
    boolean needShowHintChecklistDetails();

    @DefaultString("")
    String checklistMarkedNamesVisibility();

    /**
     * The default is a set holding one empty string, not an empty set, so a fresh read has size
     * one.
     */
    @DefaultStringSet({""})
    Set<String> plusDemoClassesOpened();

    @DefaultLong(0L)
    long lastPushRegistrationDate();

    @DefaultBoolean(false)
    boolean blockCallerId();

    @DefaultString("")
    String organizationEmployeesType();

    @DefaultString("")
    String organizationParticipantsType();

    @DefaultString("[]")
    String planExpirationNotifySkipDates();

    /**
     * Holds Hint constant names; membership is tested by name, so the empty-string default matches
     * no hint.
     */
    @DefaultStringSet({""})
    Set<String> shownHints();

    @DefaultInt(0)
    int foxDriveSortType();

    @DefaultString("")
    String FCMToken();

    /**
     * Read back as "{}" once clearUserInfo has removed it.
     */
    @DefaultString("{}")
    String classTimeTable();

    @DefaultString("")
    String allActorTypeIds();

    @DefaultString("")
    String currentSchoolId();

}
