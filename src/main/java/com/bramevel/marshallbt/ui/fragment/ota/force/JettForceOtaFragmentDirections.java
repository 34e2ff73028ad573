/*
 * Builds the navigation directions that leave the force-OTA screen. A group of static helpers
 * forward to shared AppNavDirections builders, while three nested NavDirections classes carry
 * their own action ids and arguments. Each nested class keeps its arguments in a private map keyed
 * by argument name. Its private constructor, reached only through the static factory methods here,
 * fills the map, and optional chained setters can add to it. getArguments turns the map into a
 * Bundle for the navigation library, and equals and hashCode read the same map together with the
 * action id.
 */
package com.bramevel.marshallbt.ui.fragment.ota.force;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.data.local.database.entity.RecentDevice;
import com.bramevel.marshallbt.model.MissingPermissionType;

import java.io.Serializable;
import java.util.HashMap;

public class JettForceOtaFragmentDirections {
    private JettForceOtaFragmentDirections() {
    }

    /**
     * Every helper from here through toOtaSettingsFragment forwards to an AppNavDirections builder
     * and passes its argument through unchanged, so the destination and any argument checks are
     * decided by that builder, not here.
     */
    @NonNull
    public static AppNavDirections.AddNewDeviceDirections toJettForceOtaFragmentDefault() {
        return AppNavDirections.addNewDeviceDirections();
    }

    @NonNull
    public static NavDirections toOtaHomeFragment() {
        return AppNavDirections.toHomescreen();
    }

    @NonNull
    public static AppNavDirections.DeviceConnectingDirections toJettForceOtaErrorForDevice(@NonNull String deviceId) {
        return AppNavDirections.deviceConnectingDirections(deviceId);
    }

    @NonNull
    public static AppNavDirections.HomescreenDirections toOtaCompleteFragment() {
        return AppNavDirections.homescreenDirections();
    }

    @NonNull
    public static NavDirections toOtaSuccessFragment() {
        return AppNavDirections.toSettings();
    }

    @NonNull
    public static NavDirections toOtaFailureFragment() {
        return AppNavDirections.toPairing();
    }

    @NonNull
    public static NavDirections toOtaRetryFragment() {
        return AppNavDirections.toDeviceList();
    }

