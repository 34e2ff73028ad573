/*
 * Shows the active-broadcast screen as a Compose view and keeps the toolbar, options menu and
 * system back handling in step with the broadcast state that the shared view model emits. Each
 * Connected state picks one of two modes: while broadcasting, the toolbar title and menu are
 * hidden and back calls into the view model; otherwise the status title and menu are shown and
 * back pops the listen-broadcast graph. Only one of the two back callbacks is kept registered at a
 * time, and the stop menu item's enabled flag follows the loading and error fields of the latest
 * state.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.ui.fragment.device.homescreen.HomescreenFragmentDirections
import com.bramevel.marshallbt.ui.fragment.device.settings.activeBroadcastScreen
import kotlinx.coroutines.launch

class ActiveBroadcastFragment : ToolbarFragment() {

    private val navArgs: ActiveBroadcastFragmentArgs by navArgs()
    /**
     * Scoped to the listen_to_broadcast_graph back-stack entry, so every destination in that graph
     * gets this same view model instance and its state.
     */
    private val viewModel: ListenToBroadcastViewModel by hiltNavGraphViewModels(R.id.listen_to_broadcast_graph)

    private var stopMenuItem: MenuItem? = null
    /**
     * Written by the state collector and read only in onPrepareOptionsMenu, so a change shows the
     * next time the menu is prepared.
     */
    private var optionsEnabled = true

    private val stopCallback = StopBroadcastCallback()
    private val returnCallback = ReturnCallback()

    override fun shouldApplyBottomPadding(): Boolean = false
    override fun shouldApplyTopMargin(): Boolean = false

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_active_broadcast, menu)
        // Kept so onPrepareOptionsMenu can toggle this item without looking it up again; it stays
        // null until the menu has been inflated.
        stopMenuItem = menu.findItem(R.id.broadcast_stop)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
        R.id.broadcast_stop -> {
            navigateToStopBroadcast()
            true
        }

        else -> super.onOptionsItemSelected(menuItem)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        stopMenuItem?.isEnabled = optionsEnabled
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition with the view tree's lifecycle, so the composition does not
        // outlive this fragment's view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            activeBroadcastScreen(
                viewModel,
                {
                    navigateSafely(
                        HomescreenFragmentDirections.toDeviceGroupSettings(navArgs.deviceId)
                    )
                },
                {
                    // The view model is told to stop listening before the pop, which leaves
                    // listenToBroadcastFragment on top because the pop is not inclusive.
                    viewModel.stopListening()
                    findNavController().popBackStack(R.id.listenToBroadcastFragment, false)
                },
                {
                    navigateSafely(
                        ActiveBroadcastFragmentDirections.toListenBroadcastDevice(navArgs.deviceId)
                    )
                },
                { navigateToStopBroadcast() }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showStatusMessage()
        // Collection runs only while the view is at least STARTED and restarts on each return to
        // STARTED, so the toolbar and back handling are re-applied from the latest state.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    when (state) {
                        is BroadcastUiState.Connected -> {
                            // While broadcasting the toolbar and menu are hidden and back goes to the view model
                            if (state.kind is BroadcastUiState.Connected.Kind.Broadcasting) {
                                hideToolbarTitle()
                                setHasOptionsMenu(false)
                                // The other callback is removed before this one is added, so only
                                // the callback for the current mode handles back.
                                returnCallback.remove()
                                registerBackCallback(stopCallback)
                            } else {
                                showStatusMessage()
                                setHasOptionsMenu(true)
                                stopCallback.remove()
                                registerBackCallback(returnCallback)
                            }
                            // The stop item is enabled only when the state is neither loading nor
                            // in error; for example, isLoading false with hasError true gives
                            // false.
                            optionsEnabled = !(state.isLoading || state.hasError)
                        }

                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * Enabled from construction, so while registered it takes every back press and clears the view
     * model's error state instead of leaving the screen.
     */
    private inner class StopBroadcastCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.clearErrorState()
        }
    }

    private inner class ReturnCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The inclusive pop also removes the listen_broadcast_nav_graph destination itself
            // from the back stack.
            findNavController().popBackStack(R.id.listen_broadcast_nav_graph, true)
        }
    }

    /**
     * Tied to the view lifecycle owner, so the dispatcher drops the callback when the view is
     * destroyed.
     */
    private fun registerBackCallback(callback: OnBackPressedCallback) =
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

    private fun hideToolbarTitle() = setupToolbar("", 8, false)

    private fun navigateToStopBroadcast() {
        navigateSafely(
            ActiveBroadcastFragmentDirections.toListenBroadcastSession(navArgs.deviceId)
        )
    }

    private fun showStatusMessage() =
        setupToolbarWithTitleId(R.string.active_broadcast_title, 0, true)
}
