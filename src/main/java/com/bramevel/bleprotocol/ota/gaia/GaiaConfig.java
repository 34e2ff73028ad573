/*
 * Keeps two static, process-wide settings shared by every caller: a chunk size starting at 250 and
 * a pending result starting at -1, with unchecked setters.
 */
package com.bramevel.bleprotocol.ota.gaia;

public final class GaiaConfig {
    private static int chunkSize = 250;
    private static int pendingResult = -1;

    public static final int getChunkSize() {
        return chunkSize;
    }

    public static final void setChunkSize(final int value) {
        chunkSize = value;
    }

    public static final int getPendingResult() {
        return pendingResult;
    }

    public static final void setPendingResult(final int value) {
        pendingResult = value;
    }
}
