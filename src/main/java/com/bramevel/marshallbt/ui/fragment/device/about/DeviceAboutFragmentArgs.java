/*
 * Holds the about screen's navigation arguments: a required non-null deviceId and an optional
 * retry-OTA flag that defaults to false. Instances come from fromBundle or fromSavedStateHandle,
 * each of which throws IllegalArgumentException when deviceId is missing or null and stores false
 * when the flag is missing, or from Builder. toBundle and toSavedStateHandle write the values back
 * and always include the flag. All values live in a raw map keyed by argument name, and equals
 * tracks which keys are present.
 */
package com.bramevel.marshallbt.ui.fragment.device.about;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DeviceAboutFragmentArgs implements NavArgs
{
    @Override
    public int hashCode()
    {
        // Built only from the getter values, so two args that differ only in whether the flag key
        // is present, with false in both, produce the same hash.
        int result = 1;
        result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
        result = 31 * result + (getAboutActivityShouldRetryOta() ? 1 : 0);
        return result;
    }

    /**
     * Keys are "deviceId" and "about_activity_should_retry_ota"; a key's presence matters to
     * equals, not only its value.
     */
    private final HashMap argumentsMap = new HashMap();
    private DeviceAboutFragmentArgs()
    {
    }

    private DeviceAboutFragmentArgs(HashMap argumentsMap)
    {
        // Entries are copied, so later changes to the Builder's map do not reach an args object
        // that was already built.
        this.argumentsMap.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static DeviceAboutFragmentArgs fromBundle(@NonNull Bundle bundle)
    {
        DeviceAboutFragmentArgs result = new DeviceAboutFragmentArgs();
        // The class loader is set before any read, so values are unparcelled with this class's
        // loader.
        bundle.setClassLoader(DeviceAboutFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("deviceId"))
        {
            String deviceId;
            deviceId = bundle.getString("deviceId");
            if (deviceId == null)
            {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            result.argumentsMap.put("deviceId", deviceId);
        }
        else
        {
            // No default exists for deviceId, so a bundle without it is rejected, not turned into
            // args with a null id.
            throw new IllegalArgumentException("Required argument \"deviceId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("about_activity_should_retry_ota"))
        {
            boolean aboutActivityShouldRetryOta = bundle.getBoolean("about_activity_should_retry_ota");
            result.argumentsMap.put("about_activity_should_retry_ota", aboutActivityShouldRetryOta);
        }
        else
        {
            // A missing flag is stored explicitly as false, so args from fromBundle always hold
            // both keys.
            result.argumentsMap.put("about_activity_should_retry_ota", false);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static DeviceAboutFragmentArgs fromSavedStateHandle(
        @NonNull SavedStateHandle savedStateHandle)
    {
        DeviceAboutFragmentArgs result = new DeviceAboutFragmentArgs();
        if (savedStateHandle.contains("deviceId"))
        {
            String deviceId;
            deviceId = savedStateHandle.get("deviceId");
            if (deviceId == null)
            {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            result.argumentsMap.put("deviceId", deviceId);
        }
        else
        {
            throw new IllegalArgumentException("Required argument \"deviceId\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("about_activity_should_retry_ota"))
        {
            boolean aboutActivityShouldRetryOta;
            aboutActivityShouldRetryOta =
              ((Boolean)savedStateHandle.get("about_activity_should_retry_ota")).booleanValue();
            result.argumentsMap.put("about_activity_should_retry_ota", aboutActivityShouldRetryOta);
        }
        else
        {
            // A missing flag is stored explicitly as false, matching fromBundle.
            result.argumentsMap.put("about_activity_should_retry_ota", false);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceId()
    {
        return (String) argumentsMap.get("deviceId");
    }

    @SuppressWarnings("unchecked")
    public boolean getAboutActivityShouldRetryOta()
    {
        Object value = argumentsMap.get("about_activity_should_retry_ota");
        // A missing key reads as false. This happens for Builder-made args that never called
        // setAboutActivityShouldRetryOta.
        return value != null && (boolean) value;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle()
    {
        Bundle result = new Bundle();
        // Every construction path puts deviceId, so this branch always runs for args built by this
        // class's own factories and Builder.
        if (argumentsMap.containsKey("deviceId"))
        {
            String deviceId = (String) argumentsMap.get("deviceId");
            result.putString("deviceId", deviceId);
        }
        if (argumentsMap.containsKey("about_activity_should_retry_ota"))
        {
            boolean aboutActivityShouldRetryOta = (boolean) argumentsMap.get("about_activity_should_retry_ota");
            result.putBoolean("about_activity_should_retry_ota", aboutActivityShouldRetryOta);
        }
        else
        {
            // The flag is always written, false by default, so a bundle from toBundle passed to
            // fromBundle gives args that hold both keys.
            result.putBoolean("about_activity_should_retry_ota", false);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle()
    {
        SavedStateHandle result = new SavedStateHandle();
        if (argumentsMap.containsKey("deviceId"))
        {
            String deviceId = (String) argumentsMap.get("deviceId");
            result.set("deviceId", deviceId);
        }
        if (argumentsMap.containsKey("about_activity_should_retry_ota"))
        {
            boolean aboutActivityShouldRetryOta = (boolean) argumentsMap.get("about_activity_should_retry_ota");
            result.set("about_activity_should_retry_ota", aboutActivityShouldRetryOta);
        }
        else
        {
            // Same default as toBundle, so both output forms always carry the flag.
            result.set("about_activity_should_retry_ota", false);
        }
        return result;
    }

    @Override
    public boolean equals(Object object)
    {
        if (this == object)
        {
            return true;
        }
        if (object == null || getClass() != object.getClass())
        {
            return false;
        }
        DeviceAboutFragmentArgs that = (DeviceAboutFragmentArgs) object;
        // Key presence is compared before values. Example: Builder("d1").build() leaves the flag
        // unset, while fromBundle with only deviceId "d1" stores false; both getters return false,
        // yet the two args are unequal while their hashes match.
        if (argumentsMap.containsKey("deviceId") != that.argumentsMap.containsKey("deviceId"))
        {
            return false;
        }
        if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) : that.getDeviceId() != null)
        {
            return false;
        }
        if (argumentsMap.containsKey("about_activity_should_retry_ota") != that.argumentsMap.containsKey("about_activity_should_retry_ota"))
        {
            return false;
        }
        if (getAboutActivityShouldRetryOta() != that.getAboutActivityShouldRetryOta())
        {
            return false;
        }
        return true;
    }

    @Override
    public String toString()
    {
        return "AboutDeviceFragmentArgs{"
            + "deviceId=" + getDeviceId()
            + ", aboutActivityShouldRetryOta=" + getAboutActivityShouldRetryOta()
            + "}";
    }

    /**
     * Mutable collector for argument values; deviceId is required up front and the flag is
     * optional.
     */
    public static final class Builder
    {

        @SuppressWarnings("unchecked")
        private final HashMap argumentsMap = new HashMap();

        public Builder(@NonNull DeviceAboutFragmentArgs original)
        {
            // Copies every entry of the original, including whether the flag key was set at all.
            this.argumentsMap.putAll(original.argumentsMap);
        }

        public Builder(@NonNull String deviceId)
        {
            if (deviceId == null)
            {
                // Rejects null at runtime because @NonNull is not enforced by the language.
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            this.argumentsMap.put("deviceId", deviceId);
        }

        @NonNull
        public DeviceAboutFragmentArgs build()
        {
            // build copies the map, so setter calls made after build leave the returned args
            // unchanged.
            DeviceAboutFragmentArgs result = new DeviceAboutFragmentArgs(argumentsMap);
            return result;
        }

        @NonNull
        public Builder setDeviceId(@NonNull String deviceId)
        {
            if (deviceId == null)
            {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            this.argumentsMap.put("deviceId", deviceId);
            return this;
        }

        @NonNull
        public Builder setAboutActivityShouldRetryOta(boolean aboutActivityShouldRetryOta)
        {
            // Stores the flag explicitly, so args built afterwards count it as present in equals
            // even when it is false.
            this.argumentsMap.put("about_activity_should_retry_ota", aboutActivityShouldRetryOta);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getDeviceId()
        {
            return (String) argumentsMap.get("deviceId");
        }

        @SuppressWarnings("unchecked")
        public boolean getAboutActivityShouldRetryOta()
        {
            Object value = argumentsMap.get("about_activity_should_retry_ota");
            // Same default of false as the args class when the flag was never set.
            return value != null && (boolean) value;
        }
    }
}
