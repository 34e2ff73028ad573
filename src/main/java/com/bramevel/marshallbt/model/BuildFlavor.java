/*
 * Fixes the build to the Marshall flavor: getScanType logs the flavor and returns the MARSHALL
 * scan type, and isMarshallBuild returns true, with no runtime check.
 */
package com.bramevel.marshallbt.model;

import com.bramevel.bleprotocol.connectionservice.api.DiscoveryManager;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public final class BuildFlavor {
    @NotNull
    public static final String MARSHALL_FLAVOR = "marshall";
    @NotNull
    public static final String URBANEARS_FLAVOR = "urbanears";

    @NotNull
    public static final DiscoveryManager.ScanType getScanType() {
        Timber.Forest.d("BuildConfig flavor is: marshall");
        return DiscoveryManager.ScanType.MARSHALL;
    }

    public static final boolean isMarshallBuild() {
        return true;
    }
}
