package com.bramevel.marshallbt.viewmodels.setup;

import androidx.lifecycle.ViewModel;

/**
 * View model of the setup's save-data screen (fragment_setup_save_data); its layout binds no
 * expression to it.
 */
public interface SaveDataViewModel {

    class Body extends ViewModel {
    }
}
