package com.bramevel.bleprotocol.ota.joplin;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.h_2;
import com.tellefen.tymappplatform.TAService.TAOtaSignalDataProcessingService.c_2;
import com.tellefen.tymappplatform.utils.TACommonDefinitions.OTAStatusType;
import com.tellefen.tymappplatform.utils.TAErrorDescription;

/**
 * Empty default implementations of the OTA listener callbacks.
 */
public interface TymphanyOtaCallbacks extends c_2 {
	/**
	 * Empty defaults let implementers override only the callbacks they need. Both ignore every
	 * argument.
	 */
	@Override
	default void h(
		 final h_2 deviceHandle,
		 final OTAStatusType currentVersionStatus,
		 String currentVersion,
		 TAErrorDescription error) { }

	@Override
	default void q(
		 final h_2 deviceHandle, final OTAStatusType statusType,
		 final float progress,
		 final TAErrorDescription
			    errorInfo) { }

}
