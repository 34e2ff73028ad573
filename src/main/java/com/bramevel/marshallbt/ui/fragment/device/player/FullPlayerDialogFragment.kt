/*
 * Shows a bottom-sheet player for one device, driven by a PlayerViewModel.Body scoped to the
 * activity and looked up by the device id passed through newInstance. onCreate builds the view
 * model and the source adapter, onCreateView inflates the binding, and onViewCreated attaches
 * LiveData observers and then the click and seek listeners. Observers push player state, the
 * source list, the volume range and readiness into the binding and adapter. User actions flow back
 * through the view model's play, skip, volume and source-selection calls.
 */
package com.bramevel.marshallbt.ui.fragment.device.player

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import app.viewmodel.PlayerViewModelFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.PlayerSourcesBinding
import com.bramevel.marshallbt.ui.fragment.base.BaseBottomSheetDialogFragment
import com.bramevel.marshallbt.ui.fragment.device.player.adapter.SourceListAdapter
import com.bramevel.marshallbt.utils.DebouncedSeekBarListener

class FullPlayerDialogFragment : BaseBottomSheetDialogFragment() {
    /**
     * Created in onCreate with a callback that forwards the tapped source to the view model; null
     * before then.
     */
    private var adapter: SourceListAdapter? = null
    /**
     * Stays null when the arguments hold no device id, and then every safe call through it is
     * skipped.
     */
    private var viewModel: PlayerViewModel.Body? = null
    /**
     * Throws if read before onCreateView assigns _binding, which is why observers and listeners
     * are attached only from onViewCreated.
     */
    private val binding: PlayerSourcesBinding
        get() = _binding!!
    private var _binding: PlayerSourcesBinding? = null

    private fun observeSources() {
        // Each emission resubmits the list, reselects the current source and rebuilds the grid
        // with SPAN_COUNT columns, whose span sizes come from PlayerSpanSizeLookup.
        viewModel?.sourceTypes?.observe(viewLifecycleOwner) { data ->
            adapter?.submitList(data)
            viewModel?.playerInfo?.value?.let { adapter?.selectSource(it.sourceType) }
            binding.sourceRecycler.apply {
                layoutManager = GridLayoutManager(this@FullPlayerDialogFragment.context, SPAN_COUNT).apply {
                    spanSizeLookup = PlayerSpanSizeLookup()
                }
                // Qualified because inside apply the bare name would mean the RecyclerView's own
                // adapter property.
                adapter = this@FullPlayerDialogFragment.adapter
                (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
            }
        }
    }

    private fun initObservers() {
        viewModel?.playerInfo?.observe(viewLifecycleOwner) {
            // Null states are dropped here because onStateChanged needs a non-null PlayerState.
            onStateChanged(it ?: return@observe)
        }
        // Sources are observed only once the list is reported available; a false value leaves the
        // playing flag and the list untouched.
        viewModel?.sourceListAvailable?.observe(viewLifecycleOwner) { listIsAvailable ->
            if (listIsAvailable) {
                binding.playing = listIsAvailable
                observeSources()
            }
        }
        // The volume range and current level are observed only when volume is supported; each true
        // emission registers both observers.
        viewModel?.volumeSupported?.observe(viewLifecycleOwner) { volumeSupported ->
            if (volumeSupported == true) {
                binding.volumeEnabled = volumeSupported
                // Null emissions leave the seek bar's max and progress unchanged.
                viewModel?.deviceVolume?.observe(viewLifecycleOwner) { deviceVolume ->
                    binding.volumeSeekBar.max = deviceVolume ?: return@observe
                }
                viewModel?.volume?.observe(viewLifecycleOwner) { volume ->
                    binding.volumeSeekBar.progress = volume ?: return@observe
                }
            }
        }

        // Volume and source taps stay disabled unless ready is exactly true, so null counts as not
        // ready.
        viewModel?.playbackReady?.observe(viewLifecycleOwner) { ready ->
            binding.volumeSeekBar.isEnabled = ready == true
            adapter?.isClickable = ready == true
        }

        // Null is treated as off.
        viewModel?.nightMode?.observe(viewLifecycleOwner) { enabled ->
            adapter?.setHdmiEnabled(enabled == true)
        }

        // A null label becomes an empty source name.
        viewModel?.sourceLabel?.observe(viewLifecycleOwner) { label ->
            adapter?.setSourceName(label ?: "")
        }
    }

    /**
     * Active states enable next only while playing and always enable previous, and waiting states
     * disable both. Any other state leaves the buttons as they were but still updates the selected
     * source.
     */
    private fun onStateChanged(state: PlayerState) {
        binding.apply {
            if (state is ActiveState) {
                viewModel = state.songInfo
                nextEnabled = state.isPlaying
                state.sourceIndication
                previousEnabled = true
            } else if (state is WaitingState) {
                nextEnabled = false
                previousEnabled = false
            }
        }

        adapter?.selectSource(state.sourceType)
    }

    private fun setupListeners() {
        binding.apply {
            // Qualified so the call reaches the fragment's view model even if the binding declares
            // a member with the same name.
            playIcon.setOnClickListener {
                this@FullPlayerDialogFragment.viewModel?.onPlayPause(true)
            }

            pauseIcon.setOnClickListener {
                this@FullPlayerDialogFragment.viewModel?.onPlayPause(false)
            }

            nextIcon.setOnClickListener {
                this@FullPlayerDialogFragment.viewModel?.onNext()
            }

            previousIcon.setOnClickListener {
                this@FullPlayerDialogFragment.viewModel?.onBack()
            }

            // Changes are debounced by 300 ms, and only user drags reach onVolumeChanged, so
            // progress set by the volume observer is not sent back.
            volumeSeekBar.setOnSeekBarChangeListener(object :
                DebouncedSeekBarListener(300L) {
                override fun onSeekBarDebounced(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        this@FullPlayerDialogFragment.viewModel?.onVolumeChanged(progress)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                // Releasing the thumb reports the tap and asks for the volume limit, separately
                // from the debounced change.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    this@FullPlayerDialogFragment.viewModel?.onVolumeTapped()
                    this@FullPlayerDialogFragment.viewModel?.showVolumeLimit()
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString(ARG_DEVICE_ID)?.let {
            val factory = PlayerViewModelFactory(requireActivity().application, it)
            // Scoped to the activity, so other requests for this type from the same activity's
            // provider get the same instance.
            viewModel = ViewModelProvider(requireActivity(), factory)[PlayerViewModel.Body::class.java]
        }
        adapter = SourceListAdapter(requireActivity().application){ source ->
            viewModel?.selectSource(source)
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeNoDim
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Opens fully expanded and sized to its content rather than at peek height.
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        bottomSheetDialog.behavior.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            isFitToContents = true
        }
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PlayerSourcesBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before listeners, and both run only after the binding exists.
        initObservers()
        setupListeners()
    }

    companion object {
        private const val ARG_DEVICE_ID = "deviceId"
        private const val SPAN_COUNT = 2

        /**
         * The device id travels in the arguments, so it is restored with the fragment and read
         * again in onCreate.
         */
        fun newInstance(deviceId: String): FullPlayerDialogFragment {
            val bundle = Bundle()
            bundle.putString(ARG_DEVICE_ID, deviceId)
            val fragment = FullPlayerDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
