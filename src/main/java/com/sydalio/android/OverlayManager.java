/*
 * Coordinates the draft-mode overlays and holds at most one of them in currentOverlay. Each show
 * method builds a new overlay and calls its show; only on success is the previous overlay hidden
 * and replaced, so a failed show leaves the old one in place. The hide methods for the branch,
 * strings-tag and issue overlays drop the current overlay and fall back to the screen-tags
 * overlay. Overlays add and remove their windows through createOverlayView and removeOverlayView,
 * which need draft mode and the overlay permission. screenTags is filled asynchronously from the
 * API client when the manager is built.
 */
package com.sydalio.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class OverlayManager {

    @NonNull
    public final Context context;
    @NonNull
    public final LanguageManager activityProvider;
    @NonNull
    public final TranslationApi apiClient;
    /**
     * When false, createOverlayView returns null, so no overlay can appear.
     */
    public final boolean draftMode;
    @Nullable
    public final String projectKey;
    @Nullable
    public final List<AppInfo> branches;

    /**
     * Starts empty and is replaced as a whole by the list from the constructor's callback; until
     * that arrives, readers see the empty list.
     */
    public List<String> screenTags = new ArrayList<>();
    @Nullable
    public OverlayBase currentOverlay = null;

    public OverlayManager(
            @NonNull Context context,
            @NonNull LanguageManager activityProvider,
            boolean draftMode,
            @Nullable String projectKey,
            @Nullable List<AppInfo> branches,
            @NonNull TranslationApi apiClient) {
        this.context = context;
        this.activityProvider = activityProvider;
        this.apiClient = apiClient;

        this.draftMode = draftMode;
        this.branches = branches;
        this.projectKey = projectKey;

        // load screen tags
        apiClient.loadBranches(new Callback<List<String>>() {
            @Override
            public void onResult(List<String> result) {
                SydalioLogger.logDebug("loadScreentags result %s, size %s", result, result != null ? result.size() : null);
                if(result == null) {
                    SydalioLogger.logDebug("Screen Tag List returned null!");
                    return;
                }
                OverlayManager.this.screenTags = result;
            }
        });
    }

    public boolean hasInteractiveOverlay() {
        return currentOverlay != null && currentOverlay.isShowing();
    }

    /**
     * Returns whether branching exists for this space
     */
    public boolean isBranchingEnabled() {
        // All three must hold: a non-null, non-empty branch list and a project key.
        return branches != null && !branches.isEmpty() && projectKey != null;
    }

    /**
     * Adds the Draft Overlay Window
     */
    public boolean showScreenTagsOverlay() {
        // Don't add the overlay if it's already there
        if (currentOverlay instanceof DraftModeOverlay) {
            return false;
        }

        // The new overlay is shown before the old one is hidden, so if its window can't be added
        // the previous overlay stays current.
        DraftModeOverlay overlay = new DraftModeOverlay(this);
        boolean shown = overlay.show();
        if (shown) {
            if (currentOverlay != null) {
                currentOverlay.hide();
            }
            currentOverlay = overlay;
        }
        return shown;
    }

    /**
     * Does nothing unless branching is enabled or a branch overlay is already current; any other
     * current overlay is hidden before the new one is built.
     */
    public void showBranchOverlay() {
        if (!isBranchingEnabled()) {
            SydalioLogger.logDebug("branching not enabled.");
            return;
        }

        if (currentOverlay != null) {
            if (currentOverlay instanceof BranchMenuOverlay) {
                SydalioLogger.logDebug("BranchMenuOverlay already active");
                return;
            } else {
                currentOverlay.hide();
            }
        }

        BranchMenuOverlay overlay = new BranchMenuOverlay(this);
        if (overlay.show()) {
            if (currentOverlay != null) {
                currentOverlay.hide();
            }
            currentOverlay = overlay;
        }
    }

    public void hideBranchOverlay() {
        if (currentOverlay instanceof BranchMenuOverlay) {
            currentOverlay.hide();
            // currentOverlay is cleared before showScreenTagsOverlay, so that call finds nothing
            // to hide and the removed branch overlay is not hidden a second time.
            currentOverlay = null;

            showScreenTagsOverlay();
        }
    }

    public void showToast(final String message) {
        // Posting to the main looper lets callers on any thread show the toast, because the toast
        // is then created on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        }, 0);
    }

    /**
     * Shows the screen tags overlay again if the current overlay is a screen capture overlay.
     */
    public void restoreOverlay() {
        // showScreenTagsOverlay hides the screenshot overlay itself once the screen-tags overlay
        // is shown.
        if (currentOverlay instanceof ScreenshotOverlay) {
            showScreenTagsOverlay();
        }
    }


    /**
     * The overlay window used to capture screenshots
     */
    public void showCaptureOverlay() {
        // don't add the overlay if it's already there
        if (currentOverlay != null && currentOverlay instanceof ScreenshotOverlay) {
            SydalioLogger.logDebug("CaptureScreenshotOverlay already active");
            return;
        }

        ScreenshotOverlay overlay = new ScreenshotOverlay(this);
        if (overlay.show()) {
            if (currentOverlay != null) {
                currentOverlay.hide();
            }
            currentOverlay = overlay;
        }
    }

    public void hideIssueOverlay() {
        if (currentOverlay instanceof IssueCreationOverlay) {
            currentOverlay.hide();
            // Cleared before showScreenTagsOverlay for the same reason as in hideBranchOverlay.
            currentOverlay = null;

            showScreenTagsOverlay();
        }
    }

    /**
     * The overlay window used to show strings/plurals tags for a tapped element
     */
    public void showStringsTagOverlay() {

        // don't add the overlay if it's already there
        if (currentOverlay != null) {
            if (currentOverlay instanceof StringsTagOverlay) {
                SydalioLogger.logDebug("StringsTag overlay already active");
                return;
            } else {
                currentOverlay.hide();
            }
        }

        StringsTagOverlay overlay = new StringsTagOverlay(this);
        if (overlay.show()) {
            if (currentOverlay != null) {
                currentOverlay.hide();
            }
            currentOverlay = overlay;
        }
    }

    /**
     * Same steps as showStringsTagOverlay: an existing issue overlay ends the call, and any other
     * overlay is hidden first.
     */
    public void showIssueCreationOverlay() {
        if (currentOverlay != null) {
            if (currentOverlay instanceof IssueCreationOverlay) {
                SydalioLogger.logDebug("CaptureScreenshotOverlay already active");
                return;
            } else {
                currentOverlay.hide();
            }
        }

        IssueCreationOverlay overlay = new IssueCreationOverlay(this);
        if (overlay.show()) {
            if (currentOverlay != null) {
                currentOverlay.hide();
            }
            currentOverlay = overlay;
        }
    }

    public void hideStringsTagOverlay() {
        if (currentOverlay instanceof StringsTagOverlay) {
            currentOverlay.hide();
            currentOverlay = null;

            showScreenTagsOverlay();
        }
    }

    /**
     * Adds an overlay view into the current view stack
     */
    @Nullable
    public ViewGroup createOverlayView(int layoutId) {
        // Returns null in three cases: draft mode is off, the overlay permission is missing, or
        // the window manager is unavailable or addView throws.
        if (!draftMode) {
            SydalioLogger.logDebug("Overlay will only be added in draftmode!");
            return null;
        }

        final int sdk = Build.VERSION.SDK_INT;
        if (!Settings.canDrawOverlays(context)) {
            SydalioLogger.logError("Could not create draft menu overlay. You need to manually " +
                    "activate the settings permission: 'ACTION_MANAGE_OVERLAY_PERMISSION'.");
            // Without the permission, the system settings screen for it is opened from the current
            // activity if one exists; this call still returns null.
            final Activity currentActivity = activityProvider.getCurrentActivity();
            if (currentActivity != null) {
                currentActivity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION));
            }
            return null;
        }

        final LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the view becomes the root of its own window.
        final ViewGroup overlayView = (ViewGroup) inflater.inflate(layoutId, null);

        WindowManager windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        
        // The flag FLAG_WATCH_OUTSIDE_TOUCH allows us to capture clicks outside our overlay views

        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                sdk < Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_PHONE
                        : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

        try {
            if (windowManager == null) {
                // A missing window manager is turned into an exception so it ends in the same
                // catch and log messages as a failed addView.
                throw new Exception();
            }
            windowManager.addView(overlayView, params);
            return overlayView;
        } catch (Exception e) {
            SydalioLogger.logDebug("Error adding overlay : %s", e);
            SydalioLogger.logError("Could not create draft menu overlay. You might need to add the " +
                    "permission: 'android.permission.SYSTEM_ALERT_WINDOW' to your manifest.");
        }
        return null;
    }

    /**
     * Returns true only if removeView succeeded; IssueCreationOverlay.hide relies on this to
     * decide whether to drop its view reference.
     */
    public boolean removeOverlayView(@Nullable ViewGroup viewGroup) {
        if (viewGroup == null) {
            SydalioLogger.logDebug("Overlay is not active! Can't remove!");
            return false;
        }

        // Remove layout from window manager
        try {
            WindowManager windowManager =
                    (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager == null) {
                throw new Exception();
            }
            windowManager.removeView(viewGroup);
        } catch (Exception e) {
            SydalioLogger.logDebug("Error removing overlay : %s", e);
            return false;
        }

        SydalioLogger.logDebug("Removed Overlay!");
        return true;
    }

    /**
     * Returns TYPE_PHONE whatever the SDK level, unlike the choice made in createOverlayView.
     */
    public static int getOverlayWindowType() {
        return WindowManager.LayoutParams.TYPE_PHONE;
    }

    /**
     * Returns null when branching is disabled or no branch name equals branchName.
     */
    public AppInfo findBranch(final String branchName) {
        if (isBranchingEnabled()) {
            for (AppInfo branch : branches) {
                if (branch.name.equals(branchName)) {
                    return branch;
                }
            }
        }
        return null;
    }

    public List<AppInfo> getBranches() {
        // A new list is returned, so changing it does not touch branches; it is empty when
        // branching is disabled.
        List<AppInfo> result = new ArrayList<>();
        if (isBranchingEnabled()) {
            assert branches != null;

            result.addAll(branches);
        }
        return result;
    }

    @NonNull
    public TranslationApi getApiClient() {
        return apiClient;
    }

    public LanguageManager getActivityProvider() {
        return activityProvider;
    }

    @Nullable
    public OverlayBase getOverlay() {
        return currentOverlay;
    }

    public List<String> getScreenTags() {
        // Returns the field itself, not a copy.
        return screenTags;
    }

    /**
     * Hides the current overlay but leaves currentOverlay assigned.
     */
    public void dismissOverlay() {
        if(currentOverlay != null) {
            currentOverlay.hide();
        }
    }
}
