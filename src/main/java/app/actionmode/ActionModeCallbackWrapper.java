/*
 * Adapts an ActionModeHandler to the plain ActionMode.Callback interface, forwarding create,
 * prepare, click and destroy to the handler. This is the same forwarding as the Callback2 wrapper,
 * but without supplying a content rectangle.
 */
package app.actionmode;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ActionModeCallbackWrapper implements android.view.ActionMode.Callback {

    public static final int STABILITY = 8;

    @NotNull
    private final ActionModeHandler delegate;

    public ActionModeCallbackWrapper(@NotNull ActionModeHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean onActionItemClicked(@Nullable android.view.ActionMode mode, @Nullable MenuItem item) {
        return this.delegate.onActionItemClicked(mode, item);
    }

    @Override
    public boolean onCreateActionMode(@Nullable android.view.ActionMode mode, @Nullable Menu menu) {
        return this.delegate.onCreateActionMode(mode, menu);
    }

    @Override
    public void onDestroyActionMode(@Nullable android.view.ActionMode mode) {
        // The mode argument is dropped because the handler's destroy call takes no arguments.
        this.delegate.onDestroyActionMode();
    }

    @Override
    public boolean onPrepareActionMode(@Nullable android.view.ActionMode mode, @Nullable Menu menu) {
        return this.delegate.onPrepareActionMode(mode, menu);
    }
}
