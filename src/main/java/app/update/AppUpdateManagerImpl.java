package app.update;

import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallErrorCode;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.appupdate.zzc;
import com.google.android.play.core.common.IntentSenderForResultStarter;
import com.google.android.play.core.install.InstallException;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * AppUpdateManager that simulates update availability and install progress in memory.
 */
public class AppUpdateManagerImpl implements AppUpdateManager {

    /** Registry that delivers install state updates to the registered listeners. */
    private final zzc playCoreInstaller;

    /** Application context for resolving the package name and creating broadcasts. */
    private final Context context;

    /** Update types allowed for the available update. */
    private final List broadcastIds = new ArrayList();

    /** Current install status code. */
    @InstallStatus
    private int installStatus = 0;

    /** Install error code returned by the next requests, 0 for none. */
    @InstallErrorCode
    private int installErrorCode = 0;

    /** Whether an update is available. */
    private boolean hasUpdateInfo = false;

    /** Value reported as the available version code. */
    private int updateFlags = 0;

    /** Optional value reported in the update info while an update is available. */
    @Nullable
    private Integer allowedIntentFlags = null;

    /** Value reported in the update info while an update is available. */
    private int installProgressOffset = 0;

    /** Number of bytes downloaded for the install. */
    private long bytesDownloaded = 0L;

    /** Total bytes expected for the install. */
    private long totalBytesToDownload = 0L;

    /** Type of the update flow that was started, or null if none. */
    @AppUpdateType
    @Nullable
    private Integer pendingUserResponse = null;

    /** Whether a flexible update flow was started. */
    private boolean flexibleUpdateReady = false;

    /** Whether an immediate update flow was started. */
    private boolean immediateUpdateReady = false;

    /** Whether the install has been requested. */
    private boolean installConfirmed = false;

    public AppUpdateManagerImpl(Context context) {
        this.playCoreInstaller = new zzc(context);
        this.context = context;
    }

    /** Update availability derived from the current state. */
    @UpdateAvailability
    private int getUpdateAvailability() {
        // With update info, statuses 0, 4, 5 and 6 report 2 and any other status reports 3;
        // getAppUpdateInfo attaches pending intents only for 2.
        if (this.hasUpdateInfo) {
            if (this.installStatus == 0 || this.installStatus == 4 || this.installStatus == 5 || this.installStatus == 6) {
                return 2;
            }
            return 3;
        }
        return 1;
    }

    /** Flags used when creating the pending intents. */
    private static int immutableFlag() {
        // Apps targeting Android 12 or later must give each PendingIntent an explicit mutability
        // flag.
        return PendingIntent.FLAG_IMMUTABLE;
    }

    /** Delivers the current install state to the registered listeners. */
    private void notifyInstallState() {
        // Sends a snapshot of the current fields, so callers set installStatus before calling.
        this.playCoreInstaller.zzd(InstallState.zza(this.installStatus, this.bytesDownloaded, this.totalBytesToDownload, this.installErrorCode, this.context.getPackageName()));
    }

    /**
     * Starts an update flow of the requested type.
     * Returns false if the update info does not allow the requested options.
     */
    private boolean applyUpdateResult(AppUpdateInfo appUpdateInfo, AppUpdateOptions requestOptions) {
        boolean typeAllowed = appUpdateInfo.isUpdateTypeAllowed(requestOptions);
        // Fallback check by update type alone, used only when the options equal that type's
        // defaults.
        boolean updateAllowed = !AppUpdateOptions.defaultOptions(requestOptions.appUpdateType()).equals(requestOptions) ? false : appUpdateInfo.isUpdateTypeAllowed(requestOptions.appUpdateType());
        // Either check passing is enough; on failure no state changes.
        if (!typeAllowed && !updateAllowed) {
            return false;
        }
        // Type 1 is immediate; every other type value is treated as flexible.
        if (requestOptions.appUpdateType() == 1) {
            this.immediateUpdateReady = true;
            this.pendingUserResponse = Integer.valueOf(1);
        } else {
            this.flexibleUpdateReady = true;
            this.pendingUserResponse = Integer.valueOf(0);
        }
        return true;
    }

