/*
 * Holds the three navigation arguments for the Gahan quick guide screen (a toolbar resource int,
 * an ImageResource and a text id int) in one untyped HashMap, keyed by the same strings used in a
 * Bundle. Instances come from fromBundle, fromSavedStateHandle or Builder.build. Each of these
 * paths either stores all three keys or throws, so the getters never find a key missing. toBundle
 * and toSavedStateHandle write the same keys back, so a value read by fromBundle and written again
 * by toBundle keeps its keys and values. Equality and hashing compare the three values.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.gahan;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.bramevel.marshallbt.repository.image.ImageResource;

import java.io.Serializable;
import java.util.HashMap;

public class QuickGuideGahanFragmentArgs implements NavArgs {
  /**
   * A raw map read by the getters, equals, hashCode and both writers. The ints are stored boxed,
   * so the getters unbox with a cast, which would throw NullPointerException on an absent key.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the two static readers, which fill the map themselves before they return.
   */
  private QuickGuideGahanFragmentArgs() {
  }

  /**
   * Copies the builder's map instead of keeping it, so a Builder setter called after build() does
   * not change arguments already built.
   */
  private QuickGuideGahanFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static QuickGuideGahanFragmentArgs fromBundle(@NonNull Bundle bundle) {
    QuickGuideGahanFragmentArgs __result = new QuickGuideGahanFragmentArgs();
    // The class loader is set before any read so that the app-defined object stored under
    // EXTRA_IMAGE can be rebuilt from the bundle.
    bundle.setClassLoader(QuickGuideGahanFragmentArgs.class.getClassLoader());
    // containsKey is checked first because getInt returns 0 for a missing key, which could not be
    // told apart from a real zero; a missing key throws instead.
    if (bundle.containsKey("toolbarRes")) {
      int toolbarRes;
      toolbarRes = bundle.getInt("toolbarRes");
      __result.arguments.put("toolbarRes", toolbarRes);
    } else {
      throw new IllegalArgumentException("Required argument \"toolbarRes\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("EXTRA_IMAGE")) {
      ImageResource EXTRA_IMAGE;
      // This test looks only at the declared type, so it gives the same result on every call; the
      // cast below throws ClassCastException if the bundle holds some other type under this key.
      if (Parcelable.class.isAssignableFrom(ImageResource.class) || Serializable.class.isAssignableFrom(ImageResource.class)) {
        EXTRA_IMAGE = (ImageResource) bundle.get("EXTRA_IMAGE");
      } else {
        throw new UnsupportedOperationException(ImageResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but maps to null is rejected here, apart from the missing-key case
      // below.
      if (EXTRA_IMAGE == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("EXTRA_IMAGE", EXTRA_IMAGE);
    } else {
      throw new IllegalArgumentException("Required argument \"EXTRA_IMAGE\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("EXTRA_TEXT_ID")) {
      int EXTRA_TEXT_ID;
      EXTRA_TEXT_ID = bundle.getInt("EXTRA_TEXT_ID");
      __result.arguments.put("EXTRA_TEXT_ID", EXTRA_TEXT_ID);
    } else {
      throw new IllegalArgumentException("Required argument \"EXTRA_TEXT_ID\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static QuickGuideGahanFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    QuickGuideGahanFragmentArgs __result = new QuickGuideGahanFragmentArgs();
    // Applies the same required-key rules as fromBundle, but reads from a SavedStateHandle, so
    // there is no class loader step and no type test before the cast.
    if (savedStateHandle.contains("toolbarRes")) {
      int toolbarRes;
      toolbarRes = savedStateHandle.get("toolbarRes");
      __result.arguments.put("toolbarRes", toolbarRes);
    } else {
      throw new IllegalArgumentException("Required argument \"toolbarRes\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("EXTRA_IMAGE")) {
      ImageResource EXTRA_IMAGE;
      EXTRA_IMAGE = (ImageResource) savedStateHandle.get("EXTRA_IMAGE");
      if (EXTRA_IMAGE == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("EXTRA_IMAGE", EXTRA_IMAGE);
    } else {
      throw new IllegalArgumentException("Required argument \"EXTRA_IMAGE\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("EXTRA_TEXT_ID")) {
      int EXTRA_TEXT_ID;
      EXTRA_TEXT_ID = savedStateHandle.get("EXTRA_TEXT_ID");
      __result.arguments.put("EXTRA_TEXT_ID", EXTRA_TEXT_ID);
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

  /**
   * Compares key presence and then the value for each key in turn, returning false at the first
   * difference; the image is compared with its own equals.
   */
  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    QuickGuideGahanFragmentArgs that = (QuickGuideGahanFragmentArgs) object;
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
  @SuppressWarnings("unchecked")
  public int hashCode() {
    // Uses a 31-multiplier combine in field order, and int overflow wraps. For example, toolbarRes
    // 2, image hash 7 and text id 3 give ((31 + 2) * 31 + 7) * 31 + 3 = 31933.
    int result = 1;
    result = 31 * result + getToolbarRes();
    result = 31 * result + (getExtraImage() != null ? getExtraImage().hashCode() : 0);
    result = 31 * result + getExtraTextId();
    return result;
  }

  @Override
  public String toString() {
    // The labels drop the underscores of the bundle keys, so this text does not match the keys
    // toBundle writes.
    return "QuickGuideGahanFragmentArgs{"
        + "toolbarRes=" + getToolbarRes()
        + ", EXTRAIMAGE=" + getExtraImage()
        + ", EXTRATEXTID=" + getExtraTextId()
        + "}";
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Writes only the keys present in the map; since every instance holds all three, the result
    // carries three entries that fromBundle accepts.
    Bundle __result = new Bundle();
    if (arguments.containsKey("toolbarRes")) {
      int toolbarRes = (int) arguments.get("toolbarRes");
      __result.putInt("toolbarRes", toolbarRes);
    }
    if (arguments.containsKey("EXTRA_IMAGE")) {
      ImageResource EXTRA_IMAGE = (ImageResource) arguments.get("EXTRA_IMAGE");
      // Parcelable is tried before Serializable, and the choice depends only on the declared type
      // of ImageResource.
      if (Parcelable.class.isAssignableFrom(ImageResource.class) || EXTRA_IMAGE == null) {
        __result.putParcelable("EXTRA_IMAGE", (Parcelable) Parcelable.class.cast(EXTRA_IMAGE));
      } else if (Serializable.class.isAssignableFrom(ImageResource.class)) {
        __result.putSerializable("EXTRA_IMAGE", (Serializable) Serializable.class.cast(EXTRA_IMAGE));
      } else {
        throw new UnsupportedOperationException(ImageResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("EXTRA_TEXT_ID")) {
      int EXTRA_TEXT_ID = (int) arguments.get("EXTRA_TEXT_ID");
      __result.putInt("EXTRA_TEXT_ID", EXTRA_TEXT_ID);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Returns a new handle on each call with the same three keys, which fromSavedStateHandle can
    // read back.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("toolbarRes")) {
      int toolbarRes = (int) arguments.get("toolbarRes");
      __result.set("toolbarRes", toolbarRes);
    }
    if (arguments.containsKey("EXTRA_IMAGE")) {
      ImageResource EXTRA_IMAGE = (ImageResource) arguments.get("EXTRA_IMAGE");
      if (Parcelable.class.isAssignableFrom(ImageResource.class) || EXTRA_IMAGE == null) {
        __result.set("EXTRA_IMAGE", (Parcelable) Parcelable.class.cast(EXTRA_IMAGE));
      } else if (Serializable.class.isAssignableFrom(ImageResource.class)) {
        __result.set("EXTRA_IMAGE", (Serializable) Serializable.class.cast(EXTRA_IMAGE));
      } else {
        throw new UnsupportedOperationException(ImageResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("EXTRA_TEXT_ID")) {
      int EXTRA_TEXT_ID = (int) arguments.get("EXTRA_TEXT_ID");
      __result.set("EXTRA_TEXT_ID", EXTRA_TEXT_ID);
    }
    return __result;
  }

  /**
   * A mutable copy of the argument map for making a changed set of arguments. Setters return this
   * for chaining, and build() snapshots the map into a new instance.
   */
  @SuppressWarnings("unchecked")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies every entry of original, so setters on this builder leave the original untouched.
     */
    public Builder(@NonNull QuickGuideGahanFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Sets all three keys at once, so getters and build() always find each key. A null image
     * throws IllegalArgumentException and no builder is returned.
     */
    public Builder(int toolbarRes, @NonNull ImageResource EXTRAIMAGE,
        int EXTRATEXTID) {
      this.arguments.put("toolbarRes", toolbarRes);
      if (EXTRAIMAGE == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EXTRA_IMAGE", EXTRAIMAGE);
      this.arguments.put("EXTRA_TEXT_ID", EXTRATEXTID);
    }

    @NonNull
    public QuickGuideGahanFragmentArgs build() {
      QuickGuideGahanFragmentArgs result = new QuickGuideGahanFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setToolbarRes(int toolbarRes) {
      this.arguments.put("toolbarRes", toolbarRes);
      return this;
    }

    @NonNull
    public Builder setExtraImage(@NonNull ImageResource EXTRAIMAGE) {
      if (EXTRAIMAGE == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EXTRA_IMAGE", EXTRAIMAGE);
      return this;
    }

    @NonNull
    public Builder setExtraTextId(int EXTRATEXTID) {
      this.arguments.put("EXTRA_TEXT_ID", EXTRATEXTID);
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
