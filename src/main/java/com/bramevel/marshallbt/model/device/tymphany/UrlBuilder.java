/*
 * Builds the online manual URL and the privacy policy URL for the user's current language. Both
 * public builders read Locale.getDefault() on each call, map its language code through their own
 * switch to the code the target site expects, and append that code to a fixed prefix. For Chinese
 * they also check the locale's script to choose traditional or simplified. The two tables are
 * parallel but not identical, and several site codes differ from the system codes, so a new
 * language must be added to both switches and both constant groups. Any language without a case
 * falls back to English.
 */
package com.bramevel.marshallbt.model.device.tymphany;

import android.util.Log;

import com.bramevel.marshallbt.utils.BuildConfigurationUtilsKt;

import java.util.Locale;

public class UrlBuilder {

    public static final String TAG = UrlBuilder.class.getSimpleName();

    /**
     * These are matched against Locale.getLanguage(), so they must be the lowercase codes that
     * Locale returns; Indonesian is "in" because Locale.getLanguage() on Android returns that
     * legacy code rather than "id".
     */
    private static final String SYSTEM_ENGLISH = "en";
    private static final String SYSTEM_FRENCH = "fr";
    private static final String SYSTEM_GERMAN = "de";
    private static final String SYSTEM_DUTCH = "nl";
    private static final String SYSTEM_DANISH = "da";
    private static final String SYSTEM_FINNISH = "fi";
    private static final String SYSTEM_ITALIAN = "it";
    private static final String SYSTEM_PORTUGUESE = "pt";
    private static final String SYSTEM_SPANISH = "es";
    private static final String SYSTEM_SWEDISH = "sv";
    private static final String SYSTEM_NORWEGIAN = "nb";
    private static final String SYSTEM_RUSSIAN = "ru";
    private static final String SYSTEM_FILIPINO = "fil";
    private static final String SYSTEM_INDONESIAN = "in";
    private static final String SYSTEM_JAPANESE = "ja";

    /**
     * Compared with Locale.getScript(); only the script is checked, not the country, so the choice
     * between traditional and simplified depends solely on whether the script equals this value.
     */
    private static final String CHINESE_TRADITIONAL_SCRIPT_LANGUAGE_CODE = "Hant";
    private static final String SYSTEM_CHINESE = "zh";

    // Since chinese simple/traditional use different URLS different url codes are needed
    private static final String MANUAL_URL_CHINESE_SIMPLE = "zh-cn";
    private static final String MANUAL_URL_CHINESE_TRADITIONAL = "zh-tw";

    /**
     * Manual site codes mostly match the system codes, but Swedish is "se", Norwegian "no",
     * Indonesian "id", Japanese "jp" and Filipino "ph".
     */
    private static final String MANUAL_URL_ENGLISH = "en";
    private static final String MANUAL_URL_FRENCH = "fr";
    private static final String MANUAL_URL_GERMAN = "de";
    private static final String MANUAL_URL_DUTCH = "nl";
    private static final String MANUAL_URL_DANISH = "da";
    private static final String MANUAL_URL_FINNISH = "fi";
    private static final String MANUAL_URL_ITALIAN = "it";
    private static final String MANUAL_URL_PORTUGUESE = "pt";
    private static final String MANUAL_URL_SPANISH = "es";
    private static final String MANUAL_URL_SWEDISH = "se";
    private static final String MANUAL_URL_NORWEGIAN = "no";
    private static final String MANUAL_URL_RUSSIAN = "ru";
    private static final String MANUAL_URL_INDONESIAN = "id";
    private static final String MANUAL_URL_JAPANESE = "jp";
    private static final String MANUAL_URL_FILIPINO = "ph";

    /**
     * A policy URL is this prefix followed directly by one language code, with nothing appended
     * after it; for example, a French locale adds "fr".
     */
    private static final String PRIVACY_POLICY_URL_PREFIX = "https://www.privacy.example/bluetooth-app-pp-";

    private static final String POLICY_URL_CHINESE_SIMPLE = "cn-simp";
    private static final String POLICY_URL_CHINESE_TRADITIONAL = "cn-trad";

