/*
 * Composable progress indicators in four forms. Two are determinate: they turn an integer
 * percentage into a 0–1 fraction for the ring and also show the number as text, either beside the
 * ring or centred in it. Two are spinners: each adds its own endless 2-second linear rotation on
 * top of the indicator's built-in indeterminate motion. The preview drives both determinate
 * indicators from one slider through an animated integer.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.bramevel.marshallbt.theme.ThemeColors
import com.bramevel.marshallbt.theme.ZoundApplicationTheme

@Composable
fun MSmallCircularProgressIndicator(
    percentageComplete: Int,
    modifier: Modifier = Modifier,
    color: Color = ThemeColors.whitePure,
    trackColor: Color = ThemeColors.whiteSoft,
    textColor: Color = ThemeColors.linen
) {
    // Each child is centred vertically on its own, so the text lines up with the middle of the 28
    // dp ring whatever the text height.
    Row(modifier = modifier) {
        body5Text(
            text = "$percentageComplete%",
            modifier = Modifier.align(Alignment.CenterVertically),
            color = textColor
        )
        Spacer(modifier = Modifier.width(6.dp)) // spacing between number and circle
        // Dividing by 100f keeps the fraction, so 45 becomes 0.45. Values outside 0–100 are passed
        // on without clamping here.
        CircularProgressIndicator(
            progress = { percentageComplete / 100f },
            modifier = Modifier
                .size(28.dp)
                .align(Alignment.CenterVertically),
            color = color,
            strokeWidth = 2.dp,
            trackColor = trackColor,
            strokeCap = StrokeCap.Round,
        )
    }
}

@Composable
fun MProgressCircle(color: Color = ThemeColors.whitePure) {
    val infiniteTransition = rememberInfiniteTransition(label = "")
    // The angle runs linearly from 0 to 360 every 2000 ms and then starts again. Rotating the
    // whole indicator by it adds a steady spin to the arc's own motion.
    val angle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f, animationSpec = infiniteRepeatable(
            // Duration indicator should complete in one animation cycle (rotation in ms)
            animation = tween(2000, easing = LinearEasing)
        ),
        label = ""
    )
    CircularProgressIndicator(
        modifier = Modifier
            .size(28.dp)
            .rotate(angle),
        color = color,
        strokeWidth = 2.dp,
    )
}

@Composable
fun MSmallProgressCircle(
    modifier: Modifier = Modifier,
    color: Color = ThemeColors.whitePure
) {
    val infiniteTransition = rememberInfiniteTransition(label = "")
    // This is the same rotation setup as MProgressCircle. Each call keeps its own infinite
    // transition, so separate spinners are not kept in step.
    val angle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f, animationSpec = infiniteRepeatable(
            // Duration indicator should complete in one animation cycle (rotation in ms)
            animation = tween(2000, easing = LinearEasing)
        ),
        label = ""
    )
    // The fixed size and the rotation are added after the caller's modifier, so a caller cannot
    // change the 16 dp size by passing a size of their own first.
    CircularProgressIndicator(
        modifier = modifier
            .size(16.dp)
            .rotate(angle),
        color = color,
        strokeWidth = 2.dp,
    )
}

@Composable
fun MLargeCircularProgressIndicator(
    percentageComplete: Int,
    modifier: Modifier = Modifier,
    color: Color = ThemeColors.whitePure,
    trackColor: Color = ThemeColors.whiteSoft,
    textColor: Color = ThemeColors.whitePure
) {
    // The Box stacks its children, so the text is drawn over the ring rather than next to it.
    Box(
        modifier
    ) {
        // The fraction is worked out the same way as in the small version, so 100 fills the ring
        // and 0 leaves only the track.
        CircularProgressIndicator(
            progress = { (percentageComplete / 100f) },
            modifier = Modifier.size(104.dp),
            color = color,
            strokeWidth = 4.dp,
            trackColor = trackColor,
            strokeCap = StrokeCap.Round,
        )
        // Centring the text in the Box puts the percentage inside the 104 dp ring.
        body1Text(
            text = "$percentageComplete%",
            modifier = Modifier.align(Alignment.Center),
            color = textColor
        )
    }
}

/**
 * Preview MCircularProgressIndicator
 */
@Preview
@Composable
private fun PreviewMCircularProgressIndicator() {
    // The slider writes raw float values between 0 and 100 here.
    var progress by remember { mutableFloatStateOf(0f) }
    // toInt truncates, so 42.7 shows as 42. animateIntAsState then moves step by step toward the
    // new value, so the indicators count through the numbers in between instead of jumping.
    val progressAnimation = animateIntAsState(
        progress.toInt(),
        label = "progress animation"
    )

    ZoundApplicationTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Aligning to End puts this indicator at the right edge, while everything else in the
            // column stays on the left.
            MSmallCircularProgressIndicator(
                percentageComplete = progressAnimation.value,
                modifier = Modifier.align(Alignment.End)
            )

            VerticalSpacer(height = 10.dp)

            MSmallProgressCircle()

            VerticalSpacer(height = 10.dp)

            MLargeCircularProgressIndicator(
                percentageComplete = progressAnimation.value
            )

            VerticalSpacer(height = 10.dp)

            // The range matches the 0–100 percentage the indicators expect, so the animated value
            // never leaves that range.
            Slider(
                value = progress,
                onValueChange = { progress = it },
                valueRange = 0f..100f
            )
        }
    }
}
