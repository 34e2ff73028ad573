/*
 * Holds the three navigation arguments for the quick guide screen (a toolbar resource int, a
 * non-null ImageResource and a text id int) in one untyped map keyed by the same strings a
 * navigation Bundle uses. Instances come from fromBundle or fromSavedStateHandle, which read and
 * validate each key and throw if any is missing, or from the nested builder. toBundle and
 * toSavedStateHandle write the map back out under those keys. Every path that creates an instance
 * stores all three keys, so the typed getters, equals and hashCode can unbox them without meeting
 * null.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.amy_m;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.bramevel.marshallbt.repository.image.ImageResource;

import java.io.Serializable;
import java.util.HashMap;

public class QuickGuideAmyMFragmentArgs implements NavArgs {
  /**
   * Keys are the argument names exactly as written into a Bundle, and values are boxed Integers or
   * the ImageResource, so every read needs a cast.
   */
  private final HashMap arguments = new HashMap();

  private QuickGuideAmyMFragmentArgs() {
  }

  /**
   * Copies the builder's map, so builder setters called after build do not change an instance
   * already built.
   */
  private QuickGuideAmyMFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static QuickGuideAmyMFragmentArgs fromBundle(@NonNull Bundle bundle) {
    QuickGuideAmyMFragmentArgs __result = new QuickGuideAmyMFragmentArgs();
    // Gives the Bundle this class's loader so the custom ImageResource value can be unparcelled
    // when EXTRA_IMAGE is read below.
    bundle.setClassLoader(QuickGuideAmyMFragmentArgs.class.getClassLoader());
    // Keys are checked in a fixed order and the first missing one throws, so a bundle lacking both
    // toolbarRes and EXTRA_TEXT_ID reports only toolbarRes.
    if (bundle.containsKey("toolbarRes")) {
      int toolbarRes;
      toolbarRes = bundle.getInt("toolbarRes");
      __result.arguments.put("toolbarRes", toolbarRes);
    } else {
      throw new IllegalArgumentException("Required argument \"toolbarRes\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("EXTRA_IMAGE")) {
      // This test depends only on the class, not on the value, so it gives the same answer on
      // every call; if ImageResource were neither Parcelable nor Serializable, any bundle carrying
      // the key would be rejected.
      if (Parcelable.class.isAssignableFrom(ImageResource.class) || Serializable.class.isAssignableFrom(ImageResource.class)) {
        ImageResource extraImage = (ImageResource) bundle.get("EXTRA_IMAGE");
        // A key that is present but holds null is refused too, which keeps getExtraImage non-null.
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
      // Bundle.getInt yields 0 when the stored value is not an int, so a mistyped value passes as
      // 0 instead of failing.
      extraTextId = bundle.getInt("EXTRA_TEXT_ID");
      __result.arguments.put("EXTRA_TEXT_ID", extraTextId);
    } else {
      throw new IllegalArgumentException("Required argument \"EXTRA_TEXT_ID\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static QuickGuideAmyMFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    // Mirrors fromBundle key by key and in the same order, reading the handle's stored objects
    // instead of a Bundle.
    QuickGuideAmyMFragmentArgs __result = new QuickGuideAmyMFragmentArgs();
    if (savedStateHandle.contains("toolbarRes")) {
      int toolbarRes;
      // Assigning to int unboxes the stored value, so a key present with null throws
      // NullPointerException here instead of IllegalArgumentException.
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

  @SuppressWarnings("unchecked")
  public int getExtraTextId() {
    return (int) arguments.get("EXTRA_TEXT_ID");
  }

  @SuppressWarnings("unchecked")
  public int getToolbarRes() {
    return (int) arguments.get("toolbarRes");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    QuickGuideAmyMFragmentArgs that = (QuickGuideAmyMFragmentArgs) object;
    // For each argument, presence is compared first and then the value; the ints use == and the
    // image uses its own equals.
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
    // 31-multiplier hash over the fields in equals order; for example toolbarRes 2, image hash 3
    // and text id 4 give 31+2=33, then 33*31+3=1026, then 1026*31+4=31810, and larger values wrap
    // on int overflow.
    result = 31 * result + (getToolbarRes());
    result = 31 * result + (getExtraImage() != null ? getExtraImage().hashCode() : 0);
    result = 31 * result + (getExtraTextId());
    return result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes only keys the map holds, under the same names fromBundle reads, so passing the result
    // to fromBundle gives back the same three values.
    if (arguments.containsKey("toolbarRes")) {
      int toolbarRes = (int) arguments.get("toolbarRes");
      __result.putInt("toolbarRes", toolbarRes);
    }
    if (arguments.containsKey("EXTRA_IMAGE")) {
      ImageResource extraImage = (ImageResource) arguments.get("EXTRA_IMAGE");
      // A null image would also take the Parcelable branch, because casting null succeeds for any
      // type; Serializable is used only when ImageResource is not Parcelable.
      if (Parcelable.class.isAssignableFrom(ImageResource.class) || extraImage == null) {
        __result.putParcelable("EXTRA_IMAGE", (Parcelable) Parcelable.class.cast(extraImage));
      } else if (Serializable.class.isAssignableFrom(ImageResource.class)) {
        __result.putSerializable("EXTRA_IMAGE", (Serializable) Serializable.class.cast(extraImage));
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
    // Produces the same key-by-key output as toBundle, storing the image through the matching
    // Parcelable or Serializable overload of set.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("toolbarRes")) {
      int toolbarRes = (int) arguments.get("toolbarRes");
      __result.set("toolbarRes", toolbarRes);
    }
    if (arguments.containsKey("EXTRA_IMAGE")) {
      ImageResource extraImage = (ImageResource) arguments.get("EXTRA_IMAGE");
      if (Parcelable.class.isAssignableFrom(ImageResource.class) || extraImage == null) {
        __result.set("EXTRA_IMAGE", (Parcelable) Parcelable.class.cast(extraImage));
      } else if (Serializable.class.isAssignableFrom(ImageResource.class)) {
        __result.set("EXTRA_IMAGE", (Serializable) Serializable.class.cast(extraImage));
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
    return "QuickGuideAmyMFragmentArgs{"
        + "toolbarRes=" + getToolbarRes()
        + ", EXTRAIMAGE=" + getExtraImage()
        + ", EXTRATEXTID=" + getExtraTextId()
        + "}";
  }

  /**
   * Mutable builder over its own copy of the arguments map; setters return this for chaining, and
   * build hands the map to a constructor that copies it again.
   */
  public static final class QuickGuideAmyMFragmentArgsBuilder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from every argument of an existing instance, and because the map is copied, setters
     * here leave that instance unchanged.
     */
    public QuickGuideAmyMFragmentArgsBuilder(@NonNull QuickGuideAmyMFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * toolbarRes is stored before the null check, but the builder is never returned when
     * extraImage is null, so a partial map never escapes.
     */
    public QuickGuideAmyMFragmentArgsBuilder(int toolbarRes, @NonNull ImageResource extraImage,
        int extraTextId) {
      this.arguments.put("toolbarRes", toolbarRes);
      if (extraImage == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EXTRA_IMAGE", extraImage);
      this.arguments.put("EXTRA_TEXT_ID", extraTextId);
    }

    @NonNull
    public QuickGuideAmyMFragmentArgs build() {
      QuickGuideAmyMFragmentArgs result = new QuickGuideAmyMFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public QuickGuideAmyMFragmentArgsBuilder setToolbarRes(int toolbarRes) {
      this.arguments.put("toolbarRes", toolbarRes);
      return this;
    }

    @NonNull
    public QuickGuideAmyMFragmentArgsBuilder setExtraImage(@NonNull ImageResource extraImage) {
      // Rejecting null here keeps getExtraImage non-null on the instance that build returns.
      if (extraImage == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EXTRA_IMAGE", extraImage);
      return this;
    }

    @NonNull
    public QuickGuideAmyMFragmentArgsBuilder setExtraTextId(int extraTextId) {
      this.arguments.put("EXTRA_TEXT_ID", extraTextId);
      return this;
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
  }
}
