/*
 * Adapts an ActionModeHandler to the platform ActionMode.Callback2, which needs API 23, by
 * forwarding each callback to the handler. The create, prepare and click results come from the
 * handler unchanged. On destroy the mode argument is dropped. The content rectangle comes from the
 * handler as a Compose float Rect and is copied into the platform int Rect.
 */
package app.actionmode;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@RequiresApi(23)
public final class ActionModeCallback2Wrapper extends ActionMode.Callback2 {

    public static final int STABILITY = 8;

    @NotNull
    private final ActionModeHandler delegate;

    public ActionModeCallback2Wrapper(@NotNull ActionModeHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean onActionItemClicked(@Nullable ActionMode mode, @Nullable MenuItem item) {
        return this.delegate.onActionItemClicked(mode, item);
    }

    @Override
    public boolean onCreateActionMode(@Nullable ActionMode mode, @Nullable Menu menu) {
        return this.delegate.onCreateActionMode(mode, menu);
    }

    @Override
    public void onDestroyActionMode(@Nullable ActionMode mode) {
        // The handler's destroy call takes no arguments, so the ending mode is not passed on.
        this.delegate.onDestroyActionMode();
    }

    @Override
    public void onGetContentRect(@Nullable ActionMode mode, @Nullable View view, @Nullable Rect rect) {
        // The handler is asked for its rectangle even when rect is null; in that case nothing is
        // written.
        androidx.compose.ui.geometry.Rect contentRect = this.delegate.getContentRect();
        if (rect != null) {
            // Each (int) cast truncates toward zero, so a left of 10.7 becomes 10 and a top of
            // -0.5 becomes 0.
            rect.set(
                    (int)contentRect.getLeft(),
                    (int)contentRect.getTop(),
                    (int)contentRect.getRight(),
                    (int)contentRect.getBottom()
            );
        }
    }

    @Override
    public boolean onPrepareActionMode(@Nullable ActionMode mode, @Nullable Menu menu) {
        return this.delegate.onPrepareActionMode(mode, menu);
    }
}
