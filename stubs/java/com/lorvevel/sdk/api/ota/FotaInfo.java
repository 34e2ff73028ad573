// Replacement (missing from the tree): what a FOTA control reports before an update: the firmware version (or image path) of the device and of its partner.
package com.lorvevel.sdk.api.ota;

public class FotaInfo {
    /** The flash size the device reports; the controls in the tree report none. */
    public enum FlashSizeEnum {
        UNKNOWN
    }

    private final String fwVersion;
    private final String partnerFwVersion;
    private FlashSizeEnum flashSize = FlashSizeEnum.UNKNOWN;
    private boolean readyToUpdateFileSystem;

    public FotaInfo(String fwVersion, String partnerFwVersion) {
        this.fwVersion = fwVersion;
        this.partnerFwVersion = partnerFwVersion;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public String getPartnerFwVersion() {
        return partnerFwVersion;
    }

    public FlashSizeEnum getFlashSize() {
        return flashSize;
    }

    public boolean isReadyToUpdateFileSystem() {
        return readyToUpdateFileSystem;
    }

    @Override
    public String toString() {
        return "FotaInfo{fwVersion=" + fwVersion + ", partnerFwVersion=" + partnerFwVersion + "}";
    }
}
