/*
 * Builds the NavDirections the More screen uses. It offers the shared app-wide destinations, each
 * a one-line delegation to AppNavDirections, plus actions to the disclaimer, share-data,
 * stay-updated, help, language-picker and web-view screens. Actions without arguments are plain
 * ActionOnlyNavDirections. Actions with arguments are nested classes that keep values in a HashMap
 * keyed by argument name and copy them into a Bundle in getArguments. An optional boolean that is
 * never set reads as true, both in the Bundle and in its getter. equals and hashCode cover the
 * arguments and the action id.
 */
package com.bramevel.marshallbt.ui.fragment.more;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.MissingPermissionType;

import java.util.HashMap;

public class MoreFragmentDirections {
  private MoreFragmentDirections() {
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections toConnectAction() {
    return AppNavDirections.addNewDeviceDirections();
  }

  /**
   * The target is fixed by the delegated call: this returns AppNavDirections.toHomescreen().
   */
  @NonNull
  public static NavDirections toSettings() {
    return AppNavDirections.toHomescreen();
  }

  /**
   * The id is passed unchanged to AppNavDirections.deviceConnectingDirections.
   */
  @NonNull
  public static AppNavDirections.DeviceConnectingDirections toDeviceDetails(
      @NonNull String id) {
    return AppNavDirections.deviceConnectingDirections(id);
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections toHome() {
    return AppNavDirections.homescreenDirections();
  }

  /**
   * Returns AppNavDirections.toSettings(). The same pattern holds below: toRetry gives toPairing,
   * toSupport gives toDeviceList and toMain gives toDeviceDetail.
   */
  @NonNull
  public static NavDirections toPermissionSettings() {
    return AppNavDirections.toSettings();
  }

  @NonNull
  public static NavDirections toRetry() {
    return AppNavDirections.toPairing();
  }

  @NonNull
  public static NavDirections toSupport() {
    return AppNavDirections.toDeviceList();
  }

  @NonNull
  public static NavDirections toMain() {
    return AppNavDirections.toDeviceDetail();
  }

  /**
   * The MissingPermissionType goes straight through. toPermissionRequest below uses the
   * clear-stack variant instead.
   */
  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections toPermissionRationale(
      @NonNull MissingPermissionType type) {
    return AppNavDirections.missingLocationPermissionDirections(type);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections toPermissionRequest(
      @NonNull MissingPermissionType type) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(type);
  }

  /**
   * Returns AppNavDirections.toPermissionsDone().
   */
  @NonNull
  public static NavDirections toBack() {
    return AppNavDirections.toPermissionsDone();
  }

  /**
   * Both ints are required and stored as given. No check is made on either value.
   */
  @NonNull
  public static ActionMoreFragmentToDisclaimerFragment actionToDisclaimerFragment(int rawId,
      int headerId) {
    return new ActionMoreFragmentToDisclaimerFragment(rawId, headerId);
  }

  /**
   * Carries an empty argument set, unlike actionMoreFragmentToStayUpdatedFragment, whose bundle always
   * includes showToolbar.
   */
  @NonNull
  public static NavDirections actionToStayUpdatedFragment() {
    // The number is used as-is as the action id, while the other actions here name theirs through
    // R.id fields.
    return new ActionOnlyNavDirections(2131296468);
  }

  /**
   * No arguments travel with this action. Use actionMoreFragmentToShareDataFragment to pass showToolbar.
   */
  @NonNull
  public static NavDirections actionToShareDataFragment() {
    return new ActionOnlyNavDirections(2131296469);
  }

  @NonNull
  public static ActionMoreFragmentToShareDataFragment actionMoreFragmentToShareDataFragment() {
    // No arguments are set yet, so getArguments writes showToolbar=true until setShowToolbar is
    // called.
    return new ActionMoreFragmentToShareDataFragment();
  }

  @NonNull
  public static ActionMoreFragmentToStayUpdatedFragment actionMoreFragmentToStayUpdatedFragment() {
    return new ActionMoreFragmentToStayUpdatedFragment();
  }

  @NonNull
  public static NavDirections actionMoreFragmentToHelpFragment() {
    // Takes no arguments; the action id alone selects the destination, and the language-picker
    // action below works the same way.
    return new ActionOnlyNavDirections(R.id.action_moreFragment_to_helpFragment);
  }

  @NonNull
  public static NavDirections actionMoreFragmentToLanguagePickerFragment() {
    return new ActionOnlyNavDirections(R.id.action_moreFragment_to_languagePickerFragment);
  }

  /**
   * webUrl is required and null-checked. toogleTheme starts unset and reads as true.
   */
  @NonNull
  public static ActionMoreFragmentToWebViewFragment actionToWebViewFragment(
      @NonNull String webUrl) {
    return new ActionMoreFragmentToWebViewFragment(webUrl);
  }

  /**
   * Has two int arguments, both set by the only constructor, so both keys are always present.
   */
  public static class ActionMoreFragmentToDisclaimerFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * The ints are autoboxed into the map, and the getters unbox them with a cast.
     */
    private ActionMoreFragmentToDisclaimerFragment(int rawId, int headerId) {
      this.arguments.put("rawId", rawId);
      this.arguments.put("headerId", headerId);
    }

    /**
     * Each setter overwrites its value and returns this for chaining, for example
     * actionToDisclaimerFragment(a, b).setHeaderId(c).
     */
    @NonNull
    public ActionMoreFragmentToDisclaimerFragment setRawId(int rawId) {
      this.arguments.put("rawId", rawId);
      return this;
    }

    @NonNull
    public ActionMoreFragmentToDisclaimerFragment setHeaderId(int headerId) {
      this.arguments.put("headerId", headerId);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Each put is guarded by containsKey. Since the constructor sets both keys, both always
      // reach the Bundle.
      if (arguments.containsKey("rawId")) {
        int rawId = (int) arguments.get("rawId");
        __result.putInt("rawId", rawId);
      }
      if (arguments.containsKey("headerId")) {
        int headerId = (int) arguments.get("headerId");
        __result.putInt("headerId", headerId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_moreFragment_to_disclaimerFragment;
    }

    @SuppressWarnings("unchecked")
    public int getRawId() {
      // The key is always set at construction, so this unboxing cast never meets null.
      return (int) arguments.get("rawId");
    }

    @SuppressWarnings("unchecked")
    public int getHeaderId() {
      return (int) arguments.get("headerId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMoreFragmentToDisclaimerFragment that = (ActionMoreFragmentToDisclaimerFragment) object;
      // Compares key presence, then the values, then the action id; all must match.
      if (arguments.containsKey("rawId") != that.arguments.containsKey("rawId")) {
        return false;
      }
      if (getRawId() != that.getRawId()) {
        return false;
      }
      if (arguments.containsKey("headerId") != that.arguments.containsKey("headerId")) {
        return false;
      }
      if (getHeaderId() != that.getHeaderId()) {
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
      // Example: rawId 2 and headerId 3 give ((31+2)*31+3)*31 = 31806, plus the action id. Any int
      // overflow wraps silently.
      result = 31 * result + getRawId();
      result = 31 * result + getHeaderId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMoreFragmentToDisclaimerFragment(actionId=" + getActionId() + "){"
          + "rawId=" + getRawId()
          + ", headerId=" + getHeaderId()
          + "}";
    }
  }

  /**
   * Has an optional showToolbar. The map starts empty and only setShowToolbar fills it.
   */
  public static class ActionMoreFragmentToShareDataFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionMoreFragmentToShareDataFragment() {
    }

    @NonNull
    public ActionMoreFragmentToShareDataFragment setShowToolbar(boolean showToolbar) {
      this.arguments.put("showToolbar", showToolbar);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // When unset, true is written so the destination always receives showToolbar. A fresh
      // instance therefore yields a Bundle with showToolbar=true.
      if (arguments.containsKey("showToolbar")) {
        boolean showToolbar = (boolean) arguments.get("showToolbar");
        __result.putBoolean("showToolbar", showToolbar);
      } else {
        __result.putBoolean("showToolbar", true);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_moreFragment_to_shareDataFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowToolbar() {
      // An unset value reads as true, matching getArguments. The !containsKey test short-circuits
      // before the cast, so no null is unboxed.
      return !arguments.containsKey("showToolbar") || (boolean) arguments.get("showToolbar");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMoreFragmentToShareDataFragment that = (ActionMoreFragmentToShareDataFragment) object;
      // An unset instance and one set to true are unequal here, even though both read true and
      // produce the same Bundle.
      if (arguments.containsKey("showToolbar") != that.arguments.containsKey("showToolbar")) {
        return false;
      }
      if (getShowToolbar() != that.getShowToolbar()) {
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
      // Example: showToolbar true gives (31*1+1)*31 = 992, plus the action id.
      result = 31 * result + (getShowToolbar() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMoreFragmentToShareDataFragment(actionId=" + getActionId() + "){"
          + "showToolbar=" + getShowToolbar()
          + "}";
    }
  }

  /**
   * Handles showToolbar exactly like ActionMoreFragmentToShareDataFragment. Only the action id
   * differs.
   */
  public static class ActionMoreFragmentToStayUpdatedFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionMoreFragmentToStayUpdatedFragment() {
    }

    @NonNull
    public ActionMoreFragmentToStayUpdatedFragment setShowToolbar(boolean showToolbar) {
      this.arguments.put("showToolbar", showToolbar);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("showToolbar")) {
        boolean showToolbar = (boolean) arguments.get("showToolbar");
        __result.putBoolean("showToolbar", showToolbar);
      } else {
        // When unset, the default true is written, as in the share-data action.
        __result.putBoolean("showToolbar", true);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_moreFragment_to_stayUpdatedFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowToolbar() {
      // Reads as true when the key was never set.
      return !arguments.containsKey("showToolbar") || (boolean) arguments.get("showToolbar");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMoreFragmentToStayUpdatedFragment that = (ActionMoreFragmentToStayUpdatedFragment) object;
      if (arguments.containsKey("showToolbar") != that.arguments.containsKey("showToolbar")) {
        return false;
      }
      if (getShowToolbar() != that.getShowToolbar()) {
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
      result = 31 * result + (getShowToolbar() ? 1 : 0);
      // Example: showToolbar false gives (31*1+0)*31 = 961, plus the action id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMoreFragmentToStayUpdatedFragment(actionId=" + getActionId() + "){"
          + "showToolbar=" + getShowToolbar()
          + "}";
    }
  }

  /**
   * Has a required webUrl and an optional boolean toogleTheme that defaults to true.
   */
  public static class ActionMoreFragmentToWebViewFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionMoreFragmentToWebViewFragment(@NonNull String webUrl) {
      // @NonNull is not enforced at run time, so a null webUrl is rejected here with
      // IllegalArgumentException.
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("webUrl", webUrl);
    }

    @NonNull
    public ActionMoreFragmentToWebViewFragment setWebUrl(@NonNull String webUrl) {
      // Applies the same null rejection as the constructor, so the map never holds a null webUrl.
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("webUrl", webUrl);
      return this;
    }

    @NonNull
    public ActionMoreFragmentToWebViewFragment setToogleTheme(boolean toogleTheme) {
      // The Bundle carries the argument under this exact key string, "toogleTheme", so the
      // receiving screen reads it by that name.
      this.arguments.put("toogleTheme", toogleTheme);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always sets webUrl, so it is always written.
      if (arguments.containsKey("webUrl")) {
        String webUrl = (String) arguments.get("webUrl");
        __result.putString("webUrl", webUrl);
      }
      // When unset, true is written, so the destination always receives a value for this key.
      if (arguments.containsKey("toogleTheme")) {
        boolean toogleTheme = (boolean) arguments.get("toogleTheme");
        __result.putBoolean("toogleTheme", toogleTheme);
      } else {
        __result.putBoolean("toogleTheme", true);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_moreFragment_to_webViewFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getWebUrl() {
      return (String) arguments.get("webUrl");
    }

    @SuppressWarnings("unchecked")
    public boolean getToogleTheme() {
      return !arguments.containsKey("toogleTheme") || (boolean) arguments.get("toogleTheme");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMoreFragmentToWebViewFragment that = (ActionMoreFragmentToWebViewFragment) object;
      if (arguments.containsKey("webUrl") != that.arguments.containsKey("webUrl")) {
        return false;
      }
      // The comparison is null-aware, though the constructor and setter never store null.
      if (getWebUrl() != null ? !getWebUrl().equals(that.getWebUrl()) : that.getWebUrl() != null) {
        return false;
      }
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
      result = 31 * result + (getWebUrl() != null ? getWebUrl().hashCode() : 0);
      // Example: with toogleTheme true, the hash is ((31+h)*31+1)*31 plus the action id, where h
      // is the webUrl's hash.
      result = 31 * result + (getToogleTheme() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMoreFragmentToWebViewFragment(actionId=" + getActionId() + "){"
          + "webUrl=" + getWebUrl()
          + ", toogleTheme=" + getToogleTheme()
          + "}";
    }
  }
}
