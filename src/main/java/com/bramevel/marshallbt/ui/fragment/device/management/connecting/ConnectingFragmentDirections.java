/*
 * Builds the NavDirections objects that the connecting screen gives to the navigation controller,
 * with one static factory per action. Actions without arguments return an ActionOnlyNavDirections
 * that holds only an R.id action id, and a block of factories simply forward to AppNavDirections.
 * Actions with arguments return one of the nested classes. Each of these keeps its values in a
 * private HashMap keyed by argument name, rejects null for arguments marked non-null in both
 * constructor and setters, and copies the map into a new Bundle when getArguments is called. Their
 * equals and hashCode cover every argument plus the action id, so two instances holding the same
 * values compare equal.
 */
package com.bramevel.marshallbt.ui.fragment.device.management.connecting;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.MissingPermissionType;
import com.bramevel.marshallbt.model.device.DeviceSubType;

import java.io.Serializable;
import java.util.HashMap;

public class ConnectingFragmentDirections {
  /**
   * Private, so the class is never instantiated; every factory is static and the class keeps no
   * state of its own.
   */
  private ConnectingFragmentDirections() {
  }

  /**
   * The returned object carries only the action id, so the destination gets no arguments from this
   * call.
   */
  @NonNull
  public static NavDirections toAddNewDeviceFragment() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_addNewDeviceFragment);
  }

  @NonNull
  public static NavDirections toBluetoothDisabledFragment() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_bluetoothDisabledFragment);
  }

  @NonNull
  public static NavDirections toConnectingScanFromParentGraph() {
    return new ActionOnlyNavDirections(R.id.action_to_connecting_ScanFromParentGraph);
  }

  @NonNull
  public static NavDirections toDeviceConnectingPairingModeFragment() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_deviceConnectingPairingModeFragment);
  }

  /**
   * Hands deviceId straight to the constructor, which throws IllegalArgumentException for null, so
   * a missing id fails when the directions are built.
   */
  @NonNull
  public static ToUnsupportedPairing toUnsupportedPairing(@NonNull String deviceId) {
    return new ToUnsupportedPairing(deviceId);
  }

  @NonNull
  public static NavDirections toBluetoothOffFragment() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_bluetoothOffFragment);
  }

  @NonNull
  public static NavDirections toDeviceDetailPlayerScreenFragment() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_deviceDetailPlayerScreenFragment);
  }

  @NonNull
  public static NavDirections toDeviceDetailPlayerSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_deviceDetailPlayerSettingsFragment);
  }

  /**
   * From here through toPermissionsDone each factory returns exactly what the same-named
   * AppNavDirections method returns, so those action ids and arguments are defined there rather
   * than in this class.
   */
  @NonNull
  public static AppNavDirections.AddNewDeviceDirections addNewDeviceDirections() {
    return AppNavDirections.addNewDeviceDirections();
  }

  @NonNull
  public static NavDirections toHomescreen() {
    return AppNavDirections.toHomescreen();
  }

  @NonNull
  public static AppNavDirections.DeviceConnectingDirections deviceConnectingDirections(
      @NonNull String deviceId) {
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections homescreenDirections() {
    return AppNavDirections.homescreenDirections();
  }

  @NonNull
  public static NavDirections toSettings() {
    return AppNavDirections.toSettings();
  }

  @NonNull
  public static NavDirections toPairing() {
    return AppNavDirections.toPairing();
  }

  @NonNull
  public static NavDirections toDeviceList() {
    return AppNavDirections.toDeviceList();
  }

  @NonNull
  public static NavDirections toDeviceDetail() {
    return AppNavDirections.toDeviceDetail();
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections missingLocationPermissionDirections(
      @NonNull MissingPermissionType missingPermissionType) {
    return AppNavDirections.missingLocationPermissionDirections(missingPermissionType);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections missingLocationPermissionClearStackDirections(
      @NonNull MissingPermissionType missingPermissionType) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(missingPermissionType);
  }

  @NonNull
  public static NavDirections toPermissionsDone() {
    return AppNavDirections.toPermissionsDone();
  }

  /**
   * From here on the actions belong to this class again, each an ActionOnlyNavDirections unless it
   * needs arguments.
   */
  @NonNull
  public static NavDirections toNavApplication() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_nav_application);
  }

  @NonNull
  public static NavDirections toPairDeviceScanningFragment() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_pairDeviceScanningFragment);
  }

  /**
   * Returns the concrete type rather than NavDirections so a caller can chain setDeviceId before
   * navigating.
   */
  @NonNull
  public static ToAndroid14Info toAndroid14Info(@NonNull String deviceId) {
    return new ToAndroid14Info(deviceId);
  }

  /**
   * ownerDestinationId is a plain int and is stored with no range check, so zero or negative
   * values pass through unchanged into the Bundle.
   */
  @NonNull
  public static ToDeviceSwitchDialog toDeviceSwitchDialog(@NonNull String deviceId,
      int ownerDestinationId) {
    return new ToDeviceSwitchDialog(deviceId, ownerDestinationId);
  }

  @NonNull
  public static NavDirections toJettOtaFragment() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_jett_OtaFragment);
  }

  @NonNull
  public static NavDirections toJettForceOtaFragment() {
    // This action takes no arguments; toJettForceOta returns a class with a different action id
    // that also carries a deviceId.
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_jettForceOtaFragment);
  }

  @NonNull
  public static ToForgetDeviceDialog toForgetDeviceDialog(@NonNull String deviceId) {
    return new ToForgetDeviceDialog(deviceId);
  }

  @NonNull
  public static NavDirections toLmjPairingModeActivateFragment() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_lmj_PairingModeActivateFragment);
  }

  @NonNull
  public static NavDirections toMissingLocationPermissionFragment() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_missingLocationPermissionFragment);
  }

  @NonNull
  public static ToJettForceOta toJettForceOta(@NonNull String deviceId) {
    return new ToJettForceOta(deviceId);
  }

  @NonNull
  public static NavDirections toMissingPermissionFallbackFragment() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_missingPermissionFallbackFragment);
  }

  /**
   * deviceId may be null and is still stored, while a null deviceSubType throws
   * IllegalArgumentException.
   */
  @NonNull
  public static ToJoplinOnboardingContainer toJoplinOnboardingContainer(@Nullable String deviceId,
      @NonNull DeviceSubType deviceSubType) {
    return new ToJoplinOnboardingContainer(deviceId, deviceSubType);
  }

  @NonNull
  public static NavDirections toNavOnboarding() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_nav_onboarding);
  }

  @NonNull
  public static NavDirections toOnboardingActivity() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_onboarding_Activity);
  }

  @NonNull
  public static NavDirections toConnectingFragment() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_connectingFragment);
  }

  @NonNull
  public static NavDirections toNavPairingApplication() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_nav_pairingApplication);
  }

  @NonNull
  public static NavDirections toScanFragment() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_scanFragment);
  }

  @NonNull
  public static NavDirections toSettingsDeviceDetailOpenSourceLicensesFragment() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_settingsDeviceDetail_OpenSourceLicensesFragment);
  }

  @NonNull
  public static NavDirections toSettingsSingleOpenSourceLicensesFragment() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_settingsSingle_OpenSourceLicensesFragment);
  }

  @NonNull
  public static NavDirections toSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_settingsFragment);
  }

  /**
   * Example: toPairingFragment("d1", false, "Speaker") produces a Bundle with deviceId "d1",
   * extra_pairing_mode_enabled false and extra_pairing_mode_enabled_device_name "Speaker"; only
   * null strings are rejected.
   */
  @NonNull
  public static ToPairingFragment toPairingFragment(@NonNull String deviceId,
      boolean extraPairingModeEnabled,
      @NonNull String extraPairingModeEnabledDeviceName) {
    return new ToPairingFragment(deviceId, extraPairingModeEnabled, extraPairingModeEnabledDeviceName);
  }

  @NonNull
  public static NavDirections toSettingsSingleDeviceOpenSourceLicensesFragment() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_settingsSingleDevice_OpenSourceLicensesFragment);
  }

  @NonNull
  public static NavDirections toUmberInfoFragment() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_umberInfoFragment);
  }

  @NonNull
  public static NavDirections toUmberOtaFragment() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_umberOtaFragment);
  }

  @NonNull
  public static NavDirections toUmberPairingModeActivateFragment() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_umber_PairingModeActivateFragment);
  }

  @NonNull
  public static NavDirections toDeviceConnectingFragment() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_deviceConnectingFragment);
  }

  /**
   * Each onboarding factory below maps one product line to its own container action and passes no
   * arguments; the only onboarding action in this class that carries data is
   * toJoplinOnboardingContainer.
   */
  @NonNull
  public static NavDirections toAmyMOnboarding() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_amyMOnboardingContainerFragment);
  }

  @NonNull
  public static NavDirections toAmySOnboarding() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_amySOnboardingContainerFragment);
  }

  @NonNull
  public static NavDirections toEmbertonIiOnboarding() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_embertonOnboardingContainerFragment);
  }

  @NonNull
  public static NavDirections toFilippaOnboarding() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_filippaOnboardingContainerFragment);
  }

  @NonNull
  public static NavDirections toGahanOnboarding() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_gahanOnboardingContainerFragment);
  }

  @NonNull
  public static NavDirections toIggyOnboarding() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_iggyOnboardingContainerFragment);
  }

  @NonNull
  public static NavDirections toJettOnboarding() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_jettOnboardingContainerFragment);
  }

  @NonNull
  public static NavDirections toLennoxOnboarding() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_lennoxOnboardingContainerFragment);
  }

  @NonNull
  public static NavDirections toPlantOnboarding() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_plantOnboardingContainerFragment);
  }

  @NonNull
  public static NavDirections toRobynOnboarding() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_robynOnboardingContainerFragment);
  }

  @NonNull
  public static NavDirections toSammyOnboarding() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_sammyOnboardingContainerFragment);
  }

  @NonNull
  public static NavDirections toSaxonOnboarding() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_saxonOnboardingContainerFragment);
  }

  @NonNull
  public static NavDirections toSmithOnboarding() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_smithOnboardingContainerFragment);
  }

  @NonNull
  public static NavDirections toTurnerOnboarding() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_turnerOnboardingContainerFragment);
  }

  @NonNull
  public static NavDirections toTylerLOnboarding() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_tylerLOnboardingContainerFragment);
  }

  @NonNull
  public static NavDirections toTylerMOnboarding() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_tylerMOnboardingContainerFragment);
  }

  @NonNull
  public static NavDirections toTylerSOnboarding() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_tylerSOnboardingContainerFragment);
  }

  @NonNull
  public static NavDirections toWatersOnboarding() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_watersOnboardingContainerFragment);
  }

  @NonNull
  public static NavDirections toWattsOnboarding() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_wattsOnboardingContainerFragment);
  }

  @NonNull
  public static NavDirections toWembleyOnboarding() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_wembleyOnboardingContainerFragment);
  }

  @NonNull
  public static NavDirections toOzzyOnboarding() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_ozzyOnboardingContainerFragment);
  }

  @NonNull
  public static NavDirections toMoonOnboarding() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_moonOnboardingContainerFragment);
  }

  @NonNull
  public static NavDirections toLykkeOnboarding() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_lykkeOnboardingContainerFragment);
  }

  @NonNull
  public static NavDirections toNinaOnboarding() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_ninaOnboardingContainerFragment);
  }

  @NonNull
  public static NavDirections toNicksSOnboarding() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_nicksSOnboardingContainerFragment);
  }

  @NonNull
  public static NavDirections toNicksMOnboarding() {
    return new ActionOnlyNavDirections(R.id.action_deviceConnectingFragment_to_nicksMOnboardingContainerFragment);
  }

  /**
   * Holds one required deviceId for the action returned by getActionId, and can be changed after
   * construction through setDeviceId.
   */
  public static class ToForgetDeviceDialog implements NavDirections {
    /**
     * Raw map from argument name to value; the same names are used as Bundle keys, so the
     * destination must read "deviceId" exactly. The constructor always inserts the key, so it is
     * never absent afterwards.
     */
    private final HashMap arguments = new HashMap();

    private ToForgetDeviceDialog(@NonNull String deviceId) {
      // The @NonNull annotation is not enforced at runtime, so this explicit check is what keeps a
      // null id out of the map.
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    /**
     * Replaces the id on this same instance and returns it for chaining; because equals and
     * hashCode read the map, changing the id while the object sits in a hash-based collection
     * leaves it filed under its old hash.
     */
    @NonNull
    public ToForgetDeviceDialog setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on every call, so changes to the returned Bundle do not reach the
      // map; each key is copied only if the map holds it.
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @Override
    @SuppressWarnings({"checkstyle:EmptyLineSeparator", "unused"})
    public int getActionId() {
      // The action id is a constant for this class, so every instance reports the same one.
      return R.id.action_deviceConnectingFragment_to_forgetDeviceDialogFragment;
    }

    @SuppressWarnings({"checkstyle:EmptyLineSeparator", "unused"})
    @Override
    public boolean equals(Object object) {
        // Equality needs the same runtime class, the same presence of the deviceId key, a
        // null-safe equal deviceId and the same action id; two instances built with "abc" are
        // equal although they are distinct objects.
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        ConnectingFragmentDirections.ToForgetDeviceDialog that = (ConnectingFragmentDirections.ToForgetDeviceDialog) object;

        // The constructor always sets the key in both maps, so this check passes whenever the
        // classes match.
        if (arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
          return false;
        }
        if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) : that.getDeviceId() != null) {
              return false;
            }
        // Always equal for two objects of this class because getActionId is constant; the check
        // keeps equals in step with hashCode, which also mixes in the action id.
        if (getActionId() != that.getActionId()) {
          return false;
        }
        return true;
      }

    @Override
    public int hashCode() {
      // With deviceId hash h and action id a, the result is 31 * (31 + h) + a = 961 + 31*h + a,
      // wrapping on int overflow; it reads the same two values that equals compares.
      int result = 1;
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id and each argument value, so two equal objects produce the same text.
      return "ActionDeviceConnectingFragmentToForgetDeviceDialog(actionId=" + getActionId() + "){"
              + "deviceId=" + getDeviceId()
              + "}";
    }

    /**
     * Casts the raw map value; both the constructor and the setter reject null, so this returns a
     * non-null string.
     */
    @NonNull
    public String getDeviceId() {
      return (String) arguments.get("deviceId");
    }
  }
  
  /**
   * Adds an int ownerDestinationId beside the deviceId; the constructor sets both keys, so
   * getArguments always emits both.
   */
  public static class ToDeviceSwitchDialog implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ToDeviceSwitchDialog(@NonNull String deviceId, int ownerDestinationId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      // The int is autoboxed to Integer on insertion, and the readers unbox it with an (int) cast.
      this.arguments.put("ownerDestinationId", ownerDestinationId);
    }

    @NonNull
    public ToDeviceSwitchDialog setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    /**
     * No validation is done here: any int, including 0 or a negative value, replaces the stored
     * one.
     */
    @NonNull
    public ToDeviceSwitchDialog setOwnerDestinationId(int ownerDestinationId) {
      this.arguments.put("ownerDestinationId", ownerDestinationId);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      if (arguments.containsKey("ownerDestinationId")) {
        // The (int) cast unboxes the stored Integer; this works because the constructor and setter
        // only ever put an int under this key.
        int ownerDestinationId = (int) arguments.get("ownerDestinationId");
        __result.putInt("ownerDestinationId", ownerDestinationId);
      }
      return __result;
    }

    @Override
    @SuppressWarnings({"checkstyle:EmptyLineSeparator", "unused"})
    public int getActionId() {
      return R.id.action_deviceConnectingFragment_to_deviceSwitchDialogFragment;
    }

    @SuppressWarnings({"checkstyle:EmptyLineSeparator", "unused"})
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        ToDeviceSwitchDialog that = (ToDeviceSwitchDialog) object;

        if (arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
          return false;
        }
        if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) : that.getDeviceId() != null) {
              return false;
            }
        if (arguments.containsKey("ownerDestinationId") != that.arguments.containsKey("ownerDestinationId")) {
          return false;
        }
        // Compared as primitives after unboxing, so equal numbers match whatever Integer objects
        // hold them.
        if (getOwnerDestinationId() != that.getOwnerDestinationId()) {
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
      // With deviceId hash h, owner o and action id a, the result is ((31 + h) * 31 + o) * 31 + a
      // = 29791 + 961*h + 31*o + a, wrapping on int overflow.
      result = 31 * result + getOwnerDestinationId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDeviceConnectingFragmentToDeviceSwitchDialogFragment(actionId=" + getActionId() + "){"
              + "deviceId=" + getDeviceId()
              + ", ownerDestinationId=" + getOwnerDestinationId()
              + "}";
    }

    @NonNull
    public String getDeviceId() {
      return (String) arguments.get("deviceId");
    }

    /**
     * Unboxes the stored Integer; the key is always set by the constructor, so the cast always
     * finds a value.
     */
    public int getOwnerDestinationId() {
      return (int) arguments.get("ownerDestinationId");
    }
  }
  
  /**
   * Same layout as ToForgetDeviceDialog, with one required deviceId, but bound to its own action
   * id.
   */
  public static class ToAndroid14Info implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ToAndroid14Info(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public ToAndroid14Info setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Only the single deviceId key is copied, giving a Bundle of exactly one entry.
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @Override
    @SuppressWarnings({"checkstyle:EmptyLineSeparator", "unused"})
    public int getActionId() {
      return R.id.action_deviceConnectingFragment_to_android14InfoFragment;
    }

    @SuppressWarnings({"checkstyle:EmptyLineSeparator", "unused"})
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        ToAndroid14Info that = (ToAndroid14Info) object;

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
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDeviceConnectingFragmentToAndroid14InfoFragment(actionId=" + getActionId() + "){"
              + "deviceId=" + getDeviceId()
              + "}";
    }

    @NonNull
    public String getDeviceId() {
      return (String) arguments.get("deviceId");
    }
  }
  
  /**
   * Same layout as ToForgetDeviceDialog with one required deviceId, differing only in the action
   * id that getActionId returns.
   */
  public static class ToUnsupportedPairing implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ToUnsupportedPairing(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public ToUnsupportedPairing setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @Override
    @SuppressWarnings({"checkstyle:EmptyLineSeparator", "unused"})
    public int getActionId() {
      return R.id.action_deviceConnectingFragment_to_unsupportedPairingFragment;
    }

    @SuppressWarnings({"checkstyle:EmptyLineSeparator", "unused"})
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        ToUnsupportedPairing that = (ToUnsupportedPairing) object;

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
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDeviceConnectingFragmentToUnsupportedPairingFragment(actionId=" + getActionId() + "){"
              + "deviceId=" + getDeviceId()
              + "}";
    }

    @NonNull
    public String getDeviceId() {
      return (String) arguments.get("deviceId");
    }
  }
  
  /**
   * Carries a required deviceId for an action id that differs from the argument-free one used by
   * toJettForceOtaFragment.
   */
  public static class ToJettForceOta implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ToJettForceOta(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public ToJettForceOta setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @Override
    @SuppressWarnings({"checkstyle:EmptyLineSeparator", "unused"})
    public int getActionId() {
      return R.id.action_deviceConnectingFragment_to_jettForceOTAFragment;
    }

    @SuppressWarnings({"checkstyle:EmptyLineSeparator", "unused"})
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        ToJettForceOta that = (ToJettForceOta) object;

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
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDeviceConnectingFragmentToJettForceOTAFragment(actionId=" + getActionId() + "){"
              + "deviceId=" + getDeviceId()
              + "}";
    }

    @NonNull
    public String getDeviceId() {
      return (String) arguments.get("deviceId");
    }
  }
  
  /**
   * Carries an optional deviceId and a required deviceSubType; the subtype goes into the Bundle as
   * a Parcelable or a Serializable, depending on what DeviceSubType implements.
   */
  public static class ToJoplinOnboardingContainer implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ToJoplinOnboardingContainer(@Nullable String deviceId,
        @NonNull DeviceSubType deviceSubType) {
      // A null deviceId is stored as a real entry, so containsKey is true and getArguments writes
      // the key with a null value rather than leaving it out.
      this.arguments.put("deviceId", deviceId);
      // deviceId is written first, but a throw here discards the half-built object, so no instance
      // ever lacks deviceSubType.
      if (deviceSubType == null) {
        throw new IllegalArgumentException("Argument \"deviceSubType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceSubType", deviceSubType);
    }

    @NonNull
    public ToJoplinOnboardingContainer setDeviceId(@Nullable String deviceId) {
      // Accepts null without a check, matching the @Nullable contract; the key stays present
      // either way.
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    @NonNull
    public ToJoplinOnboardingContainer setDeviceSubType(
        @NonNull DeviceSubType deviceSubType) {
      if (deviceSubType == null) {
        throw new IllegalArgumentException("Argument \"deviceSubType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceSubType", deviceSubType);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      if (arguments.containsKey("deviceSubType")) {
        DeviceSubType deviceSubType = (DeviceSubType) arguments.get("deviceSubType");
        // Picks the Bundle method at runtime from what DeviceSubType implements. A Parcelable
        // type, or a null value (which Parcelable.class.cast passes through), goes to
        // putParcelable. Otherwise a Serializable type, which every Java enum is, goes to
        // putSerializable.
        if (Parcelable.class.isAssignableFrom(DeviceSubType.class) || deviceSubType == null) {
          __result.putParcelable("deviceSubType", Parcelable.class.cast(deviceSubType));
        } else if (Serializable.class.isAssignableFrom(DeviceSubType.class)) {
          __result.putSerializable("deviceSubType", Serializable.class.cast(deviceSubType));
        } else {
          // Reached only if DeviceSubType implements neither interface, in which case every call
          // to getArguments fails the same way.
          throw new UnsupportedOperationException(DeviceSubType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @SuppressWarnings({"checkstyle:EmptyLineSeparator", "unused"})
    public int getActionId() {
      return R.id.action_deviceConnectingFragment_to_joplinOnboardingContainerFragment;
    }

    @SuppressWarnings({"checkstyle:EmptyLineSeparator", "unused"})
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        ToJoplinOnboardingContainer that = (ToJoplinOnboardingContainer) object;

        if (arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
          return false;
        }
        if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) : that.getDeviceId() != null) {
              return false;
            }
        if (arguments.containsKey("deviceSubType") != that.arguments.containsKey("deviceSubType")) {
          return false;
        }
        // Relies on DeviceSubType.equals; for an enum that is identity comparison.
        if (getDeviceSubType() != null ? !getDeviceSubType().equals(that.getDeviceSubType()) : that.getDeviceSubType() != null) {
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
      result = 31 * result + (getDeviceSubType() != null ? getDeviceSubType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDeviceConnectingFragmentToJoplinOnboardingContainerFragment(actionId=" + getActionId() + "){"
              + "deviceId=" + getDeviceId()
              + ", deviceSubType=" + getDeviceSubType()
              + "}";
    }

    /**
     * Nullable here, unlike getDeviceId in the other classes, because this constructor and setter
     * accept null.
     */
    @Nullable
    public String getDeviceId() {
      return (String) arguments.get("deviceId");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public DeviceSubType getDeviceSubType() {
      // Non-null in practice, because both the constructor and the setter reject null before
      // storing.
      return (DeviceSubType) arguments.get("deviceSubType");
    }
  }
  
  /**
   * Carries a required deviceId, a boolean flag and a required device-name string; the two extras
   * use snake_case keys, which the receiving side must match exactly.
   */
  public static class ToPairingFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ToPairingFragment(@NonNull String deviceId,
        boolean extraPairingModeEnabled,
        @NonNull String extraPairingModeEnabledDeviceName) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      // Boxed to Boolean in the map; getExtraPairingModeEnabled and getArguments unbox it with a
      // (boolean) cast.
      this.arguments.put("extra_pairing_mode_enabled", extraPairingModeEnabled);
      // Checked after deviceId and the flag are stored, but a throw still discards the whole
      // object, so no instance is left without a name.
      if (extraPairingModeEnabledDeviceName == null) {
        throw new IllegalArgumentException("Argument \"extra_pairing_mode_enabled_device_name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("extra_pairing_mode_enabled_device_name", extraPairingModeEnabledDeviceName);
    }

    @NonNull
    public ToPairingFragment setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    @NonNull
    public ToPairingFragment setExtraPairingModeEnabled(boolean extraPairingModeEnabled) {
      // A plain boolean, so there is nothing to validate.
      this.arguments.put("extra_pairing_mode_enabled", extraPairingModeEnabled);
      return this;
    }

    @NonNull
    public ToPairingFragment setExtraPairingModeEnabledDeviceName(
        @NonNull String extraPairingModeEnabledDeviceName) {
      if (extraPairingModeEnabledDeviceName == null) {
        throw new IllegalArgumentException("Argument \"extra_pairing_mode_enabled_device_name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("extra_pairing_mode_enabled_device_name", extraPairingModeEnabledDeviceName);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      if (arguments.containsKey("extra_pairing_mode_enabled")) {
        boolean extraPairingModeEnabled = (boolean) arguments.get("extra_pairing_mode_enabled");
        __result.putBoolean("extra_pairing_mode_enabled", extraPairingModeEnabled);
      }
      if (arguments.containsKey("extra_pairing_mode_enabled_device_name")) {
        String extraPairingModeEnabledDeviceName = (String) arguments.get("extra_pairing_mode_enabled_device_name");
        __result.putString("extra_pairing_mode_enabled_device_name", extraPairingModeEnabledDeviceName);
      }
      return __result;
    }

    @Override
    @SuppressWarnings({"checkstyle:EmptyLineSeparator", "unused"})
    public int getActionId() {
      return R.id.action_deviceConnectingFragment_to_pairingFragment;
    }

    @SuppressWarnings({"checkstyle:EmptyLineSeparator", "unused"})
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        ToPairingFragment that = (ToPairingFragment) object;

        if (arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
          return false;
        }
        if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) : that.getDeviceId() != null) {
              return false;
            }
        if (arguments.containsKey("extra_pairing_mode_enabled") != that.arguments.containsKey("extra_pairing_mode_enabled")) {
          return false;
        }
        if (getExtraPairingModeEnabled() != that.getExtraPairingModeEnabled()) {
          return false;
        }
        if (arguments.containsKey("extra_pairing_mode_enabled_device_name") != that.arguments.containsKey("extra_pairing_mode_enabled_device_name")) {
          return false;
        }
        // Compared null-safely, although both writers reject null, so in practice this is a plain
        // String.equals.
        if (getExtraPairingModeEnabledDeviceName() != null ? !getExtraPairingModeEnabledDeviceName().equals(that.getExtraPairingModeEnabledDeviceName()) : that.getExtraPairingModeEnabledDeviceName() != null) {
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
      // The flag adds 1 for true and 0 for false. With deviceId hash h, flag f, name hash n and
      // action id a, the total is 923521 + 29791*h + 961*f + 31*n + a, wrapping on int overflow.
      result = 31 * result + (getExtraPairingModeEnabled() ? 1 : 0);
      result = 31 * result + (getExtraPairingModeEnabledDeviceName() != null ? getExtraPairingModeEnabledDeviceName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDeviceConnectingFragmentToPairingFragment(actionId=" + getActionId() + "){"
              + "deviceId=" + getDeviceId()
              + ", extraPairingModeEnabled=" + getExtraPairingModeEnabled()
              + ", extraPairingModeEnabledDeviceName=" + getExtraPairingModeEnabledDeviceName()
              + "}";
    }

    @NonNull
    public String getDeviceId() {
      return (String) arguments.get("deviceId");
    }

    public boolean getExtraPairingModeEnabled() {
      // Unboxes the stored Boolean; the constructor always sets this key, so a value is always
      // present.
      return (boolean) arguments.get("extra_pairing_mode_enabled");
    }

    @NonNull
    public String getExtraPairingModeEnabledDeviceName() {
      return (String) arguments.get("extra_pairing_mode_enabled_device_name");
    }
  }
}
