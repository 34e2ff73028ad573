/*
 * Holds the settings that drive mock speaker discovery: the delay after a config load, whether to
 * keep adding random speakers, the mock devices, and the ids of devices flagged as having an
 * update. Values are collected on MockConfigBuilder and copied field by field into a MockConfig by
 * build(). The lists are handed over by reference, so the list returned by getDevices() is the
 * same object MockSDK later appends random speakers to.
 */
package com.bramevel.marshallbt.mock;

import androidx.annotation.NonNull;

import com.bramevel.marshallbt.model.device.BaseDevice;

import java.util.List;

public class MockConfig {
    private int scanDelay;
    private List<BaseDevice> devices;
    private List<String> updateDevices;
    private boolean continuousScan;

    @NonNull
    public List<BaseDevice> getDevices() {
        return devices;
    }

    /**
     * Milliseconds MockSDK sleeps after a successful remote load before it reports devices.
     */
    public int getScanDelay() {
        return scanDelay;
    }

    @NonNull
    public List<String> getUpdateDevices() {
        return updateDevices;
    }

    public boolean isContinuousScan() {
        return continuousScan;
    }

    /**
     * Copies the builder's fields through its static accessors; fields never set on the builder
     * carry over as false, 0 and null.
     */
    public MockConfig(@NonNull MockConfigBuilder builder) {
        this.continuousScan = MockConfigBuilder.readContinuousScan(builder);
        this.scanDelay = MockConfigBuilder.readScanDelay(builder);
        this.devices = MockConfigBuilder.readDevices(builder);
        this.updateDevices = MockConfigBuilder.readUpdateDevices(builder);
    }

    /**
     * Each setter returns the same builder so calls can be chained; every build() makes a new
     * MockConfig that shares the builder's current list references.
     */
    public static class MockConfigBuilder {

        private boolean continuousScan;
        private int scanDelay;
        private List<BaseDevice> devices;
        private List<String> updateDevices;

        /**
         * These package-level accessors are used only by the MockConfig constructor to copy the
         * builder's private fields.
         */
        static boolean readContinuousScan(MockConfigBuilder b) {
            return b.continuousScan;
        }

        static int readScanDelay(MockConfigBuilder b) {
            return b.scanDelay;
        }

        static List readDevices(MockConfigBuilder b) {
            return b.devices;
        }

        static List readUpdateDevices(MockConfigBuilder b) {
            return b.updateDevices;
        }

        public MockConfigBuilder setContinuousScan(boolean continuousScan) {
            this.continuousScan = continuousScan;
            return this;
        }

        @NonNull
        public MockConfigBuilder setScanDelay(int scanDelay) {
            this.scanDelay = scanDelay;
            return this;
        }

        @NonNull
        public MockConfigBuilder setDevices(List<BaseDevice> devices) {
            this.devices = devices;
            return this;
        }

        @NonNull
        public MockConfigBuilder setUpdateDevices(List<String> updateDevices) {
            this.updateDevices = updateDevices;
            return this;
        }

        @NonNull
        public MockConfig build() {
            return new MockConfig(this);
        }

    }

}
