// Replacement of SectionedRecyclerViewAdapter: the layouts of a section's header, items and empty state.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import androidx.annotation.LayoutRes;

public final class SectionParameters {
    @LayoutRes
    final Integer itemResourceId;
    @LayoutRes
    final Integer headerResourceId;
    /**
     * Stored but never inflated here, because stub sections have no state; the library shows this
     * layout as the section's only row in the EMPTY state.
     */
    @LayoutRes
    final Integer emptyResourceId;

    private SectionParameters(Builder builder) {
        this.itemResourceId = builder.itemResourceId;
        this.headerResourceId = builder.headerResourceId;
        this.emptyResourceId = builder.emptyResourceId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Integer itemResourceId;
        private Integer headerResourceId;
        private Integer emptyResourceId;

        private Builder() {
        }

        public Builder itemResourceId(@LayoutRes int itemResourceId) {
            this.itemResourceId = itemResourceId;
            return this;
        }

        public Builder headerResourceId(@LayoutRes int headerResourceId) {
            this.headerResourceId = headerResourceId;
            return this;
        }

        public Builder emptyResourceId(@LayoutRes int emptyResourceId) {
            this.emptyResourceId = emptyResourceId;
            return this;
        }

        public SectionParameters build() {
            return new SectionParameters(this);
        }
    }
}
