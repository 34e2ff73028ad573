package display;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A helper class to query displays from a context. The class also provides the presentation display category constant.
 */
public final class DisplayHelper {

    /**
     * Held for the helper's whole lifetime, so a short-lived context passed in lives as long as
     * the helper.
     */
    private final Context context;

    /**
     * The presentation display category for displays used for UI presentation.
     */
    public static final String CATEGORY_PRESENTATION = "android.hardware.display.category.PRESENTATION";

    /**
     * DisplayHelper constructor
     *
     * @param context Context
     */
    private DisplayHelper(final Context context) {
        this.context = context;
    }

    /**
     * Create a DisplayHelper instance based on context
     *
     * @param context Context to be used for Display queries
     *
     * @return A configured instance of DisplayHelper
     */
    @NonNull
    public static DisplayHelper create(@NonNull final Context context) {
        // Each call builds a new instance, and nothing is shared between instances.
        return new DisplayHelper(context);
    }

    /**
     * Get display based on identifier
     *
     * @param displayId Display identifier
     *
     * @return Display object if a display with the given identifier exists or null otherwise.
     */
    @Nullable
    public Display getDisplay(final int displayId) {
        // The service is looked up on every call rather than cached. The result is null when no
        // display has this id.
        final DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        return displayManager.getDisplay(displayId);
    }

    /**
     * Get all available displays
     *
     * @return Array containing all available displays. The array may be empty but never null.
     */
    @NonNull
    public Display[] getDisplays() {
        final DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        // The array is a snapshot, so displays added or removed later are not reflected in it.
        return displayManager.getDisplays();
    }

    /**
     * Get displays based on a category. A null category returns all available displays.
     *
     * @param category Category of display to be retrieved.
     *
     * @return Array containing the displays of the given category. The array may be empty but never null.
     */
    @NonNull
    public Display[] getDisplaysByCategory(@Nullable final String category) {
        final DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        return displayManager.getDisplays(category);
    }
}
