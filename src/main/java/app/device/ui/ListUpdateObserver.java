/*
 * Gives all four ListUpdateCallback methods empty defaults, so an implementer overrides only the
 * list events it cares about and the rest are ignored.
 */
package app.device.ui;

import androidx.recyclerview.widget.ListUpdateCallback;

public interface ListUpdateObserver extends ListUpdateCallback {
    @Override
    public  default void onInserted(int position, int count) {
    }

    @Override
    public  default void onRemoved(int position, int count) {
    }

    @Override
    public  default void onChanged(int position, int count, Object payload) {
    }

    @Override
    public  default void onMoved(int fromPosition, int toPosition) {
    }
}
