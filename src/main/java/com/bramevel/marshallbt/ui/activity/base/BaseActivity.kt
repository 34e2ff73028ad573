/*
 * Base for the app's activities. At creation it restarts the app if the application object is not
 * initialized. It registers itself with Apptentive only while resumed and routes the context and
 * view inflation through ViewTranslationBridge. It also gives subclasses a helper that adds or
 * replaces fragments with slide animations, so subclasses must call super in these lifecycle
 * overrides for these steps to run.
 */
package com.bramevel.marshallbt.ui.activity.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import apptentive.com.android.feedback.Apptentive
import apptentive.com.android.feedback.ApptentiveActivityInfo
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.R
import timber.log.Timber

abstract class BaseActivity : AppCompatActivity(), ApptentiveActivityInfo {

    override fun getApptentiveActivityInfo(): Activity = this

    override fun onCreate(savedInstanceState: Bundle?) {
        // This check runs before super.onCreate. When a restart starts, the process exits and
        // super is never reached; if no launch intent exists, creation simply continues.
        if (!BluetoothApplication.isInitialized()) {
            Timber.Forest.w("BluetoothApplication is not initialized while it should; restart!")
            restartApp()
        }
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        Timber.Forest.d("onPause, unregister Apptentive callback")
        // Unregistering on pause and registering on resume keep the Apptentive callback pointing
        // at whichever activity is in the foreground.
        Apptentive.unregisterApptentiveActivityInfoCallback()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        Timber.Forest.d("onResume, register Apptentive callback")
        Apptentive.registerApptentiveActivityInfoCallback(this)
    }

    override fun attachBaseContext(base: Context) {
        // lets Sydalio wrap the base context
        super.attachBaseContext(ViewTranslationBridge.createContextWrapper(base))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // lets Sydalio see the inflated views
        ViewTranslationBridge.onInflate(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    fun restartApp() {
        // relaunches the launcher activity in a new task and ends the process
        val intent = packageManager.getLaunchIntentForPackage(packageName)
        if (intent != null) {
            // makeRestartActivityTask clears the existing task, so the launcher activity starts
            // fresh in a new task before exit(0) ends this process.
            startActivity(Intent.makeRestartActivityTask(intent.component))
            Runtime.getRuntime().exit(0)
        } else {
            Timber.Forest.w("Cannot restart the app")
        }
    }

    protected fun showFragment(resId: Int, fragment: Fragment, bundle: Bundle?, shouldAdd: Boolean) {
        // A null bundle makes this a no-op. With shouldAdd false, the fragment replaces what the
        // container holds.
        if (bundle == null) return

        fragment.arguments = bundle
        // The four animations are enter, exit, pop-enter and pop-exit, in that order; the last two
        // apply only when the transaction is popped from a back stack.
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_left, R.anim.out_to_right)
                .apply {
                    if (shouldAdd) {
                        // The tag is the fragment's simple class name, so two fragments of the
                        // same class share one tag; the commit runs asynchronously.
                        add(resId, fragment, fragment.javaClass.simpleName)
                    } else {
                        replace(resId, fragment, fragment.javaClass.simpleName)
                    }
                }
                .commit()
    }
}
