/*
 * Binds a SpotifyTapViewModel.Body to the layout, loads each header image the model emits into the
 * hero view, and sets the toolbar title. When the model's view type becomes the home screen, the
 * device id is read from the arguments and the fragment leaves for home. Both observers use the
 * view's lifecycle, so they end with the view.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.spotify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.SpotifyTapBaseBinding
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.ui.fragment.device.management.connecting.ConnectingFragmentDirections
import com.bramevel.marshallbt.utils.extensions.loadImage

/**
 * Spotify Tap screen: what a tap on the device does, with the header image for its model.
 */
class SpotifyTapFragment : ToolbarFragment() {

    /**
     * Created lazily through viewModels() and kept across configuration changes.
     */
    private val viewModel: SpotifyTapViewModel.Body by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SpotifyTapBaseBinding.inflate(inflater)
        binding.setBody(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        // Every header image value is loaded again, so a change of model image replaces the hero
        // picture.
        viewModel.uiState.headerImageState.observe(viewLifecycleOwner) { binding.spotifyTapHero.loadImage(it) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(R.string.lib_button_function_spotify_tap, 0, true)
        viewModel.uiState.viewTypeState.observe(viewLifecycleOwner) { viewType ->
            if (viewType == ViewFlowController.ViewType.HOME_SCREEN) {
                // The argument is read only on the way out; the fragment keeps no device id of its
                // own.
                val deviceId = SpotifyTapFragmentArgs.fromBundle(requireArguments()).deviceId
                navigateSafely(ConnectingFragmentDirections.homescreenDirections().setDeviceId(deviceId))
            }
        }
    }
}