    @NonNull
    public static NavDirections toOtaCancelFragment() {
        return AppNavDirections.toDeviceDetail();
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections toMissingPermissionDialog(@NonNull MissingPermissionType missingPermissionType) {
        return AppNavDirections.missingLocationPermissionDirections(missingPermissionType);
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections toMissingPermissionPage(@NonNull MissingPermissionType missingPermissionType) {
        return AppNavDirections.missingLocationPermissionClearStackDirections(missingPermissionType);
    }

    @NonNull
    public static NavDirections toOtaSettingsFragment() {
        return AppNavDirections.toPermissionsDone();
    }

    /**
     * Only deviceId is set at first; deviceSwitch and deviceFromGfp can be added afterwards with
     * the chained setters, and a null deviceId throws IllegalArgumentException in the constructor.
     */
    @NonNull
    public static JettForceOtaFragmentDirections.ActionToDeviceConnectingFragment toDeviceConnectingFragment(@NonNull String deviceId) {
        return new JettForceOtaFragmentDirections.ActionToDeviceConnectingFragment(deviceId);
    }

    /**
     * Both arguments are stored at once, so isNetworkType is present from the start and does not
     * depend on a later setter call.
     */
    @NonNull
    public static JettForceOtaFragmentDirections.ActionToJettForceOtaError toJettForceOtaError(@NonNull String deviceId, boolean isNetworkType) {
        return new JettForceOtaFragmentDirections.ActionToJettForceOtaError(deviceId, isNetworkType);
    }

    @NonNull
    public static JettForceOtaFragmentDirections.ActionToUpdateContinueDialog toUpdateContinueDialog(@NonNull String deviceId, boolean otaInProgress) {
        return new JettForceOtaFragmentDirections.ActionToUpdateContinueDialog(deviceId, otaInProgress);
    }

    /**
     * In this direction, deviceSwitch and deviceFromGfp may be missing from the map; getArguments
     * fills defaults for missing keys, but equals treats a missing key as different from a stored
     * one.
     */
    public static class ActionToDeviceConnectingFragment implements NavDirections {
        /**
         * Maps argument name to value. deviceId is always present after construction because both
         * the constructor and setDeviceId refuse null, while the other two keys appear only after
         * their setters run.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Returns false when setDeviceFromGfp has not been called, as getArguments does.
         * The constructor never stores this key.
         */
        public boolean isDeviceFromGfp() {
            return Boolean.TRUE.equals(this.arguments.get("deviceFromGfp"));
        }

        @NonNull
        public String getDeviceId() {
            return (String) this.arguments.get("deviceId");
        }

        @Nullable
        public RecentDevice getDeviceSwitch() {
            // Returns null both when setDeviceSwitch was never called and when it was called with
            // null; only getArguments and equals tell these apart, by checking whether the key
            // exists.
            return (RecentDevice) this.arguments.get("deviceSwitch");
        }

        @Override
        public int getActionId() {
            return R.id.action_jett_force_OTA_fragment_to_deviceConnectingFragment;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            // A fresh Bundle is built on each call, so setter calls made later show up in the next
            // call but not in a Bundle already returned.
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("deviceId")) {
                bundle.putString("deviceId", (String) this.arguments.get("deviceId"));
            }

            // deviceSwitch is always written: when it was never set, a null Serializable entry is
            // stored so the key still exists in the Bundle.
            if (this.arguments.containsKey("deviceSwitch")) {
                RecentDevice deviceSwitch = (RecentDevice) this.arguments.get("deviceSwitch");
                // A null value takes the Parcelable branch even when RecentDevice is not
                // Parcelable, since casting null cannot fail. A non-null value goes to
                // putParcelable or putSerializable depending on which interface RecentDevice
                // implements, and the exception is thrown only when it implements neither.
                if (Parcelable.class.isAssignableFrom(RecentDevice.class) || deviceSwitch == null) {
                    bundle.putParcelable("deviceSwitch", (Parcelable) Parcelable.class.cast(deviceSwitch));
                } else {
                    if (!Serializable.class.isAssignableFrom(RecentDevice.class)) {
                        throw new UnsupportedOperationException(RecentDevice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    bundle.putSerializable("deviceSwitch", (Serializable) Serializable.class.cast(deviceSwitch));
                }
            } else {
                bundle.putSerializable("deviceSwitch", null);
            }

            if (this.arguments.containsKey("deviceFromGfp")) {
                bundle.putBoolean("deviceFromGfp", (Boolean) this.arguments.get("deviceFromGfp"));
            } else {
                bundle.putBoolean("deviceFromGfp", false);
            }

            return bundle;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                JettForceOtaFragmentDirections.ActionToDeviceConnectingFragment that = (JettForceOtaFragmentDirections.ActionToDeviceConnectingFragment) object;
                // Key presence is compared before values, so deviceId must be stored in both
                // objects or in neither; since construction always stores it, the value comparison
                // is what decides.
                if (this.arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
                    return false;
                } else if (this.getDeviceId() != null) {
                    if (!this.getDeviceId().equals(that.getDeviceId())) {
                        return false;
                    }
                } else if (that.getDeviceId() != null) {
                    return false;
                }

                // A direction whose deviceSwitch was set to null differs from one where it was
                // never set, although both getters return null.
                if (this.arguments.containsKey("deviceSwitch") != that.arguments.containsKey("deviceSwitch")) {
                    return false;
                } else if (this.getDeviceSwitch() != null) {
                    if (!this.getDeviceSwitch().equals(that.getDeviceSwitch())) {
                        return false;
                    }
                } else if (that.getDeviceSwitch() != null) {
                    return false;
                }

                // The same presence rule holds for deviceFromGfp: setDeviceFromGfp(false) on one
                // side and no call on the other gives false, even though both getters return false
                // and both hash codes match.
                return this.arguments.containsKey("deviceFromGfp") != that.arguments.containsKey("deviceFromGfp") ? false : this.isDeviceFromGfp() == that.isDeviceFromGfp() && this.getActionId() == that.getActionId();
            } else {
                return false;
            }
        }

        @NonNull
        public JettForceOtaFragmentDirections.ActionToDeviceConnectingFragment setDeviceFromGfp(boolean deviceFromGfp) {
            // The primitive is autoboxed to Boolean before it is stored, which the Boolean cast in
            // getArguments relies on.
            this.arguments.put("deviceFromGfp", deviceFromGfp);
            return this;
        }

        @NonNull
        public JettForceOtaFragmentDirections.ActionToDeviceConnectingFragment setDeviceId(@NonNull String deviceId) {
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("deviceId", deviceId);
                return this;
            }
        }


        @NonNull
        public JettForceOtaFragmentDirections.ActionToDeviceConnectingFragment setDeviceSwitch(@Nullable RecentDevice deviceSwitch) {
            // Null is stored as a present key, so getArguments writes a null Parcelable for it and
            // equals counts it as set.
            this.arguments.put("deviceSwitch", deviceSwitch);
            return this;
        }

        @Override
        public int hashCode() {
            // Folds each argument in with a multiplier of 31 and ignores key presence, so
            // directions that equals separates by presence alone can share a hash; int overflow
            // simply wraps. Example: deviceId "a" (hash 97), no deviceSwitch and deviceFromGfp
            // false give 31*1+97=128, then 31*128+0=3968, then 31*3968+0=123008, and the result is
            // 31*123008=3813248 plus the action id.
            int result = 1;
            result = 31 * result + (this.getDeviceId() != null ? this.getDeviceId().hashCode() : 0);
            result = 31 * result + (this.getDeviceSwitch() != null ? this.getDeviceSwitch().hashCode() : 0);
            result = 31 * result + (this.isDeviceFromGfp() ? 1 : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionJettForceOTAFragmentToDeviceConnectingFragment(actionId=" + this.getActionId() + "){deviceId=" + this.getDeviceId() + ", deviceSwitch=" + this.getDeviceSwitch() + ", deviceFromGfp=" + this.isDeviceFromGfp() + "}";
        }

        private ActionToDeviceConnectingFragment(@NonNull String deviceId) {
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("deviceId", deviceId);
            }
        }
    }

    /**
     * Both arguments of this direction are stored by the constructor, so neither is ever missing
     * from its map.
     */
    public static class ActionToUpdateContinueDialog implements NavDirections {
        private final HashMap arguments = new HashMap();

        @NonNull
        public String getDeviceId() {
            return (String) this.arguments.get("deviceId");
        }

        public boolean isOtaInProgress() {
            // The cast unboxes the stored Boolean; the constructor always stores this key and
            // nothing in the class removes it, so the value is not null here.
            return (Boolean) this.arguments.get("otaInProgress");
        }

        @Override
        public int getActionId() {
            return R.id.action_jett_force_OTA_fragment_to_updateContinueDialog;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // Both presence checks always pass because the constructor fills both keys, so the
            // Bundle always carries deviceId and otaInProgress.
            if (this.arguments.containsKey("deviceId")) {
                bundle.putString("deviceId", (String) this.arguments.get("deviceId"));
            }

            if (this.arguments.containsKey("otaInProgress")) {
                bundle.putBoolean("otaInProgress", (Boolean) this.arguments.get("otaInProgress"));
            }

            return bundle;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                JettForceOtaFragmentDirections.ActionToUpdateContinueDialog that = (JettForceOtaFragmentDirections.ActionToUpdateContinueDialog) object;
                if (this.arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
                    return false;
                } else if (this.getDeviceId() != null) {
                    if (!this.getDeviceId().equals(that.getDeviceId())) {
                        return false;
                    }
                } else if (that.getDeviceId() != null) {
                    return false;
                }

                // Presence of otaInProgress cannot differ between two instances, so equality comes
                // down to the flag value and the action id.
                return this.arguments.containsKey("otaInProgress") != that.arguments.containsKey("otaInProgress") ? false : this.isOtaInProgress() == that.isOtaInProgress() && this.getActionId() == that.getActionId();
            } else {
                return false;
            }
        }

        @NonNull
        public JettForceOtaFragmentDirections.ActionToUpdateContinueDialog setDeviceId(@NonNull String deviceId) {
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("deviceId", deviceId);
                return this;
            }
        }

