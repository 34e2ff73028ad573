/*
 * Placement step for a slider layout that puts an already measured track and thumb at offsets
 * worked out during measurement.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.ui.layout.Placeable

internal class ZoundSliderMeasureBlock(
    private val trackPlaceable: Placeable,
    private val trackOffsetX: Int,
    private val trackOffsetY: Int,
    private val thumbPlaceable: Placeable,
    private val thumbOffsetX: Int,
    private val thumbOffsetY: Int,
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            trackPlaceable.placeRelative(trackOffsetX, trackOffsetY)
            // The thumb is placed after the track, so at equal z-index it draws on top of it.
            thumbPlaceable.placeRelative(thumbOffsetX, thumbOffsetY)
        }
    }
}
