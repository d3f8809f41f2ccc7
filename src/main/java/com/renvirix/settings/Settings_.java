/*
 * Gives typed access to the private "Settings" preference file. Each accessor on the outer class
 * builds a field bound to one key and its default for reading. edit() returns a SettingsEditor_
 * whose accessors queue writes or removals on one editor; the chained calls return that editor, so
 * several keys can be changed and saved together with apply(). The key strings must stay equal to
 * the names in Settings and to what earlier installs stored, or saved values stop being found.
 */
package com.renvirix.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.HashSet;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.LongPrefEditorField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;
import org.androidannotations.api.sharedpreferences.StringSetPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringSetPrefField;

public final class Settings_
    extends SharedPreferencesHelper {

    public Settings_(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app, and every Settings_ opens the
        // same file by this name whatever context it is given.
        super(context.getSharedPreferences("Settings", Context.MODE_PRIVATE));
    }

    /**
     * Each call opens a fresh editor, and changes queued on it stay invisible to readers until
     * apply is called on that editor.
     */
    public SettingsEditor_ edit() {
        return new SettingsEditor_(getSharedPreferences());
    }

    /**
     * Holds the Users object as JSON; the empty default makes SettingsFacade.getUser return null.
     */
    public StringPrefField user() {
        return stringField("user", "");
    }

    public StringPrefField role() {
        return stringField("role", "");
    }

    /**
     * Holds the per-role token map as JSON and stays empty until setTokens first writes it.
     */
    public StringPrefField tokens() {
        return stringField("tokens", "");
    }

    public StringPrefField appLanguage() {
        return stringField("appLanguage", "");
    }

    public StringPrefField currentClassId() {
        return stringField("currentClassId", "");
    }

    public StringPrefField currentPupilId() {
        return stringField("currentPupilId", "");
    }

    public StringPrefField currentInventoryId() {
        return stringField("currentInventoryId", "");
    }

    public StringPrefField pushRegistrationId() {
        return stringField("pushRegistrationId", "");
    }

    public BooleanPrefField needShowTutorial() {
        return booleanField("needShowTutorial", true);
    }

    public BooleanPrefField needShowHintPrivateMode() {
        return booleanField("needShowHintPrivateMode", true);
    }

    public BooleanPrefField needShowHintChecklistDetails() {
        return booleanField("needShowHintChecklistDetails", true);
    }

    /**
     * JSON map from user id plus list id to a hidden flag; empty until the first flag is saved.
     */
    public StringPrefField checklistMarkedNamesVisibility() {
        return stringField("checklistMarkedNamesVisibility", "");
    }

    public StringSetPrefField plusDemoClassesOpened() {
        // The default is a one-element set holding an empty string.
        return stringSetField("plusDemoClassesOpened", new HashSet<>(Arrays.asList(new String[]{""})));
    }

    public LongPrefField lastPushRegistrationDate() {
        return longField("lastPushRegistrationDate", 0L);
    }

    public BooleanPrefField blockCallerId() {
        return booleanField("blockCallerId", false);
    }

    public StringPrefField organizationEmployeesType() {
        return stringField("organizationEmployeesType", "");
    }

    public StringPrefField organizationParticipantsType() {
        return stringField("organizationParticipantsType", "");
    }

    public StringPrefField planExpirationNotifySkipDates() {
        // Unlike most string keys here, this defaults to the text "[]" rather than an empty
        // string.
        return stringField("planExpirationNotifySkipDates", "[]");
    }

    public StringSetPrefField shownHints() {
        // Has the same one-empty-string default as plusDemoClassesOpened, so a test for any hint
        // name is false until that name is added.
        return stringSetField("shownHints", new HashSet<>(Arrays.asList(new String[]{""})));
    }

    public IntPrefField foxDriveSortType() {
        return intField("foxDriveSortType", 0);
    }

    public StringPrefField FCMToken() {
        return stringField("FCMToken", "");
    }

    public StringPrefField classTimeTable() {
        // Defaults to "{}" rather than an empty string.
        return stringField("classTimeTable", "{}");
    }

    public StringPrefField allActorTypeIds() {
        // Holds a JSON map from role to id; the empty default parses to null.
        return stringField("allActorTypeIds", "");
    }

    public StringPrefField currentSchoolId() {
        return stringField("currentSchoolId", "");
    }

    /**
     * Batches changes on one SharedPreferences editor. Each accessor names only a key, with no
     * default, because writes and removals need none.
     */
    public static final class SettingsEditor_
        extends EditorHelper<SettingsEditor_> {

        SettingsEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public StringPrefEditorField<SettingsEditor_> user() {
            return stringField("user");
        }

        public StringPrefEditorField<SettingsEditor_> role() {
            return stringField("role");
        }

        public StringPrefEditorField<SettingsEditor_> tokens() {
            return stringField("tokens");
        }

        public StringPrefEditorField<SettingsEditor_> appLanguage() {
            return stringField("appLanguage");
        }

        public StringPrefEditorField<SettingsEditor_> currentClassId() {
            return stringField("currentClassId");
        }

        public StringPrefEditorField<SettingsEditor_> currentPupilId() {
            return stringField("currentPupilId");
        }

        public StringPrefEditorField<SettingsEditor_> currentInventoryId() {
            return stringField("currentInventoryId");
        }

        public StringPrefEditorField<SettingsEditor_> pushRegistrationId() {
            return stringField("pushRegistrationId");
        }

        public BooleanPrefEditorField<SettingsEditor_> needShowTutorial() {
            return booleanField("needShowTutorial");
        }

        public BooleanPrefEditorField<SettingsEditor_> needShowHintPrivateMode() {
            return booleanField("needShowHintPrivateMode");
        }

        public BooleanPrefEditorField<SettingsEditor_> needShowHintChecklistDetails() {
            return booleanField("needShowHintChecklistDetails");
        }

        public StringPrefEditorField<SettingsEditor_> checklistMarkedNamesVisibility() {
            return stringField("checklistMarkedNamesVisibility");
        }

        public StringSetPrefEditorField<SettingsEditor_> plusDemoClassesOpened() {
            return stringSetField("plusDemoClassesOpened");
        }

        /**
         * Writes a long to match the LongPrefField read side; SharedPreferences throws when a key
         * is read with a type other than the one stored.
         */
        public LongPrefEditorField<SettingsEditor_> lastPushRegistrationDate() {
            return longField("lastPushRegistrationDate");
        }

        public BooleanPrefEditorField<SettingsEditor_> blockCallerId() {
            return booleanField("blockCallerId");
        }

        public StringPrefEditorField<SettingsEditor_> organizationEmployeesType() {
            return stringField("organizationEmployeesType");
        }

        public StringPrefEditorField<SettingsEditor_> organizationParticipantsType() {
            return stringField("organizationParticipantsType");
        }

        public StringPrefEditorField<SettingsEditor_> planExpirationNotifySkipDates() {
            return stringField("planExpirationNotifySkipDates");
        }

        public StringSetPrefEditorField<SettingsEditor_> shownHints() {
            return stringSetField("shownHints");
        }

        public IntPrefEditorField<SettingsEditor_> foxDriveSortType() {
            return intField("foxDriveSortType");
        }

        public StringPrefEditorField<SettingsEditor_> FCMToken() {
            return stringField("FCMToken");
        }

        public StringPrefEditorField<SettingsEditor_> classTimeTable() {
            return stringField("classTimeTable");
        }

        public StringPrefEditorField<SettingsEditor_> allActorTypeIds() {
            return stringField("allActorTypeIds");
        }

        public StringPrefEditorField<SettingsEditor_> currentSchoolId() {
            // Each editor accessor repeats a key string from the read accessors above, so renaming
            // a key means changing both places.
            return stringField("currentSchoolId");
        }

    }

}
