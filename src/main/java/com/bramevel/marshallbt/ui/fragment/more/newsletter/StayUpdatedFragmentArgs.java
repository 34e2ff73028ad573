/*
 * Holds the single optional showToolbar argument for the stay-updated screen in a map keyed by
 * argument name, and converts it to and from a Bundle or a SavedStateHandle. Every read path
 * treats a missing key as true, so the toolbar is shown unless false was set explicitly. Both
 * constructors are private, so instances come from fromBundle, fromSavedStateHandle or the
 * Builder. The two from-methods always store the key, while a Builder that never calls
 * setShowToolbar yields an instance without it.
 */
package com.bramevel.marshallbt.ui.fragment.more.newsletter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class StayUpdatedFragmentArgs implements NavArgs {
  @NonNull
  @SuppressWarnings("unchecked")
  public static StayUpdatedFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle __savedStateHandle) {
    StayUpdatedFragmentArgs __result = new StayUpdatedFragmentArgs();
    // A handle without the key gets true stored explicitly, so the result always contains
    // showToolbar even when the caller supplied nothing.
    if (__savedStateHandle.contains("showToolbar")) {
      boolean showToolbar;
      showToolbar = __savedStateHandle.get("showToolbar");
      __result.arguments.put("showToolbar", showToolbar);
    }
    else {
      __result.arguments.put("showToolbar", true);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static StayUpdatedFragmentArgs fromBundle(@NonNull Bundle __bundle) {
    StayUpdatedFragmentArgs __result = new StayUpdatedFragmentArgs();
    // Sets the bundle's class loader to this class's loader before any key is read.
    __bundle.setClassLoader(StayUpdatedFragmentArgs.class.getClassLoader());
    if (__bundle.containsKey("showToolbar")) {
      boolean showToolbar;
      showToolbar = __bundle.getBoolean("showToolbar");
      __result.arguments.put("showToolbar", showToolbar);
    }
    else {
      // A missing key defaults to true, the same as in fromSavedStateHandle, so both entry points
      // give the same value for empty input.
      __result.arguments.put("showToolbar", true);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getShowToolbar() {
    // Returns true when the key is absent and the stored value otherwise: new Builder().build()
    // reports true, while setShowToolbar(false) makes it report false.
    return !arguments.containsKey("showToolbar") || (boolean) arguments.get("showToolbar");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The output always carries showToolbar and writes true when the map lacks it, so
    // fromBundle(toBundle()) always yields an instance that stores the key.
    if (arguments.containsKey("showToolbar")) {
      boolean showToolbar;
      showToolbar = (boolean) arguments.get("showToolbar");
      __result.putBoolean("showToolbar", showToolbar);
    }
    else {
      __result.putBoolean("showToolbar", true);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("showToolbar")) {
      boolean showToolbar;
      showToolbar = (boolean) arguments.get("showToolbar");
      __result.set("showToolbar", showToolbar);
    }
    else {
      __result.set("showToolbar", true);
    }
    return __result;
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
    StayUpdatedFragmentArgs that = (StayUpdatedFragmentArgs) object;
    // Key presence is compared before the value, so a Builder-made instance without the key is not
    // equal to one holding an explicit true, even though getShowToolbar returns true for both.
    if (arguments.containsKey("showToolbar") != that.arguments.containsKey("showToolbar")) {
      return false;
    }
    if (getShowToolbar() != that.getShowToolbar()) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    int result = 1;
    // Only the effective value is hashed: true gives 31*1+1 = 32 and false gives 31. Instances
    // that differ only in key presence share a hash while not being equal, which the hashCode
    // contract allows.
    result = 31 * result + (getShowToolbar() ? 1 : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "StayUpdatedFragmentArgs{"
        + "showToolbar=" + getShowToolbar()
        + "}";
  }

  /**
   * Raw map from argument name to boxed value; showToolbar, stored as a Boolean, is the only key
   * used.
   */
  private final HashMap arguments = new HashMap();

  private StayUpdatedFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private StayUpdatedFragmentArgs(HashMap argumentsMap) {
    // Copies the entries into this instance's own map, so later Builder changes do not alter args
    // that were already built.
    this.arguments.putAll(argumentsMap);
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull StayUpdatedFragmentArgs original) {
      // Starts from a copy of the original's entries, so setting values here leaves the original
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @NonNull
    public StayUpdatedFragmentArgs build() {
      StayUpdatedFragmentArgs result = new StayUpdatedFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public StayUpdatedFragmentArgs.Builder setShowToolbar(boolean showToolbar) {
      // Returns this for chaining; a second call overwrites the earlier value.
      this.arguments.put("showToolbar", showToolbar);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowToolbar() {
      return !arguments.containsKey("showToolbar") || (boolean) arguments.get("showToolbar");
    }
  }
}
