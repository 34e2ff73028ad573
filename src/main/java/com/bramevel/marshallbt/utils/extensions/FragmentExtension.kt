/*
 * Adds Fragment helpers for leaving the current screen. One navigates only when the current
 * destination has the requested action. Others launch another app, its Play Store page, Bluetooth
 * or system settings, or a web page through intents. When a first intent has no handler, each
 * launch helper tries a fallback intent, logs with Timber or shows a toast.
 */
package com.bramevel.marshallbt.utils.extensions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.utils.SettingsIntents
import timber.log.Timber

/**
 * Sentinel returned by getCurrentDestinationId when the controller has no current destination.
 */
const val NO_DESTINATION = -1

/**
 * Navigation Action Safe
 *
 * this methode will ignore navigation call if the action could not be found
 */
fun Fragment.navigateSafely(direction: NavDirections): Boolean {
    val navController = findNavController()
    navController.currentDestination?.let {
        // Navigates only when the current destination declares this action id. A second tap after
        // the first navigation finds a destination without it and falls through to false.
        it.getAction(direction.actionId)?.let {
            navController.navigate(direction)
            return true
        } ?: apply {
            // toString is guarded so that building the log message cannot make this method throw;
            // the class's simple name is used then.
            val safeDirectionName = try {
                direction.toString()
            } catch (throwable: Throwable) {
                direction::class.java.simpleName
            }
            Timber.w("Could not find action $safeDirectionName, could be due to duplicate call or wrong action")
        }
    }
    // Reached both when the action is missing and when there is no current destination at all.
    return false
}

fun Fragment.openApp(packageName: String) {
    Timber.v("Go to this app: $packageName")
    val packageManager = requireContext().packageManager
    // Null when the package is not installed or has no launcher activity, which sends the call to
    // the Play Store path.
    val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
    if (launchIntent != null) {
        startActivity(launchIntent)
    } else {
        try {
            // The translated string is a format pattern that takes the package name as its
            // argument.
            val openInPlayStore =
                String.format(
                    ViewTranslationBridge.translateViewKey(
                        this, R.string.play_store_app_details
                    ),
                    packageName
                )
            Timber.v("App cannot be launched, open app details in Play Store: $openInPlayStore")
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(openInPlayStore)))
        } catch (exception: ActivityNotFoundException) {
            val openInWebPlayStore =
                String.format(
                    ViewTranslationBridge.translateViewKey(
                        this, R.string.play_store_web_app_details
                    ),
                    packageName
                )
            Timber.v("App cannot be launched, open app details in web Play Store: $openInWebPlayStore")
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(openInWebPlayStore)))
        }
    }
}

/**
 * Retrieve the id of the current destination or -1 if the destination is null
 */
fun Fragment.getCurrentDestinationId(): Int =
    findNavController().currentDestination?.id ?: NO_DESTINATION

fun Fragment.openBluetoothSettings() {
    // A missing activity or a NullPointerException falls back to the general settings screen. Any
    // other throwable is only logged.
    try {
        startActivity(SettingsIntents.getBluetoothSettingsIntent())
    } catch (exception: ActivityNotFoundException) {
        startActivity(SettingsIntents.getSettingsIntent())
    } catch (exception: NullPointerException) {
        startActivity(SettingsIntents.getSettingsIntent())
    } catch (throwable: Throwable) {
        Timber.e(throwable, "Could not open BT settings")
    }
}

fun Fragment.openWebPage(uri: Uri) {
    try {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
        Timber.i("Successfully open")
    } catch (exception: Exception) {
        Timber.e(exception, "openWebPage exception")
        // context is null once the fragment is detached; the failure is then logged but no toast
        // is shown.
        this.context?.let {
            Toast.makeText(it, getText(R.string.marshall_settings_app_update_browser_error), Toast.LENGTH_SHORT)
                .show()
        }
    }
}
