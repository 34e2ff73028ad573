package com.sydalio.android;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Helper class defining a collection of public static methods in
 * order to interact with an sydalio localization database.
 */
@SuppressWarnings( {"JavaDoc", "unused", "WeakerAccess"} )
public final class Sydalio {

    // Forwards to setLanguageInternal with the string and the flag, and returns its result.
    public static boolean isEnabled(final String theString, final boolean b) {
        return SydalioCore.getInstance().setLanguageInternal(theString, b);
    }

    // hasTranslation also switches the language. On success the listener goes to
    // updateTranslations; on failure it is called at once with false. It must therefore not be
    // null on that path.
    public static void checkEnabled(final String theString, final EnabledListener enabledListener) {
        final boolean translated = hasTranslation(theString);
        if (translated)
            updateTranslations(enabledListener);
        else
            enabledListener.onEnabledChanged(translated);
    }

    // The boxed flag may be null and is passed on unchanged to showDraftMenu.
    public static boolean isFlagSet(final Boolean show) {
        return SydalioCore.getInstance().showDraftMenu(show);
    }

    /**
     * Enables or disables the "Show Id" Mode flag
     *
     * @param enabled whether or not this mode is enabled
     */
    @SuppressWarnings( "unused" )
    public static void setEnabled(final boolean enabled) {
        SydalioCore.getInstance().setShowIdMode(enabled);
    }

    /**
     * Initializes your sydalio settings with a current activity.
     *
     * @param dialogInstigator current application activity
     */
    public static void initWithActivity(final Activity dialogInstigator) {
        // The activity is used as the host for the draft mode dialog.
        SydalioCore.getInstance().showDraftModeDialog(dialogInstigator);
    }

    /**
     * Request a translation update
     */
    public static void updateTranslations(final EnabledListener enabledListener) {
        // Passes null for both group lists, unlike updateTranslationsForGroups.
        SydalioCore.getInstance().update(null, null, enabledListener);
    }

    /**
     * Request a translation update for given groups
     */
    @SuppressWarnings("WeakerAccess")
    public static void updateTranslationsForGroups(final List<String> customGroups, final List<String> translationGroups, final EnabledListener enabledListener) {
        SydalioCore.getInstance().update(customGroups, translationGroups, enabledListener);
    }

    /**
     * Request a translation update
     *
     * @deprecated use {@link #updateTranslations(EnabledListener)}
     */
    @Deprecated
    public static void refresh() {
        // Only refreshes locale settings. It does not go through update() the way
        // updateTranslations does, and it takes no listener.
        SydalioCore.getInstance().updateLocaleSettings();
    }

    /**
     * Registers a web view so that translations are applied to it.
     *
     * @param webView the web view to apply the translation for.
     */
    public static void registerWebView(final WebView webView) {
        SydalioCore.getInstance().attachWebView(webView);
    }

    /**
     * Translation Support - Update Translated Strings for the provided Groups
     *
     * @param filename the corresponding filename
     * @param s_groups what groups should be updated?
     */
    public static void updateGroups(final String filename, final List<String> s_groups) {
        // Uses false for the flag and no callback, so the caller cannot observe completion.
        SydalioCore.getInstance().captureScreenshotForKeys(filename, s_groups, false, null);
    }

    /**
     * Translation Support - Update Translated Strings for the provided Groups
     *
     * @param groups_filename the corresponding filename
     * @param s_groups        what groups should be updated?
     * @param callback        called when the update has finished
     */
    @SuppressWarnings("WeakerAccess")
    public static void updateGroups(final String groups_filename, final List<String> s_groups, final Callback<Boolean> callback) {
        SydalioCore.getInstance().captureScreenshotForKeys(groups_filename, s_groups, false, callback);
    }

    /**
     * Same as {@link #updateGroups(String, List, Callback)}, but with a custom string separator
     */
    public static void updateGroups(final String groups_filename, final List<String> s_groups, String separator, final Callback<Boolean> callback) {
        // This is the only overload that lets the caller choose the separator. The others go
        // through captureScreenshotWithFlag.
        SydalioCore.getInstance().updateTranslationsForGroups(groups_filename, s_groups, separator, callback);
    }

