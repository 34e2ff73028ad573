/*
 * Base bottom sheet fragment that pads its root view's bottom by the navigation bar inset on API
 * 35 and later. It also gives subclasses access to the application's event manager.
 */
package com.bramevel.marshallbt.ui.fragment.base

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(view) { v: View, windowInsets: WindowInsetsCompat ->
                applyNavigationBarPadding(
                    v,
                    windowInsets
                )
            }
        }
    }

    private fun applyNavigationBarPadding(
        v: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
        // Only the bottom padding changes, and each inset dispatch replaces it rather than adding
        // to it.
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, insets.bottom)
        // Returning CONSUMED stops these insets from being passed on to child views.
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Null when the application is not a BluetoothApplication or has no appComponent;
     * requireActivity throws if the fragment is not attached.
     */
    protected val aemManager: ApplicationEventManager?
        get() = (requireActivity().application as? BluetoothApplication)?.appComponent?.appEventManager
}
