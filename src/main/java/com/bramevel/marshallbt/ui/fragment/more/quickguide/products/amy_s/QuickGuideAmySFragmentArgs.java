/*
 * Holds the three arguments of the quick guide screen (toolbarRes, EXTRA_IMAGE and EXTRA_TEXT_ID)
 * in a key-value map and converts them to and from a Bundle or a SavedStateHandle. fromBundle and
 * fromSavedStateHandle read every key and throw IllegalArgumentException when one is absent or the
 * image is null. toBundle and toSavedStateHandle write back the keys that are present. The nested
 * builder either copies an existing instance or takes all three values, and build hands its map to
 * the private constructor, which copies it. Getters cast map entries, and equals and hashCode
 * compare by value.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.amy_s;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.bramevel.marshallbt.repository.image.ImageResource;

import java.io.Serializable;
import java.util.HashMap;

public class QuickGuideAmySFragmentArgs implements NavArgs {
  /**
   * Keys are the same strings used in the Bundle; values are boxed Integer for the two ints and
   * ImageResource for the image, which is why every getter casts.
   */
  private final HashMap arguments = new HashMap();
  /**
   * Used only by the static factories, which fill the map themselves or throw before returning.
   */
  private QuickGuideAmySFragmentArgs() {
  }

  private QuickGuideAmySFragmentArgs(HashMap argumentsMap) {
    // Copying rather than sharing the builder's map means setter calls on a builder after build()
    // leave the built instance unchanged.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static QuickGuideAmySFragmentArgs fromBundle(@NonNull Bundle bundle) {
    QuickGuideAmySFragmentArgs __result = new QuickGuideAmySFragmentArgs();
    // The bundle needs this class loader to unmarshal a Parcelable ImageResource, which is an app
    // class.
    bundle.setClassLoader(QuickGuideAmySFragmentArgs.class.getClassLoader());
    // The containsKey check is needed because getInt returns 0 for a missing key, which could not
    // be told apart from a real 0.
    if (bundle.containsKey("toolbarRes")) {
      int toolbarRes;
      toolbarRes = bundle.getInt("toolbarRes");
      __result.arguments.put("toolbarRes", toolbarRes);
    } else {
      throw new IllegalArgumentException("Required argument \"toolbarRes\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("EXTRA_IMAGE")) {
      ImageResource eXTRAIMAGE;
      // The test looks at the class, not the value, so it gives the same outcome on every call.
      if (Parcelable.class.isAssignableFrom(ImageResource.class) || Serializable.class.isAssignableFrom(ImageResource.class)) {
        // bundle.get returns whatever object is stored under the key; a value of another type
        // fails this cast with ClassCastException.
        eXTRAIMAGE = (ImageResource) bundle.get("EXTRA_IMAGE");
      } else {
        throw new UnsupportedOperationException(ImageResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but mapped to null is rejected just like a missing key.
      if (eXTRAIMAGE == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("EXTRA_IMAGE", eXTRAIMAGE);
    } else {
      throw new IllegalArgumentException("Required argument \"EXTRA_IMAGE\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("EXTRA_TEXT_ID")) {
      int eXTRATEXTID;
      eXTRATEXTID = bundle.getInt("EXTRA_TEXT_ID");
      __result.arguments.put("EXTRA_TEXT_ID", eXTRATEXTID);
    } else {
      throw new IllegalArgumentException("Required argument \"EXTRA_TEXT_ID\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static QuickGuideAmySFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    QuickGuideAmySFragmentArgs __result = new QuickGuideAmySFragmentArgs();
    if (savedStateHandle.contains("toolbarRes")) {
      int toolbarRes;
      // get returns a boxed Integer here; unboxing it into int throws NullPointerException if the
      // stored value is null.
      toolbarRes = savedStateHandle.get("toolbarRes");
      __result.arguments.put("toolbarRes", toolbarRes);
    } else {
      throw new IllegalArgumentException("Required argument \"toolbarRes\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("EXTRA_IMAGE")) {
      ImageResource eXTRAIMAGE;
      // No Parcelable or Serializable check is made on this path because the handle returns the
      // stored object as it is.
      eXTRAIMAGE = savedStateHandle.get("EXTRA_IMAGE");
      if (eXTRAIMAGE == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("EXTRA_IMAGE", eXTRAIMAGE);
    } else {
      throw new IllegalArgumentException("Required argument \"EXTRA_IMAGE\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("EXTRA_TEXT_ID")) {
      int eXTRATEXTID;
      eXTRATEXTID = savedStateHandle.get("EXTRA_TEXT_ID");
      __result.arguments.put("EXTRA_TEXT_ID", eXTRATEXTID);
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
    // Every construction path puts all three keys, so this unboxing never meets a missing entry.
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
    QuickGuideAmySFragmentArgs that = (QuickGuideAmySFragmentArgs) object;
    // Each key's presence is compared before its value; since every instance holds all three keys,
    // the value comparisons decide the result.
    if (arguments.containsKey("toolbarRes") != that.arguments.containsKey("toolbarRes")) {
      return false;
    }
    if (getToolbarRes() != that.getToolbarRes()) {
      return false;
    }
    if (arguments.containsKey("EXTRA_IMAGE") != that.arguments.containsKey("EXTRA_IMAGE")) {
      return false;
    }
    // The image is compared with equals, while the two ints are compared with !=.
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
    // With toolbarRes 2, an image hash of 5 and text id 3: 31*1+2=33, 31*33+5=1028,
    // 31*1028+3=31871.
    result = 31 * result + getToolbarRes();
    result = 31 * result + (getExtraImage() != null ? getExtraImage().hashCode() : 0);
    result = 31 * result + getExtraTextId();
    return result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("toolbarRes")) {
      int toolbarRes = (int) arguments.get("toolbarRes");
      __result.putInt("toolbarRes", toolbarRes);
    }
    if (arguments.containsKey("EXTRA_IMAGE")) {
      ImageResource eXTRAIMAGE = (ImageResource) arguments.get("EXTRA_IMAGE");
      // Parcelable takes precedence over Serializable, and a null value also goes through
      // putParcelable.
      if (Parcelable.class.isAssignableFrom(ImageResource.class) || eXTRAIMAGE == null) {
        __result.putParcelable("EXTRA_IMAGE", (Parcelable) Parcelable.class.cast(eXTRAIMAGE));
      } else if (Serializable.class.isAssignableFrom(ImageResource.class)) {
        __result.putSerializable("EXTRA_IMAGE", (Serializable) Serializable.class.cast(eXTRAIMAGE));
      } else {
        throw new UnsupportedOperationException(ImageResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("EXTRA_TEXT_ID")) {
      int eXTRATEXTID = (int) arguments.get("EXTRA_TEXT_ID");
      __result.putInt("EXTRA_TEXT_ID", eXTRATEXTID);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("toolbarRes")) {
      int toolbarRes = (int) arguments.get("toolbarRes");
      __result.set("toolbarRes", toolbarRes);
    }
    if (arguments.containsKey("EXTRA_IMAGE")) {
      ImageResource eXTRAIMAGE = (ImageResource) arguments.get("EXTRA_IMAGE");
      if (Parcelable.class.isAssignableFrom(ImageResource.class) || eXTRAIMAGE == null) {
        __result.set("EXTRA_IMAGE", (Parcelable) Parcelable.class.cast(eXTRAIMAGE));
      } else if (Serializable.class.isAssignableFrom(ImageResource.class)) {
        __result.set("EXTRA_IMAGE", (Serializable) Serializable.class.cast(eXTRAIMAGE));
      } else {
        throw new UnsupportedOperationException(ImageResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("EXTRA_TEXT_ID")) {
      int eXTRATEXTID = (int) arguments.get("EXTRA_TEXT_ID");
      __result.set("EXTRA_TEXT_ID", eXTRATEXTID);
    }
    return __result;
  }

  @Override
  public String toString() {
    // The labels drop the underscores of the Bundle keys, so EXTRA_IMAGE is printed as EXTRAIMAGE.
    return "QuickGuideAmySFragmentArgs{"
        + "toolbarRes=" + getToolbarRes()
        + ", EXTRAIMAGE=" + getExtraImage()
        + ", EXTRATEXTID=" + getExtraTextId()
        + "}";
  }

  /**
   * Builds a new arguments object either by copying an existing one and changing values, or from
   * all three values at once.
   */
  public static final class QuickGuideAmySFragmentArgsBuilder {
    private final HashMap arguments = new HashMap();

    /**
     * The original's map is copied, so changes made through this builder don't reach the original.
     */
    public QuickGuideAmySFragmentArgsBuilder(@NonNull QuickGuideAmySFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Only the image is null-checked; the two ints cannot be null.
     */
    public QuickGuideAmySFragmentArgsBuilder(int toolbarRes,
        @NonNull ImageResource EXTRAIMAGE, int EXTRATEXTID) {
      this.arguments.put("toolbarRes", toolbarRes);
      if (EXTRAIMAGE == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EXTRA_IMAGE", EXTRAIMAGE);
      this.arguments.put("EXTRA_TEXT_ID", EXTRATEXTID);
    }

    @NonNull
    public QuickGuideAmySFragmentArgs build() {
      // build can be called more than once; each result copies the map as it stands at that call.
      QuickGuideAmySFragmentArgs result = new QuickGuideAmySFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public QuickGuideAmySFragmentArgsBuilder setExtraImage(
        @NonNull ImageResource EXTRAIMAGE) {
      if (EXTRAIMAGE == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EXTRA_IMAGE", EXTRAIMAGE);
      return this;
    }

    @NonNull
    public QuickGuideAmySFragmentArgsBuilder setExtraTextId(int EXTRATEXTID) {
      this.arguments.put("EXTRA_TEXT_ID", EXTRATEXTID);
      return this;
    }

    @NonNull
    public QuickGuideAmySFragmentArgsBuilder setToolbarRes(int toolbarRes) {
      // Setters accept any int without range checks and return this, so calls can be chained.
      this.arguments.put("toolbarRes", toolbarRes);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ImageResource getExtraImage() {
      // Reads the builder's own map, so it reflects setter calls made after construction.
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
