/*
 * Holds private string constants for a firmware server host, a devices path segment, a
 * current-version key, an OTA path and a metadata key.
 */
package com.bramevel.marshallbt.data.remote.firmware;

import org.jetbrains.annotations.NotNull;

public final class FirmwareConstants {
    @NotNull
    private static final String serverHost = "com.example.bt-fw-server";
    @NotNull
    private static final String devicesPath = "devices/";
    @NotNull
    private static final String currentVersionKey = "current-version";
    @NotNull
    private static final String otaPath = "/ota";
    @NotNull
    private static final String metaDataKey = "meta_data";
}