    // removeDuplicates here and automatic in the next overload both end up in the same boolean
    // parameter of captureScreenshotWithFlag.
    @SuppressWarnings("WeakerAccess")
    public static void updateGroups(String filename, List<String> s_groups, boolean removeDuplicates) {
        SydalioCore.getInstance().captureScreenshotForKeys(filename, s_groups, removeDuplicates, null);
    }

    @SuppressWarnings("WeakerAccess")
    public static void updateGroups(String filename, List<String> s_groups, boolean automatic, Callback<Boolean> callback) {
        SydalioCore.getInstance().captureScreenshotForKeys(filename, s_groups, automatic, callback);
    }

    /**
     * Passes a touch event of the given activity on to sydalio
     *
     * @param ev       the passed touch Event from the activity
     * @param activity the current activity
     */
    public static void handleTouchEvent(final MotionEvent ev, final Activity activity) {
        SydalioCore.getInstance().handleTouchEvent(ev, activity);
    }

    /**
     * Get the current language of the sydalio library.
     *
     * @return the string understandable by the sydalio api
     */
    @SuppressWarnings("unused")
    public static String getCurrentLanguage() {
        // Reads a static value without going through the SydalioCore instance.
        return LanguageManager.currentLocaleName;
    }

    /**
     * @deprecated Call {@link #getPluralString(int, String)} instead.
     */
    @Deprecated
    public static PluralRule getPluralRule(int quantity) {
        return SydalioCore.getInstance().getPluralRule(quantity);
    }

    /**
     * Gets the string for the given id.
     *
     * @param lookup corresponding sydalio key lookup name
     * @param id     the corresponding string id
     * @return the string for the given id
     */
    @Nullable
    @SuppressWarnings({"WeakerAccess", "SameParameterValue"})
    public static String getString(String lookup, int id) {
        return SydalioCore.getInstance().textLocalizer.getStringById(lookup, id);
    }

    /**
     * Gets the translation of the string resource for the given id, as the view lookups do.
     *
     * @param resources the resources passed on to the lookups
     * @param id        the corresponding string id
     * @return the string for the given id
     */
    public static String getStringNoDefaultValue(Resources resources, int id) {
        return ViewTranslationBridge.translateViewKey(resources, id);
    }

    /**
     * Gets the string for the given key.
     *
     * @param fallbackString the key to look up
     * @return the string for the given key
     */
    @Nullable
    public static String getStringOrNull(String fallbackString) {
        return SydalioCore.getInstance().textLocalizer.getStringNoContext(fallbackString);
    }

    /**
     * Gets the string for the given key, formatted with the given arguments.
     *
     * @param fallbackString the key to look up
     * @param formatArgs     should the string be formatted.
     * @return the string for the given key
     */
    @Nullable
    public static String getFormattedStringOrNull(String fallbackString, Object... formatArgs) {
        return SydalioCore.getInstance().textLocalizer.getStringNoContext(fallbackString, formatArgs);
    }

    /**
     * Same as {@link #getString(String, int)}, formatted with the given arguments.
     *
     * @param id        the corresponding string id
     * @param formatter arguments to format the string if needed
     * @return the string for the given id
     */
    @Nullable
    @SuppressWarnings("unused")
    public static String getFormattedString(String lookup, int id, Object... formatter) {
        return SydalioCore.getInstance().textLocalizer.getString(lookup, id, null, formatter);
    }

    /**
     * Get the current language of the device.
     *
     * @return the language set on the device
     */
    @Nullable
    @SuppressWarnings({"unused", "TypeMayBeWeakened"})
    public static String getCurrentLanguageCode() {
        return SydalioCore.getInstance().getDeviceLanguage();
    }

