// Replacement of SectionedRecyclerViewAdapter: tells the list of changes inside one section, in the list's own positions.
package io.github.luizgrp.sectionedrecyclerviewadapter;

public class SectionAdapter {
    private final SectionedRecyclerViewAdapter adapter;
    private final Section section;

    SectionAdapter(SectionedRecyclerViewAdapter adapter, Section section) {
        this.adapter = adapter;
        this.section = section;
    }

    /** The list position of the section's first row. */
    public int getSectionPosition() {
        return adapter.getSectionPosition(section);
    }

    /** position counts the section's items, from 0. */
    public void notifyItemInserted(int position) {
        adapter.notifyItemInserted(adapter.getPositionInAdapter(section, position));
    }

    public void notifyItemRemoved(int position) {
        adapter.notifyItemRemoved(adapter.getPositionInAdapter(section, position));
    }

    /** Call after the section was made visible: its rows are inserted where it now stands. */
    public void notifySectionChangedToVisible() {
        adapter.notifyItemRangeInserted(getSectionPosition(), section.getSectionItemsTotal());
    }

    /**
     * Call after the section was made invisible. previousVisibleIndex is the place the section had
     * among the visible sections; its rows are removed from where they stood.
     */
    public void notifySectionChangedToInvisible(int previousVisibleIndex) {
        adapter.notifyItemRangeRemoved(adapter.getPositionOfVisibleIndex(previousVisibleIndex, section),
                section.getSectionItemsTotal());
    }
}
