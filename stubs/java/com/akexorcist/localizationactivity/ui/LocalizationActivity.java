// Stand-in for the localization activity library: an AppCompatActivity that runs in the language
// kept in SharedPreferences and recreates itself when it changes. Written for this project; not the original.
package com.akexorcist.localizationactivity.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class LocalizationActivity extends AppCompatActivity {
    private static final String PREFS = "localization";
    private static final String KEY_LANGUAGE = "language";

    /** The language this instance's context and resources were built with. */
    private Locale appliedLocale;

    public LocalizationActivity() {
        super();
    }

    public LocalizationActivity(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        appliedLocale = storedLocale(newBase);
        Locale.setDefault(appliedLocale);
        Configuration config = new Configuration(newBase.getResources().getConfiguration());
        config.setLocale(appliedLocale);
        super.attachBaseContext(newBase.createConfigurationContext(config));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another screen may have changed the language while this one was in the back stack.
        if (!appliedLocale.equals(getCurrentLanguage())) {
            recreate();
        }
    }

    public void setLanguage(String language) {
        setLanguage(Locale.forLanguageTag(language));
    }

    public void setLanguage(Locale locale) {
        prefs(this).edit().putString(KEY_LANGUAGE, locale.toLanguageTag()).apply();
        if (!locale.equals(appliedLocale)) {
            recreate();
        }
    }

    /** The stored language, or the default locale while none has been set. */
    public Locale getCurrentLanguage() {
        return storedLocale(this);
    }

    private static Locale storedLocale(Context context) {
        String tag = prefs(context).getString(KEY_LANGUAGE, null);
        return tag == null ? Locale.getDefault() : Locale.forLanguageTag(tag);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
