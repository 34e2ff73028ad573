/*
 * Extends the platform's DSP service observer with no-op defaults for three EQ update callbacks.
 * Implementers do not have to write these three themselves and override only the ones they handle.
 */
package com.bramevel.marshallbt.model.device.state.dsp;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TASystem;
import com.tellefen.tymappplatform.TAService.TADigitalSignalProcessingService.TADigitalSignalProcessingServiceObserver;
import com.tellefen.tymappplatform.utils.TACommonDefinitions;
import com.tellefen.tymappplatform.utils.TAPropertyType;

import java.util.HashMap;

public interface ITymphanyDspServiceListener extends TADigitalSignalProcessingServiceObserver {
    @Override
    default void didUpdateEQPresets(TASystem system, TACommonDefinitions.EQStepsType eqStepsType,
                                    TACommonDefinitions.EQSettingsType currentEQ, TACommonDefinitions.EQSettingsType booleanEQ) {
        //not needed
    }

    /**
     * This overload and the next use different spellings and parameter types, so they are separate
     * callbacks; each is ignored unless overridden.
     */
    @Override
    default void didUpdateEqualiser(TASystem system, int[] i) {
        //not needed
    }

    @Override
    default void didUpdateEqualizer(TASystem taSystem, HashMap<TAPropertyType, Object> hashMap) {
        //not needed
    }
}
