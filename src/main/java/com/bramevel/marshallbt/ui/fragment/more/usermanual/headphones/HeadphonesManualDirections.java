/*
 * Builds the NavDirections objects that the headphones user-manual screen hands to navigation.
 * Eleven static methods forward to AppNavDirections and add nothing of their own. Each of their
 * names differs from the AppNavDirections call it forwards to; for example, toHeadphonesGuide
 * returns AppNavDirections.toHomescreen(). Read each body to learn the real destination. toWebView
 * is the one method that builds its own type: HeadphonesToWebViewAction keeps its arguments in a
 * map, turns them into a Bundle in getArguments, and pairs them with the action id for the web
 * view fragment.
 */
package com.bramevel.marshallbt.ui.fragment.more.usermanual.headphones;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.MissingPermissionType;

import java.util.HashMap;

public class HeadphonesManualDirections {
  /**
   * The private constructor leaves the class as a holder of static methods that cannot be
   * instantiated from outside.
   */
  private HeadphonesManualDirections() {
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections toDeviceSettings() {
    return AppNavDirections.addNewDeviceDirections();
  }

  @NonNull
  public static NavDirections toHeadphonesGuide() {
    return AppNavDirections.toHomescreen();
  }

  /**
   * deviceId is handed to AppNavDirections.deviceConnectingDirections unchanged.
   */
  @NonNull
  public static AppNavDirections.DeviceConnectingDirections toDeviceDetail(@NonNull String deviceId) {
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections toPairingGuide() {
    return AppNavDirections.homescreenDirections();
  }

  @NonNull
  public static NavDirections toTroubleshooting() {
    return AppNavDirections.toSettings();
  }

  @NonNull
  public static NavDirections toSafetyInfo() {
    return AppNavDirections.toPairing();
  }

  @NonNull
  public static NavDirections toWarranty() {
    return AppNavDirections.toDeviceList();
  }

  @NonNull
  public static NavDirections toSpecifications() {
    return AppNavDirections.toDeviceDetail();
  }

  /**
   * Both permission methods take the same MissingPermissionType. They differ only in which
   * AppNavDirections factory they forward to, and so in the type they return.
   */
  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections toPermissionHelp(
      @NonNull MissingPermissionType type) {
    return AppNavDirections.missingLocationPermissionDirections(type);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections toPermissionSettings(
      @NonNull MissingPermissionType type) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(type);
  }

  @NonNull
  public static NavDirections toContactSupport() {
    return AppNavDirections.toPermissionsDone();
  }

  /**
   * Returns a new action on every call, so chaining withToogleTheme on the result never changes an
   * action built earlier.
   */
  @NonNull
  public static HeadphonesToWebViewAction toWebView(@NonNull String webUrl) {
    return new HeadphonesToWebViewAction(webUrl);
  }

  /**
   * The with... setters modify this instance in place and return it for chaining. equals, hashCode
   * and toString follow the map contents at the moment they are called.
   */
  public static class HeadphonesToWebViewAction implements NavDirections {
    /**
     * Raw map from argument name to value. The constructor always puts "webUrl", while
     * "toogleTheme" is present only after withToogleTheme has been called.
     */
    private final HashMap arguments = new HashMap();

    private HeadphonesToWebViewAction(@NonNull String webUrl) {
      // @NonNull is not enforced at run time, so this check rejects a null URL here. That keeps
      // getWebUrl non-null for the whole life of the action.
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("webUrl", webUrl);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public HeadphonesToWebViewAction withWebUrl(@NonNull String webUrl) {
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("webUrl", webUrl);
      return this;
    }

    /**
     * The boolean is boxed into the raw map. Calling this even with true marks the key as present,
     * which equals takes into account.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public HeadphonesToWebViewAction withToogleTheme(boolean toogleTheme) {
      this.arguments.put("toogleTheme", toogleTheme);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // For this class the branch always runs, because the constructor and withWebUrl both store a
      // non-null URL.
      if (arguments.containsKey("webUrl")) {
        String webUrl = (String) arguments.get("webUrl");
        __result.putString("webUrl", webUrl);
      }
      if (arguments.containsKey("toogleTheme")) {
        boolean toogleTheme = (Boolean) arguments.get("toogleTheme");
        __result.putBoolean("toogleTheme", toogleTheme);
      } else {
        // With no explicit value the bundle still carries toogleTheme as true, the same default
        // that getToogleTheme reports, so the destination always receives the key.
        __result.putBoolean("toogleTheme", true);
      }
      return __result;
    }

    /**
     * Fixed action id from R. It is the same for every instance and takes part in equals, hashCode
     * and toString.
     */
    @Override
    public int getActionId() {
      return R.id.action_userManualHeadphonesFragment_to_webViewFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getWebUrl() {
      return (String) arguments.get("webUrl");
    }

    @SuppressWarnings("unchecked")
    public boolean getToogleTheme() {
      // Falls back to true when the flag was never set, matching what getArguments writes.
      if (!arguments.containsKey("toogleTheme")) {
        return true;
      }
      return (Boolean) arguments.get("toogleTheme");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      HeadphonesToWebViewAction that = (HeadphonesToWebViewAction) object;
      if (arguments.containsKey("webUrl") != that.arguments.containsKey("webUrl")) {
        return false;
      }
      if (getWebUrl() != null ? !getWebUrl().equals(that.getWebUrl()) : that.getWebUrl() != null) {
        return false;
      }
      // Key presence is compared, not only the value. An action that called withToogleTheme(true)
      // is not equal to one that never set it, although getToogleTheme returns true for both and
      // their hash codes match.
      if (arguments.containsKey("toogleTheme") != that.arguments.containsKey("toogleTheme")) {
        return false;
      }
      if (getToogleTheme() != that.getToogleTheme()) {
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
      // Worked example: for URL hash h and an unset or true flag, the result is 31 * (31 * (31 +
      // h) + 1) + actionId, and int overflow wraps silently.
      result = 31 * result + (getWebUrl() != null ? getWebUrl().hashCode() : 0);
      result = 31 * result + (getToogleTheme() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Prints the resolved flag, so an unset toogleTheme shows as true.
     */
    @Override
    public String toString() {
      return "ActionUserManualHeadphonesFragmentToWebViewFragment(actionId=" + getActionId() + "){"
          + "webUrl=" + getWebUrl()
          + ", toogleTheme=" + getToogleTheme()
          + "}";
    }
  }
}
