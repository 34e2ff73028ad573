/*
 * Shows the Bluetooth source page for one speaker and switches its look depending on whether the
 * speaker's AUX input is configurable. onCreate creates a fragment-scoped
 * BluetoothSourceViewModel.Body and fetches the activity-scoped SourcesViewModel.Body for the same
 * device id, then registers observers. onCreateView binds the view model into the layout and its
 * nested player view, and onViewCreated wires the volume bar. The observers touch binding, and
 * LiveData delivers to them only once the fragment is started, which comes after onCreateView has
 * assigned it.
 */
package com.bramevel.marshallbt.ui.player.sources;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.lifecycle.ViewModelProvider;

import com.sydalio.android.ViewTranslationBridge;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.databinding.FragmentBtSourceBinding;
import com.bramevel.marshallbt.model.player.sources.SourceFeatures;
import com.bramevel.marshallbt.ui.BaseFragment;
import com.bramevel.marshallbt.utils.DebouncedSeekBarListener;
import com.bramevel.marshallbt.viewmodels.factories.player.sources.BluetoothSourceViewModelFactory;
import com.bramevel.marshallbt.viewmodels.factories.player.sources.SourcesViewModelFactory;
import com.bramevel.marshallbt.viewmodels.player.sources.BluetoothSourceViewModel;
import com.bramevel.marshallbt.viewmodels.player.sources.SourcesViewModel;

public class BluetoothSourceFragment extends BaseFragment {

    private BluetoothSourceViewModel.Body viewModel;
    private FragmentBtSourceBinding binding;
    private SourcesViewModel.Body sourcesViewModel;
    private SourceFeatures sourceFeatures;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null && getActivity() != null) {
            String deviceId = getArguments().getString("extra_device_id");
            BluetoothSourceViewModelFactory auxSourceViewModelFactory = new BluetoothSourceViewModelFactory(getActivity().getApplication(),
                    deviceId);
            viewModel = new ViewModelProvider(this, auxSourceViewModelFactory).get(BluetoothSourceViewModel.Body.class);

            SourcesViewModelFactory sourcesViewModelFactory = new SourcesViewModelFactory(getActivity().getApplication(),
                    deviceId);
            // This is keyed to the activity, so it returns the instance SourcesActivity already
            // created for this class; the factory is used only if none exists yet.
            sourcesViewModel = new ViewModelProvider(getActivity(), sourcesViewModelFactory).get(SourcesViewModel.Body.class);
            // This is a one-time snapshot: LiveData.getValue returns null if nothing has been set
            // yet, and later changes are not picked up here.
            sourceFeatures = sourcesViewModel.outputs.getSourceFeatures().getValue();
            initObservers();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBtSourceBinding.inflate(inflater);
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);
        // The nested player layout has its own binding, so it needs the view model set separately.
        binding.bluetoothPlayer.setViewModel(viewModel);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.volumeSeekBar.setOnSeekBarChangeListener(new DebouncedSeekBarListener() {
            @Override
            public void runTask(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are forwarded, so progress set from code is not echoed to the
                // speaker.
                if (fromUser) {
                    viewModel.inputs.setVolume(progress);
                }
            }
        });
    }

    private void initObservers() {
        viewModel.outputs.isViewChanged().observe(this, viewType -> {
            switch (viewType) {
                case HOME_SCREEN:
                    if (getActivity() != null) getActivity().finish();
                    break;
            }
        });

        // True shows the Bluetooth state with an activate button; false presents the page as the
        // AUX input instead.
        viewModel.isAuxConfigurable().observe(this, isAuxConfigurable -> {
            if (isAuxConfigurable) {
                // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                // shift when activation changes.
                viewModel.outputs.isSourceActivated().observe(this, isActivated -> {
                    if (isActivated) {
                        binding.activateButton.setVisibility(View.INVISIBLE);
                    } else {
                        binding.activateButton.setVisibility(View.VISIBLE);
                    }
                });
                binding.speakerSourceTypeImageView.setImageResource(R.drawable.source_bluetooth);
                // The device name is read once with getValue when this branch runs, so a later
                // name change does not rewrite this text.
                ViewTranslationBridge.setTextValue(binding.connectionInfo, (ViewTranslationBridge.translateViewFormatted(this, R.string.bluetooth_screen_subtitle_connected,
                        viewModel.outputs.getDisplayedDeviceName().getValue())));
            } else {
                binding.activateButton.setVisibility(View.INVISIBLE);
                ViewTranslationBridge.setTextResId(binding.connectionInfo, R.string.player_audio_source_aux_activated);
                binding.speakerSourceTypeImageView.setImageResource(R.drawable.source_aux);
            }
        });
    }
}
