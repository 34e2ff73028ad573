/*
 * Carries three navigation arguments for the pairing screen: a device id, a pairing-mode flag and
 * a device name. They are kept in one private map keyed by their wire names. Instances come from
 * fromBundle, fromSavedStateHandle or the nested builder, and each of these paths either fills all
 * three keys or throws IllegalArgumentException, so the getters read the map without presence
 * checks. toBundle and toSavedStateHandle write the same keys back out, giving a round trip with
 * the matching from methods. The builder copies maps in and out, so a built instance shares no map
 * with it.
 */
package com.bramevel.marshallbt.ui.fragment.pairing.auto;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * PairingFragmentArgs class allows to parse and store navigation arguments of the pairing fragment.
 *
 *
 */
public class PairingFragmentArgs implements NavArgs {

    /**
     * Raw map from argument key to value: Strings for the id and the name, a boxed Boolean for the
     * flag. It is filled only while an instance is being created, and no shown method changes it
     * afterwards.
     */
    private final HashMap argumentsMap = new HashMap();

    /**
     * Used only by the static from methods, which fill the map key by key before returning the
     * instance.
     */
    private PairingFragmentArgs() {
    }

    private PairingFragmentArgs(HashMap argumentsMap) {
        // Copies the entries rather than keeping the builder's map, so later edits to the builder
        // do not reach this instance.
        this.argumentsMap.putAll(argumentsMap);
    }

