/*
 * Converts RecyclerView scroll callbacks into AbsListView.OnScrollListener calls so a
 * ListView-style listener can follow a RecyclerView. onScrolled reads positions from the layout
 * manager and forwards them only when one of them changed, using the three last* fields as memory.
 */
package app.scroll;

import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScrollAdapter extends RecyclerView.OnScrollListener {
    public static final int SCROLL_STATE_UNKNOWN = Integer.MIN_VALUE;
    private final AbsListView.OnScrollListener scrollListener;
    /**
     * Starting at -1 makes the first onScrolled always forward, since the visible count it
     * computes is never negative.
     */
    private int lastVisibleItemCount = -1;
    private int lastTotalItemCount = -1;
    private int lastFirstVisibleItem = -1;

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The layout manager must be a LinearLayoutManager or subclass, or this cast throws
        // ClassCastException.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        // The absolute difference of the first and last visible positions, e.g. first 3 and last 7
        // give 4.
        int visibleItemCount = Math.abs(firstVisibleItem - linearLayoutManager.findLastVisibleItemPosition());
        int itemCount = recyclerView.getAdapter().getItemCount();
        if (firstVisibleItem == this.lastFirstVisibleItem && visibleItemCount == this.lastVisibleItemCount && itemCount == this.lastTotalItemCount) {
            return;
        }
        // The view argument is null, so the wrapped listener must not use it.
        this.scrollListener.onScroll(null, firstVisibleItem, visibleItemCount, itemCount);
        this.lastFirstVisibleItem = firstVisibleItem;
        this.lastVisibleItemCount = visibleItemCount;
        this.lastTotalItemCount = itemCount;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // States 0, 1 and 2 pass through unchanged and any other becomes SCROLL_STATE_UNKNOWN,
        // e.g. 5 gives Integer.MIN_VALUE.
        this.scrollListener.onScrollStateChanged(null, newState != 0 ? newState != 1 ? newState != 2 ? Integer.MIN_VALUE : 2 : 1 : 0);
    }

    public RecyclerScrollAdapter(@NonNull AbsListView.OnScrollListener onScrollListener) {
        this.scrollListener = onScrollListener;
    }
}
