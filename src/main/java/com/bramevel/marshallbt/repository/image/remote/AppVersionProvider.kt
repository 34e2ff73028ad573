/*
 * Reads the installed app's version name from the package manager, for sending under
 * VERSION_HEADER.
 */
package com.bramevel.marshallbt.repository.image.remote

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class AppVersionProvider @Inject constructor(
    @ApplicationContext private val context: Context
) {
    companion object {
        const val VERSION_HEADER = "marshall-mobile-app-version"
        private const val FALLBACK_VERSION = "unknown"
    }

    fun getVersionName(): String {
        // A package with no versionName yields "unknown" rather than null.
        return context.packageManager.getPackageInfo(context.packageName, 0)
            .versionName ?: FALLBACK_VERSION
    }
}
