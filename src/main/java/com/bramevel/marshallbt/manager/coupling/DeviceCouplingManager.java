package com.bramevel.marshallbt.manager.coupling;

import androidx.annotation.NonNull;

import com.bramevel.marshallbt.model.device.BaseDevice;

import io.reactivex.Observable;

import java.util.List;

/**
 * Every default throws UnsupportedOperationException, so an implementation must override each
 * method its callers use. None of them is a no-op.
 */
public interface DeviceCouplingManager {

    /**
     * Starts coupling manager
     */
    default void start() {
        throw new UnsupportedOperationException();
    }

    /**
     * Stops coupling manager
     */
    default void stop() {
        throw new UnsupportedOperationException();
    }

    /**
     * Observes the devices coupled with the given device.
     *
     * @param device device which we want to observe for coupled devices
     */
    default Observable<List<BaseDevice>> observeCoupledDevices(@NonNull BaseDevice device) {
        // This throws when called, before any subscription happens.
        throw new UnsupportedOperationException();
    }
}
