/*
 * Draws a sticky copy of the section header that owns the topmost visible item over a
 * RecyclerView, and slides it up (clipped or faded) when the next header reaches it. onDrawOver
 * finds the item at the top edge, findHeaderPosition walks back to that item's header, and
 * getHeaderView binds and lays out a detached view holder for it. That holder is kept in
 * cachedHeader until the adapter reports a change or the list relayouts. The touch listener reads
 * the same cache to take taps that land on the drawn header.
 */
package com.bramevel.marshallbt.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import itemdecoration.BaseItemDecoration

class HeaderItemDecoration(
    parent: RecyclerView,
    val context: Context,
    private val fadePushed: Boolean = false,
    private val isHeader: (Int) -> Boolean,
) : BaseItemDecoration(context) {
    /**
     * Adapter position paired with the holder built for it; reused while both position and view
     * type match, and reset to null by the adapter and layout listeners so the next draw rebinds.
     */
    private var cachedHeader: Pair<Int, RecyclerView.ViewHolder>? = null

    init {
        // Only the adapter attached at construction time is observed, and only onChanged is
        // overridden; the other observer callbacks keep their default behaviour.
        parent.adapter?.registerAdapterDataObserver(
            object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    cachedHeader = null
                }
            }
        )
        // The header's measure spec depends on the list's width and height, so any relayout of the
        // list drops the cached header.
        parent.addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    l: Int,
                    t: Int,
                    r: Int,
                    b: Int,
                    ol: Int,
                    ot: Int,
                    or: Int,
                    ob: Int,
                ) {
                    cachedHeader = null
                }
            }
        )
        parent.addOnItemTouchListener(
            object : RecyclerView.SimpleOnItemTouchListener() {
                override fun onInterceptTouchEvent(
                    recyclerView: RecyclerView,
                    motionEvent: MotionEvent
                ): Boolean {
                    // Intercepting an ACTION_DOWN takes the gesture away from the children, so
                    // taps at or above the header's bottom do not reach the item drawn beneath it.
                    // The header is laid out at y 0, so its bottom equals its measured height;
                    // with nothing cached the limit is 0.
                    return motionEvent.action == MotionEvent.ACTION_DOWN
                            && motionEvent.y <= (cachedHeader?.second?.itemView?.bottom ?: 0)
                }
            }
        )
    }

    /**
     * The header is laid out at the origin, so it is placed by shifting the canvas; save/restore
     * keeps the shift from affecting later drawing.
     */
    private fun drawView(canvas: Canvas, view: View, topOffset: Int) {
        canvas.save()
        canvas.translate(0f, topOffset.toFloat())
        view.draw(canvas)
        canvas.restore()
    }

    /**
     * Width is fixed to the list width minus horizontal padding, and height is left unbounded so
     * the header takes its own wrap or fixed height. Layout is at (0,0), not at a list position,
     * which is why every draw translates the canvas.
     */
    private fun measureAndLayout(parent: ViewGroup, view: View) {
        val parentWidth: Int =
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val parentHeight: Int =
            View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidth: Int = ViewGroup.getChildMeasureSpec(
            parentWidth, parent.paddingLeft + parent.paddingRight, view.layoutParams.width
        )
        val childHeight: Int = ViewGroup.getChildMeasureSpec(
            parentHeight, parent.paddingTop + parent.paddingBottom, view.layoutParams.height
        )
        view.measure(childWidth, childHeight)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    /**
     * Linear scan of attached children using decorated bounds including margins. A child matches
     * when y lies in [top, bottom), so a y exactly on a boundary picks the lower child; null when
     * y is past the last child or in a gap.
     */
    private fun findChildAt(view: RecyclerView, y: Int): View? {
        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)
            val bounds = Rect()
            view.getDecoratedBoundsWithMargins(child, bounds)
            val top = bounds.top
            val bottom = bounds.bottom
            if (bottom > y && top <= y) {
                return child
            }
        }
        return null
    }

    /**
     * Walks positions upward until isHeader accepts one; from 7 with headers at 0 and 5 it checks
     * 7, 6, 5 and returns 5. A header position returns itself, and with no header at or above, the
     * result is -1.
     */
    private fun findHeaderPosition(fromPosition: Int): Int {
        var headerPosition = fromPosition
        while(!isHeader.invoke(headerPosition)) {
            // Search header upwards starting from received position.
            headerPosition -= 1
            if (headerPosition < 0) {
                headerPosition = -1
                break
            }
        }
        return headerPosition
    }

    private fun getHeaderView(position: Int, recyclerView: RecyclerView): View? {
        val adapter = recyclerView.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>? ?: return null
        val headerPosition = findHeaderPosition(position)
        if (headerPosition == -1) return null

        val headerType = adapter.getItemViewType(headerPosition)
        cachedHeader?.let {
            if (it.first == headerPosition && it.second.itemViewType == headerType) {
                return it.second.itemView
            }
        }

        // On a cache miss a new holder is created outside the recycler pool, bound to the header
        // position, measured and stored, replacing the previously cached one.
        return adapter.createViewHolder(recyclerView, headerType)?.apply {
            adapter.onBindViewHolder(this, headerPosition)
            measureAndLayout(recyclerView, this.itemView)
            cachedHeader = headerPosition to this
        }.let {
            it?.itemView
        }
    }

    /**
     * Example without fade: header height 48, topOffset 0, next header top 30. The canvas moves by
     * -18 so the header ends exactly at the next header's top, and the clip to 0..48 hides what
     * moved above the top. With fade, a layer replaces the clip, and its alpha falls as the next
     * header rises: top 30 in a height of 60 gives 127.
     */
    private fun drawPushedHeader(canvas: Canvas, header: View, sectionTop: View, topOffset: Int) {
        canvas.save()
        if (!fadePushed) {
            canvas.clipRect(
                0,
                topOffset,
                canvas.width,
                header.height + topOffset
            )
        } else {
            val rfl: RectF =
                RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
            canvas.saveLayerAlpha(
                rfl,
                ((sectionTop.top - topOffset).toFloat() / sectionTop.height * 255).toInt()
            )
        }
        canvas.translate(0f, (sectionTop.top - header.height).toFloat())
        header.draw(canvas)
        // saveLayerAlpha pushed a second save, so the fade branch needs two restores to balance.
        if (fadePushed) {
            canvas.restore()
        }
        canvas.restore()
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        // Find the view at the top edge of the list.
        var firstView = parent.findChildViewUnder(
            parent.paddingLeft.toFloat(),
            parent.paddingTop.toFloat()
        )
        if (firstView == null) {
            // Nothing under the top edge: retry one dp lower.
            firstView = parent.findChildViewUnder(
                parent.paddingLeft.toFloat(),
                parent.paddingTop + TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 1f, context.resources.displayMetrics
                )
            )
            if (firstView == null) {
                return
            }
        }

        // Search header of the first view.
        val firstHeaderPosition = parent.getChildAdapterPosition(firstView)
        // A child whose adapter position is not yet known reports NO_POSITION; nothing is drawn
        // for that frame.
        if (firstHeaderPosition == RecyclerView.NO_POSITION) return
        val headerView = getHeaderView(firstHeaderPosition, parent) ?: return

        // Find the view right below the current header.
        val topOffset = parent.paddingTop
        // headerView.bottom equals its measured height, so this probes the row just below where
        // the header is drawn.
        val nextView = findChildAt(parent, topOffset + headerView.bottom)
        if (nextView == null) {
            return
        }

        // If the next view is a header, it pushes the current header up.
        val nextHeaderPosition = parent.getChildAdapterPosition(nextView)
        // Only a header directly below pushes the current one; otherwise the header sits flush at
        // the top padding.
        if (isHeader.invoke(nextHeaderPosition)) {
            // Draw the current header pushed by the next one
            drawPushedHeader(canvas, headerView, nextView, topOffset)
        } else {
            // Draw current header view
            drawView(canvas, headerView, topOffset)
        }
    }
}
