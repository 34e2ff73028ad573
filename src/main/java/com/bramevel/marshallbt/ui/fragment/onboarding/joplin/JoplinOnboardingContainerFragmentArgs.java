/*
 * Holds the two navigation arguments of a destination, a nullable device id string and a required
 * DeviceSubType, in a raw HashMap keyed by their names. Instances come from fromBundle,
 * fromSavedStateHandle or the Builder, and leave through toBundle or toSavedStateHandle, so both
 * sides must use the same key strings. Both readers throw IllegalArgumentException on a missing
 * key or a null sub type, while a present deviceId key may carry null. equals and hashCode look at
 * key presence as well as values.
 */
package com.bramevel.marshallbt.ui.fragment.onboarding.joplin;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.bramevel.marshallbt.model.device.DeviceSubType;

import java.io.Serializable;
import java.util.HashMap;

public class JoplinOnboardingContainerFragmentArgs implements NavArgs {
	/**
	 * Keys are "deviceId" and "deviceSubType"; an absent key means the argument was never set,
	 * which toBundle and equals treat differently from a stored null.
	 */
	private final HashMap arguments = new HashMap();

	/**
	 * Left empty for the static readers, which fill the map themselves.
	 */
	private JoplinOnboardingContainerFragmentArgs() {
	}

	 @SuppressWarnings("unchecked")
	private JoplinOnboardingContainerFragmentArgs(HashMap argumentsMap) {
		// Copies the builder's entries, so later builder setter calls do not change an instance
		// already built.
		this.arguments.putAll(argumentsMap);
	}

	@NonNull
	 @SuppressWarnings("unchecked")
	public static JoplinOnboardingContainerFragmentArgs fromBundle(@NonNull Bundle bundle) {
		JoplinOnboardingContainerFragmentArgs __result = new JoplinOnboardingContainerFragmentArgs();
		// The class loader lets the Bundle unparcel the DeviceSubType value that is read below.
		bundle.setClassLoader(JoplinOnboardingContainerFragmentArgs.class.getClassLoader());
		if (bundle.containsKey("deviceId")) {
			String deviceId;
			// getString may return null here; deviceId may be null in value, but its key must
			// exist, or the else branch throws.
			deviceId = bundle.getString("deviceId");
			__result.arguments.put("deviceId", deviceId);
		} else {
			throw new IllegalArgumentException("Required argument \"deviceId\" is missing and does not have an android:defaultValue");
		}
		if (bundle.containsKey("deviceSubType")) {
			DeviceSubType deviceSubType;
			// Checks at runtime that DeviceSubType can live in a Bundle at all; if it is neither
			// Parcelable nor Serializable, the read is refused with UnsupportedOperationException.
			if (Parcelable.class.isAssignableFrom(DeviceSubType.class) || Serializable.class.isAssignableFrom(DeviceSubType.class)) {
				deviceSubType = (DeviceSubType) bundle.get("deviceSubType");
			} else {
				throw new UnsupportedOperationException(DeviceSubType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}
			// A key that is present but holds null is rejected just like a missing key, so a built
			// instance always has a sub type.
			if (deviceSubType == null) {
				throw new IllegalArgumentException("Argument \"deviceSubType\" is marked as non-null but was passed a null value.");
			}
			__result.arguments.put("deviceSubType", deviceSubType);
		} else {
			throw new IllegalArgumentException("Required argument \"deviceSubType\" is missing and does not have an android:defaultValue");
		}
		return __result;
	}

	@NonNull
	 @SuppressWarnings("unchecked")
	public static JoplinOnboardingContainerFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
		JoplinOnboardingContainerFragmentArgs __result = new JoplinOnboardingContainerFragmentArgs();
		if (savedStateHandle.contains("deviceId")) {
			String deviceId;
			deviceId = savedStateHandle.get("deviceId");
			__result.arguments.put("deviceId", deviceId);
		} else {
			throw new IllegalArgumentException("Required argument \"deviceId\" is missing and does not have an android:defaultValue");
		}
		if (savedStateHandle.contains("deviceSubType")) {
			DeviceSubType deviceSubType;
			deviceSubType = savedStateHandle.get("deviceSubType");
			if (deviceSubType == null) {
				throw new IllegalArgumentException("Argument \"deviceSubType\" is marked as non-null but was passed a null value.");
			}
			__result.arguments.put("deviceSubType", deviceSubType);
		} else {
			throw new IllegalArgumentException("Required argument \"deviceSubType\" is missing and does not have an android:defaultValue");
		}
		return __result;
	}

	@SuppressWarnings("unchecked")
	@Nullable
	public String getDeviceId() {
		// Returns null both when the key is absent and when null was stored under it.
		return (String) arguments.get("deviceId");
	}

	@SuppressWarnings("unchecked")
	@NonNull
	public DeviceSubType getDeviceSubType() {
		// Every creation path shown puts a non-null value under this key, which backs the @NonNull
		// return.
		return (DeviceSubType) arguments.get("deviceSubType");
	}

