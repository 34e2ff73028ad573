/*
 * Static factories turn a device id, plus one extra value for a few targets, into NavDirections
 * objects; a caller may adjust the result with chained setters and then hands it to a
 * NavController, which reads getActionId and getArguments. Each nested type keeps its arguments in
 * a private map keyed by the same strings its Bundle uses, and copies that map into a fresh Bundle
 * on every getArguments call, writing false for boolean flags that were never set. Every type that
 * holds a deviceId rejects null on its constructor and its setter. equals and hashCode are built
 * from the class, the stored keys and values, and the action id. The factories near the end build
 * no nested type and return whatever the AppNavDirections factory they call produces.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.MissingPermissionType;

import java.util.HashMap;

/**
 * Holds the ways out of the homescreen as NavDirections values. Each one pairs one fixed
 * navigation action resource id with the arguments the target destination reads from its Bundle.
 * Building one does not navigate; the Navigation library acts only when the value is handed to it.
 */
public class HomescreenFragmentDirections {
  /**
   * Private so the class is only a namespace for its static factories and nested direction types
   * and is never instantiated.
   */
  private HomescreenFragmentDirections() {
  }

  /**
   * Every factory call builds a fresh object; nothing is cached or shared between calls, so
   * setters used on one result never touch another.
   */
  @NonNull
  public static ActionHomescreenToAboutDeviceFragment actionHomescreenToAboutDeviceFragment(
      @NonNull String deviceId) {
    return new ActionHomescreenToAboutDeviceFragment(deviceId);
  }

  /**
   * No check of its own here: a null deviceId reaches the private constructor, which throws
   * IllegalArgumentException before any object is returned.
   */
  @NonNull
  public static ActionHomescreenToMButtonFragment actionHomescreenToMButtonFragment(
      @NonNull String deviceId) {
    return new ActionHomescreenToMButtonFragment(deviceId);
  }

  /**
   * screenOrigin is required and has no default. The built Bundle always carries it next to
   * deviceId.
   */
  @NonNull
  public static ActionHomescreenToMButtonSettingsFragment actionHomescreenToMButtonSettingsFragment(
      @NonNull String deviceId, int screenOrigin) {
    return new ActionHomescreenToMButtonSettingsFragment(deviceId, screenOrigin);
  }

  /**
   * The result has no setter besides setDeviceId, so deviceId is the only value a caller can send
   * along this action.
   */
  @NonNull
  public static ActionHomescreenToMainEQTabsFragment actionHomescreenToMainEQTabsFragment(
      @NonNull String deviceId) {
    return new ActionHomescreenToMainEQTabsFragment(deviceId);
  }

  /**
   * The only homescreen factory here without a deviceId. Its single argument, isForget, is
   * optional and is written to the Bundle as false when never set.
   */
  @NonNull
  public static ActionHomescreenToAddNewDeviceFragment actionHomescreenToAddNewDeviceFragment() {
    return new ActionHomescreenToAddNewDeviceFragment();
  }

  @NonNull
  public static ActionHomescreenToAncButtonFragment actionHomescreenToAncButtonFragment(
      @NonNull String deviceId) {
    return new ActionHomescreenToAncButtonFragment(deviceId);
  }

  @NonNull
  public static ActionHomescreenToNightModeFragment actionHomescreenToNightModeFragment(
      @NonNull String deviceId) {
    return new ActionHomescreenToNightModeFragment(deviceId);
  }

  /**
   * Two calls with the same deviceId give objects that are equal and share a hash, but are not the
   * same instance.
   */
  @NonNull
  public static ActionHomescreenToNoiseControlFragment actionHomescreenToNoiseControlFragment(
      @NonNull String deviceId) {
    return new ActionHomescreenToNoiseControlFragment(deviceId);
  }

  /**
   * The auto-off timer and off-timer factories take the same argument but return different classes
   * with different action ids, so swapping one call for the other changes which action runs.
   */
  @NonNull
  public static ActionHomescreenToAutoOffTimerFragment actionHomescreenToAutoOffTimerFragment(
      @NonNull String deviceId) {
    return new ActionHomescreenToAutoOffTimerFragment(deviceId);
  }

  @NonNull
  public static ActionHomescreenToOffTimerFragment actionHomescreenToOffTimerFragment(
      @NonNull String deviceId) {
    return new ActionHomescreenToOffTimerFragment(deviceId);
  }

  @NonNull
  public static ActionHomescreenToPartyModeFragment actionHomescreenToPartyModeFragment(
      @NonNull String deviceId) {
    return new ActionHomescreenToPartyModeFragment(deviceId);
  }

  @NonNull
  public static ActionHomescreenToEcoChargingFragment actionHomescreenToEcoChargingFragment(
      @NonNull String deviceId) {
    return new ActionHomescreenToEcoChargingFragment(deviceId);
  }

  @NonNull
  public static ActionHomescreenToCouplingListFragment actionHomescreenToCouplingListFragment(
      @NonNull String deviceId) {
    return new ActionHomescreenToCouplingListFragment(deviceId);
  }

  @NonNull
  public static ActionHomescreenToBatteryPreservationFragment actionHomescreenToBatteryPreservationFragment(
      @NonNull String deviceId) {
    return new ActionHomescreenToBatteryPreservationFragment(deviceId);
  }

  @NonNull
  public static ActionHomescreenToAutoPlayPauseFragment actionHomescreenToAutoPlayPauseFragment(
      @NonNull String deviceId) {
    return new ActionHomescreenToAutoPlayPauseFragment(deviceId);
  }

  @NonNull
  public static ActionHomescreenToLightFragment actionHomescreenToLightFragment(
      @NonNull String deviceId) {
    return new ActionHomescreenToLightFragment(deviceId);
  }

  /**
   * The same string may be passed to several factories; each result keeps its own map, so a later
   * setDeviceId on one result leaves the others unchanged.
   */
  @NonNull
  public static ActionHomescreenToSpotifyTapFragment actionHomescreenToSpotifyTapFragment(
      @NonNull String deviceId) {
    return new ActionHomescreenToSpotifyTapFragment(deviceId);
  }

  @NonNull
  public static ActionHomescreenToSourcesMixFragment actionHomescreenToSourcesMixFragment(
      @NonNull String deviceId) {
    return new ActionHomescreenToSourcesMixFragment(deviceId);
  }

  @NonNull
  public static ActionHomescreenToLedIntensityFragment actionHomescreenToLedIntensityFragment(
      @NonNull String deviceId) {
    return new ActionHomescreenToLedIntensityFragment(deviceId);
  }

  @NonNull
  public static ActionHomescreenToListenToBroadcastFragment actionHomescreenToListenToBroadcastFragment(
      @NonNull String deviceId) {
    return new ActionHomescreenToListenToBroadcastFragment(deviceId);
  }

  /**
   * The factory and class names are used as they stand; which destination this leads to is fixed
   * only by the action id the returned class reports.
   */
  @NonNull
  public static ActionHomescreenToSoldaNoFragment actionHomescreenToSoldaNoFragment(
      @NonNull String deviceId) {
    return new ActionHomescreenToSoldaNoFragment(deviceId);
  }

  @NonNull
  public static ActionHomescreenToShareAudioFragment actionHomescreenToShareAudioFragment(
      @NonNull String deviceId) {
    return new ActionHomescreenToShareAudioFragment(deviceId);
  }

  @NonNull
  public static ActionHomescreenToSideSignalAdjustmentFragment actionHomescreenToSideSignalAdjustmentFragment(
      @NonNull String deviceId) {
    return new ActionHomescreenToSideSignalAdjustmentFragment(deviceId);
  }

  /**
   * Building this value forgets nothing by itself; the result only carries deviceId to whatever
   * target its action id names.
   */
  @NonNull
  public static ActionHomescreenToForgetDeviceDialog actionHomescreenToForgetDeviceDialog(
      @NonNull String deviceId) {
    return new ActionHomescreenToForgetDeviceDialog(deviceId);
  }

  @NonNull
  public static ActionHomescreenToRenameFragment actionHomescreenToRenameFragment(
      @NonNull String deviceId) {
    return new ActionHomescreenToRenameFragment(deviceId);
  }

