// Replacement (missing from the tree): an AAC bit rate of an A2DP codec setting, shown in kbit/s.
package com.lorvevel.libmmi158x.constant;

public final class AACBitRate {
    private final long bitsPerSecond;

    private AACBitRate(long bitsPerSecond) {
        this.bitsPerSecond = bitsPerSecond;
    }

    public static AACBitRate getAACBitRate(long bitsPerSecond) {
        return new AACBitRate(bitsPerSecond);
    }

    public long getValue() {
        return bitsPerSecond;
    }

    public String getName() {
        return (bitsPerSecond / 1000) + " kbps";
    }
}