    /**
     * Policy codes differ from the manual codes only for Danish ("dk" here, "da" for the manual)
     * and Chinese ("cn-simp"/"cn-trad" here, "zh-cn"/"zh-tw" for the manual).
     */
    private static final String POLICY_URL_ENGLISH = "en";
    private static final String POLICY_URL_FRENCH = "fr";
    private static final String POLICY_URL_GERMAN = "de";
    private static final String POLICY_URL_DUTCH = "nl";
    private static final String POLICY_URL_DANISH = "dk";
    private static final String POLICY_URL_FINNISH = "fi";
    private static final String POLICY_URL_ITALIAN = "it";
    private static final String POLICY_URL_PORTUGUESE = "pt";
    private static final String POLICY_URL_SPANISH = "es";
    private static final String POLICY_URL_SWEDISH = "se";
    private static final String POLICY_URL_NORWEGIAN = "no";
    private static final String POLICY_URL_RUSSIAN = "ru";
    private static final String POLICY_URL_INDONESIAN = "id";
    private static final String POLICY_URL_JAPANESE = "jp";
    private static final String POLICY_URL_FILIPINO = "ph";

    /**
     * Joins domain, language code and model with no separator: the domain ends in a slash but the
     * language code does not, so the model string must bring its own delimiter. For example, a
     * German locale with model "/x" yields the domain followed by "de/x". A null model appends the
     * text "null".
     */
    public static String buildOnlineManualUrl(final String model) {
        // Only the language is used, so the country never affects the result; the script is
        // consulted only for Chinese.
        final String language = getLanguageCodeForOnlineManualUrl(Locale.getDefault().getLanguage());
        Log.d(TAG, "buildOnlineManualUrl: convertedToUrlLanguage - " + language);
        // Uses the beta host unless isUsingProductionChannel() returns true; the path after the
        // host is the same in both cases.
        final String domain = BuildConfigurationUtilsKt.isUsingProductionChannel()
                ? "https://manual.example/bluetooth-online-output/"
                : "https://manual-beta.example/bluetooth-online-output/";
        return new StringBuilder()
                .append(domain)
                .append(language)
                .append(model)
                .toString();
    }

    /**
     * Like the manual builder, this reads the default locale on every call, so a language change
     * at runtime shows up the next time a URL is built.
     */
    public static String buildPrivacyPolicyUrl() {
        return PRIVACY_POLICY_URL_PREFIX +
                getLanguageCodeForPrivacyPolicyUrl(Locale.getDefault().getLanguage());
    }

    /**
     * Returns the language part of the online manual url.
     * <p>
     * Unsupported languages fall back to English.
     *
     * @param languageCode The language code of language uses by the user
     * @return language part of the url to be used
     */
    private static String getLanguageCodeForOnlineManualUrl(final String languageCode) {
        // The initial value is always overwritten, because every path through the switch,
        // including default, assigns language.
        String language = MANUAL_URL_ENGLISH;
        // A String switch compares with equals, so matching is exact and case-sensitive;
        // Locale.getLanguage() returns lowercase codes, which is what the constants hold.
        switch (languageCode) {
            case SYSTEM_FRENCH:
                language = MANUAL_URL_FRENCH;
                break;
            case SYSTEM_GERMAN:
                language = MANUAL_URL_GERMAN;
                break;
            case SYSTEM_DUTCH:
                language = MANUAL_URL_DUTCH;
                break;
            case SYSTEM_DANISH:
                language = MANUAL_URL_DANISH;
                break;
            case SYSTEM_FINNISH:
                language = MANUAL_URL_FINNISH;
                break;
            case SYSTEM_ITALIAN:
                language = MANUAL_URL_ITALIAN;
                break;
            case SYSTEM_PORTUGUESE:
                language = MANUAL_URL_PORTUGUESE;
                break;
            case SYSTEM_SPANISH:
                language = MANUAL_URL_SPANISH;
                break;
            case SYSTEM_SWEDISH:
                language = MANUAL_URL_SWEDISH;
                break;
            case SYSTEM_RUSSIAN:
                language = MANUAL_URL_RUSSIAN;
                break;
            // Chinese is the only language split by script: zh with script "Hant" gives "zh-tw",
            // while zh with "Hans" or no script gives "zh-cn".
            case SYSTEM_CHINESE:
                if (isScriptChineseTraditional()) {
                    // zh-tw
                    language = MANUAL_URL_CHINESE_TRADITIONAL;
                } else {
                    // zh-cn
                    language = MANUAL_URL_CHINESE_SIMPLE;
                }
                break;
            case SYSTEM_INDONESIAN:
                language = MANUAL_URL_INDONESIAN;
                break;
            case SYSTEM_JAPANESE:
                language = MANUAL_URL_JAPANESE;
                break;
            case SYSTEM_FILIPINO:
                language = MANUAL_URL_FILIPINO;
                break;
            case SYSTEM_NORWEGIAN:
                language = MANUAL_URL_NORWEGIAN;
                break;
            // English shares the default branch, so "en" and any unlisted code such as "ko" both
            // give "en".
            case SYSTEM_ENGLISH:
            default:
                language = MANUAL_URL_ENGLISH;
                break;
        }
        return language;
    }

