package com.sydalio.android;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Provides access to Sydalio localization (translation) of resources and strings.
 **/
public class SydalioStrings {

    public final ResourceAccess resourceFallback;
    public final SydalioStore database;
    public final LanguageManager settings;
    public boolean returnKeys = false;
    public boolean pluralEnabled = false;
    public boolean preferVariants = false;
    public final MissingTranslationReporter missingHandler;

    /**
     * The database stays null here, so every lookup through this instance takes the resource
     * fallback path.
     */
    public SydalioStrings(ResourceAccess resourceFallback) {
        this.resourceFallback = resourceFallback;
        this.database = null;
        this.settings = null;
        this.missingHandler = null;
    }

    public SydalioStrings(ResourceAccess resourceFallback, LanguageManager settings, SydalioStore database,
                           boolean returnKeys, boolean pluralEnabled, boolean preferVariants,
                           MissingTranslationReporter missingHandler) {
        this.resourceFallback = resourceFallback;
        this.settings = settings;
        this.database = database;
        this.returnKeys = returnKeys;
        this.pluralEnabled = pluralEnabled;
        this.preferVariants = preferVariants;
        this.missingHandler = missingHandler;
    }

    public void setPreferVariants(boolean preferVariants) {
        this.preferVariants = preferVariants;
    }

    public boolean isReturnKeys() {
        return returnKeys;
    }

    public HashMap<Sydalio.PluralRule, String> getPluralTags() {
        return PluralRules.getPluralNames();
    }

    public HashMap<String, String> getAllTranslations() {
        HashMap<String, String> allTranslations = new HashMap<>();

        if (this.database != null && this.database.isInitialized()
                && this.settings != null) {
            List<String> languageKeys = settings.getLanguagesFor(database);
            // Languages are applied in reverse order so the highest-priority language is written
            // last and wins for keys present in several languages.
            Collections.reverse(languageKeys);

            for (String language : languageKeys) {
                HashMap<String, String> translations =
                        this.database.getPluralRules(language);

                if (translations == null) {
                    continue;
                }

                for (Entry<String, String> plural : translations.entrySet()) {
                    String key = plural.getKey();
                    String value = plural.getValue();

                    // Empty values are skipped so a blank entry in a higher-priority language does
                    // not hide a lower one.
                    if (value != null && value.length() > 0) {
                        allTranslations.put(key, value);
                    }
                }
            }
        }

        return allTranslations;
    }

    public String getTypedArrayString(TypedArray array, int index) {
        // getResourceId returns the -1 default when the attribute is not a resource reference, and
        // then the literal string is used. A reference is resolved by its entry name instead.
        int id = array.getResourceId(index, -1);
        return id == -1 ? array.getString(index) :
                getStringByKey(null, resourceFallback.getEntryName(id), null);
    }

    /** Returns a translation of a plural resource, designated by its integer ID.
     * If there is no loaded translation or no translation for that resource or that language,
     * then the default string of the current resources is used. (Returns formatted string.)
     *
     * @param key          Object passed on to the resource lookups
     * @param stringId     Resource ID
     * @param fallback     String to be used in case the automatic fallback via the application resources is not possible.
     *                     Pass null to skip.
     * @param count        The quantity argument, to select the correct plural form
     * @param formatArgs   Zero or more format arguments
     * @return the string in the selected language, formatted with the selected arguments.
     */
    public String getQuantityString(@Nullable Object key, int stringId,
        String fallback,int count, Object... formatArgs) {
        // Ids of zero or below are not valid resources. The call is still passed to the fallback,
        // and no translation is looked up.
        if (stringId <= 0) {
            SydalioLogger.logError("Error 187 - getQuantityString was called with an invalid id: %d", stringId);
            return resourceFallback.getFormattedString(key, stringId, fallback, formatArgs);
        }
        return getPluralStringForKey(key,null, fallback,
                stringId, count, true, formatArgs);
    }

