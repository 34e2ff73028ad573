package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.theme.ThemeColors
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.ui.fragment.device.homescreen.HomescreenFragmentDirections
import com.bramevel.marshallbt.ui.fragment.device.settings.ShareAudioScreen

class ShareAudioFragment : ToolbarFragment() {

    companion object {
        private const val KEYBOARD_HEIGHT_THRESHOLD = 500
    }

    /**
     * Scoped to the share-audio destination's back-stack entry, whose arguments hold the deviceId
     * the view model reads (the root graph, the one graph that holds this destination, has none).
     */
    private val viewModel: ShareAudioViewModel by hiltNavGraphViewModels(R.id.shareAudioFragment)

    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun shouldApplyBottomPadding(): Boolean = false

    override fun shouldApplyTopMargin(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.initDevice(viewModel.deviceId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ShareAudioScreen(
                    viewModel,
                    onSearch = {
                        viewModel.deviceId?.let { deviceId ->
                            navigateSafely(
                                ShareAudioFragmentDirections.toShareAudioWithDevice(
                                    deviceId
                                )
                            )
                        }
                    },
                    navigateBackTo = {
                        viewModel.deviceId?.let { deviceId ->
                            navigateSafely(
                                HomescreenFragmentDirections.toDeviceGroupSettings(deviceId)
                            )
                        }
                    },
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureTopBar()
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            onKeyboardLayoutChanged(view)
        }
        // Runs on every layout pass of this view, so the toolbar color follows the keyboard
        // opening and closing.
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        layoutListener = listener
        // Only on API levels above Q does this screen take over back; on Q and lower the default
        // back handling applies.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            registerBackCallback(view)
        }
    }

    override fun onDestroyView() {
        // The view has already left the window here, so the listener is taken off the window's
        // observer, which the view's own observer was merged into when it was attached.
        layoutListener?.let {
            requireActivity().window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        layoutListener = null
        super.onDestroyView()
    }

    private fun registerBackCallback(view: View) {
        // Tied to the view lifecycle, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher
            .addCallback(
                viewLifecycleOwner,
                BackPressCallback(view, this),
            )
    }

    private fun onKeyboardLayoutChanged(view: View) {
        // A large gap between the root view and the visible frame means the soft keyboard is open.
        val r = Rect()
        view.getWindowVisibleDisplayFrame(r)
        val screenHeight = view.rootView.height
        val keypadHeight = screenHeight - (r.bottom - r.top)

        // The gap is in raw pixels: a 2400 px root with a 1600 px visible frame gives 800, which
        // is over 500, so the toolbar fades while the keyboard is up.
        if (keypadHeight > KEYBOARD_HEIGHT_THRESHOLD) {
            setToolbarBackground(ThemeColors.surfaceWhiteFaded.value.toLong())
        } else {
            setToolbarBackground(ThemeColors.surfaceWhite.value.toLong())
        }
    }

    // Back closes the soft keyboard first, otherwise leaves the broadcast flow.
    private class BackPressCallback(
        private val view: View,
        private val fragment: ShareAudioFragment,
    ) : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val imm = view.context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // While an editor is connected, the first back only hides the keyboard and keeps this
            // screen.
            if (imm.isAcceptingText) {
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            } else {
                // Inclusive pop removes the share-audio destination, which also clears the view
                // model scoped to it.
                fragment.findNavController().popBackStack(
                    R.id.shareAudioFragment,
                    true,
                )
            }
        }
    }

    private fun configureTopBar() {
        setToolbarTitle("", 0, true)
    }
}