    @NonNull
    public static PairingFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        PairingFragmentArgs __result = new PairingFragmentArgs();
        // Every key is required: a missing key or a null String throws IllegalArgumentException
        // naming that key.
        if (savedStateHandle.contains("deviceId")) {
            String deviceId;
            deviceId = (String) savedStateHandle.get("deviceId");
            if (deviceId == null) {
                throw new IllegalArgumentException(
                        "Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            __result.argumentsMap.put("deviceId", deviceId);
        } else {
            throw new IllegalArgumentException(
                    "Required argument \"deviceId\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("extra_pairing_mode_enabled")) {
            boolean extraPairingModeEnabled;
            // The cast unboxes whatever object is stored. A stored null raises
            // NullPointerException and a non-Boolean value raises ClassCastException, rather than
            // the IllegalArgumentException used for the other checks.
            extraPairingModeEnabled = (boolean) savedStateHandle.get(
                    "extra_pairing_mode_enabled");
            __result.argumentsMap.put("extra_pairing_mode_enabled", extraPairingModeEnabled);
        } else {
            throw new IllegalArgumentException(
                    "Required argument \"extra_pairing_mode_enabled\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("extra_pairing_mode_enabled_device_name")) {
            String extraPairingModeEnabledDeviceName;
            extraPairingModeEnabledDeviceName = (String) savedStateHandle.get(
                    "extra_pairing_mode_enabled_device_name");
            if (extraPairingModeEnabledDeviceName == null) {
                throw new IllegalArgumentException(
                        "Argument \"extra_pairing_mode_enabled_device_name\" is marked as non-null but was passed a null value.");
            }
            __result.argumentsMap.put("extra_pairing_mode_enabled_device_name",
                    extraPairingModeEnabledDeviceName);
        } else {
            throw new IllegalArgumentException(
                    "Required argument \"extra_pairing_mode_enabled_device_name\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static PairingFragmentArgs fromBundle(@NonNull Bundle bundle) {
        PairingFragmentArgs __result = new PairingFragmentArgs();
        // Sets this class's loader on the bundle before any read, so any unparcelling done by the
        // reads below uses it.
        bundle.setClassLoader(PairingFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("deviceId")) {
            String deviceId;
            // getString yields null both for an explicit null and for a value that is not a
            // String, so the check below rejects either case.
            deviceId = bundle.getString("deviceId");
            if (deviceId == null) {
                throw new IllegalArgumentException(
                        "Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            __result.argumentsMap.put("deviceId", deviceId);
        } else {
            throw new IllegalArgumentException(
                    "Required argument \"deviceId\" is missing and does not have an android:defaultValue");
        }
        // containsKey must come first because getBoolean returns false for a missing key. A value
        // of another type under this key also reads as false.
        if (bundle.containsKey("extra_pairing_mode_enabled")) {
            boolean extraPairingModeEnabled;
            extraPairingModeEnabled = bundle.getBoolean("extra_pairing_mode_enabled");
            __result.argumentsMap.put("extra_pairing_mode_enabled", extraPairingModeEnabled);
        } else {
            throw new IllegalArgumentException(
                    "Required argument \"extra_pairing_mode_enabled\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("extra_pairing_mode_enabled_device_name")) {
            String extraPairingModeEnabledDeviceName;
            extraPairingModeEnabledDeviceName = bundle.getString(
                    "extra_pairing_mode_enabled_device_name");
            if (extraPairingModeEnabledDeviceName == null) {
                throw new IllegalArgumentException(
                        "Argument \"extra_pairing_mode_enabled_device_name\" is marked as non-null but was passed a null value.");
            }
            __result.argumentsMap.put("extra_pairing_mode_enabled_device_name",
                    extraPairingModeEnabledDeviceName);
        } else {
            throw new IllegalArgumentException(
                    "Required argument \"extra_pairing_mode_enabled_device_name\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceId() {
        // Every instance built through the shown paths holds this key with a non-null String,
        // which matches the @NonNull on this getter.
        return (String) argumentsMap.get("deviceId");
    }

    @SuppressWarnings("unchecked")

    public boolean isExtraPairingModeEnabled() {
        // Unboxes the stored Boolean. A missing key would throw NullPointerException here, but
        // every construction path stores the flag.
        return (boolean) argumentsMap.get("extra_pairing_mode_enabled");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getExtraPairingModeEnabledDeviceName() {
        return (String) argumentsMap.get("extra_pairing_mode_enabled_device_name");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PairingFragmentArgs that = (PairingFragmentArgs) object;
        // For each key in turn, presence must match first and then the value. The Strings are
        // compared with null-aware equals and the flag with ==.
        if (argumentsMap.containsKey("deviceId") != that.argumentsMap.containsKey("deviceId")) {
            return false;
        }
        if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId())
                : that.getDeviceId() != null) {
            return false;
        }
        if (argumentsMap.containsKey(
                "extra_pairing_mode_enabled") != that.argumentsMap.containsKey(
                "extra_pairing_mode_enabled")) {
            return false;
        }
        if (isExtraPairingModeEnabled() != that.isExtraPairingModeEnabled()) {
            return false;
        }
        if (argumentsMap.containsKey(
                "extra_pairing_mode_enabled_device_name") != that.argumentsMap.containsKey(
                "extra_pairing_mode_enabled_device_name")) {
            return false;
        }
        if (getExtraPairingModeEnabledDeviceName() != null ? !getExtraPairingModeEnabledDeviceName().equals(
                that.getExtraPairingModeEnabledDeviceName())
                : that.getExtraPairingModeEnabledDeviceName() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the three fields in the same order equals checks them, multiplying by 31 at each
        // step. For example, id "a" (hash 97), flag false and name "b" (hash 98) give 31+97=128,
        // then 31*128+0=3968, then 31*3968+98=123106. Overflow wraps, and equal instances still
        // get equal hashes.
        int result = 1;
        result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
        result = 31 * result + (isExtraPairingModeEnabled() ? 1 : 0);
        result = 31 * result + (getExtraPairingModeEnabledDeviceName() != null ? getExtraPairingModeEnabledDeviceName().hashCode()
                : 0);
        return result;
    }

    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Writes only the keys present in the map, so passing the result to fromBundle yields an
        // instance equal to this one.
        if (argumentsMap.containsKey("deviceId")) {
            String deviceId = (String) argumentsMap.get("deviceId");
            __result.putString("deviceId", deviceId);
        }
        if (argumentsMap.containsKey("extra_pairing_mode_enabled")) {
            boolean extraPairingModeEnabled;
            extraPairingModeEnabled = (boolean) argumentsMap.get("extra_pairing_mode_enabled");
            __result.putBoolean("extra_pairing_mode_enabled", extraPairingModeEnabled);
        }
        if (argumentsMap.containsKey("extra_pairing_mode_enabled_device_name")) {
            String extraPairingModeEnabledDeviceName = (String) argumentsMap.get(
                    "extra_pairing_mode_enabled_device_name");
            __result.putString("extra_pairing_mode_enabled_device_name",
                    extraPairingModeEnabledDeviceName);
        }
        return __result;
    }

    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        // Writes the same key set as toBundle into a new handle, which fromSavedStateHandle can
        // read back into an equal instance.
        SavedStateHandle __result = new SavedStateHandle();
        if (argumentsMap.containsKey("deviceId")) {
            String deviceId = (String) argumentsMap.get("deviceId");
            __result.set("deviceId", deviceId);
        }
        if (argumentsMap.containsKey("extra_pairing_mode_enabled")) {
            boolean extraPairingModeEnabled;
            extraPairingModeEnabled = (boolean) argumentsMap.get("extra_pairing_mode_enabled");
            __result.set("extra_pairing_mode_enabled", extraPairingModeEnabled);
        }
        if (argumentsMap.containsKey("extra_pairing_mode_enabled_device_name")) {
            String extraPairingModeEnabledDeviceName = (String) argumentsMap.get(
                    "extra_pairing_mode_enabled_device_name");
            __result.set("extra_pairing_mode_enabled_device_name", extraPairingModeEnabledDeviceName);
        }
        return __result;
    }

    @Override
    public String toString() {
        return "PairingFragmentArgs{"
                + "deviceId=" + getDeviceId()
                + ", extraPairingModeEnabled=" + isExtraPairingModeEnabled()
                + ", extraPairingModeEnabledDeviceName=" + getExtraPairingModeEnabledDeviceName()
                + "}";
    }

    /**
     * Mutable companion that collects the same three keys and hands a copy of them to build(). It
     * starts either from an existing instance or from all three values at once.
     */
    public static final class PairingFragmentArgsBuilder {

        /**
         * The builder's own map. build() copies it, so the builder can keep being edited after
         * building.
         */
        private final HashMap argumentsMap = new HashMap();

        public PairingFragmentArgsBuilder(@NonNull PairingFragmentArgs original) {
            // Copies the original's entries, so setters on this builder leave the original
            // unchanged.
            this.argumentsMap.putAll(original.argumentsMap);
        }

        public PairingFragmentArgsBuilder(@NonNull String deviceId,
                boolean extraPairingModeEnabled,
                @NonNull String extraPairingModeEnabledDeviceName) {
            // deviceId and the flag are stored before the name is checked. A null name still
            // aborts the constructor, so no partly filled builder is returned.
            if (deviceId == null) {
                throw new IllegalArgumentException(
                        "Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            argumentsMap.put("deviceId", deviceId);
            argumentsMap.put("extra_pairing_mode_enabled", extraPairingModeEnabled);
            if (extraPairingModeEnabledDeviceName == null) {
                throw new IllegalArgumentException(
                        "Argument \"extra_pairing_mode_enabled_device_name\" is marked as non-null but was passed a null value.");
            }
            argumentsMap.put("extra_pairing_mode_enabled_device_name",
                    extraPairingModeEnabledDeviceName);
        }

        @NonNull
        public PairingFragmentArgs build() {
            PairingFragmentArgs result = new PairingFragmentArgs(argumentsMap);
            return result;
        }

        @NonNull
        public PairingFragmentArgsBuilder setDeviceId(@NonNull String deviceId) {
            // Rejects null with the same message the parsers use. A valid id replaces the previous
            // one, and the builder is returned for chaining.
            if (deviceId == null) {
                throw new IllegalArgumentException(
                        "Argument \"deviceId\" is marked as non-null but was passed a null value.");
            }
            this.argumentsMap.put("deviceId", deviceId);
            return this;
        }

        @NonNull
        public PairingFragmentArgsBuilder setExtraPairingModeEnabled(
                boolean extraPairingModeEnabled) {
            // Accepts either value, stores it boxed and returns the builder for chaining.
            this.argumentsMap.put("extra_pairing_mode_enabled", extraPairingModeEnabled);
            return this;
        }

        @NonNull
        public PairingFragmentArgsBuilder setExtraPairingModeEnabledDeviceName(
                @NonNull String extraPairingModeEnabledDeviceName) {
            // The same null rule as in the constructor. The new name overwrites the previous one.
            if (extraPairingModeEnabledDeviceName == null) {
                throw new IllegalArgumentException(
                        "Argument \"extra_pairing_mode_enabled_device_name\" is marked as non-null but was passed a null value.");
            }
            this.argumentsMap.put("extra_pairing_mode_enabled_device_name",
                    extraPairingModeEnabledDeviceName);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getDeviceId() {
            // Reads the builder's current value, which both constructors make sure is present.
            return (String) argumentsMap.get("deviceId");
        }

        @SuppressWarnings("unchecked")
        public boolean isExtraPairingModeEnabled() {
            // Unboxes the stored flag. Both constructors store it, so the key is never missing.
            return (boolean) argumentsMap.get("extra_pairing_mode_enabled");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getExtraPairingModeEnabledDeviceName() {
            return (String) argumentsMap.get("extra_pairing_mode_enabled_device_name");
        }
    }
}