    /** Returns the translation of a string resource, designated by its integer ID.
     *
     * All variants of {@link android.content.res.Resources#getString(int, Object...)}
     * are translated.
     *
     * @param key     Object passed on to the resource lookups
     * @param stringId The integer address of the original string resource in Android
     * @param fallback String to be used in case the automatic fallback via the application resources is not possible.
     *         Pass null skip.
     * @param formatArgs The format arguments
     * @return the localized string,
     *      formatted with {@link String#format(java.util.Locale, java.lang.String, java.lang.Object[])}
     *      using the passed formatArgs.
     */
    public String getString(@Nullable Object key, int stringId,
            String fallback, Object... formatArgs) {
        if (stringId <= 0) {
            SydalioLogger.logError("Error 188 - getString was called with an invalid id: %d",
                    stringId);
            return resourceFallback.getFormattedString(key, stringId, fallback, formatArgs);
        }
        return resolveString(key, null, fallback, stringId, true, formatArgs);
    }


    public final String findTranslation(@Nullable Object key, String path, int resid, String langCode) {
        return lookupTranslation(key, path, resid, langCode, true);
    }

    /**
     * Find the translation for the given path and language code.
     *
     * @param key Object passed on to the resource lookups
     * @param path The path of the string to be localized in the {@link #database}
     * @param resId The integer address of the original string resource in Android
     * @param langCode Language code
     * @param logBackup whether the path is returned instead when keys are to be returned
     * @return translation string for the given path and language code if exists, otherwise null
     */
    public final String lookupTranslation(@Nullable Object key, String path, int resId, String langCode,
                                     boolean logBackup) {
        // This check comes before the asserts, so return-keys mode works even when the database is
        // null.
        if (logBackup && isReturnKeys()) {
            return path;
        }
        assert database != null;
        assert database.isInitialized();
        String value = null;

        if (isPluralEnabled()) {
            Translation translation = this.database.getTranslation(path, langCode);

            if (translation != null) {
                // With variants preferred, the order is variant, then value, then alternative
                // value. Otherwise only value is tried. Empty strings are skipped in either case.
                if (isPreferVariants()) {

                    if (translation.variantValue != null && translation.variantValue.length() > 0) {
                        return translation.variantValue;
                    } else if (translation.value != null && translation.value.length() > 0) {
                        return translation.value;
                    } else if (translation.alternativeValue != null && translation.alternativeValue.length() > 0) {
                        return translation.alternativeValue;
                    }

                } else if (translation.value != null && translation.value.length() > 0) {
                    return translation.value;
                }

                // Reached when no preferred field was non-empty. fallbackValue may itself be null
                // or empty, which callers treat as missing.
                value = translation.fallbackValue;
            }
        } else {
            value = this.database.getStringValue(path, langCode);
        }


        return value;
    }

