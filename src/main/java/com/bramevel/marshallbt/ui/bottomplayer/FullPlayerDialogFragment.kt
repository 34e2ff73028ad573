/*
 * Shows a bottom-sheet media player for one device, driven by a PlayerViewModel.Body scoped to the
 * hosting activity and keyed by the device id stored in the fragment arguments. onCreate obtains
 * the view model only when an id is present. onCreateView inflates the binding, and onViewCreated
 * then registers observers before wiring the click and seek listeners. Observed LiveData fills the
 * binding's flags, song info, volume bar and a two-column source grid. User actions flow back as
 * view-model calls, and each of these calls does nothing when the view model is null.
 */
package com.bramevel.marshallbt.ui.bottomplayer

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.MediaPlayerBinding
import com.bramevel.marshallbt.viewmodels.devicesettings.Active
import com.bramevel.marshallbt.viewmodels.devicesettings.PlayerState
import com.bramevel.marshallbt.viewmodels.devicesettings.PlayerViewModel
import com.bramevel.marshallbt.viewmodels.devicesettings.Waiting
import com.bramevel.marshallbt.viewmodels.factories.devicesettings.PlayerViewModelFactory

class FullPlayerDialogFragment() : BottomSheetDialogFragment() {

    // The id travels in the arguments, so the fragment manager can re-create the dialog.
    constructor(app: Application, deviceId: String?) : this() {
        arguments = Bundle().apply { putString("deviceId", deviceId) }
    }

    val app: Application get() = requireActivity().application
    /**
     * Null when the fragment has no arguments or a null id; then no view model is obtained and
     * every control does nothing.
     */
    val deviceId: String? get() = arguments?.getString("deviceId")

    private var binding: MediaPlayerBinding? = null
    private var playerViewModel: PlayerViewModel.Body? = null
    private var adapter: SourceListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The activity owns the instance, so it outlives this dialog, and later requests for this
        // class from the same activity return the stored instance without using the factory again.
        deviceId?.let { id ->
            playerViewModel = ViewModelProvider(
                requireActivity(),
                PlayerViewModelFactory(requireActivity().application, id)
            ).get(PlayerViewModel.Body::class.java)
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is nullable, so every later access goes through ?. and is skipped while no
        // view exists.
        binding = MediaPlayerBinding.inflate(inflater)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers use viewLifecycleOwner, which exists only once the view is created, so they
        // are removed when the dialog's view is destroyed.
        initObservers()

        setupListeners()
    }

    private fun setupListeners() {
        binding?.run {
            playIcon.setOnClickListener { playerViewModel?.onAudioControlToggled(true) }
            pauseIcon.setOnClickListener { playerViewModel?.onAudioControlToggled(false) }
            nextIcon.setOnClickListener { playerViewModel?.onNextClicked() }
            previousIcon.setOnClickListener { playerViewModel?.onPreviousClicked() }

            volumeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Programmatic progress changes from the notifyVolume observer also reach this
                    // callback; the check keeps them from being sent back to the view model.
                    if (fromUser) {
                        playerViewModel?.onVolumeChanged(progress)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }
            })
        }
    }

    private fun initObservers() {
        playerViewModel?.notifyPlayerState?.observe(viewLifecycleOwner, Observer { playerState ->
            setPlayerState(playerState)
        })

        playerViewModel?.notifySourceListAvailable?.observe(
            viewLifecycleOwner,
            Observer { isSourceListAvailable ->
                if (isSourceListAvailable) {
                    // A false value leaves the flag unchanged and loads no sources.
                    binding?.sourceListAvailable = isSourceListAvailable
                    getSources()
                }
            })

        playerViewModel?.notifyVolumeAvailable?.observe(viewLifecycleOwner, Observer { available ->
            if (available) {
                binding?.volumeAvailable = available

                // Max and current volume are observed only after volume becomes available, so the
                // seek bar stays unconfigured until then.
                playerViewModel?.notifyMaxVolume?.observe(viewLifecycleOwner, Observer {
                    binding?.volumeSeekBar?.max = it
                })

                playerViewModel?.notifyVolume?.observe(viewLifecycleOwner, Observer {
                    binding?.volumeSeekBar?.progress = it
                })
            }
        })

        playerViewModel?.notifyDeviceConnected?.observe(viewLifecycleOwner, Observer { connected ->
            binding?.volumeSeekBar?.isEnabled = connected
            // The adapter is null until the first source list arrives, so before that only the
            // seek bar is enabled or disabled.
            adapter?.setEnabled(connected)
        })
    }

    private fun getSources() {
        playerViewModel?.notifySourceList?.observe(viewLifecycleOwner, Observer {
            val layoutManager =
                GridLayoutManager(context, 2)
            // Each emission builds a fresh grid and adapter, and the span lookup receives the item
            // count of the new list.
            layoutManager.spanSizeLookup = SourceSpanSizeLookup(it.size)
            adapter = SourceListAdapter(app) { sourceType ->
                playerViewModel?.onSourceChange(sourceType)
            }
            adapter?.submitList(it)

            // A new adapter starts with no selected source, so it is seeded from the current
            // player state if one has been posted.
            playerViewModel?.let { playerViewModel ->
                val playerState = playerViewModel.notifyPlayerState?.value
                if (playerState != null) {
                    adapter?.setSource(playerState.sourceType)
                }
            }

            // The view is read again here because this runs in a later observer callback, after
            // onViewCreated has returned.
            val recyclerSources = requireView().findViewById<RecyclerView>(R.id.sourceRecycler)
            recyclerSources.layoutManager = layoutManager
            recyclerSources.adapter = adapter
        })
    }

    private fun setPlayerState(playerState: PlayerState) {
        binding?.let {
            // An Active state shows song info and the playback flag, while a Waiting state clears
            // playback and hides media info.
            when (playerState) {
                is Active -> {
                    it.songInfo = playerState.songInfo
                    it.isPlaying = playerState.playbackState
                    playerState.sourceIndication
                    it.mediaInfoAvailable = true
                }
                is Waiting -> {
                    it.isPlaying = false
                    it.mediaInfoAvailable = false
                }
            }

            // This runs for both states and does nothing until the source adapter exists.
            adapter?.setSource(playerState.sourceType)
        }
    }
}
