package com.bramevel.marshallbt.ui.fragment.pairing.auto;

import com.bramevel.marshallbt.databinding.PairingBinding;

import org.jetbrains.annotations.NotNull;

/**
 * Receives the pairing layout binding.
 */
public interface PairingBindingListener {

    /**
     * Called with the fragment's layout binding.
     *
     * @param binding layout fragment binding
     */
    void bindFragment(@NotNull PairingBinding binding);
}
