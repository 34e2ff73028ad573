/*
 * Gathers static factory methods for navigation directions: most forward to AppNavDirections, and
 * three wrap a device id in one of the nested NavDirections classes defined here. Each nested
 * class stores its single argument in a private map under the key "deviceId". It reports a fixed
 * global action id and copies the argument into a Bundle when navigation asks for it. Their
 * constructors are private, so code outside this file gets instances only through
 * endSessionDialogDirections, partyModeFragmentDirections and partyModeHelpDirections. Instances
 * can be changed through setDeviceId, while the outer class itself keeps no state.
 */
package com.bramevel.marshallbt;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.model.MissingPermissionType;

import java.util.HashMap;

public class PartyModeNavigation {
    /**
     * Private, so the class serves only as a holder of static factories.
     */
    private PartyModeNavigation() {
    }

    @NonNull
    public static AppNavDirections.AddNewDeviceDirections getPartyAudioDirections() {
        return com.bramevel.marshallbt.AppNavDirections.addNewDeviceDirections();
    }

    @NonNull
    public static NavDirections getPartyHomeDirections() {
        return com.bramevel.marshallbt.AppNavDirections.toHomescreen();
    }

    @NonNull
    public static AppNavDirections.DeviceConnectingDirections getPartyDeviceDirections(
            @NonNull String deviceId) {
        // deviceId is forwarded unchanged, and @NonNull is not checked at runtime here.
        return com.bramevel.marshallbt.AppNavDirections.deviceConnectingDirections(deviceId);
    }

    @NonNull
    public static AppNavDirections.HomescreenDirections getPartyDevicesDirections() {
        return com.bramevel.marshallbt.AppNavDirections.homescreenDirections();
    }

    @NonNull
    public static NavDirections getPartyStartDirections() {
        return com.bramevel.marshallbt.AppNavDirections.toSettings();
    }

    @NonNull
    public static NavDirections getPartyStopDirections() {
        return com.bramevel.marshallbt.AppNavDirections.toPairing();
    }

    @NonNull
    public static NavDirections getPartySettingsDirections() {
        return com.bramevel.marshallbt.AppNavDirections.toDeviceList();
    }

