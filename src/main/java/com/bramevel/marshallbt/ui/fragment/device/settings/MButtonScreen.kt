/*
 * Builds the settings screen for a device button that lets the user pick which action one press
 * slot triggers. MButtonScreen reads the view model's UI state and, when connected, hands the
 * image, button state, supported actions and tab flag to MButtonScreenConnected. That screen reads
 * the slot's current action from the config, lists the actions, and shows a detail section for the
 * chosen action. Choosing an action or a noise-control option builds a new config with
 * withActionAt and sends it through MButtonState.onConfigurationUpdate. A remembered noise-control
 * choice is shared between the detail section and the action list, so switching back to noise
 * control restores it.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconToggleButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sydalio.android.stringResource
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.devicesettings.ABActionType
import com.bramevel.marshallbt.model.devicesettings.AbSettingsData
import com.bramevel.marshallbt.model.devicesettings.NoiseControlTypes
import com.bramevel.marshallbt.repository.image.ImageSource
import com.bramevel.marshallbt.theme.ThemeColors
import com.bramevel.marshallbt.theme.ZoundApplicationTheme
import com.bramevel.marshallbt.ui.compose.HeaderImage
import com.bramevel.marshallbt.ui.compose.MAppBar
import com.bramevel.marshallbt.ui.compose.SettingScreenBackground
import com.bramevel.marshallbt.ui.compose.body2Text
import com.bramevel.marshallbt.ui.compose.body4Text
import com.bramevel.marshallbt.ui.compose.h2Text
import com.bramevel.marshallbt.ui.compose.h3Text
import com.bramevel.marshallbt.ui.compose.VerticalSpacer
import com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.MButtonState
import com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.MButtonUiState
import com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.MButtonVModel
import com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.SupportedAction

/**
 * Scales scroll offset into the app bar fade factor, together with the pixel size of 1.dp; a
 * larger value makes the bar appear after less scrolling.
 */
private val scrollFadeFactor = 0.0008f
/**
 * Fill colour of the app bar once content scrolls under it; its own alpha is replaced by the
 * scroll-derived alpha in AppBarBackgroundComponent.
 */
private val appBarGradientColor = Color(0xFF202022)

@Composable
fun MButtonScreen(viewModel: MButtonVModel, onDisconnect: () -> Unit) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so no
    // state is taken in while the screen is in the background.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    when (val uiStateValue = uiState.value) {
        is MButtonUiState.Connected -> MButtonScreenConnected(
            uiStateValue.imageResource,
            uiStateValue.mButtonState,
            uiStateValue.supportedActions,
            uiStateValue.tabsSupported
        )
        // Called once when the state turns Disconnected, not again on each recomposition.
        MButtonUiState.Disconnected -> LaunchedEffect(Unit) { onDisconnect() }
        // While loading, only the empty settings background is drawn; any other state falls to the
        // else branch and draws nothing.
        MButtonUiState.Loading -> SettingScreenBackground {}
        else -> {}
    }
}

@Composable
fun MButtonScreenConnected(
    image: ImageSource,
    state: MButtonState,
    supportedActions: List<SupportedAction>,
    tabsSupported: Boolean
) {
    // The scroll state is created inside the theme and shared by the scrolling column and the app
    // bar, which fades in based on its offset.
    ZoundApplicationTheme {
        val scrollState = rememberScrollState()
        val coroutineScope = rememberCoroutineScope()
        // Remembered constant, so in this composable selectedIndex resolves to 0 and the
        // single-press slot is the one read and written.
        val singlePressSelected = remember { true }
        val config = state.config

        // Single press uses the first action slot, double press the second
        val selectedIndex = if (singlePressSelected) 0 else 1
        // Expects actionList to hold an entry at selectedIndex.
        val selectedActionType = config.actionList[selectedIndex]
        val selectedSupportedAction = SupportedAction.fromCommand(selectedActionType)
        // Starts as the slot's type only if it is a noise-control type, otherwise null; remember
        // has no key, so later config changes do not reset it, only onAncUpdate does.
        var ancSelectedOption by remember {
            mutableStateOf(validActionType(selectedActionType))
        }

        SettingScreenBackground {
            // The app bar is placed after the column in the Box, so it is drawn on top of the
            // scrolling content.
            Box {
                Column(
                    modifier = Modifier.verticalScroll(scrollState)
                ) {
                    HeaderComponent(image)

                    ActionsListComponent(
                        config,
                        supportedActions,
                        selectedSupportedAction,
                        singlePressSelected,
                        ancSelectedOption
                    ) {
                        // The action list hands back a whole new config, which goes straight to
                        // the button state.
                        state.onConfigurationUpdate(it)
                    }

                    // onAncUpdate keeps the last noise-control option here, so the action list can
                    // reuse it through resolveActionType when noise control is picked again.
                    SelectedActionComponent(
                        state = state,
                        action = selectedSupportedAction,
                        eqSettings = state.eqSettings,
                        singlePressSelected = singlePressSelected,
                        tabsSupported = tabsSupported,
                        onAncUpdate = { ancSelectedOption = it }
                    )
                }

                AppBarBackgroundComponent(scrollState)
            }
        }
    }
}

