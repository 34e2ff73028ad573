/*
 * Builds a DecoupleViewModel.Body for one device in onCreate, binds it to the DecoupleBinding
 * layout in onCreateView, and wires two observers in onViewCreated. The loading flag shows or
 * hides the spinner, and each navigation value is consumed once and then followed. The view model
 * has to exist before onCreateView binds it, which is why it is built in onCreate. The binding
 * field is set in onCreateView, before the observers that read it are registered.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.decouple;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.databinding.DecoupleBinding;
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment;
import com.bramevel.marshallbt.viewmodels.factories.DeviceViewModelFactory;

/**
 * Decouples the device named by "deviceId" from its partner when the user asks, then leaves for
 * the device once the device reports that it is no longer coupled.
 */
public class DecouplingFragment extends ToolbarFragment {

    /**
     * Assigned in onCreateView; the spinner observer in onViewCreated reads it, so it must be set
     * before that observer runs.
     */
    private DecoupleBinding binding;
    private DecoupleViewModel.Body viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The anonymous subclass overrides create so the provider gets a Body for this device
        // whatever class it asks for, built from the factory's application and deviceId. A missing
        // "deviceId" argument gives an empty id, not an exception.
        DeviceViewModelFactory factory = new DeviceViewModelFactory(
            requireActivity().getApplication(),
            requireArguments().getString("deviceId", "")
        ) {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                //noinspection unchecked
                return (T) new DecoupleViewModel.Body(application, deviceId);
            }
        };
        // Scoped to this fragment, so a configuration change gets back the same Body instead of
        // building a new one.
        viewModel = new ViewModelProvider(this, factory).get(DecoupleViewModel.Body.class);
    }

    @Override
    @Nullable
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState
    ) {
        binding = DecoupleBinding.inflate(inflater);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setBody(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbarWithTitleId(R.string.android_device_settings_menu_item_decouple, 0, true);
        viewModel.getLoading().observe(getViewLifecycleOwner(),
            loading -> binding.decouplingSpinner.setVisibility(loading ? View.VISIBLE : View.GONE));
        viewModel.getNavigation().observe(getViewLifecycleOwner(), directions -> {
            // takeOnce may give null; only a non-null result navigates, so a value that yields
            // nothing is ignored.
            NavDirections next = directions.takeOnce();
            if (next != null) {
                navigateSafely(next);
            }
        });
    }
}
