/*
 * Screen listing coupling candidates for one device, driven by the view model's outputs. The
 * devices list refreshes the adapter, and canCouple shows or hides the next button. One-shot
 * view-flow and navigation events move the user on. A view-flow value chooses home, decoupling or
 * coupling mode selection, each carrying the deviceId argument, and directions sent straight from
 * the view model are followed as given.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.couple.list;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavDirections;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.databinding.CouplingListBinding;
import com.bramevel.marshallbt.ui.ViewFlowController.ViewType;
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment;
import com.bramevel.marshallbt.ui.fragment.device.management.connecting.ConnectingFragmentDirections;
import com.bramevel.marshallbt.ui.fragment.device.settings.couple.list.adapter.CouplingListAdapter;
import com.bramevel.marshallbt.utils.OneShot;

/**
 * Lists the devices that can be coupled with the device named by "deviceId" and moves on to
 * coupling mode selection for the chosen one; a device that is coupled already goes to decoupling.
 */
public class CouplingListFragment extends ToolbarFragment {

    private CouplingListBinding binding;
    private CouplingListAdapter adapter;
    /**
     * Created in onCreate before any view work, since onCreateView and onViewCreated both read it.
     */
    private CouplingListViewModel.Body viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the same Body comes back after a rotation.
        viewModel = new ViewModelProvider(this).get(CouplingListViewModel.Body.class);
    }

    @Override
    @Nullable
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState
    ) {
        binding = CouplingListBinding.inflate(inflater);
        // The binding observes with the fragment's lifecycle rather than the view's.
        binding.setLifecycleOwner(this);
        binding.setBody(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter keeps the view model's list, which later updates fill in place.
        adapter = new CouplingListAdapter(viewModel.outputs.getDevices().getValue(), viewModel);
        binding.listCoupleDevice.setAdapter(adapter);
        binding.listCoupleDevice.setLayoutManager(new LinearLayoutManager(getActivity()));
        setupToolbarWithTitleId(R.string.couple, 0, true);

        // Each emission redraws every row; the emitted value itself is not read.
        viewModel.outputs.getDevices().observe(getViewLifecycleOwner(), devices -> adapter.notifyDataSetChanged());
        // GONE rather than INVISIBLE, so the button takes no room when coupling is not possible.
        viewModel.outputs.getCanCouple().observe(getViewLifecycleOwner(),
            canCouple -> binding.buttonNext.setVisibility(canCouple ? View.VISIBLE : View.GONE));
        viewModel.outputs.getViewFlow().observe(getViewLifecycleOwner(), this::handleViewFlow);
        viewModel.outputs.getNavigationDirections().observe(getViewLifecycleOwner(), directions -> {
            // Only a non-null result from takeOnce navigates, the same one-shot handling that
            // handleViewFlow uses.
            NavDirections next = directions.takeOnce();
            if (next != null) {
                navigateSafely(next);
            }
        });
    }

    private void handleViewFlow(OneShot<ViewType> viewType) {
        // A null flow returns before the arguments are read, so nothing navigates.
        ViewType flow = viewType.takeOnce();
        if (flow == null) {
            return;
        }
        // Bundle.getString gives the empty default when the key is missing or holds null, so every
        // case below gets a non-null id.
        String deviceId = requireArguments().getString("deviceId", "");
        switch (flow) {
            case HOME_SCREEN:
                navigateSafely(ConnectingFragmentDirections.homescreenDirections().setDeviceId(deviceId));
                break;
            case COUPLE_DONE:
                // The device is coupled already: the only step left is decoupling it.
                navigateSafely(CouplingListFragmentDirections.actionToDecouplingFragment(deviceId));
                break;
            case COUPLE_MODE_SELECTION:
                // The flow value carries its own arguments, and when it has none this case does
                // nothing.
                BaseBundle args = flow.getArgs();
                if (args != null) {
                    // The first argument falls back to this screen's id: for example, args without
                    // "deviceId" and a screen id of "A" pass "A". The second argument has no
                    // fallback and is null when missing.
                    navigateSafely(CouplingListFragmentDirections.actionToCouplingModeFragment(
                        args.getString("deviceId", deviceId),
                        args.getString("device_settings_coupling_slave_device_id")));
                }
                break;
            // Any other view type is ignored after its one-shot value has been taken.
            default:
                break;
        }
    }
}