        @NonNull
        public JettForceOtaFragmentDirections.ActionToUpdateContinueDialog setOtaInProgress(boolean otaInProgress) {
            this.arguments.put("otaInProgress", otaInProgress);
            return this;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Uses the same 31-based fold as the other directions: with deviceId hash h and
            // otaInProgress true, the result is 31*(31*(31+h)+1) plus the action id, wrapping on
            // int overflow.
            result = 31 * result + (this.getDeviceId() != null ? this.getDeviceId().hashCode() : 0);
            result = 31 * result + (this.isOtaInProgress() ? 1 : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionJettForceOTAFragmentToUpdateContinueDialog(actionId=" + this.getActionId() + "){deviceId=" + this.getDeviceId() + ", otaInProgress=" + this.isOtaInProgress() + "}";
        }

        /**
         * Reached only through toUpdateContinueDialog; a null deviceId throws before anything is
         * stored.
         */
        private ActionToUpdateContinueDialog(@NonNull String deviceId, boolean otaInProgress) {
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("deviceId", deviceId);
                this.arguments.put("otaInProgress", otaInProgress);
            }
        }
    }

    /**
     * Uses the same map layout as the dialog direction: deviceId and isNetworkType are both set at
     * construction.
     */
    public static class ActionToJettForceOtaError implements NavDirections {
        private final HashMap arguments = new HashMap();

        @NonNull
        public String getDeviceId() {
            return (String) this.arguments.get("deviceId");
        }

        public boolean isNetworkType() {
            // Unboxes the Boolean the constructor stored; because nothing removes the key, the
            // value cannot be null.
            return (Boolean) this.arguments.get("isNetworkType");
        }

        @Override
        public int getActionId() {
            return R.id.action_jett_force_OTA_fragment_to_jettForceOTAError;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("deviceId")) {
                bundle.putString("deviceId", (String) this.arguments.get("deviceId"));
            }

            if (this.arguments.containsKey("isNetworkType")) {
                bundle.putBoolean("isNetworkType", (Boolean) this.arguments.get("isNetworkType"));
            }

            return bundle;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                JettForceOtaFragmentDirections.ActionToJettForceOtaError that = (JettForceOtaFragmentDirections.ActionToJettForceOtaError) object;
                if (this.arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
                    return false;
                } else if (this.getDeviceId() != null) {
                    if (!this.getDeviceId().equals(that.getDeviceId())) {
                        return false;
                    }
                } else if (that.getDeviceId() != null) {
                    return false;
                }

                // As in the dialog direction, presence of isNetworkType always matches, so only
                // the flag and the action id decide.
                return this.arguments.containsKey("isNetworkType") != that.arguments.containsKey("isNetworkType") ? false : this.isNetworkType() == that.isNetworkType() && this.getActionId() == that.getActionId();
            } else {
                return false;
            }
        }

        @NonNull
        public JettForceOtaFragmentDirections.ActionToJettForceOtaError setDeviceId(@NonNull String deviceId) {
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("deviceId", deviceId);
                return this;
            }
        }

        @NonNull
        public JettForceOtaFragmentDirections.ActionToJettForceOtaError setNetworkType(boolean isNetworkType) {
            // Replaces the constructor's value in place and returns the same object, so calls can
            // be chained.
            this.arguments.put("isNetworkType", isNetworkType);
            return this;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (this.getDeviceId() != null ? this.getDeviceId().hashCode() : 0);
            result = 31 * result + (this.isNetworkType() ? 1 : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionJettForceOTAFragmentToJettForceOTAError(actionId=" + this.getActionId() + "){deviceId=" + this.getDeviceId() + ", isNetworkType=" + this.isNetworkType() + "}";
        }

        private ActionToJettForceOtaError(@NonNull String deviceId, boolean isNetworkType) {
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("deviceId", deviceId);
                this.arguments.put("isNetworkType", isNetworkType);
            }
        }
    }
}