    /**
     * Returns the quantity string.
     *
     * @param payload      object passed on to the resource lookups
     * @param key          key of the quantity string, or null to resolve it from resid
     * @param defaultValue default value used for the string
     * @param resid        resource id from the android string
     * @param quantity     the quantity value
     * @param logBackups   whether the key is returned when nothing is found
     * @param formatArgs   format arguments
     * @return The translated quantity string
     */
    @Nullable
    public final String getPluralStringForKey(@Nullable Object payload, @Nullable String key,
                                         String defaultValue, int resid, int quantity,
                                         boolean logBackups, Object... formatArgs) {
        String result;

        if (this.database == null || !this.database.isInitialized()
                || this.settings == null) {
            SydalioLogger.logError("Error 178 - can't get quantity string from sydalio, did you run Sydalio.init()?");
            // Without an initialised store, a non-negative resid is resolved by id and -1 by name.
            // A name that is not found yields the key only when logBackups is set.
            return (resid >= 0) ? resourceFallback
                    .getQuantityString(payload, resid, quantity, formatArgs)
                    : (null == (result = resourceFallback
                    .getQuantityStringByName(payload, key, resid, quantity, formatArgs))) ?
                    (logBackups ? key: null) : result;
        }

        String resourceKey;
        if ( key == null) {
            // A null key means the caller passed only an id, so the Android entry name becomes the
            // key.
            resourceKey = resourceFallback.getResourceEntryName(payload, resid);

            if (resourceKey == null) {
                SydalioLogger.logError("Error 178a - getQuantityString could not resolve key: %d", resid);
                return resourceFallback.getQuantityString(payload, resid, quantity, formatArgs);
            }
        } else
            resourceKey = key;
        Sydalio.PluralRule rule = PluralRules.pluralRuleFor(settings, quantity);
        String pluralRule = getPluralTags().get(rule);
        // Plural forms are stored under "name[tag]". If the rule's tag is "one", key "apples"
        // becomes "apples[one]".
        String keyWithVariant = resourceKey + "[" + pluralRule + "]";
        if (isReturnKeys()){
            return keyWithVariant;
        }
        result = resolveString(payload, keyWithVariant, defaultValue, -1, logBackups, formatArgs);

        // If the plural form is missing, or comes back as its own key because logBackups echoed
        // it, the bare key without a tag is tried next.
        return ((result==null) || result.equals(keyWithVariant)) ?
                resolveString(payload, resourceKey, defaultValue, -1, logBackups, formatArgs) : result;
    }

    @Nullable public final String resolveString(@Nullable Object key, @Nullable String path, String defaultValue, int resid, boolean logBackups, Object... formatArgs){
        // In return-keys mode only keys are returned, never translations. Without braces, the else
        // belongs to the inner if on path.
        if (isReturnKeys())
            if (path != null) {
                return path;
            } else {
                //let's look up the path in the resource bundle
                path = this.resourceFallback.getResourceEntryName(key, resid);
                //if we don't have it there either let the user know and fall back to the resource string
                if (path == null) {
                    SydalioLogger.logError("Error 193c - getString could not resolve id: %d", resid);
                    return resourceFallback.getFormattedString(key, resid, formatArgs);
                }
                //we have a path, return it
                return path;
            }


        String value;
        if (this.database == null || !this.database.isInitialized() || this.settings == null) {
            // A StubStore or a context-backed fallback is an expected uninitialised state, so the
            // error is logged only when neither applies.
            if (!(this.database instanceof StubStore) && !resourceFallback.hasContext()) {
                SydalioLogger.logError("Error 194 - can't get string from sydalio, did you run Sydalio.init()?");
            }
            // resid -1 marks a lookup by name; any non-negative id goes straight to the Android
            // resource.
            if (resid >= 0) {
                return resourceFallback.getFormattedString(key, resid, formatArgs);
            } else {
                value = this.resourceFallback.getStringByName(key, path, resid, formatArgs);
                if(null == value) {
                    // An empty default is treated like no default.
                    return (null == defaultValue) || (0 == defaultValue.length()) ? (logBackups ? path : null) : defaultValue;
                }
                return value;
            }
        }

        if (null == path) {
            path = this.resourceFallback.getResourceEntryName(key, resid);
            if (path == null) {
                SydalioLogger.logError("Error 193 - getString could not resolve id: %d", resid);
                return resourceFallback.getFormattedString(key, resid, formatArgs);
            }
        }

        // Normalised to "" so that the isEmpty and equals checks below need no null checks.
        if (null == defaultValue) {
            defaultValue = "";
        }

        value = null;
        boolean missingTranslation = true;

        for (String langCode : settings.getLanguagesFor(database)) {
            //Try every language in order until a non-empty translation is found.

            value = findTranslation(key, path, resid, langCode);
            // The flag is assigned inside the condition, so after the loop it describes the last
            // language tried. If the language list is empty it stays true and the resource and
            // default fallbacks run.
            if (missingTranslation = (value == null || value.isEmpty()))
                continue;

            break;
        }

        boolean resourceFound = true;
        if (missingTranslation) {
            // Null means no translation exists, while empty means one exists but is blank. Only
            // the null case may be reported as missing below.
            boolean noTranslation = value == null;
            // Key-based lookups arrive with resid -1. Here the id is looked up by name as a
            // "string" in the package tied to the payload.
            if (resid <= 0)
                resid = resourceFallback.getResourceId(path, "string",
                        resourceFallback.getPackageNameOf(key));
            if (resid > 0) {
                value = resourceFallback.getString(key, resid);
            } else {
                // no resource found
                resourceFound = false;
            }
            if (value == null || value.isEmpty()) {
                // no valid value found, take hard coded
                value = defaultValue;
            }

            // A key is reported only when no translation existed and the hard-coded default is
            // what ended up being returned.
            if (noTranslation && !defaultValue.isEmpty()
                    && defaultValue.equals(value)) {
                if (this.missingHandler != null) {
                    this.missingHandler.collectKey(database.getBaseUrl(), path, defaultValue);
                }
            }
        }

        // An empty value is kept when a resource was found, so a resource that is deliberately
        // empty stays empty. Otherwise the caller gets the path when logBackups is set, or null.
        if (value == null || (value.isEmpty() && !resourceFound)) {
            if(logBackups) {
                value = path;
            } else {
                value = null;
            }
        }
        if (value != null) {
            // check if the value is another resource reference and yes we support this in translations
            if (value.startsWith("@string/")) {
                String stringPath = value.substring("@string/".length());

                // A reference to its own path is read directly from the resources by name, because
                // resolving it through getStringByKey would recurse back to this same lookup.
                if (stringPath.equals(path)) {
                    // the reference points to itself: read it from the resources by name
                    value = this.resourceFallback.getStringByName(key, path, resid);
                } else {
                    String refValue = getStringByKey(key, stringPath, null);
                    // getStringByKey returns the path itself when nothing is found, so an
                    // unresolved reference keeps the raw "@string/…" text instead of becoming the
                    // bare name.
                    if (!stringPath.equals(refValue)) {
                        value = refValue;
                    }
                }
            }
        }

        //replace all place holders
        if (value != null && formatArgs != null && formatArgs.length > 0) {
            // format the string
            return this.formatString(path, value, formatArgs);
        }

        return value;
    }

