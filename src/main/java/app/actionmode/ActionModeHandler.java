package app.actionmode;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.compose.ui.geometry.Rect;

/**
 * The handler that the two action-mode wrappers hand their callbacks to (missing from the tree;
 * written from their calls).
 */
public interface ActionModeHandler {
    boolean onActionItemClicked(ActionMode mode, MenuItem item);

    boolean onCreateActionMode(ActionMode mode, Menu menu);

    boolean onPrepareActionMode(ActionMode mode, Menu menu);

    void onDestroyActionMode();

    Rect getContentRect();
}
