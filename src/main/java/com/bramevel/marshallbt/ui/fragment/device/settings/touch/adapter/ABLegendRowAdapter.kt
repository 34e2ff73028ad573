/*
 * Lists ABLegendRow entries, with the rows passed in as the content from the start. Each bind sets
 * the row on its data binding. Gesture-enabled rows forward every touch event to onTouchRow and
 * are made clickable, while other rows lose both listeners and clickability. Binding also tints
 * the icon by that same flag and alternates the pressed-state animator between odd and even
 * positions.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.touch.adapter

import android.animation.AnimatorInflater
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.AbLegendRowBinding
import com.bramevel.marshallbt.model.devicesettings.ABLegendRow

class ABLegendRowAdapter(
    list: ArrayList<ABLegendRow>,
    val onTouchRow: (ABLegendRow, MotionEvent) -> Unit
) : ListAdapter<ABLegendRow, ABLegendRowAdapter.ABLegendViewHolder>(ABLegendRowDiff) {

    init {
        // ABLegendPage never submits another list, so these rows stay the adapter's content for
        // its whole life.
        submitList(list)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: ABLegendViewHolder, position: Int) {
        val row = getItem(position)
        (holder.binding as AbLegendRowBinding).let { binding ->
            binding.legendRow = row

            // Both branches set the listeners because holders are reused, and a view that last
            // showed an enabled row must lose them.
            if (row.isGestureEnabled()) {
                // Click listener intentionally does nothing
                binding.customActionLegendRowLayout.setOnClickListener { }
                // Returning false leaves the event unconsumed, so the view's own handling still
                // runs its pressed state and the empty click listener.
                binding.customActionLegendRowLayout.setOnTouchListener { _, event ->
                    onTouchRow(row, event)
                    false
                }
            } else {
                // Back to the layout's own state: setOnClickListener(null) leaves the row clickable.
                binding.customActionLegendRowLayout.setOnClickListener(null)
                binding.customActionLegendRowLayout.isClickable = false
                binding.customActionLegendRowLayout.setOnTouchListener(null)
            }

            // Enabled rows get gray_mid and others gray_light, so the icon shows at a glance
            // whether the gesture is active.
            binding.actionIcon.setColorFilter(
                ContextCompat.getColor(
                    binding.actionIcon.context,
                    if (row.isGestureEnabled()) R.color.gray_mid else R.color.gray_light
                )
            )

            // Odd positions get ab_list_animator and even ones the dark variant; for example, rows
            // 0, 1, 2 get dark, light, dark.
            binding.customActionLegendRowLayout.stateListAnimator =
                AnimatorInflater.loadStateListAnimator(
                    binding.root.context,
                    if (position % 2 == 1) R.animator.ab_list_animator else R.animator.ab_list_animator_dark
                )
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ABLegendViewHolder =
        ABLegendViewHolder(
            AbLegendRowBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

    /**
     * Typed as ViewDataBinding, so onBindViewHolder casts it to AbLegendRowBinding, the only type
     * onCreateViewHolder makes.
     */
    class ABLegendViewHolder(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root)
}
