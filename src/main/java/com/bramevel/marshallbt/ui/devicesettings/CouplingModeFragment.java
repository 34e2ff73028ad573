/*
 * Lets the user choose STANDARD or STEREO coupling between a device and the slave picked earlier,
 * then advances to CouplingDoneFragment. onCreate builds the view model from the device and slave
 * ids in the arguments, or finishes the activity when there are no arguments. Once the view
 * exists, taps on the two rows go to the model's inputs. The model's outputs drive the check
 * marks, row selection, the Next button and navigation.
 */
package com.bramevel.marshallbt.ui.devicesettings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.databinding.FragmentCoupleDeviceModeBinding;
import com.bramevel.marshallbt.ui.BaseFragment;
import com.bramevel.marshallbt.viewmodels.devicesettings.CouplingModeViewModel;
import com.bramevel.marshallbt.viewmodels.factories.devicesettings.CouplingModeViewModelFactory;

public class CouplingModeFragment extends BaseFragment {
    private CouplingModeViewModel.Body viewModel;
    private FragmentCoupleDeviceModeBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both ids fall back to an empty string when they are absent from the arguments.
        if (getArguments() != null) {
            CouplingModeViewModelFactory factory = new CouplingModeViewModelFactory(
                    getActivity().getApplication(),
                    getArguments().getString("extra_device_id", ""),
                    getArguments().getString(DeviceSettingsActivity.EXTRA_DEVICE_COUPLING_SLAVE_ID, ""));
            viewModel = new ViewModelProvider(this, factory).get(CouplingModeViewModel.Body.class);
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCoupleDeviceModeBinding.inflate(inflater);
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupSelectionFields();
        initLiveData();
        setupToolbar(R.string.device_settings_menu_item_couple_uc, 0, true);
    }

    private void initLiveData() {
        initModeSelectionLiveData();
        // Observers are bound to the view lifecycle and registered from onViewCreated. Each new
        // view gets fresh observers, and they are dropped when that view is destroyed.
        viewModel.outputs.isViewChanged().observe(getViewLifecycleOwner(), viewType -> {
            switch (viewType) {
                case COUPLE_DONE:
                    startFragment(R.id.device_settings_fragment_container, new CouplingDoneFragment(), viewType.getArgs(), true);
                    break;
                case BACK:
                    performBackPressedOrFinish();
                    break;
                case HOME_SCREEN:
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                default:
                    break;
            }
        });
    }

    private void initModeSelectionLiveData() {
        viewModel.outputs.getStandardModeSelected().observe(getViewLifecycleOwner(),
                standardSelected -> setStandardModeSelected(standardSelected));
        viewModel.outputs.getStereoModeSelected().observe(getViewLifecycleOwner(),
                stereoSelected -> setStereoModeSelected(stereoSelected));
    }

    private void setupSelectionFields() {
        // A tap only reports the chosen mode to the view model; the visual selection changes only
        // when the model emits through its selected-mode outputs.
        binding.standardMode.setOnClickListener(v -> viewModel.inputs.onCouplingModeSelected(CouplingModeViewModel.Body.CouplingMode.STANDARD));
        binding.stereoMode.setOnClickListener(v -> viewModel.inputs.onCouplingModeSelected(CouplingModeViewModel.Body.CouplingMode.STEREO));
    }

    private void setStandardModeSelected(boolean selected) {
        binding.standardCheckMark.setVisibility(selected ? View.VISIBLE : View.GONE);
        // The row's selected flag is set before the Next check because that check reads both rows'
        // flags.
        binding.standardMode.setSelected(selected);
        setNextButtonVisibility(selected);
    }

    private void setStereoModeSelected(boolean selected) {
        binding.stereoCheckMark.setVisibility(selected ? View.VISIBLE : View.GONE);
        binding.stereoMode.setSelected(selected);
        setNextButtonVisibility(selected);
    }

    private void setNextButtonVisibility(boolean selected) {
        // Next stays visible while either mode is selected. For example, standard emits true and
        // the button shows. Stereo then emits false, but standardMode.isSelected() is still true,
        // so the button stays. If standard then emits false, both flags are false and the button
        // hides.
        boolean nextButtonVisible = selected || binding.standardMode.isSelected() || binding.stereoMode.isSelected();
        binding.buttonNext.setVisibility(nextButtonVisible ? View.VISIBLE : View.GONE);
    }
}
