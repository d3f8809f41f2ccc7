/*
 * Exposes the stored settings as typed values through one shared instance holding the Settings_
 * preferences and a Gson instance. Simple ids and flags pass straight through to their preference
 * fields. The user, per-role tokens, actor type ids and checklist visibility are stored as JSON
 * strings and parsed on every read, so a returned object changes nothing until its setter writes
 * it back. The active role comes from its own key or, when that resolves to DEFAULT, from the
 * stored user's actor type, and token lookups build on it.
 */
package com.renvirix.settings;

import com.renvirix.data.entities.Users;
import com.renvirix.data.enums.OrganizationEmployeesType;
import com.renvirix.data.enums.OrganizationParticipantsType;
import com.renvirix.data.enums.RoleType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.sharedpreferences.Pref;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@EBean(scope = EBean.Scope.Singleton)
public class SettingsFacade {

    /**
     * Filled by the singleton factory in SettingsFacade_ before first use; every method here reads
     * or writes through it.
     */
    @Pref
    Settings_ preferences;

    final private Gson gson = new Gson();

    /**
     * An empty stored string makes Gson return null, so callers get null both before setUser and
     * after clearUserInfo; a parse failure is printed and also yields null.
     */
    public Users getUser() {
        try {
            return gson.fromJson(preferences.user().get(), Users.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setUser(Users user) {
        preferences.edit().user().put(gson.toJson(user)).apply();
    }

    /**
     * Looks up the token for whatever getActiveRole resolves to, which may itself parse the stored
     * user; null when no tokens are stored or none exists for that role.
     */
    public String getToken() {
        Map<RoleType, String> tokens = getTokens();
        if (tokens == null) return null;
        return tokens.get(getActiveRole());
    }

    public String getTokenByRole(RoleType roleType) {
        Map<RoleType, String> tokens = getTokens();
        if (tokens == null) return null;
        return tokens.get(roleType);
    }

    public void setActiveRole(RoleType role) {
        preferences.edit().role().put(role.getValue(false)).apply();
    }

    /**
     * Example: if the stored role resolves to DEFAULT and the stored user's actor type is PARENT,
     * PARENT is returned but not saved, so this derivation repeats on each call; with no user, or
     * any other actor type, DEFAULT comes back.
     */
    public RoleType getActiveRole() {
        RoleType activeRole = RoleType.get(preferences.role().get());

        if (activeRole == RoleType.DEFAULT) {
            Users user = getUser();
            if (user == null) return activeRole;
            switch (user.getActorType()) {
                case TEACHER:
                    activeRole = RoleType.TEACHER;
                    break;
                case PARENT:
                    activeRole = RoleType.PARENT;
                    break;
                case PRINCIPAL:
                    activeRole = RoleType.PRINCIPAL;
                    break;
            }
        }

        return activeRole;
    }

    /**
     * Parses the tokens key as a map from role to token; the empty default parses to null, which
     * is why every caller checks for null first.
     */
    public Map<RoleType, String> getTokens() {
        Type type = new TypeToken<HashMap<RoleType, String>>() {
        }.getType();
        return gson.fromJson(preferences.tokens().get(), type);
    }

    /**
     * True only when a map is stored and holds a non-null token under TEACHER; the parent and
     * principal checks below work the same way.
     */
    public boolean hasTeacherToken() {
        Map<RoleType, String> tokens = getTokens();
        if (tokens == null) return false;
        return tokens.get(RoleType.TEACHER) != null;
    }

    public boolean hasParentToken() {
        Map<RoleType, String> tokens = getTokens();
        if (tokens == null) return false;
        return tokens.get(RoleType.PARENT) != null;
    }

    public boolean hasPrincipalToken() {
        Map<RoleType, String> tokens = getTokens();
        if (tokens == null) return false;
        return tokens.get(RoleType.PRINCIPAL) != null;
    }

    /**
     * Replaces the whole stored map, so adding one role's token means reading the current map,
     * adding to it and passing all of it back.
     */
    public void setTokens(HashMap<RoleType, String> tokens) {
        Type type = new TypeToken<HashMap<RoleType, String>>() {
        }.getType();
        preferences.edit().tokens().put(gson.toJson(tokens, type)).apply();
    }

    public void setAllActorTypeIds(HashMap<RoleType, String> actorTypesId) {
        Type type = new TypeToken<HashMap<RoleType, String>>() {
        }.getType();
        preferences.edit().allActorTypeIds().put(gson.toJson(actorTypesId, type)).apply();
    }

    /**
     * Returns null when nothing has been stored, since the default is an empty string.
     */
    public HashMap<RoleType, String> getAllActorTypeIds() {
        Type type = new TypeToken<HashMap<RoleType, String>>() {
        }.getType();
        return gson.fromJson(preferences.allActorTypeIds().get(), type);
    }

    public boolean isParent() {
        return getActiveRole() == RoleType.PARENT;
    }

    public boolean isTeacher() {
        return getActiveRole() == RoleType.TEACHER;
    }

    public void setCurrentClassId(String classId) {
        preferences.edit().currentClassId().put(classId).apply();
    }

    public String getCurrentClassId() {
        return preferences.currentClassId().get();
    }

    public void setCurrentPupilId(String pupilId) {
        preferences.edit().currentPupilId().put(pupilId).apply();
    }

    public void setCurrentInventoryId(String inventoryId) {
        preferences.edit().currentInventoryId().put(inventoryId).apply();
    }

    public String getCurrentPupilId() {
        return preferences.currentPupilId().get();
    }

    public void setPushRegistrationId(String id) {
        preferences.edit().pushRegistrationId().put(id).apply();
    }

    public String getPushRegistrationId() {
        return preferences.pushRegistrationId().get();
    }

    public void setNeedShowTutorial(boolean needShow) {
        preferences.edit().needShowTutorial().put(needShow).apply();
    }

    public boolean getNeedShowTutorial() {
        return preferences.needShowTutorial().get();
    }

    public void setNeedShowHintPrivateMode(boolean needShowHint) {
        preferences.edit().needShowHintPrivateMode().put(needShowHint).apply();
    }

    public boolean getNeedShowHintPrivateMode() {
        return preferences.needShowHintPrivateMode().get();
    }

    public void setNeedShowHintChecklistDetails(boolean needShowHint) {
        preferences.edit().needShowHintChecklistDetails().put(needShowHint).apply();
    }

    public boolean getNeedShowHintChecklist() {
        return preferences.needShowHintChecklistDetails().get();
    }

    /**
     * The key joins the user id and the list id, e.g. user "u1" and list "L7" give "u1L7"; with no
     * user the key is just "L7". A missing entry counts as not hidden.
     */
    public boolean isMarkedNamesHidden(String pupilsListsId) {
        Users user = getUser();
        String id = (user != null ? user.getId() : "") + pupilsListsId;
        Map<String, Boolean> visibilityMap = getMarkedNamesVisibility();
        return visibilityMap != null && visibilityMap.containsKey(id) && visibilityMap.get(id);
    }

    public void setIsMarkedNamesHidden(String pupilsListsId, boolean isHidden) {
        // Reads the user id without a null check, so a user must already be stored before this is
        // called.
        String id = getUser().getId() + pupilsListsId;
        Map<String, Boolean> visibilityMap = getMarkedNamesVisibility();
        // Before any flag is saved the stored string is empty and parses to null, so a new map is
        // started here.
        if (visibilityMap == null) visibilityMap = new HashMap<>();
        visibilityMap.put(id, isHidden);
        setMarkedNamesVisibility(visibilityMap);
    }

    private Map<String, Boolean> getMarkedNamesVisibility() {
        Type type = new TypeToken<HashMap<String, Boolean>>() {
        }.getType();
        return gson.fromJson(preferences.checklistMarkedNamesVisibility().get(), type);
    }

    private void setMarkedNamesVisibility(Map<String, Boolean> visibilityMap) {
        Type type = new TypeToken<HashMap<String, Boolean>>() {
        }.getType();
        preferences.edit().checklistMarkedNamesVisibility().put(gson.toJson(visibilityMap, type)).apply();
    }

    /**
     * Removes thirteen session keys in one apply, after which their reads fall back to defaults,
     * e.g. classTimeTable reads "{}". Language, tutorial and hint flags, checklist visibility,
     * organization types, caller-id blocking, sort type and the demo class set are kept.
     */
    public void clearUserInfo() {
        preferences.edit()
            .currentClassId().remove()
            .currentPupilId().remove()
            .user().remove()
            .tokens().remove()
            .role().remove()
            .lastPushRegistrationDate().remove()
            .pushRegistrationId().remove()
            .FCMToken().remove()
            .planExpirationNotifySkipDates().remove()
            .currentInventoryId().remove()
            .classTimeTable().remove()
            .allActorTypeIds().remove()
            .currentSchoolId().remove()
            .apply();
    }

    public void setLastPushRegistrationDate(long timeInMillis) {
        preferences.edit().lastPushRegistrationDate().put(timeInMillis).apply();
    }

    public long getLastPushRegistrationDate() {
        return preferences.lastPushRegistrationDate().get();
    }

    public void setOrganizationParticipantsType(OrganizationParticipantsType types) {
        // Writes through the field itself rather than through edit(), so this key is saved on its
        // own.
        preferences.organizationParticipantsType().put(types.getValue());
    }

    public OrganizationParticipantsType getOrganizationParticipantsType() {
        return OrganizationParticipantsType.get(preferences.organizationParticipantsType().get());
    }

    public void setOrganizationEmployeesType(OrganizationEmployeesType types) {
        preferences.organizationEmployeesType().put(types.getValue());
    }

    public OrganizationEmployeesType getOrganizationEmployeesType() {
        return OrganizationEmployeesType.get(preferences.organizationEmployeesType().get());
    }

    private Map<String, Long> getPlanExpirationNotifySkipDates() {
        // When the key was never written, an empty map is returned without parsing; otherwise the
        // stored JSON is parsed as a map of strings to longs.
        if (preferences.planExpirationNotifySkipDates().exists()) {
            return gson.fromJson(
                preferences.planExpirationNotifySkipDates().getOr("[]"),
                new TypeToken<Map<String, Long>>() {
                }.getType()
            );
        } else {
            return new HashMap<>();
        }
    }

    public boolean isHintShown(Hint hint) {
        // Compares by the constant's name, so a hint counts as shown only once setHintShown has
        // stored that exact name.
        return preferences.shownHints().get().contains(hint.name());
    }

    public void setHintShown(Hint hint) {
        // Copy: the set returned by SharedPreferences must not be modified in place
        Set<String> shownHints = new HashSet<>(preferences.shownHints().get());
        // Example: from the default set {""} the first call for FAB stores {"", "FAB"}; adding a
        // name already present leaves the set unchanged.
        shownHints.add(hint.name());
        preferences.shownHints().put(shownHints);
    }

    public void setFCMToken(String FCMToken) {
        preferences.edit().FCMToken().put(FCMToken).apply();
    }

    public String getFCMToken() {
        return preferences.FCMToken().get();
    }

    public String getCurrentSchoolId() {
        return preferences.currentSchoolId().get();
    }

    public void setCurrentSchoolId(String schoolId) {
        preferences.edit().currentSchoolId().put(schoolId).apply();
    }
}
