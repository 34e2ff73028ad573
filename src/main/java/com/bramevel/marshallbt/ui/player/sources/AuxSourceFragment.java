/*
 * Shows the AUX input page for one speaker. onCreate builds an AuxSourceViewModel.Body from the
 * "extra_device_id" argument and registers observers, then onCreateView binds that view model into
 * the FragmentSourceBinding layout. The fragment lifecycle calls onCreate before onCreateView, so
 * the view model exists by the time it is bound. Volume drags by the user go to the view model,
 * and a HOME_SCREEN signal from it finishes the hosting activity.
 */
package com.bramevel.marshallbt.ui.player.sources;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.lifecycle.ViewModelProvider;

import com.bramevel.marshallbt.databinding.FragmentSourceBinding;
import com.bramevel.marshallbt.ui.BaseFragment;
import com.bramevel.marshallbt.utils.DebouncedSeekBarListener;
import com.bramevel.marshallbt.viewmodels.factories.player.sources.AuxSourceViewModelFactory;
import com.bramevel.marshallbt.viewmodels.player.sources.AuxSourceViewModel;

public class AuxSourceFragment extends BaseFragment {

    private AuxSourceViewModel.Body viewModel;
    private FragmentSourceBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments or an attached activity, no view model is created and no observers are
        // registered.
        if (getArguments() != null && getActivity() != null) {
            AuxSourceViewModelFactory auxSourceViewModelFactory = new AuxSourceViewModelFactory(getActivity().getApplication(),
                    getArguments().getString("extra_device_id"));
            viewModel = new ViewModelProvider(this, auxSourceViewModelFactory).get(AuxSourceViewModel.Body.class);
            initObservers();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSourceBinding.inflate(inflater);
        // Giving the binding a lifecycle owner lets LiveData used in the layout update the views
        // while this fragment is active.
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.volumeSeekBar.setOnSeekBarChangeListener(new DebouncedSeekBarListener() {
            @Override
            public void runTask(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user are forwarded, so progress set from code is not sent back
                // to the speaker as a volume command.
                if (fromUser) {
                    viewModel.inputs.setVolume(progress);
                }
            }
        });
    }

    private void initObservers() {
        // The fragment is the owner, so this runs only while the fragment is started; view types
        // other than HOME_SCREEN are ignored.
        viewModel.outputs.isViewChanged().observe(this, viewType -> {
            switch (viewType) {
                case HOME_SCREEN:
                    if (getActivity() != null) getActivity().finish();
                    break;
            }
        });
    }
}