@Composable
private fun ActionsListComponent(
    data: AbSettingsData,
    actionsList: List<SupportedAction>,
    selectedAction: SupportedAction?,
    singlePressSelected: Boolean = true,
    ancSelectedOption: ABActionType?,
    onOptionChanged: (AbSettingsData) -> Unit
) {
    // Holds the selection that was current at the last accepted click; a click is passed on only
    // when the selection has changed since then, so a repeated click before the new config comes
    // back sends nothing.
    var currentAction by remember { mutableStateOf<SupportedAction?>(null) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(ThemeColors.whiteFaint)
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        h3Text(text = stringResource(R.string.ACTION))
    }

    Column(modifier = Modifier.selectableGroup()) {
        // Rows are shown in order of each action's index field, not list order; the divider test
        // uses the loop position, so no divider follows the last row shown.
        actionsList.sortedBy { it.index }.forEachIndexed { index, action ->
            RadioButtonRow(
                stringResource(action.actionId),
                isSelected = action == selectedAction
            ) { checked ->
                if (checked) {
                    // RadioButtonRow reports !isSelected, so checked is true only when an
                    // unselected row is tapped; tapping the selected row is ignored.
                    if (currentAction != selectedAction) {
                        currentAction = selectedAction
                        // Example: noise control tapped with ancSelectedOption
                        // NOISE_CONTROL_OFF_ANC writes that value into slot 0; with
                        // ancSelectedOption null it writes the action's own command instead.
                        onOptionChanged(
                            data.withActionType(resolveActionType(action, ancSelectedOption), singlePressSelected)
                        )
                    }
                }
            }

            if (index < actionsList.lastIndex) HorizontalDivider(color = ThemeColors.whiteFaint)
        }
    }
}

/**
 * One checkbox row for a noise-control option. The checkbox ignores the value it is given and
 * works out the new slot value from optionSelected itself. It calls onAncUpdate only when
 * noiseControlActionType accepts the change. The caller's modifier is applied to both the text
 * column and the checkbox.
 */
@Composable
private fun AncRowComponent(
    title: String,
    subtitle: String,
    type: NoiseControlTypes,
    optionSelected: Boolean,
    state: MButtonState,
    index: Int,
    onAncUpdate: (ABActionType?) -> Unit,
    modifier: Modifier = Modifier
) {
    Row {
        Column(
            modifier = modifier
                .padding(16.dp)
                .weight(1f)
        ) {
            body2Text(text = title)
            VerticalSpacer(height = 4.dp)
            body4Text(text = subtitle)
        }
        Checkbox(
            checked = optionSelected,
            onCheckedChange = { _ ->
                val updatedAction = noiseControlActionType(!optionSelected, state, type, index)
                if (updatedAction != null) onAncUpdate(updatedAction)
            },
            modifier = modifier.align(Alignment.CenterVertically),
            colors = CheckboxDefaults.colors(
                checkedColor = ThemeColors.Secondary,
                uncheckedColor = ThemeColors.Outline,
                checkmarkColor = ThemeColors.linen
            )
        )
    }
}

