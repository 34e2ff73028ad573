/*
 * Holds the three arguments the Turner quick guide fragment receives and converts them between a
 * Bundle, a SavedStateHandle and typed getters. fromBundle and fromSavedStateHandle read the keys
 * in turn and throw IllegalArgumentException on the first missing key or on a null image, so any
 * object they return holds all three keys. toBundle and toSavedStateHandle write the values back
 * under the same keys, so a round trip gives an equal object. The nested Builder keeps its own
 * map, and build copies it, so later builder changes never reach an object that was already built.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.turner;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.bramevel.marshallbt.repository.image.ImageResource;

import java.io.Serializable;
import java.util.HashMap;

public class QuickGuideTurnerFragmentArgs implements NavArgs {
  /**
   * Keyed by the Bundle argument names. The private no-argument constructor leaves it empty, and
   * the factories below fill every key, or throw, before returning it.
   */
  private final HashMap arguments = new HashMap();

  private QuickGuideTurnerFragmentArgs() {
  }

  private QuickGuideTurnerFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries into this object's own map, so the Builder that passed
    // argumentsMap can keep changing its map without affecting this result.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static QuickGuideTurnerFragmentArgs fromBundle(@NonNull Bundle bundle) {
    QuickGuideTurnerFragmentArgs __result = new QuickGuideTurnerFragmentArgs();
    // Sets the app's class loader so the Bundle can rebuild a Parcelable or Serializable
    // ImageResource when get is called below.
    bundle.setClassLoader(QuickGuideTurnerFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("toolbarRes")) {
      int toolbarRes = bundle.getInt("toolbarRes");
      __result.arguments.put("toolbarRes", toolbarRes);
    } else {
      throw new IllegalArgumentException(
          "Required argument \"toolbarRes\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("EXTRA_IMAGE")) {
      // Tests the ImageResource class, not the value, before reading. A class that is neither
      // Parcelable nor Serializable fails with UnsupportedOperationException even when the key is
      // present.
      if (!Parcelable.class.isAssignableFrom(ImageResource.class) &&
          !Serializable.class.isAssignableFrom(ImageResource.class)) {
        throw new UnsupportedOperationException(
            ImageResource.class.getName() + " must implement Parcelable or Serializable or must " +
                "be an Enum.");
      }
      ImageResource extraImage = (ImageResource) bundle.get("EXTRA_IMAGE");
      // A key that is present but holds null is rejected just like a missing key, which keeps
      // getExtraImage non-null.
      if (extraImage == null) {
        throw new IllegalArgumentException(
            "Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("EXTRA_IMAGE", extraImage);
    } else {
      throw new IllegalArgumentException(
          "Required argument \"EXTRA_IMAGE\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("EXTRA_TEXT_ID")) {
      int extraTextId = bundle.getInt("EXTRA_TEXT_ID");
      __result.arguments.put("EXTRA_TEXT_ID", extraTextId);
    } else {
      throw new IllegalArgumentException(
          "Required argument \"EXTRA_TEXT_ID\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public static QuickGuideTurnerFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    QuickGuideTurnerFragmentArgs __result = new QuickGuideTurnerFragmentArgs();
    if (savedStateHandle.contains("toolbarRes")) {
      // The cast unboxes whatever object was stored, so it expects an Integer under this key.
      int toolbarRes = (int) savedStateHandle.get("toolbarRes");
      __result.arguments.put("toolbarRes", toolbarRes);
    } else {
      throw new IllegalArgumentException(
          "Required argument \"toolbarRes\" is missing and does not have an android:defaultValue");
    }
    // Only the null check guards this value; no class-type test on ImageResource runs in this
    // path.
    if (savedStateHandle.contains("EXTRA_IMAGE")) {
      ImageResource extraImage = (ImageResource) savedStateHandle.get("EXTRA_IMAGE");
      if (extraImage == null) {
        throw new IllegalArgumentException(
            "Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("EXTRA_IMAGE", extraImage);
    } else {
      throw new IllegalArgumentException(
          "Required argument \"EXTRA_IMAGE\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("EXTRA_TEXT_ID")) {
      int extraTextId = (int) savedStateHandle.get("EXTRA_TEXT_ID");
      __result.arguments.put("EXTRA_TEXT_ID", extraTextId);
    } else {
      throw new IllegalArgumentException(
          "Required argument \"EXTRA_TEXT_ID\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public int getToolbarRes() {
    return (int) arguments.get("toolbarRes");
  }

  @NonNull
  public ImageResource getExtraImage() {
    return (ImageResource) arguments.get("EXTRA_IMAGE");
  }

  public int getExtraTextId() {
    return (int) arguments.get("EXTRA_TEXT_ID");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    QuickGuideTurnerFragmentArgs that = (QuickGuideTurnerFragmentArgs) object;
    // Presence of each key is compared before its value. Objects made by the factories or the
    // Builder always hold all three keys.
    if (arguments.containsKey("toolbarRes") != that.arguments.containsKey("toolbarRes")) {
      return false;
    }
    if (getToolbarRes() != that.getToolbarRes()) {
      return false;
    }
    if (arguments.containsKey("EXTRA_IMAGE") != that.arguments.containsKey("EXTRA_IMAGE")) {
      return false;
    }
    if (getExtraImage() != null
        ? !getExtraImage().equals(that.getExtraImage())
        : that.getExtraImage() != null) {
      return false;
    }
    if (arguments.containsKey("EXTRA_TEXT_ID") != that.arguments.containsKey("EXTRA_TEXT_ID")) {
      return false;
    }
    if (getExtraTextId() != that.getExtraTextId()) {
      return false;
    }
    return true;
  }

  @NonNull
  public Bundle toBundle() {
    // Builds a new Bundle on each call, using the keys fromBundle reads, so
    // fromBundle(args.toBundle()) equals args.
    Bundle __result = new Bundle();
    if (arguments.containsKey("toolbarRes")) {
      int toolbarRes = (int) arguments.get("toolbarRes");
      __result.putInt("toolbarRes", toolbarRes);
    }
    if (arguments.containsKey("EXTRA_IMAGE")) {
      ImageResource extraImage = (ImageResource) arguments.get("EXTRA_IMAGE");
      // Parcelable is tried first and Serializable second, both decided by the ImageResource
      // class. toSavedStateHandle uses the same order, so both outputs store the image the same
      // way.
      if (Parcelable.class.isAssignableFrom(ImageResource.class) || extraImage == null) {
        __result.putParcelable("EXTRA_IMAGE", Parcelable.class.cast(extraImage));
      } else if (Serializable.class.isAssignableFrom(ImageResource.class)) {
        __result.putSerializable("EXTRA_IMAGE", Serializable.class.cast(extraImage));
      } else {
        throw new UnsupportedOperationException(
            ImageResource.class.getName() + " must implement Parcelable or Serializable or must " +
                "be an Enum.");
      }
    }
    if (arguments.containsKey("EXTRA_TEXT_ID")) {
      int extraTextId = (int) arguments.get("EXTRA_TEXT_ID");
      __result.putInt("EXTRA_TEXT_ID", extraTextId);
    }
    return __result;
  }

  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // New handle on each call; set stores every value under the key fromSavedStateHandle later
    // reads.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("toolbarRes")) {
      int toolbarRes = (int) arguments.get("toolbarRes");
      __result.set("toolbarRes", toolbarRes);
    }
    if (arguments.containsKey("EXTRA_IMAGE")) {
      ImageResource extraImage = (ImageResource) arguments.get("EXTRA_IMAGE");
      if (Parcelable.class.isAssignableFrom(ImageResource.class) || extraImage == null) {
        __result.set("EXTRA_IMAGE", Parcelable.class.cast(extraImage));
      } else if (Serializable.class.isAssignableFrom(ImageResource.class)) {
        __result.set("EXTRA_IMAGE", Serializable.class.cast(extraImage));
      } else {
        throw new UnsupportedOperationException(
            ImageResource.class.getName() + " must implement Parcelable or Serializable or must " +
                "be an Enum.");
      }
    }
    if (arguments.containsKey("EXTRA_TEXT_ID")) {
      int extraTextId = (int) arguments.get("EXTRA_TEXT_ID");
      __result.set("EXTRA_TEXT_ID", extraTextId);
    }
    return __result;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Same multiplier-31 mix over the three fields, with no action id. For toolbarRes 1, image
    // hash 0 and text id 0 the running value goes 32, then 992, then 30752.
    result = 31 * result + getToolbarRes();
    result = 31 * result + (getExtraImage() != null ? getExtraImage().hashCode() : 0);
    result = 31 * result + getExtraTextId();
    return result;
  }

  @Override
  public String toString() {
    // The field labels drop the underscores of the Bundle keys, so EXTRAIMAGE here is the
    // EXTRA_IMAGE argument.
    return "QuickGuideTurnerFragmentArgs{" + "toolbarRes=" + getToolbarRes() + ", " +
        "EXTRAIMAGE=" + getExtraImage() + ", " + "EXTRATEXTID=" + getExtraTextId() + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries, so setters on this Builder never change the original args
     * object.
     */
    public Builder(@NonNull QuickGuideTurnerFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Starts from all three values, so build never returns an object with a missing key; a null
     * extraImage throws before build can be called.
     */
    public Builder(int toolbarRes, @NonNull ImageResource extraImage,
        int extraTextId) {
      this.arguments.put("toolbarRes", toolbarRes);
      if (extraImage == null) {
        throw new IllegalArgumentException(
            "Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EXTRA_IMAGE", extraImage);
      this.arguments.put("EXTRA_TEXT_ID", extraTextId);
    }

    @NonNull
    public QuickGuideTurnerFragmentArgs build() {
      // The constructor copies this map, so the Builder can be changed or reused after build
      // without altering the returned args.
      QuickGuideTurnerFragmentArgs result = new QuickGuideTurnerFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setToolbarRes(int toolbarRes) {
      this.arguments.put("toolbarRes", toolbarRes);
      return this;
    }

    @NonNull
    public Builder setExtraImage(@NonNull ImageResource extraImage) {
      if (extraImage == null) {
        throw new IllegalArgumentException(
            "Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EXTRA_IMAGE", extraImage);
      return this;
    }

    @NonNull
    public Builder setExtraTextId(int extraTextId) {
      this.arguments.put("EXTRA_TEXT_ID", extraTextId);
      return this;
    }

    /**
     * Reads the Builder's own map, so it returns the value set most recently, not the one an
     * earlier build captured.
     */
    public int getToolbarRes() {
      return (int) arguments.get("toolbarRes");
    }

    @NonNull
    public ImageResource getExtraImage() {
      return (ImageResource) arguments.get("EXTRA_IMAGE");
    }

    public int getExtraTextId() {
      return (int) arguments.get("EXTRA_TEXT_ID");
    }
  }
}
