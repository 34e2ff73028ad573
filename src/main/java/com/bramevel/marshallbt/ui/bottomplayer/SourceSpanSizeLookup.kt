/*
 * Sizes grid cells for sources: under four items, each takes two spans; otherwise one each, except
 * the last item of an odd-sized list, e.g. size 5 gives position 4 two spans.
 */
package com.bramevel.marshallbt.ui.bottomplayer

import androidx.recyclerview.widget.GridLayoutManager

private const val DOUBLE_SPAN = 2
private const val SINGLE_SPAN = 1
private const val DOUBLE_SPAN_LIMIT = 4

class SourceSpanSizeLookup(private val listSize: Int) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int) = when {
        listSize < DOUBLE_SPAN_LIMIT -> DOUBLE_SPAN
        position == listSize - 1 && listSize % DOUBLE_SPAN != 0 -> DOUBLE_SPAN
        else -> SINGLE_SPAN
    }
}
