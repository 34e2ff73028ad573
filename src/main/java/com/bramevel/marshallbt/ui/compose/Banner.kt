/*
 * Draws a full-width rounded banner with an optional left icon, weighted text and an optional
 * right icon in one row, and it responds to taps. When it is dismissable, vertical drags move the
 * whole box through a remembered Animatable offset, which the offset modifier reads at layout
 * time. On release the banner either slides further down and reports the dismissal, or springs
 * back to rest. CriticalBanner sets fixed colours, a border and an alert icon, then forwards to
 * Banner without enabling dismissal.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.theme.ThemeColors
import com.bramevel.marshallbt.theme.ZoundApplicationTheme
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

@Composable
fun Banner(
    bannerText: UiText,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    bannerTextColor: Color = ThemeColors.black,
    leftIconColor: Color? = null,
    @DrawableRes leftIcon: Int? = null,
    @DrawableRes rightIcon: Int? = null,
    backgroundBorder: BorderStroke = BorderStroke(0.dp, Color.Transparent),
    isDismissable: Boolean = false,
    onDismissed: () -> Unit = {},
    onClick: () -> Unit = {},
) {
    // Animatable offset
    val offsetY = remember { Animatable(0f) }
    // Drag callbacks are not suspend functions, so each snap or animation is launched in this
    // scope, which is cancelled when the banner leaves the composition.
    val scope = rememberCoroutineScope()
    // The gesture block restarts only when isDismissable changes, so without this it would keep
    // the first onDismissed lambda; reading this state gives the latest one.
    val currentOnDismissed = rememberUpdatedState(onDismissed)

    Box(
        modifier = modifier
            .offset {
                // The offset is in pixels and is read inside this lambda, so drag updates move the
                // box during layout without recomposing Banner.
                IntOffset(x = 0, y = offsetY.value.roundToInt())
            }
            .pointerInput(isDismissable) {
                // pointerInput is keyed on isDismissable, so this block restarts when it changes
                // after the first composition.
                if (isDismissable) {
                    detectDragGestures(
                        onDragEnd = {
                            if (offsetY.value > 200f) {
                                // Release threshold is 200 px of downward travel: a drag ending at
                                // 250 px slides on to 1000 px and then dismisses, while one ending
                                // at 150 px animates back to 0.
                                scope.launch {
                                    offsetY.animateTo(1000f)
                                    // Runs only after the slide completes; if the scope is
                                    // cancelled mid-animation, onDismissed is not called.
                                    currentOnDismissed.value()
                                }
                            } else {
                                scope.launch {
                                    offsetY.animateTo(0f)
                                }
                            }
                        },
                        onDrag = { change, dragAmount ->
                            change.consume()

                            // Prevent dragging up (only allow positive Y values)
                            val newOffset = (offsetY.value + dragAmount.y).coerceAtLeast(0f)
                            scope.launch {
                                // snapTo cancels any running animation, so grabbing the banner
                                // while it returns takes over from its current position; for
                                // example, at 50 px a drag of -80 px is clamped to 0.
                                offsetY.snapTo(newOffset)
                            }
                        }
                    )
                }
            }
            .clickable(onClick = onClick)
            .border(backgroundBorder, RoundedCornerShape(2.dp))
            .background(backgroundColor, RoundedCornerShape(2.dp))
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // leftIconColor applies only when leftIcon is set, and a null colour draws the
            // drawable untinted.
            if (leftIcon != null) {
                Image(
                    painter = painterResource(leftIcon),
                    contentDescription = "OTA icon",
                    modifier = Modifier.size(16.dp),
                    contentScale = ContentScale.Fit,
                    colorFilter = leftIconColor?.let { ColorFilter.tint(it) }
                )
            }
            // The filling weight gives the text all width left over after the 16 dp icons, so long
            // text wraps instead of pushing the right icon out; the 12 dp gap is added only on
            // sides that have an icon.
            body4Text(
                text = bannerText.asComposableString(),
                modifier = Modifier
                    .padding(
                        start = if (leftIcon != null) 12.dp else 0.dp,
                        end = if (rightIcon != null) 12.dp else 0.dp
                    )
                    .weight(1f, true),
                color = bannerTextColor
            )
            // The right icon is always tinted black, whatever bannerTextColor is.
            if (rightIcon != null) {
                Image(
                    painter = painterResource(rightIcon),
                    contentDescription = "chevron right",
                    modifier = Modifier.size(16.dp),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(ThemeColors.black),
                )
            }
        }
    }

}

@Preview
@Composable
fun BannerPreview() {
    ZoundApplicationTheme {
    }
}

@Composable
fun CriticalBanner(
    bannerText: UiText,
    modifier: Modifier = Modifier,
    @DrawableRes rightIcon: Int? = null,
    onClick: () -> Unit = {},
) {
    // Dismissal stays off and the text colour is not overridden, so drags are ignored and the text
    // uses the default black.
    Banner(
        bannerText = bannerText,
        modifier = modifier,
        backgroundColor = ThemeColors.ivory,
        backgroundBorder = BorderStroke(
            width = 1.dp,
            color = ThemeColors.softSilver
        ),
        leftIcon = R.drawable.alert_circle_gard,
        leftIconColor = ThemeColors.softSilver,
        rightIcon = rightIcon,
        onClick = onClick,
    )
}
