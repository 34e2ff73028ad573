/*
 * Shows a Compose screen for listening to a broadcast inside a Fragment and turns the screen's
 * four event callbacks into navigation actions, each carrying the deviceId nav argument. The view
 * model is scoped to the listen_to_broadcast_graph navigation graph, so destinations in that graph
 * share one instance. After the view is created, the fragment collects the view model's state
 * while the view is at least STARTED. A Connected state whose kind is Broadcasting shows a
 * snackbar and registers the back callback. Any other Connected kind resets the toolbar and
 * removes that callback.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.ui.fragment.device.homescreen.HomescreenFragmentDirections
import com.bramevel.marshallbt.ui.fragment.device.settings.ListenToBroadcastScreen
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch

class ListenToBroadcastFragment : ToolbarFragment() {

    private val navArgs by navArgs<ListenToBroadcastFragmentArgs>()

    private val viewModel by hiltNavGraphViewModels<ListenToBroadcastViewModel>(
        R.id.listen_to_broadcast_graph,
    )

    /**
     * One instance lives as long as the fragment, so the remove() in onViewCreated detaches the
     * same object that registerBackCallback added.
     */
    private val backPressCallback = BackPressCallback()

    private fun registerBackCallback() {
        // Tying the callback to viewLifecycleOwner lets the dispatcher drop it when the view is
        // destroyed, even if remove() is never reached.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
    }

    private fun showMessage() {
        showSnackbar(
            message = "",
            withAction = false,
            length = DEFAULT_TIMEOUT,
        )
    }

    private fun showSnackbar(message: String, withAction: Boolean, length: Int) {
        // A plain message: no action is ever asked for. The length is in seconds; Snackbar takes
        // milliseconds.
        Snackbar.make(requireView(), message, length * 1000).show()
    }

    private fun showError() {
        setupToolbarWithTitleId(
            R.string.screen_listen_to_broadcast_toolbar_title,
            0,
            true,
        )
    }

    override fun shouldApplyTopMargin(): Boolean = false

    override fun shouldApplyBottomPadding(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition with the fragment's view tree, not the fragment, so a view
        // recreated from the back stack gets a fresh composition.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            ListenToBroadcastScreen(
                viewModel = viewModel,
                onScanQrCodeClicked = {
                    navigateSafely(
                        ListenToBroadcastFragmentDirections.toListenBroadcastRoute(
                            navArgs.deviceId,
                        ),
                    )
                },
                onAuraInfoClicked = {
                    navigateSafely(
                        ListenToBroadcastFragmentDirections.toListenBroadcastSession(
                            navArgs.deviceId,
                        ),
                    )
                },
                onBroadcastConnected = {
                    navigateSafely(
                        ListenToBroadcastFragmentDirections.toListenBroadcastAudio(
                            navArgs.deviceId,
                        ),
                    )
                },
                onDisconnect = {
                    navigateSafely(
                        HomescreenFragmentDirections.toDeviceGroupSettings(
                            navArgs.deviceId,
                        ),
                    )
                },
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(
            R.string.screen_listen_to_broadcast_toolbar_title,
            0,
            true,
        )
        lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again when it returns,
            // so the branches below run again for whatever the flow emits after that restart.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    when (state) {
                        is BroadcastUiState.Connected -> {
                            when (state.kind) {
                                is BroadcastUiState.Connected.Kind.Broadcasting -> {
                                    showMessage()
                                    registerBackCallback()
                                }

                                else -> {
                                    showError()
                                    // Once removed, back presses fall through to the normal
                                    // navigation behaviour instead of clearing the error state.
                                    backPressCallback.remove()
                                }
                            }
                        }

                        else -> { /* other states are ignored */
                        }
                    }
                }
            }
        }
    }

    private inner class BackPressCallback : OnBackPressedCallback(enabled = true) {

        /**
         * The callback is created enabled, so while it is registered, back only clears the view
         * model's error state and does not pop this screen.
         */
        override fun handleOnBackPressed() {
            viewModel.clearErrorState()
        }
    }

    companion object {

        /**
         * Measured in seconds: showSnackbar multiplies it by 1000, giving an 8000 ms snackbar.
         */
        private const val DEFAULT_TIMEOUT = 8
    }
}
