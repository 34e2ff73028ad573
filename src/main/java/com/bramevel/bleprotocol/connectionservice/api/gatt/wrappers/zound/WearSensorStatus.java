/*
 * Carries a wear-sensor reading: a sensor count plus right and left on-ear flags. Unlike EQConfig
 * it can be changed through setters, while copy and copy$default still produce new instances, and
 * component1 to component3 return the fields in constructor order for destructuring. Equality and
 * hashing compare all three fields.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WearSensorStatus {
    private int sensorsNumber;
    private boolean rightOnEar;
    private boolean leftOnEar;

    public WearSensorStatus(int sensorsNumber, boolean rightOnEar, boolean leftOnEar) {
        this.sensorsNumber = sensorsNumber;
        this.rightOnEar = rightOnEar;
        this.leftOnEar = leftOnEar;
    }

    // Default-arguments bridge for copy(): bits in mask select the current values
    public static WearSensorStatus copy$default(WearSensorStatus status, int sensorsNumber, boolean rightOnEar, boolean leftOnEar, int mask, Object marker) {
        // Mask bit 1 keeps sensorsNumber, 2 keeps rightOnEar and 4 keeps leftOnEar; mask 6 copies
        // both flags from status and takes the passed count.
        if ((mask & 1) != 0) {
            sensorsNumber = status.sensorsNumber;
        }

        if ((mask & 2) != 0) {
            rightOnEar = status.rightOnEar;
        }

        if ((mask & 4) != 0) {
            leftOnEar = status.leftOnEar;
        }

        return status.copy(sensorsNumber, rightOnEar, leftOnEar);
    }

    public final int component1() {
        return this.sensorsNumber;
    }

    public final boolean component2() {
        return this.rightOnEar;
    }

    public final boolean component3() {
        return this.leftOnEar;
    }

    @NotNull
    public final WearSensorStatus copy(int sensorsNumber, boolean rightOnEar, boolean leftOnEar) {
        return new WearSensorStatus(sensorsNumber, rightOnEar, leftOnEar);
    }

    public final int getSensorsNumber() {
        return this.sensorsNumber;
    }

    /**
     * Setters change fields that equals and hashCode read, so an instance must not be changed
     * while it sits in a hash-based set or map.
     */
    public final void setSensorsNumber(int sensorsNumber) {
        this.sensorsNumber = sensorsNumber;
    }

    public final boolean hasRightOnEar() {
        return this.rightOnEar;
    }

    public final void setRightOnEar(boolean rightOnEar) {
        this.rightOnEar = rightOnEar;
    }

    public final boolean hasLeftOnEar() {
        return this.leftOnEar;
    }

    public final void setLeftOnEar(boolean leftOnEar) {
        this.leftOnEar = leftOnEar;
    }

    @NotNull
    public String toString() {
        return "WearSensorStatus(sensorsNumber=" + this.sensorsNumber + ", rightOnEar=" + this.rightOnEar + ", leftOnEar=" + this.leftOnEar + ")";
    }

    public int hashCode() {
        int result = Integer.hashCode(this.sensorsNumber);
        result = result * 31;
        // Booleans count as 1 or 0. For count 2, right true and left false: 2 * 31 = 62, then (62
        // + 1) * 31 = 1953, then adding 0 gives 1953.
        int rightBit = this.rightOnEar ? 1 : 0;

        result = (result + rightBit) * 31;
        int leftBit = this.leftOnEar ? 1 : 0;

        result += leftBit;
        return result;
    }

    public boolean equals(@Nullable Object other) {
        // An identical reference returns true; otherwise only another WearSensorStatus with the
        // same count and both flags matching is equal.
        if(this != other) {
            if(other instanceof WearSensorStatus) {
                WearSensorStatus status = (WearSensorStatus)other;
                if(this.sensorsNumber == status.sensorsNumber && this.rightOnEar == status.rightOnEar && this.leftOnEar == status.leftOnEar) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