  @NonNull
  public static ActionHomescreenToStackModeFragment actionHomescreenToStackModeFragment(
      @NonNull String deviceId) {
    return new ActionHomescreenToStackModeFragment(deviceId);
  }

  @NonNull
  public static ActionHomescreenToSoundsFragment actionHomescreenToSoundsFragment(
      @NonNull String deviceId) {
    return new ActionHomescreenToSoundsFragment(deviceId);
  }

  @NonNull
  public static ActionHomescreenToTwoBandEQFragment actionHomescreenToTwoBandEQFragment(
      @NonNull String deviceId) {
    return new ActionHomescreenToTwoBandEQFragment(deviceId);
  }

  @NonNull
  public static ActionHomescreenToMivoroFragment actionHomescreenToMivoroFragment(
      @NonNull String deviceId) {
    return new ActionHomescreenToMivoroFragment(deviceId);
  }

  @NonNull
  public static ActionHomescreenToEQFragment actionHomescreenToEQFragment(@NonNull String deviceId) {
    return new ActionHomescreenToEQFragment(deviceId);
  }

  @NonNull
  public static ActionHomescreenToToneControlFragment actionHomescreenToToneControlFragment(
      @NonNull String deviceId) {
    return new ActionHomescreenToToneControlFragment(deviceId);
  }

  @NonNull
  public static ActionHomescreenToTouchControlsFragment actionHomescreenToTouchControlsFragment(
      @NonNull String deviceId) {
    return new ActionHomescreenToTouchControlsFragment(deviceId);
  }

  /**
   * The result is an ordinary NavDirections holding deviceId only; whether its target appears as a
   * dialog is decided by the navigation graph, not by this code.
   */
  @NonNull
  public static ActionHomescreenToFullPlayerDialogFragment actionHomescreenToFullPlayerDialogFragment(
      @NonNull String deviceId) {
    return new ActionHomescreenToFullPlayerDialogFragment(deviceId);
  }

  /**
   * Both arguments are required here. ownerDestinationId is stored as given, with no check on its
   * value.
   */
  @NonNull
  public static ActionHomescreenToDeviceSwitchDialogFragment actionHomescreenToDeviceSwitchDialogFragment(
      @NonNull String deviceId, int ownerDestinationId) {
    return new ActionHomescreenToDeviceSwitchDialogFragment(deviceId, ownerDestinationId);
  }

  @NonNull
  public static ActionHomescreenToSoundsAndPromptsFragment actionHomescreenToSoundsAndPromptsFragment(
      @NonNull String deviceId) {
    return new ActionHomescreenToSoundsAndPromptsFragment(deviceId);
  }

  /**
   * The last factory that builds a nested homescreen type; the factories after it delegate to
   * AppNavDirections instead.
   */
  @NonNull
  public static ActionHomescreenToUsbcSettingFragment actionHomescreenToUsbcSettingFragment(
      @NonNull String deviceId) {
    return new ActionHomescreenToUsbcSettingFragment(deviceId);
  }

  /**
   * Returns whatever AppNavDirections.addNewDeviceDirections() builds. The method name and the
   * called factory do not match, so go by the call when changing a caller.
   */
  @NonNull
  public static AppNavDirections.AddNewDeviceDirections toDeviceSettingsGroup() {
    return AppNavDirections.addNewDeviceDirections();
  }

  /**
   * Returns AppNavDirections.toHomescreen() typed as plain NavDirections. Callers get no typed
   * setters for arguments through this method.
   */
  @NonNull
  public static NavDirections toHomeNavigation() {
    return AppNavDirections.toHomescreen();
  }

  /**
   * deviceId is handed on to AppNavDirections.deviceConnectingDirections. Any null handling for it
   * happens in that factory, not here.
   */
  @NonNull
  public static AppNavDirections.DeviceConnectingDirections toDeviceGroupSettings(
      @NonNull String deviceId) {
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  /**
   * Returns the AppNavDirections.homescreenDirections() result. Despite the method name, the
   * target is the one chosen by that factory.
   */
  @NonNull
  public static AppNavDirections.HomescreenDirections toSoundSettingsGroup() {
    return AppNavDirections.homescreenDirections();
  }

  /**
   * Returns AppNavDirections.toSettings(). The method name refers to audio, but the destination is
   * set by the called factory.
   */
  @NonNull
  public static NavDirections toAudioBackNavigation() {
    return AppNavDirections.toSettings();
  }

  /**
   * Returns AppNavDirections.toPairing(). Callers relying on the method name should check this
   * call when they change navigation.
   */
  @NonNull
  public static NavDirections toMainBackNavigation() {
    return AppNavDirections.toPairing();
  }

  /**
   * Returns AppNavDirections.toDeviceList() unchanged.
   */
  @NonNull
  public static NavDirections toDeviceListNavigation() {
    return AppNavDirections.toDeviceList();
  }

  /**
   * Returns AppNavDirections.toDeviceDetail(), not a homescreen direction, despite the method
   * name.
   */
  @NonNull
  public static NavDirections toHomeNavigationUp() {
    return AppNavDirections.toDeviceDetail();
  }

  /**
   * Both permission factories take the same MissingPermissionType. They differ only in which
   * AppNavDirections factory builds the result.
   */
  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections toMissingPermission(
      @NonNull MissingPermissionType type) {
    return AppNavDirections.missingLocationPermissionDirections(type);
  }

  /**
   * Uses the ClearStack variant from AppNavDirections. Whatever that variant does to the back
   * stack comes from AppNavDirections.
   */
  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections toPermissionRationale(
      @NonNull MissingPermissionType type) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(type);
  }

  /**
   * Returns AppNavDirections.toPermissionsDone() typed as plain NavDirections, with no arguments
   * to set.
   */
  @NonNull
  public static NavDirections toPermissionSettings() {
    return AppNavDirections.toPermissionsDone();
  }

  /**
   * Directions to the about-device screen. deviceId is required. The OTA retry flag is optional
   * and reaches the Bundle as false unless setAboutActivityShouldRetryOta was called.
   */
  public static class ActionHomescreenToAboutDeviceFragment implements NavDirections {
    /**
     * Raw map from Bundle key to boxed value. The key strings must match the names the destination
     * reads from its arguments. If a key is renamed here and not there, the destination silently
     * finds no value.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from the outer factory method. That keeps the deviceId null
     * check on the single construction path.
     */
    private ActionHomescreenToAboutDeviceFragment(@NonNull String deviceId) {
      // Checked by hand because @NonNull does not stop a null at run time. Failing here keeps a
      // null deviceId out of both the map and the Bundle.
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    /**
     * Returns this so calls can be chained. It applies the same null rule as the constructor, so
     * no write path can store a null deviceId.
     */
    @NonNull
    public ActionHomescreenToAboutDeviceFragment setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    /**
     * Stores the flag boxed as a Boolean. Once set, the key stays in the map for the life of the
     * object.
     */
    @NonNull
    public ActionHomescreenToAboutDeviceFragment setAboutActivityShouldRetryOta(
        boolean aboutActivityShouldRetryOta) {
      this.arguments.put("about_activity_should_retry_ota", aboutActivityShouldRetryOta);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // A new Bundle is built on every call. Changes made to the returned Bundle never flow back
      // into this object, and later setter calls are not seen by an earlier Bundle.
      Bundle __result = new Bundle();
      // The constructor always stores deviceId, so this branch is always taken. The presence test
      // only keeps every argument handled the same way.
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      // When the flag was never set, the Bundle still gets false under this key. The receiving
      // side therefore always finds a value, even though this object's own map has no entry for
      // it.
      if (arguments.containsKey("about_activity_should_retry_ota")) {
        boolean aboutActivityShouldRetryOta = (boolean) arguments.get("about_activity_should_retry_ota");
        __result.putBoolean("about_activity_should_retry_ota", aboutActivityShouldRetryOta);
      } else {
        // This false is written only into the outgoing Bundle and not into the map, so equals and
        // hashCode still see the flag as unset.
        __result.putBoolean("about_activity_should_retry_ota", false);
      }
      return __result;
    }

    /**
     * The fixed navigation action for this class. Equal argument sets under different classes
     * still differ by this id and by class.
     */
    @Override
    public int getActionId() {
      return R.id.action_homescreen_to_aboutDeviceFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceId() {
      // Never null, since the constructor and setDeviceId both reject null before storing.
      return (String) arguments.get("deviceId");
    }

    /**
     * Returns false both when the flag was never set and when it was set to false; only key
     * presence, which equals compares, tells those two apart.
     */
    @SuppressWarnings("unchecked")
    public boolean getAboutActivityShouldRetryOta() {
      return arguments.containsKey("about_activity_should_retry_ota") && (boolean) arguments.get("about_activity_should_retry_ota");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Exact class comparison, not instanceof. Only instances of this same nested type can be
      // equal, whatever their arguments.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomescreenToAboutDeviceFragment that = (ActionHomescreenToAboutDeviceFragment) object;
      // Key presence is compared before the value. An object whose map lacks a key is never equal
      // to one that holds it, even when the value would be the same.
      if (arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
        return false;
      }
      if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) : that.getDeviceId() != null) {
        return false;
      }
      if (arguments.containsKey("about_activity_should_retry_ota") != that.arguments.containsKey("about_activity_should_retry_ota")) {
        return false;
      }
      // Reached only once both maps agree on whether the key is present, so comparing the two
      // getter results settles the value.
      if (getAboutActivityShouldRetryOta() != that.getAboutActivityShouldRetryOta()) {
        return false;
      }
      // The id is constant per class, so after the class check above this comparison always
      // passes. It is kept so the action stays part of the identity.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For deviceId "a" with the flag true: 31 + 97 = 128, then 31 * 128 + 1 = 3969, then 31 *
      // 3969 + actionId = 123039 + actionId; with the flag false or unset the middle step gives
      // 3968 and the total 123008 + actionId.
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + (getAboutActivityShouldRetryOta() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // An unset flag prints as false, the same text as an explicit false, so this string cannot
      // show whether the setter was called.
      return "ActionHomescreenToAboutDeviceFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + ", aboutActivityShouldRetryOta=" + getAboutActivityShouldRetryOta()
          + "}";
    }
  }

