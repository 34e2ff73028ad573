// Replacement of SectionedRecyclerViewAdapter: a RecyclerView adapter that lays out its visible sections one after another.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    /**
     * Two view types per section, numbered from the section's index in the order sections were
     * added; the library reserves six per section, which also cover footer, loading, failed and
     * empty rows.
     */
    private static final int VIEW_TYPES_PER_SECTION = 2;

    private final Map<String, Section> sections = new LinkedHashMap<>();

    /** Adds the section after the others and returns the tag that finds it again. */
    public String addSection(Section section) {
        String tag = UUID.randomUUID().toString();
        sections.put(tag, section);
        return tag;
    }

    public Section getSection(String tag) {
        return sections.get(tag);
    }

    /** The place of the section among all sections, visible or not, in the order they were added. */
    public int getSectionIndex(Section section) {
        int index = sectionList().indexOf(section);
        if (index < 0) {
            throw new IllegalArgumentException("Section is not in this adapter");
        }
        return index;
    }

    public SectionAdapter getAdapterForSection(Section section) {
        getSectionIndex(section);
        return new SectionAdapter(this, section);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections.values()) {
            if (section.isVisible()) {
                count += section.getSectionItemsTotal();
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int start = 0;
        List<Section> list = sectionList();
        for (int index = 0; index < list.size(); index++) {
            Section section = list.get(index);
            if (!section.isVisible()) {
                continue;
            }
            int rows = section.getSectionItemsTotal();
            if (position < start + rows) {
                boolean header = section.hasHeader() && position == start;
                return index * VIEW_TYPES_PER_SECTION + (header ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM);
            }
            start += rows;
        }
        throw new IndexOutOfBoundsException("No row at position " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Section section = sectionList().get(viewType / VIEW_TYPES_PER_SECTION);
        boolean header = viewType % VIEW_TYPES_PER_SECTION == VIEW_TYPE_HEADER;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(header ? section.headerResourceId : section.itemResourceId, parent, false);
        return header ? section.getHeaderViewHolder(view) : section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int start = 0;
        for (Section section : sections.values()) {
            if (!section.isVisible()) {
                continue;
            }
            int rows = section.getSectionItemsTotal();
            if (position < start + rows) {
                int inSection = position - start;
                if (section.hasHeader() && inSection == 0) {
                    section.onBindHeaderViewHolder(holder);
                } else {
                    section.onBindItemViewHolder(holder, inSection - (section.hasHeader() ? 1 : 0));
                }
                return;
            }
            start += rows;
        }
        throw new IndexOutOfBoundsException("No row at position " + position);
    }

    /** The list position where the section's rows start: the rows of the visible sections before it. */
    int getSectionPosition(Section section) {
        int start = 0;
        for (Section other : sections.values()) {
            if (other == section) {
                return start;
            }
            if (other.isVisible()) {
                start += other.getSectionItemsTotal();
            }
        }
        throw new IllegalArgumentException("Section is not in this adapter");
    }

    int getPositionInAdapter(Section section, int position) {
        return getSectionPosition(section) + (section.hasHeader() ? 1 : 0) + position;
    }

    /** The list position of the rows of the first visibleIndex visible sections, leaving out the given one. */
    int getPositionOfVisibleIndex(int visibleIndex, Section leftOut) {
        // Works from a visible index, whereas the library's
        // SectionAdapter.notifySectionChangedToInvisible takes the section's old list position,
        // read with getSectionPosition before the section is hidden.
        int start = 0;
        int counted = 0;
        for (Section other : sections.values()) {
            if (counted == visibleIndex) {
                break;
            }
            if (other != leftOut && other.isVisible()) {
                start += other.getSectionItemsTotal();
                counted++;
            }
        }
        return start;
    }

    private List<Section> sectionList() {
        return new ArrayList<>(sections.values());
    }
}
