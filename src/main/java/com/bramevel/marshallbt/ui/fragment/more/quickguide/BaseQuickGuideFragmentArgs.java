/*
 * Holds the three navigation arguments of a quick-guide screen (a toolbar resource int, a non-null
 * ImageResource and a text resource int) in one untyped map keyed by "toolbarRes", "EXTRA_IMAGE"
 * and "EXTRA_TEXT_ID". Values enter through fromBundle or fromSavedStateHandle, which throw on the
 * first missing key, or through the nested builder, and leave through toBundle or
 * toSavedStateHandle under the same keys. Every construction path fills all three keys, so the
 * typed getters, equals, hashCode and toString can read the map without presence checks.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.bramevel.marshallbt.repository.image.ImageResource;

import java.io.Serializable;
import java.util.HashMap;

public class BaseQuickGuideFragmentArgs implements NavArgs {
	/**
	 * Raw map whose string keys must match exactly the keys used in every read and write below;
	 * renaming one key means changing it in all of them.
	 */
	private final HashMap arguments = new HashMap();

	/**
	 * Starts empty; only the two from* factories use it, and they fill all three keys or throw.
	 */
	private BaseQuickGuideFragmentArgs() {
	}

	/**
	 * Copies the builder's entries into this object's own map, so later setter calls on the
	 * builder don't change an already built instance.
	 */
	private BaseQuickGuideFragmentArgs(HashMap argumentsMap) {
		this.arguments.putAll(argumentsMap);
	}

	@NonNull
	public static BaseQuickGuideFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
		// Checks the keys in the order toolbarRes, EXTRA_IMAGE, EXTRA_TEXT_ID and stops at the
		// first missing one with IllegalArgumentException.
		BaseQuickGuideFragmentArgs __result = new BaseQuickGuideFragmentArgs();
		if (savedStateHandle.contains("toolbarRes")) {
			// The Integer cast is unboxed, so a key that is present but holds null throws
			// NullPointerException, not the IllegalArgumentException used for a missing key.
			int toolbarRes = (Integer) savedStateHandle.get("toolbarRes");
			__result.arguments.put("toolbarRes", toolbarRes);
		} else {
			throw new IllegalArgumentException("Required argument \"toolbarRes\" is missing and does not have an android:defaultValue");
		}
		if (savedStateHandle.contains("EXTRA_IMAGE")) {
			ImageResource extraImage = (ImageResource) savedStateHandle.get("EXTRA_IMAGE");
			if (extraImage == null) {
				throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
			}
			__result.arguments.put("EXTRA_IMAGE", extraImage);
		} else {
			throw new IllegalArgumentException("Required argument \"EXTRA_IMAGE\" is missing and does not have an android:defaultValue");
		}
		if (savedStateHandle.contains("EXTRA_TEXT_ID")) {
			int extraTextId = (Integer) savedStateHandle.get("EXTRA_TEXT_ID");
			__result.arguments.put("EXTRA_TEXT_ID", extraTextId);
		} else {
			throw new IllegalArgumentException("Required argument \"EXTRA_TEXT_ID\" is missing and does not have an android:defaultValue");
		}
		return __result;
	}

	@NonNull
	public static BaseQuickGuideFragmentArgs fromBundle(@NonNull Bundle bundle) {
		BaseQuickGuideFragmentArgs __result = new BaseQuickGuideFragmentArgs();
		// Sets the class loader before reading, so a Parcelable ImageResource can be rebuilt with
		// the app's classes and not the framework's loader, which may not find them.
		bundle.setClassLoader(BaseQuickGuideFragmentArgs.class.getClassLoader());
		if (bundle.containsKey("toolbarRes")) {
			int toolbarRes;
			// getInt falls back to 0 when the stored value is not an int; containsKey above only
			// proves the key exists.
			toolbarRes = bundle.getInt("toolbarRes");
			__result.arguments.put("toolbarRes", toolbarRes);
		} else {
			throw new IllegalArgumentException("Required argument \"toolbarRes\" is missing and does not have an android:defaultValue");
		}
		if (bundle.containsKey("EXTRA_IMAGE")) {
			// The test depends only on the class, not on the value, so it gives the same answer on
			// every call. If ImageResource were neither Parcelable nor Serializable, any bundle
			// carrying the key would fail here.
			if (Parcelable.class.isAssignableFrom(ImageResource.class) ||
					Serializable.class.isAssignableFrom(ImageResource.class)) {
				// bundle.get returns the stored object as is; a value of another type makes this
				// cast throw ClassCastException.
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

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object == null || getClass() != object.getClass()) {
			return false;
		}
		BaseQuickGuideFragmentArgs that = (BaseQuickGuideFragmentArgs) object;
		// Compares key presence first and then the value for each of the three entries: ints by
		// value, the image with equals.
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

	@NonNull
	public Bundle toBundle() {
		Bundle __result = new Bundle();
		// Writes only the keys present in the map; fromBundle reads the same keys back.
		if (arguments.containsKey("toolbarRes")) {
			int toolbarRes = (int) arguments.get("toolbarRes");
			__result.putInt("toolbarRes", toolbarRes);
		}
		if (arguments.containsKey("EXTRA_IMAGE")) {
			ImageResource extraImage = (ImageResource) arguments.get("EXTRA_IMAGE");
			// A null image goes through putParcelable because Parcelable.class.cast(null) returns
			// null; a non-null image is stored as Parcelable when its class allows that, and as
			// Serializable otherwise.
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

	@NonNull
	public SavedStateHandle toSavedStateHandle() {
		// Mirrors toBundle but writes into a new SavedStateHandle, using the keys
		// fromSavedStateHandle expects.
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
	public int hashCode() {
		// Folds the three values with the multiplier 31 in the same order equals checks them.
		// Example: toolbarRes 2, a null image and textId 3 give 1·31+2 = 33, then 33·31+0 = 1023,
		// then 1023·31+3 = 31716.
		int result = 1;
		result = 31 * result + getToolbarRes();
		result = 31 * result + (getExtraImage() != null ? getExtraImage().hashCode() : 0);
		result = 31 * result + getExtraTextId();
		return result;
	}

	@Override
	public String toString() {
		// The labels leave out the underscores, so "EXTRAIMAGE" and "EXTRATEXTID" differ from the
		// map keys.
		return "BaseQuickGuideFragmentArgs{"
				+ "toolbarRes=" + getToolbarRes()
				+ ", EXTRAIMAGE=" + getExtraImage()
				+ ", EXTRATEXTID=" + getExtraTextId()
				+ "}";
	}

	/**
	 * Mutable builder with its own map, filled either from an existing instance or from all three
	 * values at once; setters change entries in place and build() takes a copy.
	 */
	public static final class BaseQuickGuideFragmentArgsBuilder {
		private final HashMap arguments = new HashMap();

		/**
		 * Copies the original's entries, so edits through the setters leave the original instance
		 * unchanged.
		 */
		public BaseQuickGuideFragmentArgsBuilder(@NonNull BaseQuickGuideFragmentArgs original) {
			this.arguments.putAll(original.arguments);
		}

		/**
		 * toolbarRes is stored before the null check, but a null image throws before any instance
		 * can be built.
		 */
		public BaseQuickGuideFragmentArgsBuilder(int toolbarRes, @NonNull ImageResource extraImage, int extraTextId) {
			this.arguments.put("toolbarRes", toolbarRes);
			if (extraImage == null) {
				throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
			}
			this.arguments.put("EXTRA_IMAGE", extraImage);
			this.arguments.put("EXTRA_TEXT_ID", extraTextId);
		}

		@NonNull
		public BaseQuickGuideFragmentArgs build() {
			// The private constructor copies this map, so the builder can be changed and built
			// again without affecting earlier results.
			BaseQuickGuideFragmentArgs result = new BaseQuickGuideFragmentArgs(arguments);
			return result;
		}

		@NonNull
		public BaseQuickGuideFragmentArgsBuilder setExtraImage(@NonNull ImageResource extraImage) {
			// Rejects null at runtime too, because the @NonNull annotation alone does not stop a
			// null argument.
			if (extraImage == null) {
				throw new IllegalArgumentException("Argument \"EXTRA_IMAGE\" is marked as non-null but was passed a null value.");
			}
			this.arguments.put("EXTRA_IMAGE", extraImage);
			return this;
		}

		@NonNull
		public BaseQuickGuideFragmentArgsBuilder setExtraTextId(int extraTextId) {
			this.arguments.put("EXTRA_TEXT_ID", extraTextId);
			return this;
		}

		@NonNull
		public BaseQuickGuideFragmentArgsBuilder setToolbarRes(int toolbarRes) {
			// Each setter returns this, so calls can be chained before build().
			this.arguments.put("toolbarRes", toolbarRes);
			return this;
		}

		@NonNull
		@SuppressWarnings("unchecked")
		public ImageResource getExtraImage() {
			// Reads the builder's current map, so the result reflects any setter calls made after
			// construction.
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