    /**
     * Returns the language part of the privacy policy url.
     * <p>
     * Unsupported languages fall back to English.
     *
     * @param languageCode The language code of language uses by the user
     * @return language part of the url to be used
     */
    private static String getLanguageCodeForPrivacyPolicyUrl(final String languageCode) {
        // As in the manual mapping, this starting value is always replaced, because each branch
        // below assigns language.
        String language = POLICY_URL_ENGLISH;
        switch (languageCode) {
            case SYSTEM_FRENCH:
                language = POLICY_URL_FRENCH;
                break;
            case SYSTEM_GERMAN:
                language = POLICY_URL_GERMAN;
                break;
            case SYSTEM_DUTCH:
                language = POLICY_URL_DUTCH;
                break;
            case SYSTEM_DANISH:
                language = POLICY_URL_DANISH;
                break;
            case SYSTEM_FINNISH:
                language = POLICY_URL_FINNISH;
                break;
            case SYSTEM_ITALIAN:
                language = POLICY_URL_ITALIAN;
                break;
            case SYSTEM_PORTUGUESE:
                language = POLICY_URL_PORTUGUESE;
                break;
            case SYSTEM_SPANISH:
                language = POLICY_URL_SPANISH;
                break;
            case SYSTEM_SWEDISH:
                language = POLICY_URL_SWEDISH;
                break;
            case SYSTEM_RUSSIAN:
                language = POLICY_URL_RUSSIAN;
                break;
            // The same script test as the manual mapping, with different codes: "Hant" gives
            // "cn-trad" and anything else gives "cn-simp".
            case SYSTEM_CHINESE:
                if (isScriptChineseTraditional()) {
                    // cn-trad
                    language = POLICY_URL_CHINESE_TRADITIONAL;
                } else {
                    // cn-simp
                    language = POLICY_URL_CHINESE_SIMPLE;
                }
                break;
            case SYSTEM_INDONESIAN:
                language = POLICY_URL_INDONESIAN;
                break;
            case SYSTEM_JAPANESE:
                language = POLICY_URL_JAPANESE;
                break;
            case SYSTEM_FILIPINO:
                language = POLICY_URL_FILIPINO;
                break;
            case SYSTEM_NORWEGIAN:
                language = POLICY_URL_NORWEGIAN;
                break;
            // English and every code without a case end here, giving "en".
            case SYSTEM_ENGLISH:
            default:
                language = POLICY_URL_ENGLISH;
                break;
        }
        return language;
    }

    private static boolean isScriptChineseTraditional() {
        // Reads Locale.getDefault() again rather than reusing the caller's locale. getScript()
        // returns an empty string, not null, when no script is set, so equals is called on a
        // non-null value and returns false in that case.
        return Locale.getDefault().getScript().equals(CHINESE_TRADITIONAL_SCRIPT_LANGUAGE_CODE);
    }
}