    @NonNull
    public static NavDirections getPartyInfoDirections() {
        return com.bramevel.marshallbt.AppNavDirections.toDeviceDetail();
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections
    getMissingPermissionDirections(@NonNull MissingPermissionType permissionType) {
        return com.bramevel.marshallbt.AppNavDirections.missingLocationPermissionDirections(
                permissionType);
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections
    getMissingPermissionHelpDirections(@NonNull MissingPermissionType permissionType) {
        return com.bramevel.marshallbt.AppNavDirections.missingLocationPermissionClearStackDirections(
                permissionType);
    }

    @NonNull
    public static NavDirections getPartyLeaveDirections() {
        return com.bramevel.marshallbt.AppNavDirections.toPermissionsDone();
    }

    @NonNull
    public static PartyModeEndSessionDialogDirections endSessionDialogDirections(
            @NonNull String deviceId) {
        // A null deviceId makes the nested constructor throw IllegalArgumentException here, before
        // anything reaches navigation.
        return new PartyModeEndSessionDialogDirections(deviceId);
    }

    @NonNull
    public static PartyModeFragmentDirections partyModeFragmentDirections(
            @NonNull String deviceId) {
        // Same as endSessionDialogDirections, but it produces PartyModeFragmentDirections.
        return new PartyModeFragmentDirections(deviceId);
    }

    @NonNull
    public static PartyModeHelpDirections partyModeHelpDirections(
            @NonNull String deviceId) {
        return new PartyModeHelpDirections(deviceId);
    }

    /**
     * Carries one required deviceId for R.id.action_global_partyModeEndSessionDialog. The
     * constructor and setDeviceId both reject null, so every instance holds a non-null String
     * under "deviceId" for its whole life.
     */
    @SuppressWarnings("ClassCanBeStatic")
    public static class PartyModeEndSessionDialogDirections
            implements NavDirections {
        /**
         * Raw map keyed by argument name. Only "deviceId" is ever put, and always with a String,
         * which keeps the unchecked casts below from failing.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            //noinspection UnnecessaryLocalVariable
            Bundle __outBundle = new Bundle();
            // A new Bundle is built on every call, so changes to it never reach this object.
            // Construction always sets the key, so this branch runs for every instance.
            if (arguments.containsKey("deviceId")) {
                String deviceId = (String) arguments.get("deviceId");
                __outBundle.putString("deviceId", deviceId);
            }
            return __outBundle;
        }

        @SuppressWarnings("unchecked")
        @Override
        public int getActionId() {
            // Constant for the class, so within it equals and hashCode vary only with deviceId.
            return R.id.action_global_partyModeEndSessionDialog;
        }

        @NonNull
        public String getDeviceId() {
            //noinspection UnnecessaryLocalVariable
            String devicesId = (String) this.arguments.get("deviceId");
            return devicesId;
        }

        @NonNull
        public PartyModeEndSessionDialogDirections setDeviceId(@NonNull String value) {
            // @NonNull is only an annotation, so this explicit check is what actually stops a
            // null, for example one from a Java caller.
            if (value == null) {
                throw new IllegalArgumentException(
                        "Argument \"deviceId\" is marked as non-null but was passed a " +
                                "null value.");
            }
            // Overwrites the earlier id. equals and hashCode depend on it, so do not change it
            // while the instance is a key in a hash-based collection.
            this.arguments.put("deviceId", value);
            // Returning this lets calls be chained after the factory.
            return this;
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            // Uses getClass() rather than instanceof, so instances of another class, subclasses
            // included, are never equal to this one.
            if (object != null && getClass() == object.getClass()) {
                PartyModeEndSessionDialogDirections that =
                        (PartyModeEndSessionDialogDirections) object;
                // Key presence is compared before values, so an instance with the key never equals
                // one without it.
                if (this.arguments.containsKey("deviceId") != that.arguments.containsKey(
                        "deviceId")) {
                    return false;
                }
                // Null-safe value comparison: "abc" against "abc" falls through to the action id
                // check, while "abc" against "abd" returns false.
                if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) :
                        that.getDeviceId() != null) {
                    return false;
                }
                return getActionId() == that.getActionId();
            }
            return false;
        }

        @SuppressWarnings("deprecation")
        @Override
        public int hashCode() {
            // Standard 31-multiplier hash. For deviceId "a" (hashCode 97) it gives (31 + 97) * 31
            // + actionId, that is 3968 + actionId, and int overflow wraps silently. Equal
            // instances share both inputs, so they hash alike.
            int result = 1;
            result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @SuppressWarnings("deprecation")
        @Override
        public String toString() {
            // Gives text such as
            // ActionGlobalPartyModeEndSessionDialog(actionId=<id>){deviceId=abc}, with the id
            // printed as the raw int.
            return "ActionGlobalPartyModeEndSessionDialog(actionId=" + getActionId()
                    + "){"
                    + "deviceId=" + getDeviceId()
                    + "}";
        }

        /**
         * Private, so code outside this file gets instances only from endSessionDialogDirections.
         * The null check mirrors setDeviceId, so no instance exists without an id.
         */
        private PartyModeEndSessionDialogDirections(@NonNull String deviceId) {
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null " +
                        "but was passed a null value.");
            }
            this.arguments.put("deviceId", deviceId);
        }
    }

