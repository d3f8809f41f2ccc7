/*
 * Languages whose constants each hold a string resource with a language code. A Locale and a
 * display name are built from that code at runtime. Two fixed subsets drive the code-to-name
 * lookups: translation names come out in the default locale, and app names come out in the
 * language itself. A code with exactly one hyphen becomes a language plus a country.
 */
package com.renvirix.data.enums;

import android.content.Context;
import android.text.TextUtils;

import com.renvirix.R;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public enum Languages implements Serializable {
    ARABIC(R.string.lang_code_arabic),
    BOSNIAN(R.string.lang_code_bosnian),
    BOSNIAN_LATIN(R.string.lang_code_bosnian_latin),
    BULGARIAN(R.string.lang_code_bulgarian),
    CHINESE(R.string.lang_code_chinese),
    CHINESE_SIMPLIFIED(R.string.lang_code_chinese_simple),
    CROATIAN(R.string.lang_code_croatian),
    CZECH(R.string.lang_code_czech),
    DANISH(R.string.lang_code_danish),
    DUTCH(R.string.lang_code_dutch),
    ENGLISH(R.string.lang_code_english),
    ESTONIAN(R.string.lang_code_estonian),
    FINNISH(R.string.lang_code_finnish),
    FRENCH(R.string.lang_code_french),
    GERMAN(R.string.lang_code_german),
    GREEK(R.string.lang_code_greek),
    HEBREW(R.string.lang_code_hebrew),
    HINDI(R.string.lang_code_hindi),
    HUNGARIAN(R.string.lang_code_hungarian),
    INDONESIAN(R.string.lang_code_indonesian),
    ITALIAN(R.string.lang_code_italian),
    JAPANESE(R.string.lang_code_japanese),
    KOREAN(R.string.lang_code_korean),
    LATVIAN(R.string.lang_code_latvian),
    LITHUANIAN(R.string.lang_code_lithuanian),
    MALTESE(R.string.lang_code_maltese),
    PERSIAN(R.string.lang_code_persian),
    POLISH(R.string.lang_code_polish),
    PORTUGUESE(R.string.lang_code_portuguese),
    ROMANIAN(R.string.lang_code_romanian),
    RUSSIAN(R.string.lang_code_russian),
    SERBIAN(R.string.lang_code_serbian),
    SERBIAN_CYRILLIC(R.string.lang_code_serbian_cyrillic),
    SERBIAN_LATIN(R.string.lang_code_serbian_latin),
    SLOVAK(R.string.lang_code_slovak),
    SLOVENIAN(R.string.lang_code_slovenian),
    SPANISH(R.string.lang_code_spanish),
    SWEDISH(R.string.lang_code_swedish),
    THAI(R.string.lang_code_thai),
    TURKISH(R.string.lang_code_turkish),
    UKRAINIAN(R.string.lang_code_ukrainian),
    VIETNAMESE(R.string.lang_code_vietnamese),
    TAMIL(R.string.lang_code_tamil),
    NORWEGIAN(R.string.lang_code_norwegian);

    /**
     * Subset searched by getTranslationLanguageByCode. It has 40 entries and leaves out BOSNIAN,
     * CHINESE, SERBIAN and THAI. Arrays.asList gives a fixed-size list, so add or remove throws
     * UnsupportedOperationException.
     */
    public static final List<Languages> translation = Arrays.asList(
            ARABIC,
            BOSNIAN_LATIN,
            BULGARIAN,
            CHINESE_SIMPLIFIED,
            CROATIAN,
            CZECH,
            DANISH,
            DUTCH,
            ENGLISH,
            ESTONIAN,
            FINNISH,
            FRENCH,
            GERMAN,
            GREEK,
            HEBREW,
            HINDI,
            HUNGARIAN,
            INDONESIAN,
            ITALIAN,
            JAPANESE,
            KOREAN,
            LATVIAN,
            LITHUANIAN,
            MALTESE,
            PERSIAN,
            POLISH,
            PORTUGUESE,
            ROMANIAN,
            RUSSIAN,
            SERBIAN_CYRILLIC,
            SERBIAN_LATIN,
            SLOVAK,
            SLOVENIAN,
            SPANISH,
            SWEDISH,
            TURKISH,
            UKRAINIAN,
            VIETNAMESE,
            TAMIL,
            NORWEGIAN
    );

    /**
     * Subset searched by getAppLanguageByCode, with 25 entries. It uses plain BOSNIAN, CHINESE and
     * SERBIAN rather than their script variants. Lookups return the first match in this list
     * order.
     */
    public static final List<Languages> app = Arrays.asList(
            BOSNIAN,
            CZECH,
            GERMAN,
            ENGLISH,
            SPANISH,
            FRENCH,
            CROATIAN,
            HUNGARIAN,
            ITALIAN,
            POLISH,
            PORTUGUESE,
            RUSSIAN,
            SERBIAN,
            TURKISH,
            CHINESE,
            BULGARIAN,
            DANISH,
            DUTCH,
            FINNISH,
            GREEK,
            ROMANIAN,
            SLOVAK,
            SLOVENIAN,
            SWEDISH,
            NORWEGIAN
    );

    private int codeRes;

    Languages(int codeRes) {
        this.codeRes = codeRes;
    }

    /**
     * Returns the resource id, not the code text; getCode(Context) resolves the text.
     */
    public int getCode() {
        return this.codeRes;
    }

    public String getCode(Context context) {
        return context.getString(this.codeRes);
    }

    public Locale getLocale(Context context) {
        String code = getCode(context);
        // Codes like "xx-YY" are split into language and country
        if (code.contains("-")) {
            // A code like "xx-YY" splits into two tokens and becomes Locale("xx", "YY"). A code
            // with two or more hyphens yields more tokens and falls through to new Locale with the
            // whole string.
            String[] tokens = code.split("-");
            if (tokens.length == 2) {
                return new Locale(tokens[0], tokens[1]);
            }
        }
        return new Locale(code);
    }

    public String getTitle(Context context, boolean isNativeName) {
        Locale locale = getLocale(context);
        // getDisplayName(locale) names the language in that language itself, while
        // getDisplayName() names it in the JVM default locale.
        String title = isNativeName ? locale.getDisplayName(locale) : locale.getDisplayName();
        // Uppercases only the first character. It expects a non-empty display name, because
        // substring(0, 1) throws on an empty string.
        title = title.substring(0, 1).toUpperCase() + title.substring(1);
        return title;
    }

    /**
     * Accepts either the native or the default-locale title, so output of getTitle with either
     * flag maps back. It scans all constants in declaration order, not a subset, and returns the
     * first match. Each step builds two Locales and two names. title must be non-null, and no
     * match returns null.
     */
    public static String getCodeByTitle(Context context, String title) {
        for (int i = 0; i < Languages.values().length; i++) {
            Languages language = Languages.values()[i];
            if ((title.equals(language.getTitle(context, true)) || title.equals(language.getTitle(context, false))) && Languages.values()[i].codeRes != 0) {
                return context.getString(Languages.values()[i].codeRes);
            }
        }
        return null;
    }

    /**
     * Searches only translation and needs the exact resource text. For example, CHINESE's code
     * returns "" because CHINESE is not in translation. A match returns the name in the default
     * locale.
     */
    public static String getTranslationLanguageByCode(Context context, String code) {
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        for (Languages language : Languages.translation) {
            if (language.codeRes != 0 && language.getCode(context).equals(code)) {
                return language.getTitle(context, false);
            }
        }
        return "";
    }

    /**
     * Searches only app and returns the name in the language itself. For example, THAI's code
     * returns "" because THAI is absent from app. An empty or null code also returns "".
     */
    public static String getAppLanguageByCode(Context context, String code) {
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        for (Languages language : Languages.app) {
            if (language.codeRes != 0 && language.getCode(context).equals(code)) {
                return language.getTitle(context, true);
            }
        }
        return "";
    }
}