  /**
   * Directions to the M button screen. They carry only the required deviceId, under the Bundle key
   * "deviceId".
   */
  public static class ActionHomescreenToMButtonFragment implements NavDirections {
    /**
     * Holds one entry, "deviceId"; the map is private and is written only by the constructor and
     * setDeviceId.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private constructor. The only way in is actionHomescreenToMButtonFragment, which always
     * supplies deviceId.
     */
    private ActionHomescreenToMButtonFragment(@NonNull String deviceId) {
      // The check runs before the put, so a rejected call produces no object at all rather than
      // one with an empty map.
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    /**
     * Chained setter with the same null rejection as the constructor.
     */
    @NonNull
    public ActionHomescreenToMButtonFragment setDeviceId(@NonNull String deviceId) {
      // Throws before touching the map, so a rejected call leaves the earlier deviceId in place.
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      // Returning this lets a caller chain further calls on the value returned by
      // actionHomescreenToMButtonFragment.
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true after construction. deviceId is written with putString under the same key the
      // map uses.
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // A fixed resource id for this class; both equals and hashCode fold it in.
      return R.id.action_homescreen_to_mButtonFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceId() {
      // The unchecked cast from the raw map holds because only Strings are ever stored under this
      // key.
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
      ActionHomescreenToMButtonFragment that = (ActionHomescreenToMButtonFragment) object;
      if (arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
        return false;
      }
      // Uses String.equals, so two separately built strings with the same characters count as the
      // same deviceId.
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
      // Hash combines deviceId and action id with the usual 31 multiplier. For deviceId "a"
      // (hashCode 97) the first step gives 31 * 1 + 97 = 128, and the result is 31 * 128 +
      // actionId = 3968 + actionId. Two objects that equals accepts share both inputs, so they
      // share the hash.
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Produces text like "ActionHomescreenToMButtonFragment(actionId=<id>){deviceId=a}". This is
      // for logging only; nothing parses it back.
      return "ActionHomescreenToMButtonFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + "}";
    }
  }

  /**
   * Directions to the M button settings screen. Both deviceId and screenOrigin are required and
   * are always present in the Bundle.
   */
  public static class ActionHomescreenToMButtonSettingsFragment implements NavDirections {
    /**
     * Two entries live here: "deviceId" as a String and "screenOrigin" as a boxed Integer.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Stores both arguments at once, so the object is never in a state where screenOrigin is
     * missing.
     */
    private ActionHomescreenToMButtonSettingsFragment(@NonNull String deviceId, int screenOrigin) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      // The int is autoboxed to Integer for the raw map and unboxed again in getArguments and
      // getScreenOrigin.
      this.arguments.put("screenOrigin", screenOrigin);
    }

    /**
     * Replaces only deviceId; screenOrigin keeps whatever the constructor or setScreenOrigin last
     * stored.
     */
    @NonNull
    public ActionHomescreenToMButtonSettingsFragment setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    /**
     * Any int is accepted, including 0 and negatives; no range is checked here or when the Bundle
     * is built.
     */
    @NonNull
    public ActionHomescreenToMButtonSettingsFragment setScreenOrigin(int screenOrigin) {
      this.arguments.put("screenOrigin", screenOrigin);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      if (arguments.containsKey("screenOrigin")) {
        // The constructor always stores screenOrigin as a boxed Integer and the setter only
        // replaces it. The cast therefore always finds an Integer, never null.
        int screenOrigin = (int) arguments.get("screenOrigin");
        // Written with putInt, so the receiving side has to read "screenOrigin" back as an int; a
        // Bundle read under another type returns that type's default.
        __result.putInt("screenOrigin", screenOrigin);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_homescreen_to_m_button_settings_fragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceId() {
      return (String) arguments.get("deviceId");
    }

    @SuppressWarnings("unchecked")
    public int getScreenOrigin() {
      // Reads the boxed Integer stored by the constructor or by setScreenOrigin. That key is never
      // removed, so the unboxing always has a value.
      return (int) arguments.get("screenOrigin");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomescreenToMButtonSettingsFragment that = (ActionHomescreenToMButtonSettingsFragment) object;
      // deviceId presence must match first. Because every write path stores it, this only differs
      // if the map was emptied by other means.
      if (arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
        return false;
      }
      if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) : that.getDeviceId() != null) {
        return false;
      }
      // screenOrigin is always present after construction, so this presence check passes for any
      // two instances of this class.
      if (arguments.containsKey("screenOrigin") != that.arguments.containsKey("screenOrigin")) {
        return false;
      }
      // A plain int comparison: screenOrigin 2 and 3 make otherwise identical directions unequal.
      if (getScreenOrigin() != that.getScreenOrigin()) {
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
      // For deviceId "a" and screenOrigin 2: 31 * 1 + 97 = 128, then 31 * 128 + 2 = 3970, then 31
      // * 3970 + actionId = 123070 + actionId. The int arithmetic wraps on overflow. That changes
      // only the spread of values, never agreement with equals.
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + getScreenOrigin();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Gives text like "...(actionId=<id>){deviceId=a, screenOrigin=2}", built from the current
      // map values.
      return "ActionHomescreenToMButtonSettingsFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + ", screenOrigin=" + getScreenOrigin()
          + "}";
    }
  }

  /**
   * Directions to the main EQ tabs screen. Their only argument is the required deviceId.
   */
  public static class ActionHomescreenToMainEQTabsFragment implements NavDirections {
    /**
     * A single-entry map keyed "deviceId", filled before the constructor returns.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Rejects null before storing, matching every other deviceId path in this class.
     */
    private ActionHomescreenToMainEQTabsFragment(@NonNull String deviceId) {
      // Rejection happens here as well as in setDeviceId, so no instance ever exists without a
      // non-null deviceId.
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public ActionHomescreenToMainEQTabsFragment setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      // put replaces the old value under the same key, so the map never grows past one entry.
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always taken, since deviceId is set at construction.
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_homescreen_to_main_eq;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      ActionHomescreenToMainEQTabsFragment that = (ActionHomescreenToMainEQTabsFragment) object;
      // In practice both sides always hold the key, since every instance gets deviceId at
      // construction; the value test below is what decides.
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
      // For deviceId "b": 31 * 1 + 98 = 129, then 31 * 129 + actionId = 3999 + actionId.
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomescreenToMainEQTabsFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + "}";
    }
  }

