/*
 * Holds a user account: identity, title, two phone numbers with their country codes, language
 * choices, notification and quiet-hours settings, and rating answers. Getters and setters read and
 * change single fields directly, with no validation or conversion. The only typed value is
 * actorType; every other setting is a raw string or flag.
 */
package com.renvirix.data.entities;

import com.renvirix.data.enums.UserType;

import java.util.Date;

/**
 * A user account (table Users). The stored copy of the signed-in user is kept by SettingsFacade.
 */
public class Users {

    private String id;
    private String version;
    private String createdBy = "00000000-0000-0000-0000-000000000000";
    private String updatedBy = "00000000-0000-0000-0000-000000000000";
    private boolean isActive = true;
    private Date createdAt;
    private Date updatedAt;
    private String email;
    private String title;
    private String firstName;
    private String lastName;
    private String phoneNumber1Country;
    private String phoneNumber1;
    private String phoneNumber2Country;
    private String phoneNumber2;
    /**
     * Stored as the UserType enum itself, so getActorType needs no conversion and returns null
     * when it was never set.
     */
    private UserType actorType;
    private String relatedActorId;
    /**
     * appLanguageCode and languageCode are separate fields with separate setters, so changing one
     * leaves the other as it was.
     */
    private String appLanguageCode;
    private String languageCode;
    private boolean emailNotificationsEnabled;
    private boolean marketingEmailsAllowed;
    private boolean multipleRolesEnabled;
    /**
     * The rating-prompt date has no accessor in this class.
     */
    private Date askForRatingOnDate;
    private String applicationRating;
    private String ratingComment;
    /**
     * Quiet hours are strings whose names mark them as UTC. This class does no parsing or
     * time-zone conversion, so callers must convert to and from local time themselves.
     */
    private String quietHoursFromUtc;
    private String quietHoursToUtc;
    private boolean quietOnWeekends;
    private boolean isDemoAccount;

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoneNumber1() {
        return phoneNumber1;
    }

    public UserType getActorType() {
        return actorType;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getAppLanguageCode() {
        return appLanguageCode;
    }

    /**
     * Replaces only languageCode; appLanguageCode is set through its own setter.
     */
    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setAppLanguageCode(String appLanguageCode) {
        this.appLanguageCode = appLanguageCode;
    }

    /**
     * Any string is accepted; nothing here checks it against the AppRating names.
     */
    public void setApplicationRating(String applicationRating) {
        this.applicationRating = applicationRating;
    }

    public void setRatingComment(String ratingComment) {
        this.ratingComment = ratingComment;
    }

    /**
     * Read-only here, since there is no setter for the demo flag.
     */
    public boolean isDemoAccount() {
        return isDemoAccount;
    }

    /**
     * Sets the address as given, with no format check or trimming.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Only the number changes; phoneNumber1Country has no setter here and keeps its value.
     */
    public void setPhoneNumber1(String phoneNumber1) {
        this.phoneNumber1 = phoneNumber1;
    }

    public String getPhoneNumber2() {
        return phoneNumber2;
    }

    public void setPhoneNumber2(String phoneNumber2) {
        this.phoneNumber2 = phoneNumber2;
    }

    public boolean isEmailNotificationsEnabled() {
        return emailNotificationsEnabled;
    }

    public void setEmailNotificationsEnabled(boolean emailNotificationsEnabled) {
        this.emailNotificationsEnabled = emailNotificationsEnabled;
    }

    public String getQuietHoursFromUtc() {
        return quietHoursFromUtc;
    }

    /**
     * Each quiet-hours bound is set on its own, so a caller updating the range must set both from
     * and to.
     */
    public void setQuietHoursFromUtc(String quietHoursFromUtc) {
        this.quietHoursFromUtc = quietHoursFromUtc;
    }

    public String getQuietHoursToUtc() {
        return quietHoursToUtc;
    }

    public void setQuietHoursToUtc(String quietHoursToUtc) {
        this.quietHoursToUtc = quietHoursToUtc;
    }

    public boolean isQuietOnWeekends() {
        return quietOnWeekends;
    }

    /**
     * The weekend flag is independent of the quiet-hours bounds and can be set when they are null.
     */
    public void setQuietOnWeekends(boolean quietOnWeekends) {
        this.quietOnWeekends = quietOnWeekends;
    }
}
