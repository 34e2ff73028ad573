/*
 * Tracks which language the app and the SDK should use, and also holds device, test-environment,
 * window, screenshot and hashing helpers. The language comes from three sources: the device locale
 * list, a saved override in preferences, and a language map supplied by the caller or read from
 * the manifest. The constructor fills the static device fields, reads or creates a stored device
 * id, probes for frameworks and fills the shared static meta store. It then restores any saved
 * language and reads the current resources. changeLanguage and restoreStoredLanguage set
 * overrideLocale, push it into the default locale and the held context through applyDeviceLocale,
 * and recompute languageCode and languageTag with updateCurrentLanguage. collectLanguages and
 * computeSupportedLanguages turn those fields into candidate lists, which can be filtered by a
 * store.
 */
package com.sydalio.android;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Debug;
import android.os.LocaleList;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.os.LocaleListCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.jetbrains.annotations.NotNull;

/**
 * Locale, language and device helpers used by the SDK.
 */
class LanguageManager {

    /**
     * Holds Locale.toString() of the last locale passed to updateCurrentLanguage; it is static, so
     * the most recently updated instance sets it.
     */
    @Deprecated
    public static String currentLocaleName;
    /**
     * Cached result of isTestRunnerDetected; null means not yet computed, and resetDetectionCache
     * sets it back to null.
     */
    public static AtomicBoolean espressoDetected;
    /**
     * Cached result of isJUnitDetected; null means not yet computed, and resetDetectionCache sets
     * it back to null.
     */
    public static AtomicBoolean junitDetected;
    /**
     * Set by each constructor to Build.DEVICE + "/" + Build.MODEL; under Robolectric it also
     * becomes the device id.
     */
    public static String deviceModel;
    /**
     * "YES" by default; the constructor sets it to "NO" when test-keys are found or the superuser
     * APK exists.
     */
    public static String deviceNotRooted;
    public static String platformName;
    public static String osVersion;
    public static String bundleIdentifier;
    public static String bundleVersion;
    /**
     * Read from languageStorage and generated only when storage has none, so it stays the same
     * across launches.
     */
    public static String deviceId;
    /**
     * A single meta holder shared by all instances; the constructor fills it with parseMeta, and
     * the static accessors at the end of the class read from it.
     */
    public static final SydalioMeta sharedStore = new SydalioMeta();
    /**
     * Three states: null until isRobolectric first runs, then the cached fingerprint check.
     */
    public static Boolean robolectricCache = null;

    /**
     * Updated from the manifest's fallback meta-data entry each time hasFallbackLanguage runs.
     */
    public String fallbackLanguage;
    /**
     * Last locale applied through updateCurrentLanguage; onResourcesChanged compares it against
     * overrideLocale and the system locale.
     */
    public Locale currentLocale;
    /**
     * Bare language code after legacy-code mapping and the language map, for example "zh".
     */
    public String languageCode;
    /**
     * Normalized long tag such as "zh-Hant-HK" or "en-GB", built in updateCurrentLanguage.
     */
    public String languageTag;
    /**
     * Refreshed from the resources configuration in onResourcesChanged; getEffectiveLocales uses
     * it when no override is set.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public LocaleList systemLocales;
    /**
     * Non-null while a language has been set or restored; getEffectiveLocales puts it ahead of the
     * initial locale list.
     */
    public Locale overrideLocale = null;
    /**
     * Lazy per-instance caches for the framework probes: null means not probed yet, and after the
     * first probe the stored answer is returned.
     */
    public Boolean flutterInUse = null;
    public Boolean reactNativeInUse = null;
    public Boolean flutterPluginInUse = null;
    public Boolean reactNativeModuleInUse = null;
    /**
     * Supplies the context and resources; applyDeviceLocale replaces the context it holds with one
     * built for the new locale.
     */
    public final ResourceAccess contextHost;
    public final SydalioPreferences languageStorage;
    public final ClassAvailability classProbe;
    /**
     * Chooses the branch in collectLanguages. When true, every effective locale is expanded; when
     * false, only the current tag and code are used.
     */
    public final boolean preferSystemLocales;
    /**
     * When set, and its getItems returns a list, that list replaces the built-in candidates for a
     * tag.
     */
    @Nullable
    public final LanguageItemsParser fallbackResolver;
    public final boolean customizedFlag;
    /**
     * Captured before any change in the constructor; resetting the language restores this default.
     */
    public final Locale defaultLocale;
    /**
     * Locale list captured at construction; mergeLocales appends it after the override.
     */
    public final LocaleList initialLocales;
    /**
     * Maps a source tag to a target tag; lookups in applyLanguageMap use the exact key.
     */
    public Map<String, String> languageMap;

    public String getShortLanguage() {
        return languageCode;
    }

    /**
     * The store's base URL is passed as the fallback entry, which is appended last without a
     * support check; the other candidates must be supported by the store.
     */
    public List<String> getLanguagesFor(@NotNull SydalioStore store) {
        return collectLanguages(store.getBaseUrl(), store, true);
    }

