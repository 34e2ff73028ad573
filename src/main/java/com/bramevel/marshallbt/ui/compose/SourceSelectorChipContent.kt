/*
 * Renders the source selector slot inside an animated content transition, choosing on isIdle
 * between a loading placeholder and a pill-shaped assist chip. The chip's click goes to the stored
 * onSourceSelectorClick. Its label is a SourceSelectorChipLabel built from the same
 * audioSourceState and wrapped as a composable lambda. Each branch sits in its own replaceable
 * group, so the Compose runtime keeps their slots apart when isIdle flips.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.bramevel.marshallbt.theme.whiteSoft
import com.bramevel.marshallbt.ui.fragment.device.homescreen.AudioSourceUiState

internal class SourceSelectorChipContent(
    private val onSourceSelectorClick: () -> Unit,
    private val dirty: Int,
    private val audioSourceState: AudioSourceUiState,
) : (AnimatedContentScope, Boolean, Composer, Int) -> Unit {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        animatedContent: AnimatedContentScope,
        isIdle: Boolean,
        c: Composer,
        `$changed`: Int
    ) {
        // Trace start and end share the same check, so a trace section opened here is closed at
        // the end of invoke.
        if (isTraceInProgress()) {
            traceEventStart(
                157929099,
                `$changed`,
                -1,
                "com.bramevel.marshallbt.ui.compose.SourceSelector.<anonymous>.<anonymous> (ComposeLibrary.kt:97)"
            )
        }
        if (isIdle) {
            // Shimmer placeholder in place of the chip.
            c.startReplaceableGroup(-985810593)
            BatteryLoader(null, 1, c, 0x0030, 1)
            c.endReplaceableGroup()
        } else {
            c.startReplaceableGroup(-985810526)
            // Only the enabled container gets a theme color, whiteSoft, while every other slot
            // gets Color(0); the label composable sets explicit colors on its own texts and icon.
            val colors =
                AssistChipDefaults.assistChipColors(
                    containerColor = whiteSoft,
                    labelColor = Color(0),
                    leadingIconContentColor = Color(0),
                    trailingIconContentColor = Color(0),
                    disabledContainerColor = Color(0),
                    disabledLabelColor = Color(0),
                    disabledLeadingIconContentColor = Color(0),
                    disabledTrailingIconContentColor = Color(0),
                    `$composer` = c,
                    `$changed` = AssistChipDefaults.`$stable` shl 24 or 6,
                    `$default` = 254,
                )
            // The click goes straight to onSourceSelectorClick. Part of the stored dirty value,
            // shifted and masked, feeds the chip's change flags, so change tracking from the
            // enclosing call reaches the chip.
            AssistChip(
                onClick = onSourceSelectorClick,
                label =
                    composableLambda(
                        c,
                        -1288381998,
                        true,
                        SourceSelectorChipLabel(audioSourceState = audioSourceState),
                    ),
                modifier =
                    Modifier
                        .height(28.dp)
                        .defaultMinSize(minWidth = 75.dp),
                leadingIcon = null,
                trailingIcon = null,
                shape = CircleShape,
                colors = colors,
                elevation = null,
                border = null,
                interactionSource = null,
                `$composer` = c,
                `$changed` = (dirty shr 3) and 0xe or 0x300001b0,
                `$changed1` = 0,
                `$default` = 1336,
            )
            c.endReplaceableGroup()
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
