/*
 * Adds two drawing modifiers for Compose. fadingEdge renders the content into an offscreen layer
 * and then masks it with a brush. shadow paints a blurred, offset shadow shaped like the given
 * Shape behind the composable's content.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Offscreen compositing lets the brush act as an alpha mask over the drawn content.
fun Modifier.fadingEdge(brush: Brush) =
    this
        .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
        .drawWithContent {
            drawContent()
            // DstIn keeps the already drawn content only where the brush is opaque, so transparent
            // stops in a gradient fade that part of the content out.
            drawRect(brush = brush, blendMode = BlendMode.DstIn)
        }

fun Modifier.shadow(
    offsetX: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    blurRadius: Dp,
    color: Color,
    shape: Shape,
) = drawBehind {
    drawIntoCanvas { canvas ->
        val paint = Paint()
        // This uses the Android framework Paint shadow layer because Compose's Paint has no blur
        // shadow of its own; the Dp values are converted to pixels with the draw scope's density.
        paint.asFrameworkPaint().setShadowLayer(
            blurRadius.toPx(),
            offsetX.toPx(),
            offsetY.toPx(),
            color.toArgb(),
        )
        // The outline is built from the current draw size, so the shadow tracks the composable's
        // bounds; the shape itself is also filled with this paint, underneath the content.
        canvas.drawOutline(
            shape.createOutline(size, layoutDirection, this),
            paint,
        )
    }
}
