/*
 * Shows a heads-up screen after coupling, with text naming the master and slave devices taken from
 * the fragment arguments. Its button leaves for the coupling-success destination. Missing
 * arguments trigger the same navigation, but the view is still filled using empty names.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.couple;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydalio.android.ViewTranslationBridge;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.databinding.HeadsUpBinding;
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment;

public class CouplingHeadsUpFragment extends ToolbarFragment {

    private HeadsUpBinding binding;

    public void onCloseClicked(@NonNull View view) {
        // Clearing the activity's ViewModelStore before navigating drops every activity-scoped
        // view model, so they are created anew when next requested.
        requireActivity().getViewModelStore().clear();
        navigateSafely(CouplingNavigator.openCouplingSuccess());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = HeadsUpBinding.inflate(inflater);
        // Setting the lifecycle owner lets LiveData bound in the layout update while this fragment
        // is active.
        binding.setLifecycleOwner(this);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String masterName = "";
        String slaveName = "";

        Bundle arguments = getArguments();

        if (arguments != null) {
            // Reads the same keys CouplingHeadsUpFragmentArgs uses, but falls back to empty
            // defaults instead of throwing.
            masterName = arguments.getString("device_settings_coupling_master_name", "");
            slaveName = arguments.getString("device_settings_coupling_slave_name", "");
        } else {
            navigateSafely(CouplingNavigator.openCouplingSuccess());
        }

        binding.headsUpDescription.setText(ViewTranslationBridge.translateViewFormatted(this, R.string.settings_coupling_heads_up_description, masterName, slaveName));
        binding.headsUpButton.setOnClickListener(this::onCloseClicked);
        setupToolbarWithTitleId(R.string.settings_coupling_title, 8, true);
    }
}
