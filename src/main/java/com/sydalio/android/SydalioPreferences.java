/*
 * Stores the SDK's persistent state in one private SharedPreferences file per app package. Several
 * entries are scoped by a sydalioKey folded into the preference key: dashboard languages,
 * deleted-language flags and the settings file version. The others are single global keys: the
 * chosen language, the current branch as AppInfo JSON, the local-converted flag, the last MAU time
 * and the device id. Most writers call commit(), which writes synchronously. clearLanguage,
 * setLanguage and clearCurrentBranch use apply(), which writes asynchronously.
 */
package com.sydalio.android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;

/**
 * The lint suppression covers the synchronous commit() calls used throughout the class.
 */
@SuppressLint("ApplySharedPref")
public abstract class SydalioPreferences {
    /**
     * Appended to the package name, so the package "com.example.app" gets the file
     * "com.example.app.SydalioPreferences".
     */
    public static final String PREFS_SUFFIX = ".SydalioPreferences";

    public static final String LANGUAGE_KEY = "SydalioLanguage";
    public static final String CURRENT_BRANCH_KEY = "SydalioCurrentBranch";
    public static final String DELETED_LANGUAGES_KEY = "deletedLanguages";
    public static final String DASHBOARD_LANGUAGES_KEY = "SydalioDashboardLanguages";
    /**
     * The key is appended with no separator, so sydalioKey "abc" gives "settingsFileVersionabc".
     */
    public static final String SETTINGS_VERSION_KEY = "settingsFileVersion%s";
    public static final String DEVICE_ID_KEY = "device_id_2022";
    public static final String LOCAL_CONVERTED_KEY = "isLocalConverted";
    public static final String LAST_MAU_KEY = "SydalioLastMAU";
    public final SharedPreferences prefs;

    public SydalioPreferences(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        prefs = context.getSharedPreferences(context.getPackageName() + PREFS_SUFFIX, Context.MODE_PRIVATE);
    }

    /**
     * For sydalioKey "abc" this returns "SydalioDashboardLanguages_abc".
     */
    public final String dashboardLanguagesKey(final String sydalioKey) {
        // e.g. "SydalioDashboardLanguages_abc".
        return String.format("%s_%s", DASHBOARD_LANGUAGES_KEY, sydalioKey);
    }

    public void setDashboardLanguages(final @NonNull String sydalioKey, final @NonNull Set<String> languages) {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putStringSet(dashboardLanguagesKey(sydalioKey), languages);
        // commit() writes synchronously on the calling thread before returning.
        editor.commit();
    }

    @NonNull
    public Set<String> getDashboardLanguages(final @NonNull String sydalioKey) {
        // Returns a new empty set when nothing is stored. Per the SharedPreferences contract,
        // callers must not modify a stored set that is returned.
        return prefs.getStringSet(dashboardLanguagesKey(sydalioKey), new HashSet<String>());
    }

    @Deprecated
    public SharedPreferences getPreferences() {
        return prefs;
    }

    public final String deletedLanguageKey(String sydalioKey, String languageCode) {
        // For "abc" and "de" this gives "deletedLanguages_abc_de".
        return String.format("%s_%s_%s", DELETED_LANGUAGES_KEY, sydalioKey, languageCode);
    }

    public boolean isLanguageDeleted(String sydalioKey, String languageCode) {
        // The flag is an int, and only the value 1 counts as deleted; a missing key reads as 0.
        return prefs.getInt(deletedLanguageKey(sydalioKey, languageCode), 0) == 1;
    }

    public void markLanguageDeleted(String sydalioKey, String languageCode) {
        SydalioLogger.logVerbose("Marking language as deleted as it does not exist on the dash: " + languageCode);

        final SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(deletedLanguageKey(sydalioKey, languageCode), 1);
        editor.commit();
    }

    public void unmarkLanguageDeleted(String sydalioKey, String languageCode) {
        final SharedPreferences.Editor editor = prefs.edit();
        // Writes 0 instead of removing the key, so the entry stays in the file but
        // isLanguageDeleted returns false.
        editor.putInt(deletedLanguageKey(sydalioKey, languageCode), 0);
        editor.commit();
    }

    public boolean isLocalConverted() {
        // Returns false until setLocalConverted has been called, and again after
        // clearLocalConverted removes the key.
        return prefs.getBoolean(LOCAL_CONVERTED_KEY, false);
    }

    public void setLocalConverted() {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(LOCAL_CONVERTED_KEY, true);
        editor.commit();
    }

    public void clearLocalConverted() {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.remove(LOCAL_CONVERTED_KEY);
        editor.commit();
    }

    public int getSettingsFileVersion(@NonNull String sydalioKey) {
        // Returns -1 when no version has been stored for this key.
        return prefs.getInt(String.format(SETTINGS_VERSION_KEY, sydalioKey), -1);
    }

    public void setSettingsFileVersion(int version, @NonNull String sydalioKey) {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(String.format(SETTINGS_VERSION_KEY, sydalioKey), version);
        editor.commit();
    }

    public void clearLanguage() {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.remove(LANGUAGE_KEY);
        // apply() returns at once and writes in the background, unlike the commit() calls
        // elsewhere.
        editor.apply();
    }

    public void setLanguage(@NonNull String lang) {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString(LANGUAGE_KEY, lang);
        editor.apply();
    }

    @Nullable
    public String getLanguage() {
        return prefs.getString(LANGUAGE_KEY, null);
    }

    @SuppressLint("ApplySharedPref")
    public void setCurrentBranch(@NonNull AppInfo appInfo) {
        final SharedPreferences.Editor editor = prefs.edit();
        // The branch is kept as the JSON string produced by AppInfo.toJson and read back with
        // AppInfo.fromJson.
        editor.putString(CURRENT_BRANCH_KEY, appInfo.toJson());
        editor.commit();
    }

    public AppInfo getCurrentBranch() {
        // Passes null to fromJson when no branch has been stored.
        return AppInfo.fromJson(prefs.getString(CURRENT_BRANCH_KEY, null));
    }

    public void clearCurrentBranch() {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.remove(CURRENT_BRANCH_KEY);
        editor.apply();
    }

    public void setLastMau(long lastMauMillis) {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(LAST_MAU_KEY, lastMauMillis);
        editor.commit();
    }

    public long getLastMau() {
        // Returns -1 when no MAU time has been recorded.
        return prefs.getLong(LAST_MAU_KEY, -1);
    }

    @Nullable
    public String getDeviceId() {
        return prefs.getString(DEVICE_ID_KEY, null);
    }

    public void setDeviceId(String deviceId) {
        prefs.edit().putString(DEVICE_ID_KEY, deviceId).commit();
    }
}
