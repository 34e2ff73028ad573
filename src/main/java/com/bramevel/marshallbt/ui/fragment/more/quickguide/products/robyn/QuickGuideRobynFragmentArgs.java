/*
 * Holds the three arguments the Robyn quick-guide fragment receives, and converts them between a
 * Bundle, a SavedStateHandle and this typed object. fromBundle and fromSavedStateHandle read
 * toolbarRes, EXTRA_IMAGE and EXTRA_TEXT_ID. They reject any missing key, or a null image, with
 * IllegalArgumentException, so a built instance always has all three. toBundle and
 * toSavedStateHandle write the values back under the same keys that QuickGuideRobynDirections
 * uses. The nested Builder creates or edits instances without going through a Bundle.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.robyn;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.bramevel.marshallbt.repository.image.ImageResource;

import java.io.Serializable;
import java.util.HashMap;

public class QuickGuideRobynFragmentArgs implements NavArgs {
  /**
   * Boxed values keyed by their Bundle names. Every way to build an instance fills all three keys
   * or throws, so the getters cast without a presence check.
   */
  private final HashMap arguments = new HashMap();

  private QuickGuideRobynFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private QuickGuideRobynFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static QuickGuideRobynFragmentArgs fromBundle(@NonNull Bundle bundle) {
    QuickGuideRobynFragmentArgs __result = new QuickGuideRobynFragmentArgs();
    // Sets the class loader before any value is read, so a custom Parcelable image in the Bundle
    // can be unparceled with the app's classes.
    bundle.setClassLoader(QuickGuideRobynFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("toolbarRes")) {
      int toolbarRes;
      toolbarRes = bundle.getInt("toolbarRes");
      __result.arguments.put("toolbarRes", toolbarRes);
    } else {
      // No argument has a default, so a missing key fails here instead of later as an unboxing
      // error in a getter.
      throw new IllegalArgumentException("Required argument \"toolbarRes\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("EXTRA_IMAGE")) {
      // Tests ImageResource's class, not the stored value. If the type is neither Parcelable nor
      // Serializable, the argument is rejected even though the key is present.
      if (Parcelable.class.isAssignableFrom(ImageResource.class)
          || Serializable.class.isAssignableFrom(ImageResource.class)) {
        // Bundle.get returns Object, so a value of another type under this key throws
        // ClassCastException at the cast.
        ImageResource EXTRAIMAGE = (ImageResource) bundle.get("EXTRA_IMAGE");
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
      // getInt runs only after the key is known to exist, so its zero fallback for missing keys
      // never applies.
      __result.arguments.put("EXTRA_TEXT_ID", bundle.getInt("EXTRA_TEXT_ID"));
    } else {
      throw new IllegalArgumentException("Required argument \"EXTRA_TEXT_ID\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static QuickGuideRobynFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    // Makes the same three presence checks as fromBundle. Values come straight from the handle,
    // with no class-loader step and no Parcelable or Serializable test.
    QuickGuideRobynFragmentArgs __result = new QuickGuideRobynFragmentArgs();
    if (savedStateHandle.contains("toolbarRes")) {
      int toolbarRes;
      // The generic get is unboxed into an int. A stored null throws NullPointerException, and a
      // non-Integer value throws ClassCastException.
      toolbarRes = savedStateHandle.get("toolbarRes");
      __result.arguments.put("toolbarRes", toolbarRes);
    } else {
      throw new IllegalArgumentException("Required argument \"toolbarRes\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("EXTRA_IMAGE")) {
      ImageResource EXTRAIMAGE;
      // The assignment inserts a cast, so a value of the wrong type fails with ClassCastException
      // before the null check runs.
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
   * Unboxes without a presence check, relying on every construction path storing this key.
   */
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

  /**
   * Writes the same keys and types as QuickGuideRobynDirections.getArguments, so the result can be
   * passed back to fromBundle.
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
      // The Parcelable or Serializable choice depends only on ImageResource's class. The null test
      // makes no difference here, because EXTRA_IMAGE is never stored as null.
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
   * Builds a new handle on each call, with the same keys and value types as toBundle, using set in
   * place of the typed put methods.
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
   * Same comparison as the action's equals, minus the action id, because this class holds only the
   * arguments.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    QuickGuideRobynFragmentArgs that = (QuickGuideRobynFragmentArgs) object;
    if (arguments.containsKey("toolbarRes") != that.arguments.containsKey("toolbarRes")) {
      return false;
    }
    if (getToolbarRes() != that.getToolbarRes()) {
      return false;
    }
    if (arguments.containsKey("EXTRA_IMAGE") != that.arguments.containsKey("EXTRA_IMAGE")) {
      return false;
    }
    // Defers to ImageResource.equals, so distinct but equal images compare equal.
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
    // Example: toolbarRes 5, image hash 7 and text id 3 give 31 + 5 = 36, then 36 * 31 + 7 = 1123,
    // then 1123 * 31 + 3 = 34816.
    int result = 1;
    result = 31 * result + getToolbarRes();
    result = 31 * result + (getExtraImage() != null ? getExtraImage().hashCode() : 0);
    result = 31 * result + getExtraTextId();
    return result;
  }

  @Override
  public String toString() {
    return "QuickGuideRobynFragmentArgs{"
        + "toolbarRes=" + getToolbarRes()
        + ", EXTRAIMAGE=" + getExtraImage()
        + ", EXTRATEXTID=" + getExtraTextId()
        + "}";
  }

  /**
   * Mutable builder for creating or editing an argument set. It keeps its own map, and build()
   * turns it into a QuickGuideRobynFragmentArgs, which has no setters.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull QuickGuideRobynFragmentArgs original) {
      // Copies the original's entries, so setters on this builder leave the original unchanged.
      // The ImageResource object itself is shared, not duplicated.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(int toolbarRes, @NonNull ImageResource EXTRAIMAGE, int EXTRATEXTID) {
      this.arguments.put("toolbarRes", toolbarRes);
      if (EXTRAIMAGE == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EXTRA_IMAGE", EXTRAIMAGE);
      this.arguments.put("EXTRA_TEXT_ID", EXTRATEXTID);
    }

    @NonNull
    public QuickGuideRobynFragmentArgs build() {
      // The private constructor copies the map, so a setter call after build followed by a second
      // build gives a separate instance.
      QuickGuideRobynFragmentArgs result = new QuickGuideRobynFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setToolbarRes(int toolbarRes) {
      this.arguments.put("toolbarRes", toolbarRes);
      return this;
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
    public Builder setExtraTextId(int EXTRATEXTID) {
      this.arguments.put("EXTRA_TEXT_ID", EXTRATEXTID);
      return this;
    }

    /**
     * Returns the builder's current value, including any change a setter made after construction.
     */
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
