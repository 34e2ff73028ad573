/*
 * Builds a one-line text description of a FotaInfo from its firmware version, partner firmware
 * version, flash size and file-system readiness flag. describe is the public entry point and
 * delegates to buildDescription.
 */
package com.bramevel.bleprotocol.ota.lorvevel;

import com.lorvevel.sdk.api.ota.FotaInfo;

public final class LorvevelFotaInfoFormatter {
    private static final long TIMEOUT_MS = 5000L;
    private static final long POLL_INTERVAL_MS = 1000L;
    private static final int MAX_RETRIES = 2;
    private static final long RETRY_DELAY_MS = 5000L;

    public static final String describe(final FotaInfo fotaInfo) {
        return buildDescription(fotaInfo);
    }

    private static final String buildDescription(final FotaInfo fotaInfo) {
        String fwVersion = fotaInfo.getFwVersion();
        String partnerFwVersion = fotaInfo.getPartnerFwVersion();
        FotaInfo.FlashSizeEnum flashSize = fotaInfo.getFlashSize();
        boolean isReadyToUpdateFileSystem = fotaInfo.isReadyToUpdateFileSystem();
        // Versions are wrapped in single quotes; a null version prints as 'null' through string
        // concatenation.
        return "FotaInfo(fwVersion='" + fwVersion + "', partnerFwVersion='" + partnerFwVersion + "', flashSize=" + flashSize + ", isReadyToUpdateFileSystem=" + isReadyToUpdateFileSystem + ")";
    }
}
