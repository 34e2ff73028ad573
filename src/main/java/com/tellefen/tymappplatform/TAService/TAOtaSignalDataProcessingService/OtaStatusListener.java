/*
 * Observer callbacks for firmware updates. onVersionStatus reports the device's firmware version
 * and state after a status query, and onOtaProgress reports each state change with a progress
 * fraction and any error description.
 */
package com.tellefen.tymappplatform.TAService.TAOtaSignalDataProcessingService;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.DeviceInfo2;
import com.tellefen.tymappplatform.TAService.TAService.TAServiceObserver;
import com.tellefen.tymappplatform.utils.TACommonDefinitions;
import com.tellefen.tymappplatform.utils.TAErrorDescription;

public interface OtaStatusListener extends TAServiceObserver {
    void onVersionStatus(DeviceInfo2 device, TACommonDefinitions.OTAStatusType statusType, String version, TAErrorDescription errorDescription);
    void onOtaProgress(DeviceInfo2 device, TACommonDefinitions.OTAStatusType statusType, float percentage, TAErrorDescription errorDescription);
}
