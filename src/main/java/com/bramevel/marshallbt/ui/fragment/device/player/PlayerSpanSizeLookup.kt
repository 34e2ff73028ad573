package com.bramevel.marshallbt.ui.fragment.device.player

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Span size lookup making every item span SPAN_COUNT columns.
 */
class PlayerSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    /**
     * Each item takes all SPAN_COUNT columns, filling one row.
     */
    override fun getSpanSize(position: Int) = SPAN_COUNT

    companion object {
        const val SPAN_COUNT = 2
    }
}
