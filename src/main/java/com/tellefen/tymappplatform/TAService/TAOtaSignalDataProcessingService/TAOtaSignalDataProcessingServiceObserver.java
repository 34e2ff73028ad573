/*
 * Callbacks through which the OTA service reports each status change with a progress fraction and
 * error description, and the answer to a status check with the device's firmware version as dotted
 * text.
 */
package com.tellefen.tymappplatform.TAService.TAOtaSignalDataProcessingService;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TASystem;
import com.tellefen.tymappplatform.TAService.TAService.TAServiceObserver;
import com.tellefen.tymappplatform.utils.TACommonDefinitions;
import com.tellefen.tymappplatform.utils.TAErrorDescription;

public interface TAOtaSignalDataProcessingServiceObserver extends TAServiceObserver {


    /**
     * OTA Upgrade progress
     */
    void didUpdateOtaStatusMessage(TASystem sys, TACommonDefinitions.OTAStatusType otaStatus, float progress, TAErrorDescription error);

    void didCheckOtaStatusMessage(TASystem sys, TACommonDefinitions.OTAStatusType otaStatus, String version, TAErrorDescription error);

}
