/*
 * Decodes a device's feature-capability bytes into a set of yes/no support checks. The constructor
 * copies one signed byte per feature by position, so a shorter array leaves the later fields at
 * their defaults. Each support method compares one stored level with a threshold or an exact
 * value. Several checks read the same field at different levels, so one value can make some checks
 * true and others false. Java serialization is refused in both directions.
 */
package com.lorvevel.sdk.api.message;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class LorvevelFeatureCapabilities implements Serializable {
    /**
     * These defaults apply when the array is too short: ancCap, airoThruCap, adpEqCap and
     * ancSyncModeCap start at 1 and the rest at 0. An empty array therefore gives isAncSupport and
     * isAdaptiveEqSupport true but isHybridPassthruSupport and isAncSyncModeSupport false.
     */
    private int ancCap = 1;
    private int airoThruCap = 1;
    private int fadpMonitorCap = 0;
    private int haCap = 0;
    private int windCap = 0;
    private int edCap = 0;
    private int adpEqCap = 1;
    private int ancSyncModeCap = 1;
    private int sidetoneModeCap = 0;
    private int airoNrCap = 0;

    /**
     * Byte i feeds the i-th field in declaration order, from ancCap at index 0 to airoNrCap at
     * index 9, and bytes past index 9 are ignored. Bytes are signed, so a raw value of 0x80 or
     * above becomes negative and fails every >= check. A null array throws NullPointerException on
     * data.length.
     */
    public LorvevelFeatureCapabilities(byte[] data){

        if (data.length>=1)
            ancCap = data[0];

        if (data.length>=2)
            airoThruCap = data[1];

        if (data.length>=3)
            fadpMonitorCap = data[2];

        if (data.length>=4)
            haCap = data[3];

        if (data.length>=5)
            windCap = data[4];

        if (data.length>=6)
            edCap = data[5];

        if (data.length>=7)
            adpEqCap = data[6];

        if (data.length>=8)
            ancSyncModeCap = data[7];

        if (data.length>=9)
            sidetoneModeCap = data[8];

        if (data.length>=10)
            airoNrCap = data[9];
    }

    /**
     * Both hooks throw NotSerializableException, so although the class declares Serializable, any
     * ObjectOutputStream write or ObjectInputStream read of it fails.
     */
    private void readObject(java.io.ObjectInputStream stream) throws IOException,ClassNotFoundException {throw new NotSerializableException("com.lorvevel.sdk.api.message.LorvevelFeatureCapabilities");}

    private void writeObject(ObjectOutputStream os) throws IOException { throw new NotSerializableException("com.lorvevel.sdk.api.message.LorvevelFeatureCapabilities"); }

    public final boolean isAdaptiveEqSupport() {
        return (adpEqCap >= 1);
    }

    public final boolean isAdaptivePassthruSupport() {
        // This is an exact match, so a level of 4 passes isHybridPassthruSupport and
        // isHwVividPassthruSupport but not this check.
        return (airoThruCap == 3);
    }

    public final boolean isAiroNrSupport() {
        return (airoNrCap >= 1);
    }

    public final boolean isAncSupport() {
        return (ancCap >= 1);
    }

    public final boolean isAncSyncModeSupport() {
        // This needs exactly 2, so the default of 1 reports no support.
        return (ancSyncModeCap == 2);
    }

    public final boolean isEnviromentDetectionSupport() {
        return (edCap >= 1);
    }

    public final boolean isFullAdaptiveAncSupport() {
        // Level 3 is carved out through isOnlyFFMicAncSupport: levels 2 and 4 give true, while 3
        // gives false.
        return (ancCap >= 2 && !isOnlyFFMicAncSupport());
    }

    public final boolean isHaSupport() {
        // Level 3 makes isVividPtSupport and this check true but isPsapSupport false.
        return (haCap == 3);
    }

    public final boolean isHwVividPassthruSupport() {
        return (airoThruCap >= 4);
    }

    public final boolean isHybridPassthruSupport() {
        return (airoThruCap >= 2);
    }

    public final boolean isNormalAncSupport() {
        // This is isAncSupport with level 3 removed: level 1 gives true, while 3 gives false.
        return (ancCap >= 1 && !isOnlyFFMicAncSupport());
    }

    public final boolean isOnlyFFMicAncSupport() {
        return (ancCap == 3);
    }

    public final boolean isPsapSupport() {
        // isVividPtSupport accepts any level from 1, while this check wants exactly 2 and
        // isHaSupport exactly 3.
        return (haCap == 2);
    }

    public final boolean isSidetoneWithBfSupport() {
        return (sidetoneModeCap == 1);
    }

    public final boolean isVividPtSupport() {
        return (haCap >= 1);
    }

    public final boolean isWindDetectionSupport() {
        return (windCap >= 1);
    }

    @NonNull
    public String toString() {
        return "isAncSupport: " + isAncSupport() +
                ", isNormalAncSupport: " + isNormalAncSupport() +
                ", isFullAdaptiveAncSupport: " + isFullAdaptiveAncSupport() +
                ", isOnlyFFMicAncSupport: " + isOnlyFFMicAncSupport() +
                ", isHybridPassthruSupport: " + isHybridPassthruSupport() +
                ", isAdaptivePassthruSupport: " + isAdaptivePassthruSupport() +
                ", isHwVividPassthruSupport: " + isHwVividPassthruSupport() +
                ", isVividPtSupport: " + isVividPtSupport() +
                ", isPsapSupport: " + isPsapSupport() +
                ", isHaSupport: " + isHaSupport() +
                ", isWindDetectionSupport: " + isWindDetectionSupport() +
                ", isEnviromentDetectionSupport: " + isEnviromentDetectionSupport() +
                ", isAdaptiveEqSupport: " + isAdaptiveEqSupport() +
                ", isAncSyncModeSupport: " + isAncSyncModeSupport() +
                ", isSidetoneWithBfSupport: " + isSidetoneWithBfSupport() +
                ", isAiroNrSupport: " + isAiroNrSupport();
    }

}