    /** Loads the translation of a quantity string by its sydalio key and formats it
     * with the given formatArgs.
     *
     * @param key Object passed on to the resource lookups
     * @param resourceKey The sydalio key of the quantity string to be localized.
     * @param fallback A default value to be used if there is no loaded translation and the
     *        key does not exist in Android.
     * @param quantity The quantity argument, to select the correct plural form
     * @param formatArgs The format arguments
     *
     * @return the localized string,
     *      formatted with {@link String#format(java.util.Locale, java.lang.String, java.lang.Object[])}
     *      using the passed formatArgs.
     */
    public  String getQuantityStringByKey(
            @Nullable Object key, @Nullable String resourceKey, String fallback, int quantity, Object... formatArgs) {
        if (resourceKey == null) {
            SydalioLogger.logError("Error 192 - getQuantityString was called with a null key: %s",
                    fallback);
            return null;
        }
        if (resourceKey.isEmpty()) {
            SydalioLogger.logError("Error 192a - getQuantityString was called with an empty key: " + "%s", fallback);
            return null;
        }
        return getPluralStringForKey(key, resourceKey, fallback, -1, quantity, true, formatArgs);
    }


    /** Loads the translation of a string by its sydalio key and formats it with the given formatArgs.
     *
     * It is similar to {@link android.content.res.Resources#getString(int, Object...)}
     * except the translated string is located via the sydalio key, not via the
     * android resource ID.
     *
     * @param payload Object passed on to the resource lookups
     * @param path The sydalio key of the string to be localized.
     * @param defaultValue A default value to be used if there is no loaded translation and the
     *        key does not exist in Android.
     * @param formatArgs The format arguments
     *
     * @return the localized string,
     *      formatted with {@link String#format(java.util.Locale, java.lang.String, java.lang.Object[])}
     *      using the passed formatArgs.
     */
    public String getStringByKey(@Nullable Object payload, @Nullable String path, String defaultValue, Object... formatArgs) {
        if (path == null) {
            SydalioLogger.logError("Error 190 - getString was called with a null key: %s", defaultValue);
            return null;
        }

        if (path.isEmpty()) {
            SydalioLogger.logError("Error 190a - getString was called with an empty key: %s", defaultValue);
            return null;
        }

        return resolveString( payload, path, defaultValue, -1,  true, formatArgs);
    }


