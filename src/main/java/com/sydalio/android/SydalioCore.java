/*
 * Singleton core of a string-localization SDK: it reads manifest meta-data, replaces resource
 * strings with server-managed translations on views, menus, toolbars, dialogs and preference
 * trees, and uploads screenshots together with the on-screen rectangle of each string.
 * Initialization runs init on a HandlerThread worker while initialize blocks the caller on
 * initRunnable's monitor until that run ends; most other features first check database, sdkConfig
 * or initialized and otherwise return early or report NO_REQUEST_SENT. Network calls run on
 * one-shot single-thread executors or on the worker, and their outcome, SUCCESS included, comes
 * back through ResponseCallback.onError. Touch events feed the draft menu dialog and
 * SwipeGestureTracker instances, whose match toggles the draft overlay.
 */
package com.sydalio.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.PointF;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.LocaleList;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.DialogPreference;
import androidx.preference.ListPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.SwitchPreference;
import androidx.preference.TwoStatePreference;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import io.github.inflationx.viewpump.Interceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SydalioCore {
    public static final String PREFERENCES_SUFFIX = ".SydalioPreferences";
    public static final String KEY_IN_DRAFT_MODE = "isInDraftMode";
    public static final String KEY_INIT_HAS_RUN = "SydalioInitHasRun";
    public static final long RETRY_LIMIT = 9L;
    public static final String CHAT_ERROR_TEXT = "mealSwap.error.chatText";
    public static final Boolean ENABLED = Boolean.TRUE;
    /**
     * Static, so it is shared by every instance in the process; update clears it on its first
     * result so the missing-string and key-request collectors run only once per process rather
     * than once per update.
     */
    public static boolean staticDraftMode = true;
    /**
     * Created lazily by getInstance and cleared by resetInstance; the constructor itself never
     * assigns it, so a directly constructed object is not the singleton.
     */
    public static SydalioCore instance = null;
    public static final String[] URL_PREFIXES = new String[]{"applnga:", "aplnga:"};
    /**
     * Static and overwritten in init from the SydalioInitialUpdate meta-data entry, only when that
     * key is present.
     */
    public static boolean initialUpdate = true;
    public static ScreenshotSource screenshotProvider = null;

    /**
     * Set by collectStringsInView when it meets a view whose class name contains
     * AndroidComposeView and never reset here; once set, uploadScreen asks the server for OCR on
     * every upload unless show-id mode is on.
     */
    public boolean composeViewDetected;
    public String appPackageName;
    /**
     * Built in init after the store, so it stays null before init and in unit-test mode; update
     * checks it, while loadScreenTags, reportIssue and uploadScreen dereference it and therefore
     * need a completed init.
     */
    public SydalioApi serverSettings;
    @Nullable
    public LanguageManager sdkConfig;
    public StringsUpdater updater;
    public MissingTranslationReporter screenshotTask;
    public String languageFallback;
    public boolean robolectricEnabled;
    public LanguageItemsParser customLanguageFallback;
    @Nullable
    public DraftModeDialog draftMenuDialog;
    @Nullable
    public SydalioStore database;
    /**
     * One mutable object whose draft flag setDraftMode writes; init passes this same reference to
     * StringsUpdater and MissingTranslationReporter, so they hold the flag rather than a copy of
     * its value.
     */
    public final DraftConfig draftModeState = new DraftConfig();
    /**
     * Filled in init from meta-data (groups, languages, branch, proxyHost, enabled, disabled,
     * apiKey) and handed to SydalioApi, StringsUpdater, MissingTranslationReporter and every
     * KeyRequestCollector, so later changes to it reach all of them through the shared reference.
     */
    public final ProjectSettings requestSettings = new ProjectSettings();
    /**
     * Created by showDraftMenuOverlay; removeOverlay and setDraftMode(false) only dismiss it and
     * leave the field pointing at the old manager.
     */
    @Nullable
    public OverlayManager overlay = null;
    /**
     * Weak references keep the last seen Resources and LocaleList from being held alive by this
     * singleton; updateResources compares them by identity to detect a change.
     */
    public WeakReference<Resources> cachedResources = new WeakReference<>(null);
    public WeakReference<Object> cachedLocaleList = new WeakReference<>(null);
    public boolean showIdMode = false;
    public boolean translateWebViews = false;
    public boolean persistentSetLanguage = true;
    public boolean deferredLanguage = false;
    /**
     * Created together with workerHandler on the first postOnWorker call; one thread runs every
     * posted task in order.
     */
    public HandlerThread workerThread = null;
    public Handler workerHandler = null;
    public boolean listenOnLayoutChange = false;
    public boolean logGetString = false;
    /**
     * Volatile because initialize's wait loop, getDeviceLanguage and other threads read it without
     * holding the lock init runs under; init sets it as its last step, or early when it detects
     * unit-test mode.
     */
    public volatile boolean initialized = false;
    /**
     * Guarded by initRunnable's monitor; counts finished runs of initRunnable whether init
     * succeeded or threw, so initialize can tell a failed run from one that has not happened yet.
     */
    private int initRunsCompleted = 0;
    /**
     * Turned off by the constructor under a JUnit runtime, which makes init, update and
     * reportIssue run inline on the caller's thread instead of on the worker.
     */
    public boolean postAsync = true;
    public boolean draftModeEnabled = true;
    public boolean convertPlaceholders = false;
    public SydalioPreferences assetStore = null;

    /**
     * Body posted to the worker by initialize; it reads the context that initialize stored in
     * contextHolder just before posting.
     */
    public final Runnable initRunnable = new Runnable() {

        @Override
        public void run() {
            // Holding the runnable's monitor is required for notifyAll and also keeps initialize's
            // snapshot and wait loop from interleaving with a run in progress.
            synchronized (initRunnable) {
                try {
                    init(contextHolder.getContext());
                } catch (Exception initFailed) {
                    SydalioLogger.logError("Error 172 - Sydalio initialization went wrong: " + initFailed.getClass().getSimpleName() + " msg: " + initFailed.getMessage());
                    initFailed.printStackTrace();
                } finally {
                    // The counter moves even when init throws, which is what lets initialize's
                    // loop end when initialized stays false; without it the caller would wait
                    // forever after a failed init.
                    initRunsCompleted++;
                    initRunnable.notifyAll();
                }
            }
        }
    };

    /**
     * Parallel to gestureCallbacks: tracker i fires callback i in handleTouchEvent, so both lists
     * must grow together; init adds one entry to each.
     */
    public List<GestureTracker> gestureTrackers = new ArrayList<>();

    public List<Callback<Object>> gestureCallbacks = new ArrayList<>();

    /**
     * The callback it is built with forwards attachContext to initialize, so attaching a context
     * either starts initialization or, once initialized, refreshes the cached resources.
     */
    public final ResourceHelper contextHolder = new ResourceHelper(new ContextCallback() {
        @Override
        public void attachContext(Context ctx) {
            initialize(ctx);
        }
    });

    /**
     * Initial instance built from contextHolder only; init replaces it with one wired to
     * sdkConfig, the store and the reporter, so settings applied before init
     * (setConvertPlaceholders, setShowIdMode, setDraftMode) reach only this first object and are
     * re-passed to the new one through the fields init reads.
     */
    public SydalioStrings textLocalizer = new SydalioStrings(contextHolder);

    /**
     * Null when the constructor detects a JUnit runtime, otherwise bound to the main Looper;
     * postOnMainThread and getMainHandler return or use this value as it is.
     */
    public final Handler mainHandler;

    /**
     * Only drops the static reference: the old object, its worker thread and any references
     * callers still hold stay as they are, and the next getInstance builds a fresh, uninitialized
     * core.
     */
    public static void resetInstance() {
        SydalioLogger.init(null);
        SydalioLogger.logWarn("Resetting Sydalio instance. Do not use this in production!");
        instance = null;
    }

    /**
     * Set the hint text on a View.
     *
     * @param view The View object.
     * @param hintText The hint text.
     */
    public static void setHintText(View view, CharSequence hintText) {
        // TextView is handled directly; any other view is reached through a public
        // setHint(CharSequence) found by reflection, and a missing method or failing call is
        // logged and swallowed.
        if (view instanceof TextView) {
            ((TextView) view).setHint(hintText);
        } else {
            try {
                Method setHintMethod = view.getClass().getMethod("setHint", CharSequence.class);
                setHintMethod.invoke(view, hintText);
            } catch (Exception e) {
                SydalioLogger.logError("Sydalio: SetHint error (1). Contact support and/or use @NoSydalio for your class");
            }
        }
    }

    /**
     * Synchronized on the class so two threads calling concurrently cannot each create an
     * instance.
     */
    public static synchronized SydalioCore getInstance() {
        if (instance == null) {
            instance = new SydalioCore();
        }
        return instance;
    }

    public static String getLogText() {
        return SydalioLogger.getLogCache();
    }

    public SydalioCore() {
        SydalioLogger.clearLogCache();
        // Under JUnit no main handler is created and postAsync is turned off, so every task that
        // would be posted runs on the caller's thread; the logger is also initialised without a
        // context.
        if (LanguageManager.isJUnitPresent()) {
            mainHandler = null;
            postAsync = false;
            SydalioLogger.init(null, true);
            if (LanguageManager.isRobolectric()) {
                SydalioLogger.logInfo("Robolectric in use.");
            }
        } else {
            // Instrumentation runs keep the main-looper handler and asynchronous posting; only the
            // logger is configured differently.
            if (LanguageManager.isTestEnvironment()) {
                SydalioLogger.init(null, true);
                SydalioLogger.logInfo("Instrumentation tests running.");
            }
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Ignored until a store exists, is initialized and isOverlayAllowed holds; getDraftMenuDialog
     * additionally needs initialized, and throws otherwise.
     */
    public void handleTouchEvent(MotionEvent ev, Activity activity) {
        SydalioStore store = database;
        if (store == null || !store.isInitialized() || !isOverlayAllowed()) return;

        // Masking drops the pointer-index bits, so a POINTER_DOWN or POINTER_UP for any finger
        // reaches the same case labels.
        final int action = ev.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                // Any finger lifting resets the helper dialog's state, including a lift that ends
                // a gesture which never reached the required finger count.
                getDraftMenuDialog().resetDialogs();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN:
                // the helper dialog opens on a touch with 4 fingers, on emulators with 1
                int fingerNumber = 4;
                if (LanguageManager.isEmulator()) {
                    fingerNumber = 1;
                }
                // Example: on a device, the fourth finger's POINTER_DOWN reports a pointer count
                // of 4 and opens the helper dialog; on an emulator the first ACTION_DOWN has a
                // count of 1, so any single touch opens it.
                if (ev.getPointerCount() == fingerNumber) {
                    getDraftMenuDialog().showHelperDialog(activity);
                }
                break;
            default:
                break;
        }

        // Every event, including ones already handled above, goes to every tracker; callback i
        // runs with null data each time tracker i reports a match after that event.
        for (int i = 0; i < gestureTrackers.size(); i++) {
            GestureTracker t = gestureTrackers.get(i);
            t.handleTouch(ev);
            if (t.isMatched()) {
                gestureCallbacks.get(i).onResult(null);
            }
        }
    }

    public void localizeMenu(int id, Menu menu) {
        localizeMenuById(id, menu, true);
    }

    /**
     * Dismisses only; the overlay field keeps the old manager, which later checks see through
     * hasInteractiveOverlay.
     */
    public final void removeOverlay() {
        if (overlay != null && overlay.hasInteractiveOverlay()) {
            overlay.dismissOverlay();
        } else {
            SydalioLogger.logDebug("Overlay is not active! Can't remove it!");
        }
    }

    /**
     * The hint currently on the view is passed as the fallback text to getString, and on success
     * the view is tagged with the string's entry name so collectStringsInView can report the
     * hint's key.
     */
    public void localizeHint(View theView, int stringId) {
        final Context context = theView.getContext();
        if (theView instanceof TextView) {
            TextView theTextView = (TextView) theView;
            CharSequence text = theTextView.getHint();
            // A null hint becomes an empty fallback string here, whereas the reflective path calls
            // toString on the result directly.
            theTextView.setHint(this.textLocalizer.getString(context, stringId, text != null ? text.toString() : ""));
        } else {
            try {
                // Non-TextView views need public getHint and setHint(CharSequence); a missing
                // method, a failing call or a null hint lands in the catch and returns before the
                // tag is set.
                Method getHintMethod = theView.getClass().getMethod("getHint");
                CharSequence text = (CharSequence) getHintMethod.invoke(theView);
                Method setHintMethod = theView.getClass().getMethod("setHint", CharSequence.class);
                setHintMethod.invoke(theView, this.textLocalizer.getString(context, stringId, text.toString()));
            } catch (Exception e) {
                SydalioLogger.logWarn("Error localizing view (hint) : %s", e.toString());
                e.printStackTrace();
                return;
            }
        }
        // The key tag is written only after the hint was replaced, because the reflective failure
        // returns early; collectStringsInView reads this tag to attach a key to the hint's
        // rectangle.
        theView.setTag(SydalioResourceIds.id.SYDALIO_HINT_STRINGID_KEY, contextHolder.getResourceEntryName(context, stringId));
    }

    /**
     * Reflection-based walker used for preference groups that are not androidx PreferenceGroup
     * objects; it calls getContext, getPreferenceCount, getPreference(int), getKey, getTitle and
     * the setters by name, so it works for any class with that shape.
     */
    public void localizePreferences(int stringId, Object preferences) {

        SydalioLogger.logDebug("Preferences class full name : %s", preferences != null ? preferences.getClass().getSimpleName() : "null");

        // The class is checked by superclass name, so framework and support PreferenceGroup
        // variants both pass without a compile-time type; null or anything else is rejected with
        // IllegalArgumentException.
        if (preferences == null || !LanguageManager.hasSuperclassNamed(preferences.getClass(), "PreferenceGroup")) {
            throw new IllegalArgumentException("Parameter has to extend PreferenceGroup!");
        }

        try {
            final Method getContext = preferences.getClass().getMethod("getContext");
            final Method getPreferenceCount = preferences.getClass().getMethod("getPreferenceCount");
            final Method getPreference = preferences.getClass().getMethod("getPreference", int.class);

            final Context context = (Context) getContext.invoke(preferences);

            final int preferenceCount = (Integer) getPreferenceCount.invoke(preferences);

            SydalioLogger.logDebug("%s preferences elements found", preferenceCount);
            for (int i = 0; i < preferenceCount; i++) {

                Object prefenceElement = getPreference.invoke(preferences, i);

                String classFullName = prefenceElement.getClass().getSimpleName();

                if (LanguageManager.hasSuperclassNamed(prefenceElement.getClass(), "PreferenceGroup")) {
                    SydalioLogger.logDebug("extends preferenceGroup!");
                    // Nested groups are walked before the group element itself is localized, so
                    // child titles are set first.
                    localizePreferences(stringId, prefenceElement);
                }

                final Method getKeyMethod = prefenceElement.getClass().getMethod("getKey");

                String key = (String) getKeyMethod.invoke(prefenceElement);
                String title = (String) prefenceElement.getClass().getMethod("getTitle").invoke(prefenceElement);

                // Metadata is looked up by the entry name of the preferences XML (stringId is that
                // XML's resource id) and the element's key; a null result, for a missing key or
                // one unknown to the store, only logs the warning below.
                String resourceEntryName = contextHolder.getResourceEntryName(context, stringId);
                PreferenceAttributes attributes = LanguageManager.sharedStore.findPreference(resourceEntryName, key);

                SydalioLogger.logDebug("Preferences element class name : %s; key : %s;", classFullName, key);

                if (attributes != null) {

                    // Both texts are looked up by their string key with a null fallback; keys
                    // missing from the metadata leave the current text alone.
                    if (attributes.getTitle() != null)
                        prefenceElement.getClass().getMethod("setTitle", CharSequence.class).invoke(prefenceElement, textLocalizer.getStringByKey(context, attributes.getTitle(), null));

                    if (attributes.getSummary() != null)
                        prefenceElement.getClass().getMethod("setSummary", CharSequence.class).invoke(prefenceElement, textLocalizer.getStringByKey(context, attributes.getSummary(), null));

                    // Dialog preferences first get message, dialog title and button texts; list
                    // types then overwrite the dialog title with the title key, so for a
                    // ListPreference the title key wins over any separate dialog-title key.
                    if (LanguageManager.hasSuperclassNamed(prefenceElement.getClass(), "DialogPreference")) {
                        //handling DialogPreferences
                        localizeDialogPreference(context, prefenceElement, attributes);
                        if (LanguageManager.hasSuperclassNamed(prefenceElement.getClass(), "ListPreference")) {
                            //preferenceitem is ListPreference
                            localizeListPreference(context, prefenceElement, attributes);
                        } else if (LanguageManager.hasSuperclassNamed(prefenceElement.getClass(), "MultiSelectListPreference")) {
                            //preferenceitem is MultiSelectListPreference
                            localizeMultiSelectPreference(context, prefenceElement, attributes);
                        }
                    } else if (LanguageManager.hasSuperclassNamed(prefenceElement.getClass(), "TwoStatePreference")) {
                        // Two-state preferences get summaryOn and summaryOff first, then switch
                        // on/off texts for either switch family.
                        localizeTwoStatePreferenceSummary(context, prefenceElement, attributes);
                        if (LanguageManager.hasSuperclassNamed(prefenceElement.getClass(), "SwitchPreference")) {
                            //preferenceitem is SwitchPreferences
                            localizeSwitchPreference(context, prefenceElement, attributes);
                        } else if (LanguageManager.hasSuperclassNamed(prefenceElement.getClass(), "SwitchPreferenceCompat")) {
                            //preferenceitem is SwitchPreferencesCompat
                            localizeSwitchCompatPreference(context, prefenceElement, attributes);
                        }
                    } else if (LanguageManager.hasSuperclassNamed(prefenceElement.getClass(), "PreferenceGroup")) {
                        localizePreferences(stringId, prefenceElement);
                    }
                } else {
                    SydalioLogger.logWarn("Preference item with title : '%s' has no key! Sydalio can translate preferences only if each item has a different key - rebuild your project and review your gradle logs or Sydalio documentation.", title);
                }
            }
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            // Only reflection failures are caught here; they end the whole walk, so elements after
            // the failing one stay untranslated.
            SydalioLogger.logError("Error localizing appcompat preferences! %s", e);
        }
    }

    /**
     * Outside unit tests this goes through getDraftMenuDialog, which throws RuntimeException when
     * the core or its store is not fully initialised.
     */
    public void showDraftModeDialog(final Activity context) {
        if (LanguageManager.isJUnitPresent()) {
            SydalioLogger.logWarn("Warning 28 - Draft Mode Dialog not available for unit tests.");
            return;
        }
        getDraftMenuDialog().showDraftDialog(context);
    }

    /**
     * Forwards to the current textLocalizer and stores the flag; init passes this flag into the
     * SydalioStrings it builds, and may first overwrite it from the SydalioConvertPlaceholders
     * meta-data entry.
     */
    public void setConvertPlaceholders(boolean shouldConvert) {
        textLocalizer.setPreferVariants(shouldConvert);
        convertPlaceholders = shouldConvert;
    }

    /**
     * Pre-order, depth-first: the callback runs on v before any of its children, recursing through
     * every ViewGroup level, so recursion depth equals the depth of the view tree.
     */
    public final void forEachView(View v, boolean acceptInvisible, Callback<View> onFind) {
        onFind.onResult(v);

        if (!(v instanceof ViewGroup)) {
            return;
        }
        ViewGroup myViewGroup = (ViewGroup) v;
        for (int i = 0; i < myViewGroup.getChildCount(); i++) {
            View child = myViewGroup.getChildAt(i);
            forEachView(child, acceptInvisible, onFind);
        }
    }

    /**
     * Public entry point: the first call with a context configures logging, stores the context,
     * runs init on the worker (or inline) and blocks until that run ends; later calls only refresh
     * resources.
     */
    public void initialize(Context context) {
        SydalioLogger.logVerbose("Sydalio init");

        // Repeat calls, for example from attachContext on each new context, only let
        // updateResources compare and possibly refresh resources and locales.
        if (initialized) {
            SydalioLogger.logVerbose("Sydalio already initialized");
            updateResources(context);
            return;
        }
        if (context == null) {
            SydalioLogger.logError("Error 162 - context can not be null");
            return;
        }

        if (LanguageManager.isJUnitPresent()) {
            SydalioLogger.init(context, false); // init SydalioLogger to enable SydalioLogger.log* in unit tests
        } else {
            SydalioLogger.loadSettings(context);
        }

        // The context must be stored before posting, because initRunnable reads it back from
        // contextHolder on the worker thread.
        contextHolder.setContext(context);

        final int runsBefore;
        // The counter is sampled under the same monitor the runnable holds, before posting, so a
        // run that finishes between posting and waiting is still seen as a change.
        synchronized (initRunnable) {
            runsBefore = initRunsCompleted;
        }

        // With postAsync the caller, possibly the main thread, blocks until the worker finishes
        // init; without it init has already run inline and the loop below exits at once.
        if (postAsync) {
            postOnWorker(initRunnable);
        } else {
            initRunnable.run();
        }
        synchronized (initRunnable) {
            try {
                // Example: runsBefore is 0, init throws on the worker, and its finally raises the
                // counter to 1; the loop then exits although initialized is still false. The while
                // form also absorbs spurious wake-ups.
                while (!isInitialized() && initRunsCompleted == runsBefore) {
                    initRunnable.wait();
                }
            } catch (InterruptedException e1) {
                SydalioLogger.logInfo("Init interrupted: " + e1.getMessage());
                if (!isInitialized()) {
                    try {
                        init(context); //try to complete initialization in the same thread
                    } catch (SydalioException2 e) {
                        SydalioLogger.logError("Error 173a - Sydalio initialization went wrong: " + e1.getClass().getSimpleName() + " msg: " + e1.getMessage());
                    }
                }
            } catch (Exception notYetInit) {
                SydalioLogger.logError("Error 173 - Sydalio initialization went wrong: " + notYetInit.getClass().getSimpleName() + " msg: " + notYetInit.getMessage());
            }
        }
    }

    /**
     * Read by isOverlayAllowed; init overwrites it from the SydalioDraftModeEnabled meta-data
     * entry when that key is present.
     */
    public void setDraftModeEnabled(boolean enableDraftModeFlag) {
        draftModeEnabled = enableDraftModeFlag;
    }

    public void attachWebView(final WebView view) {
        if (LanguageManager.isJUnitPresent()) {
            SydalioLogger.logWarn("Warning 29 - attachWebview is not available for unit tests.");
            return;
        }

        WebViewJsBridge.attachBridge(view);
    }

    /**
     * An Integer is treated as a string resource id and localized, a CharSequence is shown as
     * given, and any other type is ignored; child 0 of the toolbar is taken as the title view and
     * tagged only when it is a TextView.
     */
    @RequiresApi(21)
    public void setNativeActionBarTitle(Toolbar toolbar, Object idOrText) {
        try {
            View v = toolbar.getChildAt(0);
            if (idOrText instanceof Integer) {
                toolbar.setTitle(textLocalizer.getStringById(toolbar.getContext(), (Integer) idOrText));

                if (v instanceof TextView) {
                    v.setTag(SydalioResourceIds.id.SYDALIO_TEXT_STRINGID_KEY, contextHolder.getEntryNameFromContext(toolbar.getContext(), (Integer) idOrText));
                }
            } else if (idOrText instanceof CharSequence) {
                toolbar.setTitle((CharSequence) idOrText);
            }
        } catch (Exception e) {
            SydalioLogger.logError("Sydalio: setNativeActionBarTitle failed. ", e);
        }
    }

    /**
     * The flag is forwarded to textLocalizer even when unchanged; the field itself is read by
     * collectStringsInView, captureScreenshotOfView and uploadScreen, and is passed to the
     * SydalioStrings that init builds.
     */
    public void setShowIdMode(boolean showId) {
        textLocalizer.setReturnKeys(showId);

        if (showIdMode == showId) return;// no change, nothing to do here

        SydalioLogger.logDebug("set inShowIdMode: " + showId);
        showIdMode = showId;
    }

    /**
     * The current text is the fallback for getString; the entry-name tag lets collectStringsInView
     * attach this key to the view's rectangle in screenshot uploads.
     */
    public void localizeText(TextView v, int id) {
        CharSequence text = v.getText();
        v.setText(this.textLocalizer.getString(v.getContext(), id, text != null ? text.toString() : ""));
        v.setTag(SydalioResourceIds.id.SYDALIO_TEXT_STRINGID_KEY, contextHolder.getEntryNameFromContext(v.getContext(), id));
    }

    /**
     * Same rules as the native toolbar variant: Integer ids are localized and tagged on child 0,
     * CharSequence titles are set as they are, other types are ignored and exceptions are logged.
     */
    public void setSupportActionBarTitle(androidx.appcompat.widget.Toolbar v, Object idOrText) {
        try {
            View chv = v.getChildAt(0);
            if (idOrText instanceof Integer) {
                v.setTitle(this.textLocalizer.getStringById(v.getContext(), (Integer) idOrText));
                if (chv instanceof TextView) {
                    chv.setTag(SydalioResourceIds.id.SYDALIO_TEXT_STRINGID_KEY, contextHolder.getEntryNameFromContext(v.getContext(), (Integer) idOrText));
                }
            } else if (idOrText instanceof CharSequence) {
                //CASE title does not need translation
                v.setTitle((CharSequence) idOrText);
            }
        } catch (Exception e) {
            SydalioLogger.logError("Sydalio: setSupportActionBarTitle failed. ", e);
        }
    }

    /**
     * Inflates the XML into the fragment under the given root key first, then localizes the
     * resulting screen; the fragment is not a Context, so contextHolder keeps its current context.
     */
    public void localizePreferenceValue(PreferenceFragmentCompat pref, int stringId, String key) {
        pref.setPreferencesFromResource(stringId, key);
        localizeSettings(pref, stringId, pref.getPreferenceScreen());
    }

    public void localizeTextWithType(TextView v, int id, TextView.BufferType type) {
        CharSequence text = v.getText();
        v.setText(this.textLocalizer.getString(v.getContext(), id, text != null ? text.toString() : ""), type);
        v.setTag(SydalioResourceIds.id.SYDALIO_TEXT_STRINGID_KEY, contextHolder.getEntryNameFromContext(v.getContext(), id));
    }

    /**
     * Only the two toolbar types are handled; any other object, including null, is ignored without
     * a log.
     */
    public void setActionBarSubtitle(Object toolbar, Object subtitle) {
        if (toolbar instanceof androidx.appcompat.widget.Toolbar) {
            setSupportActionBarSubtitle((androidx.appcompat.widget.Toolbar) toolbar, subtitle);
        } else if (toolbar instanceof Toolbar) {
            setNativeActionBarSubtitle((Toolbar) toolbar, subtitle);
        }
    }

    /**
     * Returns the state after the call: false when an interactive overlay was removed, true when
     * showDraftMenuOverlay was asked to create one.
     */
    public final boolean toggleOverlay() {
        if (overlay != null && overlay.hasInteractiveOverlay()) {
            removeOverlay();
            return false;
        } else {
            showDraftMenuOverlay();
            return true;
        }
    }

    /**
     * Child 1 of the toolbar is taken as the subtitle view; the key tag is written only when it is
     * a TextView.
     */
    @RequiresApi(21)
    public void setNativeActionBarSubtitle(Toolbar toolbar, Object subTitle) {
        try {
            View chv = toolbar.getChildAt(1);
            if (subTitle instanceof Integer) {
                toolbar.setSubtitle(textLocalizer.getStringById(toolbar.getContext(), (Integer) subTitle));
                if (chv instanceof TextView) {
                    chv.setTag(SydalioResourceIds.id.SYDALIO_TEXT_STRINGID_KEY, contextHolder.getEntryNameFromContext(toolbar.getContext(), (Integer) subTitle));
                }
            } else if (subTitle instanceof CharSequence) {
                toolbar.setSubtitle((CharSequence) subTitle);
            }
        } catch (Exception e) {
            SydalioLogger.logError("Sydalio: setActionBarSubtitle failed. ", e);
        }
    }

    /**
     * The CharSequence array is wrapped in an Object[] so Method.invoke passes it as the single
     * argument instead of spreading it as varargs; the dialog title comes from the title key with
     * an empty-string fallback.
     */
    public final void localizeListPreference(@Nullable Object context, Object lstPreference, PreferenceAttributes properties) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        if (properties.getEntries() != null)
            lstPreference.getClass().getMethod("setEntries", CharSequence[].class).invoke(lstPreference, new Object[]{textLocalizer.getStringArrayByKey(context, properties.getEntries())});
        if (properties.getTitle() != null)
            lstPreference.getClass().getMethod("setDialogTitle", CharSequence.class).invoke(lstPreference, textLocalizer.getStringByKey(context, properties.getTitle(), ""));
    }

    @Deprecated
    public void updateLocaleSettings() {
        if (LanguageManager.isJUnitPresent()) {
            SydalioLogger.logWarn("Warning 30 - Sydalio.updateLocaleSettings() is not working running Unit tests.");
            return;
        }

        // Before init there is no LanguageManager to restore a language into, so the call does
        // nothing.
        if (sdkConfig == null) {
            // called before init
            return;
        }
        sdkConfig.restoreStoredLanguage();
    }

    /**
     * After attaching the toolbar, an already tagged title view means the title was localized
     * elsewhere and is kept; otherwise the activity's manifest label is used, then the
     * application's label.
     */
    public void setSupportActionBar(AppCompatActivity activity, androidx.appcompat.widget.Toolbar toolbar) {
        try {
            activity.setSupportActionBar(toolbar);

            View v = toolbar.getChildAt(0);
            if (v == null || v.getTag(SydalioResourceIds.id.SYDALIO_TEXT_STRINGID_KEY) != null) {
                return;
            }
            int labelId = -1;
            try {
                labelId = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).labelRes;
            } catch (Exception ex) {
            }
            // A label id of 0 means no label resource, for example an activity declared without
            // android:label, so the application label is tried next; both lookups swallow their
            // exceptions.
            if (labelId <= 0) {
                try {
                    //try to register Application Title
                    labelId = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), 0).labelRes;
                } catch (Exception ex) {
                }
            }
            if (labelId <= 0) {
                return;
            } // Found nothing to set title
            // The title is set through activitySetTitle, which localizes the id, and the title
            // view is tagged with the id's entry name for later screenshot collection.
            activitySetTitle(activity, labelId);
            if (v instanceof TextView) {
                v.setTag(SydalioResourceIds.id.SYDALIO_TEXT_STRINGID_KEY, contextHolder.getEntryNameFromContext(v.getContext(), labelId));
            }
        } catch (Exception e) {
            SydalioLogger.logError("Sydalio: setSupportActionBar failed. ", e);
        }
    }

    /**
     * Skips the draft/debug gate that captureScreenshot applies; view access must happen on the
     * main thread, so a call from any other thread is re-posted there and returns before the
     * capture runs.
     */
    public final void captureScreenshotNoCheck(final String screenTag, final List<String> keywords, final boolean useOCR, final String accessibilityJson, final ApiRequest.ResponseCallback callback) {

        SydalioLogger.logDebug("captureScreenshotNoCheck called with parameters screenTag: %s", screenTag);

        // A missing or empty tag fails fast with NO_REQUEST_SENT on the caller's thread, before
        // any thread hop.
        if (screenTag == null || screenTag.isEmpty()) {
            SydalioLogger.logError("No tag supplied! Supply a screen tag to upload a screenshot.");
            if (callback != null) {
                callback.onError(UpdateStatus.NO_REQUEST_SENT);
            }
            // missing paremeters return early;
            return;
        }

        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // The visible window roots are collected when the posted task runs, not when
                    // this method was called.
                    List<View> windowRoots = LanguageManager.getVisibleWindowViews();
                    captureScreenshotOfView(windowRoots, screenTag, keywords, useOCR, accessibilityJson, callback);
                }
            }, 0);
            return;
        }

        captureScreenshotOfView(LanguageManager.getVisibleWindowViews(), screenTag, keywords, useOCR, accessibilityJson, callback);
    }

    /**
     * Uses commit, a synchronous write that blocks the caller until the preference file is
     * written; sdkConfig must exist, so this only works after init.
     */
    public final void saveDraftModeState() {
        SharedPreferences.Editor editor = sdkConfig.getSharedPreferences().edit();
        editor.putBoolean(KEY_IN_DRAFT_MODE, isDraftMode());
        editor.commit();
    }

    /**
     * Looks for a member type named OnDestinationChangedListener among the controller's public
     * nested classes, wraps DestinationChangedProxy in a dynamic proxy implementing it, and
     * registers that proxy through the first public method named addOnDestinationChangedListener.
     */
    public void hookNavigationController(final AppCompatActivity activity, final Object controller) {
        final Class<?>[] classes = controller.getClass().getClasses();

        Object proxyListener = null;
        for (Class<?> cls : classes) {
            String clsName = cls.getSimpleName();
            if (clsName.equalsIgnoreCase("OnDestinationChangedListener")) {
                Class[] listener = new Class[1];
                listener[0] = cls;
                proxyListener = Proxy.newProxyInstance(cls.getClassLoader(), listener, new DestinationChangedProxy(this, contextHolder, activity));
                break;
            }
        }
        try {
            final Method[] methods = controller.getClass().getMethods();
            for (Method method : methods) {
                if (method.getName().equals("addOnDestinationChangedListener")) {
                    method.invoke(controller, proxyListener);
                    return;
                }
            }
        } catch (Exception e) {
            SydalioLogger.logError("Error 196 - Error while translating NavigationController. Please contact Sydalio support.");
        }
    }

    /**
     * Updates the text localizer, the shared draft flag and dismisses the overlay when turning
     * off; it does not persist anything, which saveDraftModeState does separately.
     */
    public final void setDraftMode(boolean enable) {
        if (textLocalizer != null) {
            textLocalizer.setPluralEnabled(enable);
        }
        draftModeState.draft = enable;

        if (!enable && overlay != null) {
            overlay.dismissOverlay();
        }
    }

    public void setSupportActionBarSubtitle(androidx.appcompat.widget.Toolbar toolbar, Object subTitle) {
        try {
            View chv = toolbar.getChildAt(1);
            if (subTitle instanceof Integer) {
                toolbar.setSubtitle(textLocalizer.getStringById(toolbar.getContext(), (Integer) subTitle));
                if (chv instanceof TextView) {
                    chv.setTag(SydalioResourceIds.id.SYDALIO_TEXT_STRINGID_KEY, contextHolder.getEntryNameFromContext(toolbar.getContext(), (Integer) subTitle));
                }
            } else if (subTitle instanceof CharSequence) {
                toolbar.setSubtitle((CharSequence) subTitle);
            }
        } catch (Exception e) {
            SydalioLogger.logError("Sydalio: setSupportActionBarSubtitle failed. ", e);
        }
    }

    /**
     * The second argument passed down is the persistentSetLanguage field, whose default true init
     * may replace from the SydalioPersistentSetLanguage meta-data entry.
     */
    public boolean setLanguage(String language) {
        return setLanguageInternal(language, persistentSetLanguage);
    }

    /**
     * On any exception the stack trace is printed and null is returned instead of the builder, so
     * callers that chain further builder calls need to check the result.
     */
    public AlertDialog.Builder setPositiveButton(AlertDialog.Builder builder, int id, DialogInterface.OnClickListener listener) {
        try {
            return builder.setPositiveButton(textLocalizer.getStringById(builder.getContext(), id), listener);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public androidx.appcompat.app.AlertDialog.Builder setSupportPositiveButton(androidx.appcompat.app.AlertDialog.Builder builder, int id,
            DialogInterface.OnClickListener listener) {
        try {
            return builder.setPositiveButton(textLocalizer.getStringById(builder.getContext(), id), listener);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public DraftModeDialog getDraftMenuDialog() {
        if (draftMenuDialog == null) {
            // The dialog needs the store's account key and groups, so it cannot be built before
            // init finished and the store initialized; the RuntimeException propagates to callers
            // such as handleTouchEvent.
            if (!isInitialized() || database == null || !database.isInitialized()) {
                throw new RuntimeException("Error 200 - Draft Mode Dialog cannot be opened if Sydalio is not fully initialised.");
            }
            draftMenuDialog = new DraftModeDialog(database, isDraftMode(), database.getAccountKey(), database.getGroups(), new SyncCallback() {
                @Override
                public void onFinished() {
                    removeOverlay();
                }

                // A result from the dialog applies the chosen app info as the language callback,
                // then sets and persists the draft flag, in that order so the stored value matches
                // the applied state.
                @Override
                public void onResult(boolean draftMode, AppInfo appInfo) {
                    assert sdkConfig != null;
                    sdkConfig.setLanguageCallback(appInfo);
                    setDraftMode(draftMode);
                    saveDraftModeState();
                }
            });
        }
        return draftMenuDialog;
    }

    public MaterialAlertDialogBuilder setMaterialPositiveButton(MaterialAlertDialogBuilder builder, int id, DialogInterface.OnClickListener listener) {
        try {
            return builder.setPositiveButton(textLocalizer.getStringById(builder.getContext(), id), listener);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setActionBarTitle(Object toolbar, Object title) {
        if (toolbar instanceof androidx.appcompat.widget.Toolbar) {
            setSupportActionBarTitle((androidx.appcompat.widget.Toolbar) toolbar, title);
        } else if (toolbar instanceof Toolbar) {
            setNativeActionBarTitle((Toolbar) toolbar, title);
        }
    }

    /**
     * Same reflective calls as localizeListPreference: entries wrapped in an Object[] for invoke,
     * and the dialog title taken from the title key with an empty fallback.
     */
    public final void localizeMultiSelectPreference(@Nullable Object context, Object preference, PreferenceAttributes properties) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        if (properties.getEntries() != null)
            preference.getClass().getMethod("setEntries", CharSequence[].class).invoke(preference, new Object[]{textLocalizer.getStringArrayByKey(context, properties.getEntries())});
        if (properties.getTitle() != null)
            preference.getClass().getMethod("setDialogTitle", CharSequence.class).invoke(preference, textLocalizer.getStringByKey(context, properties.getTitle(), ""));
    }

    /**
     * Runs on a one-shot executor that is shut down right after the task is queued, so its thread
     * ends when the request finishes; the callback runs on that thread with the tag list, or with
     * null on any failure or non-200 status.
     */
    public final void loadScreenTags(final Callback<List<String>> callback) {
        SydalioLogger.logDebug("loadScreenTags called");
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                List<String> screenTagList = null;
                String urlParameters;
                JSONObject params;

                if (SydalioCore.this == null) {
                    SydalioLogger.logWarn("Loading screen tags aborted.");
                    return;
                }

                String url = serverSettings.getBaseUrl();

                // Branch mode (store initialized and enabled) inserts the account key into the
                // path; otherwise the language-only path is used.
                if (!isBranchMode()) {
                    url = url + "/v3/mobile-apps/sdk/" + database.getLanguage() + "/screenTag";
                } else {
                    url = url + "/v3/mobile-apps/sdk/" + database.getLanguage() + "/branch/" + database.getAccountKey() + "/screenTag";
                }

                params = new JSONObject();
                // Seconds since the epoch; the same string goes into the timestamp header and into
                // both ends of the signed text.
                String currentTimestamp = Long.toString(Calendar.getInstance().getTimeInMillis() / 1000);
                urlParameters = params.toString();
                SydalioLogger.logDebug("paramstring : %s", urlParameters);

                // The signed text is timestamp + params + timestamp, keyed with the app key; with
                // the empty params object it is T + "{}" + T for a timestamp T.
                String hmac = LanguageManager.hmacSha256(currentTimestamp + urlParameters + currentTimestamp, database.getAppKey());
                try {
                    // The params JSON is sent URL-encoded in the query string, so "{}" becomes
                    // "%7B%7D".
                    String urlParametersEncoded = "?params=" + URLEncoder.encode(urlParameters, "UTF-8");
                    String finalUrl = url + urlParametersEncoded;
                    HttpURLConnection con = (HttpURLConnection) new URL(finalUrl).openConnection();
                    con.setRequestMethod("GET");
                    con.setRequestProperty("Content-Type", "application/json");
                    con.setRequestProperty("timestamp", currentTimestamp);
                    con.setRequestProperty("hmac", hmac);

                    int statusCode = con.getResponseCode();
                    JSONObject jsonObj = null;

                    if (statusCode == HttpURLConnection.HTTP_OK) {
                        String response;
                        SydalioLogger.logDebug("parsing screenTags...");
                        BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
                        String inputLine;
                        StringBuffer rawResponse = new StringBuffer();

                        // Lines are rejoined with a newline because readLine strips line endings;
                        // the JSON parser ignores the added whitespace.
                        while ((inputLine = in.readLine()) != null) {
                            rawResponse.append(inputLine).append('\n');
                        }
                        response = rawResponse.toString();

                        SydalioLogger.logDebug("response %s", response);
                        // The 200 body must be a JSON array of strings; if parsing throws here,
                        // screenTagList is still null, while a failure inside the loop hands the
                        // callback a partial list.
                        JSONArray array = new JSONArray(response);
                        screenTagList = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            SydalioLogger.logDebug("screenTag %s", array.getString(i));
                            screenTagList.add(array.getString(i));
                        }

                    } else {
                        StringBuffer rawResponse = new StringBuffer();
                        // Error statuses are read from the error stream when there is one,
                        // otherwise from the input stream; the body is then parsed as JSON for a
                        // message field.
                        BufferedReader in = new BufferedReader(new InputStreamReader(con.getErrorStream() != null ? con.getErrorStream() : con.getInputStream()));
                        String inputLine;
                        while ((inputLine = in.readLine()) != null) {
                            rawResponse.append(inputLine);
                        }

                        String errorMessage = rawResponse.toString();
                        con.disconnect();
                        jsonObj = null;

                        try {
                            jsonObj = new JSONObject(errorMessage);
                        } catch (Exception e) {
                            SydalioLogger.logError("Error 166 - Exception while parsing response. (%s)", e.getLocalizedMessage(), e);
                        }

                        if (jsonObj == null) {
                            SydalioLogger.logError("Error 167 - Failed to parse json response. (%s)", errorMessage);
                        } else {

                            String serverErrorMsg = null;

                            try {
                                serverErrorMsg = jsonObj.getString("message");
                            } catch (JSONException jE) {
                                SydalioLogger.logDebug("Error doesn't contain a message. (%s)", errorMessage);
                            }

                            SydalioLogger.logError("Error 168 - Response ErrorMessage: %s - StatusCode: %d", serverErrorMsg == null ? "No message found" : serverErrorMsg, statusCode);
                        }
                    }
                    con.disconnect();

                } catch (MalformedURLException e) {
                    SydalioLogger.logError("Error 169 - MalformedURLException %s", e, e);
                } catch (IOException e) {
                    SydalioLogger.logError("Error 170 - IOException %s", e, e);
                } catch (Exception e) {
                    SydalioLogger.logError("Error 171d - Exception %s", e, e);
                } finally {
                    // Runs on every path, including malformed URLs, I/O errors and error statuses,
                    // so the callback is always reached once per call when non-null.
                    if (callback != null) {
                        callback.onResult(screenTagList);
                    }
                }
            }
        });
        executor.shutdown();
    }

    // returns true if the resources or their locales changed since the last call
    @SuppressLint("ObsoleteSdkInt")
    public boolean updateResources(Context context) {
        Resources resources = context.getResources();
        Resources lastResources = cachedResources.get();
        LocaleList locales = resources.getConfiguration().getLocales();
        Object lastLocales = cachedLocaleList.get();
        if (resources == lastResources && locales == lastLocales) {
            return false;
        }
        // Before init sdkConfig is null; the new objects are still cached, so only the comparison
        // state changes.
        if (sdkConfig != null) {
            sdkConfig.updateFromResources(resources);
        }
        cachedResources = new WeakReference<>(resources);
        cachedLocaleList = new WeakReference<>(locales);
        return true;
    }

    /**
     * Inflates the menu into the view first, so localizeMenu finds the items it has to translate.
     */
    public void localizeNavigationView(NavigationView view, int menuId) {
        SydalioLogger.logDebug("localize NavigationView menu!");
        view.inflateMenu(menuId);
        localizeMenu(menuId, view.getMenu());
    }

    /**
     * Maps the upload status to a boolean: only SUCCESS yields true, and every status, SUCCESS
     * included, arrives through onError.
     */
    public void updateTranslationsForGroups(String label, List<String> keys, String accessibilityJson, final Callback<Boolean> callback) {
        captureScreenshot(label, keys, false, accessibilityJson, new ApiRequest.ResponseCallback() {
            @Override
            public void onError(UpdateStatus status) {
                if (callback != null) {
                    callback.onResult(status == UpdateStatus.SUCCESS);
                }
            }

            @Override
            public void onSuccess(ResponseReader reader) {
            }
        });
    }

    /**
     * Menus inflated through WrappingMenuInflater are left untouched here. Results from any other
     * inflater are localized by menu id.
     */
    public void localizeInflatedMenu(Object inflater, int menuId, Menu menu) {
        if (!(inflater instanceof WrappingMenuInflater)) {
            localizeMenu(menuId, menu);
        }
    }

    /**
     * Returns an existing wrapper unchanged so wrapping twice never nests two wrappers.
     */
    public SydalioContextWrapper wrapContext(Context context) {
        if (context instanceof SydalioContextWrapper) {
            return (SydalioContextWrapper) context;
        }
        return new SydalioContextWrapper(context);
    }

    /**
     * When the owner is a Context, contextHolder is rebound first: to the application context for
     * an Activity, to the given context otherwise; fragments are not Contexts and leave it
     * unchanged.
     */
    public void localizeSettings(Object owner, int stringId, Object preferences) {
        if (owner instanceof Context) {
            ResourceHelper helper;
            Context applicationContext;
            if (owner instanceof Activity) {
                helper = contextHolder;
                applicationContext = ((Activity) owner).getApplicationContext();
            } else {
                helper = contextHolder;
                applicationContext = (Context) owner;
            }
            helper.setContext(applicationContext);
        }
        localizePreferenceObject(stringId, preferences);
    }

    /**
     * Both arguments must belong to the same family; a support toolbar with a plain Activity, or
     * any other combination, is ignored.
     */
    public void setActionBar(Object activity, Object toolbar) {
        if (toolbar instanceof androidx.appcompat.widget.Toolbar && activity instanceof AppCompatActivity) {
            setSupportActionBar((AppCompatActivity) activity, (androidx.appcompat.widget.Toolbar) toolbar);
        } else if (toolbar instanceof Toolbar && activity instanceof Activity) {
            setNativeActionBar((Activity) activity, (Toolbar) toolbar);
        }
    }

    /**
     * Each of the four dialog texts is set only when its key is present in the metadata, each with
     * a null fallback.
     */
    public final void localizeDialogPreference(@Nullable Object context, Object preference, PreferenceAttributes properties) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        String key = (String) preference.getClass().getMethod("getKey").invoke(preference);
        if (properties.getDialogMessage() != null)
            preference.getClass().getMethod("setDialogMessage", CharSequence.class).invoke(preference, textLocalizer.getStringByKey(context, properties.getDialogMessage(), null));
        if (properties.getDialogTitle() != null)
            preference.getClass().getMethod("setDialogTitle", CharSequence.class).invoke(preference, textLocalizer.getStringByKey(context, properties.getDialogTitle(), null));
        if (properties.getNegativeButtonText() != null)
            preference.getClass().getMethod("setNegativeButtonText", CharSequence.class).invoke(preference, textLocalizer.getStringByKey(context, properties.getNegativeButtonText(), null));
        if (properties.getPositiveButtonText() != null)
            preference.getClass().getMethod("setPositiveButtonText", CharSequence.class).invoke(preference, textLocalizer.getStringByKey(context, properties.getPositiveButtonText(), null));
    }

    /**
     * An Integer is localized as a string id and a CharSequence used as it is; any other title
     * type only logs a warning, and an owner that is not an Activity is ignored.
     */
    public void activitySetTitle(Object activityObject, Object idOrText) {
        CharSequence title;
        if (idOrText instanceof Integer) {
            title = textLocalizer.getStringById((Activity) activityObject, (Integer) idOrText);
        } else {
            if (!(idOrText instanceof CharSequence)) {
                SydalioLogger.logWarn("activitySetTitle: id is not int or CharSequence");
                return;
            }
            title = (CharSequence) idOrText;
        }
        Activity activity;
        if (activityObject instanceof AppCompatActivity) {
            activity = (AppCompatActivity) activityObject;
        } else {
            if (!(activityObject instanceof Activity)) {
                return;
            }
            activity = (Activity) activityObject;
        }
        activity.setTitle(title);
    }

    /**
     * Lazily starts a single HandlerThread with priority -4 and posts to its Looper, so init,
     * update and reportIssue tasks run one after another in posting order.
     */
    public final void postOnWorker(Runnable runnable) {
        if (workerThread == null || workerHandler == null) {
            (workerThread = new HandlerThread("Sydalio", -4)).start();
            workerHandler = new Handler(workerThread.getLooper());
        }
        workerHandler.postDelayed(runnable, 0L);
    }

    /**
     * Switch on/off texts are set by name through reflection, each only when the metadata carries
     * its key.
     */
    public final void localizeSwitchPreference(@Nullable Object context, Object preference, PreferenceAttributes properties) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        if (properties.getSwitchTextOn() != null)
            preference.getClass().getMethod("setSwitchTextOn", CharSequence.class).invoke(preference, textLocalizer.getStringByKey(context, properties.getSwitchTextOn(), null));
        if (properties.getSwitchTextOff() != null)
            preference.getClass().getMethod("setSwitchTextOff", CharSequence.class).invoke(preference, textLocalizer.getStringByKey(context, properties.getSwitchTextOff(), null));
    }

    /**
     * Only one resource name is recognised; every other name, and null, yields -1.
     */
    public int getResourceId(String name) {
        if ("SYDALIO_RECYCLERVIEWITEM_LOCALIZED".equals(name)) {
            return SydalioResourceIds.id.SYDALIO_RECYCLERVIEWITEM_LOCALIZED;
        }
        return -1;
    }

    /**
     * Runs the task on the main Looper after delay milliseconds; mainHandler is null under a JUnit
     * runtime.
     */
    public final void postOnMainThread(Runnable runnable, long delay) {
        mainHandler.postDelayed(runnable, delay);
    }

    /**
     * Unlike the button helpers this has no catch, so a failing lookup propagates to the caller.
     */
    public AlertDialog.Builder setMessage(AlertDialog.Builder builder, int id) {
        return builder.setMessage(textLocalizer.getStringById(builder.getContext(), id));
    }

    /**
     * For each item with a positive id, the id's entry name and the menu name select metadata in
     * the shared store, and title and condensed title are looked up by their keys; submenus are
     * walked with debug output off.
     */
    public void localizeMenuItems(String menuName, Menu menu, boolean debugOutput) {
        if (debugOutput) {
            SydalioLogger.logInfo("localize Menu!");
        }
        // Without a context the entry names of item ids cannot be resolved, so the whole menu is
        // left untouched.
        if (!contextHolder.hasContext()) {
            SydalioLogger.logWarn("Error 177 - can't localize menu, did you run Sydalio.init()?");
            return;
        }
        int size = menu.size();
        for (int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);
            // Items without an id, whose id is 0 (Menu.NONE), only produce a warning, and their
            // submenus are not visited.
            if (item.getItemId() > 0) {
                String entryName = contextHolder.getEntryName(item.getItemId());
                // A null entry name is logged but the metadata lookup still runs with it.
                if (entryName == null) {
                    SydalioLogger.logError("Could not find menuId!");
                }
                MenuModel menuModel = LanguageManager.sharedStore.findMenuInLayout(menuName, entryName);
                if (menuModel == null) {
                    SydalioLogger.logError("Could not find menu metadata for: " + menuName + " with id: " + entryName);
                } else {
                    String titleKey = menuModel.getTitle();
                    String titleCondensedKey = menuModel.getTitleCondensed();
                    if (titleKey != null) {
                        item.setTitle(textLocalizer.getStringByKey(null, titleKey, null));
                    }
                    if (titleCondensedKey != null) {
                        item.setTitleCondensed(textLocalizer.getStringByKey(null, titleCondensedKey, null));
                    }
                }
                // Submenus are visited even when the parent item had no metadata.
                if (item.hasSubMenu()) {
                    localizeMenuItems(menuName, item.getSubMenu(), false);
                }
            } else {
                SydalioLogger.logWarn("Menu item with title : '%s' has no id! Sydalio can translate menus only if each item has a different id - rebuild your project and review your gradle logs or Sydalio documentation.",
                        item.getTitle());
            }
        }
    }

    public final String getPlatformName() {
        PlatformHelper platform = new PlatformHelper();
        return platform.platformCodeOf(platform.detectPlatformType(sdkConfig));
    }

    public AlertDialog.Builder setNegativeButton(AlertDialog.Builder builder, int id, DialogInterface.OnClickListener listener) {
        try {
            return builder.setNegativeButton(textLocalizer.getStringById(builder.getContext(), id), listener);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Goes through captureScreenshotNoCheck, so it skips the draft/debug gate; a null or empty tag
     * still ends in NO_REQUEST_SENT despite the NonNull annotations.
     */
    public void captureScreen(@NonNull String screenTag, @NonNull final Callback<Boolean> callback) {
        captureScreenshotNoCheck(screenTag, null, false, null, new ApiRequest.ResponseCallback() {
            @Override
            public void onError(UpdateStatus status) {
                if (callback != null) {
                    callback.onResult(status == UpdateStatus.SUCCESS);
                }
            }

            @Override
            public void onSuccess(ResponseReader reader) {
            }
        });
    }

    public final void localizeSwitchCompatPreference(@Nullable Object context, Object preference, PreferenceAttributes properties) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        if (properties.getSwitchTextOn() != null)
            preference.getClass().getMethod("setSwitchTextOn", CharSequence.class).invoke(preference, textLocalizer.getStringByKey(context, properties.getSwitchTextOn(), null));
        if (properties.getSwitchTextOff() != null)
            preference.getClass().getMethod("setSwitchTextOff", CharSequence.class).invoke(preference, textLocalizer.getStringByKey(context, properties.getSwitchTextOff(), null));
    }

    /**
     * Rebinds contextHolder to the activity, then wraps the activity's inflater; menus inflated
     * through the wrapper are skipped by localizeInflatedMenu.
     */
    public MenuInflater getMenuInflater(Activity activity) {
        contextHolder.setContext(activity);
        return new WrappingMenuInflater(contextHolder.getContext(), activity.getMenuInflater());
    }

    /**
     * Only runs once the store is ready; otherwise NO_REQUEST_SENT is reported at once on the
     * caller's thread. The task runs on the worker thread unless postAsync is off, and its
     * callback is invoked once, from finally or by the screenshot upload it starts.
     */
    public final void reportIssue(final String summary, final String description, @NonNull final ApiRequest.ResponseCallback callback) {
        if (database != null && database.isInitialized()) {
            Runnable reportTask = new Runnable() {
                @Override
                public void run() {
                    // An AtomicReference gives the screenshot callback and the finally block one
                    // shared, final holder for the status.
                    final AtomicReference<UpdateStatus> status = new AtomicReference<>(UpdateStatus.NO_REQUEST_SENT);
                    HashMap<String, Object> params = new HashMap<>();
                    new HashMap<>();
                    params.put("did", LanguageManager.deviceId);
                    params.put("sdkVersion", Sydalio.getVersion());
                    params.put("summary", summary);
                    params.put("description", description);
                    String selectedLanguage = sdkConfig.getSavedLanguage();
                    // Falls back to sdkConfig's long language tag when no language was saved by
                    // the user.
                    params.put("languageName", selectedLanguage == null ? sdkConfig.getLongLanguageTag() : selectedLanguage);
                    String path = "v3/mobile-apps/sdk/" + database.getLanguage() + "/createJiraIssue";
                    String url = serverSettings.getBaseUrl() + "/" + path;
                    JSONObject json = new JSONObject();
                    // Lists become string-only arrays and maps of maps become nested objects of
                    // integers; every value put here is a String, so each goes straight to
                    // json.put.
                    for (String key : params.keySet()) {
                        try {
                            Object value = params.get(key);
                            if (value instanceof List) {
                                JSONArray array = new JSONArray();
                                for (Object item : (Collection<?>) value) {
                                    if (item instanceof String) {
                                        array.put(item);
                                    }
                                }
                                value = array;
                            } else if (value instanceof HashMap) {
                                HashMap<?, ?> map = (HashMap<?, ?>) value;
                                JSONObject nested = new JSONObject();
                                for (Object nestedKey : map.keySet()) {
                                    if (nestedKey instanceof String && map.get(nestedKey) instanceof HashMap) {
                                        JSONObject inner = new JSONObject();
                                        HashMap<?, ?> innerMap = (HashMap<?, ?>) map.get(nestedKey);
                                        for (Object innerKey : innerMap.keySet()) {
                                            if (innerKey instanceof String && innerMap.get(innerKey) instanceof Integer) {
                                                inner.put((String) innerKey, (Integer) innerMap.get(innerKey));
                                            }
                                        }
                                        nested.put((String) nestedKey, inner);
                                    }
                                }
                                json.put(key, nested);
                                continue;
                            }
                            json.put(key, value);
                        } catch (JSONException e) {
                            SydalioLogger.logError("Error 165 - Error creating JSONObject", e.getLocalizedMessage(), e);
                        }
                    }
                    String body = json.toString();
                    SydalioLogger.logVerbose("Report Issue paramString: " + body);
                    // The same fixed string is used both as the timestamp header and on both ends
                    // of the signed text, so the two must stay identical.
                    String hmac = LanguageManager.hmacSha256("213374411" + body + "213374411", database.getAppKey());
                    int statusCode = -1;
                    boolean uploadStarted = false;
                    try {
                        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
                        con.setRequestMethod("POST");
                        con.setRequestProperty("Content-Type", "application/json");
                        con.setRequestProperty("timestamp", "213374411");
                        con.setRequestProperty("hmac", hmac);
                        con.setRequestProperty("X-Integration", serverSettings.getIntegrationHeader());
                        con.setDoOutput(true);
                        // Fixed-length streaming needs the exact byte count; the same getBytes()
                        // call that measures the body also produces the bytes written, so the
                        // length matches the payload.
                        con.setFixedLengthStreamingMode(body.getBytes().length);
                        OutputStream outputStream = con.getOutputStream();
                        outputStream.write(body.getBytes());
                        outputStream.flush();
                        statusCode = con.getResponseCode();
                        SydalioLogger.logInfo("Report Issue Server code :", Integer.toString(statusCode));
                        if (statusCode != HttpURLConnection.HTTP_OK) {
                            // A 400 maps to READ_ONLY and every other non-200 status to UNKNOWN;
                            // the finally block then reports it.
                            status.set(statusCode == 400 ? UpdateStatus.READ_ONLY : UpdateStatus.UNKNOWN);
                        } else {
                            StringBuilder rawResponse = new StringBuilder();
                            BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
                            String inputLine;
                            while ((inputLine = in.readLine()) != null) {
                                rawResponse.append(inputLine);
                            }
                            String response = rawResponse.toString();
                            SydalioLogger.logInfo("Report Issue Server response : %s", response);
                            JSONObject jsonObj;
                            try {
                                jsonObj = new JSONObject(response);
                            } catch (Exception e) {
                                SydalioLogger.logError("Error 166 - Exception while parsing response. (%s, StatusCode = %d)", e.getLocalizedMessage(), statusCode, e);
                                jsonObj = null;
                            }
                            // The created issue's tag becomes the screen tag for a screenshot
                            // upload; a response that cannot be read here ends in the generic
                            // catch, and finally reports the current status.
                            String issueTag = jsonObj.getString("tag");
                            SydalioLogger.logInfo("Created issue", jsonObj.getString("jiraIssue"));
                            // attach a screenshot to the created issue
                            captureScreenshot(issueTag, null, false, null, new ApiRequest.ResponseCallback() {
                                @Override
                                public void onError(UpdateStatus uploadStatus) {
                                    status.set(uploadStatus);
                                    callback.onError(uploadStatus);
                                }

                                @Override
                                public void onSuccess(ResponseReader reader) {
                                }
                            });
                            // Set only after captureScreenshot returned, so an exception thrown
                            // before this point still lets finally report the status.
                            uploadStarted = true;
                        }
                        con.disconnect();
                    } catch (MalformedURLException e) {
                        SydalioLogger.logError("Error 169 - MalformedURLException %s - StatusCode %d", e, statusCode, e);
                    } catch (IOException e) {
                        SydalioLogger.logError("Error 170 - IOException %s - StatusCode %d", e, statusCode, e);
                        e.printStackTrace();
                    } catch (Exception e) {
                        SydalioLogger.logError("Error 171b - Exception %s - StatusCode %d", e, statusCode, e);
                    } finally {
                        if (!uploadStarted) {
                            callback.onError(status.get());
                        }
                    }
                }
            };
            // On the worker the task queues behind any pending init or update; inline it runs on
            // the caller's thread.
            if (postAsync) {
                postOnWorker(reportTask);
            } else {
                reportTask.run();
            }
            return;
        }
        SydalioLogger.logError("Trying to request an issue tag before DB is ready");
        callback.onError(UpdateStatus.NO_REQUEST_SENT);
    }

    /**
     * Unlike getMenuInflater this does not rebind contextHolder; it wraps with whatever context is
     * currently held.
     */
    public MenuInflater getPopupMenuInflater(PopupMenu menu) {
        return new WrappingMenuInflater(contextHolder.getContext(), menu.getMenuInflater());
    }

    /**
     * Runs on a one-shot executor; all preconditions are checked inside the task, and every
     * outcome, SUCCESS included, is delivered through callback.onError on the executor thread.
     */
    public final void uploadScreen(final String screenTag, final List<StringPosition> stringPositions, final ScreenshotData screenshotData, final boolean useOCR, final ApiRequest.ResponseCallback callback) {
        SydalioLogger.logDebug("uploadScreen called with parameters screenTag: %s, screenshotData: %s", screenTag, screenshotData);
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                UpdateStatus status = UpdateStatus.NO_REQUEST_SENT;
                SydalioCore core = SydalioCore.this;
                if (core != null && screenTag != null && !screenTag.isEmpty() && stringPositions != null) {
                    // Random-free boundary built from the current time in milliseconds; it
                    // separates the image part from the JSON part and closes the body with a
                    // trailing "--".
                    String boundary = "***" + System.currentTimeMillis() + "***";
                    HashMap<String, Object> params = new HashMap<>();
                    String baseUrl = serverSettings.getBaseUrl();
                    params.put("stringPositions", stringPositions);
                    params.put("screenTag", screenTag);
                    // OCR is never requested in show-id mode; otherwise it is requested when a
                    // Compose view was seen or the caller asked for it.
                    params.put("useOCR", !showIdMode && (composeViewDetected || useOCR));
                    params.put("deviceModel", LanguageManager.deviceModel);
                    params.put("platform", LanguageManager.platformName);
                    params.put("operatingSystem", LanguageManager.osVersion + (showIdMode ? " - [Sydalio ID Mode]" : ""));
                    params.put("bundleVersion", LanguageManager.bundleVersion);
                    // Takes the first language sdkConfig reports for the store, or an empty string
                    // when sdkConfig is null.
                    params.put("deviceLanguageLong", sdkConfig != null ? sdkConfig.getLanguagesFor(database).get(0) : "");
                    params.put("width", screenshotData.width);
                    params.put("height", screenshotData.height);
                    String url;
                    if (!isBranchMode()) {
                        url = baseUrl + "/v3/mobile-apps/sdk/" + database.getLanguage() + "/uploadScreenshot";
                    } else {
                        url = baseUrl + "/v3/mobile-apps/sdk/" + database.getLanguage() + "/branch/" + database.getAccountKey() + "/uploadScreenshot";
                    }
                    JSONObject json = new JSONObject();
                    // Example: a StringPosition with empty key, value "Hello", at (10, 20) sized
                    // 100x40 becomes {"x":10,"y":20,"width":100,"height":40,"text":"Hello"}; a
                    // keyed position gets "key" and no "text".
                    for (String key : params.keySet()) {
                        try {
                            Object value = params.get(key);
                            if (value instanceof List) {
                                JSONArray array = new JSONArray();
                                for (Object item : (Collection<?>) value) {
                                    if (item instanceof String) {
                                        array.put(item);
                                    } else if (item instanceof StringPosition) {
                                        JSONObject position = new JSONObject();
                                        StringPosition stringPosition = (StringPosition) item;
                                        if (stringPosition.key != null && !stringPosition.key.isEmpty()) {
                                            position.put("key", stringPosition.key);
                                        }
                                        position.put("x", stringPosition.x);
                                        position.put("y", stringPosition.y);
                                        position.put("width", stringPosition.width);
                                        position.put("height", stringPosition.height);
                                        if ((stringPosition.key == null || stringPosition.key.isEmpty()) && !stringPosition.value.isEmpty()) {
                                            position.put("text", stringPosition.value);
                                        }
                                        array.put(position);
                                    }
                                }
                                value = array;
                            }
                            json.put(key, value);
                        } catch (JSONException e) {
                            SydalioLogger.logError("Error 165 - Error creating JSONObject", e.getLocalizedMessage(), e);
                        }
                    }
                    SydalioLogger.logDebug("params as JSON : %s", json);
                    // Seconds since the epoch; the HMAC covers timestamp + body + timestamp, and
                    // the same body is sent as the stringBody part so the two match.
                    String timestamp = Long.toString(Calendar.getInstance().getTimeInMillis() / 1000L);
                    String body = json.toString();
                    SydalioLogger.logVerbose("params as JSON : %s", body);
                    String stringToMac = timestamp + body + timestamp;
                    SydalioLogger.logDebug("stringToMac : %s", stringToMac);
                    String hmac = LanguageManager.hmacSha256(stringToMac, database.getAppKey());
                    try {
                        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
                        con.setRequestMethod("POST");
                        con.setRequestProperty("timestamp", timestamp);
                        con.setRequestProperty("hmac", hmac);
                        con.setRequestProperty("X-Integration", serverSettings.getIntegrationHeader());
                        con.setDoOutput(true);
                        con.setDoInput(true);
                        con.setUseCaches(false);
                        con.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                        OutputStream outputStream = con.getOutputStream();
                        // Multipart layout: a leading CRLF, a "file" part with the PNG bytes and
                        // an explicit Content-Length, a "stringBody" part with the JSON, then the
                        // closing boundary.
                        outputStream.write("\r\n".getBytes());
                        outputStream.write(("--" + boundary + "\r\n").getBytes());
                        outputStream.write(("Content-Disposition: form-data; name=\"" + "file" + "\";filename=\"" + "screenshot.png" + "\"" + "\r\n").getBytes());
                        outputStream.write(("Content-Type: image/png" + "\r\n").getBytes());
                        outputStream.write(("Content-Length: " + screenshotData.imageBytes.length + "\r\n").getBytes());
                        outputStream.write("\r\n".getBytes());
                        outputStream.write(screenshotData.imageBytes);
                        outputStream.write("\r\n".getBytes());
                        outputStream.write(("--" + boundary + "\r\n").getBytes());
                        outputStream.write(("Content-Disposition: form-data; name=\"" + "stringBody" + "\"" + "\r\n").getBytes());
                        outputStream.write("\r\n".getBytes());
                        outputStream.write(body.getBytes());
                        outputStream.write("\r\n".getBytes());
                        outputStream.write(("--" + boundary + "--\r\n").getBytes());
                        outputStream.flush();
                        // From here on the request has been written, so any later failure reports
                        // UNKNOWN instead of NO_REQUEST_SENT.
                        status = UpdateStatus.UNKNOWN;
                        int statusCode = con.getResponseCode();
                        SydalioLogger.logDebug("response code %s", statusCode);
                        // 200 is SUCCESS and 400 is READ_ONLY; any other status reads the error
                        // body and logs its JSON message.
                        if (statusCode == HttpURLConnection.HTTP_OK) {
                            status = UpdateStatus.SUCCESS;
                        } else if (statusCode == 400) {
                            status = UpdateStatus.READ_ONLY;
                            SydalioLogger.logError("Failed to upload screenshot. The current branch is set to read-only.");
                        } else {
                            StringBuilder rawResponse = new StringBuilder();
                            BufferedReader in = new BufferedReader(new InputStreamReader(con.getErrorStream() != null ? con.getErrorStream() : con.getInputStream()));
                            String inputLine;
                            while ((inputLine = in.readLine()) != null) {
                                rawResponse.append(inputLine);
                            }
                            String errorMessage = rawResponse.toString();
                            con.disconnect();
                            String serverErrorMsg = null;
                            JSONObject jsonObj;
                            try {
                                jsonObj = new JSONObject(errorMessage);
                            } catch (Exception e) {
                                SydalioLogger.logError("Error 166 - Exception while parsing response. (%s)", e.getLocalizedMessage(), e);
                                jsonObj = null;
                            }
                            if (jsonObj == null) {
                                SydalioLogger.logError("Error 167 - Failed to parse json response. (%s)", errorMessage);
                            } else {
                                try {
                                    serverErrorMsg = jsonObj.getString("message");
                                } catch (JSONException jE) {
                                    SydalioLogger.logDebug("Error doesn't contain a message. (%s)", errorMessage);
                                }
                                SydalioLogger.logError("Error 168 - Response ErrorMessage: %s - StatusCode: %d", serverErrorMsg == null ? "No message found" : serverErrorMsg, statusCode);
                            }
                        }
                        con.disconnect();
                    } catch (MalformedURLException e) {
                        SydalioLogger.logError("Error 169 - MalformedURLException %s", e, e);
                    } catch (IOException e) {
                        SydalioLogger.logError("Error 170 - IOException %s", e, e);
                    } catch (Exception e) {
                        SydalioLogger.logError("Error 171c - Exception %s", e, e);
                    } finally {
                        // Runs on every path once the request was attempted, so the callback
                        // receives exactly one status from this branch.
                        if (callback != null) {
                            callback.onError(status);
                        }
                    }
                    return;
                }
                // one digit per precondition: instance, tag present, tag not empty, positions present
                String errorCode = "" + (core == null ? 0 : 1) + (screenTag == null ? 0 : 1)
                        + (screenTag != null && !screenTag.isEmpty() ? 1 : 0) + (stringPositions == null ? 0 : 1);
                if (screenTag == null || screenTag.isEmpty()) {
                    SydalioLogger.logError("Error 198 - No screenshot tag was specified.");
                }
                SydalioLogger.logError("Error 199 - Uploading screen aborted. Additional error code: " + errorCode);
                callback.onError(status);
            }
        });
        executor.shutdown();
    }

    public MenuInflater getSupportPopupMenuInflater(androidx.appcompat.widget.PopupMenu menu) {
        return new WrappingMenuInflater(contextHolder.getContext(), menu.getMenuInflater());
    }

    /**
     * Same boolean mapping as captureScreen, but through captureScreenshot, so the draft/debug
     * gate applies.
     */
    public void captureScreenshotForKeys(String screenTag, List<String> keys, boolean useOCR, final Callback<Boolean> callback) {
        captureScreenshot(screenTag, keys, useOCR, null, new ApiRequest.ResponseCallback() {
            @Override
            public void onError(UpdateStatus status) {
                if (callback != null) {
                    callback.onResult(status == UpdateStatus.SUCCESS);
                }
            }

            @Override
            public void onSuccess(ResponseReader reader) {
            }
        });
    }

    /**
     * SummaryOn and summaryOff are set by name through reflection, each only when its key exists
     * in the metadata.
     */
    public final void localizeTwoStatePreferenceSummary(@Nullable Object context, Object preference, PreferenceAttributes properties) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        if (properties.getSummaryOn() != null)
            preference.getClass().getMethod("setSummaryOn", CharSequence.class).invoke(preference, textLocalizer.getStringByKey(context, properties.getSummaryOn(), null));
        if (properties.getSummaryOff() != null)
            preference.getClass().getMethod("setSummaryOff", CharSequence.class).invoke(preference, textLocalizer.getStringByKey(context, properties.getSummaryOff(), null));
    }

    public androidx.appcompat.app.AlertDialog.Builder setSupportMessage(androidx.appcompat.app.AlertDialog.Builder builder, int id) {
        return builder.setMessage(textLocalizer.getStringById(builder.getContext(), id));
    }

    /**
     * Under JUnit the callback always gets NO_REQUEST_SENT; otherwise the upload runs only with a
     * debugger attached, in draft mode, in a test environment or when isFlutterPluginPresent
     * holds.
     */
    public final void captureScreenshot(final String screenTag, final List<String> keywords, final boolean useOCR, final String accessibilityJson, final ApiRequest.ResponseCallback callback) {
        if (LanguageManager.isJUnitPresent()) {
            if (callback != null) {
                callback.onError(UpdateStatus.NO_REQUEST_SENT);
            }
            SydalioLogger.logWarn("Warning 26 - captureScreenshot in unit tests not working.");
            return;
        }
        SydalioLogger.logDebug("captureScreenshot called with parameters screenTag: %s", screenTag);

        if ((sdkConfig != null && sdkConfig.isDebuggerAttached())
                || isDraftMode()
                || LanguageManager.isTestEnvironment() || (sdkConfig != null && sdkConfig.isFlutterPluginPresent())) {
            captureScreenshotNoCheck(screenTag, keywords, useOCR, accessibilityJson, callback);
        } else {
            SydalioLogger.logError("captureScreenshot can only be executed in draft mode or debug mode or while running UITests!");
            if (callback != null) {
                callback.onError(UpdateStatus.NO_REQUEST_SENT);
            }
        }
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public androidx.appcompat.app.AlertDialog.Builder setSupportNegativeButton(androidx.appcompat.app.AlertDialog.Builder builder, int id,
            DialogInterface.OnClickListener listener) {
        try {
            return builder.setNegativeButton(textLocalizer.getStringById(builder.getContext(), id), listener);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a StringFiller over the current store and config and hands it the main handler
     * through getHandler; its final status is forwarded through responseCallback.onError.
     */
    public final void handleCollectors(List<ResourceVisitor> visitorList, @Nullable final ApiRequest.ResponseCallback responseCallback) {
        new StringFiller(database, appPackageName, sdkConfig).fillMissingStrings(new StringFiller.LocaleResources(contextHolder, null), visitorList, new StringFiller.Callback() {
            @Override
            public Handler getHandler() {
                return getMainHandler();
            }

            @Override
            public void onResult(UpdateStatus status) {
                if (responseCallback != null) {
                    responseCallback.onError(status);
                }
            }
        });
    }

    /**
     * Positions come from three sources in order: the view trees, explicit keys (with -1
     * coordinates) and an accessibility JSON; the list plus a screenshot of the same views goes to
     * uploadScreen.
     */
    public final void captureScreenshotOfView(List<View> views, String screenTag, List<String> keys, boolean useOCR, String accessibilityJson, ApiRequest.ResponseCallback callback) {
        SydalioLogger.logDebug("captureScreenshotOfView called with parameters screenTag: %s", screenTag);
        if (screenTag == null || screenTag.isEmpty()) {
            SydalioLogger.logError("No Label supplied! Supply a screen label to upload a screenshot.");
            if (callback != null) {
                callback.onError(UpdateStatus.NO_REQUEST_SENT);
            }
            return;
        }
        try {
            ArrayList<StringPosition> positions = new ArrayList<>();
            Context context = null;
            // Translation checks use the first root's context; an empty view list leaves context
            // null, and a null root makes addAll throw into the catch below.
            for (View view : views) {
                positions.addAll(collectStringsInView(view));
                if (context == null) {
                    context = view.getContext();
                }
            }
            SydalioLogger.logDebug("number of stringPositions found %s", positions.size());
            if (keys != null) {
                // Explicit keys are added only when non-empty and translated; the two-argument
                // constructor leaves their rectangle at -1.
                for (String key : keys) {
                    if (key != null && !key.isEmpty() && textLocalizer.hasTranslation(context, key)) {
                        positions.add(new StringPosition(key, textLocalizer.getStringByKey(context, key, null)));
                    }
                }
            }
            if (accessibilityJson != null) {
                try {
                    // Expects an object with an "ALStringPositions" array whose entries carry key,
                    // value, x, y, width and height; a missing key or an unknown one becomes null.
                    JSONArray positionsJson = new JSONObject(accessibilityJson).getJSONArray("ALStringPositions");
                    for (int i = 0; i < positionsJson.length(); i++) {
                        JSONObject positionJson = positionsJson.getJSONObject(i);
                        String key;
                        try {
                            key = positionJson.getString("key");
                            if (key.isEmpty() || !textLocalizer.hasTranslation(context, key)) {
                                key = null;
                            }
                        } catch (JSONException e) {
                            key = null;
                        }
                        String value = positionJson.getString("value");
                        int x = positionJson.getInt("x");
                        int y = positionJson.getInt("y");
                        int width = positionJson.getInt("width");
                        int height = positionJson.getInt("height");
                        boolean knownKeyInIdMode = showIdMode && key != null && textLocalizer.hasTranslation(context, key);
                        // in show id mode only positions with a known key are sent
                        if (!showIdMode || knownKeyInIdMode) {
                            positions.add(new StringPosition(key, value, x, y, width, height));
                        }
                    }
                } catch (JSONException e) {
                    SydalioLogger.logError("Error Parsing string positions: %s - Error: %s", accessibilityJson, e.toString());
                }
            }
            uploadScreen(screenTag, positions, screenshotProvider != null ? LanguageManager.captureScreenshot(views) : LanguageManager.captureScreenshot(views), useOCR, callback);
        } catch (Exception e) {
            SydalioLogger.logDebug("Exception while capturing screenshot : %s", e);
            if (callback != null) {
                callback.onError(UpdateStatus.NO_REQUEST_SENT);
            }
        }
    }

    public boolean shouldConvertPlaceholders() {
        return convertPlaceholders;
    }

    /**
     * Synchronized on this, the same monitor init uses; in unit-test mode it returns without
     * calling the listener, and before init it reports false.
     */
    public synchronized void update(final List<String> groups, final List<String> languages, final EnabledListener listener) {
        if (LanguageManager.isInTestMode(robolectricEnabled)) {
            return;
        }
        if (serverSettings == null || database == null || !database.isInitialized() || sdkConfig == null) {
            SydalioLogger.logInfo("update called when database is not initiated!");
            if (listener != null) {
                listener.onEnabledChanged(false);
            }
            return;
        }

        SydalioLogger.logVerbose("update called with parameters groups: %s and languages: %s", groups, languages);

        Runnable uploadTask = new Runnable() {
            EnabledListener listener;

            // Returning this lets the anonymous task receive the listener in the same expression;
            // the field shadows the outer parameter of the same name.
            Runnable setListener(EnabledListener l) {
                listener = l;
                return this;
            }

            @Override
            public void run() {
                updater.sendUpdateWithProxy(groups, languages, null, new StringsUpdater.UpdateCallback() {
                    @Override
                    public void onResult(UpdateStatus status) {
                        // Read and written on whichever thread delivers the update result; the
                        // first result in the process also runs the missing-string reporter and a
                        // key collector without a screen tag.
                        if (staticDraftMode) {
                            // do it once, after the first strings are downloaded
                            staticDraftMode = false;
                            List<ResourceVisitor> collectors = new ArrayList<>();
                            collectors.add(screenshotTask);
                            collectors.add(new KeyRequestCollector(null, requestSettings, sdkConfig, serverSettings));
                            handleCollectors(collectors, null);
                        }
                        // A draft flag restored from preferences is switched off and persisted
                        // when the store is no longer in debug mode or draft mode was disabled by
                        // meta-data.
                        if (draftModeState.draft && !isOverlayAllowed()) {
                            setDraftMode(false);
                            saveDraftModeState();
                        }
                        if (listener != null) {
                            listener.onEnabledChanged(status == UpdateStatus.SUCCESS);
                        }
                    }
                });
            }
        }.setListener(listener);

        if (postAsync) {
            postOnWorker(uploadTask);
        } else {
            uploadTask.run();
        }
    }

    /**
     * Throws until initialized is set, then returns the store's default language.
     */
    public String getDeviceLanguage() {
        if (!initialized) {
            throw new RuntimeException("Sydalio not initialised yet");
        }

        return database.getDefaultLanguage();
    }

    /**
     * Example: a 200x48 view whose top-left is at screen (40, 300) yields x 40, y 300, width 200,
     * height 48.
     */
    public final StringPosition createStringPosition(String key, String text, View view) {
        final int[] screenLocation = new int[2];
        view.getLocationOnScreen(screenLocation);
        final int width = view.getWidth();
        final int height = view.getHeight();
        final int coordinateX = screenLocation[0];
        final int coordinateY = screenLocation[1];
        return new StringPosition(key, text, coordinateX, coordinateY, width, height);
    }

    /**
     * Expects a masked action code; any other value, including an unmasked POINTER_DOWN carrying a
     * pointer index, returns null.
     */
    public String getActionName(int actionCode) {
        String actionName = null;
        switch (actionCode) {
            case MotionEvent.ACTION_CANCEL:
                actionName = "ACTION_CANCEL";
                break;
            case MotionEvent.ACTION_UP:
                actionName = "ACTION_UP";
                break;
            case MotionEvent.ACTION_DOWN:
                actionName = "ACTION_DOWN";
                break;
            case MotionEvent.ACTION_MOVE:
                actionName = "ACTION_MOVE";
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                actionName = "ACTION_POINTER_DOWN";
                break;
            case MotionEvent.ACTION_POINTER_UP:
                actionName = "ACTION_POINTER_UP";
                break;
        }
        return actionName;
    }

    public boolean showDraftMenu(Boolean show) {
        if (LanguageManager.isJUnitPresent()) {
            SydalioLogger.logWarn("Warning 27 - The DraftMenu is not available for unit tests.");
            return false;
        }
        if (!isDraftMode()) {
            SydalioLogger.logWarn("The DraftMenu can only be shown in draftMode!");
            return false;
        }
        // Unboxing the Boolean throws NullPointerException when null is passed; the method returns
        // true in draft mode even when nothing changed.
        boolean shouldShow = show;
        if (overlay == null) {
            if (shouldShow) {
                showDraftMenuOverlay();
            }
        } else if (!shouldShow) {
            removeOverlay();
        }
        return true;
    }

    /**
     * Selects the branch form of the server URLs; it dereferences database, so the store must
     * exist.
     */
    public boolean isBranchMode() {
        return database.isInitialized() && database.isEnabled();
    }

    /**
     * Reverse lookup: finds the R$array field of appPackageName whose array content equals the
     * given one, checking only names present in the bundle.
     */
    public final String findArrayResourceName(CharSequence[] array) {
        if (array == null) {
            return null;
        }
        String packageName = appPackageName + ".R$array";
        Class stringClazz = null;
        try {
            // A missing R$array class leaves stringClazz null and the method returns null.
            stringClazz = Class.forName(packageName);
        } catch (ClassNotFoundException e) {
        }

        if (stringClazz != null) {
            Field[] fields = stringClazz.getFields();

            for (Field f : fields) {
                String key = f.getName();
                if (!sdkConfig.isInBundle(key)) {
                    continue;
                }
                try {
                    int id = f.getInt(stringClazz);
                    String entryName = contextHolder.getEntryName(id);
                    // A field whose id resolves to a different entry name gets id 0; any exception
                    // from the array lookup is swallowed and the field skipped.
                    if (!key.equals(entryName)) {
                        id = 0;
                    }
                    CharSequence[] values = contextHolder.getStringArray(null, id);
                    // Arrays.equals compares element by element with equals, so the first field
                    // whose array matches every element wins.
                    if (Arrays.equals(array, values)) {
                        return key;
                    }
                } catch (Exception notFound) {
                }
            }
        }

        return null;
    }

    public boolean setLanguageInternal(String language, boolean systemLocales) {
        if (LanguageManager.isInTestMode(robolectricEnabled)) {
            SydalioLogger.logWarn("Warning 24 - Sydalio.setLanguage() is not working running Unit tests.");
            return false;
        }

        // Without a LanguageManager there is nothing to apply the language to, so false is
        // returned.
        if (sdkConfig == null) {
            SydalioLogger.logWarn("Error 24 - Sydalio.setLanguage() is not working. Sydalio is not correctly initialised, please contact Sydalio support.");
            return false;
        }
        return sdkConfig.changeLanguage(language, systemLocales, contextHolder, database);
    }

    /**
     * Pre-order flattening: for A, B with submenu B1, B2, then C the result is A, B, B1, B2, C;
     * NavigationMenuView pairing depends on this order.
     */
    public final List<MenuItem> collectMenuItems(Menu mn) {
        ArrayList<MenuItem> menuItems = new ArrayList<>();
        for (int j = 0; j < mn.size(); j++) {
            MenuItem item = mn.getItem(j);
            menuItems.add(item);
            if (item.hasSubMenu()) {
                menuItems.addAll(collectMenuItems(item.getSubMenu()));
            }
        }
        return menuItems;
    }

    /**
     * Walks the whole tree with forEachView and turns texts, hints and menu titles into
     * StringPositions; a null root returns null instead of an empty list.
     */
    public final List<StringPosition> collectStringsInView(final View topView) {
        if (topView == null) {
            SydalioLogger.logWarn("collectStringsInView failed : view is null!");
            return null;
        }

        final List<StringPosition> result = new ArrayList<>();

        try {
            // An exception not caught inside the callback propagates out of forEachView to the
            // outer catch and ends the walk, returning what was collected so far.
            forEachView(topView, true, new Callback<View>() {
                @Override
                public void onResult(View v) {
                    String canonicalName = v.getClass().getName();

                    // Side effect on the shared field: once a Compose view is seen, later uploads
                    // request OCR.
                    if (canonicalName.contains("AndroidComposeView")) {
                        composeViewDetected = true;
                    }

                    boolean isTextView = v instanceof TextView;

                    // for text on view
                    String key = (String) v.getTag(SydalioResourceIds.id.SYDALIO_TEXT_STRINGID_KEY);
                    // In show-id mode the displayed text is itself treated as a key: example, a
                    // view showing " login.title " is trimmed to "login.title" and recorded only
                    // if the store has a value for that key in the default language.
                    if (showIdMode) {
                        TextView textView = (isTextView ? ((TextView) v) : null);
                        try {
                            final CharSequence rawText = isTextView ? textView.getText() : (CharSequence) v.getClass().getMethod("getText").invoke(v);
                            if (rawText != null && database.getStringValue(rawText.toString().trim(), database.getDefaultLanguage()) != null) {
                                String trimmedText = rawText.toString().trim();
                                StringPosition entry = createStringPosition(trimmedText, trimmedText, v);
                                result.add(entry);
                            }
                        } catch (Exception e) {
                            SydalioLogger.logDebug("Screenshot Text Show Id Mode Exception: " + e.toString());
                        }
                    } else if (key != null && textLocalizer.hasTranslation(v.getContext(), key)) {
                        SydalioLogger.logVerbose("collect String from %s, tag for SYDALIO_TEXT_STRINGID_KEY is %s", v, key);

                        TextView textView = (isTextView ? ((TextView) v) : null);
                        try {
                            final CharSequence rawText = isTextView ? textView.getText() : (CharSequence) v.getClass().getMethod("getText").invoke(v);
                            CharSequence text = rawText == null ? "" : rawText;
                            StringPosition entry = createStringPosition(key, text.toString(), v);
                            result.add(entry);
                        } catch (Exception e) {
                            SydalioLogger.logWarn("Screenshot Text with key Exception: " + e.toString());
                        }
                    } else {
                        TextView textView = (isTextView ? ((TextView) v) : null);
                        try {
                            // Untagged TextViews are recorded with an empty key so uploadScreen
                            // sends their text; other untagged views are skipped.
                            final CharSequence rawText = isTextView ? textView.getText() : null;
                            if (rawText != null) {
                                StringPosition entry = createStringPosition("", rawText.toString(), v);
                                result.add(entry);
                            }
                        } catch (Exception e) {
                            SydalioLogger.logWarn("Screenshot Text without key Exception: " + e.toString());
                        }
                    }
                    String hintKey = (String) v.getTag(SydalioResourceIds.id.SYDALIO_HINT_STRINGID_KEY);
                    // The rectangle of a hint inside a TextInputLayout is taken from that parent,
                    // which also holds the floating label.
                    boolean hintIsTextInputLayout = LanguageManager.hasSuperclassNamed(v.getParent().getClass(), "TextInputLayout");
                    // for hint on view
                    if (hintKey != null && textLocalizer.hasTranslation(v.getContext(), hintKey)) {
                        SydalioLogger.logVerbose("collect String from %s, tag for SYDALIO_HINT_STRINGID_KEY is %s", v, hintKey);

                        TextView textView = (isTextView ? ((TextView) v) : null);
                        try {
                            CharSequence rawHint = isTextView ? textView.getHint() : (CharSequence) v.getClass().getMethod("getHint").invoke(v);
                            CharSequence hint = rawHint == null ? "" : rawHint;

                            StringPosition entry;
                            if (hintIsTextInputLayout) {
                                // the hint is positioned by the parent TextInputLayout
                                entry = createStringPosition(hintKey, hint.toString(), (View) v.getParent());
                            } else {
                                entry = createStringPosition(hintKey, hint.toString(), v);
                            }
                            result.add(entry);
                        } catch (Exception e) {
                            SydalioLogger.logWarn("Screenshot Hint with key Exception: " + e.toString());
                        }

                    } else {
                        // no hint key
                        TextView textView = (isTextView ? ((TextView) v) : null);
                        try {
                            final CharSequence rawHint = isTextView ? textView.getHint() : null;
                            if (rawHint != null) {
                                StringPosition entry;
                                if (hintIsTextInputLayout) {
                                    entry = createStringPosition("", rawHint.toString(), (View) v.getParent());
                                } else {
                                    entry = createStringPosition("", rawHint.toString(), v);
                                }
                                result.add(entry);
                            }
                        } catch (Exception e) {
                            SydalioLogger.logWarn("Screenshot Hint without key Exception: " + e.toString());
                        }
                    }

                    // menu item support, actionbar items
                    if (v.getClass().getSimpleName().equals("ActionMenuItemView")) {
                        try {
                            final String entryName = contextHolder.getEntryNameFromContext(v.getContext(), v.getId());
                            MenuModel menuItem = LanguageManager.sharedStore.findMenu(entryName);
                            if (menuItem != null) {
                                if (menuItem.getTitle() != null) {
                                    String menuItemTitle = null;
                                    try {
                                        Field titleField = v.getClass().getDeclaredField("mItemData");
                                        titleField.setAccessible(true);
                                        Object titleObj = titleField.get(v);
                                        titleField = titleObj.getClass().getDeclaredField("mTitle");
                                        titleField.setAccessible(true);
                                        menuItemTitle = titleField.get(titleObj).toString();
                                    } catch (Exception e) {
                                    }

                                    if (menuItemTitle != null) {
                                        StringPosition entry = createStringPosition(menuItem.getTitle(), menuItemTitle, v);
                                        result.add(entry);
                                    }
                                }
                                if (menuItem.getTitleCondensed() != null) {
                                    String menuCondensedItemTitle = null;
                                    try {
                                        Field titleCondensedField = v.getClass().getDeclaredField("mItemData");
                                        titleCondensedField.setAccessible(true);
                                        Object titleObj = titleCondensedField.get(v);
                                        titleCondensedField = titleObj.getClass().getDeclaredField("mTitleCondensed");
                                        titleCondensedField.setAccessible(true);
                                        menuCondensedItemTitle = titleCondensedField.get(titleObj).toString();
                                    } catch (Exception e) {
                                    }
                                    if (menuCondensedItemTitle != null) {
                                        StringPosition entry = createStringPosition(menuItem.getTitleCondensed(), menuCondensedItemTitle, v);
                                        result.add(entry);
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    // menu support, drawer menu items
                    if (v instanceof NavigationMenuView) {
                        try {
                            NavigationMenuView navMenu = (NavigationMenuView) v;
                            final Menu bv = ((NavigationView) navMenu.getParent()).getMenu();
                            List<MenuItem> collectedItems = collectMenuItems(bv);

                            // Rows of other view types consume no menu item, so item order and row
                            // order must agree for the pairing to hold.
                            for (int j = 0; j < navMenu.getChildCount(); j++) {

                                RecyclerView.ViewHolder holder = ((NavigationMenuView) v).findViewHolderForAdapterPosition(j);
                                if (holder == null) {
                                    continue;
                                }

                                MenuItem menuItem = null;

                                TextView textView = null;
                                View nativeView = holder.itemView;

                                if (nativeView instanceof NavigationMenuItemView) {
                                    menuItem = collectedItems.remove(0);

                                    for (int index = 0; index < ((NavigationMenuItemView) nativeView).getChildCount(); index++) {
                                        View childView = ((NavigationMenuItemView) nativeView).getChildAt(index);
                                        if (childView instanceof TextView) {
                                            textView = ((TextView) childView);
                                        }
                                    }
                                } else if (nativeView instanceof TextView) {
                                    menuItem = collectedItems.remove(0);
                                    textView = ((TextView) nativeView);

                                }

                                if (textView != null && menuItem != null) {
                                    // one menu item found, set its string key as tag for later usage
                                    int id = menuItem.getItemId();
                                    String entry = contextHolder.getEntryNameFromContext(nativeView.getContext(), id);
                                    MenuModel menuItemModel = LanguageManager.sharedStore.findMenu(entry);
                                    // The tag is set while the NavigationMenuView itself is
                                    // visited; forEachView visits its children afterwards, so
                                    // those TextViews are collected through the keyed branch in
                                    // the same pass.
                                    textView.setTag(SydalioResourceIds.id.SYDALIO_TEXT_STRINGID_KEY, menuItemModel.getTitle());
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    // menu support, bottom navigation items
                    if (v.getClass().getSimpleName().equals("BottomNavigationItemView")) {
                        try {
                            final String entryName = contextHolder.getEntryNameFromContext(v.getContext(), v.getId());
                            MenuModel menuItem = LanguageManager.sharedStore.findMenu(entryName);
                            if (menuItem != null) {
                                if (menuItem.getTitle() != null) {
                                    String menuItemTitle;
                                    try {
                                        Field titleField = v.getClass().getDeclaredField("mLargeLabel");
                                        titleField.setAccessible(true);
                                        menuItemTitle = ((TextView) titleField.get(v)).getText().toString();
                                    } catch (Exception e) {
                                        menuItemTitle = null;
                                    }
                                    if (menuItemTitle != null) {
                                        StringPosition entry = createStringPosition(menuItem.getTitle(), menuItemTitle, v);
                                        result.add(entry);
                                    }
                                }
                                if (menuItem.getTitleCondensed() != null) {
                                    String menuCondensedItemTitle = null;
                                    try {
                                        Field titleCondensedField = v.getClass().getDeclaredField("mSmallLabel");
                                        titleCondensedField.setAccessible(true);
                                        menuCondensedItemTitle = ((TextView) titleCondensedField.get(v)).getText().toString();
                                    } catch (Exception e) {
                                    }
                                    if (menuCondensedItemTitle != null) {
                                        StringPosition entry = createStringPosition(menuItem.getTitleCondensed(), menuCondensedItemTitle, v);
                                        result.add(entry);
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            });
        } catch (Exception e) {
            SydalioLogger.logWarn("Exception while collecting strings : %s", e);
        }
        return result;
    }

    /**
     * A framework PreferenceScreen is not an androidx PreferenceGroup, so localizePreferenceObject
     * sends it down the reflective path.
     */
    public void localizePreferenceFragment(PreferenceFragment fragment, int preferencesResId) {
        fragment.addPreferencesFromResource(preferencesResId);
        localizeSettings(fragment, preferencesResId, fragment.getPreferenceScreen());
    }

    public boolean isConvertPlaceholders() {
        return convertPlaceholders;
    }

    /**
     * The androidx screen is a PreferenceGroup, so it takes the typed path in
     * localizeAndroidxPreferences.
     */
    public void localizePreferenceFragmentCompat(PreferenceFragmentCompat fragment, int preferencesResId) {
        fragment.addPreferencesFromResource(preferencesResId);
        localizeSettings(fragment, preferencesResId, fragment.getPreferenceScreen());
    }

    public MaterialAlertDialogBuilder setMaterialMessage(MaterialAlertDialogBuilder builder, int id) {
        return builder.setMessage(textLocalizer.getStringById(builder.getContext(), id));
    }

    public AlertDialog.Builder setTitle(AlertDialog.Builder builder, int id) {
        return builder.setTitle(textLocalizer.getStringById(builder.getContext(), id));
    }

    /**
     * All three must hold: example, a store in debug mode with SydalioDraftModeEnabled set to
     * false gives false, so touches are ignored and update switches draft mode off.
     */
    public boolean isOverlayAllowed() {
        SydalioStore store = database;
        return store != null && store.isDebugMode() && draftModeEnabled;
    }

    public MaterialAlertDialogBuilder setMaterialNegativeButton(MaterialAlertDialogBuilder builder, int id, DialogInterface.OnClickListener listener) {
        try {
            return builder.setNegativeButton(textLocalizer.getStringById(builder.getContext(), id), listener);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public AlertDialog.Builder setNeutralButton(AlertDialog.Builder builder, int id, DialogInterface.OnClickListener listener) {
        try {
            return builder.setNeutralButton(textLocalizer.getStringById(builder.getContext(), id), listener);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void localizeBottomNavigationMenu(int id, Menu menu) {
        SydalioLogger.logInfo("localize BottomNavigationMenu!");
        localizeMenuById(id, menu, false);
    }

    public androidx.appcompat.app.AlertDialog.Builder setSupportTitle(androidx.appcompat.app.AlertDialog.Builder builder, int id) {
        return builder.setTitle(textLocalizer.getStringById(builder.getContext(), id));
    }

    public boolean isDraftMode() {
        return draftModeState.draft;
    }

    /**
     * The menu resource id's entry name serves as the menu name for the metadata lookup in
     * localizeMenuItems.
     */
    public void localizeMenuById(int id, Menu menu, boolean debugOutput) {
        localizeMenuItems(contextHolder.getEntryName(id), menu, debugOutput);
    }

    public androidx.appcompat.app.AlertDialog.Builder setSupportNeutralButton(androidx.appcompat.app.AlertDialog.Builder builder, int id,
            DialogInterface.OnClickListener listener) {
        try {
            return builder.setNeutralButton(textLocalizer.getStringById(builder.getContext(), id), listener);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean isShowIdMode() {
        return showIdMode;
    }

    /**
     * Typed androidx mirror of localizePreferences; metadata is found by the XML's entry name and
     * each preference key, and texts fall back to null when a lookup fails.
     */
    public void localizeAndroidxPreferences(int stringId, PreferenceGroup group) {
        Context context = group.getContext();
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference preference = group.getPreference(i);
            if (preference instanceof PreferenceGroup) {
                localizeAndroidxPreferences(stringId, (PreferenceGroup) preference);
            }
            PreferenceAttributes attributes = LanguageManager.sharedStore.findPreference(contextHolder.getEntryNameFromContext(group.getContext(), stringId), preference.getKey());
            if (attributes != null) {
                if (attributes.getTitle() != null) {
                    preference.setTitle(textLocalizer.getStringByKey(context, attributes.getTitle(), null));
                }
                if (attributes.getSummary() != null) {
                    preference.setSummary(textLocalizer.getStringByKey(context, attributes.getSummary(), null));
                }
                if (preference instanceof DialogPreference) {
                    DialogPreference dialogPreference = (DialogPreference) preference;
                    if (attributes.getDialogMessage() != null) {
                        dialogPreference.setDialogMessage(textLocalizer.getStringByKey(context, attributes.getDialogMessage(), null));
                    }
                    if (attributes.getDialogTitle() != null) {
                        dialogPreference.setDialogTitle(textLocalizer.getStringByKey(context, attributes.getDialogTitle(), null));
                    }
                    if (attributes.getNegativeButtonText() != null) {
                        dialogPreference.setNegativeButtonText(textLocalizer.getStringByKey(context, attributes.getNegativeButtonText(), null));
                    }
                    if (attributes.getPositiveButtonText() != null) {
                        dialogPreference.setPositiveButtonText(textLocalizer.getStringByKey(context, attributes.getPositiveButtonText(), null));
                    }
                    // For list preferences the dialog title is set again from the title key with
                    // an empty fallback, so it overrides a separate dialog-title key set just
                    // above.
                    if (preference instanceof ListPreference) {
                        ListPreference listPreference = (ListPreference) preference;
                        if (attributes.getEntries() != null) {
                            listPreference.setEntries(textLocalizer.getStringArrayByKey(context, attributes.getEntries()));
                        }
                        if (attributes.getTitle() != null) {
                            listPreference.setDialogTitle(textLocalizer.getStringByKey(context, attributes.getTitle(), ""));
                        }
                    } else if (preference instanceof MultiSelectListPreference) {
                        MultiSelectListPreference multiSelectPreference = (MultiSelectListPreference) preference;
                        String entries = attributes.getEntries();
                        if (entries != null) {
                            multiSelectPreference.setEntries(textLocalizer.getStringArrayByKey(context, entries));
                        }
                        if (attributes.getTitle() != null) {
                            multiSelectPreference.setDialogTitle(textLocalizer.getStringByKey(context, attributes.getTitle(), ""));
                        }
                    }
                } else if (preference instanceof TwoStatePreference) {
                    TwoStatePreference twoStatePreference = (TwoStatePreference) preference;
                    if (attributes.getSummaryOn() != null) {
                        twoStatePreference.setSummaryOn(textLocalizer.getStringByKey(context, attributes.getSummaryOn(), null));
                    }
                    if (attributes.getSummaryOff() != null) {
                        twoStatePreference.setSummaryOff(textLocalizer.getStringByKey(context, attributes.getSummaryOff(), null));
                    }
                    if (preference instanceof SwitchPreference) {
                        SwitchPreference switchPreference = (SwitchPreference) preference;
                        if (attributes.getSwitchTextOn() != null) {
                            switchPreference.setSwitchTextOn(textLocalizer.getStringByKey(context, attributes.getSwitchTextOn(), null));
                        }
                        if (attributes.getSwitchTextOff() != null) {
                            switchPreference.setSwitchTextOff(textLocalizer.getStringByKey(context, attributes.getSwitchTextOff(), null));
                        }
                    }
                }
                if (preference instanceof PreferenceGroup) {
                    localizeAndroidxPreferences(stringId, (PreferenceGroup) preference);
                }
            } else {
                SydalioLogger.logWarn("Preference item with title : '%s' has no key! Sydalio can translate preferences only if each item has a different key - rebuild your project and review your gradle logs or Sydalio documentation.",
                        preference.getTitle());
            }
        }
    }

    public Sydalio.PluralRule getPluralRule(int quantity) {
        return PluralRules.pluralRuleFor(sdkConfig, quantity);
    }

    /**
     * Androidx groups take the typed path; everything else, framework groups included, goes to the
     * reflective walker, which throws IllegalArgumentException for null or non-group objects.
     */
    public void localizePreferenceObject(int stringId, Object preferences) {
        if (preferences instanceof PreferenceGroup) {
            SydalioLogger.logInfo("localize Preferences!");
            localizeAndroidxPreferences(stringId, (PreferenceGroup) preferences);
        } else {
            SydalioLogger.logInfo("localize SupportPreferences!");
            localizePreferences(stringId, preferences);
        }
    }

    @RequiresApi(21)
    public void setNativeActionBar(Activity activity, Toolbar toolbar) {
        try {
            activity.setActionBar(toolbar);

            // A tagged title view means the title was already localized; an absent child still
            // lets the label be applied, only without a tag.
            View v = toolbar.getChildAt(0);
            if (v != null && v.getTag(SydalioResourceIds.id.SYDALIO_TEXT_STRINGID_KEY) != null) {
                return;
            }
            int labelId = -1;
            try {
                labelId = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).labelRes;
            } catch (Exception ex) {
            }
            if (labelId <= 0) {
                try {
                    //try to register Application Title
                    labelId = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), 0).labelRes;
                } catch (Exception ex) {
                }
            }
            if (labelId <= 0) {
                return;
            } // Found nothing to set title
            activitySetTitle(activity, labelId);
            if (v instanceof TextView) {
                v.setTag(SydalioResourceIds.id.SYDALIO_TEXT_STRINGID_KEY, contextHolder.getEntryNameFromContext(activity, labelId));
            }
        } catch (Exception e) {
            SydalioLogger.logError("Sydalio: setNativeActionBar failed. ", e);
        }
    }

    /**
     * Titles are joined without separators, depth first: File, Edit with submenu Copy gives
     * "FileEditCopy"; a null title adds "null".
     */
    public final String collectMenuTitles(Menu menu) {
        int size = menu.size();
        String titles = "";
        for (int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);
            titles = titles + item.getTitle();
            if (item.hasSubMenu()) {
                titles = titles + collectMenuTitles(item.getSubMenu());
            }
        }
        return titles;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Synchronized on this, so a second caller, such as initialize's fallback after an interrupt,
     * waits for a run in progress and then returns through the initialized check.
     */
    public final synchronized void init(Context context) throws SydalioException2 {
        SydalioLogger.logVerbose("Sydalio _init");

        if (initialized) {
            SydalioLogger.logDebug("Sydalio.init called twice.");
            return;
        }

        try {
            // The test-runner flag is read first because isInTestMode depends on it.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(contextHolder.getPackageName(context), PackageManager.GET_META_DATA);
            if (ai != null) {
                BaseBundle bundle = ai.metaData;
                // get robolectric flag from manifest first
                if (bundle != null && bundle.containsKey("SydalioRobolectricEnabled")) {
                    SydalioLogger.logInfo("Sydalio Setting found: %s value: %s", "SydalioRobolectricEnabled",
                            robolectricEnabled = ai.metaData.getBoolean("SydalioRobolectricEnabled"));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        // In unit-test mode the core is marked initialized but sdkConfig, database and
        // serverSettings stay null, so guarded methods return early.
        if (LanguageManager.isInTestMode(robolectricEnabled)) {
            initialized = true;
            SydalioLogger.logInfo("Unit tests are running! Sydalio returns local strings only.");
            return;
        }

        assetStore = new SydalioContextHolder(context);

        try {
            BaseBundle bundle = context.getPackageManager().getApplicationInfo(contextHolder.getPackageName(context), PackageManager.GET_META_DATA).metaData;
            if (bundle != null) {
                // Only the value "system", in any case, selects the system fallback in
                // isSystemFallback; it is read here because LanguageManager takes it as a
                // constructor argument.
                String fallback = bundle.getString("SydalioLanguageFallback");
                if (fallback != null) {
                    languageFallback = fallback;
                    SydalioLogger.logInfo("Sydalio Setting found: %s value: %s", "SydalioLanguageFallback", isSystemFallback() ? "system" : "sydalio");
                }
            }
        } catch (PackageManager.NameNotFoundException ex) {
        }

        try {
            BaseBundle bundle = context.getPackageManager().getApplicationInfo(contextHolder.getPackageName(context), PackageManager.GET_META_DATA).metaData;
            if (bundle != null) {
                // getInt yields 0 when the key is absent; a positive value is the id of an XML
                // resource parsed into customLanguageFallback.
                int fallbackResourceId = bundle.getInt("SydalioCustomLanguageFallback");
                if (fallbackResourceId > 0) {
                    try {
                        XmlResourceParser resourceParser = context.getResources().getXml(fallbackResourceId);
                        SydalioLogger.logInfo("Sydalio Setting found: %s value: %s", "SydalioCustomLanguageFallback", context.getResources().getResourceEntryName(fallbackResourceId));
                        if (resourceParser != null) {
                            customLanguageFallback = LanguageItemsParser.parse(resourceParser);
                        }
                    } catch (Resources.NotFoundException nf) {
                        SydalioLogger.logWarn("%s not found", "SydalioCustomLanguageFallback");
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ex) {
        }

        sdkConfig = new LanguageManager(contextHolder, isSystemFallback(), customLanguageFallback);

        List<Interceptor> existingInterceptors = ViewPump.get().interceptors();
        // This core's four interceptors are placed ahead of the interceptors already registered,
        // and the rebuilt chain replaces the global ViewPump configuration.
        ViewPump.Builder configBuilder = ViewPump.builder().addInterceptor(new SydalioViewInflater()).addInterceptor(new ToolbarTextInflater()).addInterceptor(new BottomNavigationMenuInterceptor()).addInterceptor(new NavigationMenuInterceptor());
        for (int i = 0; i < existingInterceptors.size(); i++) {
            configBuilder.addInterceptor(existingInterceptors.get(i));
        }
        ViewPump.init(configBuilder.build());

        SydalioLogger.logInfo("Version: %s", Sydalio.getVersion());
        // For debuggable apps WebView content debugging is enabled through a task posted to the
        // main handler.
        if (!LanguageManager.isJUnitPresent() && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 && !LanguageManager.isJUnitPresent()) {
            postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    WebView.setWebContentsDebuggingEnabled(true);
                }
            }, 0);
        }

        try {
            BaseBundle bundle = context.getPackageManager().getApplicationInfo(contextHolder.getPackageName(context), PackageManager.GET_META_DATA).metaData;

            if (bundle != null) {
                String logLevelName = bundle.getString("SydalioLogLevel");

                if (logLevelName != null) {
                    SydalioLogger.parseLogLevel(logLevelName);
                    SydalioLogger.logInfo("Sydalio Setting found: %s value: %s", "SydalioLogLevel", logLevelName);
                }
            }
        } catch (Exception e) {
            //keep default log level
            SydalioLogger.logDebug("Error 18 - getting loglevel. %s", e.getMessage());
        }

        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(contextHolder.getPackageName(context), PackageManager.GET_META_DATA);
            // The flag changes only when the key is present, so a value set earlier through
            // setConvertPlaceholders survives when it is absent.
            if (ai.metaData != null && ai.metaData.containsKey("SydalioConvertPlaceholders")) {
                boolean isResource = ai.metaData.getBoolean("SydalioConvertPlaceholders");
                SydalioLogger.logInfo("Sydalio Setting found: %s value: %s", "SydalioConvertPlaceholders", isResource);
                convertPlaceholders = isResource;
            }
        } catch (Exception e) {
        }

        SydalioLogger.logDebug("LogLevel: %d", SydalioLogger.getLogLevel());
        // Draft mode is restored before the store is built, because FeatureProvider receives
        // draftModeState.draft as a constructor argument.
        setDraftMode(readDraftModeFromPrefs());

        try {
            // If the store fails to build, an error dialog is posted and init continues: the
            // components below receive a null database and initialized is still set.
            database = new FeatureProvider(context, sdkConfig, draftModeState.draft, sdkConfig.getCallback(), convertPlaceholders);
        } catch (SydalioException2 dbException) {
            showInitError(sdkConfig.getCurrentActivity(), dbException);
            SydalioLogger.logError(dbException.getMessage(), dbException);
        }

        // Construction order follows the dependencies: API needs the store, updater needs the API,
        // reporter needs the updater, strings need the reporter; setResourceHook then links the
        // reporter back to the new strings.
        serverSettings = new SydalioApi(mainHandler, requestSettings, database, sdkConfig);
        updater = new StringsUpdater(draftModeState, requestSettings, assetStore, database, sdkConfig, serverSettings);
        screenshotTask = new MissingTranslationReporter(draftModeState, requestSettings, database, sdkConfig, null, updater, false);
        textLocalizer = new SydalioStrings(contextHolder, sdkConfig, database, showIdMode, draftModeState.draft, this.isConvertPlaceholders(), screenshotTask);

        screenshotTask.setResourceHook(textLocalizer);

        textLocalizer.getStringByKey(context, "Sydalio_DBTest_1337", null);

        if (LanguageManager.getBundleEntries() != null) {
            for (ProjectModule pm : LanguageManager.getBundleEntries()) {
                SydalioLogger.logInfo("Plugin version: %s Module: '%s'", pm.version, pm.name);
            }
        }
        // The version warnings apply only to the plain Android platform type.
        if (new PlatformHelper().detectPlatformType(sdkConfig) == PlatformHelper.PlatformType.AL_PLATFORM_TYPE_ANDROID && (!LanguageManager.hasSingleLanguage() || !LanguageManager.allModulesMatchVersion())) {
            if (LanguageManager.getBundleEntries() != null) {
                SydalioLogger.logWarn("All Modules should use the same Sydalio plugin version!");
            }
            SydalioLogger.logWarn("Sydalio SDK version and Sydalio plugin version should be equal!");
        }
        // Every setting below is read only when the store initialized; otherwise requestSettings
        // and the flags keep their defaults.
        if (database != null && database.isInitialized()) {
            // Used by findArrayResourceName to locate the R$array class; falls back to the
            // application's own package name.
            appPackageName = LanguageManager.findResourcePackage(LanguageManager.getCurrentBundleLanguage());
            if (appPackageName == null) {
                appPackageName = LanguageManager.findResourcePackage(context.getApplicationContext().getPackageName());
            }

            if (!isDraftMode() && !sdkConfig.isDebuggerAttached()) {
                SydalioLogger.logInfo("Strings will NOT be uploaded. Neither the debugger is connected nor the app is in draft mode!");
            }

            SydalioLogger.logVerbose("App is in debug mode: %s", sdkConfig.isDebuggerAttached());
            SydalioLogger.logVerbose("App is in showIdMode: %s", showIdMode);
            SydalioLogger.logVerbose("App is in draftMode: %s", draftModeState.draft);

            try {
                BaseBundle bundle = context.getPackageManager().getApplicationInfo(contextHolder.getPackageName(context), PackageManager.GET_META_DATA).metaData;

                if (bundle != null) {
                    String updateGroups = bundle.getString("SydalioUpdateGroups");

                    // Comma-separated, trimmed and de-duplicated in first-seen order: "base,
                    // menu,base" gives [base, menu], and "a,,b" keeps an empty group between them.
                    if (updateGroups != null && updateGroups.length() > 0) {
                        ArrayList<String> groups = new ArrayList<>();
                        String[] theUpdateGroupsArray = updateGroups.split(",");
                        for (String group : theUpdateGroupsArray) {
                            String token = group.trim();
                            if (!groups.contains(token)) {
                                groups.add(token);
                            }
                        }
                        SydalioLogger.logInfo("Sydalio Setting found: %s value: %s", "SydalioUpdateGroups", updateGroups);
                        requestSettings.groups = groups;
                    }
                }
            } catch (Exception e) {
                SydalioLogger.logDebug("Error trying to read SydalioUpdateGroups. %s", e.getMessage());
            }

            try {
                BaseBundle bundle = context.getPackageManager().getApplicationInfo(contextHolder.getPackageName(context), PackageManager.GET_META_DATA).metaData;

                if (bundle != null) {
                    String languages = bundle.getString("SydalioUpdateLanguages");

                    // Same parsing as the groups: split on commas, trim each token and keep only
                    // the first occurrence.
                    if (languages != null && languages.length() > 0) {
                        ArrayList<String> languageArray = new ArrayList<>();
                        String[] theLanguagesArray = languages.split(",");
                        for (String language : theLanguagesArray) {
                            String token = language.trim();
                            if (!languageArray.contains(token)) {
                                languageArray.add(token);
                            }
                        }
                        SydalioLogger.logInfo("Sydalio Setting found: %s value: %s", "SydalioUpdateLanguages", languages);
                        requestSettings.languages = languageArray;
                    }
                }
            } catch (Exception e) {
                SydalioLogger.logDebug("Error trying to read SydalioUpdateLanguages. %s", e.getMessage());
            }

            try {
                BaseBundle bundle = context.getPackageManager().getApplicationInfo(contextHolder.getPackageName(context), PackageManager.GET_META_DATA).metaData;
                if (bundle != null) {
                    String host = bundle.getString("SydalioHost");
                    if (host != null) {
                        SydalioLogger.logInfo("Sydalio Setting found: %s value: %s", "SydalioHost", host);
                        requestSettings.branch = host;
                    }
                }
            } catch (Exception x) {
            }

            try {
                BaseBundle bundle = context.getPackageManager().getApplicationInfo(contextHolder.getPackageName(context), PackageManager.GET_META_DATA).metaData;
                if (bundle != null) {
                    String proxyHost = bundle.getString("SydalioProxyHost");
                    if (proxyHost != null) {
                        SydalioLogger.logInfo("Sydalio Setting found: %s value: %s", "SydalioProxyHost", proxyHost);
                        requestSettings.proxyHost = proxyHost;
                    }
                }
            } catch (Exception e) {
                // Any failure while reading the proxy host clears it, so no partly read value
                // stays in requestSettings.
                requestSettings.proxyHost = null;
            }

            try {
                BaseBundle bundle = context.getPackageManager().getApplicationInfo(contextHolder.getPackageName(context), PackageManager.GET_META_DATA).metaData;
                if (bundle != null) {
                    // getBoolean returns false when the key is absent, so a missing entry keeps
                    // the default false and logs nothing.
                    boolean flag = bundle.getBoolean("SydalioTranslateWebViews");
                    if (flag != translateWebViews) {
                        translateWebViews = flag;
                        SydalioLogger.logInfo("Sydalio Setting found: %s value: %s", "SydalioTranslateWebViews", flag);
                    }
                }
            } catch (PackageManager.NameNotFoundException x) {
            }

            try {
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(contextHolder.getPackageName(context), PackageManager.GET_META_DATA);
                // containsKey keeps the default true when the entry is absent, since getBoolean
                // would otherwise read false.
                if (ai.metaData != null && ai.metaData.containsKey("SydalioPersistentSetLanguage")) {
                    boolean isResource = ai.metaData.getBoolean("SydalioPersistentSetLanguage");
                    if (isResource != persistentSetLanguage) {
                        persistentSetLanguage = isResource;
                        SydalioLogger.logInfo("Sydalio Setting found: %s value: %s", "SydalioPersistentSetLanguage", isResource);
                    }
                }
            } catch (PackageManager.NameNotFoundException x) {
            }

            try {
                BaseBundle bundle = context.getPackageManager().getApplicationInfo(contextHolder.getPackageName(context), PackageManager.GET_META_DATA).metaData;
                if (bundle != null) {
                    boolean enableDeferredLanguage = bundle.getBoolean("SydalioListenOnLayoutChange");
                    if (enableDeferredLanguage != listenOnLayoutChange) {
                        listenOnLayoutChange = enableDeferredLanguage;
                        SydalioLogger.logInfo("Sydalio Setting found: %s value: %s", "SydalioListenOnLayoutChange", enableDeferredLanguage);
                    }
                }
            } catch (Exception x) {
            }

            try {
                BaseBundle bundle = context.getPackageManager().getApplicationInfo(contextHolder.getPackageName(context), PackageManager.GET_META_DATA).metaData;
                if (bundle != null) {
                    boolean logVisualGetString = bundle.getBoolean("SydalioLogGetString");
                    if (logVisualGetString != logGetString) {
                        logGetString = logVisualGetString;
                        SydalioLogger.logInfo("Sydalio Setting found: %s value: %s", "SydalioLogGetString", logVisualGetString);
                    }
                }
            } catch (Exception x) {
            }

            try {
                BaseBundle bundle = context.getPackageManager().getApplicationInfo(contextHolder.getPackageName(context), PackageManager.GET_META_DATA).metaData;
                if (bundle != null) {
                    boolean printError = bundle.getBoolean("SydalioLogPrintError");
                    if (printError != SydalioLogger.isPrintStackTraces()) {
                        SydalioLogger.logInfo("Sydalio Setting found: %s value: %s", "SydalioLogPrintError", printError);
                        SydalioLogger.setPrintStackTraces(printError);
                    }
                }
            } catch (Exception e) {
            }

            try {
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(contextHolder.getPackageName(context), PackageManager.GET_META_DATA);
                if (ai.metaData != null && ai.metaData.containsKey("SydalioInitialUpdate")) {
                    boolean updateOnInit = ai.metaData.getBoolean("SydalioInitialUpdate");
                    SydalioLogger.logInfo("Sydalio Setting found: %s value: %s", "SydalioInitialUpdate", updateOnInit);
                    initialUpdate = updateOnInit;
                }
            } catch (Exception e) {
            }

            try {
                // This lookup uses the context's own package name instead of contextHolder's.
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (ai.metaData != null && ai.metaData.containsKey("SydalioCrashOnEmptyStringUpload")) {
                    boolean crashOnEmpty = ai.metaData.getBoolean("SydalioCrashOnEmptyStringUpload");
                    SydalioLogger.logInfo("Sydalio Setting found: %s value: %s", "SydalioCrashOnEmptyStringUpload", crashOnEmpty);
                    requestSettings.enabled = crashOnEmpty;
                }
            } catch (Exception e) {
            }

            try {
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(contextHolder.getPackageName(context), PackageManager.GET_META_DATA);
                if (ai.metaData != null && ai.metaData.containsKey("SydalioDraftModeEnabled")) {
                    // This runs after draft mode was restored; a disabled flag switches draft mode
                    // off only later, when update handles its result.
                    boolean draftModeEnabled = ai.metaData.getBoolean("SydalioDraftModeEnabled");
                    SydalioLogger.logInfo("Sydalio Setting found: %s value: %s", "SydalioDraftModeEnabled", draftModeEnabled);
                    this.draftModeEnabled = draftModeEnabled;
                }
            } catch (Exception e) {
            }

            // When no changes are pending and isReactNativeModulePresent or isFlutterPluginPresent
            // holds, disabled is forced to true and SydalioSkipAllowStrings is not read.
            if (!LanguageManager.hasPendingChanges() && (sdkConfig.isReactNativeModulePresent() || sdkConfig.isFlutterPluginPresent())) {
                requestSettings.disabled = true;
                SydalioLogger.logInfo("Skipping allow strings because React Native or Flutter app");
            } else {
                try {
                    BaseBundle bundle = context.getPackageManager().getApplicationInfo(contextHolder.getPackageName(context), PackageManager.GET_META_DATA).metaData;
                    if (bundle != null) {
                        boolean skipAllowed = bundle.getBoolean("SydalioSkipAllowStrings");
                        if (skipAllowed != requestSettings.disabled) {
                            requestSettings.disabled = skipAllowed;
                            SydalioLogger.logInfo("Sydalio Setting found: %s value: %s", "SydalioSkipAllowStrings", skipAllowed);
                        }
                    }
                } catch (Exception x) {
                }
            }

            try {
                BaseBundle bundle = context.getPackageManager().getApplicationInfo(contextHolder.getPackageName(context), PackageManager.GET_META_DATA).metaData;

                if (bundle != null) {
                    // When the key is absent getString returns null, the equalsIgnoreCase call on
                    // it throws, and the catch leaves apiKey unchanged.
                    String uploadTag = bundle.getString("SydalioTagLocalStringsPrefix");

                    if (!uploadTag.equalsIgnoreCase(requestSettings.apiKey)) {
                        requestSettings.apiKey = uploadTag;
                        SydalioLogger.logInfo("Sydalio Setting found: %s value: %s", "SydalioTagLocalStringsPrefix", uploadTag);
                    }
                }
            } catch (Exception e) {
                SydalioLogger.logDebug("Error trying to read SydalioUploadStringsTagPrefix. %s", e.getMessage());
            }

            SydalioLogger.logVerbose("Current Language: %s", sdkConfig.getLongLanguageTag());
        }

        // Emulators need a one-finger swipe and devices a two-finger swipe; the tracker is added
        // at the same index as the toggle callback below.
        if (LanguageManager.isEmulator()) {
            this.gestureTrackers.add(new SwipeGestureTracker(1));
        } else {
            this.gestureTrackers.add(new SwipeGestureTracker(2));
        }

        this.gestureCallbacks.add(new Callback<Object>() {

            @Override
            public void onResult(Object data) {
                SydalioLogger.logDebug("Executing gesture callback - toggleOverlay");
                SydalioCore.this.toggleOverlay();
            }
        });

        SharedPreferences preferences = sdkConfig.getSharedPreferences();
        SharedPreferences.Editor edit = preferences.edit();
        // apply writes asynchronously, unlike saveDraftModeState's commit.
        edit.putBoolean(KEY_INIT_HAS_RUN, true);
        edit.apply();

        SydalioLogger.logVerbose("_init done");

        // Set last so that a thread seeing true through the volatile field also sees every field
        // assigned above.
        initialized = true;
    }

    public MaterialAlertDialogBuilder setMaterialTitle(MaterialAlertDialogBuilder builder, int id) {
        return builder.setTitle(textLocalizer.getStringById(builder.getContext(), id));
    }

    public HashMap<String, String> getHashMapSettings() {
        return textLocalizer.getAllTranslations();
    }

    public final void showNotInitializedError(final Context context, final int count, final SydalioException2 error) {
        SydalioLogger.logDebug("showNotInitializedError called, count: " + count);
        // Example: called with count 1 and no context, it retries with counts 2, 3 and 4, each 2
        // ms later with the current activity; at count 4 it only logs, so there are three retries.
        if (context == null) {
            SydalioLogger.logError("Failed to show error dialog! count: " + count);
            if (count <= 3) {
                postOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        showNotInitializedError(sdkConfig.getCurrentActivity(), count + 1, error);
                    }
                }, 2);
            }
            return;
        }
        AlertDialog.Builder dlg = new AlertDialog.Builder(context);
        // Storage errors give a cancelable dialog with an OK button; any other error gives a
        // non-cancelable dialog with no buttons.
        if (error instanceof MessageException) {

            dlg.setCancelable(true);

            dlg.setMessage(contextHolder.getString(context, SydalioResourceIds.string.ID_SYDALIO_SETTINGS_FILE_MEMORY_ERROR));
            dlg.setTitle(contextHolder.getString(context, SydalioResourceIds.string.ID_SYDALIO_TITLE_NOT_ENOUGH_SPACE));

            dlg.setPositiveButton("OK", null);
        } else {

            dlg.setCancelable(false);

            dlg.setMessage(contextHolder.getString(context, SydalioResourceIds.string.ID_SYDALIO_SETTINGS_FILE_OUTDATED));
            dlg.setTitle(contextHolder.getString(context, SydalioResourceIds.string.ID_SYDALIO_TITLE_ERROR));
        }

        dlg.show();
    }

    public MaterialAlertDialogBuilder setMaterialNeutralButton(MaterialAlertDialogBuilder builder, int id, DialogInterface.OnClickListener listener) {
        try {
            return builder.setNeutralButton(textLocalizer.getStringById(builder.getContext(), id), listener);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null or any other value means the non-system fallback.
     */
    public boolean isSystemFallback() {
        if ("system".equalsIgnoreCase(languageFallback)) {
            return true;
        }
        return false;
    }

    /**
     * Posted to the main thread because dialogs are built there; a null context is retried by
     * showNotInitializedError.
     */
    public final void showInitError(final Context context, final SydalioException2 error) {

        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                showNotInitializedError(context, 1, error);
            }
        }, 0);

    }

    /**
     * A new OverlayManager is built whenever no interactive overlay is showing; it needs the store
     * for the account key and groups.
     */
    public final void showDraftMenuOverlay() {
        if (overlay != null && overlay.hasInteractiveOverlay()) {
            SydalioLogger.logDebug("Overlay is already active! Can't add!");
            return;
        }

        overlay = new OverlayManager(contextHolder.getContext(), sdkConfig, isDraftMode(), database.getAccountKey(), database.getGroups(), new TranslationApi() {
            @Override
            public void syncTranslations(String message, String chatId, ApiRequest.ResponseCallback callback) {
                // The overlay's message becomes the issue summary and its chat id the description.
                reportIssue(message, chatId, callback);
            }

            @Override
            public void setBranch(AppInfo branchName) {
                sdkConfig.setLanguageCallback(branchName);
            }

            @Override
            public void loadBranches(Callback<List<String>> callback) {
                loadScreenTags(callback);
            }

            @Override
            public void uploadMissing(String screenTag, ApiRequest.ResponseCallback callback) {
                // OCR is requested for the missing-string upload only when isFlutterPluginPresent
                // holds; the draft/debug gate of captureScreenshot applies.
                captureScreenshot(screenTag, null, sdkConfig.isFlutterPluginPresent(), null, callback);
            }

            @Override
            public void downloadTranslations(String screenTag, ApiRequest.ResponseCallback success) {
                // Downloads only the keys for the given screen tag, with the overlay's callback
                // receiving the final status.
                List<ResourceVisitor> keyCollectors = new ArrayList<>();
                keyCollectors.add(new KeyRequestCollector(screenTag, requestSettings, sdkConfig, serverSettings));
                handleCollectors(keyCollectors, success);
            }
        });
        overlay.showScreenTagsOverlay();
    }

    /**
     * Returns false when nothing was stored; sdkConfig must already exist.
     */
    public final boolean readDraftModeFromPrefs() {
        SharedPreferences prefs = sdkConfig.getSharedPreferences();
        return prefs.getBoolean(KEY_IN_DRAFT_MODE, false);
    }

    /**
     * Inner class, so each instance is tied to the enclosing core; -1 coordinates mark a key
     * without an on-screen rectangle, and uploadScreen still sends them.
     */
    public class StringPosition {
        public int x;
        public int y;
        public int width;
        public int height;
        public String key;
        public String value;

        public StringPosition(String key) {
            this.x = -1;
            this.y = -1;
            this.width = -1;
            this.height = -1;
            this.key = key;
            this.value = null;
        }

        public StringPosition(String key, String value) {
            this.x = -1;
            this.y = -1;
            this.width = -1;
            this.height = -1;
            this.key = key;
            this.value = value;
        }

        public StringPosition(String key, String value, int x, int y, int width, int height) {
            this.key = key;
            this.value = value;
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + System.getProperty("line.separator")
                    + "key : " + this.key + System.getProperty("line.separator")
                    + "value : " + this.value + System.getProperty("line.separator")
                    + "x : " + this.x + System.getProperty("line.separator")
                    + "y : " + this.y + System.getProperty("line.separator")
                    + "width : " + this.width + System.getProperty("line.separator")
                    + "height : " + this.height;
        }
    }

    /**
     * Counts fingers from down and up events and, only while exactly requiredCount are down, feeds
     * every pointer sample into a TouchTracker; a match needs requiredCount trackers flagged as
     * swiped.
     */
    public class SwipeGestureTracker implements GestureTracker {

        public int swipingCount = 0;
        public int activePointers = 0;
        public Map<Integer, TouchTracker> trackers = new HashMap<>();
        public int requiredCount;
        public float swipeDistance;
        public long swipeTimeout;

        public SwipeGestureTracker(int requiredPointers) {
            this.requiredCount = requiredPointers;
            // A swipe is a vertical move of more than 270 pixels within 800 ms of the pointer's
            // first sample.
            this.swipeDistance = 270f;
            this.swipeTimeout = 800;
        }

        @Override
        public boolean isMatched() {
            // Outside draft mode the counters are reset and nothing matches.
            if (!SydalioCore.this.isDraftMode()) {
                swipingCount = 0;
                activePointers = 0;
                return false;
            }
            for (int id : trackers.keySet()) {
                if (trackers.get(id).swiped) {
                    swipingCount++;
                }
            }

            int req = requiredCount;
            int real = swipingCount;
            swipingCount = 0;
            // Example: with two required fingers and both trackers swiped, real is 2 and true is
            // returned; the trackers stay until the next event finds a count mismatch and clears
            // them.
            if (req == real) {
                activePointers = 0;
                return true;
            }
            return false;
        }

        @Override
        public void handleTouch(MotionEvent ev) {
            if (!SydalioCore.this.isDraftMode()) {
                SydalioLogger.logDebug("not in draft mode, skipping gesture check");
                return;
            }

            // Masking drops the pointer index bits so every finger's down and up actions reach the
            // switch.
            final int action = ev.getAction() & MotionEvent.ACTION_MASK;
            boolean remove = false;

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    activePointers++;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    activePointers++;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_CANCEL: {
                    remove = true;
                }
            }

            // Example: a third finger with requiredCount 2 raises activePointers to 3, clears all
            // trackers and stops tracking until the count equals 2 again.
            if (activePointers != requiredCount) {
                if (remove && activePointers > 0) {
                    activePointers--;
                }
                trackers.clear();
                return;
            }

            final int historySize = ev.getHistorySize();
            final int pointerCount = ev.getPointerCount();

            // Historical samples are fed before the current ones so each TouchTracker sees its
            // samples in time order.
            for (int h = 0; h < historySize; h++) {
                for (int p = 0; p < pointerCount; p++) {
                    trackPointer(ev.getPointerId(p), ev.getHistoricalX(p, h),
                            ev.getHistoricalY(p, h), ev.getHistoricalEventTime(h));
                }
            }
            for (int p = 0; p < pointerCount; p++) {
                trackPointer(ev.getPointerId(p), ev.getX(p), ev.getY(p), ev.getEventTime());
            }

            if (remove) {
                final int pointerIndex = ev.getActionIndex();
                int pointerId;
                // An action index outside the event's pointers falls back to a tracker whose id no
                // longer appears in the event.
                if (pointerIndex >= ev.getPointerCount()) {
                    pointerId = -1;
                    for (int id : trackers.keySet()) {
                        if (ev.findPointerIndex(id) < 0) {
                            pointerId = id;
                        }
                    }
                } else {
                    pointerId = ev.getPointerId(pointerIndex);
                }
                if (activePointers > 0) {
                    activePointers--;
                }
                if (!trackers.containsKey(pointerId)) {
                    SydalioLogger.logDebug("Error :  touchtracker not found!");
                    return;
                }

                final TouchTracker tracker = trackers.get(pointerId);
                float swipeTime = ev.getEventTime() - tracker.startTime;
                // Uses pointer 0 of the event; the values are only logged before the lifted
                // pointer's tracker is removed.
                float swipeDist = Math.abs(ev.getY() - tracker.origin.y);

                SydalioLogger.logDebug("  pointer %d: (%f,%f), continuous %s, ismatch %s, swipeTime %s, swipeDist %s",
                        pointerId, ev.getX(), ev.getY(),
                        tracker.continuous,
                        tracker.swiped,
                        swipeTime,
                        swipeDist);

                trackers.remove(Integer.valueOf(pointerId));
            }
        }

        /**
         * Creates a tracker at the first sample; the swiped flag, once set, stays set. Example:
         * origin y 500 and a sample at y 220 after 300 ms is a swipe, while y 300 after 900 ms is
         * not.
         */
        public final void trackPointer(int pointerId, float x, float y, long time) {
            TouchTracker tracker = trackers.get(pointerId);
            if (tracker == null) {
                tracker = new TouchTracker(new PointF(x, y), time);
                trackers.put(pointerId, tracker);
            }
            tracker.update(x, y, time);

            float swipeTime = time - tracker.startTime;
            float swipeDist = Math.abs(y - tracker.origin.y);
            if (tracker.continuous && swipeTime < swipeTimeout && swipeDist > swipeDistance) {
                SydalioLogger.logVerbose("This is a swipe %s", Math.signum(y - tracker.origin.y));
                tracker.swiped = true;
            }
        }
    }

    public interface GestureTracker {

        /**
         * handleTouchEvent calls handleTouch and then isMatched for each event, so a tracker may
         * update state in the first and consume it in the second.
         */
        boolean isMatched();

        void handleTouch(MotionEvent ev);
    }

    /**
     * Tracks one pointer; continuous turns false for good once the pointer rests on exactly the
     * same coordinates for longer than stillTimeout.
     */
    public class TouchTracker {

        public long stillSince = -1L;
        public boolean continuous = true;
        public boolean swiped = false;
        public PointF origin;
        public long startTime;
        public long stillTimeout;
        public float lastX;
        public float lastY;

        public TouchTracker(PointF origin, long startTime) {
            this.origin = origin;
            this.startTime = startTime;
            this.stillTimeout = 100;
            this.lastX = origin.x;
            this.lastY = origin.y;
        }

        public TouchTracker(PointF origin, long startTime, long stillTimeout) {
            this.origin = origin;
            this.startTime = startTime;
            this.stillTimeout = stillTimeout;
            this.lastX = origin.x;
            this.lastY = origin.y;
        }

        /**
         * Example: samples at the same point at 1000, 1050 and 1120 ms set stillSince to 1000, and
         * at 1120 the 120 ms pause exceeds 100 ms, so continuous becomes false; movement resets
         * stillSince but never restores continuous.
         */
        public void update(float x, float y, long time) {
            //check for change
            if (x == lastX && y == lastY) {
                if (stillSince < 0) {
                    stillSince = time;
                }
            } else {
                stillSince = -1;
            }
            if (stillSince > 0 && time - stillSince > stillTimeout) {
                continuous = false;
            }
            lastX = x;
            lastY = y;
        }
    }
}
