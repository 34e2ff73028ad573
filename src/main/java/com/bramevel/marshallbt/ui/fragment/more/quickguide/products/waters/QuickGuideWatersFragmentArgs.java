/*
 * Holds the three arguments of a Waters quick-guide screen (a toolbar resource id, an
 * ImageResource and a text resource id) and converts them between a Bundle or SavedStateHandle and
 * typed getters. fromBundle and fromSavedStateHandle read all three keys and throw on the first
 * one missing, so every instance they return has a full map. toBundle and toSavedStateHandle write
 * the values back under the same keys. The nested builder creates or copies an instance and
 * changes single values before build.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.waters;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.bramevel.marshallbt.repository.image.ImageResource;

import java.io.Serializable;
import java.util.HashMap;

public class QuickGuideWatersFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by the same strings used in the Bundle, holding boxed Integers for the two ids
   * and the ImageResource itself. Only the factory methods and the builder fill it, and nothing in
   * this class changes it after that.
   */
  private final HashMap arguments = new HashMap();

  private QuickGuideWatersFragmentArgs() {
  }

  private QuickGuideWatersFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static QuickGuideWatersFragmentArgs fromBundle(@NonNull Bundle bundle) {
    QuickGuideWatersFragmentArgs __result = new QuickGuideWatersFragmentArgs();
    // The Bundle is given this class's loader so the ImageResource, stored as a Parcelable or
    // Serializable, can be rebuilt with the app's classes when it is read below.
    bundle.setClassLoader(QuickGuideWatersFragmentArgs.class.getClassLoader());
    // Keys are checked in the order toolbarRes, EXTRA_IMAGE, EXTRA_TEXT_ID and the first absent
    // one throws, so a bundle missing both ids reports only toolbarRes.
    if (bundle.containsKey("toolbarRes")) {
      int toolbarRes;
      toolbarRes = bundle.getInt("toolbarRes");
      __result.arguments.put("toolbarRes", toolbarRes);
    } else {
      throw new IllegalArgumentException("Required argument \"toolbarRes\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("EXTRA_IMAGE")) {
      // Checks at runtime that ImageResource can be stored in a Bundle at all; if it implements
      // neither interface, reading ends in UnsupportedOperationException, not a cast error. A key
      // that is present but holds null is also rejected below.
      if (Parcelable.class.isAssignableFrom(ImageResource.class) || Serializable.class.isAssignableFrom(ImageResource.class)) {
      ImageResource extraImage = (ImageResource) bundle.get("EXTRA_IMAGE");
        if (extraImage == null) {
          throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("EXTRA_IMAGE", extraImage);
      } else {
        throw new UnsupportedOperationException(ImageResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"EXTRA_IMAGE\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("EXTRA_TEXT_ID")) {
      int extraTextId;
      extraTextId = bundle.getInt("EXTRA_TEXT_ID");
      __result.arguments.put("EXTRA_TEXT_ID", extraTextId);
    } else {
      throw new IllegalArgumentException("Required argument \"EXTRA_TEXT_ID\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static QuickGuideWatersFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    // Uses the same key order and missing-key errors as fromBundle, but takes values from
    // savedStateHandle.get and assigns them to typed locals, so the ids are unboxed from Integer.
    QuickGuideWatersFragmentArgs __result = new QuickGuideWatersFragmentArgs();
    if (savedStateHandle.contains("toolbarRes")) {
      int toolbarRes;
      toolbarRes = savedStateHandle.get("toolbarRes");
      __result.arguments.put("toolbarRes", toolbarRes);
    } else {
      throw new IllegalArgumentException("Required argument \"toolbarRes\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("EXTRA_IMAGE")) {
      ImageResource extraImage;
      extraImage = savedStateHandle.get("EXTRA_IMAGE");
      if (extraImage == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("EXTRA_IMAGE", extraImage);
    } else {
      throw new IllegalArgumentException("Required argument \"EXTRA_IMAGE\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("EXTRA_TEXT_ID")) {
      int extraTextId;
      extraTextId = savedStateHandle.get("EXTRA_TEXT_ID");
      __result.arguments.put("EXTRA_TEXT_ID", extraTextId);
    } else {
      throw new IllegalArgumentException("Required argument \"EXTRA_TEXT_ID\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ImageResource getExtraImage() {
    return (ImageResource) arguments.get("EXTRA_IMAGE");
  }

  /**
   * The int getters unbox without a presence check. fromBundle, fromSavedStateHandle and both
   * builder constructors always put all three keys, so the entry is there.
   */
  @SuppressWarnings("unchecked")
  public int getExtraTextId() {
    return (int) arguments.get("EXTRA_TEXT_ID");
  }

  @SuppressWarnings("unchecked")
  public int getToolbarRes() {
    return (int) arguments.get("toolbarRes");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    QuickGuideWatersFragmentArgs that = (QuickGuideWatersFragmentArgs) object;
    // Key presence is compared before each value. Instances from this class's factories always
    // hold all three keys, so in practice only the value comparisons decide.
    if (arguments.containsKey("toolbarRes") != that.arguments.containsKey("toolbarRes")) {
      return false;
    }
    if (getToolbarRes() != that.getToolbarRes()) {
      return false;
    }
    if (arguments.containsKey("EXTRA_IMAGE") != that.arguments.containsKey("EXTRA_IMAGE")) {
      return false;
    }
    if (getExtraImage() != null ? !getExtraImage().equals(that.getExtraImage()) : that.getExtraImage() != null) {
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

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the fields with multiplier 31 in the same order as equals, so equal instances hash
    // alike. For example, toolbarRes 2, image hash 5 and text id 7 give 31*1+2=33, then
    // 31*33+5=1028, then 31*1028+7=31875.
    result = 31 * result + getToolbarRes();
    result = 31 * result + (getExtraImage() != null ? getExtraImage().hashCode() : 0);
    result = 31 * result + getExtraTextId();
    return result;
  }

  @Override
  public String toString() {
    return "QuickGuideWatersFragmentArgs{"
        + "toolbarRes=" + getToolbarRes()
        + ", EXTRAIMAGE=" + getExtraImage()
        + ", EXTRATEXTID=" + getExtraTextId()
        + "}";
  }

  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Each key is written only if present, so fromBundle(args.toBundle()) rebuilds an instance
    // equal to args.
    if (arguments.containsKey("toolbarRes")) {
      int toolbarRes = (int) arguments.get("toolbarRes");
      __result.putInt("toolbarRes", toolbarRes);
    }
    if (arguments.containsKey("EXTRA_IMAGE")) {
      ImageResource extraImage = (ImageResource) arguments.get("EXTRA_IMAGE");
      // Uses putParcelable when ImageResource implements Parcelable; the null arm is harmless
      // because Class.cast(null) returns null. Otherwise it falls back to putSerializable.
      // toSavedStateHandle makes the same choice.
      if (Parcelable.class.isAssignableFrom(ImageResource.class) || extraImage == null) {
        __result.putParcelable("EXTRA_IMAGE", (Parcelable.class.cast(extraImage)));
      } else if (Serializable.class.isAssignableFrom(ImageResource.class)) {
        __result.putSerializable("EXTRA_IMAGE", (Serializable.class.cast(extraImage)));
      } else {
        throw new UnsupportedOperationException(ImageResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("EXTRA_TEXT_ID")) {
      int extraTextId = (int) arguments.get("EXTRA_TEXT_ID");
      __result.putInt("EXTRA_TEXT_ID", extraTextId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("toolbarRes")) {
      int toolbarRes = (int) arguments.get("toolbarRes");
      __result.set("toolbarRes", toolbarRes);
    }
    if (arguments.containsKey("EXTRA_IMAGE")) {
      ImageResource extraImage = (ImageResource) arguments.get("EXTRA_IMAGE");
      if (Parcelable.class.isAssignableFrom(ImageResource.class) || extraImage == null) {
        __result.set("EXTRA_IMAGE", (Parcelable.class.cast(extraImage)));
      } else if (Serializable.class.isAssignableFrom(ImageResource.class)) {
        __result.set("EXTRA_IMAGE", (Serializable.class.cast(extraImage)));
      } else {
        throw new UnsupportedOperationException(ImageResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("EXTRA_TEXT_ID")) {
      int extraTextId = (int) arguments.get("EXTRA_TEXT_ID");
      __result.set("EXTRA_TEXT_ID", extraTextId);
    }
    return __result;
  }

  /**
   * Mutable builder with its own map. The first constructor demands all three values and the
   * second copies an existing instance's entries.
   */
  public static final class QuickGuideWatersFragmentArgsBuilder {
    private final HashMap arguments = new HashMap();

    public QuickGuideWatersFragmentArgsBuilder(int toolbarRes,
        @NonNull ImageResource extraImage, int extraTextId) {
      arguments.put("toolbarRes", toolbarRes);
      if (extraImage == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      arguments.put("EXTRA_IMAGE", extraImage);
      arguments.put("EXTRA_TEXT_ID", extraTextId);
    }

    public QuickGuideWatersFragmentArgsBuilder(
        @NonNull QuickGuideWatersFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public QuickGuideWatersFragmentArgs build() {
      // The private constructor copies the map, so the builder can still be changed and reused
      // after build without altering this result.
      QuickGuideWatersFragmentArgs result = new QuickGuideWatersFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ImageResource getExtraImage() {
      return (ImageResource) arguments.get("EXTRA_IMAGE");
    }

    @SuppressWarnings("unchecked")
    public int getExtraTextId() {
      return (int) arguments.get("EXTRA_TEXT_ID");
    }

    @SuppressWarnings("unchecked")
    public int getToolbarRes() {
      return (int) arguments.get("toolbarRes");
    }

    @NonNull
    public QuickGuideWatersFragmentArgsBuilder setExtraImage(
        @NonNull ImageResource extraImage) {
      // The @NonNull annotation is not enforced at runtime. This check keeps a null image out of
      // the map, the same case fromBundle rejects.
      if (extraImage == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EXTRA_IMAGE", extraImage);
      return this;
    }

    /**
     * Setters overwrite one entry and return this, so calls can be chained before build.
     */
    @NonNull
    public QuickGuideWatersFragmentArgsBuilder setExtraTextId(int extraTextId) {
      this.arguments.put("EXTRA_TEXT_ID", extraTextId);
      return this;
    }

    @NonNull
    public QuickGuideWatersFragmentArgsBuilder setToolbarRes(int toolbarRes) {
      this.arguments.put("toolbarRes", toolbarRes);
      return this;
    }
  }
}
