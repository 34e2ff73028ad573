/*
 * Wraps a Context in a ContextThemeWrapper when a view's attributes or default style name a
 * materialThemeOverlay, so the view inflates with that overlay. wrapWithThemeOverlay reads the
 * overlay id first. It returns the context unchanged when that id is 0 or the context already
 * wraps that same theme. Otherwise it layers the view's own theme attribute on top of the new
 * wrapper.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class ThemeOverlayResolver {
   // 16842752 is android.R.attr.theme
   private static final int[] themeAttrs = new int[]{16842752, R.attr.theme};
   private static final int[] overlayAttrs = new int[]{R.attr.materialThemeOverlay};

   private ThemeOverlayResolver() {
   }

   @StyleRes
   private static int resolveThemeOverlayId(@NonNull Context context, AttributeSet attrs) {
      TypedArray a = context.obtainStyledAttributes(attrs, themeAttrs);
      int result = a.getResourceId(0, 0);
      // android:theme wins; the library's theme attribute is read only when android:theme resolves
      // to 0.
      if (result == 0) {
         result = a.getResourceId(1, 0);
      }

      a.recycle();
      return result;
   }

   @StyleRes
   private static int readMaterialThemeOverlay(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
      TypedArray a = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
      int result = a.getResourceId(0, 0);
      a.recycle();
      return result;
   }

   @NonNull
   public static Context wrapWithThemeOverlay(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
      int themeOverlayId = readMaterialThemeOverlay(context, attrs, defStyleAttr, defStyleRes);
      boolean wrapMaterialThemeOverlay;
      // True when the context is already a wrapper for this exact overlay, which avoids wrapping
      // it twice.
      wrapMaterialThemeOverlay = context instanceof ContextThemeWrapper && ((ContextThemeWrapper)context).getThemeResId() == themeOverlayId;
      if (themeOverlayId != 0 && !wrapMaterialThemeOverlay) {
         Context wrappedContext = new ContextThemeWrapper(context, themeOverlayId);
         // The theme attributes are read from the original context, not the wrapper.
         themeOverlayId = resolveThemeOverlayId(context, attrs);
         if (themeOverlayId != 0) {
            // Forcing the style lets the view's own theme attributes override values set by the
            // overlay.
            wrappedContext.getTheme().applyStyle(themeOverlayId, true);
         }

         return wrappedContext;
      } else {
         return context;
      }
   }
}