    /**
     * @return the string associated to given quantity, with given <b>key</b>.
     * @deprecated
     */
    @Deprecated
    @SuppressWarnings("unused")
    public static String getPluralString(int n, String key) {
        return SydalioCore.getInstance().textLocalizer.getQuantityStringByKey(null, key, null, n);
    }

    /**
     * @return the string associated to given quantity, with given <b>key</b> and formatted with args.
     * @deprecated
     */
    @Deprecated
    @SuppressWarnings("unused")
    public static String getFormattedPluralString(int n, String key, Object... args) {
        return SydalioCore.getInstance().textLocalizer.getQuantityStringByKey(null, key, null, n, args);
    }

    /**
     * @deprecated
     */
    @SuppressWarnings({"unused", "WeakerAccess", "DeprecatedIsStillUsed", "SameParameterValue"})
    @Deprecated
    public static String getStringWithDefault(String lookup, String fallbackString) {
        return SydalioCore.getInstance().textLocalizer.getStringByKey(null, lookup, fallbackString);
    }

    /**
     * @deprecated
     */
    @Deprecated
    @SuppressWarnings("unused")
    public static String getFormattedStringWithDefault(String lookup, String fallbackString, Object... formatArgs) {
        return SydalioCore.getInstance().textLocalizer.getStringByKey(null, lookup, fallbackString, formatArgs);
    }

    public static int getStringIndex(String key) {
        return SydalioCore.getInstance().getResourceId(key);
    }

    /**
     * Gets an array of translations from an sydalio array lookup
     *
     * @return An array of translations
     */
    @Nullable
    @SuppressWarnings("unused")
    public static String[] getStringArray(String lookup) {
        return SydalioCore.getInstance().textLocalizer.getStringArrayNoContext(lookup);
    }

    /**
     * Sets the context used to access the resources of the current application.
     *
     * @param context the context to retrieve the sydalio resources
     */
    public static void setContext(final Context context) {
        // This is the call that hands the context to the core's initialize.
        SydalioCore.getInstance().initialize(context);
    }

    /**
     * Applies the sydalio translations to the given data with forced loading.
     *
     * @param languages the localization data
     * @return the same data
     */
    @SuppressWarnings("unused")
    public static HashMap<String, HashMap<String, String>> applyTranslationsDefault(final HashMap<String, HashMap<String, String>> languages) {
        // Same as applyTranslations with forceLoading set to true.
        return applyTranslations(languages, true);
    }

    /**
     * Applies the sydalio translations to the given data.
     *
     * @param languages    the HashMap that contains the localizations of the strings
     * @param forceLoading should a forced update occur
     * @return the same data
     */
    @SuppressWarnings("unused")
    public static HashMap<String, HashMap<String, String>> applyTranslations(final HashMap<String, HashMap<String, String>> languages, final boolean forceLoading) {
        return SydalioCore.getInstance().textLocalizer.fillTranslations(languages, forceLoading);
    }

    /**
     * Get the current library version.
     *
     * @return the library version
     */
    @SuppressWarnings({"SameReturnValue", "WeakerAccess", "unused"})
    public static String getVersion() {
        // Fixed at build time from BuildConfig, not read from the core.
        return BuildConfig.VERSION_NAME;
    }

    /**
     * @param enabled true if logs should show.
     */
    public static void setLogEnabled(boolean enabled) {
        // The flag goes to setDraftModeEnabled.
        SydalioCore.getInstance().setDraftModeEnabled(enabled);
    }

    /**
     * Tries to set and load a specific sydalio language e.g. {@code en-US}.
     *
     * @param ietfLocaleCode sydalio language code
     * @return - true on success
     */
    public static boolean hasTranslation(final String ietfLocaleCode) {
        // Calling this sets the language, not just checks for it. checkEnabled relies on the
        // returned result to decide its path.
        return SydalioCore.getInstance().setLanguage(ietfLocaleCode);
    }

    // Holder for static methods only; never instantiated.
    private Sydalio() {}

    // Plural categories, returned by getPluralRule for a quantity.
    public enum PluralRule {
        Zero, One, Two, Few, Many, Other
    }
}