    /**
     * Follows the same contract as PartyModeEndSessionDialogDirections: a required non-null
     * deviceId and the same equals and hashCode scheme. Only the action id and the toString label
     * differ.
     */
    @SuppressWarnings("ClassCanBeStatic")
    public static class PartyModeFragmentDirections
            implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            //noinspection UnnecessaryLocalVariable
            Bundle __outBundle = new Bundle();
            // The same invariant holds here: the constructor always sets the key, so the Bundle
            // always gets deviceId.
            if (arguments.containsKey("deviceId")) {
                String deviceId = (String) arguments.get("deviceId");
                __outBundle.putString("deviceId", deviceId);
            }
            return __outBundle;
        }

        @SuppressWarnings("unchecked")
        @Override
        public int getActionId() {
            return R.id.action_global_partyModeFragment;
        }

        @NonNull
        public String getDeviceId() {
            //noinspection UnnecessaryLocalVariable
            String devicesId = (String) this.arguments.get("deviceId");
            return devicesId;
        }

        @NonNull
        public PartyModeFragmentDirections setDeviceId(@NonNull String value) {
            if (value == null) {
                throw new IllegalArgumentException(
                        "Argument \"deviceId\" is marked as non-null but was passed " +
                                "a null value.");
            }
            // Changes the instance in place and returns this; the hash-collection caution from the
            // end-session class applies here too.
            this.arguments.put("deviceId", value);
            return this;
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            // An instance equals only another PartyModeFragmentDirections with the same id. A
            // PartyModeHelpDirections holding the same id is unequal because getClass differs.
            if (object != null && getClass() == object.getClass()) {
                PartyModeFragmentDirections that =
                        (PartyModeFragmentDirections) object;
                if (this.arguments.containsKey("deviceId") != that.arguments.containsKey(
                        "deviceId")) {
                    return false;
                }
                if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) :
                        that.getDeviceId() != null) {
                    return false;
                }
                return getActionId() == that.getActionId();
            }
            return false;
        }

        @SuppressWarnings("deprecation")
        @Override
        public int hashCode() {
            // Same formula as above, with this class's action id as the final term.
            int result = 1;
            result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @SuppressWarnings("deprecation")
        @Override
        public String toString() {
            return "ActionGlobalPartyModeFragment(actionId=" + getActionId()
                    + "){"
                    + "deviceId=" + getDeviceId()
                    + "}";
        }

        /**
         * Reachable only through partyModeFragmentDirections, and it rejects null for the same
         * reason as setDeviceId.
         */
        private PartyModeFragmentDirections(@NonNull String deviceId) {
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null "
                        + "but was passed a null value.");
            }
            this.arguments.put("deviceId", deviceId);
        }
    }

    /**
     * Third copy of the same pattern, bound to R.id.action_global_partyModeHelpFragment and
     * constructed only by partyModeHelpDirections.
     */
    @SuppressWarnings("ClassCanBeStatic")
    public static class PartyModeHelpDirections
            implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            //noinspection UnnecessaryLocalVariable
            Bundle __outBundle = new Bundle();
            // Copies the id into a fresh Bundle under the same "deviceId" key the map uses.
            if (arguments.containsKey("deviceId")) {
                String deviceId = (String) arguments.get("deviceId");
                __outBundle.putString("deviceId", deviceId);
            }
            return __outBundle;
        }

        @SuppressWarnings("unchecked")
        @Override
        public int getActionId() {
            return R.id.action_global_partyModeHelpFragment;
        }

        /**
         * Relies on the constructor and the setter keeping a String under "deviceId".
         */
        @NonNull
        public String getDeviceId() {
            //noinspection UnnecessaryLocalVariable
            String devicesId = (String) this.arguments.get("deviceId");
            return devicesId;
        }

        @NonNull
        public PartyModeHelpDirections setDeviceId(@NonNull String value) {
            // Explicit runtime check behind the @NonNull annotation. A null throws
            // IllegalArgumentException and leaves the old id in place.
            if (value == null) {
                throw new IllegalArgumentException(
                        "Argument \"deviceId\" is marked as non-null but was passed a " +
                                "null value.");
            }
            this.arguments.put("deviceId", value);
            return this;
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            // Checks run in a fixed order: class, then key presence, id value and action id, and
            // any mismatch returns false.
            if (object != null && getClass() == object.getClass()) {
                PartyModeHelpDirections that = (PartyModeHelpDirections) object;
                if (this.arguments.containsKey("deviceId") != that.arguments.containsKey(
                        "deviceId")) {
                    return false;
                }
                if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) :
                        that.getDeviceId() != null) {
                    return false;
                }
                return getActionId() == that.getActionId();
            }
            return false;
        }

        @SuppressWarnings("deprecation")
        @Override
        public int hashCode() {
            int result = 1;
            // deviceId "a" gives 3968 + actionId here too; only the action id differs.
            result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @SuppressWarnings("deprecation")
        @Override
        public String toString() {
            // The ActionGlobalPartyModeHelpFragment label identifies this class in the output.
            return "ActionGlobalPartyModeHelpFragment(actionId=" + getActionId()
                    + "){"
                    + "deviceId=" + getDeviceId()
                    + "}";
        }

        /**
         * The null check keeps the non-null invariant from the moment of construction.
         */
        private PartyModeHelpDirections(@NonNull String deviceId) {
            if (deviceId == null) {
                throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null "
                        + "but was passed a null value.");
            }
            this.arguments.put("deviceId", deviceId);
        }
    }
}
