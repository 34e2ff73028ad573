/*
 * Renders the noise-control section: a header, a segmented toggle over NoiseControlOption values
 * and, where supported, a level slider. NoiseControlComponent reads everything from a
 * NoiseControlState and passes options, selection and callbacks to the header overload of
 * NoiseControlToggle. That overload adds a title and delegates to the tab-row overload, which
 * draws the row and uses NoiseControlOptionIndicator as its sliding selection pill. Taps and
 * slider moves leave this code through the state's onToggle and onValueChange callbacks, so the
 * caller must supply a new state before the selection or level changes on screen.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.theme.ThemeColors
import com.bramevel.marshallbt.theme.ZoundApplicationTheme
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.NoiseControlOption
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.NoiseControlState

/**
 * Swaps between a loader and the controls with an animated transition keyed on
 * noiseControlState.enabled. When that flag is true the lambda parameter is true and
 * NoiseControlLoader is shown; when it is false the toggle and slider are composed.
 */
@Composable
fun NoiseControlComponent(noiseControlState: NoiseControlState) {
    AnimatedContent(targetState = noiseControlState.enabled) { isLoading ->
        if (isLoading) {
            NoiseControlLoader()
        } else {
            val state = noiseControlState
            Column(
                modifier = Modifier
            ) {
                NoiseControlToggle(
                    headerTextId = R.string.noiseControl,
                    options = state.options,
                    selectedOption = state.selectedOption,
                    onToggle = state.onToggle
                )

                // The slider block, including the 24dp gap above it, appears only when the state
                // reports slider support; the toggle is shown either way.
                if (state.isSliderSupported) {
                    VerticalSpacer(height = 24.dp)

                    // Separate call sites give the slider its own composition group for this option
                    if (state.selectedOption == NoiseControlOption.Cancelling) {
                        // This branch runs only when Cancelling is selected, so the label here
                        // always resolves to R.string.ancSlider.
                        CustomSlider(
                            label = when (state.selectedOption) {
                                NoiseControlOption.Off -> R.string.noiseCancelOff
                                NoiseControlOption.Cancelling -> R.string.ancSlider
                                NoiseControlOption.Transparency -> R.string.traSlider
                            },
                            valueFormatter = state.sliderSettings.valueFormatter,
                            value = state.level,
                            minLevel = state.sliderSettings.minLevel,
                            steps = state.sliderSettings.steps,
                            enabled = state.selectedOption != NoiseControlOption.Off,
                            onValueChange = state.onValueChange
                        )
                    } else {
                        // Covers Off and Transparency. Off gives R.string.noiseCancelOff and a
                        // disabled slider; Transparency gives R.string.traSlider and an enabled
                        // one.
                        CustomSlider(
                            label = when (state.selectedOption) {
                                NoiseControlOption.Off -> R.string.noiseCancelOff
                                NoiseControlOption.Cancelling -> R.string.ancSlider
                                NoiseControlOption.Transparency -> R.string.traSlider
                            },
                            valueFormatter = state.sliderSettings.valueFormatter,
                            value = state.level,
                            minLevel = state.sliderSettings.minLevel,
                            steps = state.sliderSettings.steps,
                            enabled = state.selectedOption != NoiseControlOption.Off,
                            onValueChange = state.onValueChange
                        )
                    }
                }
            }
        }
    }
}

/**
 * Preview of the toggle alone with Off selected, drawn on a dark grey background against which the
 * white unselected labels show.
 */
@Preview(showBackground = true, backgroundColor = 0xFF555555)
@Composable
fun AncTogglePreview() {
    ZoundApplicationTheme {
        NoiseControlToggle(
            headerTextId = R.string.noiseControl,
            options = listOf(
                NoiseControlOption.Off,
                NoiseControlOption.Cancelling,
                NoiseControlOption.Transparency
            ),
            selectedOption = NoiseControlOption.Off,
            onToggle = { }
        )
    }
}

/**
 * Uses the same three options as AncTogglePreview but selects Transparency, which puts the
 * indicator pill under the third tab.
 */
@Preview(showBackground = true, backgroundColor = 0xFF555555)
@Composable
fun TraTogglePreview() {
    ZoundApplicationTheme {
        NoiseControlToggle(
            headerTextId = R.string.noiseControl,
            options = listOf(
                NoiseControlOption.Off,
                NoiseControlOption.Cancelling,
                NoiseControlOption.Transparency
            ),
            selectedOption = NoiseControlOption.Transparency,
            onToggle = { }
        )
    }
}

