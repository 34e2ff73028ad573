// Replacement of SectionedRecyclerViewAdapter: one section of the list, an optional header followed by its items.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Section {
    final Integer itemResourceId;
    final Integer headerResourceId;
    final Integer emptyResourceId;

    private boolean visible = true;

    public Section(SectionParameters sectionParameters) {
        if (sectionParameters.itemResourceId == null) {
            throw new IllegalArgumentException("A section needs an item layout");
        }
        this.itemResourceId = sectionParameters.itemResourceId;
        this.headerResourceId = sectionParameters.headerResourceId;
        this.emptyResourceId = sectionParameters.emptyResourceId;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    final boolean hasHeader() {
        return headerResourceId != null;
    }

    /** The rows the section takes in the list: its header, if it has one, and its items. */
    final int getSectionItemsTotal() {
        return (hasHeader() ? 1 : 0) + getContentItemsTotal();
    }

    public abstract int getContentItemsTotal();

    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        throw new UnsupportedOperationException("A section with a header layout must create its header view holder");
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * Never called by this stub's adapter, because sections here have no state; the library calls
     * it when a section's state is set to EMPTY.
     */
    public RecyclerView.ViewHolder getEmptyViewHolder(View view) {
        throw new UnsupportedOperationException("A section with an empty layout must create its empty view holder");
    }
}
