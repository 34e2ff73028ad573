/*
 * Static navigation shortcuts for the quick guide. Most methods forward to the AppNavDirections
 * method with the same signature as in QuickGuideNavDirections. Two extra methods build
 * argument-free actions from the R.id values for starting and advancing the guide. The class keeps
 * no state and cannot be instantiated, and each destination comes from the method it calls, not
 * from the shortcut's name.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class QuickGuideNavigationDirections {

	private QuickGuideNavigationDirections() {}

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

	@NonNull
	public static NavDirections toStartGuide() {
		return new ActionOnlyNavDirections(R.id.action_start_guide); }

	@NonNull
	public static NavDirections toNextGuide() {
		return new ActionOnlyNavDirections(R.id.action_next_guide); }
}
