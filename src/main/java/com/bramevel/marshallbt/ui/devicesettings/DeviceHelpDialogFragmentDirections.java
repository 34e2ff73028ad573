package com.bramevel.marshallbt.ui.devicesettings;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.ui.fragment.more.MoreFragmentDirections;

/**
 * Directions of DeviceHelpDialogFragment (missing from the tree; written from its call). The
 * graphs name no action of the dialog's own, so its way to the help screen is the graph's action
 * to helpFragment.
 */
public class DeviceHelpDialogFragmentDirections {
    private DeviceHelpDialogFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionDeviceHelpDialogToHelp() {
        return MoreFragmentDirections.actionMoreFragmentToHelpFragment();
    }
}
