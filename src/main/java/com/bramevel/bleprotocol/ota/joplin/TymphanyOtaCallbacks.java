/*
 * Extends the OTA status listener with bodies for the version-status and progress callbacks that
 * do nothing. An implementer therefore overrides only the callbacks it needs. TymphanyOtaUpdater,
 * for example, overrides onOtaProgress and inherits the no-op onVersionStatus.
 */
package com.bramevel.bleprotocol.ota.joplin;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.DeviceInfo2;
import com.tellefen.tymappplatform.TAService.TAOtaSignalDataProcessingService.OtaStatusListener;
import com.tellefen.tymappplatform.utils.TACommonDefinitions.OTAStatusType;
import com.tellefen.tymappplatform.utils.TAErrorDescription;

/**
 * Empty default implementations of the OTA listener callbacks.
 */
public interface TymphanyOtaCallbacks extends OtaStatusListener {
	@Override
	default void onVersionStatus(
		 final DeviceInfo2 deviceHandle,
		 final OTAStatusType currentVersionStatus,
		 String currentVersion,
		 TAErrorDescription error) { }

	@Override
	default void onOtaProgress(
		 final DeviceInfo2 deviceHandle, final OTAStatusType statusType,
		 final float progress,
		 final TAErrorDescription
			    errorInfo) { }

}