    /**
     * Trims each allow string and skips blank ones, then compares the key exactly, case included.
     * A null or empty key, or a missing list, gives false.
     */
    public boolean isInBundle(String key) {

        if (key != null && !key.isEmpty()) {
            SydalioMeta store = sharedStore;
            if (store != null && store.getAllowStrings() != null) {
                for (String s : store.getAllowStrings()) {
                    s = s.trim();
                    if (s.length() > 0 && key.contentEquals(s)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * True when every module shares the first module's version, and true for an empty set. For
     * example, versions {1.0, 1.0} give true and {1.0, 1.1} give false. A null set gives false.
     */
    public static boolean hasSingleLanguage() {

        // in case there are no text / meta data
        if (sharedStore.getPluginVersions() == null) {
            return false;
        }

        String oldVersion = "";
        for (ProjectModule module : sharedStore.getPluginVersions()) {
            if (oldVersion.equals("")) oldVersion = module.version;
            if (!module.version.equals(oldVersion)) {
                return false;
            }
        }

        return true;
    }

    // true only if every module's version equals the SDK's version
    public static boolean allModulesMatchVersion() {
        // A null or empty module set gives false here, whereas hasSingleLanguage returns true for
        // an empty set.
        SydalioMeta store = sharedStore;
        if (store.getPluginVersions() != null && store.getPluginVersions().size() >= 1) {
            for (ProjectModule module : store.getPluginVersions()) {
                if (!module.version.equals(Sydalio.getVersion())) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Either signal alone is enough; the constructor turns the result into deviceNotRooted.
     */
    public boolean isRootedOrTestKeys() {
        return (hasTestKeys() || isSuperuserPresent());
    }

    public boolean hasTestKeys() {
        String buildTags = Build.TAGS;
        // Build.TAGS can be null, which counts as no test keys.
        return (buildTags != null && buildTags.contains("test-keys"));
    }

    public boolean isSuperuserPresent() {
        try {
            // Any exception from the file check, such as a security failure, is treated as the
            // file being absent.
            return new File("/system/app/Superuser.apk").exists();
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isDebuggerAttached() {
        return Debug.isDebuggerConnected();
    }

    /**
     * A null callback clears the stored branch instead of storing null.
     */
    public void setLanguageCallback(@Nullable AppInfo languageCallback) {
        if (languageCallback == null) {
            languageStorage.clearCurrentBranch();
        } else {
            languageStorage.setCurrentBranch(languageCallback);
        }
    }

    public AppInfo getCallback() {
        return languageStorage.getCurrentBranch();
    }

    /**
     * Reports whether the shared store found its meta data during parseMeta.
     */
    public static boolean hasPendingChanges() {
        return sharedStore.isMetaFound();
    }

    /**
     * Lists the root of the app's assets and answers true when a "flutter_assets" entry is
     * present. The answer is cached in flutterInUse, and an IOException caches false.
     */
    public boolean isFlutterInUse() {
        if (flutterInUse != null) {
            return flutterInUse.booleanValue();
        }

        try {
            String[] files = contextHost.getContext().getAssets().list("");
            flutterInUse = Arrays.asList(files).contains("flutter_assets");
        } catch (IOException e) {
            flutterInUse = false;
            e.printStackTrace();
        }

        if (flutterInUse) SydalioLogger.logInfo("Flutter in use.");

        return flutterInUse;
    }

    /**
     * Loading the class by name is the probe; the answer, true or false, is cached in
     * flutterPluginInUse.
     */
    public boolean isFlutterPluginPresent() {
        if (flutterPluginInUse != null) {
            return flutterPluginInUse.booleanValue();
        }
        try {
            // loading succeeds only if the Flutter plugin is on the classpath
            @SuppressWarnings("unused")
            Class cls = Class.forName("com.sydalio.sydalio_flutter.SydalioFlutterPlugin");
            flutterPluginInUse = true;
        } catch (ClassNotFoundException e) {
            flutterPluginInUse = false;
        }

        if (flutterPluginInUse) SydalioLogger.logInfo("Sydalio Flutter SDK in use.");

        return flutterPluginInUse;
    }

    public boolean isCustomized() {
        return this.customizedFlag;
    }

    /**
     * Uses the injected classProbe rather than Class.forName, so tests can control the answer; the
     * result is cached.
     */
    public boolean isReactNativeInUse() {

        if (reactNativeInUse != null) {
            return reactNativeInUse.booleanValue();
        }

        reactNativeInUse = classProbe.isClassAvailable("com.facebook.soloader.SoLoader");

        if (reactNativeInUse.booleanValue())
            SydalioLogger.logInfo("React-Native in use.");

        return reactNativeInUse;
    }

    /**
     * Same caching pattern as isFlutterPluginPresent, but for the React-Native module class.
     */
    public boolean isReactNativeModulePresent() {

        if (reactNativeModuleInUse != null) {
            return reactNativeModuleInUse.booleanValue();
        }

        try {
            // loading succeeds only if the React-Native module is on the classpath
            @SuppressWarnings("unused")
            Class cls = Class.forName("com.sydalio.android.react.SydalioModule");
            reactNativeModuleInUse = true;
        } catch (ClassNotFoundException e) {
            reactNativeModuleInUse = false;
        }

        if (reactNativeModuleInUse.booleanValue())
            SydalioLogger.logInfo("Sydalio React-Native SDK in use.");

        return reactNativeModuleInUse;
    }

    /**
     * Always saves the language in storage, so restoreStoredLanguage reapplies it when the next
     * instance is constructed.
     */
    public boolean setLanguage(String language, ResourceAccess resourceAccess, SydalioStore sydalioStore) {
        return changeLanguage(language, true, resourceAccess, sydalioStore);
    }

    /**
     * Returns false only when the mapped language is not supported by the store; in that case no
     * state changes. Resets, no-ops and successful changes all return true.
     */
    public boolean changeLanguage(String language, boolean saveInSession, ResourceAccess resourceAccess, SydalioStore sydalioStore) {
        // Null resets the language: the stored value and the override are cleared, and the
        // construction-time default is applied again. Because overrideLocale is now null,
        // onResourcesChanged no longer returns early and reads the system locale.
        if (language == null) {
            languageStorage.clearLanguage();
            overrideLocale = null;
            SydalioLogger.logDebug("Language has been reset and will revert to system language on restart.");
            applyDeviceLocale(defaultLocale);
            updateFromResources(resourceAccess.getContext().getResources());
            return true;
        }

        // Normalizes the input first, for example "EN_us" becomes "en-US". The map is then looked
        // up with that exact key.
        String currentLanguage = shortLanguageCode(language);
        String mappedLanguage = languageMap.get(currentLanguage);
        if (null != mappedLanguage && !mappedLanguage.isEmpty()) {
            currentLanguage = mappedLanguage;
        }

        SydalioLogger.logDebug("Language change requested with %s, was parsed to %s", language, currentLanguage);

        // Checked before anything is saved or applied, so an unsupported request leaves storage
        // and locales untouched.
        boolean languageSupported = sydalioStore.isLanguageSupported(currentLanguage);
        if (!languageSupported) {
            SydalioLogger.logWarn("Language %s not supported! Please make sure the language has been added in the Sydalio dashboard!", currentLanguage);
            return false;
        }

        String oldLanguage = languageStorage.getLanguage();
        Locale l = parseLocale(currentLanguage);
        SydalioLogger.logDebug("Language change requested to locale %s", l);

        // Skips the work only when the stored value and the JVM default locale both already match.
        // A stored match with a different default is still applied.
        if (currentLanguage.equals(oldLanguage) && (Locale.getDefault().equals(l))) {
            SydalioLogger.logDebug("Current language already is %s", currentLanguage);
            return true;
        }

        // With saveInSession false, the stored value is cleared. The override then lives only in
        // this instance and is not restored on the next construction.
        if (saveInSession) {
            languageStorage.setLanguage(currentLanguage);
        } else {
            languageStorage.clearLanguage();
        }

        // override the current locale
        overrideLocale = l;
        // overrideLocale is set before the locale is applied. The updateCurrentLanguage call that
        // follows then makes currentLocale equal the override, so later onResourcesChanged calls
        // return early and do not undo the change.
        applyDeviceLocale(overrideLocale);
        updateCurrentLanguage(l);

        SydalioLogger.logInfo("Language changed to %s from %s", currentLanguage, oldLanguage);
        return true;
    }

    /**
     * Any exception from the reflection lookup is logged at debug level and turned into a null
     * result.
     */
    public Activity getCurrentActivity() {

        Activity activity = null;
        try {
            activity = findResumedActivity();
        } catch (Exception e) {
            SydalioLogger.logDebug("Error in getCurrentActivity %s", e);
        }

        return activity;
    }

    @Deprecated
    public LanguageManager(ResourceAccess resourceAccess) {
        // The context holder built from the resource access serves as the preference storage; the
        // class probe is a new ClassAvailability.
        this(resourceAccess, new SydalioContextHolder(resourceAccess.getContext()), new ClassAvailability());
    }

    public LanguageManager(@NonNull ResourceAccess resourceAccess, @NonNull SydalioPreferences languageStorage) {
        // Passes a null probe, which the main constructor replaces with a new ClassAvailability.
        // The null map makes it read the map from the manifest.
        this(resourceAccess, languageStorage, null, false, null, false, null);
    }

    public LanguageManager(@NonNull ResourceAccess resourceAccess, @NonNull SydalioPreferences languageStorage, @NonNull ClassAvailability classAvailability) {
        this(resourceAccess, languageStorage, classAvailability, false, null, false, null);
    }

    public LanguageManager(ResourceAccess resourceAccess, boolean preferSystemLanguages, LanguageItemsParser languageItemsParser) {
        // Only this overload forwards preferSystemLanguages and a resolver; the others pass false
        // and null.
        this(resourceAccess, new SydalioContextHolder(resourceAccess.getContext()), null, false, null, preferSystemLanguages, languageItemsParser);
    }

    /**
     * Order matters. The default locale and locale list are captured before anything changes them,
     * and the language map is loaded before restoreStoredLanguage uses it. Meta parsing and
     * framework probes run before the stored language is restored and resources are read.
     */
    public LanguageManager(@NonNull ResourceAccess resourceAccess,
                                   @NonNull SydalioPreferences languageStorage,
                                   @Nullable ClassAvailability classAvailability,
                                   boolean customized, @Nullable Map<String, String> languageMap,
                                   boolean preferSystemLanguages,
                                   @Nullable LanguageItemsParser languageItemsParser) {
        this.contextHost = resourceAccess;
        this.languageStorage = languageStorage;
        this.classProbe = classAvailability == null ? new ClassAvailability() : classAvailability;
        this.preferSystemLocales = preferSystemLanguages;
        this.fallbackResolver = languageItemsParser;
        this.customizedFlag = customized;
        this.defaultLocale = Locale.getDefault();
        this.initialLocales = resourceAccess.getContext().getResources().getConfiguration().getLocales();

        // These static fields are overwritten by every construction, so the values from the last
        // instance are the ones visible.
        deviceModel = Build.DEVICE + "/" + Build.MODEL;
        osVersion = "Android " + Build.VERSION.RELEASE + " " + Build.VERSION.INCREMENTAL;
        platformName = "android";
        deviceNotRooted = "YES";
        bundleIdentifier = resourceAccess.getContext().getPackageName();
        bundleVersion = "";

        // A map supplied by the caller is used as is; only the manifest path normalizes the keys
        // and values.
        if (languageMap == null) {
            loadLanguageMap();
        } else {
            this.languageMap = languageMap;
        }

        SydalioLogger.logDebug("DeviceModel : %s, OperatingSystem : %s, Platform : %s, bundleIdentifier : %s", deviceModel, osVersion, platformName, bundleIdentifier);

        if (isLanguageSet()) {
            SydalioLogger.logInfo("Sydalio.setLanguage is active with the following language: %s. To turn it off use Sydalio.setLanguage(null).", languageStorage.getLanguage());
        }

        // If the package lookup fails, bundleVersion keeps the empty string set earlier.
        try {
            bundleVersion = resourceAccess.getContext().getPackageManager().getPackageInfo(resourceAccess.getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            SydalioLogger.logError("Error 158 - Could not read packageInfo. %s", e.getLocalizedMessage(), e);
        }
        SydalioLogger.logDebug("BundleVersion: %s", bundleVersion);

        SydalioLogger.logDebug("SdkVersion: %s", "4.0.200");

        // Keeps the read, generate and store steps for the shared static deviceId from
        // interleaving when two instances are constructed at once.
        synchronized (LanguageManager.class) {
            // Robolectric runs use the device model as the id and never touch storage.
            if ("robolectric".equals(Build.FINGERPRINT)) {
                deviceId = deviceModel;
            } else {
                deviceId = languageStorage.getDeviceId();

                if (deviceId == null) {
                    try {
                        deviceId = UUID.randomUUID().toString();
                    } catch (Exception e) {
                        // Reached only if UUID generation throws; the id is then seven random
                        // bytes read as UTF-8 text, and it is stored the same way.
                        byte[] bytes = new byte[7];
                        java.util.Random rnd = new java.util.Random();
                        rnd.nextBytes(bytes);
                        deviceId = new String(bytes, Charset.forName("UTF-8"));
                    }
                    languageStorage.setDeviceId(deviceId);
                }
            }
        }
        SydalioLogger.logVerbose("did: %s", deviceId);

        // Replaces the default "YES" chosen above once both checks have run.
        deviceNotRooted = isRootedOrTestKeys() ? "NO" : "YES";

        // Runs the probes now, so their caches and log lines are in place before
        // detectPlatformType reads this instance.
        isFlutterInUse();
        isReactNativeInUse();
        isFlutterPluginPresent();
        isReactNativeModulePresent();
        isRobolectric();

        PlatformHelper platformHelper = new PlatformHelper();
        // Fills the shared static store, so every instance and the static accessors see meta
        // parsed for the platform this instance detects.
        sharedStore.parseMeta(contextHost.getContext(), platformHelper.detectPlatformType(this));

        // restoreStoredLanguage sets overrideLocale and, when it applies a stored language, also
        // currentLocale. updateFromResources then returns early and keeps the stored choice. With
        // nothing stored, it reads the system locale.
        restoreStoredLanguage();
        updateFromResources(contextHost.getContext().getResources());
    }

    /**
     * Puts the override first, then each locale from the list that is not already present. For
     * example, de with [en-US, de, fr] gives [de, en-US, fr]. Equality is exact, so de-DE would
     * stay as a separate entry next to de.
     */
    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static Locale[] mergeLocales(@NonNull Locale override, @NonNull LocaleList normal) {
        ArrayList<Locale> newLocales = new ArrayList<>();
        newLocales.add(override);

        Locale tempNormal;
        for (int i = 0; i < normal.size(); ++i) {
            tempNormal = normal.get(i);
            if (!newLocales.contains(tempNormal)) {
                newLocales.add(tempNormal);
            }
        }

        Locale[] result = new Locale[newLocales.size()];
        newLocales.toArray(result);
        return result;
    }

    /**
     * Example: Locale zh-Hant-HK gives "zh-Hant-HK", en-GB gives "en-GB", sr-Latn-RS gives
     * "sr-Latn", zh-Hans-CN gives "zh-Hans", and uz-Cyrl-UZ gives "uz-UZ". In each case
     * languageCode is the mapped bare language.
     */
    public final void updateCurrentLanguage(Locale l) {
        currentLocaleName = l.toString();
        currentLocale = l;
        languageTag = LanguageManager.mapLegacyLanguageCode(l.getLanguage());

        if (!l.getScript().isEmpty()) {
            languageTag = String.format("%s-%s", languageTag, l.getScript());
        }

        if (!l.getCountry().isEmpty()) {
            languageTag = String.format("%s-%s", languageTag, l.getCountry());
        }

        // The map is applied to the long tag and the result is parsed again, so a mapped target,
        // not the original locale, decides the final form.
        languageTag = LanguageManager.applyLanguageMap(languageTag, languageMap);
        Locale newLanguage = Locale.forLanguageTag(languageTag);

        String script = newLanguage.getScript();
        String country = newLanguage.getCountry();
        String language = LanguageManager.mapLegacyLanguageCode(newLanguage.getLanguage());

        // The order of the branches is the rule. sr-Latn drops the country, zh-Hant-HK keeps it,
        // other Hant or Hans tags drop it, and every other script is discarded, leaving language
        // or language-country.
        if (language.equals("sr") && script.equals("Latn")) {
            languageTag = language + "-" + script;//sr-Latn case
        } else if (language.equals("zh") && country.equals("HK") && script.equals("Hant")) {
            languageTag = String.format("%s-%s-%s", language, script, country);//zh-Hant-HK
        } else if (script.equals("Hant") || script.equals("Hans")) {//zh-Hant and zh-Hans cases
            languageTag = String.format("%s-%s", language, script);
        } else if (country.isEmpty()) {
            languageTag = language;
        } else {
            languageTag = String.format("%s-%s", language, country);
        }

        // The short code is mapped separately from the long tag, so a map entry for "zh" affects
        // languageCode but not languageTag.
        languageCode = LanguageManager.applyLanguageMap(language, languageMap);
        SydalioLogger.logDebug("updateCurrentLanguage called with locale: %s ; short: %s ; long:%s", currentLocaleName, languageCode, languageTag);
        SydalioLogger.logDebug("updateCurrentLanguage locale toString %s", l.toString());
        SydalioLogger.logDebug("updateCurrentLanguage locale toLanguageTag %s", l.toLanguageTag());
    }

    public void updateFromResources(Resources resources) {
        onResourcesChanged(resources);
    }

    /**
     * True whenever storage holds a language, whether or not it has been applied in this process.
     */
    public final boolean isLanguageSet() {
        return languageStorage.getLanguage() != null;
    }

    /**
     * No store is passed, so no candidate is filtered by support; the fallback is appended last.
     */
    public List<String> getLanguageCandidates(String fallbackLanguage) {
        return collectLanguages(fallbackLanguage, null, false);
    }

    public String getSavedLanguage() {
        return languageStorage.getLanguage();
    }

    /**
     * Parses the raw stored string without the shortLanguageCode step; it returns null when
     * nothing is stored.
     */
    public Locale getSavedLocale() {
        return parseLocale(languageStorage.getLanguage());
    }

    public SharedPreferences getSharedPreferences() {
        return languageStorage.getPreferences();
    }

    /**
     * Applies the stored locale only when it differs from the current default. loadStoredLocale
     * still sets overrideLocale even when the stored locale is not applied.
     */
    public void restoreStoredLanguage() {
        Locale storedLocale = loadStoredLocale();

        if (storedLocale != null && !storedLocale.equals(Locale.getDefault())) {
            SydalioLogger.logDebug("Sydalio stored language preference found, setting locale to %s from %s.", storedLocale, Locale.getDefault());
            applyDeviceLocale(storedLocale);

            updateCurrentLanguage(storedLocale);
        }
    }

    /**
     * Has a side effect: overrideLocale becomes the stored locale, or null when storage is empty.
     */
    @Nullable
    public final Locale loadStoredLocale() {
        String storedLocaleName = languageStorage.getLanguage();
        Locale storedLocale = null;
        if (storedLocaleName != null) {
            String language = shortLanguageCode(storedLocaleName);
            storedLocale = parseLocale(language);
        }

        overrideLocale = storedLocale;
        return storedLocale;
    }

    /**
     * With an override, the list is the override merged with the construction-time locales, not
     * the latest systemLocales.
     */
    @NonNull
    public LocaleListCompat getEffectiveLocales() {
        return LocaleListCompat.wrap(overrideLocale == null ? systemLocales : new LocaleList(mergeLocales(overrideLocale, initialLocales)));
    }

    /**
     * With no context available, it logs and returns before touching the JVM default locale.
     * Otherwise it sets the default, swaps the held context for one built from a copy of the
     * application configuration, and then updates the resumed activity's base configuration and
     * context.
     */
    public final void applyDeviceLocale(Locale locale) {
        if (contextHost == null || !contextHost.hasContext()) {
            SydalioLogger.logError("Error 184 - Could not find a Context: Set device locale failed.");
            return;
        }

        Locale.setDefault(locale);

        // update ApplicationContext
        Configuration config = new Configuration(contextHost.getContext().getResources().getConfiguration());
        // Works on a copy, so the configuration object held by the existing resources is not
        // changed by this step.
        applyConfigLocale(config, locale);

        Resources resources = null;
        Activity currentActivity;
        contextHost.setContextAndResources(createConfigurationContext(contextHost.getContext(), null, config), true);

        // Found by reflection; when no activity is resumed, only the application-level context is
        // updated.
        currentActivity = getCurrentActivity();
        if (currentActivity != null) {
            resources = currentActivity.getBaseContext().getResources();
            config = resources.getConfiguration();
            applyConfigLocale(config, locale);
            contextHost.setContext(createConfigurationContext(currentActivity, resources, config));
        }

        SydalioLogger.logDebug("setDeviceLocale :  defLocale " + Locale.getDefault() + " activity locale " + (resources != null ? getPrimaryLocale(resources) : " failed to access ") + " appCxt locale " + getPrimaryLocale(contextHost.getContext().getResources()));
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public final void onResourcesChanged(Resources resources) {

        if (currentLocale != null && overrideLocale != null) {
            if (currentLocale.toString().equals(overrideLocale.toString())) {
                return;
            }
        }

        systemLocales = resources.getConfiguration().getLocales();
        Locale newLocale = systemLocales.get(0);

        if (currentLocale == null || !currentLocale.toString().equals(newLocale.toString())) {
            SydalioLogger.logDebug("language has changed from %s to %s", currentLocale, newLocale.toString());
            updateCurrentLanguage(newLocale);
        }
    }

    /**
     * Returns the first entry of the configuration's locale list, which is what the debug log in
     * applyDeviceLocale prints.
     */
    public Locale getPrimaryLocale(Resources resources) {
        return resources.getConfiguration().getLocales().get(0);
    }

    /**
     * Any exception while reading the manifest, including missing meta data, is ignored and the
     * old fallbackLanguage is kept. The result is true only when the value equals "system",
     * ignoring case; null, empty and every other value give false.
     */
    public boolean hasFallbackLanguage() {

        Context context = contextHost.getContext();

        try {
            android.content.pm.ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String fallback = ai.metaData.getString("SydalioLanguageFallback");
            if (null != fallback) {
                if (!fallback.equalsIgnoreCase(this.fallbackLanguage)) {
                    this.fallbackLanguage = fallback;
                    SydalioLogger.logInfo("Sydalio Setting found: %s value: %s", "SydalioLanguageFallback", fallback);
                }
            }
        } catch (Exception e) {
            // no fallback setting in the manifest
        }

        if (this.fallbackLanguage != null &&
                !this.fallbackLanguage.isEmpty() &&
                !this.fallbackLanguage.equalsIgnoreCase("default") &&
                !this.fallbackLanguage.equalsIgnoreCase("sydalio") &&
                this.fallbackLanguage.equalsIgnoreCase("system")
                ) {
            return true;
        }

        return false;
    }

    /**
     * Expects a manifest string such as "pt-pt=pt-BR,es-mx=es". Each side is normalized, so the
     * first entry maps "pt-PT" to "pt-BR". Entries without exactly one "=" or with an empty side
     * are logged and skipped.
     */
    public void loadLanguageMap() {
        String langmap = null;

        try {
            ApplicationInfo ai = this.contextHost.getContext().getPackageManager().getApplicationInfo(this.contextHost.getContext().getPackageName(), PackageManager.GET_META_DATA);

            if (null != ai.metaData && ai.metaData.containsKey("SydalioLanguageMap")) {
                langmap = ai.metaData.getString("SydalioLanguageMap");
                SydalioLogger.logInfo("Sydalio Setting found: %s value: %s",
                        "SydalioLanguageMap", langmap);
            }
        } catch (Exception e) {
            // no language map in the manifest
        }

        HashMap<String, String> map = new HashMap<>();
        if (null != langmap && !langmap.isEmpty()) {
            String allmaps[] = langmap.split(",");
            for (String singlemap : allmaps) {
                String parts[] = singlemap.split("=");
                if (parts.length == 2) {
                    String from = "";
                    String to = "";
                    try {
                        from = LanguageManager.normalizeLanguageTag(parts[0].trim());
                        to = LanguageManager.normalizeLanguageTag(parts[1].trim());
                    } catch (Exception e) {
                        // A parse failure empties the target, so the length check below rejects
                        // the entry.
                        to = "";
                    }

                    if (from.length() > 0 && to.length() > 0) {
                        map.put(from, to);
                        SydalioLogger.logInfo("SydalioLanguageMap: %s is mapped to %s",
                                from, to);
                    } else {
                        SydalioLogger.logWarn("SydalioLanguageMap: %s=%s is not valid",
                                from, to);
                    }
                } else {
                    SydalioLogger.logWarn("SydalioLanguageMap: %s could not be parsed",
                            Arrays.toString(parts));
                }
            }

        }

        // Always replaces the map, with an empty one when nothing valid was found, so languageMap
        // is non-null afterwards.
        this.languageMap = map;
    }

    /**
     * Ends the whole process with status 0.
     */
    public void exitApp() {
        System.exit(0);
    }

    public String getLongLanguageTag() {
        return languageTag;
    }

    /**
     * Without a resolver and with preferSystemLocales false, tag "de-AT", code "de" and fallback
     * "en" give ["de-AT", "de", "en"]. The asserts only run when assertions are enabled. A
     * resolver list, when returned, replaces the tag and code entries.
     */
    public final List<String> collectLanguages(String fallbackLanguage, @Nullable SydalioStore sydalioStore, boolean checkSupported) {
        assert sydalioStore != null || !checkSupported;
        LocaleListCompat locales = getEffectiveLocales();
        ArrayList<String> languages = new ArrayList<>();
        assert !locales.isEmpty();
        if (preferSystemLocales && !locales.isEmpty()) {
            for (int i = 0; i < locales.size(); i++) {
                addLocaleCandidates(locales.get(i), languages, sydalioStore, languageMap, true, this.fallbackResolver, checkSupported);
            }
        } else {
            LanguageItemsParser resolver = this.fallbackResolver;
            List<String> resolved;
            if (resolver != null && (resolved = resolver.getItems(this.languageTag)) != null) {
                for (String candidate : resolved) {
                    if (checkSupported) {
                        addIfSupported(candidate, languages, sydalioStore);
                        continue;
                    }
                    addIfAbsent(candidate, languages);
                }
            } else {
                if (checkSupported) {
                    addIfSupported(languageTag, languages, sydalioStore);
                } else {
                    addIfAbsent(languageTag, languages);
                }
                // Hong Kong Traditional Chinese also gets the mapped "zh-Hant" as a candidate
                // between the full tag and the bare code.
                if (this.languageTag.equals("zh-Hant-HK")) {
                    String traditional = applyLanguageMap("zh-Hant", languageMap);
                    if (checkSupported) {
                        addIfSupported(traditional, languages, sydalioStore);
                    } else {
                        addIfAbsent(traditional, languages);
                    }
                }
                if (checkSupported) {
                    addIfSupported(languageCode, languages, sydalioStore);
                } else {
                    addIfAbsent(languageCode, languages);
                }
            }
        }
        // The fallback skips the support check and is added only if absent; a null fallback adds
        // nothing.
        addIfAbsent(fallbackLanguage, languages);
        return languages;
    }

    /**
     * The deleted list is copied into a set; a null list stays null, meaning no extra languages.
     */
    public Set<String> getSupportedLanguages(@NonNull SydalioStore sydalioStore, @Nullable List<String> deletedLanguages) {
        return computeSupportedLanguages(sydalioStore, sydalioStore.getLanguage(), sydalioStore.getBaseUrl(), true, deletedLanguages == null ? null : new HashSet<>(deletedLanguages));
    }

    public Set<String> getSupportedLanguagesFor(String serverUrl, String currentLanguage, Set<String> deletedLanguages) {
        return computeSupportedLanguages(null, currentLanguage, serverUrl, false, deletedLanguages);
    }

    /**
     * Adds each extra language, normalized and mapped, together with its bare language; for
     * example "fr_CA" adds "fr-CA" and "fr". The result is an unordered set. netCall keeps entries
     * the store supports; otherwise it drops those storage marks as deleted for oldLanguage.
     */
    public final Set<String> computeSupportedLanguages(@Nullable SydalioStore sydalioStore, @NonNull String oldLanguage, String fallbackLanguage, boolean netCall, @Nullable Set<String> deletedLanguages) {
        List<String> allLanguages = new ArrayList<>();
        List<String> languages = sydalioStore == null ? getLanguageCandidates(fallbackLanguage) : getLanguagesFor(sydalioStore);
        allLanguages.addAll(languages);

        // add the given extra languages and their base languages
        if (deletedLanguages != null && deletedLanguages.size() > 0) {
            for (String deleted : deletedLanguages) {
                String language = applyLanguageMap(shortLanguageCode(deleted), languageMap);
                addIfAbsent(language, allLanguages);
                String mappedLanguage = parseLocale(language).getLanguage();

                if (!mappedLanguage.isEmpty()) {
                    mappedLanguage = applyLanguageMap(mappedLanguage, languageMap);

                    if (!mappedLanguage.equalsIgnoreCase(language)) {
                        addIfAbsent(mappedLanguage, allLanguages);
                    }
                }
            }
        }

        Set<String> supportedLanguages = new HashSet<>();
        for (String l : allLanguages) {
            if (netCall) {
                // netCall requires a store; getSupportedLanguages, the caller that passes true,
                // always supplies one.
                assert sydalioStore != null;
                if (!sydalioStore.isLanguageSupported(l)) {
                    continue;
                }
            } else if (languageStorage.isLanguageDeleted(oldLanguage, l)) {
                continue;
            }
            supportedLanguages.add(l);
        }

        return supportedLanguages;
    }

    /**
     * Keeps insertion order and ignores duplicates and null, so the first position a candidate
     * gets is its priority.
     */
    public static void addIfAbsent(String language, List<String> languages) {
        if (language != null && !languages.contains(language)) {
            languages.add(language);
        }
    }

    /**
     * The store must be non-null whenever the language is non-null; a null language is skipped
     * before the store is used.
     */
    public static void addIfSupported(String language, List<String> languages, SydalioStore sydalioStore) {
        if (language != null && sydalioStore.isLanguageSupported(language)) {
            addIfAbsent(language, languages);
        }
    }

    // adds the locale's full tag, then language-script, language-country and the bare language
    public static void addLocaleCandidates(Locale locale, ArrayList<String> languages, SydalioStore sydalioStore,
            Map<String, String> languageMap, boolean includeCountry, LanguageItemsParser languageItemsParser,
            boolean checkSupported) {
        // For sr-Latn-RS, with no map and no resolver, the candidates are sr-Latn-RS, sr-Latn,
        // sr-RS and sr. When the resolver returns a list, that list replaces all of them and the
        // method returns.
        String tag = applyLanguageMap(toLanguageTag(locale), languageMap);
        if (languageItemsParser != null) {
            List<String> resolved = languageItemsParser.getItems(tag);
            if (resolved != null) {
                for (String candidate : resolved) {
                    if (checkSupported) {
                        addIfSupported(candidate, languages, sydalioStore);
                        continue;
                    }
                    addIfAbsent(candidate, languages);
                }
                return;
            }
        }
        if (checkSupported) {
            addIfSupported(tag, languages, sydalioStore);
        } else {
            addIfAbsent(tag, languages);
        }
        // The legacy mapping is applied only to the bare language used for the shorter candidates,
        // not to the full tag.
        String language = mapLegacyLanguageCode(locale.getLanguage());
        String script = getScript(locale);
        String country = locale.getCountry();
        if (!script.isEmpty()) {
            String withScript = applyLanguageMap(language + "-" + script, languageMap);
            if (checkSupported) {
                addIfSupported(withScript, languages, sydalioStore);
            } else {
                addIfAbsent(withScript, languages);
            }
        }
        if (includeCountry && !country.isEmpty()) {
            String withCountry = applyLanguageMap(language + "-" + country, languageMap);
            if (checkSupported) {
                addIfSupported(withCountry, languages, sydalioStore);
            } else {
                addIfAbsent(withCountry, languages);
            }
        }
        String mappedLanguage = applyLanguageMap(language, languageMap);
        if (checkSupported) {
            addIfSupported(mappedLanguage, languages, sydalioStore);
        } else {
            addIfAbsent(mappedLanguage, languages);
        }
    }

    /**
     * Uses a new probe; the cached answer from any earlier call still wins.
     */
    public static synchronized boolean isJUnitPresent() {
        return isJUnitDetected(new ClassAvailability());
    }

    /**
     * Detected when org.junit.Test can be loaded and either the fingerprint is Robolectric's or it
     * is null. The answer is cached until resetDetectionCache runs.
     */
    public static synchronized boolean isJUnitDetected(ClassAvailability classAvailability) {
        if (junitDetected != null) {
            return junitDetected.get();
        }
        boolean isJUnitPresent = classAvailability.isClassAvailable("org.junit.Test");
        boolean isFingerprintNull = (null == android.os.Build.FINGERPRINT);
        boolean detected = isJUnitPresent && (isRobolectric() || isFingerprintNull);
        junitDetected = new AtomicBoolean(detected);
        return detected;
    }

    /**
     * Not synchronized; a race only computes the same fingerprint answer twice.
     */
    public static boolean isRobolectric() {
        if (robolectricCache != null) {
            return robolectricCache.booleanValue();
        }
        boolean isRobolectric = "robolectric".equals(android.os.Build.FINGERPRINT);
        robolectricCache = isRobolectric;
        return isRobolectric;
    }

    /**
     * True only when the JUnit check is false and at least one of the listed test-runner classes
     * can be loaded. The call to isJUnitDetected also fills junitDetected.
     */
    public static synchronized boolean isTestRunnerDetected(ClassAvailability classAvailability) {
        if (espressoDetected != null) {
            return espressoDetected.get();
        }
        boolean detected = !isJUnitDetected(classAvailability) &&
                (classAvailability.isClassAvailable("androidx.test.espresso.Espresso.onView") ||
                        classAvailability.isClassAvailable("androidx.test.espresso.Espresso") ||
                        classAvailability.isClassAvailable("android.support.test.runner.AndroidJUnitRunner") ||
                        classAvailability.isClassAvailable("android.support.test.uiautomator.UiObject") ||
                        classAvailability.isClassAvailable("androidx.test.internal.runner.junit4.AndroidJUnit4ClassRunner"));
        espressoDetected = new AtomicBoolean(detected);
        return detected;
    }

    /**
     * Clears only the static caches; the per-instance framework caches keep their values.
     */
    public static synchronized void resetDetectionCache() {
        espressoDetected = null;
        junitDetected = null;
        robolectricCache = null;
    }

    /**
     * True for JUnit outside Robolectric, or for Robolectric when robolectricRequired is false. On
     * Robolectric with robolectricRequired true, both terms are false.
     */
    public static boolean isInTestMode(boolean robolectricRequired) {
        return (isJUnitPresent() && !isRobolectric())
                || (isRobolectric() && !robolectricRequired);
    }

    public static synchronized boolean isTestEnvironment() {
        return isTestRunnerDetected(new ClassAvailability());
    }

    /**
     * Follows the ContextWrapper chain until it reaches an Activity. When the chain ends at a
     * non-Activity context, such as the application context, it returns null.
     */
    public static Activity getActivityFromView(View view) {
        if (view == null) {
            SydalioLogger.logDebug("getActivityFromView view is null!");
            return null;
        }
        Context context = view.getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        } else {
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
        return null;
    }

    /**
     * Returns the innermost context that is not a ContextWrapper; a null context gives null.
     */
    public static Context unwrapBaseContext(Context context) {
        if (context == null) {
            SydalioLogger.logDebug("getActivityFromView view is null!");
            return null;
        }
        while (context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /**
     * mViews and mParams are parallel lists, so the params at the root view's index belong to its
     * window. The search runs from the end. It returns null when no match is found or any
     * reflection step fails.
     */
    public static WindowManager.LayoutParams getWindowLayoutParams(View view) {
        View rootView = view.getRootView();
        WindowManager.LayoutParams layoutParams = null;
        try {
            Class<?> windowManagerGlobalClass = Class.forName("android.view.WindowManagerGlobal");
            Reference<Object> ref = new WeakReference<>(windowManagerGlobalClass.getMethod("getInstance").invoke(null));
            Field mViewsField = windowManagerGlobalClass.getDeclaredField("mViews");
            mViewsField.setAccessible(true);
            Field mParamsField = windowManagerGlobalClass.getDeclaredField("mParams");
            mParamsField.setAccessible(true);
            for (int i = ((ArrayList) mViewsField.get(ref.get())).size() - 1; i >= 0; i--) {
                if (((View) ((ArrayList) mViewsField.get(ref.get())).get(i)).equals(rootView)) {
                    return (WindowManager.LayoutParams) ((ArrayList) mParamsField.get(ref.get())).get(i);
                }
            }
            return layoutParams;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return layoutParams;
    }

    /**
     * Collects shown root views, leaving out overlay views, keyed by window type. They are
     * returned sorted by ascending type, so lower layers come first and are drawn first. Any
     * reflection failure returns whatever was collected so far.
     */
    public static List<View> getVisibleWindowViews() {
        List<View> result = new ArrayList<>();
        Map<View, Integer> globalList = new HashMap<>();
        int visibleCount = 0;
        try {

            // reflection stuff
            Class<?> windowManagerGlobalClass = Class.forName("android.view.WindowManagerGlobal");
            Method getInstanceMethod = windowManagerGlobalClass.getMethod("getInstance");
            Object windowManagerGlobal = getInstanceMethod.invoke(null);
            Reference<Object> ref = new WeakReference<>(windowManagerGlobal);
            Field mViewsField = windowManagerGlobalClass.getDeclaredField("mViews");
            mViewsField.setAccessible(true);
            Field mParamsField = windowManagerGlobalClass.getDeclaredField("mParams");
            mParamsField.setAccessible(true);
            Field mRootsField = windowManagerGlobalClass.getDeclaredField("mRoots");
            mRootsField.setAccessible(true);

            for (int i = ((ArrayList) mViewsField.get(ref.get())).size() - 1; i >= 0; --i) {
                View view = (View) ((ArrayList) mViewsField.get(ref.get())).get(i);
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) ((ArrayList) mParamsField.get(ref.get())).get(i);

                // Only application base windows count towards the warning below; every shown view
                // still goes into the list.
                if (view.isShown() && !(view instanceof ALOverlayView)) {
                    if (lp.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                        ++visibleCount;
                    }
                    globalList.put(view, lp.type);
                }
                // Logs every window, hidden ones included, with its screen position.
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                SydalioLogger.logDebug("View found %s, type : %s, activity %s, pos x: %s, pos y: %s, isShown %s", view, lp.type, getActivityFromView(view), location[0], location[1], view.isShown());
            }

            if (visibleCount > 1) {
                SydalioLogger.logDebug("More than one active visible Application window found!! Count : %s", visibleCount);
            }

            //we need sort by level, in order to draw in the correct order
            for (View v : globalList.keySet()) {
                // Insertion sort: a view goes before the first entry with a strictly higher type.
                // For example, type 2 into [1, 1000] lands at index 1. Views with equal types keep
                // HashMap iteration order.
                Integer newLevel = globalList.get(v);
                int pos = -1;
                for (int i = 0; i < result.size(); ++i) {
                    if (globalList.get(result.get(i)) > newLevel) {
                        pos = i;
                        break;
                    }
                }
                if (pos >= 0) {
                    result.add(pos, v);
                } else {
                    result.add(v);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Scans the activity records in ActivityThread and returns the activity of a record whose
     * paused flag is false. When several are not paused, the last in map iteration order wins.
     * Reflection failures propagate to the caller.
     */
    public static Activity findResumedActivity() throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException, NoSuchFieldException {
        Class activityThreadClass = Class.forName("android.app.ActivityThread");
        Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
        Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
        activitiesField.setAccessible(true);


        activitiesField.get(activityThread);
        Activity resumedActivity = null;
        for (Object activityRecord : ((Map) activitiesField.get(activityThread)).values()) {
            Class activityRecordClass = activityRecord.getClass();
            Field activityField = activityRecordClass.getDeclaredField("activity");
            activityField.setAccessible(true);
            Activity activity = (Activity) activityField.get(activityRecord);
            Field pausedField = activityRecordClass.getDeclaredField("paused");
            pausedField.setAccessible(true);
            if (!pausedField.getBoolean(activityRecord)) {
                resumedActivity = activity;
            }
        }
        return resumedActivity;
    }

    /**
     * Null and zero length both count as empty.
     */
    public static boolean isEmpty(CharSequence str) {
        if (str == null || str.length() == 0)
            return true;
        else
            return false;
    }

    /**
     * Compares simple names only, starting with the class itself and walking up to Object. For
     * example, a subclass of FrameLayout matches "FrameLayout". Classes in different packages with
     * the same simple name also match.
     */
    public static boolean hasSuperclassNamed(Class<?> clazz, String classNameToFind) {
        if (clazz.getSimpleName().equals(classNameToFind)) {
            return true;
        }
        if (clazz.getSuperclass() != null) {
            if (clazz.getSuperclass().getSimpleName().equals(classNameToFind)) {
                return true;
            }
            return hasSuperclassNamed(clazz.getSuperclass(), classNameToFind);
        } else {
            return false;
        }
    }

    /**
     * && binds tighter than ||, so the first six checks form one group that must all hold, while
     * each later check is enough on its own.
     */
    public static boolean isEmulator() {
        boolean result = Build.FINGERPRINT.startsWith("google/sdk_gphone_")
                && Build.FINGERPRINT.endsWith(":user/release-keys")
                && Build.MANUFACTURER.equals("Google") && Build.PRODUCT.startsWith("sdk_gphone_")
                && Build.BRAND.equals("google")
                && Build.MODEL.startsWith("sdk_gphone_")
                || Build.FINGERPRINT.startsWith("generic")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.FINGERPRINT.contains("sdk_google_atv")
                || Build.FINGERPRINT.contains("sdk_gphone_arm64")
                || Build.FINGERPRINT.contains("sdk_gphone_x86_arm")
                || Build.FINGERPRINT.contains("sdk_gphone64_arm64/emu") || Build.FINGERPRINT.contains("sdk_gphone64_x86_64/emulator64")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
        return result;
    }

    /**
     * A non-ViewGroup argument throws IllegalArgumentException; a reflection failure prints the
     * trace and returns null.
     */
    public static ViewGroup.OnHierarchyChangeListener getHierarchyChangeListener(Object pParameter) {
        if (!(pParameter instanceof ViewGroup)) {
            throw new IllegalArgumentException("pParameter must be a ViewGroup!");
        }

        try {
            Field mOnHierarchyChangeListener = ViewGroup.class.getDeclaredField("mOnHierarchyChangeListener");
            mOnHierarchyChangeListener.setAccessible(true);
            return (ViewGroup.OnHierarchyChangeListener) mOnHierarchyChangeListener.get(pParameter);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Wraps a single view into a list so it goes through the same layered capture.
     */
    public static ScreenshotData captureViewScreenshot(View view) {
        List<View> views = new ArrayList<>(Arrays.asList(view));
        return captureScreenshot(views);
    }

    /**
     * The canvas takes the largest width and the largest height across all views. Each view is
     * drawn at its screen position in list order, so later views cover earlier ones;
     * getVisibleWindowViews supplies that order. On an exception, the bytes already written are
     * returned if a stream exists; otherwise the result is null.
     */
    public static ScreenshotData captureScreenshot(List<View> views) {

        if (views == null || views.size() == 0) {
            SydalioLogger.logWarn("CaptureScreenshot failed : views is null or empty!");
            return null;
        }

        Bitmap finalScreen = null;
        Canvas bitmapCanvas = null;
        int screenWidth = 0;
        int screenHeight = 0;

        for (int i = 0; i < views.size(); ++i) {
            if (views.get(i).getWidth() > screenWidth) {
                screenWidth = views.get(i).getWidth();
            }
            if (views.get(i).getHeight() > screenHeight) {
                screenHeight = views.get(i).getHeight();
            }
        }

        // When every view has zero width or zero height, no bitmap is created and null is
        // returned.
        if (screenWidth == 0 || screenHeight == 0) {
            SydalioLogger.logWarn("captureScreenshot failed : could not get view's height and width!");
            return null;
        }

        ByteArrayOutputStream stream = null;
        try {

            int[] location = new int[2];

            for (int i = 0; i < views.size(); ++i) {
                View rootView = views.get(i);
                WindowManager.LayoutParams layoutParams = getWindowLayoutParams(rootView);
                SydalioLogger.logDebug("drawing view type : %s, alpha :%s, view %s, context : %s", layoutParams.type, layoutParams.alpha, rootView, unwrapBaseContext(rootView.getContext()));

                // Each window is first drawn into its own bitmap; surface content is then painted
                // into that bitmap before it is placed on the screen canvas.
                Bitmap viewImage = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas viewCanvas = new Canvas(viewImage);
                rootView.draw(viewCanvas);

                List<SurfaceView> surfaces = new ArrayList();
                collectSurfaceViews(rootView, surfaces);

                // Surface pixels are copied separately through PixelCopySync into their own
                // bitmap.
                PixelCopySync pc = new PixelCopySync();

                for(int j=0; j<surfaces.size(); j++){
                    SurfaceView video = surfaces.get(j);
                    Bitmap videoBMP = Bitmap.createBitmap(video.getWidth(), video.getHeight(), Bitmap.Config.ARGB_8888);
                    pc.copySurface(video, videoBMP);
                    viewCanvas = new Canvas(viewImage);
                    int[] videoLocation = new int[2];
                    int[] rootLocation = new int[2];
                    video.getLocationOnScreen(videoLocation);
                    rootView.getLocationOnScreen(rootLocation);
                    // The offset is relative to the root view; a surface at y=300 in a root at
                    // y=100 is drawn at y=200.
                    viewCanvas.drawBitmap(videoBMP, videoLocation[0] - rootLocation[0], videoLocation[1] - rootLocation[1], null);
                }

                rootView.getLocationOnScreen(location);

                // The screen bitmap is created lazily, once, the first time a view is composed.
                if (null == finalScreen) {
                    finalScreen = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
                    bitmapCanvas = new Canvas(finalScreen);
                }

                boolean dimLayerAdded = false;
                // A window that dims what lies behind it darkens the whole canvas before it is
                // drawn. For example, dimAmount 0.6 gives alpha round(153.0) = 153.
                if ((layoutParams.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    SydalioLogger.logDebug("Dimmed Background detected! Drawing!! Amount %s", layoutParams.dimAmount);
                    int alpha = Math.round(layoutParams.dimAmount * 255.0F);
                    bitmapCanvas.drawARGB(alpha, 0, 0, 0);
                    dimLayerAdded = true;
                }

                SydalioLogger.logDebug("screen w: %s, h: %s", finalScreen.getWidth(), finalScreen.getHeight());
                SydalioLogger.logDebug("drawing view - img w %s view w %s, img h %s view %s",
                        viewImage.getWidth(), rootView.getWidth(), viewImage.getHeight(), rootView.getHeight());
                SydalioLogger.logDebug("view elevation : %s", rootView.getElevation());

                bitmapCanvas.drawBitmap(viewImage, location[0], location[1], null);

                // Undimmed windows smaller than the canvas get a faint 1-pixel black outline with
                // alpha 36, inset by the view's padding, so their edges stay visible.
                if (!dimLayerAdded && (viewImage.getWidth() != finalScreen.getWidth() || viewImage.getHeight() != finalScreen.getHeight())) {

                    SydalioLogger.logDebug("drawing borders!");

                    Paint paint = new Paint();
                    paint.setColor(Color.BLACK);
                    paint.setStrokeWidth(1.0F);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setAlpha(36);

                    bitmapCanvas.drawRect(location[0] + rootView.getPaddingLeft(), location[1] + rootView.getPaddingTop(),
                            location[0] + viewImage.getWidth() - rootView.getPaddingRight(), location[1] + viewImage.getHeight() - rootView.getPaddingBottom(), paint);
                }
            }

            stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect on the output.
            finalScreen.compress(Bitmap.CompressFormat.PNG, 100, stream);

            return new ScreenshotData(screenWidth, screenHeight, stream.toByteArray());

        } catch (Exception e) {
            SydalioLogger.logDebug("Exception capturing screenshot! %s", e);
            if (null != stream) {
                return new ScreenshotData(screenWidth, screenHeight, stream.toByteArray());
            } else {
                return null;
            }
        }
    }

    // walks up the package name until a matching R class is found
    public static String findResourcePackage(String packageName) {

        // Tries packageName + ".R" and strips one trailing segment after each miss. For "a.b.c" it
        // tries "a.b.c.R", then "a.b.R", then "a.R". It returns the first package that loads, or
        // null with a warning once no dot remains.
        if (packageName == null)
            return null;

        boolean loop = true;
        String firstCorrectPackageName = null;

        while (loop) {
            try {
                Class.forName(packageName + ".R");
                firstCorrectPackageName = packageName;
            } catch (ClassNotFoundException e) {
                if (packageName.length() <= 0) {
                    continue;
                }
                int pos = packageName.lastIndexOf(".");
                if (pos != -1) {
                    packageName = packageName.substring(0, pos);
                    continue;
                }
                SydalioLogger.logWarn("Could not determine package name for android resource class! Please check proguard settings regarding to the Sydalio documentation.");
            }
            loop = false;
        }

        return firstCorrectPackageName;
    }

    /**
     * Encodes the key and data as UTF-8 and prints each MAC byte as two lowercase hex digits; for
     * example, byte 0x0a becomes "0a". Encoding, key or algorithm errors return null.
     */
    public static String hmacHex(String data, String key, String algorithm) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("UTF-8"), algorithm);
            Mac mac = Mac.getInstance(algorithm);
            mac.init(keySpec);
            byte[] digest = mac.doFinal(data.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                String hex = Integer.toHexString(b & 0xff);
                if (hex.length() == 1) {
                    builder.append('0');
                }
                builder.append(hex);
            }
            return builder.toString();
        } catch (UnsupportedEncodingException | InvalidKeyException | NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * A failed MAC becomes an empty string instead of null.
     */
    public static String hmacSha256(String data, String key) {
        String hash = hmacHex(data, key, "HmacSHA256");
        return hash == null ? "" : hash;
    }

    /**
     * String.getBytes() without an argument uses the platform default charset. The 16-byte digest
     * becomes 32 lowercase hex characters, built from the high nibble and then the low nibble of
     * each byte.
     */
    public static String md5Hex(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(text.getBytes());
            byte[] bytes = digest.digest();
            int length = bytes.length;
            StringBuilder builder = new StringBuilder(length << 1);
            for (int i = 0; i < length; i++) {
                builder.append(Character.forDigit((bytes[i] & 0xf0) >> 4, 16));
                builder.append(Character.forDigit(bytes[i] & 0xf, 16));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    @NonNull
    public static String toLanguageTag(@NonNull Locale locale) {
        return locale.toLanguageTag();
    }

    @NonNull
    public static String getScript(@NonNull Locale locale) {
        return locale.getScript();
    }

    /**
     * Reads the public locale field of Configuration directly, while applyConfigLocale uses
     * setLocale.
     */
    public static Locale getConfigurationLocale(Resources resources) {
        return resources.getConfiguration().locale;
    }

    public static void setConfigurationLocale(Configuration configuration, Locale locale) {
        configuration.locale = locale;
    }

    public static void applyConfigLocale(Configuration configuration, Locale locale) {
        configuration.setLocale(locale);
    }

    /**
     * Replaces underscores with hyphens before parsing, so "pt_BR" and "pt-BR" give the same
     * locale; null gives null.
     */
    public static Locale parseLocale(String language) {
        if (language == null) {
            return null;
        }
        return Locale.forLanguageTag(language.replaceAll("_", "-"));
    }

    /**
     * Locale.forLanguageTag normalizes case, so "zh-hant-tw" becomes "zh-Hant-TW". Only language,
     * script and country are kept; other subtags are dropped.
     */
    public static String normalizeLanguageTag(String tag) {
        Locale locale = Locale.forLanguageTag(tag);
        String language = locale.getLanguage();
        String script = locale.getScript();
        String country = locale.getCountry();
        if (script.length() > 0) {
            language = String.format("%s-%s", language, script);
        }
        return country.length() > 0 ? String.format("%s-%s", language, country) : language;
    }

    // returns { language, full tag, last subtag }
    public static String[] splitLanguageCode(String code) {
        // Example: "zh_hant_tw" splits into [zh, hant, tw]; "HANT" has more than two letters and
        // becomes "Hant"; the full tag becomes "zh-Hant-TW" and the last subtag "TW". With a
        // single part, the subtag is null. A two-letter second part is uppercased, so "en-us"
        // gives "en-US".
        String subtag = null;
        if (code == null) {
            return null;
        }
        String[] parts = code.split("-|_");
        String language = mapLegacyLanguageCode(parts[0].toLowerCase());
        String fullTag;
        if (parts.length > 1) {
            subtag = parts[1].toUpperCase();
            if (subtag.length() > 2) {
                subtag = subtag.substring(0, 1).toUpperCase() + subtag.substring(1).toLowerCase();
            }
            fullTag = language + "-" + subtag;
            if (parts.length > 2) {
                subtag = parts[2].toUpperCase();
                fullTag = fullTag + "-" + subtag;
            }
        } else {
            fullTag = language;
        }
        return new String[]{language, fullTag, subtag};
    }

    @Deprecated
    public static String shortLanguageCode(@Nullable String language) {
        if (language == null) {
            return null;
        }
        return splitLanguageCode(language)[1];
    }

    /**
     * Converts the old ISO codes in, iw and ji to id, he and yi; every other value, including case
     * variants, is returned unchanged.
     */
    public static String mapLegacyLanguageCode(String language) {
        if (language == null) {
            return null;
        }
        switch (language) {
            case "in":
                language = "id";
                break;
            case "iw":
                language = "he";
                break;
            case "ji":
                language = "yi";
                break;
            default:
                break;
        }
        return language;
    }

    /**
     * A missing key or an empty mapped value leaves the input unchanged; a null map also returns
     * the input.
     */
    public static String applyLanguageMap(String language, @Nullable Map<String, String> languageMap) {
        if (languageMap != null) {
            String mapped = languageMap.get(language);
            if (mapped != null && !mapped.isEmpty()) {
                language = mapped;
            }
        }
        return language;
    }

    /**
     * Passes null resources; the configuration alone decides the returned context.
     */
    public static Context createConfigContext(Context parent, Configuration inOverrideConfiguration) {
        return createConfigurationContext(parent, null, inOverrideConfiguration);
    }

    /**
     * The returned context comes from parent.createConfigurationContext(conf); the resources
     * argument does not change it.
     */
    public static Context createConfigurationContext(Context parent, Resources re, Configuration conf) {
        if (re == null) {
            parent.getResources();
        }
        return parent.createConfigurationContext(conf);
    }

    /**
     * Depth-first, in child order; the list feeds the surface copies made in captureScreenshot.
     */
    public static void collectSurfaceViews(View view, List<SurfaceView> result) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectSurfaceViews(group.getChildAt(i), result);
            }
        } else if (view instanceof SurfaceView) {
            result.add((SurfaceView) view);
        }
    }

    /**
     * Returns the package name held by the shared meta store.
     */
    public static String getCurrentBundleLanguage() {
        return sharedStore.getPackageName();
    }

    /**
     * Returns the shared store's module set, which may be null when no meta was found.
     */
    public static Set<ProjectModule> getBundleEntries() {
        return sharedStore.getPluginVersions();
    }

    /**
     * Delegates lookup and default handling to the shared store.
     */
    public static String getLocalizedValue(String sid, String value, String defaultString) {
        return sharedStore.getReferenceString(sid, value, defaultString);
    }


}