    public String[] getStringArrayById(@Nullable Object key, int id) {
        if (id <= 0) {
            SydalioLogger.logError("Error 189 - getStringArray was called with an invalid id: %d", id);
            return null;
        }

        return this.resolveStringArray(key, null, id);
    }


    /**
     * Returns a string array for the string array key.
     * Logs an error and returns null if the key is null or empty.
     * @param payload object passed on to the resource lookups
     * @param key the string array key
     * @return the string array or null
     */
    public String[] getStringArrayByKey(@Nullable Object payload, String key) {
        if (key == null) {
            SydalioLogger.logError("Error 191 - getStringArray was called with a null key.");
            return null;
        }

        if (key.isEmpty()) {
            SydalioLogger.logError("Error 191a - getStringArray was called with an empty key.");
            return null;
        }
        return this.resolveStringArray(payload, key, -1);
    }


    /**
     * Returns the string array
     * @param payload object passed on to the resource lookups
     * @param key the string key of the string array
     * @param resid the resource id of the string array
     * @return the string array if it is present. Otherwise null
     */
    @Nullable public final String[] resolveStringArray(@Nullable Object payload, @Nullable String key, int resid) {
        String path = key;
        String[] values = null;

        if (this.database == null || !this.database.isInitialized() || this.settings == null) {
            if (!(this.database instanceof StubStore) && !resourceFallback.hasContext()) {
                SydalioLogger.logError("Error 179 - can't get string array from sydalio, did you run Sydalio.init()?");
            }

            if (resid >= 0) {
                return resourceFallback.getStringArray(payload, resid);
            } else {
                values = resourceFallback.getStringArrayByName(payload, key, resid);
                if (values == null) {
                    SydalioLogger.logError("Error 186b - Error Could not find array for '" + key + "'!");
                    return null;
                }
                return values;
            }
        }

        if (path == null) {
            path = this.resourceFallback.getResourceEntryName(payload, resid);
            if (path == null) {
                SydalioLogger.logError("Error 179a - getStringArray could not resolve key: %d", resid);
                return this.resourceFallback.getStringArray(payload, resid);
            }
        }

        List<String> values2 = new ArrayList<>();

        for (String language : settings.getLanguagesFor(database)) {
            // true once at least one element is not empty
            boolean valid = false;
            values2.clear();

            int index = 0;
            String element;
            do {
                // Passing false for logBackup keeps return-keys mode from echoing the element path
                // back as a value. Otherwise every index would be non-null and this loop would
                // never end.
                element = this.lookupTranslation(payload, path + "[" + index + "]", -1, language, false);

                // resolve references to other string resources
                if (element != null && element.startsWith("@string/")) {
                    // A referenced string is resolved with logBackups on, so an unresolved
                    // reference becomes its referenced name.
                    element = this.getStringByKey(null, element.substring("@string/".length()), null);
                }

                if (element != null) {
                    values2.add(element);
                    valid = valid || !element.isEmpty();
                }
                index++;
            } while (element != null);

            // A language counts only if at least one element is non-empty. An array of blank
            // strings falls through to the next language and finally to the Android "array"
            // resource.
            if ((values2.size() == 0) || !valid) {
                values2.clear();
                continue;
            }

            values = values2.toArray(new String[0]);
            break;
        }

        if (null == values) {
            // Key-based calls arrive with resid -1, so the id is looked up by name as an "array"
            // in the package tied to the payload.
            if (resid <= 0) {
                resid = this.resourceFallback.getResourceId(path, "array",
                        this.resourceFallback.getPackageNameOf(payload));
            }
            if (resid > 0) {
                values = this.resourceFallback.getStringArray(payload, resid);
            }
            if (null == values) {
                SydalioLogger.logError("Error 186 - Error Could not find array for '"
                        + path
                        + "'!");
            }
        }

        if (isReturnKeys() && null != values) {
            // return the element keys instead of the values
            String[] pathArr = new String[values.length];

            for (int i = 0; i < values.length; ++i) {
                // In return-keys mode the keys are built from the element count of the values
                // found. A 7-element array named "days" gives "days[0]" … "days[6]".
                pathArr[i] = path + "[" + i + "]";
            }

            return pathArr;
        }

        return values;
    }