/**
 * Makes the app bar fade in as content scrolls. Example at density 3: threshold is 3 px, so a 500
 * px scroll gives 500 × 0.0008 × 3 = 1.2, which is over 1, so the bar gets a 4.dp shadow and alpha
 * 0.7. A 300 px scroll gives 0.72, so the bar stays transparent with no shadow. Because the colour
 * is only applied above 1, the visible alpha starts at 0.5 and reaches 1 at a factor of 1.5, which
 * is 625 px here.
 */
@Composable
private fun AppBarBackgroundComponent(scrollState: ScrollState) {
    val density = LocalDensity.current
    val threshold = with(density) { 1.dp.toPx() }
    val scrollFactor = scrollState.value * scrollFadeFactor * threshold
    val appBarAlpha = scrollFactor.let { v ->
        // The following line transforms the input value range into [0f, 1f], with only
        // values greater than 0.5f receiving any visible modification, linearly extended
        // from 0f to 1f.
        (v - 0.5f).coerceIn(0f, 1f)
    }

    MAppBar(
        title = stringResource(R.string.CAPTION_MBUTTON),
        modifier = Modifier
            .fillMaxWidth()
            .shadow((if (scrollFactor > 1f) 4 else 0).dp)
            .background(
                if (scrollFactor > 1f) {
                    appBarGradientColor.copy(alpha = appBarAlpha)
                } else
                    Color.Transparent
            )
    )
}

/**
 * Lists each EQ entry, then a tap-specific note. The entries in eqSettings are string resource
 * ids, not levels. Each name is lower-cased and then given a capital first letter, so "BASS BOOST"
 * becomes "Bass boost". Only the first three rows get a scoop subtitle; rows beyond that get an
 * empty one.
 */
@Composable
fun EqualizerComponent(eqSettings: List<Int>, textResId: Int) {
    val scoopEq = listOf(
        R.string.EQ_SCOOP_LOW,
        R.string.EQ_SCOOP_MIDS,
        R.string.EQ_SCOOP_HIGH
    )

    Column {
        eqSettings.forEachIndexed { index, setting ->
            val text = stringResource(setting).lowercase()
            // Guards text[0], which would throw on an empty string.
            val title = if (text.isNotEmpty())
                text[0].toString().uppercase() + text.substring(1)
            else
                text

            val subtitle = if (index < scoopEq.size) stringResource(scoopEq[index]) else ""

            LabelRow(title, Modifier.padding(16.dp, 8.dp), subLabel = subtitle)
            if (index < eqSettings.lastIndex) HorizontalDivider(color = ThemeColors.whiteFaint)
        }
    }

    val subtitle = stringResource(textResId)
    body4Text(text = subtitle, modifier = Modifier.padding(16.dp), color = ThemeColors.ivory)
}

/**
 * Draws the header image with the screen title laid over its bottom centre.
 */
@Composable
private fun HeaderComponent(image: ImageSource) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        HeaderImage(image)

        h2Text(
            text = stringResource(R.string.CAPTION_MBUTTON),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(24.dp),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Label with a sub-label under it, greyed out when enabled is false; the caller's modifier is
 * chained after fillMaxWidth, so its padding is added inside the full-width column.
 */
@Composable
private fun LabelRow(
    label: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    subLabel: String = "",
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier)
    ) {
        Row(
            modifier = Modifier.padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Center) {
                body2Text(
                    text = label,
                    color = if (enabled) ThemeColors.linen else ThemeColors.whiteMedium
                )
                Spacer(modifier = Modifier.height(4.dp))
                body4Text(
                    text = subLabel,
                    color = if (enabled) ThemeColors.coral else ThemeColors.whiteMedium
                )
            }
        }
    }
}

/**
 * Shows the three noise-control options for slot index. Each row is checked unless the slot holds
 * the one value that excludes it: ANC is off for NOISE_CONTROL_OFF_TRA, transparency for
 * NOISE_CONTROL_OFF_ANC, off for NOISE_CONTROL_ANC_TRA. Since the slot holds one value, at most
 * one row is unchecked at a time.
 */
