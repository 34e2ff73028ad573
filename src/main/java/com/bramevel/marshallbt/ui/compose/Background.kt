/*
 * Composable backgrounds that paint a vertical theme gradient behind caller content. Home and
 * settings screens pass their gradient to BG, which fills the available space and lays an image
 * overlay over the gradient, with the content drawn inside the overlay layer. The modal variant
 * draws only the gradient, behind a box sized by its content and modifier.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.theme.ThemeColors
import com.bramevel.marshallbt.theme.ZoundApplicationTheme

@Composable
fun ModalBackground(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    val mergedBrush = Brush.verticalGradient(ThemeColors.gradientMint)

    // The gradient is applied before the caller's modifier, so padding passed in insets the
    // content while the gradient still covers the whole box; with no size modifier the box wraps
    // its content.
    Box(
        modifier = Modifier
            .background(mergedBrush)
            .then(modifier)
    ) {
        content()
    }
}

@Composable
fun HomeBackground(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    BG(
        modifier = modifier,
        bgBrush = Brush.verticalGradient(ThemeColors.gradientCobaltAzure),
        content = { content() }
    )
}

@Composable
fun SettingScreenBackground(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    BG(
        modifier = modifier,
        bgBrush = Brush.verticalGradient(ThemeColors.gradientOcean),
        content = { content() }
    )
}

@Composable
fun BG(
    modifier: Modifier = Modifier,
    bgBrush: Brush,
    content: @Composable () -> Unit
) {
    val gradientPattern =
        ImageBitmap.imageResource(id = R.drawable.background_gradient_overlap)
    // Keyed on the bitmap, so the shader brush is built once per loaded image rather than on every
    // recomposition.
    val gradientShaderMask = remember(gradientPattern) {
        // The shader draws the bitmap at its pixel size from the top-left corner; Clamp stretches
        // the edge pixels over any remaining area instead of tiling the image.
        ShaderBrush(ImageShader(gradientPattern, TileMode.Clamp, TileMode.Clamp))
    }

    // The outer box takes all available space, and both layers use matchParentSize to follow that
    // size without affecting measurement; the caller's modifier reaches only the base gradient
    // layer.
    Box(Modifier.fillMaxSize()) {
        // Base brush layer, with the overlay pattern and the content drawn on top of it
        Box(
            modifier
                .background(bgBrush)
                .matchParentSize()
        )
        Box(
            Modifier
                .matchParentSize()
                .background(gradientShaderMask)
        ) {
            content()
        }
    }
}

@Preview
@Composable
fun HomeBGPreview() {
    ZoundApplicationTheme {
        Text(
            text = "Hello",
            modifier = Modifier
                .padding(16.dp)
                .background(Color.Blue)
        )
    }
}

@Preview
@Composable
fun SettingsBGPreview() {
    ZoundApplicationTheme {
        Text(
            text = "Hello",
            modifier = Modifier
                .padding(16.dp)
                .background(Color.Blue)
        )
    }
}

@Preview
@Composable
fun ModalBackgroundPreview() {
    ZoundApplicationTheme {
        // Shows the modal gradient behind padded text inside the app theme.
        ModalBackground {
            Text(
                text = "Hello",
                modifier = Modifier
                    .padding(16.dp)
                    .background(Color.Blue)
            )
        }
    }
}