    /** Return a formatted quantity string for the loaded languages of this sydalioStrings, not based on the
     * Android Context of the application.
     *
     * If the translation is missing, the method does NOT return the key name.
     *
     * @param key The key of the quantity string that will be localized
     * @param quantity The quantity argument, to select the correct plural form
     * @param formatArgs Zero or more format arguments
     * @return the pluralized, formated string for the loaded languages
     */
    public  String getQuantityStringNoContext(String key, int quantity, Object... formatArgs) {
        if (key == null) {
            SydalioLogger.logError("Error 196 - getQuantityString was called with a null key: %s");
            return null;
        }
        if (key.isEmpty()) {
            SydalioLogger.logError("Error 196 - getQuantityString was called with an empty key: %s");
            return null;
        }
        // logBackups false makes a missing plural return null instead of the key.
        return getPluralStringForKey(null, key, null, -1, quantity, false, formatArgs);
    }


    /**
     * Format the string paramater if there are valid formatArgs
     * Supports the old Map<String,String> %{key} replacement method
     * @param key the string path, needed only for logging
     * @param stringToFormat the string that is get formatted
     * @param formatArgs the formatting args
     * @return The formatted string
     */
    public final String formatString(String key, String stringToFormat, Object... formatArgs) {
        assert settings != null;
        Context context = resourceFallback.getContext();
        assert context != null;
        assert formatArgs != null;
        assert formatArgs.length > 0;

        String formattedString;

        boolean skipRegularFormatting = false;
        Object arg0 = null;

        // check if there is only one parameter and test if this is a Map, this means we are using %{key} format // keep compatibility
        if(formatArgs.length == 1) {
            arg0 = formatArgs[0];
            if(arg0 != null && arg0 instanceof Map) {
                SydalioLogger.logWarn("Warning 23 - The usage of named arguments are deprecated. Please use the normal android formatting or look at our" +
                    " documentation for placeholder conversion if you want to align placeholders on Android and iOS.");

                //noinspection unchecked
                Map<String, String> argMap = (Map<String, String>) arg0;
                skipRegularFormatting = argMap.size() > 0;
                if(skipRegularFormatting) {
                    stringToFormat = replaceNamedArgs(stringToFormat, argMap);
                }
            }
        }

        if(!skipRegularFormatting) {
            try {
                // Formatting uses the primary locale from settings, not the default locale of the
                // JVM.
                formattedString = String.format(settings.getPrimaryLocale(context.getResources()),
                        stringToFormat, formatArgs);
            } catch (Exception e) {

                SydalioLogger.logError("Error 160 - Error formatting string. Key: '%s', Translation: '%s', Message: '%s'", key, stringToFormat, e.getLocalizedMessage(), e);

                // When settings.isCustomized() is true the exception is rethrown. Otherwise the
                // unformatted translation is returned.
                if(settings.isCustomized()) {
                    SydalioLogger.logError("Error 160 - This exception is only thrown in Debug Mode to make sure it gets discovered and fixed. " +
                            "In case it happens in Release Builds the app will not crash but show an unformatted string.");
                    throw e;
                }

                formattedString = stringToFormat;
            }
        } else {
            formattedString = stringToFormat;
        }

        return formattedString;
    }


