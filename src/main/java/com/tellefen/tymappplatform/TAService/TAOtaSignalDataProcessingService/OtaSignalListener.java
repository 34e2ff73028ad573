/*
 * Commands a caller issues for one device's firmware update: query the state, start with an image
 * file and version, pause, cancel, or stop reacting to replies.
 */
package com.tellefen.tymappplatform.TAService.TAOtaSignalDataProcessingService;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.DeviceInfo2;

import java.io.File;

public interface OtaSignalListener {
    void startCheck(DeviceInfo2 device);
    void cancelOta(DeviceInfo2 device);
    void startOta(DeviceInfo2 device, File file, String version);
    void pauseOta(DeviceInfo2 device);
    void disable(DeviceInfo2 device);
}
