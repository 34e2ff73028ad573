/*
 * A mock speaker whose state is a new MockDeviceState bound to the given MockSDK. The constructor
 * attaches the speaker to that state right after super(), so volume calls and listener lookups are
 * keyed by this speaker. It reports an empty name, ignores setName, and returns a fixed device
 * type.
 */
package com.bramevel.marshallbt.mock;

import androidx.annotation.NonNull;

import com.bramevel.marshallbt.model.device.BaseDevice;
import com.bramevel.marshallbt.model.device.DeviceInfo;
import com.bramevel.marshallbt.model.device.DeviceSubType;

public class MockSpeaker  extends BaseDevice {

    private static final int DEVICE_TYPE = 17;

    public MockSpeaker(@NonNull DeviceInfo baseDeviceInfo, @NonNull MockSDK mockSdk) {
        super(baseDeviceInfo, new MockDeviceState(new MockDevice(), mockSdk), DeviceSubType.EMBERTON_II);
        ((MockDeviceState) getBaseDeviceStateController()).attachDevice(this);
    }

    @Override
    @NonNull
    public String getName() {
        return "";
    }

    @Override
    public void setName(@NonNull String name) {
    }

    @Override
    public int getDeviceType() {
        return DEVICE_TYPE;
    }
}
