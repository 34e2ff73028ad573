/*
 * Holds the three arguments of a quick-guide screen in one keyed map: a toolbar resource int, an
 * ImageResource and a text id int. It converts them to and from a Bundle or a SavedStateHandle.
 * Instances come from fromBundle or fromSavedStateHandle, which reject any missing key, or from
 * the nested builder, so each path shown fills all three keys. The getters, equals, hashCode and
 * toString read that map. toBundle and toSavedStateHandle write each present key back under the
 * name it was read from, so a round trip keeps the values.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.nina;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.bramevel.marshallbt.repository.image.ImageResource;

import java.io.Serializable;
import java.util.HashMap;

public class QuickGuideNinaFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by the argument names; ints are stored boxed as Integer and the image as the
   * ImageResource reference.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the from methods, which then fill the map key by key.
   */
  private QuickGuideNinaFragmentArgs() {
  }

  /**
   * Copies the given map, so a builder that keeps changing its own map after build does not alter
   * this instance.
   */
  private QuickGuideNinaFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static QuickGuideNinaFragmentArgs fromBundle(@NonNull Bundle bundle) {
    QuickGuideNinaFragmentArgs __result = new QuickGuideNinaFragmentArgs();
    // Setting the class loader first lets the Bundle unparcel the ImageResource with this app's
    // classes when EXTRA_IMAGE is read below.
    bundle.setClassLoader(QuickGuideNinaFragmentArgs.class.getClassLoader());
    // Keys are checked in a fixed order, so a Bundle missing several keys reports toolbarRes
    // first, then EXTRA_IMAGE, then EXTRA_TEXT_ID.
    if (bundle.containsKey("toolbarRes")) {
      int toolbarRes;
      toolbarRes = bundle.getInt("toolbarRes");
      __result.arguments.put("toolbarRes", toolbarRes);
    } else {
      throw new IllegalArgumentException("Required argument \"toolbarRes\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("EXTRA_IMAGE")) {
      // The type test is on the class, not the value, so it gives the same answer on every call; a
      // present but null EXTRA_IMAGE still fails on the next check.
      if (Parcelable.class.isAssignableFrom(ImageResource.class) || Serializable.class.isAssignableFrom(ImageResource.class)) {
        ImageResource EXTRA_IMAGE = (ImageResource) bundle.get("EXTRA_IMAGE");
        if (EXTRA_IMAGE == null) {
          throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("EXTRA_IMAGE", EXTRA_IMAGE);
      } else {
        throw new UnsupportedOperationException(ImageResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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

  @NonNull
  @SuppressWarnings("unchecked")
  public static QuickGuideNinaFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    QuickGuideNinaFragmentArgs __result = new QuickGuideNinaFragmentArgs();
    if (savedStateHandle.contains("toolbarRes")) {
      int toolbarRes;
      // The stored Object is unboxed to int, so a key that is present but mapped to null throws
      // NullPointerException rather than the IllegalArgumentException used for a missing key.
      toolbarRes = savedStateHandle.get("toolbarRes");
      __result.arguments.put("toolbarRes", toolbarRes);
    } else {
      throw new IllegalArgumentException("Required argument \"toolbarRes\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("EXTRA_IMAGE")) {
      // Unlike fromBundle, no Parcelable or Serializable test is made here; the value is only cast
      // and null-checked.
      ImageResource EXTRA_IMAGE = (ImageResource) savedStateHandle.get("EXTRA_IMAGE");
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

  @NonNull
  @SuppressWarnings("unchecked")
  public ImageResource getExtraImage() {
    return (ImageResource) arguments.get("EXTRA_IMAGE");
  }

  @SuppressWarnings("unchecked")
  public int getExtraTextId() {
    // Unboxing needs the key to be present; every construction path shown puts EXTRA_TEXT_ID, so
    // the cast does not meet null.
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
    QuickGuideNinaFragmentArgs that = (QuickGuideNinaFragmentArgs) object;
    // Each key is compared for presence before value, so two instances differ if one lacks a key
    // the other has.
    if (arguments.containsKey("toolbarRes") != that.arguments.containsKey("toolbarRes")) {
      return false;
    }
    if (getToolbarRes() != that.getToolbarRes()) {
      return false;
    }
    if (arguments.containsKey("EXTRA_IMAGE") != that.arguments.containsKey("EXTRA_IMAGE")) {
      return false;
    }
    // Images compare with equals, not reference identity, so two distinct but equal ImageResource
    // objects give equal args.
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
    // Fold with multiplier 31 in field order; for toolbarRes 2, an image hash of 5 and text id 3
    // it gives ((31+2)*31+5)*31+3 = 31871.
    result = 31 * result + getToolbarRes();
    result = 31 * result + (getExtraImage() != null ? getExtraImage().hashCode() : 0);
    result = 31 * result + getExtraTextId();
    return result;
  }

  @Override
  public String toString() {
    // Labels drop the underscores of the key names, so the output reads EXTRAIMAGE and
    // EXTRATEXTID.
    return "QuickGuideNinaFragmentArgs{"
        + "toolbarRes=" + getToolbarRes()
        + ", EXTRAIMAGE=" + getExtraImage()
        + ", EXTRATEXTID=" + getExtraTextId()
        + "}";
  }

  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Only keys present in the map are written, so the Bundle holds the same subset that
    // fromBundle later requires.
    if (arguments.containsKey("toolbarRes")) {
      int toolbarRes = (int) arguments.get("toolbarRes");
      __result.putInt("toolbarRes", toolbarRes);
    }
    if (arguments.containsKey("EXTRA_IMAGE")) {
      ImageResource EXTRA_IMAGE = (ImageResource) arguments.get("EXTRA_IMAGE");
      // A null image would take the Parcelable branch because Class.cast passes null through,
      // giving a null entry instead of reaching the exception.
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

  @NonNull
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle key for key, so fromSavedStateHandle can read the handle back.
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
   * Collects the same three keys in its own map; build hands that map to the private constructor,
   * which copies it.
   */
  public static final class QuickGuideNinaFragmentArgsBuilder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of an existing instance's map, so setters here never change that
     * instance.
     */
    public QuickGuideNinaFragmentArgsBuilder(@NonNull QuickGuideNinaFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * toolbarRes is stored before the null test, but a throw abandons the builder, so no
     * half-filled builder escapes.
     */
    public QuickGuideNinaFragmentArgsBuilder(int toolbarRes,
        @NonNull ImageResource EXTRA_IMAGE, int EXTRA_TEXT_ID) {
      this.arguments.put("toolbarRes", toolbarRes);
      if (EXTRA_IMAGE == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EXTRA_IMAGE", EXTRA_IMAGE);
      this.arguments.put("EXTRA_TEXT_ID", EXTRA_TEXT_ID);
    }

    @NonNull
    public QuickGuideNinaFragmentArgs build() {
      QuickGuideNinaFragmentArgs result = new QuickGuideNinaFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public QuickGuideNinaFragmentArgsBuilder setExtraImage(
        @NonNull ImageResource EXTRA_IMAGE) {
      // Rejects null to keep the image key non-null for the @NonNull getter.
      if (EXTRA_IMAGE == null) {
        throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("EXTRA_IMAGE", EXTRA_IMAGE);
      return this;
    }

    @NonNull
    public QuickGuideNinaFragmentArgsBuilder setExtraTextId(int EXTRA_TEXT_ID) {
      this.arguments.put("EXTRA_TEXT_ID", EXTRA_TEXT_ID);
      return this;
    }

    @NonNull
    public QuickGuideNinaFragmentArgsBuilder setToolbarRes(int toolbarRes) {
      this.arguments.put("toolbarRes", toolbarRes);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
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
