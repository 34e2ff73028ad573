/*
 * Holds the detailed quick-guide screen's two navigation arguments, an int layoutType and a
 * non-null DeviceSubType, in a string-keyed map, and converts them to and from a Bundle or a
 * SavedStateHandle. Instances come only from fromBundle, fromSavedStateHandle or the nested
 * builder. Each of these paths stores both keys or throws, so the getters can unbox and cast
 * without checks. Equality, hashing and toString all read the same two values.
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

public class QuickGuideJoplinDetailedFragmentArgs implements NavArgs {
    /**
     * Keys are the literal argument names that every Bundle and SavedStateHandle conversion uses;
     * values are a boxed Integer and a DeviceSubType.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Used only by the two from methods, which fill both keys or throw before returning.
     */
    private QuickGuideJoplinDetailedFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private QuickGuideJoplinDetailedFragmentArgs(HashMap argumentsMap) {
        // Copies the builder's entries, so later setter calls on that builder do not change the
        // built args.
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static QuickGuideJoplinDetailedFragmentArgs fromBundle(@NonNull Bundle bundle) {
        QuickGuideJoplinDetailedFragmentArgs result = new QuickGuideJoplinDetailedFragmentArgs();
        // The class loader is set before any read so a stored DeviceSubType can be unmarshalled
        // with this app's classes.
        bundle.setClassLoader(QuickGuideJoplinDetailedFragmentArgs.class.getClassLoader());
        // A missing key throws rather than defaulting, since bundle.getInt alone would return 0
        // for an absent key.
        if (bundle.containsKey("layoutType")) {
            int layoutType = bundle.getInt("layoutType");
            result.arguments.put("layoutType", Integer.valueOf(layoutType));
        } else {
            throw new IllegalArgumentException("Required argument \"layoutType\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("deviceSubType")) {
            // This test is on the declared type, not the stored value, so it gives the same answer
            // for every bundle.
            if (Parcelable.class.isAssignableFrom(DeviceSubType.class) || Serializable.class.isAssignableFrom(DeviceSubType.class)) {
                DeviceSubType deviceSubType = (DeviceSubType) bundle.get("deviceSubType");
                // A key that is present but mapped to null is rejected just like a missing key.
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
    public static QuickGuideJoplinDetailedFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        QuickGuideJoplinDetailedFragmentArgs result = new QuickGuideJoplinDetailedFragmentArgs();
        if (savedStateHandle.contains("layoutType")) {
            // There is no class-loader step here, and the int cast unboxes the stored object: a
            // non-Integer value fails with ClassCastException and a null one with
            // NullPointerException.
            int layoutType = (int) savedStateHandle.get("layoutType");
            result.arguments.put("layoutType", Integer.valueOf(layoutType));
        } else {
            throw new IllegalArgumentException("Required argument \"layoutType\" is missing and does not have an android:defaultValue");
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
        // Never null on a built instance, because every creation path rejects null.
        return (DeviceSubType) this.arguments.get("deviceSubType");
    }

    @SuppressWarnings("unchecked")
    public int getLayoutType() {
        // Unboxes the stored Integer; the key is present on every instance.
        return (int) this.arguments.get("layoutType");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle result = new Bundle();
        if (this.arguments.containsKey("layoutType")) {
            int layoutType = (int) this.arguments.get("layoutType");
            result.putInt("layoutType", layoutType);
        }
        if (this.arguments.containsKey("deviceSubType")) {
            DeviceSubType deviceSubType = (DeviceSubType) this.arguments.get("deviceSubType");
            // Parcelable is chosen over Serializable when the type implements both, and the choice
            // depends only on the declared class; a type that is neither makes this method throw.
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
        if (this.arguments.containsKey("layoutType")) {
            int layoutType = (int) this.arguments.get("layoutType");
            // Stored boxed, which is the form fromSavedStateHandle casts back.
            result.set("layoutType", Integer.valueOf(layoutType));
        }
        if (this.arguments.containsKey("deviceSubType")) {
            DeviceSubType deviceSubType = (DeviceSubType) this.arguments.get("deviceSubType");
            // Uses the same Parcelable-then-Serializable order as toBundle.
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
        QuickGuideJoplinDetailedFragmentArgs that = (QuickGuideJoplinDetailedFragmentArgs) object;
        if (this.arguments.containsKey("layoutType") != that.arguments.containsKey("layoutType")) {
            return false;
        }
        // layoutType is compared as a primitive int.
        if (getLayoutType() != that.getLayoutType()) {
            return false;
        }
        if (this.arguments.containsKey("deviceSubType") != that.arguments.containsKey("deviceSubType")) {
            return false;
        }
        // deviceSubType is compared with equals, through a null-safe branch.
        if (getDeviceSubType() != null ? !getDeviceSubType().equals(that.getDeviceSubType()) : that.getDeviceSubType() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // For layoutType 2 and a deviceSubType whose hash is h, the result is 31 * (31 * 1 + 2) +
        // h = 1023 + h.
        result = 31 * result + getLayoutType();
        result = 31 * result + (getDeviceSubType() != null ? getDeviceSubType().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Example output: QuickGuideJoplinDetailedFragmentArgs{layoutType=2, deviceSubType=X},
        // where X is DeviceSubType's own toString.
        return "QuickGuideJoplinDetailedFragmentArgs{"
                + "layoutType=" + getLayoutType()
                + ", deviceSubType=" + getDeviceSubType()
                + "}";
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    public static final class QuickGuideJoplinDetailedFragmentArgsBuilder {
        private final HashMap arguments = new HashMap();

        public QuickGuideJoplinDetailedFragmentArgsBuilder(int layoutType, @NonNull DeviceSubType deviceSubType) {
            // layoutType is stored before the null check, but a throw discards the builder anyway.
            this.arguments.put("layoutType", Integer.valueOf(layoutType));
            if (deviceSubType == null) {
                throw new IllegalArgumentException("Argument \"deviceSubType\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("deviceSubType", deviceSubType);
        }

        public QuickGuideJoplinDetailedFragmentArgsBuilder(@NonNull QuickGuideJoplinDetailedFragmentArgs original) {
            // Starts from a copy of another args' values; changing the builder leaves that
            // original untouched.
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public QuickGuideJoplinDetailedFragmentArgs build() {
            QuickGuideJoplinDetailedFragmentArgs result = new QuickGuideJoplinDetailedFragmentArgs(this.arguments);
            return result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public DeviceSubType getDeviceSubType() {
            return (DeviceSubType) this.arguments.get("deviceSubType");
        }

        @SuppressWarnings("unchecked")
        public int getLayoutType() {
            return (int) this.arguments.get("layoutType");
        }

        @NonNull
        public QuickGuideJoplinDetailedFragmentArgsBuilder setDeviceSubType(@NonNull DeviceSubType deviceSubType) {
            // Rejects null so built args keep the non-null rule; when it throws, the previous
            // value stays in place.
            if (deviceSubType == null) {
                throw new IllegalArgumentException("Argument \"deviceSubType\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("deviceSubType", deviceSubType);
            return this;
        }

        @NonNull
        public QuickGuideJoplinDetailedFragmentArgsBuilder setLayoutType(int layoutType) {
            // Returns this so setters can be chained before build().
            this.arguments.put("layoutType", Integer.valueOf(layoutType));
            return this;
        }
    }
}