    /**
     * This method replaces named args in our localized strings. A named argument can be
     * provided with %{arg} and an associated text replacement provided in the 'formatArgs' map.
     *
     * @param str the localized string from translation
     * @param formatArgs a map consisting of arg-name -> text replacement
     * @return the string with all named args replaced by values from 'formatArgs'.
     */
    public final String replaceNamedArgs(String str, Map<String, String> formatArgs) {
        for (Entry<String, String> namedArg : formatArgs.entrySet()) {
            // Replacements are literal and run in the map's iteration order. A replacement value
            // that contains another "%{name}" may itself be replaced by a later entry, and a null
            // value makes String.replace throw.
            str = str.replace("%{" + namedArg.getKey() + "}", namedArg.getValue());
        }

        return str;
    }

    /** Return a formatted string for the loaded languages of this sydalioStrings, not based on the
     * Android Context of the application.
     *
     * If the translation is missing, the method does NOT return the key name.
     *
     * @param key The key of the string that will be localized
     * @param formatArgs Zero or more format arguments
     * @return the formated string for the loaded languages
     */
    public String getStringNoContext(@Nullable String key, Object... formatArgs) {
        if (key == null) {
            SydalioLogger.logError("Error 195 - getString was called with a null key");
            return null;
        }
        if (key.isEmpty()) {
            SydalioLogger.logError("Error 195a - getString was called with an empty key");
            return null;
        }
        // With logBackups false and no default, a missing string yields null rather than the key.
        return resolveString(null, key, null, -1,  false, formatArgs);
    }

    /**
     * This method runs through the map and replaces the words with the translations
     * If there is no translation found it puts the given word back in as the value
     * @param map a Map<String[i18n lang],Map<String[word], String[translation]>>
     * @param createMissingTranslationEntriesIfMissing whether missing translations are reported to the missing translation handler
     * @return a new map containing all translations, or the given map if the database is not initialised
     */
    @NonNull
    public HashMap<String, HashMap<String, String>> fillTranslations(@NonNull HashMap<String, HashMap<String, String>> map,
                                                                     boolean createMissingTranslationEntriesIfMissing) {
        if ((this.database == null) || !this.database.isInitialized()) {
            SydalioLogger.logWarn("Warning 25 - Sydalio's database is not initialised. Returning original map.");
            return map;
        }

        HashMap<String, HashMap<String, String>> modifiedMap = new HashMap<>();

        for (Entry<String, HashMap<String, String>> entry:map.entrySet()) {
            HashMap<String, String> valuesInput = entry.getValue();
            HashMap<String, String> valuesOutput = new HashMap<>();

            String i18nCode = entry.getKey();

            for (Entry<String, String> value : valuesInput.entrySet()) {
                String engWord = value.getKey();
                String defaultTranslation = value.getValue();

                // findTranslation passes logBackup true, so in return-keys mode every word maps to
                // itself.
                String translation = this.findTranslation(null, engWord, -1, i18nCode);

                // translation is null or undefined // so clearly isn't in translations
                if (translation == null && defaultTranslation != null) {
                    if (createMissingTranslationEntriesIfMissing && this.missingHandler != null) {
                        this.missingHandler.collectKey(i18nCode, engWord, defaultTranslation);
                    }
                    translation = "";
                }

                // here we fallback to the internal translation if provided and and the value from sydalio is empty
                if ((translation == null || translation.length() == 0) && (defaultTranslation != null && defaultTranslation.length() != 0)) {
                    if (createMissingTranslationEntriesIfMissing && this.missingHandler != null) {
                        this.missingHandler.collectKey(i18nCode, engWord, defaultTranslation);
                    }
                    translation = defaultTranslation;
                }

                // Words that end with no non-empty translation are left out of the result. The
                // input map is never modified.
                if (translation != null && !translation.isEmpty())
                    valuesOutput.put(engWord, translation);
            }

            // The outer keys are language codes and are copied to the new map unchanged.
            modifiedMap.put(entry.getKey(), valuesOutput);
        }

        return modifiedMap;
    }

