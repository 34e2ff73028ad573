/*
 * Holds three navigation arguments in a raw HashMap: a toolbar resource int, an ImageResource and
 * a text id int, each keyed by the same string used in Bundles and SavedStateHandles. Instances
 * come from fromBundle, fromSavedStateHandle or Builder.build. Each of those paths either stores
 * all three keys or throws, so the getters can unbox their values without a null check. toBundle
 * and toSavedStateHandle write the same keys back, so their output can be read again by the
 * matching factory. equals, hashCode and toString read through the getters, so they see exactly
 * what the map holds.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.wembley;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.bramevel.marshallbt.repository.image.ImageResource;

import java.io.Serializable;
import java.util.HashMap;

public class QuickGuideWembleyFragmentArgs implements NavArgs {
  /**
   * Keys match the Bundle keys exactly; values are boxed Integers for the two ints and the
   * ImageResource object for the image.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used by the static factories, which fill the map themselves before returning the instance.
   */
  private QuickGuideWembleyFragmentArgs() {
  }

  /**
   * Copies the entries, so later puts on the builder's map do not change an instance already
   * built.
   */
  @SuppressWarnings("unchecked")
  private QuickGuideWembleyFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Reads the keys in the order toolbarRes, EXTRA_IMAGE, EXTRA_TEXT_ID and throws
   * IllegalArgumentException at the first one missing. For example, a bundle lacking both
   * toolbarRes and EXTRA_TEXT_ID reports only toolbarRes. A present image key holding null is also
   * rejected, while the int keys are read with getInt.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static QuickGuideWembleyFragmentArgs fromBundle(@NonNull Bundle bundle) {
    QuickGuideWembleyFragmentArgs __result = new QuickGuideWembleyFragmentArgs();
    // Set before any read so the Bundle can rebuild the ImageResource object with this app's
    // classes when it unparcels its contents.
    bundle.setClassLoader(QuickGuideWembleyFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("toolbarRes")) {
      int toolbarRes;
      toolbarRes = bundle.getInt("toolbarRes");
      __result.arguments.put("toolbarRes", toolbarRes);
    } else {
      throw new IllegalArgumentException("Required argument \"toolbarRes\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("EXTRA_IMAGE")) {
      ImageResource EXTRAIMAGE;
      // Checks at run time that ImageResource can travel in a Bundle; if it implements neither
      // interface the read stops with UnsupportedOperationException instead of attempting the
      // cast.
      if (Parcelable.class.isAssignableFrom(ImageResource.class) || Serializable.class.isAssignableFrom(ImageResource.class)) {
        EXTRAIMAGE = (ImageResource) bundle.get("EXTRA_IMAGE");
      } else {
        throw new UnsupportedOperationException(ImageResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (EXTRAIMAGE == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("EXTRA_IMAGE", EXTRAIMAGE);
    } else {
      throw new IllegalArgumentException("Required argument \"EXTRA_IMAGE\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("EXTRA_TEXT_ID")) {
      int EXTRATEXTID;
      EXTRATEXTID = bundle.getInt("EXTRA_TEXT_ID");
      __result.arguments.put("EXTRA_TEXT_ID", EXTRATEXTID);
    } else {
      throw new IllegalArgumentException("Required argument \"EXTRA_TEXT_ID\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Same required keys, order and null rule as fromBundle, but the handle returns stored objects
   * directly, so no class loader is set and no Parcelable or Serializable test is made before the
   * cast.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static QuickGuideWembleyFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    QuickGuideWembleyFragmentArgs __result = new QuickGuideWembleyFragmentArgs();
    if (savedStateHandle.contains("toolbarRes")) {
      int toolbarRes;
      toolbarRes = savedStateHandle.get("toolbarRes");
      __result.arguments.put("toolbarRes", toolbarRes);
    } else {
      throw new IllegalArgumentException("Required argument \"toolbarRes\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("EXTRA_IMAGE")) {
      ImageResource EXTRAIMAGE;
      EXTRAIMAGE = savedStateHandle.get("EXTRA_IMAGE");
      if (EXTRAIMAGE == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("EXTRA_IMAGE", EXTRAIMAGE);
    } else {
      throw new IllegalArgumentException("Required argument \"EXTRA_IMAGE\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("EXTRA_TEXT_ID")) {
      int EXTRATEXTID;
      EXTRATEXTID = savedStateHandle.get("EXTRA_TEXT_ID");
      __result.arguments.put("EXTRA_TEXT_ID", EXTRATEXTID);
    } else {
      throw new IllegalArgumentException("Required argument \"EXTRA_TEXT_ID\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Each getter casts the stored value to its declared type; the image getter's non-null contract
   * rests on the null checks in both factories and in the Builder.
   */
  @SuppressWarnings({"unchecked", "GetterOnBuilder"})
  @NonNull
  public ImageResource getExtraImage() {
    return (ImageResource) arguments.get("EXTRA_IMAGE");
  }

  @SuppressWarnings({"unchecked", "GetterOnBuilder"})
  public int getExtraTextId() {
    return (int) arguments.get("EXTRA_TEXT_ID");
  }

  @SuppressWarnings({"unchecked", "GetterOnBuilder"})
  public int getToolbarRes() {
    return (int) arguments.get("toolbarRes");
  }

  /**
   * Equal only for the exact same class, the same key presence and equal values: ints by ==, the
   * image by its own equals. Each presence check runs before the matching getter, because a getter
   * on an absent int key would throw when unboxing null.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    QuickGuideWembleyFragmentArgs that = (QuickGuideWembleyFragmentArgs) object;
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

  /**
   * Uses the multiply-by-31 scheme in the same field order as equals, so equal instances hash
   * alike. For toolbarRes 2, an image hash of 7 and text id 3: 31+2=33, 33*31+7=1030,
   * 1030*31+3=31933. Int overflow wraps silently.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + getToolbarRes();
    result = 31 * result + (getExtraImage() != null ? getExtraImage().hashCode() : 0);
    result = 31 * result + getExtraTextId();
    return result;
  }

  /**
   * The labels are the parameter spellings, not the Bundle keys; the image prints through its own
   * toString.
   */
  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "QuickGuideWembleyFragmentArgs{"
        + "toolbarRes=" + getToolbarRes()
        + ", EXTRAIMAGE=" + getExtraImage()
        + ", EXTRATEXTID=" + getExtraTextId()
        + "}";
  }

  /**
   * Writes each present key under the name fromBundle reads, so a round trip through a Bundle
   * keeps all three values; ints go in with putInt.
   */
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("toolbarRes")) {
      int toolbarRes = (int) arguments.get("toolbarRes");
      __result.putInt("toolbarRes", toolbarRes);
    }
    if (arguments.containsKey("EXTRA_IMAGE")) {
      ImageResource EXTRAIMAGE = (ImageResource) arguments.get("EXTRA_IMAGE");
      // Tries putParcelable first, so a type implementing both interfaces is parcelled; otherwise
      // it uses putSerializable, and a type implementing neither throws.
      if (Parcelable.class.isAssignableFrom(ImageResource.class) || EXTRAIMAGE == null) {
        __result.putParcelable("EXTRA_IMAGE", (Parcelable) Parcelable.class.cast(EXTRAIMAGE));
      } else if (Serializable.class.isAssignableFrom(ImageResource.class)) {
        __result.putSerializable("EXTRA_IMAGE", (Serializable) Serializable.class.cast(EXTRAIMAGE));
      } else {
        throw new UnsupportedOperationException(ImageResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("EXTRA_TEXT_ID")) {
      int EXTRATEXTID = (int) arguments.get("EXTRA_TEXT_ID");
      __result.putInt("EXTRA_TEXT_ID", EXTRATEXTID);
    }
    return __result;
  }

  /**
   * Builds a fresh handle with the same three keys, applying the same Parcelable-then-Serializable
   * choice for the image as toBundle.
   */
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("toolbarRes")) {
      int toolbarRes = (int) arguments.get("toolbarRes");
      __result.set("toolbarRes", toolbarRes);
    }
    if (arguments.containsKey("EXTRA_IMAGE")) {
      ImageResource EXTRAIMAGE = (ImageResource) arguments.get("EXTRA_IMAGE");
      if (Parcelable.class.isAssignableFrom(ImageResource.class) || EXTRAIMAGE == null) {
        __result.set("EXTRA_IMAGE", (Parcelable) Parcelable.class.cast(EXTRAIMAGE));
      } else if (Serializable.class.isAssignableFrom(ImageResource.class)) {
        __result.set("EXTRA_IMAGE", (Serializable) Serializable.class.cast(EXTRAIMAGE));
      } else {
        throw new UnsupportedOperationException(ImageResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("EXTRA_TEXT_ID")) {
      int EXTRATEXTID = (int) arguments.get("EXTRA_TEXT_ID");
      __result.set("EXTRA_TEXT_ID", EXTRATEXTID);
    }
    return __result;
  }

  /**
   * Mutable counterpart of the args class: start from an existing instance or from all three
   * values, change fields with chainable setters, then call build to get an instance that has no
   * setters of its own.
   */
  @SuppressWarnings("unchecked")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries, so setters on this builder leave the original untouched.
     */
    @SuppressWarnings("unchecked")
    public Builder(@NonNull QuickGuideWembleyFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Takes all three values up front, so anything built from here holds every key. A null image
     * throws after toolbarRes is stored, but the half-filled builder is never handed back.
     */
    @SuppressWarnings("unchecked")
    public Builder(int toolbarRes, @NonNull ImageResource EXTRAIMAGE, int EXTRATEXTID) {
      this.arguments.put("toolbarRes", toolbarRes);
      if (EXTRAIMAGE == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EXTRA_IMAGE", EXTRAIMAGE);
      this.arguments.put("EXTRA_TEXT_ID", EXTRATEXTID);
    }

    /**
     * The new instance copies the current map. Building twice gives two independent objects, and
     * later setter calls affect neither of them.
     */
    @NonNull
    public QuickGuideWembleyFragmentArgs build() {
      QuickGuideWembleyFragmentArgs result = new QuickGuideWembleyFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setToolbarRes(int toolbarRes) {
      this.arguments.put("toolbarRes", toolbarRes);
      return this;
    }

    /**
     * Rejecting null here keeps getExtraImage non-null for every instance this builder produces.
     */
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

    /**
     * These getters read the pending values, so they work before build is called.
     */
    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    public int getToolbarRes() {
      return (int) arguments.get("toolbarRes");
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    @NonNull
    public ImageResource getExtraImage() {
      return (ImageResource) arguments.get("EXTRA_IMAGE");
    }

    @SuppressWarnings({"unchecked", "GetterOnBuilder"})
    public int getExtraTextId() {
      return (int) arguments.get("EXTRA_TEXT_ID");
    }
  }
}
