/*
 * Reusable Compose building blocks for the app's screens: spacers, centered loading spinners, a
 * switch wrapper, a title bar, a chip, an icon tile and a pill-shaped button with a menu icon and
 * a chevron. Each component takes its values and callbacks from the caller and keeps no state of
 * its own, except DeviceCta, which remembers an interaction source to tint itself while pressed
 * and animates its chevron. The preview functions render sample instances, mostly inside
 * ZoundApplicationTheme.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.repository.image.ImageSource
import com.bramevel.marshallbt.theme.ThemeColors
import com.bramevel.marshallbt.theme.ZoundApplicationTheme

@Composable
fun VerticalSpacer(height: Dp) {
    // Only the height is set, so in a Column this adds a vertical gap of exactly that height and
    // takes no width.
    Spacer(Modifier.height(height))
}

@Composable
fun HorizontalSpacer(width: Dp) {
    Spacer(Modifier.width(width))
}

@Composable
fun ProgressBarComponent() {
    // The full-width Box gives align(Alignment.Center) room to center the spinner horizontally; a
    // wrapping Box would leave the spinner at the start.
    Box(modifier = Modifier.fillMaxWidth()) {

        // The midGrey track shows the unfilled part of the ring, while the small variant below
        // passes no trackColor and keeps the default.
        CircularProgressIndicator(
            modifier = Modifier
                .width(48.dp)
                .align(Alignment.Center),
            color = ThemeColors.silverGrey,
            trackColor = ThemeColors.midGrey,
            strokeWidth = 2.dp,
        )
    }
}

@Composable
fun SmallProgressBarComponent() {
    Box(modifier = Modifier.fillMaxWidth()) {

        CircularProgressIndicator(
            modifier = Modifier
                .size(28.dp)
                .align(Alignment.Center),
            color = ThemeColors.whitePure,
            strokeWidth = 2.dp,
        )
    }
}

@Preview
@Composable
fun ZoundSwitchPreview() {
    ZoundApplicationTheme {
        // The callback ignores the new value and state is fixed to true, so toggling in the
        // preview never changes the switch.
        ZoundSwitch(state = true) { _ -> }
    }
}

@Composable
fun ZoundSwitch(
    state: Boolean,
    enabled: Boolean = true,
    onCheckChanged: (Boolean) -> Unit,
) {
    CustomSwitch(
        checked = state,
        onCheckedChange = remember(onCheckChanged) { { checked: Boolean -> onCheckChanged(checked) } },
        enabled = enabled
    )
}

@Preview
@Composable
fun TitleRowPreview() {
    ZoundApplicationTheme {
        TitleRow(label = UiText.ResourceString(R.string.demo, arrayOf()))
    }
}

@Composable
fun TitleRow(label: UiText, modifier: Modifier = Modifier, textModifier: Modifier = Modifier) {

    // height(48.dp) comes before fillMaxHeight, so fillMaxHeight sees a fixed 48dp constraint and
    // the bar stays 48dp tall.
    Box(
        modifier = modifier
            .height(48.dp)
            .background(ThemeColors.whiteFaint)
            .fillMaxHeight(),
        contentAlignment = Alignment.CenterStart,
    ) {
        // The 15dp horizontal padding is appended after the caller's textModifier, so it adds to
        // any padding the caller already set.
        h3Text(label.asComposableString(), textModifier.padding(horizontal = 15.dp))
    }
}

@Preview
@Composable
fun SelectedOptionChipPreview() {
    SelectedOptionChip("CUSTOM")
}

@Composable
fun SelectedOptionChip(
    name: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // With a null border and CircleShape the chip has no outline and fully rounded ends; the
    // default onClick keeps it clickable but does nothing.
    AssistChip(
        onClick = onClick,
        label = {
            h4Text(name, color = ThemeColors.whitePure)
        },
        modifier = modifier,
        shape = CircleShape,
        colors = AssistChipDefaults.assistChipColors(containerColor = ThemeColors.blackHalf),
        border = null,
    )
}


@Composable
fun FeatureIcon(
    resource: ImageSource,
    size: Dp = 44.dp,
    backgroundColor: Color = ThemeColors.goldMuted,
    iconTint: Color = ThemeColors.iconTint
) {
    // The tile is a square of the given size whose background is drawn in the theme's medium
    // shape, with the image centered on top.
    Box(
        modifier = Modifier
            .width(size)
            .height(size)
            .background(backgroundColor, shape = MaterialTheme.shapes.medium),
    ) {
        // The tint filter recolors the image with iconTint whatever its source colors are.
        asyncImage(
            resource,
            modifier = Modifier.align(Alignment.Center),
            colorFilter = ColorFilter.tint(iconTint)
        )
    }
}

@Preview
@Composable
fun FeatureIconPreview() {
    ZoundApplicationTheme {
        FeatureIcon(ImageSource.LocalImageSource(R.drawable.ic_android))
    }
}

@Composable
fun DeviceCta(
    modifier: Modifier = Modifier,
    sheetExpanded: Boolean,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // One interaction source is shared by clickable and collectIsPressedAsState, so isPressed
    // reflects touches on this exact box.
    val interactionSource = androidx.compose.runtime.remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // Disabled wins over pressed: a disabled button that is touched still shows silverGrey.
    val bgColor = when {
        !enabled -> ThemeColors.silverGrey
        isPressed -> ThemeColors.midGrey
        else -> ThemeColors.whitePure
    }

    // animateFloatAsState starts at its first target, so the chevron appears at 0 or 180 degrees
    // without animating on first show; later changes to sheetExpanded rotate it over 250ms at
    // constant speed.
    val chevronRotation by animateFloatAsState(
        targetValue = if (sheetExpanded) 180f else 0f,
        animationSpec = tween(durationMillis = 250, easing = LinearEasing),
        label = "chevronRotation"
    )

    // clip comes before background and clickable, so both the color and the indication stay inside
    // the pill; a 100dp radius exceeds half the 44dp height, giving fully round ends.
    Box(
        modifier = modifier
            .width(62.dp)
            .height(44.dp)
            .clip(RoundedCornerShape(100.dp))
            .background(color = bgColor)
            .clickable(
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                enabled = enabled,
                role = Role.Button,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center,
    ) {
        // A 50x24dp area inside the 62x44dp pill holds the menu icon at its start and the chevron
        // at its end.
        Box(
            modifier = Modifier
                .width(50.dp)
                .height(24.dp)
        ) { // Stack two icons side by side
            // offset(6.dp) moves the drawn menu icon 6dp toward the chevron without changing its
            // layout slot; both icons have no content description, so the Button role is their
            // only semantics.
            Icon(
                painter = painterResource(R.drawable.ic_menu),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .size(24.dp)
                    .offset(6.dp),
                tint = ThemeColors.black
            )

            Icon(
                painter = painterResource(R.drawable.ic_expand_chevron_more),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .size(24.dp)
                    .rotate(chevronRotation),
                tint = ThemeColors.greyOverlay
            )
        }
    }
}

@Preview
@Composable
fun DeviceCTAPreview() {
    // sheetExpanded is true, so the preview shows the chevron already rotated 180 degrees.
    ZoundApplicationTheme { DeviceCta(
        sheetExpanded = true,
        onClick = { /* no-op */ }
    ) }
}
