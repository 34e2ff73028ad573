/*
 * Provides the app's Compose buttons: filled, outlined and a floating icon-with-label button. Each
 * public filled or outlined variant fixes only height, width behaviour, padding, text style and
 * corner size, then forwards to one of two private base composables. Those bases build a Material3
 * Button or OutlinedButton with themed colours and an uppercased label. The filled base can also
 * show a spinner over a label that keeps its space, using a draw-only visibility modifier. The
 * floating button tracks its own interaction source so its background changes while pressed, and
 * two previews render sample content inside AppTheme.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.theme.AppTheme
import com.bramevel.marshallbt.theme.ThemeColors
import com.bramevel.marshallbt.theme.ThemeTypography

/**
 * Full-width 48 dp filled button with Material's default content padding and the base's 2 dp
 * corners; loading and disabledView keep their false defaults.
 */
@Composable
fun button1(
    text: UiText,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) = BaseButton1(
    text = text,
    modifier = modifier,
    enabled = enabled,
    height = 48.dp,
    fillMaxWidth = true,
    contentPadding = ButtonDefaults.ContentPadding,
    textStyle = ThemeTypography.titleSmall,
    onClick = onClick
)

/**
 * Compact 32 dp button that wraps its content; zero vertical padding keeps the label inside the
 * small height, and 8 dp corners replace the 2 dp default.
 */
@Composable
fun miniButton(
    text: UiText,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) = BaseButton1(
    text = text,
    modifier = modifier,
    enabled = enabled,
    height = 32.dp,
    fillMaxWidth = false,
    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp),
    textStyle = ThemeTypography.headlineSmall,
    cornerSize = 8.dp,
    onClick = onClick
)

/**
 * enabled and disabledView are independent: disabledView only restyles the button, so with enabled
 * true and disabledView true it looks disabled yet still calls onClick.
 */
@Composable
fun smallButton(
    text: UiText,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    disabledView: Boolean = false,
    onClick: () -> Unit = {},
) = BaseButton1(
    text = text,
    modifier = modifier,
    enabled = enabled,
    loading = loading,
    height = 40.dp,
    fillMaxWidth = false,
    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp),
    textStyle = ThemeTypography.bodyMedium,
    cornerSize = 8.dp,
    disabledView = disabledView,
    onClick = onClick
)


/**
 * Shared body of the filled buttons. Only smallButton passes loading and disabledView; the other
 * variants keep the defaults.
 */
@Composable
private fun BaseButton1(
    text: UiText,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    height: Dp,
    fillMaxWidth: Boolean,
    contentPadding: PaddingValues,
    textStyle: TextStyle,
    cornerSize: Dp = 2.dp,
    disabledView: Boolean = false,
    onClick: () -> Unit = {}
) {
    // The caller's modifier comes before height, so a size the caller sets there constrains first
    // and wins. When enabled is false, disabledContainerColor applies. That colour matches the
    // disabledView container, so both ways of looking disabled share one background.
    Button(
        onClick = onClick,
        modifier = modifier
            .height(height)
            .let { if (fillMaxWidth) it.fillMaxWidth() else it },
        enabled = enabled,
        shape = RoundedCornerShape(cornerSize),
        colors = ButtonDefaults.buttonColors(
            containerColor = if (disabledView) ThemeColors.disabledBackground else ThemeColors.whitePure,
            disabledContainerColor = ThemeColors.disabledBackground,
        ),
        contentPadding = contentPadding,
    ) {
        // The Box stacks the spinner and the label on the same centre, so the spinner appears
        // where the text would be.
        Box(
            contentAlignment = Alignment.Center
        ) {
            // Qualified so the scope-less overload is used inside the button's row scope
            androidx.compose.animation.AnimatedVisibility(
                visible = loading,
            ) {
                // A thin 2 dp stroke with butt caps and an unspecified track colour draws only the
                // moving arc, in the same slateBlue as the active label.
                CircularProgressIndicator(
                    modifier = Modifier,
                    color = ThemeColors.slateBlue,
                    trackColor = Color.Unspecified,
                    strokeWidth = 2.dp,
                    strokeCap = androidx.compose.ui.graphics.StrokeCap.Butt
                )
            }

            // The label keeps its space while loading so the button does not change size
            Text(
                text = text
                    .asComposableString()
                    .uppercase(),
                modifier = Modifier.visible(!loading),
                color = when {
                    // For example, enabled true with disabledView false gives slateBlue. Enabled
                    // false, or disabledView true, gives greyOverlay, whatever the other flag is.
                    !enabled || disabledView -> ThemeColors.greyOverlay
                    else -> ThemeColors.slateBlue
                },
                style = textStyle,
                textAlign = TextAlign.Center
            )
        }
    }


}

