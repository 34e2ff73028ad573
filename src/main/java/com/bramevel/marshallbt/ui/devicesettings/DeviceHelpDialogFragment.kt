/*
 * Bottom sheet whose two buttons either swap the "can't see" layout for the compatible-device
 * layout, or close the sheet and navigate to the help screen. On the swap, the sheet's peek height
 * is reset from the root view's measured height in a posted step, after the visibility change has
 * been requested. The binding is a nullable field set in onCreateView, so every later access goes
 * through safe calls and does nothing once it is null.
 */
package com.bramevel.marshallbt.ui.devicesettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.DeviceCompatibilityBinding
import com.bramevel.marshallbt.ui.fragment.base.BaseBottomSheetDialogFragment
import com.bramevel.marshallbt.utils.extensions.navigateSafely

class DeviceHelpDialogFragment : BaseBottomSheetDialogFragment() {

    private var binding: DeviceCompatibilityBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DeviceCompatibilityBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.cantSeeLayout?.let {
            it.compatibleDeviceButton.setOnClickListener { switchToDeviceView() }
            it.helpButton.setOnClickListener { openHelpScreen() }
        }
    }

    override fun getTheme(): Int = R.style.BluetoothApplication_DevicesDialogStyle

    private fun switchToDeviceView() {
        // Show found device and hide "can't see" layout
        binding?.cantSeeLayout?.root?.visibility = View.GONE
        // Called between hiding and showing, but the actual resize is posted, so it runs only
        // after this method has returned.
        adjustSheetHeight()
        binding?.compatibleLayout?.root?.visibility = View.VISIBLE
    }

    private fun openHelpScreen() {
        // The sheet is dismissed before navigating, so the help screen is not opened underneath
        // it.
        dismiss()
        val action =
            DeviceHelpDialogFragmentDirections.actionDeviceHelpDialogToHelp()
        navigateSafely(action)
    }

    private fun adjustSheetHeight() {
        // Posting defers setSheetPeekHeight to a later turn of the view's message queue; if the
        // view is already gone, view is null and nothing is posted.
        view?.post { setSheetPeekHeight() }
    }

    private fun setSheetPeekHeight() {
        if (dialog != null) {
            // BottomSheetDialogFragment creates a BottomSheetDialog as its dialog, which is why
            // this cast is made.
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheetInternal =
                bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheetInternal?.let {
                // Peek height becomes the fragment root's measured height; the !! throws if the
                // view no longer exists when the posted call runs.
                BottomSheetBehavior.from(it).peekHeight = view?.measuredHeight!!
            }
        }
    }
}
