/*
 * Builds the NavDirections objects that the speakers user-manual screen passes to navigation.
 * Eleven static methods forward to the AppNavDirections factory of the same name, so shared
 * destinations and their arguments are decided there. toWebView builds SpeakersToWebViewAction,
 * which holds webUrl and an optional toogleTheme flag in a map. It turns them into a Bundle in
 * getArguments and reports the action id leading from the speakers manual to the web view
 * fragment.
 */
package com.bramevel.marshallbt.ui.fragment.more.usermanual.speakers;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.MissingPermissionType;

import java.util.HashMap;

public class SpeakersManualDirections {
  /**
   * The private constructor stops outside instantiation; only the static methods are meant for
   * use.
   */
  private SpeakersManualDirections() {
  }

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

  /**
   * The permission type is passed through unchanged. This method and the clear-stack variant
   * differ only in the AppNavDirections factory they call and the type they return.
   */
  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections missingLocationPermissionDirections(
      @NonNull MissingPermissionType type) {
    return AppNavDirections.missingLocationPermissionDirections(type);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections missingLocationPermissionClearStackDirections(
      @NonNull MissingPermissionType type) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(type);
  }

  @NonNull
  public static NavDirections toPermissionsDone() {
    return AppNavDirections.toPermissionsDone();
  }

  /**
   * Creates a fresh action per call, so setters chained on it never affect an action made earlier.
   */
  @NonNull
  public static SpeakersToWebViewAction toWebView(@NonNull String webUrl) {
    return new SpeakersToWebViewAction(webUrl);
  }

  /**
   * A mutable NavDirections: the with... setters change this instance and return it. Equality and
   * hashing reflect whatever the map holds when they run.
   */
  public static class SpeakersToWebViewAction implements NavDirections {
    /**
     * Raw map from argument name to value. "webUrl" is always present and non-null, while
     * "toogleTheme" appears only after withToogleTheme.
     */
    private final HashMap arguments = new HashMap();

    private SpeakersToWebViewAction(@NonNull String webUrl) {
      // Run-time guard, since @NonNull alone does not stop a null argument. A null URL fails at
      // construction instead of reaching the destination.
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("webUrl", webUrl);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SpeakersToWebViewAction withWebUrl(@NonNull String webUrl) {
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("webUrl", webUrl);
      return this;
    }

    /**
     * Storing any value, true included, makes the key present, and equals distinguishes that from
     * an unset flag.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public SpeakersToWebViewAction withToogleTheme(boolean toogleTheme) {
      this.arguments.put("toogleTheme", toogleTheme);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // For this class the condition always holds, because the constructor and withWebUrl both put
      // a non-null URL.
      if (arguments.containsKey("webUrl")) {
        String webUrl = (String) arguments.get("webUrl");
        __result.putString("webUrl", webUrl);
      }
      if (arguments.containsKey("toogleTheme")) {
        boolean toogleTheme = (Boolean) arguments.get("toogleTheme");
        __result.putBoolean("toogleTheme", toogleTheme);
      } else {
        // The default of true is written explicitly, so the destination always finds the key even
        // when withToogleTheme was never called.
        __result.putBoolean("toogleTheme", true);
      }
      return __result;
    }

    /**
     * Action id from R. It is constant for every instance and is included in equals, hashCode and
     * toString.
     */
    @Override
    public int getActionId() {
      return R.id.action_userManualSpeakersFragment_to_webViewFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getWebUrl() {
      return (String) arguments.get("webUrl");
    }

    @SuppressWarnings("unchecked")
    public boolean getToogleTheme() {
      // Same default of true as getArguments, so the getter and the bundle agree on an unset flag.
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
      SpeakersToWebViewAction that = (SpeakersToWebViewAction) object;
      if (arguments.containsKey("webUrl") != that.arguments.containsKey("webUrl")) {
        return false;
      }
      if (getWebUrl() != null ? !getWebUrl().equals(that.getWebUrl()) : that.getWebUrl() != null) {
        return false;
      }
      // Example: toWebView(u) and toWebView(u).withToogleTheme(true) compare unequal at this step,
      // even though both report toogleTheme as true and produce the same hash code.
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
      // Builds the hash as 31 * (31 * (31 + urlHash) + flagBit) + actionId, where flagBit is 1 for
      // true, with silent int wraparound.
      result = 31 * result + (getWebUrl() != null ? getWebUrl().hashCode() : 0);
      result = 31 * result + (getToogleTheme() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Shows the resolved flag, so an unset toogleTheme prints as true.
     */
    @Override
    public String toString() {
      return "ActionUserManualSpeakersFragmentToWebViewFragment(actionId=" + getActionId() + "){"
          + "webUrl=" + getWebUrl()
          + ", toogleTheme=" + getToogleTheme()
          + "}";
    }
  }
}
