/*
 * Screen where the user picks a standard or stereo coupling mode for a master and slave device.
 * onCreate builds CouplingModeViewModel.Body with CouplingModeViewModelFactory from the deviceId
 * and slave id arguments, or goes to pairing when there are no arguments. The view binds the
 * layout to that model, sends the two mode clicks to its inputs, and mirrors its selection
 * LiveData into check marks and the next button. Events from the view model's view flow lead to
 * the home screen or on to the coupling done screen.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.couple.mode;

import app.viewmodel.CouplingModeViewModelFactory;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.databinding.CouplingModeBinding;
import com.bramevel.marshallbt.ui.ViewFlowController.ViewType;
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment;
import com.bramevel.marshallbt.ui.fragment.device.management.connecting.ConnectingFragmentDirections;
import com.bramevel.marshallbt.ui.fragment.device.settings.couple.mode.CouplingModeViewModel.Body.CouplingMode;
import com.bramevel.marshallbt.utils.OneShot;

public class CouplingModeFragment extends ToolbarFragment {

    private CouplingModeBinding binding;
    private CouplingModeViewModel.Body viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When there are no arguments, viewModel stays null and onViewCreated skips all wiring.
        if (getArguments() != null) {
            CouplingModeViewModelFactory factory = new CouplingModeViewModelFactory(
                getActivity().getApplication(),
                getArguments().getString("deviceId", ""),
                getArguments().getString("device_settings_coupling_slave_device_id", "")
            );

            // Scoped to this fragment, so the same instance survives configuration changes.
            viewModel = new ViewModelProvider(this, factory).get(CouplingModeViewModel.Body.class);
        } else {
            this.navigateSafely(CouplingModeFragmentDirections.actionToPairing());
        }
    }

    @Override
    @Nullable
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState
    ) {
        binding = CouplingModeBinding.inflate(inflater);
        // Uses the view lifecycle, so LiveData bound in the layout stops updating once the view is
        // destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // This may be null when arguments were missing.
        binding.setBody(viewModel);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Covers the no-arguments case, where onCreate has already requested navigation to
        // pairing.
        if (viewModel == null) {
            return;
        }

        setupClickListeners();
        observeViewFlow();

        setupToolbarWithTitleId(R.string.couple, 0, true);
    }

    private void observeViewFlow() {
        observeModeSelections();

        viewModel.outputs.getViewFlow().observe(getViewLifecycleOwner(), this::handleViewFlow);
    }

    private void observeModeSelections() {
        viewModel.outputs.isStandardSelected()
            .observe(getViewLifecycleOwner(), this::updateStandardMode);

        viewModel.outputs.isStereoSelected()
            .observe(getViewLifecycleOwner(), this::updateStereoMode);
    }

    private void handleViewFlow(OneShot<ViewType> viewType) {
        // Events come wrapped in OneShot and are read through takeOnce; a null result is skipped
        // without any navigation.
        ViewType flow = viewType.takeOnce();
        if (flow == null) {
            return;
        }

        switch (flow) {
            case HOME_SCREEN:
                // Goes home with the master device id taken again from this fragment's arguments.
                this.navigateSafely(ConnectingFragmentDirections.homescreenDirections().setDeviceId(getArguments().getString("deviceId", "")));
                break;
            case COUPLE_DONE:
                // The bundle is filled by the view model's onDoneClick with both ids and the mode.
                // Without it, nothing happens.
                BaseBundle bundle = flow.getArgs();
                if (bundle == null) {
                    return;
                }
                String deviceId = bundle.getString("deviceId");
                String slaveDeviceId = bundle.getString("device_settings_coupling_slave_device_id");
                // The mode travels as the CouplingMode ordinal, for example 2 for STEREO.
                int mode = bundle.getInt("device_settings_coupling_mode");
                this.navigateSafely(CouplingModeFragmentDirections.actionToCouplingDone(deviceId, slaveDeviceId, mode));
                break;
            default:
                break;
        }
    }

    private void onStandardClick(View v) {
        // selectMode toggles, so clicking a mode that is already selected clears it.
        viewModel.inputs.selectMode(CouplingMode.STANDARD);
    }

    private void onStereoClick(View v) {
        viewModel.inputs.selectMode(CouplingMode.STEREO);
    }

    // The next button is shown as long as any mode is selected.
    private void updateDoneButton(boolean result) {
        boolean shouldShowDoneBtn = result ||
            binding.standardMode.isSelected() ||
            binding.stereoMode.isSelected();

        // Example: with stereo selected, picking standard first sends standard true, which shows
        // the button, then stereo false, which keeps it because standardMode is already selected.
        // Clicking standard again hides it.
        binding.buttonNext.setVisibility(shouldShowDoneBtn ? View.VISIBLE : View.GONE);
    }

    private void updateStandardMode(boolean result) {
        binding.standardCheckMark.setVisibility(result ? View.VISIBLE : View.GONE);
        // The view's selected state must be set before updateDoneButton runs, because that method
        // reads it back.
        binding.standardMode.setSelected(result);

        updateDoneButton(result);
    }

    private void updateStereoMode(boolean result) {
        binding.stereoCheckMark.setVisibility(result ? View.VISIBLE : View.GONE);
        binding.stereoMode.setSelected(result);

        updateDoneButton(result);
    }

    private void setupClickListeners() {
        binding.standardMode.setOnClickListener(this::onStandardClick);
        binding.stereoMode.setOnClickListener(this::onStereoClick);
    }
}
