/*
 * Static helpers that forward layer saving to Canvas.saveLayerAlpha. One form takes four edge
 * coordinates and the other takes a RectF, and both return the save count from Canvas, which
 * callers pass to restoreToCount to drop the layer.
 */
package app.compat.canvas;

import android.graphics.Canvas;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * <i>CanvasCompat</i> wraps the alpha layer saving calls of {@link Canvas}
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CanvasCompat {

    /**
     * Prevent instantiation outside of this class
     */
    private CanvasCompat() {

    }

    /**
     * The alpha value is handed to Canvas unchanged, so any range check is left to Canvas.
     */
    public static int saveLayer(@NonNull final Canvas canvas,
                                final float left,
                                final float top,
                                final float right,
                                final float bottom,
                                final int alpha) {
        return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
    }

    /**
     * A null bounds is passed straight through to Canvas rather than being replaced here.
     */
    public static int saveLayerInBounds(@NonNull final Canvas canvas,
                                        @Nullable final RectF bounds,
                                        int alpha) {
        return canvas.saveLayerAlpha(bounds, alpha);
    }


}
