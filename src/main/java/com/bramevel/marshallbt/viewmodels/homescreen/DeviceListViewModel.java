package com.bramevel.marshallbt.viewmodels.homescreen;

import androidx.lifecycle.ViewModel;

/**
 * View model of the scan-for-speakers screen (fragment_scan_for_speakers); its layout binds no
 * expression to it.
 */
public interface DeviceListViewModel {

    class Body extends ViewModel {
    }
}
