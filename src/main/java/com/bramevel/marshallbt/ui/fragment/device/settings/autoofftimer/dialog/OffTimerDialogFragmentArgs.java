/*
 * Carries one required TimerType argument, kept under the key "timerType", between a Bundle or
 * SavedStateHandle and typed access. Both constructors are private, so instances come only from
 * fromBundle, fromSavedStateHandle or Builder.build. Each of these throws IllegalArgumentException
 * when the value is missing or null, so every instance holds a non-null timerType. toBundle and
 * toSavedStateHandle write it back under the same key, where the two readers can find it again.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.autoofftimer.dialog;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.bramevel.marshallbt.ui.fragment.device.settings.autoofftimer.TimerType;

import java.io.Serializable;
import java.util.HashMap;

public class OffTimerDialogFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name and the only state of the class; equals, hashCode and
     * toString are all derived from it.
     */
    private final HashMap arguments = new HashMap();

    @NonNull
    public static OffTimerDialogFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        OffTimerDialogFragmentArgs __result = new OffTimerDialogFragmentArgs();
        // contains checks only the key, so a key stored with a null value passes this test and is
        // then rejected by the null check below.
        if (savedStateHandle.contains("timerType")) {
            TimerType timerType;
            timerType = (TimerType) savedStateHandle.get("timerType");
            if (timerType == null) {
                throw new IllegalArgumentException("Argument \"timerType\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("timerType", timerType);
        } else {
            throw new IllegalArgumentException("Required argument \"timerType\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public static OffTimerDialogFragmentArgs fromBundle(@NonNull Bundle bundle) {
        OffTimerDialogFragmentArgs __result = new OffTimerDialogFragmentArgs();
        // Set before any read so the bundle can rebuild a Parcelable or Serializable TimerType
        // with the app's classes.
        bundle.setClassLoader(OffTimerDialogFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("timerType")) {
            // Every Java enum implements Serializable, so an enum TimerType passes this test.
            if (!Parcelable.class.isAssignableFrom(TimerType.class) && !Serializable.class.isAssignableFrom(TimerType.class)) {
                throw new UnsupportedOperationException(TimerType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            TimerType timerType;
            // bundle.get does no type check, so a value of another type under this key fails at
            // this cast with ClassCastException, not with the IllegalArgumentException below.
            timerType = (TimerType) bundle.get("timerType");
            if (timerType == null) {
                throw new IllegalArgumentException("Argument \"timerType\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("timerType", timerType);
        } else {
            throw new IllegalArgumentException("Required argument \"timerType\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public TimerType getTimerType() {
        return (TimerType) arguments.get("timerType");
    }

    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("timerType")) {
            TimerType timerType = (TimerType) arguments.get("timerType");
            // Parcelable is tested first, so a type that is both Parcelable and Serializable is
            // written with putParcelable; a null value also takes this branch, because Class.cast
            // returns null for null.
            if (Parcelable.class.isAssignableFrom(TimerType.class) || timerType == null) {
                __result.putParcelable("timerType", Parcelable.class.cast(timerType));
            } else if (Serializable.class.isAssignableFrom(TimerType.class)) {
                __result.putSerializable("timerType", Serializable.class.cast(timerType));
            } else {
                throw new UnsupportedOperationException(TimerType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("timerType")) {
            TimerType timerType = (TimerType) arguments.get("timerType");
            // Same branch order as toBundle; set receives the same object in either branch, and
            // Class.cast only checks its type.
            if (Parcelable.class.isAssignableFrom(TimerType.class) || timerType == null) {
                __result.set("timerType", Parcelable.class.cast(timerType));
            } else if (Serializable.class.isAssignableFrom(TimerType.class)) {
                __result.set("timerType", Serializable.class.cast(timerType));
            } else {
                throw new UnsupportedOperationException(TimerType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        OffTimerDialogFragmentArgs that = (OffTimerDialogFragmentArgs) object;
        // Key presence is compared first, so an instance with no entry and one with a null entry
        // are not equal, although getTimerType returns null for both.
        if (arguments.containsKey("timerType") != that.arguments.containsKey("timerType")) {
            return false;
        }
        if (getTimerType() != null ? !getTimerType().equals(that.getTimerType()) : that.getTimerType() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int __result = 1;
        // A null value gives 31 * 1 + 0 = 31, and a value with hash h gives 31 + h; equal
        // instances hold equal values, so their hashes match.
        __result = 31 * __result + (getTimerType() != null ? getTimerType().hashCode() : 0);
        return __result;
    }

    @Override
    public String toString() {
        return "OffTimerDialogFragmentArgs{"
                + "timerType=" + getTimerType()
                + "}";
    }

    private OffTimerDialogFragmentArgs() {
    }

    /**
     * putAll copies the entries, so later setter calls on the Builder that supplied the map do not
     * change an instance already built.
     */
    private OffTimerDialogFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    /**
     * build may be called more than once; each call returns a separate instance holding a copy of
     * the map as it is at that moment.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(@NonNull OffTimerDialogFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public Builder(@NonNull TimerType timerType) {
            // @NonNull does not stop a Java caller from passing null, so the null check is made at
            // run time.
            if (timerType == null) {
                throw new IllegalArgumentException("Argument \"timerType\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("timerType", timerType);
        }

        @NonNull
        public OffTimerDialogFragmentArgs build() {
            OffTimerDialogFragmentArgs result = new OffTimerDialogFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public TimerType getTimerType() {
            return (TimerType) arguments.get("timerType");
        }

        @NonNull
        public Builder setTimerType(@NonNull TimerType timerType) {
            if (timerType == null) {
                throw new IllegalArgumentException("Argument \"timerType\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("timerType", timerType);
            return this;
        }
    }
}