@Composable
private fun NoiseControlComponent(state: MButtonState, index: Int, onAncUpdate: (ABActionType?) -> Unit) {
    val title1 = stringResource(R.string.NC_OPTION_ANC)
    val subtitle1 = stringResource(R.string.NC_DESCRIPTION_ANC)
    AncRowComponent(
        title1,
        subtitle1,
        NoiseControlTypes.ANC,
        state.config.actionList[index] != ABActionType.NOISE_CONTROL_OFF_TRA,
        state,
        index,
        onAncUpdate
    )

    HorizontalDivider(thickness = 1.dp, color = ThemeColors.sea)

    val title2 = stringResource(R.string.NC_OPTION_TRANSPARENCY)
    val subtitle2 = stringResource(R.string.NC_DESCRIPTION_TRANSPARENCY)
    AncRowComponent(
        title2,
        subtitle2,
        NoiseControlTypes.TRANSPARENCY,
        state.config.actionList[index] != ABActionType.NOISE_CONTROL_OFF_ANC,
        state,
        index,
        onAncUpdate
    )

    HorizontalDivider(thickness = 1.dp, color = ThemeColors.sea)

    val title3 = stringResource(R.string.NC_OPTION_OFF)
    val subtitle3 = stringResource(R.string.NC_DESCRIPTION_OFF)
    AncRowComponent(
        title3,
        subtitle3,
        NoiseControlTypes.OFF,
        state.config.actionList[index] != ABActionType.NOISE_CONTROL_ANC_TRA,
        state,
        index,
        onAncUpdate
    )

    val subtitleConnected = stringResource(R.string.NC_DESCRIPTION_CONNECTED)
    body4Text(
        text = subtitleConnected,
        modifier = Modifier.padding(16.dp),
        color = ThemeColors.ivory
    )
}

/**
 * Both the whole row and the icon button call onCheckedChanged with the opposite of isSelected, so
 * either tap has the same effect.
 */
@Composable
private fun RadioButtonRow(
    title: String,
    isSelected: Boolean,
    enabled: Boolean = true,
    onCheckedChanged: (Boolean) -> Unit
) {
    Row(
        Modifier
            .fillMaxWidth()
            .height(54.dp)
            .clickable(enabled = enabled) { onCheckedChanged(!isSelected) },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        body2Text(
            text = title,
            modifier = Modifier.padding(start = 16.dp),
            color = if (enabled) ThemeColors.linen else ThemeColors.Secondary
        )
        IconToggleButton(
            checked = isSelected,
            onCheckedChange = { onCheckedChanged(!isSelected) },
            enabled = enabled
        ) {
            Image(
                painter = painterResource(if (isSelected) R.drawable.ic_radiobutton_selected else R.drawable.ic_radiobutton_unselected),
                contentDescription = "Radio button icon"
            )
        }
    }
}

/**
 * Shows a heading and a detail body for the chosen action. tabsSupported picks the double-tap text
 * and otherwise the single-tap text. Noise control uses slot 0 or 1 to match singlePressSelected.
 */
@Composable
private fun SelectedActionComponent(
    state: MButtonState,
    action: SupportedAction,
    eqSettings: List<Int>,
    singlePressSelected: Boolean,
    tabsSupported: Boolean,
    onAncUpdate: (ABActionType?) -> Unit
) {
    // DO_NOTHING shows neither the spacer nor the heading; actions not listed in the when below
    // still show the heading but no body.
    if (action == SupportedAction.DO_NOTHING) return

    Spacer(modifier = Modifier.height(24.dp))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(ThemeColors.whiteFaint)
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        h3Text(
            text = stringResource(action.actionId),
        )
    }
    when (action) {
        SupportedAction.SPOTIFY_TAP -> SpotifyTapComponent()
        SupportedAction.EQUALISER -> EqualizerComponent(
            eqSettings,
            if (!tabsSupported) R.string.EQ_SINGLE_TAP else R.string.EQ_DOUBLE_TAP
        )
        SupportedAction.MIVORO -> {
            StandardActionComponent(
                if (!tabsSupported) R.string.MIVORO_ACTION_BODY_SINGLE_TAP
                else R.string.MIVORO_ACTION_BODY_DOUBLE_TAP
            )
        }
        SupportedAction.VOICE_ASSISTANT -> StandardActionComponent(
            if (!tabsSupported) R.string.VOICE_ASSISTANT_ACTION_BODY_SINGLE_TAP
            else R.string.VOICE_ASSISTANT_ACTION_BODY_DOUBLE_TAP
        )
        SupportedAction.MUTE -> StandardActionComponent(R.string.MUTE_ACTION_BODY)
        SupportedAction.STROBE -> StandardActionComponent(R.string.STROBE_ACTION_BODY)
        SupportedAction.NOISE_CONTROL ->
            NoiseControlComponent(state, if (singlePressSelected) 0 else 1, onAncUpdate)
        else -> {}
    }
}

