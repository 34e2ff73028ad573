/*
 * Turns the pressed state of a row's interaction source into an animated background color, so the
 * row tints while pressed and clears on release.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import com.bramevel.marshallbt.theme.goldDeep
import com.bramevel.marshallbt.theme.transparent

@Composable
fun rowBackgroundColorState(interactionSource: InteractionSource): State<Color> {
    val isPressed by interactionSource.collectIsPressedAsState()
    // A damping ratio of 1 is critically damped, so the color settles without overshooting, and
    // the low stiffness of 200 makes the fade gradual instead of instant.
    return animateColorAsState(
        targetValue = if (isPressed) goldDeep else transparent,
        animationSpec = spring(
            dampingRatio = 1f,
            stiffness = 200f
        )
    )
}