  /**
   * Directions to the add-new-device screen. There are no required arguments, and isForget is
   * optional.
   */
  public static class ActionHomescreenToAddNewDeviceFragment implements NavDirections {
    /**
     * Empty until setIsForget runs; from then on it holds one boxed Boolean under "isForget".
     */
    private final HashMap arguments = new HashMap();

    /**
     * Leaves the map empty. Whether isForget was set is tracked only by key presence.
     */
    private ActionHomescreenToAddNewDeviceFragment() {
    }

    /**
     * Stores isForget boxed as a Boolean. After this call the map holds the key, and the Bundle
     * carries the given value instead of the default.
     */
    @NonNull
    public ActionHomescreenToAddNewDeviceFragment setIsForget(boolean isForget) {
      this.arguments.put("isForget", isForget);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // isForget follows the same rule as the OTA flag in the about-device directions. An unset
      // flag reaches the Bundle as false and stays absent from the map.
      if (arguments.containsKey("isForget")) {
        boolean isForget = (boolean) arguments.get("isForget");
        __result.putBoolean("isForget", isForget);
      } else {
        // The default lives only in the Bundle. The map stays empty, so an object built without
        // setIsForget keeps no entry for isForget.
        __result.putBoolean("isForget", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Unlike every other homescreen action here, this one sends no deviceId at all.
      return R.id.action_homescreen_to_add_new_device;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsForget() {
      // The && short-circuits, so the cast runs only when the key exists; an unset flag reads as
      // false instead of failing to unbox null.
      return arguments.containsKey("isForget") && (boolean) arguments.get("isForget");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomescreenToAddNewDeviceFragment that = (ActionHomescreenToAddNewDeviceFragment) object;
      // An object whose isForget was set to false is not equal to one where it was never set,
      // although both send false in the Bundle.
      if (arguments.containsKey("isForget") != that.arguments.containsKey("isForget")) {
        return false;
      }
      if (getIsForget() != that.getIsForget()) {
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
      // The hash is 31 * 31 = 961 + actionId when isForget reads false, set or not, and 31 * 32 =
      // 992 + actionId when it is true; unset and false share a hash while equals separates them,
      // which hashing allows since only equal objects must match.
      result = 31 * result + (getIsForget() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Gives text like "...(actionId=<id>){isForget=false}"; an unset flag prints as false.
      return "ActionHomescreenToAddNewDeviceFragment(actionId=" + getActionId() + "){"
          + "isForget=" + getIsForget()
          + "}";
    }
  }

  /**
   * Directions to the ANC button screen, with the required deviceId as their only argument.
   */
  public static class ActionHomescreenToAncButtonFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Null is refused here, because the annotation alone does not enforce it.
     */
    private ActionHomescreenToAncButtonFragment(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public ActionHomescreenToAncButtonFragment setDeviceId(@NonNull String deviceId) {
      // Same message text as the constructor, so a stack trace, not the message, shows which path
      // rejected the null.
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // A fresh Bundle that holds only "deviceId"; no flags or defaults are added for this action.
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_homescreen_to_anc_button_fragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      ActionHomescreenToAncButtonFragment that = (ActionHomescreenToAncButtonFragment) object;
      if (arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
        return false;
      }
      // The branch for a null on only one side would return false, but with null refused on every
      // write path that case does not arise.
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
      // For deviceId "x": 31 + 120 = 151, then 31 * 151 + actionId = 4681 + actionId.
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomescreenToAncButtonFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + "}";
    }
  }

  /**
   * Directions to the night mode screen, with the required deviceId as their only argument.
   */
  public static class ActionHomescreenToNightModeFragment implements NavDirections {
    /**
     * Starts empty and receives deviceId in the constructor before the object can reach any
     * caller.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private so construction goes through actionHomescreenToNightModeFragment and its
     * null-checked path.
     */
    private ActionHomescreenToNightModeFragment(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public ActionHomescreenToNightModeFragment setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      // Returns the same instance, so a chained call and the original reference see the new
      // deviceId.
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // Built anew on each call, so a Bundle already handed to navigation keeps the deviceId it
      // had then, even if setDeviceId runs afterwards.
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_homescreen_to_night_mode_fragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceId() {
      return (String) arguments.get("deviceId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Because the only constructor is private, no class outside HomescreenFragmentDirections can
      // extend this one, so the getClass test compares against this exact type.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomescreenToNightModeFragment that = (ActionHomescreenToNightModeFragment) object;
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
      // Expands to 961 + 31 * deviceId.hashCode() + actionId, with int arithmetic wrapping for
      // long ids.
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Text like "ActionHomescreenToNightModeFragment(actionId=<id>){deviceId=x}", for logs only.
      return "ActionHomescreenToNightModeFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + "}";
    }
  }

  /**
   * Directions to the noise control screen. They carry only deviceId.
   */
  public static class ActionHomescreenToNoiseControlFragment implements NavDirections {
    /**
     * The field is final, but the map's contents still change when setDeviceId runs.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Rejects a null deviceId with IllegalArgumentException before anything is stored.
     */
    private ActionHomescreenToNoiseControlFragment(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public ActionHomescreenToNoiseControlFragment setDeviceId(@NonNull String deviceId) {
      // IllegalArgumentException is unchecked and not caught here, so it travels up to whoever
      // called the setter.
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true after construction; the value goes out with putString under the same key the
      // map uses.
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // NavController looks this id up among the actions reachable from the current destination
      // and throws IllegalArgumentException when it finds none.
      return R.id.action_homescreen_to_noise_control_fragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      ActionHomescreenToNoiseControlFragment that = (ActionHomescreenToNoiseControlFragment) object;
      if (arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
        return false;
      }
      // Case matters: deviceIds "A" and "a" make unequal directions, as String.equals is
      // case-sensitive.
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
      // For deviceId "A": 31 + 65 = 96, then 31 * 96 + actionId = 2976 + actionId.
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomescreenToNoiseControlFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + "}";
    }
  }

  /**
   * Directions to the auto-off timer screen. They are distinct from the off-timer directions below
   * by class and by action id, even with the same deviceId.
   */
  public static class ActionHomescreenToAutoOffTimerFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * The only constructor; it is reached through actionHomescreenToAutoOffTimerFragment and from
     * nowhere outside the enclosing class.
     */
    private ActionHomescreenToAutoOffTimerFragment(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public ActionHomescreenToAutoOffTimerFragment setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the single entry; after this call getArguments, equals and hashCode all reflect
      // the new id.
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The Bundle gets exactly one key here, "deviceId", written as a String.
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // A different constant from the off-timer action id, which keeps the two apart in hashCode
      // and getActionId even for equal deviceIds.
      return R.id.action_homescreen_to_auto_off_timer_fragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      // The cast is safe only because the class test just above has already matched.
      ActionHomescreenToAutoOffTimerFragment that = (ActionHomescreenToAutoOffTimerFragment) object;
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
      // For deviceId "1": 31 + 49 = 80, then 31 * 80 + actionId = 2480 + actionId.
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomescreenToAutoOffTimerFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + "}";
    }
  }

  /**
   * Directions to the off-timer screen. They are never equal to the auto-off timer directions,
   * because the class check in equals comes first.
   */
  public static class ActionHomescreenToOffTimerFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Throws on null before storing, just as its auto-off timer counterpart does.
     */
    private ActionHomescreenToOffTimerFragment(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public ActionHomescreenToOffTimerFragment setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      // Changing deviceId after this object was put into a HashSet or used as a HashMap key
      // changes its hash, so the collection would look in the wrong bucket for it.
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The presence test always passes, since the constructor stored deviceId; the branch form
      // matches classes that have optional arguments.
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The off-timer action id; which screen it reaches is set in the navigation graph, not here.
      return R.id.action_homescreen_to_off_timer_fragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceId() {
      return (String) arguments.get("deviceId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // A null argument or an object of any other directions class returns false before any
      // argument is read.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomescreenToOffTimerFragment that = (ActionHomescreenToOffTimerFragment) object;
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
      // For deviceId "z": 31 + 122 = 153, then 31 * 153 + actionId = 4743 + actionId.
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Reads both parts through the getters, so the text always reflects the current map
      // contents.
      return "ActionHomescreenToOffTimerFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + "}";
    }
  }

  /**
   * Directions to the party mode screen, with the required deviceId as their only argument.
   */
  public static class ActionHomescreenToPartyModeFragment implements NavDirections {
    /**
     * Raw HashMap with one "deviceId" entry; the key spelling must match the one the target reads
     * from its arguments.
     */
    private final HashMap arguments = new HashMap();

    private ActionHomescreenToPartyModeFragment(@NonNull String deviceId) {
      if (deviceId == null) {
        // Fails fast so a null deviceId never reaches the map, the Bundle, equals or hashCode.
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public ActionHomescreenToPartyModeFragment setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      // Returns this for chaining, for example
      // actionHomescreenToPartyModeFragment(a).setDeviceId(b) ends with deviceId b.
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // Each call returns a new Bundle, so edits a caller makes to it do not flow back into this
      // object.
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Constant per class, so two instances of this class always agree on it.
      return R.id.action_homescreen_to_party_mode_fragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceId() {
      // Never null: both write paths refuse null before storing.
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
      ActionHomescreenToPartyModeFragment that = (ActionHomescreenToPartyModeFragment) object;
      // The key is present in every instance, so this test never fails between two objects of this
      // class.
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
      // For deviceId "c": 31 + 99 = 130, then 31 * 130 + actionId = 4030 + actionId.
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Debug text only; nothing in this file parses it back.
      return "ActionHomescreenToPartyModeFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + "}";
    }
  }

  /**
   * Directions to the eco charging screen. They carry only deviceId.
   */
  public static class ActionHomescreenToEcoChargingFragment implements NavDirections {
    /**
     * Private, so callers reach the stored value only through getDeviceId and getArguments.
     */
    private final HashMap arguments = new HashMap();

    private ActionHomescreenToEcoChargingFragment(@NonNull String deviceId) {
      if (deviceId == null) {
        // The message names the argument "deviceId", the same key the map and Bundle use.
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public ActionHomescreenToEcoChargingFragment setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      // The setter stores the new string as given, with no trimming or format check.
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // Empty until the deviceId branch below runs, which it always does.
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The eco charging action id; equals compares it last, after class and arguments.
      return R.id.action_homescreen_to_eco_charging_fragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceId() {
      return (String) arguments.get("deviceId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Uses getClass, not instanceof, so only this exact nested type can pass.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomescreenToEcoChargingFragment that = (ActionHomescreenToEcoChargingFragment) object;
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
      // For deviceId "7": 31 + 55 = 86, then 31 * 86 + actionId = 2666 + actionId.
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the current deviceId, so output taken before and after setDeviceId can differ.
      return "ActionHomescreenToEcoChargingFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + "}";
    }
  }

  /**
   * Directions to the coupling list screen, with the required deviceId as their only argument.
   */
  public static class ActionHomescreenToCouplingListFragment implements NavDirections {
    /**
     * Holds only "deviceId"; no other key is ever written for this class.
     */
    private final HashMap arguments = new HashMap();

    private ActionHomescreenToCouplingListFragment(@NonNull String deviceId) {
      if (deviceId == null) {
        // Thrown from the constructor, so actionHomescreenToCouplingListFragment passes the
        // exception on to its caller.
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public ActionHomescreenToCouplingListFragment setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      // Returning this lets the setter be chained straight onto the factory call.
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // Rebuilt on every call from the map, so it always carries the latest deviceId.
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The id of the coupling list action; passing it to a NavController whose current
      // destination lacks this action throws IllegalArgumentException.
      return R.id.action_homescreen_to_coupling_list_fragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      ActionHomescreenToCouplingListFragment that = (ActionHomescreenToCouplingListFragment) object;
      if (arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
        return false;
      }
      // Compares values with String.equals after the presence test, so equal content is enough.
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
      // For deviceId "ab": its hash is 97 * 31 + 98 = 3105, then 31 + 3105 = 3136, then 31 * 3136
      // + actionId = 97216 + actionId.
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomescreenToCouplingListFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + "}";
    }
  }

  /**
   * Directions to the battery preservation screen. They carry only deviceId.
   */
  public static class ActionHomescreenToBatteryPreservationFragment implements NavDirections {
    /**
     * The single "deviceId" entry is written in the constructor and replaced only by setDeviceId.
     */
    private final HashMap arguments = new HashMap();

    private ActionHomescreenToBatteryPreservationFragment(@NonNull String deviceId) {
      if (deviceId == null) {
        // The null check comes first, so the map is never left holding a null value under
        // "deviceId".
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public ActionHomescreenToBatteryPreservationFragment setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      // Chaining returns the same object, not a copy.
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // A new Bundle for every request, independent of any Bundle returned earlier.
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The battery preservation action id; it is the only thing that sets this class apart in
      // getActionId from the other deviceId-only directions.
      return R.id.action_homescreen_to_battery_preservation_fragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      // Safe cast, since the class test above has already ruled out other types.
      ActionHomescreenToBatteryPreservationFragment that = (ActionHomescreenToBatteryPreservationFragment) object;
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
      // For deviceId "ba": its hash is 98 * 31 + 97 = 3135, then 3166, then 31 * 3166 + actionId =
      // 98146 + actionId, different from "ab", since character order counts.
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Text like "ActionHomescreenToBatteryPreservationFragment(actionId=<id>){deviceId=ba}".
      return "ActionHomescreenToBatteryPreservationFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + "}";
    }
  }

  /**
   * Directions to the auto play/pause screen, with the required deviceId as their only argument.
   */
  public static class ActionHomescreenToAutoPlayPauseFragment implements NavDirections {
    /**
     * One entry, "deviceId"; the map is not exposed outside this class.
     */
    private final HashMap arguments = new HashMap();

    private ActionHomescreenToAutoPlayPauseFragment(@NonNull String deviceId) {
      if (deviceId == null) {
        // Throws IllegalArgumentException rather than NullPointerException, so callers catching
        // one will not catch the other.
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public ActionHomescreenToAutoPlayPauseFragment setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      // Replaces the stored value; the old deviceId is not kept anywhere.
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // Carries "deviceId" only; the target gets no other argument from this action.
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The auto play/pause action id; a NavController resolves it from its current destination.
      return R.id.action_homescreen_to_auto_play_pause_fragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      // Reached only after the class test matched, so the cast cannot fail.
      ActionHomescreenToAutoPlayPauseFragment that = (ActionHomescreenToAutoPlayPauseFragment) object;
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
      // For deviceId "B": 31 + 66 = 97, then 31 * 97 + actionId = 3007 + actionId.
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Built from the getters, so it never shows a stale value.
      return "ActionHomescreenToAutoPlayPauseFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + "}";
    }
  }

  /**
   * Directions to the light screen. They carry only deviceId.
   */
  public static class ActionHomescreenToLightFragment implements NavDirections {
    /**
     * The key "deviceId" used here must match the key written in getArguments and read by
     * getDeviceId.
     */
    private final HashMap arguments = new HashMap();

    private ActionHomescreenToLightFragment(@NonNull String deviceId) {
      if (deviceId == null) {
        // Fails before storing, so no object with a null deviceId is ever built.
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public ActionHomescreenToLightFragment setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      // put on an existing key replaces the value; the map stays at one entry.
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // Fresh per call, holding a String under "deviceId".
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The light action id; equals and hashCode include it alongside deviceId.
      return R.id.action_homescreen_to_light_fragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      // The cast follows the exact class match, so it always succeeds.
      ActionHomescreenToLightFragment that = (ActionHomescreenToLightFragment) object;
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
      // For deviceId "id": its hash is 105 * 31 + 100 = 3355, then 31 + 3355 = 3386, then 31 *
      // 3386 + actionId = 104966 + actionId.
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Text like "ActionHomescreenToLightFragment(actionId=<id>){deviceId=id}".
      return "ActionHomescreenToLightFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + "}";
    }
  }

  /**
   * Directions to the SpotifyTap screen, with the required deviceId as their only argument.
   */
  public static class ActionHomescreenToSpotifyTapFragment implements NavDirections {
    /**
     * Holds only "deviceId"; the name SpotifyTap is used as it stands.
     */
    private final HashMap arguments = new HashMap();

    private ActionHomescreenToSpotifyTapFragment(@NonNull String deviceId) {
      if (deviceId == null) {
        // The constructor guard; the factory above has no check of its own.
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public ActionHomescreenToSpotifyTapFragment setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      // Returning this lets further calls chain on the same object.
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // Built per call; the returned Bundle and this object share no state afterwards.
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The SpotifyTap action id, compared last in equals.
      return R.id.action_homescreen_to_spotifyTapFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      ActionHomescreenToSpotifyTapFragment that = (ActionHomescreenToSpotifyTapFragment) object;
      if (arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
        return false;
      }
      // The null branch of this test is not reached, since null deviceIds are refused on entry.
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
      // For deviceId "0": 31 + 48 = 79, then 31 * 79 + actionId = 2449 + actionId.
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Reads deviceId through the getter, so it shows the latest value.
      return "ActionHomescreenToSpotifyTapFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + "}";
    }
  }

  /**
   * Directions to the sources mix screen. They carry only deviceId.
   */
  public static class ActionHomescreenToSourcesMixFragment implements NavDirections {
    /**
     * One "deviceId" entry, filled by the constructor.
     */
    private final HashMap arguments = new HashMap();

    private ActionHomescreenToSourcesMixFragment(@NonNull String deviceId) {
      if (deviceId == null) {
        // Rejects null so getDeviceId can keep its @NonNull promise.
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public ActionHomescreenToSourcesMixFragment setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      // The new value replaces the old one; equals and hashCode pick it up at once.
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // Each call returns a separate Bundle with "deviceId" as a String.
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The sources mix action id; which screen it reaches is set in the navigation graph.
      return R.id.action_homescreen_to_sourcesMixFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      // The class test above guarantees this cast.
      ActionHomescreenToSourcesMixFragment that = (ActionHomescreenToSourcesMixFragment) object;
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
      // For deviceId "q": 31 + 113 = 144, then 31 * 144 + actionId = 4464 + actionId.
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Text like "ActionHomescreenToSourcesMixFragment(actionId=<id>){deviceId=q}".
      return "ActionHomescreenToSourcesMixFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + "}";
    }
  }

  /**
   * Directions to the LED intensity screen, with the required deviceId as their only argument.
   */
  public static class ActionHomescreenToLedIntensityFragment implements NavDirections {
    /**
     * The map holds exactly one String under "deviceId".
     */
    private final HashMap arguments = new HashMap();

    private ActionHomescreenToLedIntensityFragment(@NonNull String deviceId) {
      if (deviceId == null) {
        // Thrown before any state is stored, so a failed construction leaves nothing behind.
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public ActionHomescreenToLedIntensityFragment setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      // Chained setter returning the same instance.
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // New Bundle per call, filled from the map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The LED intensity action id, folded into hashCode as the last term.
      return R.id.action_homescreen_to_ledIntensityFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      ActionHomescreenToLedIntensityFragment that = (ActionHomescreenToLedIntensityFragment) object;
      // Always equal presence, since both instances were constructed with a deviceId.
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
      // For deviceId "Z": 31 + 90 = 121, then 31 * 121 + actionId = 3751 + actionId.
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Output follows the current map, not the value at construction.
      return "ActionHomescreenToLedIntensityFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + "}";
    }
  }

  /**
   * Directions to the listen-to-broadcast screen. They carry only deviceId.
   */
  public static class ActionHomescreenToListenToBroadcastFragment implements NavDirections {
    /**
     * Single entry, key "deviceId", value a non-null String.
     */
    private final HashMap arguments = new HashMap();

    private ActionHomescreenToListenToBroadcastFragment(@NonNull String deviceId) {
      if (deviceId == null) {
        // The same guard as the setter below, so both ways in enforce the rule.
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public ActionHomescreenToListenToBroadcastFragment setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      // Returns this so further calls can be chained.
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // Fresh per call; the Bundle carries deviceId only.
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The listen-to-broadcast action id, a fixed resource constant.
      return R.id.action_homescreen_to_listenToBroadcastFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      // Cast after the exact class check, so it never throws.
      ActionHomescreenToListenToBroadcastFragment that = (ActionHomescreenToListenToBroadcastFragment) object;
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
      // For deviceId "d": 31 + 100 = 131, then 31 * 131 + actionId = 4061 + actionId.
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Text like "ActionHomescreenToListenToBroadcastFragment(actionId=<id>){deviceId=d}".
      return "ActionHomescreenToListenToBroadcastFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + "}";
    }
  }

  /**
   * Directions to the room placement screen, with the required deviceId as their only argument.
   */
  public static class ActionHomescreenToSoldaNoFragment implements NavDirections {
    /**
     * Holds only "deviceId"; the class name is used as it stands.
     */
    private final HashMap arguments = new HashMap();

    private ActionHomescreenToSoldaNoFragment(@NonNull String deviceId) {
      if (deviceId == null) {
        // Null is refused before the map is touched.
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public ActionHomescreenToSoldaNoFragment setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      // Replaces deviceId; later Bundles carry the new string.
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // Built new on each call with the single "deviceId" entry.
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The id this class always reports; equals compares it after the arguments.
      return R.id.action_homescreen_to_soldaNoFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      // Safe after the class check.
      ActionHomescreenToSoldaNoFragment that = (ActionHomescreenToSoldaNoFragment) object;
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
      // For deviceId "Aa": its hash is 65 * 31 + 97 = 2112, then 31 + 2112 = 2143, then 31 * 2143
      // + actionId = 66433 + actionId; "BB" hashes to the same 2112 and so to the same total, yet
      // equals still tells the two apart.
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Text like "ActionHomescreenToSoldaNoFragment(actionId=<id>){deviceId=Aa}".
      return "ActionHomescreenToSoldaNoFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + "}";
    }
  }

  /**
   * Directions to the share audio screen. They carry only deviceId.
   */
  public static class ActionHomescreenToShareAudioFragment implements NavDirections {
    /**
     * One "deviceId" entry, written by the constructor and setDeviceId only.
     */
    private final HashMap arguments = new HashMap();

    private ActionHomescreenToShareAudioFragment(@NonNull String deviceId) {
      if (deviceId == null) {
        // The guard keeps a null deviceId out of the map and of every Bundle built from it.
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public ActionHomescreenToShareAudioFragment setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      // The same instance comes back, ready for further chained calls.
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // A new Bundle per call; later changes to this object do not reach an earlier Bundle.
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The share audio action id; a NavController looks it up from its current destination.
      return R.id.action_homescreen_to_share_audio_fragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      // The cast is backed by the class test above.
      ActionHomescreenToShareAudioFragment that = (ActionHomescreenToShareAudioFragment) object;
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
      // For deviceId "aa": its hash is 97 * 31 + 97 = 3104, then 3135, then 31 * 3135 + actionId =
      // 97185 + actionId.
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Debug text built from the getters.
      return "ActionHomescreenToShareAudioFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + "}";
    }
  }

  /**
   * Directions to the side signal adjustment screen, with the required deviceId as their only
   * argument.
   */
  public static class ActionHomescreenToSideSignalAdjustmentFragment implements NavDirections {
    /**
     * Single "deviceId" entry, never removed once stored.
     */
    private final HashMap arguments = new HashMap();

    private ActionHomescreenToSideSignalAdjustmentFragment(@NonNull String deviceId) {
      if (deviceId == null) {
        // Throws before storing, so every instance has a non-null deviceId.
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public ActionHomescreenToSideSignalAdjustmentFragment setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      // Returns this for chaining.
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // Fresh Bundle carrying "deviceId" as a String.
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The side signal adjustment action id, folded into equals and hashCode.
      return R.id.action_homescreen_to_side_signal_adjustment_fragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      // Safe after the exact class match.
      ActionHomescreenToSideSignalAdjustmentFragment that = (ActionHomescreenToSideSignalAdjustmentFragment) object;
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
      // Expands to 961 + 31 * deviceId.hashCode() + actionId; for "b" that is 961 + 3038 +
      // actionId = 3999 + actionId.
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Text like "ActionHomescreenToSideSignalAdjustmentFragment(actionId=<id>){deviceId=b}".
      return "ActionHomescreenToSideSignalAdjustmentFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + "}";
    }
  }

  /**
   * Directions to the forget-device dialog. They carry only the required deviceId.
   */
  public static class ActionHomescreenToForgetDeviceDialog implements NavDirections {
    /**
     * Holds the device id to hand on; nothing else is stored.
     */
    private final HashMap arguments = new HashMap();

    private ActionHomescreenToForgetDeviceDialog(@NonNull String deviceId) {
      if (deviceId == null) {
        // The guard means the target never gets a Bundle with a null deviceId from this class.
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public ActionHomescreenToForgetDeviceDialog setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      // Changing deviceId here changes which device id the next Bundle carries.
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // Built per call; holds only "deviceId".
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The forget-device action id; building this value does not run the action.
      return R.id.action_homescreen_to_forget_device_dialog;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      // Cast guaranteed by the class test.
      ActionHomescreenToForgetDeviceDialog that = (ActionHomescreenToForgetDeviceDialog) object;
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
      // For deviceId "a": 128, then 31 * 128 + actionId = 3968 + actionId, the same arithmetic as
      // every other single-argument class here, so only the action id term makes the hashes
      // differ.
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Text like "ActionHomescreenToForgetDeviceDialog(actionId=<id>){deviceId=a}".
      return "ActionHomescreenToForgetDeviceDialog(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + "}";
    }
  }

  /**
   * Directions to the rename screen, with the required deviceId as their only argument.
   */
  public static class ActionHomescreenToRenameFragment implements NavDirections {
    /**
     * One "deviceId" entry for the rename target.
     */
    private final HashMap arguments = new HashMap();

    private ActionHomescreenToRenameFragment(@NonNull String deviceId) {
      if (deviceId == null) {
        // Rejects null before storing, as every deviceId path in this file does.
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public ActionHomescreenToRenameFragment setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      // Returns this so the call chains.
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // A new Bundle per call with "deviceId" only.
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The rename action id; equals compares it last.
      return R.id.action_homescreen_to_rename_fragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      // Safe after the class match.
      ActionHomescreenToRenameFragment that = (ActionHomescreenToRenameFragment) object;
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
      // For deviceId "x": 4681 + actionId, by the same steps as the other single-argument classes.
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the current deviceId.
      return "ActionHomescreenToRenameFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + "}";
    }
  }

  /**
   * Directions to the stack mode screen. They carry only deviceId.
   */
  public static class ActionHomescreenToStackModeFragment implements NavDirections {
    /**
     * Single "deviceId" entry, written before the constructor returns.
     */
    private final HashMap arguments = new HashMap();

    private ActionHomescreenToStackModeFragment(@NonNull String deviceId) {
      if (deviceId == null) {
        // The guard runs on every construction.
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public ActionHomescreenToStackModeFragment setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      // Chained setter returning the same object.
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // Fresh per call, holding a String under "deviceId".
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The stack mode action id, a fixed constant.
      return R.id.action_homescreen_to_stackModeFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      // The cast follows the class test and cannot fail.
      ActionHomescreenToStackModeFragment that = (ActionHomescreenToStackModeFragment) object;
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
      // For deviceId "A": 2976 + actionId.
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Text like "ActionHomescreenToStackModeFragment(actionId=<id>){deviceId=A}".
      return "ActionHomescreenToStackModeFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + "}";
    }
  }

  /**
   * Directions to the sounds screen. They are a separate class and action from the
   * sounds-and-prompts directions further down.
   */
  public static class ActionHomescreenToSoundsFragment implements NavDirections {
    /**
     * Only "deviceId"; the class is separate from the sounds-and-prompts one.
     */
    private final HashMap arguments = new HashMap();

    private ActionHomescreenToSoundsFragment(@NonNull String deviceId) {
      if (deviceId == null) {
        // Null is refused here before the map is written.
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public ActionHomescreenToSoundsFragment setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      // Returns this for chaining.
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // A new Bundle for every request.
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The sounds action id, different from the sounds-and-prompts action id.
      return R.id.action_homescreen_to_soundsFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      // Safe cast after the exact class check.
      ActionHomescreenToSoundsFragment that = (ActionHomescreenToSoundsFragment) object;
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
      // For deviceId "c": 4030 + actionId.
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Text built from the getters at call time.
      return "ActionHomescreenToSoundsFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + "}";
    }
  }

  /**
   * Directions to the two-band EQ screen. They are separate from the plain EQ and main EQ tabs
   * directions by class and action id.
   */
  public static class ActionHomescreenToTwoBandEQFragment implements NavDirections {
    /**
     * One "deviceId" entry.
     */
    private final HashMap arguments = new HashMap();

    private ActionHomescreenToTwoBandEQFragment(@NonNull String deviceId) {
      if (deviceId == null) {
        // The same guard as every other deviceId holder here.
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public ActionHomescreenToTwoBandEQFragment setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      // Chained setter.
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // New per call; the Bundle holds deviceId only.
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The two-band EQ action id, which keeps this class apart from the plain EQ and main EQ tabs
      // in getActionId.
      return R.id.action_homescreen_to_twoBandEQFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      // Cast backed by the class test.
      ActionHomescreenToTwoBandEQFragment that = (ActionHomescreenToTwoBandEQFragment) object;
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
      // For deviceId "1": 2480 + actionId.
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Text like "ActionHomescreenToTwoBandEQFragment(actionId=<id>){deviceId=1}".
      return "ActionHomescreenToTwoBandEQFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + "}";
    }
  }

  /**
   * Directions to the mivoro screen, with the required deviceId as their only argument.
   */
  public static class ActionHomescreenToMivoroFragment implements NavDirections {
    /**
     * One "deviceId" entry; the class name is used as it stands.
     */
    private final HashMap arguments = new HashMap();

    private ActionHomescreenToMivoroFragment(@NonNull String deviceId) {
      if (deviceId == null) {
        // Fails before storing on a null deviceId.
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public ActionHomescreenToMivoroFragment setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      // Returns the same instance.
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // Built anew on each call.
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The id this class always reports.
      return R.id.action_homescreen_to_mivoroFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      // Safe after the class match.
      ActionHomescreenToMivoroFragment that = (ActionHomescreenToMivoroFragment) object;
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
      // For deviceId "z": 4743 + actionId.
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Debug text from the current map values.
      return "ActionHomescreenToMivoroFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + "}";
    }
  }

  /**
   * Directions to the EQ screen. They are never equal to the two-band or main EQ tabs directions,
   * even for the same deviceId.
   */
  public static class ActionHomescreenToEQFragment implements NavDirections {
    /**
     * Single "deviceId" entry for the EQ target.
     */
    private final HashMap arguments = new HashMap();

    private ActionHomescreenToEQFragment(@NonNull String deviceId) {
      if (deviceId == null) {
        // Null is refused so getDeviceId can stay non-null.
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public ActionHomescreenToEQFragment setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      // Chained setter returning this.
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // Fresh Bundle with "deviceId" only.
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The plain EQ action id, distinct from the two-band and main EQ tabs ids.
      return R.id.action_homescreen_to_EQFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      // The cast is guaranteed by the class check.
      ActionHomescreenToEQFragment that = (ActionHomescreenToEQFragment) object;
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
      // For deviceId "7": 2666 + actionId.
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Text like "ActionHomescreenToEQFragment(actionId=<id>){deviceId=7}".
      return "ActionHomescreenToEQFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + "}";
    }
  }

  /**
   * Directions to the tone control screen. They carry only deviceId.
   */
  public static class ActionHomescreenToToneControlFragment implements NavDirections {
    /**
     * One "deviceId" entry.
     */
    private final HashMap arguments = new HashMap();

    private ActionHomescreenToToneControlFragment(@NonNull String deviceId) {
      if (deviceId == null) {
        // Thrown before the put, so the map stays empty only for an object that never finishes
        // construction.
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public ActionHomescreenToToneControlFragment setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      // Returns this.
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // A new Bundle each call.
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The tone control action id; a NavController resolves it from its current destination.
      return R.id.action_homescreen_to_toneControlFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      // Cast after the exact class match.
      ActionHomescreenToToneControlFragment that = (ActionHomescreenToToneControlFragment) object;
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
      // For deviceId "0": 2449 + actionId.
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Text built from the getters.
      return "ActionHomescreenToToneControlFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + "}";
    }
  }

  /**
   * Directions to the touch controls screen, with the required deviceId as their only argument.
   */
  public static class ActionHomescreenToTouchControlsFragment implements NavDirections {
    /**
     * One "deviceId" entry.
     */
    private final HashMap arguments = new HashMap();

    private ActionHomescreenToTouchControlsFragment(@NonNull String deviceId) {
      if (deviceId == null) {
        // The guard keeps null out of the map.
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public ActionHomescreenToTouchControlsFragment setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      // Chained setter.
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // Rebuilt per call from the map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The touch controls action id, compared last in equals.
      return R.id.action_homescreen_to_touchControlsFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      // Safe after the class test.
      ActionHomescreenToTouchControlsFragment that = (ActionHomescreenToTouchControlsFragment) object;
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
      // For deviceId "q": 4464 + actionId.
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Text like "ActionHomescreenToTouchControlsFragment(actionId=<id>){deviceId=q}".
      return "ActionHomescreenToTouchControlsFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + "}";
    }
  }

  /**
   * Directions to the full player dialog. They carry only the required deviceId.
   */
  public static class ActionHomescreenToFullPlayerDialogFragment implements NavDirections {
    /**
     * One "deviceId" entry.
     */
    private final HashMap arguments = new HashMap();

    private ActionHomescreenToFullPlayerDialogFragment(@NonNull String deviceId) {
      if (deviceId == null) {
        // Null is refused before storing.
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public ActionHomescreenToFullPlayerDialogFragment setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      // Returns this for chaining.
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // A new Bundle per call with "deviceId" only.
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The full player action id; how the target is shown is set in the navigation graph.
      return R.id.action_homescreen_to_fullPlayerDialogFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      // Safe cast after the class test.
      ActionHomescreenToFullPlayerDialogFragment that = (ActionHomescreenToFullPlayerDialogFragment) object;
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
      // For deviceId "Z": 3751 + actionId.
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Text from the current map.
      return "ActionHomescreenToFullPlayerDialogFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + "}";
    }
  }

  /**
   * Directions to the device switch dialog. deviceId and ownerDestinationId are both required and
   * both always reach the Bundle.
   */
  public static class ActionHomescreenToDeviceSwitchDialogFragment implements NavDirections {
    /**
     * Holds "deviceId" as a String and "ownerDestinationId" as a boxed Integer, under the same
     * keys getArguments writes.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Stores both arguments together, so ownerDestinationId is never missing from the map.
     */
    private ActionHomescreenToDeviceSwitchDialogFragment(@NonNull String deviceId,
        int ownerDestinationId) {
      if (deviceId == null) {
        // Only deviceId is checked; ownerDestinationId is a primitive and cannot be null.
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      // The int is boxed for the raw map and unboxed when the Bundle is built or the getter is
      // called.
      this.arguments.put("ownerDestinationId", ownerDestinationId);
    }

    @NonNull
    public ActionHomescreenToDeviceSwitchDialogFragment setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    /**
     * Replaces ownerDestinationId. Any int is accepted.
     */
    @NonNull
    public ActionHomescreenToDeviceSwitchDialogFragment setOwnerDestinationId(
        int ownerDestinationId) {
      // DeviceSwitchDialogFragment reads an ownerDestinationId argument as a back stack
      // destination id and passes it to getBackStackEntry, which throws IllegalArgumentException
      // when no entry with that id is on the back stack.
      this.arguments.put("ownerDestinationId", ownerDestinationId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always taken; deviceId goes out as a String before ownerDestinationId goes out as an int.
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      if (arguments.containsKey("ownerDestinationId")) {
        // ownerDestinationId is always present, since the constructor stores it. It goes into the
        // Bundle as an int, with no range check and no default.
        int ownerDestinationId = (int) arguments.get("ownerDestinationId");
        __result.putInt("ownerDestinationId", ownerDestinationId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The device switch action id, compared after both arguments in equals.
      return R.id.action_homescreen_to_deviceSwitchDialogFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceId() {
      return (String) arguments.get("deviceId");
    }

    @SuppressWarnings("unchecked")
    public int getOwnerDestinationId() {
      // Reads the Integer the constructor or setter stored. The key is never removed, so the
      // unboxing always finds a value.
      return (int) arguments.get("ownerDestinationId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      // Safe after the exact class match.
      ActionHomescreenToDeviceSwitchDialogFragment that = (ActionHomescreenToDeviceSwitchDialogFragment) object;
      if (arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
        return false;
      }
      if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) : that.getDeviceId() != null) {
        return false;
      }
      // Like screenOrigin elsewhere, ownerDestinationId is stored at construction, so the presence
      // check always matches between instances.
      if (arguments.containsKey("ownerDestinationId") != that.arguments.containsKey("ownerDestinationId")) {
        return false;
      }
      // A plain int comparison: owner ids 5 and 6 make otherwise identical directions unequal.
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
      // Same scheme as the other two-argument directions. For deviceId "a" and ownerDestinationId
      // 5: 128, then 31 * 128 + 5 = 3973, then 31 * 3973 + actionId = 123163 + actionId.
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + getOwnerDestinationId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Gives text like "...(actionId=<id>){deviceId=a, ownerDestinationId=5}" for logging.
      return "ActionHomescreenToDeviceSwitchDialogFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + ", ownerDestinationId=" + getOwnerDestinationId()
          + "}";
    }
  }

  /**
   * Directions to the sounds-and-prompts screen. They carry only deviceId and are distinct from
   * the plain sounds directions.
   */
  public static class ActionHomescreenToSoundsAndPromptsFragment implements NavDirections {
    /**
     * One "deviceId" entry; the class is separate from the plain sounds directions.
     */
    private final HashMap arguments = new HashMap();

    private ActionHomescreenToSoundsAndPromptsFragment(@NonNull String deviceId) {
      if (deviceId == null) {
        // Fails before storing a null deviceId.
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public ActionHomescreenToSoundsAndPromptsFragment setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      // Returns this.
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // A new Bundle every call.
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The sounds-and-prompts action id, different from the plain sounds id.
      return R.id.action_homescreen_to_sounds_and_prompts_fragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      // Safe after the class check.
      ActionHomescreenToSoundsAndPromptsFragment that = (ActionHomescreenToSoundsAndPromptsFragment) object;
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
      // For deviceId "d": 4061 + actionId.
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Text like "ActionHomescreenToSoundsAndPromptsFragment(actionId=<id>){deviceId=d}".
      return "ActionHomescreenToSoundsAndPromptsFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + "}";
    }
  }

  /**
   * Directions to the USB-C setting screen, with the required deviceId as their only argument.
   */
  public static class ActionHomescreenToUsbcSettingFragment implements NavDirections {
    /**
     * One "deviceId" entry for the USB-C setting target.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private constructor with the same null rejection as every other deviceId holder in this
     * file.
     */
    private ActionHomescreenToUsbcSettingFragment(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @NonNull
    public ActionHomescreenToUsbcSettingFragment setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      // Chained setter returning the same instance.
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // Fresh per call; holds deviceId only.
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The USB-C setting action id, a fixed constant.
      return R.id.action_homescreen_to_usbc_setting_fragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      // Cast guaranteed by the class test.
      ActionHomescreenToUsbcSettingFragment that = (ActionHomescreenToUsbcSettingFragment) object;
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
      // For deviceId "B": 3007 + actionId.
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Text like "ActionHomescreenToUsbcSettingFragment(actionId=<id>){deviceId=B}".
      return "ActionHomescreenToUsbcSettingFragment(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + "}";
    }
  }
}