    public void setPluralEnabled(boolean pluralEnabled){
        this.pluralEnabled = pluralEnabled;
    }

    public boolean isPluralEnabled(){
        return pluralEnabled;
    }

    public boolean isPreferVariants() {
        return preferVariants;
    }

    /**
     * Returns a string array for the string array key, without a view or context object.
     * Logs an error and returns null if the key is null or empty.
     * @param key the string array key
     * @return the string array or null
     */
    public String[] getStringArrayNoContext(String key) {
        if (key == null) {
            SydalioLogger.logError("Error 197 - getStringArray was called with a null key.");
            return null;
        }

        if (key.isEmpty()) {
            SydalioLogger.logError("Error 197a - getStringArray was called with an empty key.");
            return null;
        }
        return this.resolveStringArray(null, key, -1);
    }

    /** Returns the translation of a string resource without format arguments.
     * Like {@link android.content.res.Resources#getString(int)}.
     *
     * @param key     Object passed on to the resource lookups
     * @param resid     The integer address of the original string resource in Android
     * @return the localized string.
     */
    public String getStringById(@Nullable Object key, int resid) {
        return this.getString(key, resid, null);
    }

    /**
     * Set if the lib should return keys for values
     * @param returnKeys
     */
    public void setReturnKeys(boolean returnKeys) {
        this.returnKeys = returnKeys;
    }

    /**
     * Helper function which checks, if the current language has an translation for the string
     * The reason we do not use the standard android resources string are, that sometimes the resources isn't up to date during runtime because
     * the language file was updated during the run.
     * @param payload object passed on to the resource lookups
     * @param key the key of the string
     * @return true if translation is present for the current language
     */
    public boolean hasTranslation(@Nullable Object payload, String key) {
        if ((this.database == null)
                || !this.database.isInitialized()) {
            return false;
        }

        // getBaseUrl() is passed in the language code position, as it also is for collectKey
        // above.
        return this.hasTranslationIn(payload, key, this.database.getBaseUrl());
    }

    public boolean hasTranslationIn(@Nullable Object payload, String key, String languageCode) {
        if ((this.database == null) || !this.database.isInitialized()
                || !this.database.isLanguageSupported(languageCode))
            return false;

        // A stored empty string counts as a translation here. logBackup false stops return-keys
        // mode from reporting every key as translated.
        return (null != this.lookupTranslation(payload, key, -1, languageCode, false));

    }

    /**
     * Helper function which checks, if the current language has an translation for the string
     * The reason we do not use the standard android resources string are, that sometimes the resources isn't upto date during runtime because
     * the language file was updated during the run.
     * @param payload object passed on to the resource lookups
     * @param key the key of the string
     * @param languageCode the language code
     * @return true if translation string is not empty for the key and languageCode
     */
    public boolean hasNonEmptyTranslation(@Nullable Object payload, String key, String languageCode) {
        if ((this.database == null) || !this.database.isInitialized() ||
                !this.database.isLanguageSupported(languageCode))
            return false;

        String value = this.lookupTranslation(payload, key, -1, languageCode, false);

        // Unlike hasTranslationIn, an empty stored value counts as no translation.
        return (value != null) && !value.isEmpty();
    }

}
