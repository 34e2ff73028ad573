// Translation SDK part missing from the tree: the translation store, written from the callers of SydalioStore; the project comes from the app's settings archive, the strings from the server's answers.
package com.sydalio.android;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Answer of the update request, as read by sendRequest:
 * {"__v": 2, "languages": ["en", "de"], "data": {"de": {"main": {"key": "value"}}}}.
 */
public class FeatureProvider implements SydalioStore {
    public static final String SETTINGS_RESOURCE = "sydalio_settings";

    public final ArchiveManager archive;
    public final SydalioPreferences preferences;
    public final LanguageManager sdkConfig;
    @Nullable
    public final AppInfo branch;
    public final boolean convertPlaceholders;
    /**
     * language -> group -> key -> value
     */
    public final Map<String, Map<String, Map<String, String>>> strings = new HashMap<>();
    public int cacheVersion = 0;

    /**
     * Throws MissingFileException when the app ships no settings archive.
     */
    public FeatureProvider(Context context, LanguageManager sdkConfig, boolean draftMode, @Nullable AppInfo branch,
                           boolean convertPlaceholders) throws SydalioException2 {
        this.sdkConfig = sdkConfig;
        this.branch = branch;
        this.convertPlaceholders = convertPlaceholders;
        this.preferences = new SydalioContextHolder(context);
        this.archive = new ArchiveManager(context, sdkConfig, SETTINGS_RESOURCE, preferences);
        archive.unpackAll(false);
        if (archive.settings == null) {
            throw new ArchiveReadException("Error 181 - No app.sydalio found.");
        }
    }

    @Override
    public boolean isEnabled() {
        String accountKey = getAccountKey();
        return accountKey != null && !accountKey.isEmpty();
    }

    @Override
    public boolean isLoaded() {
        return archive.settingsLoaded;
    }

    @Override
    public boolean isInitialized() {
        return archive.settingsLoaded;
    }

    @Override
    public synchronized int getCacheVersion() {
        return cacheVersion;
    }

    @Override
    public boolean isDebugMode() {
        return archive.isDraftModeEnabled();
    }

    @Override
    public synchronized int getStringCount(String group, String language) {
        Map<String, Map<String, String>> groups = strings.get(language);
        Map<String, String> entries = groups == null ? null : groups.get(group);
        return entries == null ? 0 : entries.size();
    }

    @Override
    public synchronized String getStringValue(String key, String language) {
        Map<String, Map<String, String>> groups = strings.get(language);
        if (groups != null) {
            for (Map<String, String> entries : groups.values()) {
                if (entries.containsKey(key)) {
                    return entries.get(key);
                }
            }
        }
        return null;
    }

    @Override
    public Translation getTranslation(String key, String language) {
        String value = getStringValue(key, language);
        return value == null ? null : new Translation(value);
    }

    @Override
    public String getBaseUrl() {
        return archive.getBaseLanguage();
    }

    @Override
    public boolean isLanguageSupported(String language) {
        return language != null && (language.equals(getBaseUrl()) || archive.isKnownFile(language)
                || preferences.getDashboardLanguages(getLanguage()).contains(language));
    }

    @Override
    public String getLanguage() {
        return archive.getAppId();
    }

    @NonNull
    @Override
    public String getDefaultLanguage() {
        List<String> languages = sdkConfig.getLanguagesFor(this);
        return languages.isEmpty() ? "" : languages.get(0);
    }

    @Override
    public List<AppInfo> getGroups() {
        List<AppInfo> groups = new ArrayList<>();
        if (archive.hasBranchId()) {
            groups.add(new AppInfo(archive.getBranchId(), archive.getBranchName(), archive.getAppId(), false));
        }
        return groups;
    }

    @Override
    public String getAppKey() {
        return archive.getApiSecret();
    }

    @Override
    public String getAccountKey() {
        return branch != null ? branch.id : archive.getBranchId();
    }

    /**
     * Stores the strings of the answer; the languages it names become supported.
     */
    @Override
    public synchronized boolean sendRequest(ResponseReader rr) throws IOException {
        rr.expect(JsonToken.BEGIN_OBJECT);
        while (rr.hasNext()) {
            String name = rr.nextName();
            if (name.equals("__v")) {
                cacheVersion = rr.nextInt();
            } else if (name.equals("languages")) {
                Set<String> languages = new HashSet<>();
                rr.expect(JsonToken.BEGIN_ARRAY);
                while (rr.hasNext()) {
                    languages.add(rr.nextString());
                }
                rr.expect(JsonToken.END_ARRAY);
                preferences.setDashboardLanguages(getLanguage(), languages);
            } else if (name.equals("data")) {
                readLanguages(rr);
            } else {
                rr.skipValue();
            }
        }
        rr.expect(JsonToken.END_OBJECT);
        return true;
    }

    public final void readLanguages(ResponseReader rr) throws IOException {
        rr.expect(JsonToken.BEGIN_OBJECT);
        while (rr.hasNext()) {
            String language = rr.nextName();
            Map<String, Map<String, String>> groups = strings.get(language);
            if (groups == null) {
                groups = new HashMap<>();
                strings.put(language, groups);
            }
            rr.expect(JsonToken.BEGIN_OBJECT);
            while (rr.hasNext()) {
                String group = rr.nextName();
                Map<String, String> entries = new HashMap<>();
                rr.expect(JsonToken.BEGIN_OBJECT);
                while (rr.hasNext()) {
                    String key = rr.nextName();
                    String value = rr.nextString();
                    String converted = convertPlaceholders ? new FormatConverter().convertFormat(value) : null;
                    entries.put(key, converted != null ? converted : value);
                }
                rr.expect(JsonToken.END_OBJECT);
                groups.put(group, entries);
            }
            rr.expect(JsonToken.END_OBJECT);
        }
        rr.expect(JsonToken.END_OBJECT);
    }

    @Override
    public synchronized HashMap<String, String> getPluralRules(String language) {
        Map<String, Map<String, String>> groups = strings.get(language);
        if (groups == null) {
            return null;
        }
        HashMap<String, String> all = new HashMap<>();
        for (Map<String, String> entries : groups.values()) {
            all.putAll(entries);
        }
        return all;
    }
}
