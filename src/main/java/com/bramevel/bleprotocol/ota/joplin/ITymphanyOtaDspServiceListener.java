/*
 * Observer of the OTA signal data processing service that gives both status callbacks empty
 * default bodies, so an implementer overrides only the callbacks it needs and ignores the rest.
 */
package com.bramevel.bleprotocol.ota.joplin;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TASystem;
import com.tellefen.tymappplatform.TAService.TAOtaSignalDataProcessingService.TAOtaSignalDataProcessingServiceObserver;
import com.tellefen.tymappplatform.utils.TACommonDefinitions;
import com.tellefen.tymappplatform.utils.TAErrorDescription;

public interface ITymphanyOtaDspServiceListener extends TAOtaSignalDataProcessingServiceObserver {

    @Override
    default void didCheckOtaStatusMessage(TASystem taSystem, TACommonDefinitions.OTAStatusType otaStatusType, String s, TAErrorDescription taErrorDescription) {
    }

    @Override
    default void didUpdateOtaStatusMessage(TASystem taSystem, TACommonDefinitions.OTAStatusType otaStatusType, float v, TAErrorDescription taErrorDescription) {
    }
}