/**
 * Two fixed label rows with a divider between them, each with a requirement text under it.
 */
@Composable
private fun SpotifyTapComponent() {
    Column {
        val subtitle = stringResource(R.string.SPOTIFY_REQUIREMENT)
        val description = stringResource(R.string.SPOTIFY_REQUIREMENTS_APPLY)
        LabelRow(
            subtitle,
            Modifier.padding(16.dp, 8.dp),
            subLabel = description
        )

        HorizontalDivider(color = ThemeColors.whiteFaint)

        val subtitle2 = stringResource(R.string.SPOTIFY_LEGACY_SUBSCRIPTION)
        val description2 = stringResource(R.string.SUBSCRIPTION_REQUIREMENTS_APPLY)
        LabelRow(
            subtitle2,
            Modifier.padding(16.dp, 8.dp),
            subLabel = description2
        )
    }
}

/**
 * A single line of body text for actions that need no other controls.
 */
@Composable
private fun StandardActionComponent(stringRes: Int) {
    val text = stringResource(stringRes)
    body4Text(
        text = text,
        modifier = Modifier.padding(16.dp),
        color = ThemeColors.ivory
    )
}

// Noise control keeps the selected option when there is one, other actions use their own command
private fun resolveActionType(action: SupportedAction, type: ABActionType?): ABActionType? =
    if (action == SupportedAction.NOISE_CONTROL) type ?: action.getCommand()
    else action.getCommand()

// Returns null when the action type is not supported
private fun validActionType(type: ABActionType?): ABActionType? =
    if (SupportedAction.isNoiseControl(type)) type else null

/**
 * Works out the new slot value when a noise-control checkbox is toggled, writes it to the config
 * and returns it; selected is the new checkbox value. Example: with slot 0 at
 * NOISE_CONTROL_OFF_ANC_TRA, unticking ANC writes NOISE_CONTROL_OFF_TRA. Ticking any box
 * afterwards writes NOISE_CONTROL_OFF_ANC_TRA again, and all three rows show checked.
 */
private fun noiseControlActionType(
    selected: Boolean,
    state: MButtonState,
    types: NoiseControlTypes,
    index: Int
): ABActionType? {
    // A box may only be unticked while the slot is NOISE_CONTROL_OFF_ANC_TRA; otherwise null is
    // returned and the config is left as it is.
    if (!selected && state.config.actionList[index] != ABActionType.NOISE_CONTROL_OFF_ANC_TRA) return null

    val updatedAction =
        if (selected)
            ABActionType.NOISE_CONTROL_OFF_ANC_TRA
        else when (types) {
            NoiseControlTypes.ANC -> ABActionType.NOISE_CONTROL_OFF_TRA
            NoiseControlTypes.TRANSPARENCY -> ABActionType.NOISE_CONTROL_OFF_ANC
            NoiseControlTypes.OFF -> ABActionType.NOISE_CONTROL_ANC_TRA
        }

    // Sends the update directly, as well as returning the value, so the caller only needs the
    // result to keep its remembered option.
    state.onConfigurationUpdate(state.config.withActionAt(index, updatedAction))
    return updatedAction
}

/**
 * Picks slot 0 for single press and slot 1 otherwise. withActionAt pads a short list with NONE:
 * from a list holding only A, writing X at slot 1 gives [A, X], and from an empty list it gives
 * [NONE, X].
 */
private fun AbSettingsData.withActionType(type: ABActionType?, singlePressSelected: Boolean): AbSettingsData {
    return if (singlePressSelected)
        withActionAt(0, type)
    else
        withActionAt(1, type)
}

// The config with the action of one press slot replaced; a null action leaves the config as it is
private fun AbSettingsData.withActionAt(index: Int, type: ABActionType?): AbSettingsData =
    if (type == null) this
    else copy(actionList = List(maxOf(actionList.size, index + 1)) { if (it == index) type else actionList.getOrElse(it) { ABActionType.NONE } })
