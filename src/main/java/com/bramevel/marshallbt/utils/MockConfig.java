/*
 * Holds the settings that drive a mock device scan: whether scanning repeats, the scan delay, the
 * mock devices to report and the ids of devices flagged as having an update. Values are set on the
 * nested Builder and copied into the config by create, which passes the builder to the
 * constructor.
 */
package com.bramevel.marshallbt.utils;

import com.bramevel.marshallbt.model.device.BaseDevice;

import java.util.List;

public class MockConfig {

    private boolean continuousScan;
    private int scanDelay;
    private List<BaseDevice> devices;
    private List<String> updateDevices;

    /**
     * Copies field references, so both lists stay the same objects the builder held; a setter
     * never called leaves false, 0 or null here.
     */
    public MockConfig(Builder builder) {
        continuousScan = builder.continuousScan;
        scanDelay = builder.scanDelay;
        devices = builder.devices;
        updateDevices = builder.updateDevices;
    }

    public boolean isContinuousScan() {
        return continuousScan;
    }

    public int getScanDelay() {
        return scanDelay;
    }

    public List<BaseDevice> getDevices() {
        return devices;
    }

    public List<String> getUpdateDevices() {
        return updateDevices;
    }

    public static class Builder {

        private boolean continuousScan;
        private int scanDelay;
        private List<BaseDevice> devices;
        private List<String> updateDevices;

        public Builder setContinuousScan(boolean continuousScan) {
            this.continuousScan = continuousScan;
            return this;
        }

        public Builder setScanDelay(int scanDelay) {
            this.scanDelay = scanDelay;
            return this;
        }

        public Builder setDevices(List<BaseDevice> devices) {
            this.devices = devices;
            return this;
        }

        public Builder setUpdateDevices(List<String> updateDevices) {
            this.updateDevices = updateDevices;
            return this;
        }

        public MockConfig create() {
            return new MockConfig(this);
        }
    }
}
