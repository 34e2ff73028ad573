/*
 * Holds the quick-guide screen's two navigation arguments, an int toolbarRes and a non-null
 * DeviceSubType, in a string-keyed map and converts them to and from a Bundle or a
 * SavedStateHandle. Instances are made only by fromBundle, fromSavedStateHandle or the nested
 * builder, and each of these stores both keys or throws. The getters can therefore cast and unbox
 * without checks. equals, hashCode and toString read the same two values, so args built from equal
 * inputs compare equal and hash alike.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.joplin;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.bramevel.marshallbt.model.device.DeviceSubType;

import java.io.Serializable;
import java.util.HashMap;

public class QuickGuideJoplinFragmentArgs implements NavArgs {
    /**
     * Keys are the literal argument names that all conversions read and write; values are a boxed
     * Integer and a DeviceSubType.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Reached only from the two from methods, which fill both keys or throw.
     */
    private QuickGuideJoplinFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private QuickGuideJoplinFragmentArgs(HashMap argumentsMap) {
        // Takes a copy of the builder's map, so the builder can keep changing without affecting
        // this instance.
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static QuickGuideJoplinFragmentArgs fromBundle(@NonNull Bundle bundle) {
        QuickGuideJoplinFragmentArgs result = new QuickGuideJoplinFragmentArgs();
        // Set before reading so a stored DeviceSubType can be unmarshalled with this app's class
        // loader.
        bundle.setClassLoader(QuickGuideJoplinFragmentArgs.class.getClassLoader());
        // An absent key is an error here, whereas bundle.getInt on its own would quietly return 0.
        if (bundle.containsKey("toolbarRes")) {
            int toolbarRes = bundle.getInt("toolbarRes");
            result.arguments.put("toolbarRes", Integer.valueOf(toolbarRes));
        } else {
            throw new IllegalArgumentException("Required argument \"toolbarRes\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("deviceSubType")) {
            // The check looks at the declared class, so the outcome is the same for every call.
            if (Parcelable.class.isAssignableFrom(DeviceSubType.class) || Serializable.class.isAssignableFrom(DeviceSubType.class)) {
                DeviceSubType deviceSubType = (DeviceSubType) bundle.get("deviceSubType");
                // Null is refused even though the key exists, keeping getDeviceSubType non-null.
                if (deviceSubType == null) {
                    throw new IllegalArgumentException("Argument \"deviceSubType\" is marked as non-null but was passed a null value.");
                }
                result.arguments.put("deviceSubType", deviceSubType);
            } else {
                throw new UnsupportedOperationException(DeviceSubType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"deviceSubType\" is missing and does not have an android:defaultValue");
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static QuickGuideJoplinFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        QuickGuideJoplinFragmentArgs result = new QuickGuideJoplinFragmentArgs();
        if (savedStateHandle.contains("toolbarRes")) {
            // No class loader is set on this path, and the cast unboxes the stored object: a
            // non-Integer fails with ClassCastException and a null with NullPointerException.
            int toolbarRes = (int) savedStateHandle.get("toolbarRes");
            result.arguments.put("toolbarRes", Integer.valueOf(toolbarRes));
        } else {
            throw new IllegalArgumentException("Required argument \"toolbarRes\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("deviceSubType")) {
            DeviceSubType deviceSubType = (DeviceSubType) savedStateHandle.get("deviceSubType");
            if (deviceSubType == null) {
                throw new IllegalArgumentException("Argument \"deviceSubType\" is marked as non-null but was passed a null value.");
            }
            result.arguments.put("deviceSubType", deviceSubType);
        } else {
            throw new IllegalArgumentException("Required argument \"deviceSubType\" is missing and does not have an android:defaultValue");
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DeviceSubType getDeviceSubType() {
        // Never null on a built instance, since each creation path rejects null.
        return (DeviceSubType) this.arguments.get("deviceSubType");
    }

    @SuppressWarnings("unchecked")
    public int getToolbarRes() {
        // Unboxes the stored Integer, which every instance holds.
        return (int) this.arguments.get("toolbarRes");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle result = new Bundle();
        if (this.arguments.containsKey("toolbarRes")) {
            int toolbarRes = (int) this.arguments.get("toolbarRes");
            result.putInt("toolbarRes", toolbarRes);
        }
        if (this.arguments.containsKey("deviceSubType")) {
            DeviceSubType deviceSubType = (DeviceSubType) this.arguments.get("deviceSubType");
            // When DeviceSubType implements both interfaces, Parcelable wins; a type implementing
            // neither makes this throw.
            if (Parcelable.class.isAssignableFrom(DeviceSubType.class) || deviceSubType == null) {
                result.putParcelable("deviceSubType", (Parcelable) Parcelable.class.cast(deviceSubType));
            } else if (Serializable.class.isAssignableFrom(DeviceSubType.class)) {
                result.putSerializable("deviceSubType", (Serializable) Serializable.class.cast(deviceSubType));
            } else {
                throw new UnsupportedOperationException(DeviceSubType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle result = new SavedStateHandle();
        if (this.arguments.containsKey("toolbarRes")) {
            int toolbarRes = (int) this.arguments.get("toolbarRes");
            // Stored boxed, matching the cast in fromSavedStateHandle.
            result.set("toolbarRes", Integer.valueOf(toolbarRes));
        }
        if (this.arguments.containsKey("deviceSubType")) {
            DeviceSubType deviceSubType = (DeviceSubType) this.arguments.get("deviceSubType");
            // Follows the same branch order as toBundle.
            if (Parcelable.class.isAssignableFrom(DeviceSubType.class) || deviceSubType == null) {
                result.set("deviceSubType", (Parcelable) Parcelable.class.cast(deviceSubType));
            } else if (Serializable.class.isAssignableFrom(DeviceSubType.class)) {
                result.set("deviceSubType", (Serializable) Serializable.class.cast(deviceSubType));
            } else {
                throw new UnsupportedOperationException(DeviceSubType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        QuickGuideJoplinFragmentArgs that = (QuickGuideJoplinFragmentArgs) object;
        if (this.arguments.containsKey("toolbarRes") != that.arguments.containsKey("toolbarRes")) {
            return false;
        }
        // toolbarRes is compared by primitive value.
        if (getToolbarRes() != that.getToolbarRes()) {
            return false;
        }
        if (this.arguments.containsKey("deviceSubType") != that.arguments.containsKey("deviceSubType")) {
            return false;
        }
        // deviceSubType uses equals behind a null-safe test.
        if (getDeviceSubType() != null ? !getDeviceSubType().equals(that.getDeviceSubType()) : that.getDeviceSubType() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // For toolbarRes 5 and a deviceSubType hash of h, the result is 31 * (31 * 1 + 5) + h =
        // 1116 + h.
        result = 31 * result + getToolbarRes();
        result = 31 * result + (getDeviceSubType() != null ? getDeviceSubType().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Produces text such as QuickGuideJoplinFragmentArgs{toolbarRes=5, deviceSubType=X}, with
        // X from DeviceSubType's toString.
        return "QuickGuideJoplinFragmentArgs{"
                + "toolbarRes=" + getToolbarRes()
                + ", deviceSubType=" + getDeviceSubType()
                + "}";
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    public static final class QuickGuideJoplinFragmentArgsBuilder {
        private final HashMap arguments = new HashMap();

        public QuickGuideJoplinFragmentArgsBuilder(int toolbarRes, @NonNull DeviceSubType deviceSubType) {
            // toolbarRes is put before the null check; a throw discards the half-filled builder.
            this.arguments.put("toolbarRes", Integer.valueOf(toolbarRes));
            if (deviceSubType == null) {
                throw new IllegalArgumentException("Argument \"deviceSubType\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("deviceSubType", deviceSubType);
        }

        public QuickGuideJoplinFragmentArgsBuilder(@NonNull QuickGuideJoplinFragmentArgs original) {
            // Copies the original's entries, so edits here never reach that original.
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public QuickGuideJoplinFragmentArgs build() {
            QuickGuideJoplinFragmentArgs result = new QuickGuideJoplinFragmentArgs(this.arguments);
            return result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public DeviceSubType getDeviceSubType() {
            return (DeviceSubType) this.arguments.get("deviceSubType");
        }

        @SuppressWarnings("unchecked")
        public int getToolbarRes() {
            return (int) this.arguments.get("toolbarRes");
        }

        @NonNull
        public QuickGuideJoplinFragmentArgsBuilder setDeviceSubType(@NonNull DeviceSubType deviceSubType) {
            // Keeps the non-null rule for built args; on a throw the stored value is unchanged.
            if (deviceSubType == null) {
                throw new IllegalArgumentException("Argument \"deviceSubType\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("deviceSubType", deviceSubType);
            return this;
        }

        @NonNull
        public QuickGuideJoplinFragmentArgsBuilder setToolbarRes(int toolbarRes) {
            // Returns this for chaining; no validation applies to the int.
            this.arguments.put("toolbarRes", Integer.valueOf(toolbarRes));
            return this;
        }
    }
}
