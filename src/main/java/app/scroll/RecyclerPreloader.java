/*
 * Lets a Glide ListPreloader, which listens through the AbsListView scroll interface, be attached
 * to a RecyclerView. Each convenience constructor turns its activity or fragment into a
 * RequestManager with Glide.with and hands off to the RequestManager constructor. That constructor
 * builds the ListPreloader and wraps it in a RecyclerScrollAdapter, to which onScrolled then
 * relays every scroll.
 */
package app.scroll;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestManager;

public final class RecyclerPreloader<T> extends RecyclerView.OnScrollListener {
    /**
     * Built once in the constructor; it is the only path by which scrolls reach the preloader.
     */
    private final RecyclerScrollAdapter scrollAdapter;

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        this.scrollAdapter.onScrolled(recyclerView, dx, dy);
    }

    /**
     * These constructors differ only in what Glide.with receives; modelProvider, sizeProvider and
     * maxPreload pass through unchanged.
     */
    public RecyclerPreloader(@NonNull Activity activity, @NonNull ListPreloader.PreloadModelProvider<T> modelProvider, @NonNull ListPreloader.PreloadSizeProvider<T> sizeProvider, int maxPreload) {
        this(Glide.with(activity), modelProvider, sizeProvider, maxPreload);
    }

    public RecyclerPreloader(@NonNull FragmentActivity fragmentActivity, @NonNull ListPreloader.PreloadModelProvider<T> modelProvider, @NonNull ListPreloader.PreloadSizeProvider<T> sizeProvider, int maxPreload) {
        this(Glide.with(fragmentActivity), modelProvider, sizeProvider, maxPreload);
    }

    public RecyclerPreloader(@NonNull Fragment fragment, @NonNull ListPreloader.PreloadModelProvider<T> modelProvider, @NonNull ListPreloader.PreloadSizeProvider<T> sizeProvider, int maxPreload) {
        this(Glide.with(fragment), modelProvider, sizeProvider, maxPreload);
    }

    @Deprecated
    public RecyclerPreloader(@NonNull android.app.Fragment fragment, @NonNull ListPreloader.PreloadModelProvider<T> modelProvider, @NonNull ListPreloader.PreloadSizeProvider<T> sizeProvider, int maxPreload) {
        this(Glide.with(fragment), modelProvider, sizeProvider, maxPreload);
    }

    /**
     * maxPreload goes straight to ListPreloader, which uses it as the number of items to load
     * ahead.
     */
    public RecyclerPreloader(@NonNull RequestManager requestManager, @NonNull ListPreloader.PreloadModelProvider<T> modelProvider, @NonNull ListPreloader.PreloadSizeProvider<T> sizeProvider, int maxPreload) {
        this.scrollAdapter = new RecyclerScrollAdapter(new ListPreloader<>(requestManager, modelProvider, sizeProvider, maxPreload));
    }
}
