/*
 * Draws shimmering placeholder bars for loading states. Each layout composable stacks ItemLoader
 * bars of set heights and fractional widths, separated by VerticalSpacer calls. ItemLoader
 * measures its width, drives an infinite transition that moves an x position across it, and passes
 * that position to ShimmerElement, which paints a horizontal gradient ending at that point. Each
 * ItemLoader remembers its own transition, so bars keep the same timing but are not linked to one
 * another. The previews wrap loaders in ZoundApplicationTheme.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.bramevel.marshallbt.theme.ThemeColors
import com.bramevel.marshallbt.theme.ZoundApplicationTheme

@Composable
@Preview
fun BaseFeatureLoading() {
    ZoundApplicationTheme {
        BasicFeatureLoader()
    }
}

@Composable
fun BasicFeatureLoader(modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        // The first bar fills 75% of the available width, so it is shorter than the 44dp bar under
        // it, which keeps the full width.
        ItemLoader(
            modifier = Modifier.fillMaxWidth(0.75f),
            height = 18.dp,
        )

        VerticalSpacer(6.dp)

        ItemLoader(
            height = 44.dp,
        )
    }
}

@Composable
fun HighlightedFeatureLoader(modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        // The basic two-bar loader is reused as is, then a tall 180dp bar is added below it.
        BasicFeatureLoader()

        VerticalSpacer(16.dp)

        ItemLoader(
            height = 180.dp,
        )
    }
}

@Composable
fun NoiseControlToggleLoader(modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        ItemLoader(
            modifier = Modifier.fillMaxWidth(0.6f),
            height = 18.dp,
        )

        VerticalSpacer(12.dp)

        ItemLoader(
            height = 56.dp,
        )
    }
}

@Composable
fun NoiseControlLevelLoader(modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        ItemLoader(
            modifier = Modifier.fillMaxWidth(0.6f),
            height = 18.dp,
        )

        VerticalSpacer(6.dp)

        ItemLoader(
            height = 32.dp,
        )
    }
}

@Composable
fun NoiseControlLoader(modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        NoiseControlToggleLoader()

        VerticalSpacer(24.dp)

        NoiseControlLevelLoader()
    }
}

@Composable
fun BatteryLoader(
    modifier: Modifier = Modifier,
    itemsCount: Int = 0,
) {
    // The lambda parameter shadows the outer itemsCount, so the branch follows AnimatedContent's
    // target state. A count of 0 draws one 235dp pill; for example, a count of 2 draws two 67dp
    // pills 8dp apart. The modifier reaches only the LazyRow branch.
    AnimatedContent(targetState = itemsCount) { itemsCount ->
        if (itemsCount == 0) {
            ItemLoader(
                modifier = Modifier.width(235.dp),
                height = 28.dp,
                shape = CircleShape,
            )
        } else {
            LazyRow(
                modifier,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                items(itemsCount) {
                    ItemLoader(
                        modifier = Modifier.width(67.dp),
                        height = 28.dp,
                        shape = CircleShape,
                        padding = 0.dp,
                    )
                }
            }
        }
    }
}

@Composable
fun ItemLoader(
    modifier: Modifier = Modifier,
    height: Dp,
    shape: Shape = RoundedCornerShape(4.dp),
    padding: Dp = 0.dp,
) {
    BoxWithConstraints(modifier = modifier) {
        // The width in pixels excludes padding on both sides. For example, a 200dp box with 8dp
        // padding at density 2 gives (200 - 16) * 2 = 368px. This matches the horizontal padding
        // ShimmerElement applies.
        val maxWidth = with(LocalDensity.current) {
            (maxWidth - padding * 2).toPx()
        }
        // The gradient band is as wide as the bar itself.
        val gradientWidth = maxWidth * 1.0f

        val infiniteTransition = rememberInfiniteTransition()
        // Sweeps from 0 to twice the width, for example 0 to 736px. The gradient's start therefore
        // moves from -368 to 368, so the band enters from off the left edge and fully leaves at
        // the right. Each cycle waits 500ms, runs linearly for 500ms, then restarts at 0.
        val xShimmer by infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = maxWidth + gradientWidth,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = 500,
                    delayMillis = 500,
                    easing = LinearEasing,
                ),
                repeatMode = RepeatMode.Restart,
            ),
        )

        // Only the middle stop has lower alpha, so a single softer band moves across a steadier
        // fill.
        val colors = listOf(
            ThemeColors.silverGrey.copy(alpha = 0.9f),
            ThemeColors.silverGrey.copy(alpha = 0.6f),
            ThemeColors.silverGrey.copy(alpha = 0.9f),
        )

        ShimmerElement(
            colors = colors,
            xShimmer = xShimmer,
            elementHeight = height,
            gradientWidth = gradientWidth,
            shape = shape,
            padding = padding,
        )
    }
}

@Composable
fun ShimmerElement(
    colors: List<Color>,
    xShimmer: Float,
    elementHeight: Dp,
    gradientWidth: Float,
    shape: Shape = MaterialTheme.shapes.medium,
    padding: Dp = 0.dp,
) {
    // The gradient spans gradientWidth pixels and ends at xShimmer. Outside that span,
    // linearGradient's default clamp mode extends the 0.9-alpha end colors.
    val brush = Brush.linearGradient(
        colors = colors,
        start = Offset(x = xShimmer - gradientWidth, y = 0f),
        end = Offset(x = xShimmer, y = 0f),
    )

    // The padding here is the same amount ItemLoader subtracted, so the painted width matches the
    // width the animation was sized for.
    Column(modifier = Modifier.padding(horizontal = padding)) {
        // The Surface clips the gradient Spacer to the given shape, such as the CircleShape pills
        // used by BatteryLoader.
        Surface(
            shape = shape,
        ) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(elementHeight)
                    .background(brush)
            )
        }
    }
}

@Composable
@Preview
fun BatteryLoaderPreview() {
    ZoundApplicationTheme {
        // A count of 2 exercises the LazyRow branch rather than the single wide pill.
        BatteryLoader(
            itemsCount = 2,
        )
    }
}

@Composable
@Preview
fun HighlightedFeatureLoaderPreview() {
    ZoundApplicationTheme {
        HighlightedFeatureLoader()
    }
}

@Composable
@Preview
fun NoiseControlLoaderPreview() {
    ZoundApplicationTheme {
        NoiseControlLoader()
    }
}