// Draws the content only when visible; the layout is measured either way
private fun Modifier.visible(isVisible: Boolean) = drawWithContent {
    // Skipping drawContent hides the pixels but leaves measurement and placement untouched, unlike
    // leaving the node out of composition.
    if (isVisible) drawContent()
}


/**
 * Outlined counterpart of BaseButton1 with no loading or disabledView; every colour choice depends
 * only on enabled, and the container keeps the Material default.
 */
@Composable
private fun BaseOutlinedButton1(
    text: UiText,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    height: Dp,
    fillMaxWidth: Boolean,
    contentPadding: PaddingValues,
    textStyle: TextStyle,
    cornerSize: Dp = 2.dp,
    onClick: () -> Unit = {}
) {
    // The 2 dp border is whiteSoft while enabled and whiteFaint while disabled.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier
            .height(height)
            .let { if (fillMaxWidth) it.fillMaxWidth() else it },
        enabled = enabled,
        shape = RoundedCornerShape(cornerSize),
        border = BorderStroke(2.dp, if (enabled) ThemeColors.whiteSoft else ThemeColors.whiteFaint),
        contentPadding = contentPadding,
    ) {
        // The label is whitePure while enabled and whiteLight while disabled, paired with the
        // border colours above.
        Text(
            text = text
                .asComposableString()
                .uppercase(),
            color = if (enabled) ThemeColors.whitePure else ThemeColors.whiteLight,
            style = textStyle,
            textAlign = TextAlign.Center
        )
    }
}


/**
 * Same 48 dp full-width sizing, padding and text style as button1, in outlined form.
 */
@Composable
fun outlinedButton1(
    text: UiText,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) = BaseOutlinedButton1(
    text = text,
    modifier = modifier,
    enabled = enabled,
    height = 48.dp,
    fillMaxWidth = true,
    contentPadding = ButtonDefaults.ContentPadding,
    textStyle = ThemeTypography.titleSmall,
    onClick = onClick
)

/**
 * Outlined counterpart of smallButton, without loading support.
 */
@Composable
fun smallOutlinedButton(
    text: UiText,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) = BaseOutlinedButton1(
    text = text,
    modifier = modifier,
    enabled = enabled,
    height = 40.dp,
    fillMaxWidth = false,
    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp),
    textStyle = ThemeTypography.bodyMedium,
    cornerSize = 8.dp,
    onClick = onClick
)

/**
 * The background colour is picked from isEnabled and the live press state, and the button is
 * always 40 dp tall with a leading icon before the label.
 */
@Composable
fun floatingButton(
    text: UiText,
    @DrawableRes image: Int,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    // remember keeps one source across recompositions, so the press state read here comes from the
    // same source the button reports to; a fresh source each time would lose it.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // For example, pressing while isEnabled is true gives greyOverlay at 0.5 alpha; every other
    // case gives navyDark at 0.7 alpha.
    val background = when {
        isEnabled && isPressed -> ThemeColors.greyOverlay.copy(alpha = .5f)
        isEnabled -> ThemeColors.navyDark.copy(alpha = .7f)
        else -> ThemeColors.navyDark.copy(alpha = .7f)
    }

    // A 42 dp corner on a 40 dp height is larger than half the height, so the corners are clamped
    // to about 20 dp and the ends come out fully round.
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier
            .height(40.dp),
        shape = RoundedCornerShape(42.dp),
        containerColor = background,
        contentColor = ThemeColors.whitePure,
        interactionSource = interactionSource
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 17.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // contentDescription is null, so accessibility services read only the Text label
            // beside the icon.
            Icon(
                painterResource(image),
                contentDescription = null
            )
            Text(
                text = text
                    .asComposableString()
                    .uppercase(),
                modifier = Modifier.padding(start = 10.dp),
                style = ThemeTypography.bodyMedium
            )
        }
    }
}


/**
 * Renders the shared button sample content inside AppTheme so the themed colours and typography
 * resolve in the preview.
 */
@Preview
@Composable
fun ButtonPreview() {
    AppTheme {
        ComposableSingletonsButtonsKt.buttonStylesContent()
    }
}

/**
 * Preview of the demo content inside AppTheme, used to inspect the spinner and label together.
 */
@Preview
@Composable
private fun LoadingButtonPreview() {
    AppTheme {
        ComposableSingletonsButtonsKt.demoContent()
    }
}
