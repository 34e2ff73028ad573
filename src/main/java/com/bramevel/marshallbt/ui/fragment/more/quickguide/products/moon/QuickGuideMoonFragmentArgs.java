/*
 * Holds the three required arguments of the moon quick guide screen (toolbar resource, image and
 * text id) in one untyped map, and moves them between that map, a Bundle and a SavedStateHandle.
 * fromBundle and fromSavedStateHandle read every key and throw when any is absent, so each
 * instance they make holds all three. toBundle and toSavedStateHandle write the values back under
 * the same keys, which gives a round trip. The Builder fills the same keys from its constructor or
 * from an existing instance, then copies them into a new instance on build.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.moon;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.bramevel.marshallbt.repository.image.ImageResource;

import java.io.Serializable;
import java.util.HashMap;

public class QuickGuideMoonFragmentArgs implements NavArgs {
  /**
   * Keyed by the argument names used in bundles; the two ints are stored as boxed Integers and the
   * image as an ImageResource. The getters unbox with a cast, so an absent key would fail with a
   * NullPointerException.
   */
  private final HashMap arguments = new HashMap();

  private QuickGuideMoonFragmentArgs() {
  }

  /**
   * Copies the entries of the given map, so later changes to the source map do not reach this
   * instance.
   */
  private QuickGuideMoonFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static QuickGuideMoonFragmentArgs fromBundle(@NonNull Bundle bundle) {
    QuickGuideMoonFragmentArgs __result = new QuickGuideMoonFragmentArgs();
    // Sets the class loader before reading so the ImageResource value stored in the bundle can be
    // rebuilt with the app's classes.
    bundle.setClassLoader(QuickGuideMoonFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("toolbarRes")) {
      int toolbarRes;
      toolbarRes = bundle.getInt("toolbarRes");
      __result.arguments.put("toolbarRes", toolbarRes);
    } else {
      // Each of the three keys is required; the first missing one stops parsing with this
      // exception, and no partly filled instance is returned.
      throw new IllegalArgumentException("Required argument \"toolbarRes\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("EXTRA_IMAGE")) {
      ImageResource extraImage;
      // The check is on the declared class, not on the value, so it gives the same answer on every
      // call.
      if (Parcelable.class.isAssignableFrom(ImageResource.class) || Serializable.class.isAssignableFrom(ImageResource.class)) {
        extraImage = (ImageResource) bundle.get("EXTRA_IMAGE");
      } else {
        throw new UnsupportedOperationException(ImageResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but holds null is rejected as well, which keeps getExtraImage
      // non-null for parsed instances.
      if (extraImage == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("EXTRA_IMAGE", extraImage);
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

  /**
   * Same checks and order as fromBundle, but the handle returns values already typed, so there is
   * no class loader step or Parcelable check.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public static QuickGuideMoonFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    QuickGuideMoonFragmentArgs __result = new QuickGuideMoonFragmentArgs();
    if (savedStateHandle.contains("toolbarRes")) {
      int toolbarRes;
      // The value is auto-unboxed into an int, so a key that is present but holds null fails here
      // with a NullPointerException instead of the argument exception.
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

  public int getExtraTextId() {
    return (int) arguments.get("EXTRA_TEXT_ID");
  }

  public int getToolbarRes() {
    return (int) arguments.get("toolbarRes");
  }

  @SuppressWarnings("unchecked")
  @Override
  @SuppressLint("RestrictedApi")
  public boolean equals(Object object) {
    // Compares key presence first and then the value for each argument in turn; the image is
    // compared with equals and the ints with ==.
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    QuickGuideMoonFragmentArgs that = (QuickGuideMoonFragmentArgs) object;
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
    // Standard 31-multiplier hash over the three values; for example, toolbarRes 5, image hash 7
    // and text id 3 give ((1*31+5)*31+7)*31+3 = 34816.
    int result = 1;
    result = 31 * result + getToolbarRes();
    result = 31 * result + (getExtraImage() != null ? getExtraImage().hashCode() : 0);
    result = 31 * result + getExtraTextId();
    return result;
  }

  /**
   * Writes only the keys present in the map, under the same names fromBundle reads, so fromBundle
   * can read the result back.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  @SuppressLint("RestrictedApi")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("toolbarRes")) {
      int toolbarRes = (int) arguments.get("toolbarRes");
      __result.putInt("toolbarRes", toolbarRes);
    }
    if (arguments.containsKey("EXTRA_IMAGE")) {
      ImageResource extraImage = (ImageResource) arguments.get("EXTRA_IMAGE");
      // Parcelable takes precedence over Serializable when the type is both; the declared class
      // alone decides which put method is used.
      if (Parcelable.class.isAssignableFrom(ImageResource.class) || extraImage == null) {
        __result.putParcelable("EXTRA_IMAGE", Parcelable.class.cast(extraImage));
      } else if (Serializable.class.isAssignableFrom(ImageResource.class)) {
        __result.putSerializable("EXTRA_IMAGE", Serializable.class.cast(extraImage));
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
        __result.set("EXTRA_IMAGE", Parcelable.class.cast(extraImage));
      } else if (Serializable.class.isAssignableFrom(ImageResource.class)) {
        __result.set("EXTRA_IMAGE", Serializable.class.cast(extraImage));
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

  @Override
  public String toString() {
    // The labels drop the underscores of the keys, so the text does not match the bundle keys
    // exactly.
    return "QuickGuideMoonFragmentArgs{"
        + "toolbarRes=" + getToolbarRes()
        + ", EXTRAIMAGE=" + getExtraImage()
        + ", EXTRATEXTID=" + getExtraTextId()
        + "}";
  }

  /**
   * Collects the same three arguments in its own map before build; the value constructor takes all
   * three, so an instance built from it has every key.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(int toolbarRes, @NonNull ImageResource extraImage, int extraTextId) {
      this.arguments.put("toolbarRes", toolbarRes);
      if (extraImage == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EXTRA_IMAGE", extraImage);
      this.arguments.put("EXTRA_TEXT_ID", extraTextId);
    }

    /**
     * Copies the entries of an existing instance so that one value can be changed with a setter
     * and a new instance built; the values themselves are shared, not copied.
     */
    public Builder(@NonNull QuickGuideMoonFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public QuickGuideMoonFragmentArgs build() {
      // The private constructor copies the map, so later setter calls on this builder do not
      // change instances already built.
      QuickGuideMoonFragmentArgs result = new QuickGuideMoonFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setToolbarRes(int toolbarRes) {
      this.arguments.put("toolbarRes", toolbarRes);
      return this;
    }

    @NonNull
    public Builder setExtraImage(@NonNull ImageResource extraImage) {
      // Null is rejected here as in the constructor, which keeps the image non-null in instances
      // built from set values.
      if (extraImage == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EXTRA_IMAGE", extraImage);
      return this;
    }

    @NonNull
    public Builder setExtraTextId(int extraTextId) {
      this.arguments.put("EXTRA_TEXT_ID", extraTextId);
      return this;
    }

    public int getToolbarRes() {
      return (int) arguments.get("toolbarRes");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ImageResource getExtraImage() {
      return (ImageResource) arguments.get("EXTRA_IMAGE");
    }

    public int getExtraTextId() {
      return (int) arguments.get("EXTRA_TEXT_ID");
    }
  }
}
