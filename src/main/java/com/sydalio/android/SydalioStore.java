package com.sydalio.android;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * Bridge from the core API to the translation store
 */
public interface SydalioStore {

    /**
     * Checks if translations are enabled.
     *
     * @return true if enabled
     */
    boolean isEnabled();

    /**
     * Checks if a store is in a loaded state.
     *
     * @return true if translations are loaded
     */
    boolean isLoaded();

    boolean isInitialized();


    /**
     * Gets the current cache version.
     *
     * @return the cache version
     */
    int getCacheVersion();

    /**
     * Checks if a SydalioStore is set to debug mode.
     *
     * @return true if in debug mode.
     */
    boolean isDebugMode();

    /**
     * Get the number of plural forms of a given key.
     *
     * @param key      the key to look up the translation for.
     * @param language a targeted language.
     * @return the number of plural forms.
     */
    int getStringCount(String key, String language);

    /**
     *
     * @param key the key to look up the translation for.
     * @param language a targeted language.
     * @return the raw string value (and unformatted) for a key.
     */
    public String getStringValue(String key, String language);

    /**
     * Get the translation of a given key with plural rule information for a targeted language.
     *
     * @param key      the key to look up the translation for.
     * @param language a targeted language.
     * @return a Translation object.
     */
    public Translation getTranslation(String key, String language);

    /**
     * @return the base url of the store.
     */
    public String getBaseUrl();


    /**
     * Check if a locale (language) is supported by the application for which
     * translations are fetched.
     *
     * @param language a language code.
     * @return true if the locale is supported, false otherwise.
     */
    boolean isLanguageSupported(String language);

    /**
     * Get the current language.
     *
     * @return a language code.
     */
    String getLanguage();

    /**
     * Implementations must never return null, so callers may use the value without checking.
     */
    @NonNull
    String getDefaultLanguage();

    /**
     * Get the group structure of the currently loaded app.
     *
     * @return a list of AppInfo objects containing group information.
     */
    List<AppInfo> getGroups();

    String getAppKey();

    String getAccountKey();


    /**
     * I/O failures surface as IOException rather than through the returned boolean.
     */
    boolean sendRequest(ResponseReader rr) throws IOException;

    /**
     * @param language a language code.
     * @return A mapping of plural rule names to their values.
     */
    HashMap<String, String> getPluralRules(String language);
}
