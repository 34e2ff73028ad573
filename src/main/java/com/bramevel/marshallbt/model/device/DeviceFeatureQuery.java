/*
 * Contract for asking about a Feature: four boolean checks (supported, enabled, visible, dynamic),
 * each taking a non-null Feature.
 */
package com.bramevel.marshallbt.model.device;

import com.bramevel.marshallbt.model.Feature;

import org.jetbrains.annotations.NotNull;

public interface DeviceFeatureQuery {

    boolean isFeatureSupported(@NotNull Feature feature);

    boolean isFeatureEnabled(@NotNull Feature feature);

    boolean isFeatureVisible(@NotNull Feature feature);

    boolean isFeatureDynamic(@NotNull Feature feature);
}
