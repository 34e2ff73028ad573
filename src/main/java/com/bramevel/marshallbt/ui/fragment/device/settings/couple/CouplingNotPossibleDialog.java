/*
 * A bottom sheet whose only control is a cancel button that closes it. It holds no state and reads
 * no arguments.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.couple;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramevel.marshallbt.databinding.CouplingNotPossibleBinding;
import com.bramevel.marshallbt.ui.fragment.base.BaseBottomSheetDialogFragment;

/**
 * Tells the user that the device chosen in the coupling list can't be coupled with this one.
 */
public class CouplingNotPossibleDialog extends BaseBottomSheetDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against the container without attaching, since the dialog fragment adds the
        // returned root itself.
        CouplingNotPossibleBinding binding = CouplingNotPossibleBinding.inflate(inflater, container, false);
        // Cancel only closes the sheet; no result is passed back.
        binding.couplingNotPossibleDialogCancelButton.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }
}
