/*
 * Gathers the outgoing navigation actions of a Joplin onboarding screen as static factories. Most
 * of them delegate to AppNavDirections and return its result unchanged, so the real target is the
 * call each one makes: actionToNextStep yields toHomescreen() and actionToHome yields
 * toDeviceDetail(). Only actionToAllFinishedFragment builds its own NavDirections, which carries
 * an optional device id and a fixed action id.
 */
package com.bramevel.marshallbt.ui.fragment.onboarding.joplin;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.MissingPermissionType;

import java.util.HashMap;

public class JoplinOnboardingContainerFragmentDirections {
	/**
	 * No instances; every member is static.
	 */
	private JoplinOnboardingContainerFragmentDirections() {
	}

	@NonNull
	public static AppNavDirections.AddNewDeviceDirections actionToFirstStep() {
		return AppNavDirections.addNewDeviceDirections();
	}

	@NonNull
	public static NavDirections actionToNextStep() {
		return AppNavDirections.toHomescreen();
	}

	@NonNull
	public static AppNavDirections.DeviceConnectingDirections actionToDeviceStep(@NonNull String deviceId) {
		// deviceId is passed straight through, and the null check is left to AppNavDirections.
		return AppNavDirections.deviceConnectingDirections(deviceId);
	}

	@NonNull
	public static AppNavDirections.HomescreenDirections actionToSecondStep() {
		return AppNavDirections.homescreenDirections();
	}

	@NonNull
	public static NavDirections actionToFinish() {
		return AppNavDirections.toSettings();
	}

	@NonNull
	public static NavDirections actionToSkip() {
		return AppNavDirections.toPairing();
	}

	@NonNull
	public static NavDirections actionToRetry() {
		return AppNavDirections.toDeviceList();
	}

	@NonNull
	public static NavDirections actionToHome() {
		return AppNavDirections.toDeviceDetail();
	}

	@NonNull
	public static AppNavDirections.MissingLocationPermissionDirections actionToPermissionRequest(
			@NonNull MissingPermissionType missingPermissionType) {
		// Both permission actions forward the same MissingPermissionType and differ only in which
		// AppNavDirections factory receives it.
		return AppNavDirections.missingLocationPermissionDirections(missingPermissionType);
	}

	@NonNull
	public static AppNavDirections.MissingLocationPermissionClearStackDirections actionToPermissionDenied(
			@NonNull MissingPermissionType missingPermissionType) {
		return AppNavDirections.missingLocationPermissionClearStackDirections(missingPermissionType);
	}

	@NonNull
	public static NavDirections actionToDevices() {
		return AppNavDirections.toPermissionsDone();
	}

	@NonNull
	public static ActionToAllFinishedFragment actionToAllFinishedFragment() {
		return new ActionToAllFinishedFragment();
	}

	public static class ActionToAllFinishedFragment implements NavDirections {
		/**
		 * Holds "deviceId" only after setDeviceId has been called; until then it is empty.
		 */
		private final HashMap arguments = new HashMap();

		private ActionToAllFinishedFragment() {
		}

		@NonNull
		@SuppressWarnings("unchecked")
		public ActionToAllFinishedFragment setDeviceId(@Nullable String deviceId) {
			// Returns this so calls can chain, as in
			// actionToAllFinishedFragment().setDeviceId(id).
			this.arguments.put("deviceId", deviceId);
			return this;
		}

		@Override
		@SuppressWarnings("unchecked")
		@NonNull
		public Bundle getArguments() {
			// Always writes a deviceId entry, null when it was never set, so the target
			// destination always finds the key.
			Bundle __result = new Bundle();
			if (arguments.containsKey("deviceId")) {
				String deviceId = (String) arguments.get("deviceId");
				__result.putString("deviceId", deviceId);
			} else {
				__result.putString("deviceId", null);
			}
			return __result;
		}

		@Override
		public int getActionId() {
			// Fixed id taken from the generated R class; equals and hashCode include it.
			return R.id.actionToAllFinishedFragment;
		}

		@SuppressWarnings("unchecked")
		@Nullable
		public String getDeviceId() {
			return (String) arguments.get("deviceId");
		}

		@Override
		public boolean equals(Object object) {
			if (this == object) {
				return true;
			}
			if (object == null || getClass() != object.getClass()) {
				return false;
			}
			ActionToAllFinishedFragment that = (ActionToAllFinishedFragment) object;
			// An explicit null and an unset deviceId compare unequal here, though both give a null
			// deviceId in getArguments.
			if (arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
				return false;
			}
			if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) : that.getDeviceId() != null) {
				return false;
			}
			if (getActionId() != that.getActionId()) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			int result = 1;
			result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
			// Worked example: with a null deviceId the first step gives 31, so the result is 31 *
			// 31 + actionId = 961 + actionId.
			result = 31 * result + getActionId();
			return result;
		}

		@Override
		public String toString() {
			return "ActionJoplinOnboardingContainerFragmentToAllFinishedFragment(actionId=" + getActionId() + "){"
					+ "deviceId=" + getDeviceId()
					+ "}";
		}
	}
}