    @Override
    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, ActivityResultLauncher<IntentSenderRequest> launcher, AppUpdateOptions requestOptions) {
        return this.applyUpdateResult(appUpdateInfo, requestOptions);
    }

    @Override
    public final boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, Activity activity, AppUpdateOptions requestOptions, int requestCode) {
        return this.applyUpdateResult(appUpdateInfo, requestOptions);
    }

    @Override
    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, @AppUpdateType int updateType, IntentSenderForResultStarter updateCallback, int requestCode) {
        return this.applyUpdateResult(appUpdateInfo, AppUpdateOptions.newBuilder(updateType).build());
    }

    @Override
    public Task<Void> completeUpdate() {
        // A nonzero error code fails the call before any status check.
        if (this.installErrorCode != 0) {
            return Tasks.forException(new InstallException(this.installErrorCode));
        }
        // Status 11 is reached only through markDownloaded; completeInstall or failInstall must
        // then resolve status 3.
        if (this.installStatus == 11) {
            this.installStatus = 3;
            this.installConfirmed = true;
            // Listeners are notified only while a flexible flow (pendingUserResponse 0) is active;
            // immediate flows never notify. Every state change below follows this rule.
            if (Integer.valueOf(0).equals(this.pendingUserResponse)) {
                this.notifyInstallState();
            }
            return Tasks.forResult(null);
        } else if (this.installStatus == 3) {
            // A second call while status is 3 fails with -8; any status other than 11 or 3 fails
            // with -7.
            return Tasks.forException(new InstallException(-8));
        } else {
            return Tasks.forException(new InstallException(-7));
        }
    }

    @Override
    public Task<AppUpdateInfo> getAppUpdateInfo() {
        if (this.installErrorCode != 0) {
            return Tasks.forException(new InstallException(this.installErrorCode));
        }
        PendingIntent pendingIntent1 = null;
        PendingIntent pendingIntent2 = null;
        PendingIntent pendingIntent3 = null;
        PendingIntent pendingIntent4 = null;
        // Pending intents are built only when availability is 2; otherwise all four stay null.
        if (this.getUpdateAvailability() != 2) {
            AppUpdateInfo appUpdateInfo = AppUpdateInfo.zzb(
                    context.getPackageName(),
                    updateFlags, getUpdateAvailability(),
                    installStatus,
                    allowedIntentFlags, installProgressOffset, bytesDownloaded, totalBytesToDownload, 0, 0, null, null, null, null, new HashMap());
            return Tasks.forResult(appUpdateInfo);
        } else {
            // Type 0 fills pendingIntent1 and pendingIntent4, type 1 fills pendingIntent2 and
            // pendingIntent3; allowing both fills all four.
            if (this.broadcastIds.contains(Integer.valueOf(0))) {
                pendingIntent1 = PendingIntent.getBroadcast(this.context, 0, new Intent(), AppUpdateManagerImpl.immutableFlag());
                pendingIntent4 = PendingIntent.getBroadcast(this.context, 0, new Intent(), AppUpdateManagerImpl.immutableFlag());
            }
            if (this.broadcastIds.contains(Integer.valueOf(1))) {
                pendingIntent2 = PendingIntent.getBroadcast(this.context, 0, new Intent(), AppUpdateManagerImpl.immutableFlag());
                pendingIntent3 = PendingIntent.getBroadcast(this.context, 0, new Intent(), AppUpdateManagerImpl.immutableFlag());
            }
            AppUpdateInfo appUpdateInfo = AppUpdateInfo.zzb(this.context.getPackageName(), this.updateFlags,
                    this.getUpdateAvailability(), this.installStatus, this.allowedIntentFlags,
                    this.installProgressOffset, this.bytesDownloaded, this.totalBytesToDownload, 0, 0,
                    pendingIntent2, pendingIntent1, pendingIntent3, pendingIntent4, new HashMap());
            return Tasks.forResult(appUpdateInfo);
        }
    }

    @Override
    public void registerListener(InstallStateUpdatedListener listener) {
        this.playCoreInstaller.zzb(listener);
    }

    @Override
    public final boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, IntentSenderForResultStarter updateCallback, AppUpdateOptions requestOptions, int requestCode) {
        return this.applyUpdateResult(appUpdateInfo, requestOptions);
    }

    @Override
    public final Task<Integer> startUpdateFlow(AppUpdateInfo appUpdateInfo, Activity activity, AppUpdateOptions requestOptions) {
        if (this.applyUpdateResult(appUpdateInfo, requestOptions)) {
            // -1 matches Activity.RESULT_OK; a rejected request fails with -6.
            return Tasks.forResult(-1);
        }
        return Tasks.forException(new InstallException(-6));
    }

    @Override
    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, @AppUpdateType int updateType, Activity activity, int requestCode) {
        return this.applyUpdateResult(appUpdateInfo, AppUpdateOptions.newBuilder(updateType).build());
    }

    @Override
    public void unregisterListener(InstallStateUpdatedListener listener) {
        this.playCoreInstaller.zzc(listener);
    }

    /** Sets the value reported in the update info while an update is available. */
    public void setInstallProgressOffset(int offset) {
        // Ignored until requestFlexibleUpdate or requestImmediateUpdate has made an update
        // available.
        if (this.hasUpdateInfo) {
            this.installProgressOffset = offset;
        }
    }

    /** Moves a started update flow to the pending install state. */
    public void startPendingInstall() {
        // Only the flexible flag is cleared; immediateUpdateReady stays set until the flow is
        // aborted, failed or completed.
        if (this.flexibleUpdateReady || this.immediateUpdateReady) {
            this.flexibleUpdateReady = false;
            this.installStatus = 1;
            if (Integer.valueOf(0).equals(this.pendingUserResponse)) {
                this.notifyInstallState();
            }
        }
    }

    /** Cancels a pending or downloading update. */
    public void abortInstall() {
        if (this.installStatus == 1 || this.installStatus == 2) {
            // Listeners see status 6 before the reset to 0; with update info still set,
            // availability reads 2 again afterwards.
            this.installStatus = 6;
            if (Integer.valueOf(0).equals(this.pendingUserResponse)) {
                this.notifyInstallState();
            }
            this.pendingUserResponse = null;
            this.immediateUpdateReady = false;
            this.installStatus = 0;
        }
    }

    /** Resets a started update flow without notifying listeners. */
    public void clearPendingUpdate() {
        // Unlike abortInstall, this works in any status once a flow was started, and sends no
        // notification.
        if (this.flexibleUpdateReady || this.immediateUpdateReady) {
            this.flexibleUpdateReady = false;
            this.immediateUpdateReady = false;
            this.pendingUserResponse = null;
            this.installStatus = 0;
        }
    }

    /** Makes an update available that allows both update types. */
    public void requestFlexibleUpdate(int flags) {
        this.hasUpdateInfo = true;
        this.broadcastIds.clear();
        this.broadcastIds.add(Integer.valueOf(0));
        this.broadcastIds.add(Integer.valueOf(1));
        this.updateFlags = flags;
    }

    /** Makes an update available that allows only the given update type. */
    public void requestImmediateUpdate(int flags, @AppUpdateType int broadcastId) {
        this.hasUpdateInfo = true;
        this.broadcastIds.clear();
        this.broadcastIds.add(Integer.valueOf(broadcastId));
        this.updateFlags = flags;
    }

    /** Marks the update as no longer available. */
    public void clearInstallFlags() {
        // updateFlags and installProgressOffset keep their values; only availability and
        // allowedIntentFlags are cleared.
        this.hasUpdateInfo = false;
        this.allowedIntentFlags = null;
    }

    /** Marks the update as downloaded and notifies listeners. */
    public void markDownloaded() {
        if (this.installStatus == 2 || this.installStatus == 1) {
            this.installStatus = 11;
            // Byte counts are zeroed before the listeners are notified.
            this.bytesDownloaded = 0L;
            this.totalBytesToDownload = 0L;
            if (Integer.valueOf(0).equals(this.pendingUserResponse)) {
                this.notifyInstallState();
            } else if (Integer.valueOf(1).equals(this.pendingUserResponse)) {
                // Immediate flows move straight on to status 3; the returned Task is ignored, so a
                // set error code leaves status at 11.
                this.completeUpdate();
            }
        }
    }

    /** Marks a pending or downloading update as failed and notifies listeners. */
    public void abortUpdate() {
        if (this.installStatus == 1 || this.installStatus == 2) {
            // Same order as abortInstall, but listeners see status 5 instead of 6.
            this.installStatus = 5;
            if (Integer.valueOf(0).equals(this.pendingUserResponse)) {
                this.notifyInstallState();
            }
            this.pendingUserResponse = null;
            this.immediateUpdateReady = false;
            this.installStatus = 0;
        }
    }

    /** Moves a pending update to the downloading state and notifies listeners. */
    public void markInstalling() {
        // Only a pending update (status 1) can start downloading; the byte setters below work only
        // in status 2.
        if (this.installStatus == 1) {
            this.installStatus = 2;
            if (Integer.valueOf(0).equals(this.pendingUserResponse)) {
                this.notifyInstallState();
            }
        }
    }

    /** Completes a pending install and resets the update state. */
    public void completeInstall() {
        if (this.installStatus == 3) {
            this.installStatus = 4;
            // All update info is reset, so getAppUpdateInfo then reports availability 1;
            // flexibleUpdateReady is left as is.
            this.hasUpdateInfo = false;
            this.updateFlags = 0;
            this.allowedIntentFlags = null;
            this.installProgressOffset = 0;
            this.bytesDownloaded = 0L;
            this.totalBytesToDownload = 0L;
            this.immediateUpdateReady = false;
            this.installConfirmed = false;
            if (Integer.valueOf(0).equals(this.pendingUserResponse)) {
                // Listeners see status 4 before the final reset to 0.
                this.notifyInstallState();
            }
            this.pendingUserResponse = null;
            this.installStatus = 0;
        }
    }

    /** Marks a pending install as failed and notifies listeners. */
    public void failInstall() {
        if (this.installStatus == 3) {
            // Unlike completeInstall, update info stays set, so the update is reported available
            // again.
            this.installStatus = 5;
            if (Integer.valueOf(0).equals(this.pendingUserResponse)) {
                this.notifyInstallState();
            }
            this.pendingUserResponse = null;
            this.installConfirmed = false;
            this.immediateUpdateReady = false;
            this.installStatus = 0;
        }
    }

    /** Gets the type of the started update flow, or null if none. */
    @AppUpdateType
    @Nullable
    public Integer getPendingResult() {
        return this.pendingUserResponse;
    }

    /** Indicates whether a flexible update flow was started. */
    public boolean isFlexibleUpdateReady() {
        return this.flexibleUpdateReady;
    }

    /** Indicates whether an immediate update flow was started. */
    public boolean isImmediateUpdateReady() {
        return this.immediateUpdateReady;
    }

    /** Indicates whether the install has been requested. */
    public boolean isInstallConfirmed() {
        return this.installConfirmed;
    }

    /** Updates the number of bytes downloaded for the install. */
    public void setBytesDownloaded(long bytes) {
        // Bytes above the current total are ignored, so set the total first; with total 100, a
        // value of 150 leaves the count unchanged.
        if (this.installStatus == 2 && bytes <= this.totalBytesToDownload) {
            this.bytesDownloaded = bytes;
            if (Integer.valueOf(0).equals(this.pendingUserResponse)) {
                this.notifyInstallState();
            }
        }
    }

    /** Sets the optional value reported in the update info while an update is available. */
    public void setInstallFlags(@Nullable Integer intentFlags) {
        if (this.hasUpdateInfo) {
            this.allowedIntentFlags = intentFlags;
        }
    }

    /** Sets the install error code returned by the next requests. */
    public void setInstallErrorCode(@InstallErrorCode int errorCode) {
        // No state change clears this; only setting it to 0 stops the failures.
        this.installErrorCode = errorCode;
    }

    /** Updates the total bytes expected for the install. */
    public void setTotalBytesToDownload(long totalBytes) {
        // Only accepted in status 2; markDownloaded resets it to 0.
        if (this.installStatus == 2) {
            this.totalBytesToDownload = totalBytes;
            if (Integer.valueOf(0).equals(this.pendingUserResponse)) {
                this.notifyInstallState();
            }
        }
    }
}
