/*
 * Holds the three required navigation arguments of the Jett quick guide fragment in one untyped
 * map keyed by argument name: a toolbar resource id, an ImageResource and a text id. Instances
 * come from fromBundle or fromSavedStateHandle, which read and check every key, or from the
 * Builder. Each of these paths either stores all three keys or throws, so a finished instance
 * always holds all of them. toBundle and toSavedStateHandle write the same keys back out, and
 * equals, hashCode and toString read them through the typed getters.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.jett;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.bramevel.marshallbt.repository.image.ImageResource;

import java.io.Serializable;
import java.util.HashMap;

public class QuickGuideJettFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to boxed value; the getters cast entries back to int or
   * ImageResource, and the map is filled once at creation and never changed afterwards.
   */
  private final HashMap arguments = new HashMap();

  private QuickGuideJettFragmentArgs() {
  }

  /**
   * Used by Builder.build; copying the builder's entries means later builder calls do not alter
   * this instance.
   */
  private QuickGuideJettFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Reads each required key in turn and throws IllegalArgumentException at the first missing one,
   * so a Bundle holding only toolbarRes fails on EXTRA_IMAGE.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public static QuickGuideJettFragmentArgs fromBundle(@NonNull Bundle bundle) {
    QuickGuideJettFragmentArgs __result = new QuickGuideJettFragmentArgs();
    // Set before any read so that a Parcelable ImageResource can be unmarshalled with the app's
    // own classes rather than the framework class loader.
    bundle.setClassLoader(QuickGuideJettFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("toolbarRes")) {
      int toolbarRes;
      toolbarRes = bundle.getInt("toolbarRes");
      __result.arguments.put("toolbarRes", toolbarRes);
    } else {
      throw new IllegalArgumentException("Required argument \"toolbarRes\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("EXTRA_IMAGE")) {
      // Checked at run time against the declared ImageResource type; if it is neither Parcelable
      // nor Serializable, the read is refused with UnsupportedOperationException even though the
      // key is present.
      if (Parcelable.class.isAssignableFrom(ImageResource.class) || Serializable.class.isAssignableFrom(ImageResource.class)) {
        ImageResource EXTRAIMAGE = (ImageResource) bundle.get("EXTRA_IMAGE");
        // The key can be present with a null value, which is rejected because the argument is
        // non-null.
        if (EXTRAIMAGE == null) {
          throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("EXTRA_IMAGE", EXTRAIMAGE);
      } else {
        throw new UnsupportedOperationException(ImageResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
   * Same checks and order as fromBundle, but read from a SavedStateHandle, with no class loader
   * step.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public static QuickGuideJettFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    QuickGuideJettFragmentArgs __result = new QuickGuideJettFragmentArgs();
    if (savedStateHandle.contains("toolbarRes")) {
      int toolbarRes;
      // The stored Integer is unboxed into an int here, so a key present with a null value throws
      // NullPointerException rather than the IllegalArgumentException used for the image.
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
   * Never returns null for a built instance, because every creation path rejects a null image.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public ImageResource getExtraImage() {
    return (ImageResource) arguments.get("EXTRA_IMAGE");
  }

  /**
   * Unboxes the stored Integer; this works on any instance because every creation path stores this
   * key.
   */
  @SuppressWarnings("unchecked")
  public int getExtraTextId() {
    return (int) arguments.get("EXTRA_TEXT_ID");
  }

  @SuppressWarnings("unchecked")
  public int getToolbarRes() {
    return (int) arguments.get("toolbarRes");
  }

  /**
   * Builds a new Bundle on each call; a containsKey guard skips a key only when it is absent,
   * which no instance produced by this class allows.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("toolbarRes")) {
      int toolbarRes = (int) arguments.get("toolbarRes");
      __result.putInt("toolbarRes", toolbarRes);
    }
    if (arguments.containsKey("EXTRA_IMAGE")) {
      ImageResource EXTRAIMAGE = (ImageResource) arguments.get("EXTRA_IMAGE");
      // Picks the Bundle method by the declared type: putParcelable when ImageResource implements
      // Parcelable or the value is null, putSerializable when it only implements Serializable, and
      // an exception when it is neither.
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
   * Mirrors toBundle but writes into a new SavedStateHandle, so fromSavedStateHandle can read the
   * result back into an equal instance.
   */
  @SuppressWarnings("unchecked")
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
   * For each argument in the order toolbarRes, image, text id, compares key presence first and
   * then the value; the image is compared with equals and the two ints by value.
   */
  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    QuickGuideJettFragmentArgs that = (QuickGuideJettFragmentArgs) object;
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
   * Folds the three values with the multiplier 31, counting a null image as 0; for toolbarRes 5,
   * no image and text id 7, the result goes 1, 36, 1116, 34603.
   */
  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + getToolbarRes();
    result = 31 * result + (getExtraImage() != null ? getExtraImage().hashCode() : 0);
    result = 31 * result + getExtraTextId();
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "QuickGuideJettFragmentArgs{"
        + "toolbarRes=" + getToolbarRes()
        + ", EXTRAIMAGE=" + getExtraImage()
        + ", EXTRATEXTID=" + getExtraTextId()
        + "}";
  }

  /**
   * Mutable companion that collects the three arguments before build; build hands its map to a new
   * instance, which copies it, so one builder can produce several independent instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull QuickGuideJettFragmentArgs original) {
      // Copies the entries of an existing instance, so setters here leave the original unchanged;
      // the image object itself is shared, not cloned.
      this.arguments.putAll(original.arguments);
    }

    public Builder(int toolbarRes, @NonNull ImageResource EXTRAIMAGE, int EXTRATEXTID) {
      this.arguments.put("toolbarRes", toolbarRes);
      if (EXTRAIMAGE == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EXTRA_IMAGE", EXTRAIMAGE);
      this.arguments.put("EXTRA_TEXT_ID", EXTRATEXTID);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public QuickGuideJettFragmentArgs build() {
      QuickGuideJettFragmentArgs result = new QuickGuideJettFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setExtraImage(@NonNull ImageResource EXTRAIMAGE) {
      if (EXTRAIMAGE == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EXTRA_IMAGE", EXTRAIMAGE);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setExtraTextId(int EXTRATEXTID) {
      this.arguments.put("EXTRA_TEXT_ID", EXTRATEXTID);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setToolbarRes(int toolbarRes) {
      this.arguments.put("toolbarRes", toolbarRes);
      return this;
    }

    /**
     * Builder getters read back the current values; the map always has all three keys, since both
     * constructors fill them and setters only overwrite.
     */
    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public ImageResource getExtraImage() {
      return (ImageResource) arguments.get("EXTRA_IMAGE");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public int getExtraTextId() {
      return (int) arguments.get("EXTRA_TEXT_ID");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public int getToolbarRes() {
      return (int) arguments.get("toolbarRes");
    }
  }
}
