/*
 * Static shortcuts that each return a navigation action built by AppNavDirections, so quick-guide
 * code can navigate without calling AppNavDirections directly. The class keeps no state. Each
 * destination is decided by the AppNavDirections method called, not by the shortcut's name.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class QuickGuideNavDirections {

	/**
	 * Private so the class is never instantiated; only its static methods are used.
	 */
	private QuickGuideNavDirections() {}

	@NonNull
	public static AppNavDirections.AddNewDeviceDirections openSettingsBuilder() {
		return AppNavDirections.addNewDeviceDirections();
	}


	@NonNull
	public static NavDirections openDefaultAction() {
		return AppNavDirections.toHomescreen();
	}

	@NonNull
	public static AppNavDirections.DeviceConnectingDirections openDeviceDetails(@NonNull String deviceId) {
		return AppNavDirections.deviceConnectingDirections(deviceId);
	}

	@NonNull
	public static AppNavDirections.HomescreenDirections openDeviceSettingsBuilder() {
		return AppNavDirections.homescreenDirections();
	}
	@NonNull
	public static NavDirections openHome() {
		return AppNavDirections.toSettings();
	}

	@NonNull
	public static NavDirections openPairing() {
		return AppNavDirections.toPairing();
	}

	@NonNull
	public static NavDirections openMain() {
		return AppNavDirections.toDeviceList();
	}

	@NonNull
	public static NavDirections openOnboarding() {
		return AppNavDirections.toDeviceDetail();
	}

	@NonNull
	public static AppNavDirections.MissingLocationPermissionDirections openPermissionRequest(@NonNull MissingPermissionType missingLocationPermissionType) {
		return AppNavDirections.missingLocationPermissionDirections(missingLocationPermissionType);
	}

	@NonNull
	public static AppNavDirections.MissingLocationPermissionClearStackDirections openPermissionDenied(@NonNull MissingPermissionType missingLocationPermissionType) {
		return AppNavDirections.missingLocationPermissionClearStackDirections(missingLocationPermissionType);
	}

	@NonNull
	public static NavDirections openHelp() {
		return AppNavDirections.toPermissionsDone();
	}
}
