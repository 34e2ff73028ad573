/*
 * Drives Google Play in-app updates for one activity while observing its lifecycle. checkForUpdate
 * registers the install-state listener and, for an available update past the staleness check,
 * starts a flexible flow if allowed, otherwise an immediate one. Once a flexible download
 * finishes, the listener shows an indefinite snackbar whose action installs it, and unregisters
 * itself after installation. onResume resumes a flow already in progress, and onDestroy
 * unregisters the listener; updateType and snackbar are the state these paths share.
 */
package com.bramevel.marshallbt.manager.update

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.sydalio.android.ViewTranslationBridge
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.utils.Environment
import timber.log.Timber

class InAppUpdateManager(
    private val context: Activity,
    private val view: View
) : DefaultLifecycleObserver {

    /**
     * Records which flow this instance last started; onResume treats any value other than
     * IMMEDIATE, including the initial 0, as flexible.
     */
    private var updateType: Int = 0
    /**
     * Holds the last shown completion prompt so the next one can dismiss it first.
     */
    private var snackbar: Snackbar? = null

    /**
     * Compared in checkForUpdate against the days reported by clientVersionStalenessDays.
     */
    private val stalenessDaysThreshold: Int = if (Environment.isProduction()) 5 else -1
    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(context)

    /**
     * Kept in a field so the same instance can be registered in checkForUpdate and later
     * unregistered in onInstallStateUpdate and onDestroy.
     */
    private val installStateListener = InstallStateUpdatedListener { onInstallStateUpdate(it) }

    /**
     * Sets updateType before starting so onResume knows which flow to resume; the completion
     * listener only logs the outcome.
     */
    private fun startFlexibleUpdate(appUpdateInfo: AppUpdateInfo) {
        updateType = AppUpdateType.FLEXIBLE
        appUpdateManager
            .startUpdateFlow(
                appUpdateInfo,
                context,
                AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE)
            )
            .addOnCompleteListener { onFlexibleUpdateResult(it) }
    }

    private fun onFlexibleUpdateResult(task: Task<Int>) {
        Timber.d("Result: ${if (task.isSuccessful) task.result else task.exception}")
    }

    /**
     * Runs for each install-state change while the listener is registered: DOWNLOADED prompts the
     * user to finish, INSTALLED removes the listener, and other states are only logged.
     */
    private fun onInstallStateUpdate(state: InstallState) {
        when (state.installStatus()) {
            InstallStatus.DOWNLOADED -> {
                Timber.d("downloaded")
                showCompleteUpdateSnackbar()
            }
            // Unregistering here stops the listener once the install finishes, even if the
            // activity lives on.
            InstallStatus.INSTALLED -> {
                Timber.d("Installed")
                appUpdateManager.unregisterListener(installStateListener)
            }
            else -> Timber.d("installStatus = ${state.installStatus()}")
        }
    }

    /**
     * Replaces any visible prompt with a new indefinite one, so repeated DOWNLOADED events or
     * resumes do not stack snackbars; the new one is stored for the next call.
     */
    private fun showCompleteUpdateSnackbar() {
        Timber.d("popupSnackbarForCompleteUpdate")
        if (snackbar != null && snackbar!!.isShownOrQueued) {
            snackbar!!.dismiss()
        }
        val temp: Snackbar = Snackbar.make(
            view,
            ViewTranslationBridge.translateViewKey(context, R.string.app_update_downloaded__sb_text),
            Snackbar.LENGTH_INDEFINITE
        )

        // Tapping the snackbar body dismisses it without installing; only the action button
        // completes the update.
        temp.view.setOnClickListener { dismissSnackbarOnClick(temp, it) }
        temp.view.minimumHeight =
            temp.context.resources.getDimension(R.dimen.snackbar_min_height).toInt()

        // completeUpdate asks Play Core to install the flexible update that has finished
        // downloading.
        temp.setAction(ViewTranslationBridge.translateViewKey(temp.context, R.string.app_update_downloaded__sb_btn_text)) { view ->
            completeFlexibleUpdateOnClick(view)
        }
        temp.setActionTextColor(ContextCompat.getColor(temp.context, R.color.tungsten))
        temp.show()
        snackbar = temp
    }

    private fun dismissSnackbarOnClick(snackbar: Snackbar, view: View) {
        snackbar.dismiss()
    }

    private fun completeFlexibleUpdateOnClick(view: View) {
        appUpdateManager.completeUpdate()
    }

    private fun logUpdateInfo(appUpdateInfo: AppUpdateInfo) {
        Timber.d("packageName ${appUpdateInfo.packageName()}")
        Timber.d("availableVersionCode: ${appUpdateInfo.availableVersionCode()}")
        Timber.d("updateAvailability: ${appUpdateInfo.updateAvailability()}")
        Timber.d("Bytes downloaded: ${appUpdateInfo.bytesDownloaded()}")
        Timber.d("Update: ${appUpdateInfo.installStatus()}")
        Timber.d("clientVersionStalenessDays: ${appUpdateInfo.clientVersionStalenessDays()}")
        Timber.d("totalBytesToDownload: ${appUpdateInfo.totalBytesToDownload()}")
        Timber.d("updatePriority: ${appUpdateInfo.updatePriority()}")
        Timber.d("Update IMMEDIATE allowed: ${appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)}")
        Timber.d("Update FLEXIBLE allowed: ${appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)}")
    }

    /**
     * Same pattern as startFlexibleUpdate with the IMMEDIATE type; onResume calls it again to
     * bring back an immediate flow left in progress.
     */
    private fun startImmediateUpdate(appUpdateInfo: AppUpdateInfo) {
        updateType = AppUpdateType.IMMEDIATE
        appUpdateManager.startUpdateFlow(
            appUpdateInfo,
            context,
            AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
        )
            .addOnCompleteListener { onImmediateUpdateResult(it) }
    }

    private fun onImmediateUpdateResult(task: Task<Int>) {
        Timber.d("Result: ${if (task.isSuccessful) task.result else task.exception}")
    }

    /**
     * Balances the registration made in checkForUpdate so no state changes reach this manager
     * after the activity is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        appUpdateManager.unregisterListener(installStateListener)
    }


    /**
     * If an update is in progress, make sure to restart it when your activity is resumed from the background
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Each resume fetches fresh update info; only DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS, a
        // flow this app started that is still running, leads to any action.
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { info ->
                Timber.d("onResume : onSuccess : ${info.installStatus()}")
                if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    Timber.d("onResume : onSuccess : DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS")
                    // Chooses by the type this instance last started: an immediate flow is
                    // restarted in full, while for a flexible one the prompt is shown again only
                    // if the download already finished, for example after the user left the app
                    // during the download.
                    when (updateType) {
                        AppUpdateType.IMMEDIATE -> {
                            Timber.d("onResume : onSuccess : IMMEDIATE")
                            startImmediateUpdate(info)
                        }
                        else -> {
                            Timber.d("onResume : onSuccess : FLEXIBLE")
                            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                                Timber.d("onResume : onSuccess : FLEXIBLE : DOWNLOADED")
                                showCompleteUpdateSnackbar()
                            } else {
                                Timber.d("onResume : onSuccess : FLEXIBLE : DOWNLOADED")
                            }
                        }
                    }
                }
            }
        // The failure listener is attached to a separate update info request
        appUpdateManager.appUpdateInfo
            .addOnFailureListener { logUpdateCheckFailure(it) }
    }

    private fun logUpdateCheckFailure(e: Exception) {
        Timber.e("onResume : Failure${e.message}")
    }

    /**
     * The listener is registered before update info is requested, so the state changes of any flow
     * started from this check reach onInstallStateUpdate.
     */
    fun checkForUpdate() {
        appUpdateManager.registerListener(installStateListener)
        val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo

        Timber.d("Checking for updates")
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                Timber.d("Update available")
                if (appUpdateInfo.clientVersionStalenessDays() ?: 0 > stalenessDaysThreshold) {
                    // Flexible is preferred; immediate is tried only when flexible is not allowed,
                    // and if neither is allowed nothing starts.
                    if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                        Timber.d("Update FLEXIBLE")
                        startFlexibleUpdate(appUpdateInfo)
                    } else {
                        if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                            Timber.d("Update IMMEDIATE")
                            startImmediateUpdate(appUpdateInfo)
                        }
                    }
                }
            } else {
                Timber.d("No Update available")
            }
        }
    }
}
