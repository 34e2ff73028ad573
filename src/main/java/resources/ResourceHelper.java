package resources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.content.ContextCompat;

/**
 * The ResourceHelper class provides a helper to load resources
 */
@SuppressLint("RestrictedAPI")
public final class ResourceHelper {

    /**
     * ResourceHelper constructor
     */
    private ResourceHelper() {
        // Nothing here
    }

    /**
     * Returns a color state list for the specified resource
     *
     * @param context The container context
     * @param res     The resource identifier
     *
     * @return The color state list
     */
    public static ColorStateList getColorStateList(@NonNull final Context context, @ColorRes final int res) {
        // ContextCompat covers the platform-version difference in how color state lists are
        // loaded.
        return ContextCompat.getColorStateList(context, res);
    }

    /**
     * Returns a drawable for the specified resource
     *
     * @param context The container context
     * @param res     The resource identifier
     *
     * @return The drawable
     */
    @Nullable
    public static Drawable getDrawable(@NonNull final Context context, @DrawableRes final int res) {
        // AppCompatDrawableManager is restricted appcompat API, which is why the class suppresses
        // the RestrictedAPI lint. The result may be null.
        return AppCompatDrawableManager.get().getDrawable(context, res);
    }
}
