/*
 * Hosts the over-the-air update screen. It reads a device id from the launching intent and hands
 * it to an update fragment as that fragment's arguments, or closes at once when no id came. Each
 * time it resumes it checks connectivity and, when offline, opens the no-network error screen on
 * top. Back presses reach an always-enabled callback that does nothing. Context wrapping and view
 * inflation both pass through the translation bridge.
 */
package com.bramevel.marshallbt.ui.activity.ota

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.activity.ota.error.NoNetworkErrorActivity
import com.bramevel.marshallbt.utils.NetworkMonitor
import dagger.hilt.android.AndroidEntryPoint
import otaupdate.OtaUpdateFragment

@AndroidEntryPoint
class OTAActivity : HiltOtaActivity() {

    /**
     * Held in a field so one enabled callback instance is registered in onCreate.
     */
    private val backPressedCallback = BackPressedCallback()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ota)

        // Passing the activity as lifecycle owner removes the callback when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // Defaults to empty, so a missing bundle and a missing key both lead to the finish branch.
        // For example, an intent with no extras gives id "" and the activity closes without
        // showing a fragment.
        var id = ""
        val data: Bundle? = this.intent.extras
        if (data != null) {
            id = data.getString("deviceId", "")
        }

        // Only a non-empty id, as createIntent supplies, shows the update fragment. The id is
        // copied into a fresh bundle under the same deviceId key.
        if (TextUtils.isEmpty(id).not()) {
            val bundle = Bundle().apply {
                putString("deviceId", id)
            }
            showFragment(OtaUpdateFragment(), bundle)
        } else {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the error screen, so the error screen is
        // launched again each time the device is still offline.
        if (NetworkMonitor.isConnected(this).not()) {
            startActivity(NoNetworkErrorActivity.createIntent(this))
        }
    }

    private fun showFragment(
        fragment: Fragment,
        data: Bundle?,
    ) {
        if (data != null) {
            fragment.arguments = data
        }
        // replace leaves a single fragment in the container, and the transaction is not added to
        // the back stack.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }

    // Enabled callback that does nothing, so back presses are swallowed on this screen.
    private class BackPressedCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewTranslationBridge.createContextWrapper(base))
    }

    override fun onCreateView(
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        // Each inflated view's name, context and attributes go to the bridge before the default
        // inflation runs.
        ViewTranslationBridge.onInflate(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context, deviceId: String): Intent {
            val intent = Intent(context, OTAActivity::class.java)
            // NEW_TASK lets callers start this screen from a context that is not an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("deviceId", deviceId)
            return intent
        }
    }
}