	@SuppressWarnings("unchecked")
	@NonNull
	public Bundle toBundle() {
		Bundle __result = new Bundle();
		if (arguments.containsKey("deviceId")) {
			String deviceId = (String) arguments.get("deviceId");
			__result.putString("deviceId", deviceId);
		}
		if (arguments.containsKey("deviceSubType")) {
			DeviceSubType deviceSubType = (DeviceSubType) arguments.get("deviceSubType");
			// A null value goes through putParcelable, where Parcelable.class.cast(null) returns
			// null without throwing; other values use putParcelable or putSerializable, depending
			// on which interface DeviceSubType implements.
			if (Parcelable.class.isAssignableFrom(DeviceSubType.class) || deviceSubType == null) {
				__result.putParcelable("deviceSubType", Parcelable.class.cast(deviceSubType));
			} else if (Serializable.class.isAssignableFrom(DeviceSubType.class)) {
				__result.putSerializable("deviceSubType", Serializable.class.cast(deviceSubType));
			} else {
				throw new UnsupportedOperationException(DeviceSubType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}
		}
		return __result;
	}

	@NonNull
	@SuppressWarnings("unchecked")
	public SavedStateHandle toSavedStateHandle() {
		SavedStateHandle __result = new SavedStateHandle();
		if (arguments.containsKey("deviceId")) {
			String deviceId = (String) arguments.get("deviceId");
			__result.set("deviceId", deviceId);
		}
		if (arguments.containsKey("deviceSubType")) {
			DeviceSubType deviceSubType = (DeviceSubType) arguments.get("deviceSubType");
			if (Parcelable.class.isAssignableFrom(DeviceSubType.class) || deviceSubType == null) {
				__result.set("deviceSubType", Parcelable.class.cast(deviceSubType));
			} else if (Serializable.class.isAssignableFrom(DeviceSubType.class)) {
				__result.set("deviceSubType", Serializable.class.cast(deviceSubType));
			} else {
				throw new UnsupportedOperationException(DeviceSubType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}
		}
		return __result;
	}

	@Override
	@SuppressWarnings("unchecked")
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object == null || getClass() != object.getClass()) {
			return false;
		}
		JoplinOnboardingContainerFragmentArgs that = (JoplinOnboardingContainerFragmentArgs) object;
		// Key presence is compared first, so an unset deviceId and one set to null are unequal,
		// even though getDeviceId returns null for both.
		if (arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
			return false;
		}
		if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) : that.getDeviceId() != null) {
			return false;
		}
		if (arguments.containsKey("deviceSubType") != that.arguments.containsKey("deviceSubType")) {
			return false;
		}
		if (getDeviceSubType() != null ? !getDeviceSubType().equals(that.getDeviceSubType()) : that.getDeviceSubType() != null) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int result = 1;
		// Worked example: with a null deviceId this gives 31 * 1 + 0 = 31, and the next line makes
		// 31 * 31 + h = 961 + h, where h is the sub type's hash.
		result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
		result = 31 * result + (getDeviceSubType() != null ? getDeviceSubType().hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "JoplinOnboardingContainerFragmentArgs{"
				+ "deviceId=" + getDeviceId()
				+ ", deviceSubType=" + getDeviceSubType()
				+ "}";
	}

	public static final class Builder {
		private final HashMap arguments = new HashMap();

		/**
		 * Copies every entry of an existing instance so single fields can be changed and a new
		 * instance built.
		 */
		public Builder(@NonNull JoplinOnboardingContainerFragmentArgs original) {
		    this.arguments.putAll(original.arguments);
		}

		public Builder(@Nullable String deviceId, @NonNull DeviceSubType deviceSubType) {
				// deviceId is stored even when null, so the key is always present in instances
				// built from this constructor.
				this.arguments.put("deviceId", deviceId);
			if (deviceSubType == null) {
				throw new IllegalArgumentException("Argument \"deviceSubType\" is marked as non-null but was passed a null value.");
			}
				this.arguments.put("deviceSubType", deviceSubType);
		}

		@NonNull
		public JoplinOnboardingContainerFragmentArgs build() {
			JoplinOnboardingContainerFragmentArgs result = new JoplinOnboardingContainerFragmentArgs(arguments);
			return result;
		}

		@NonNull
		public Builder setDeviceId(@Nullable String deviceId) {
			// Storing null here still marks the key as present, which matters to equals and
			// toBundle.
			this.arguments.put("deviceId", deviceId);
			return this;
		}

		@NonNull
		public Builder setDeviceSubType(@NonNull DeviceSubType deviceSubType) {
			if (deviceSubType == null) {
				throw new IllegalArgumentException("Argument \"deviceSubType\" is marked as non-null but was passed a null value.");
			}
			this.arguments.put("deviceSubType", deviceSubType);
			return this;
		}

		@SuppressWarnings("unchecked")
		@Nullable
		public String getDeviceId() {
			return (String) arguments.get("deviceId");
		}

		@SuppressWarnings("unchecked")
		@NonNull
		public DeviceSubType getDeviceSubType() {
			return (DeviceSubType) arguments.get("deviceSubType");
		}
	}
}
