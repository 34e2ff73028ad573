/*
 * Reserves room below each row equal to the divider's height in getItemOffsets, then paints the
 * divider into that room in onDraw.
 */
package itemdecoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bramevel.marshallbt.R

/**
 * Draws the divider under each item of a list, full width inside the list's padding. Without a
 * drawable the app's item divider is used.
 */
open class BaseItemDecoration(private val divider: Drawable?) : RecyclerView.ItemDecoration() {

    /**
     * ContextCompat.getDrawable can return null; the divider is then null, so no space is reserved
     * and nothing is drawn.
     */
    constructor(context: Context) : this(ContextCompat.getDrawable(context, R.drawable.item_decorator))

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the bottom offset is set; a negative intrinsic height (-1 for a drawable with no
        // size) is clamped to 0.
        outRect.set(0, 0, 0, divider?.intrinsicHeight?.coerceAtLeast(0) ?: 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Adding translationY keeps the divider with a row while it animates: bottom 200 and
            // translation 10.4 give a top of 210.
            val top = child.bottom + Math.round(child.translationY)
            divider.setBounds(
                parent.paddingLeft,
                top,
                parent.width - parent.paddingRight,
                top + divider.intrinsicHeight.coerceAtLeast(0)
            )
            divider.draw(canvas)
        }
    }
}
