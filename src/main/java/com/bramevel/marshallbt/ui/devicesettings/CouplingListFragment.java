/*
 * Shows the devices that a given device can be coupled with, then moves on to choosing the
 * coupling mode. onCreate builds the view model for the device id in the arguments, creates the
 * list adapter from the model's current device list, and subscribes to the model before any view
 * exists. The view callbacks then bind the layout and attach the adapter. A COUPLE_MODE_SELECTION
 * event opens CouplingModeFragment with the event's arguments, BACK pops or finishes, and
 * HOME_SCREEN closes the activity.
 */
package com.bramevel.marshallbt.ui.devicesettings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.databinding.FragmentCoupleDeviceBinding;
import com.bramevel.marshallbt.ui.BaseFragment;
import com.bramevel.marshallbt.ui.adapters.CoupleDeviceAdapter;
import com.bramevel.marshallbt.viewmodels.devicesettings.CouplingListViewModel;
import com.bramevel.marshallbt.viewmodels.factories.devicesettings.CouplingListViewModelFactory;

public class CouplingListFragment extends BaseFragment {
    private FragmentCoupleDeviceBinding binding;
    private CoupleDeviceAdapter coupleDevicesAdapter;
    private CouplingListViewModel.Body viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the device id argument is missing, an empty string is used instead of null.
        CouplingListViewModelFactory factory = new CouplingListViewModelFactory(
                getActivity().getApplication(),
                getArguments().getString("extra_device_id", "")
        );
        this.viewModel = new ViewModelProvider(this, factory).get(CouplingListViewModel.Body.class);
        // The adapter is seeded with the list value held at this moment and also receives the view
        // model itself.
        this.coupleDevicesAdapter = new CoupleDeviceAdapter(viewModel.getDevicesAvailableForCoupling().getValue(), viewModel);
        initLiveData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCoupleDeviceBinding.inflate(inflater);
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.listCoupleDevice.setAdapter(coupleDevicesAdapter);
        binding.listCoupleDevice.setLayoutManager(new LinearLayoutManager(getActivity()));
        setupToolbar(R.string.device_settings_menu_item_couple_uc, 0, true);
    }

    private void initLiveData() {
        // These observers use the fragment, not its view, as lifecycle owner, so they are
        // registered once per fragment instance and survive re-creation of the view. The emitted
        // list is not passed to the adapter; only a full redraw is requested.
        viewModel.getDevicesAvailableForCoupling().observe(this, devices -> coupleDevicesAdapter.notifyDataSetChanged());
        viewModel.isItemSelected().observe(this,
                isItemSelected -> binding.buttonNext.setVisibility(isItemSelected ? View.VISIBLE : View.GONE));
        viewModel.isViewChanged().observe(this, viewType -> {
            switch (viewType) {
                case COUPLE_MODE_SELECTION:
                    startFragment(R.id.device_settings_fragment_container, new CouplingModeFragment(), viewType.getArgs(), true);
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
}