/**
 * Places the header string above the tab row with a 12dp gap and forwards every other argument
 * unchanged. The colour defaults give a gold-muted track with a white pill, black text on the
 * selected tab and white text elsewhere.
 */
@Composable
private fun NoiseControlToggle(
    @StringRes headerTextId: Int,
    options: List<NoiseControlOption>,
    selectedOption: NoiseControlOption,
    modifier: Modifier = Modifier,
    backgroundColor: Color = ThemeColors.goldMuted,
    toggleBackgroundColor: Color = ThemeColors.whitePure,
    selectedTextColor: Color = ThemeColors.black,
    notSelectedTextColor: Color = ThemeColors.whitePure,
    onToggle: (NoiseControlOption) -> Unit
) {
    Column(
        modifier = modifier
    ) {
        h3Text(text = com.sydalio.android.stringResource(headerTextId))
        VerticalSpacer(height = 12.dp)
        NoiseControlToggle(
            options = options,
            selectedOption = selectedOption,
            backgroundColor = backgroundColor,
            toggleBackgroundColor = toggleBackgroundColor,
            selectedTextColor = selectedTextColor,
            notSelectedTextColor = notSelectedTextColor,
            onToggle = onToggle
        )
    }
}

/**
 * The opt-in covers LocalRippleConfiguration, which Material3 marks experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun NoiseControlToggle(
    options: List<NoiseControlOption>,
    selectedOption: NoiseControlOption,
    backgroundColor: Color,
    toggleBackgroundColor: Color,
    selectedTextColor: Color,
    notSelectedTextColor: Color,
    onToggle: (NoiseControlOption) -> Unit,
    modifier: Modifier = Modifier
) {
    val haptic = LocalHapticFeedback.current
    // selectedOption has to be one of options, because this index selects the tab in TabRow and is
    // also used to look up tabPositions in the indicator.
    val selectedOptionIndex = options.indexOf(selectedOption)

    // Providing null for the ripple configuration means a press shows no ripple; feedback comes
    // from the moving indicator and the haptic call instead.
    CompositionLocalProvider(LocalRippleConfiguration provides null) {
        // The rounded gold background comes from the modifier, and containerColor is transparent
        // so TabRow paints no rectangle over it. The empty divider removes the default line under
        // the tabs.
        TabRow(
            selectedTabIndex = selectedOptionIndex,
            modifier = modifier
                .background(
                    shape = RoundedCornerShape(4.dp),
                    color = backgroundColor
                ),
            containerColor = Color.Transparent,
            indicator = { tabPositions ->
                NoiseControlOptionIndicator(
                    selectedOptionIndex = selectedOptionIndex,
                    tabPositions = tabPositions,
                    color = toggleBackgroundColor
                )
            },
            divider = { }
        ) {
            // The index is ignored, and selection is decided by comparing each option with
            // selectedOption. A duplicate option in the list would therefore mark every copy as
            // selected.
            options.forEachIndexed { _, noiseControlOption ->
                val isSelected = selectedOption == noiseControlOption
                Tab(
                    selected = isSelected,
                    onClick = {
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        onToggle(noiseControlOption)
                    },
                    modifier = Modifier
                        .zIndex(2f)
                        .background(Color.Transparent)
                        .defaultMinSize(minHeight = 56.dp),
                    text = {
                        button3Text(
                            text = com.sydalio.android.stringResource(noiseControlOption.resId).uppercase(),
                            color = if (isSelected) selectedTextColor else notSelectedTextColor
                        )
                    },
                    selectedContentColor = Color.Transparent,
                    unselectedContentColor = Color.Transparent
                )
            }
        }
    }
}

/**
 * Draws the selection pill that TabRow places behind the selected tab.
 */
@Composable
private fun NoiseControlOptionIndicator(
    color: Color,
    tabPositions: List<TabPosition>,
    selectedOptionIndex: Int,
    modifier: Modifier = Modifier
) {
    // tabIndicatorOffset sets the modifier's offset and width to the selected tab's left edge and
    // width from tabPositions, and animates the move when the index changes.
    val indicatorStart = with(TabRowDefaults) {
        modifier.tabIndicatorOffset(tabPositions[selectedOptionIndex])
    }

    // Padding comes before background and fillMaxHeight, so the pill is inset 6dp on every side.
    // For example, a tab 120dp wide in a 56dp row gives a pill 108dp wide and 44dp tall.
    Box(indicatorStart.padding(6.dp).fillMaxHeight().background(shape = RoundedCornerShape(4.dp), color = color).zIndex(1f))
}
