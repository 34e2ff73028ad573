/*
 * Static, non-instantiable helper that finds a view by id beneath a given view.
 */
package app.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

public class ViewFinder {
    private ViewFinder() {
    }

    // Searches the direct children's subtrees, returning the first match.
    @Nullable
    public static <T extends View> T findDescendantById(View view, @IdRes int id) {
        if (!(view instanceof ViewGroup)) {
            return (T) null;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        for (int index = 0; index < childCount; index++) {
            // findViewById also matches the child itself, so each child and its subtree are
            // searched but the starting view's own id is never matched. A non-ViewGroup start
            // gives null.
            View found = viewGroup.getChildAt(index).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return (T) null;
    }
}
