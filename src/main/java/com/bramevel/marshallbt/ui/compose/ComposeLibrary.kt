/*
 * Compose building blocks for device screens: feature rows, a larger highlighted feature card, and
 * audio source chips. The HighlightedFeatureComponent and SecondaryFeatureComponent wrappers take
 * model items and use AnimatedContent keyed on the item's isLoading flag to switch between a
 * loader and the content. When the content shows, they map model fields onto the stateless
 * HighlightedFeature and SecondaryFeature. Both of those lay out their title, description and
 * trailing switch or arrow through the private BaseFeature. In each clickable row, one remembered
 * MutableInteractionSource drives both the click and rowBackgroundColorState, whose colour is
 * drawn behind the row. SourceSelector has two overloads: one builds a source chip from
 * AudioSourceUiState, the other shows a MediaPlayerState title in a plain chip.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.sydalio.android.stringResource
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.devicesettings.AdditionalFeatureItemType
import com.bramevel.marshallbt.model.devicesettings.AudioSourceModel
import com.bramevel.marshallbt.model.devicesettings.ItemNavigationType
import com.bramevel.marshallbt.model.devicesettings.OptionsFeatureItem
import com.bramevel.marshallbt.model.devicesettings.ToggleFeatureItem
import com.bramevel.marshallbt.model.devicesettings.FeatureItem
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.repository.image.ImageSource
import com.bramevel.marshallbt.theme.ZoundApplicationTheme
import com.bramevel.marshallbt.theme.goldDeep
import com.bramevel.marshallbt.theme.greyOverlay
import com.bramevel.marshallbt.theme.ivory
import com.bramevel.marshallbt.theme.shadowColor
import com.bramevel.marshallbt.theme.surfaceWhite
import com.bramevel.marshallbt.theme.whiteMedium
import com.bramevel.marshallbt.theme.whitePure
import com.bramevel.marshallbt.theme.whiteSoft
import com.bramevel.marshallbt.ui.fragment.device.homescreen.AudioSourceUiState
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.MediaControlState
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.MediaPlayerState
import com.bramevel.marshallbt.ui.fragment.device.player.SourceIndication
import com.bramevel.marshallbt.utils.audiosource.AudioSource2

/**
 * Only these sources may show their drawable in the source chip; any other selected source falls
 * back to its text label, even if it has a drawable.
 */
private val supportedSources = listOf(
    AudioSourceModel.BLUETOOTH_CLASSIC,
    AudioSourceModel.BLE_AUDIO_BROADCAST,
)

/**
 * Card-style feature: a clickable header from BaseFeature, then a fixed-height card holding the
 * feature icon and one text line per option. The caller supplies texts already resolved; only the
 * options are UiText and get resolved here.
 */
@Composable
fun HighlightedFeature(
    modifier: Modifier = Modifier,
    name: String,
    description: String,
    resource: ImageSource,
    options: List<UiText>,
    onClick: () -> Unit = {},
) {
    // The content is wrapped in ZoundApplicationTheme here, so the component gets the theme's
    // styling wherever it is placed.
    ZoundApplicationTheme {
        // The same interaction source goes to clickable and to rowBackgroundColorState, so the
        // drawn background follows this row's own presses. Because indication is null, that colour
        // is the only press feedback.
        val interactionSource = remember { MutableInteractionSource() }
        val surfaceBackground by rowBackgroundColorState(interactionSource)
        // drawBehind comes before padding, so the background fills the padded area too. The 32dp
        // bottom padding matches the loader padding in HighlightedFeatureComponent, which keeps
        // the height steady when the content swaps.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .drawBehind { drawRect(surfaceBackground) }
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onClick,
                )
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 32.dp,
                ),
        ) {
            // No navigation type or isChecked is passed, so BaseFeature uses its defaults and the
            // header ends with the chevron arrow.
            BaseFeature(
                name = name,
                description = description,
            )
            VerticalSpacer(16.dp)
            // The card is always 180dp high, whatever the number of options. The custom shadow is
            // applied before fillMaxWidth and uses the card's own 4dp corner shape.
            Card(
                colors = CardDefaults.cardColors(containerColor = goldDeep),
                modifier = Modifier
                    .shadow(
                        blurRadius = 20.dp,
                        offsetY = 14.dp,
                        shape = RoundedCornerShape(4.dp),
                        color = shadowColor.copy(alpha = 0.25f),
                    )
                    .fillMaxWidth()
                    .height(180.dp),
                shape = RoundedCornerShape(4.dp),
            ) {
                FeatureIcon(resource)
                // The options stack below the icon in the card's column; an empty list leaves only
                // the icon.
                options.forEach {
                    body4Text(text = it.asComposableString())
                }
            }
        }
    }
}

@Preview
@Composable
fun HighlightedFeaturePreview() {
    // Preview with two literal option strings, showing how options render as separate lines in the
    // card.
    HighlightedFeature(
        modifier = Modifier,
        name = "EQUALISER",
        description = "Adjust the audio to your personal preference",
        resource = ImageSource.LocalImageSource(R.drawable.com_bang_and_olufsen_chorus),
        options = listOf(
            UiText.DynamicString("TREBLE 5"),
            UiText.DynamicString("BASS 8"),
        ),
        onClick = {},
    )
}

@Composable
fun HighlightedFeatureComponent(
    feature: OptionsFeatureItem,
    onFeatureItemClick: (FeatureItem) -> Unit = {},
) {
    // The transition runs whenever isLoading flips. The loader's padding copies
    // HighlightedFeature's padding (16, 16, 16, 32) so the two states line up.
    AnimatedContent(
        targetState = feature.isLoading,
        label = "loading",
    ) { isLoading ->
        if (isLoading) {
            HighlightedFeatureLoader(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 32.dp,
                ),
            )
        } else {
            // The click hands the whole feature item back, not just an id, so the caller can tell
            // items apart.
            HighlightedFeature(
                name = stringResource(feature.labelRes),
                description = feature.description.asComposableString(),
                resource = feature.image,
                options = feature.options,
                onClick = { onFeatureItemClick(feature) },
            )
        }
    }
}

/**
 * Toggle or navigation row built from a ToggleFeatureItem. onClick fires for taps on the row, and
 * onCheckChanged fires for the switch.
 */
@Composable
fun SecondaryFeatureComponent(
    feature: ToggleFeatureItem,
    onCheckChanged: (Boolean) -> Unit = {},
    onClick: () -> Unit,
) {
    AnimatedContent(
        targetState = feature.isLoading,
    ) { isLoading ->
        if (isLoading) {
            // The padding of 16dp matches SecondaryFeature's own padding, so the loader and the
            // row occupy the same box.
            BasicFeatureLoader(
                modifier = Modifier.padding(16.dp),
            )
        } else {
            SecondaryFeature(
                name = stringResource(feature.labelRes),
                description = feature.description.asComposableString(),
                resource = feature.image,
                itemNavigationType = when {
                    // Order matters: an item with both a link and directions counts as
                    // OPEN_APPLICATION and gets the external-link icon.
                    feature.link != null -> ItemNavigationType.OPEN_APPLICATION
                    feature.directions != null -> ItemNavigationType.OPEN_FEATURE_PAGE
                    else -> ItemNavigationType.NO_NAVIGATION
                },
                animation = feature.badge,
                isChecked = feature.checked,
                isActive = feature.defaultChecked,
                additionalItem = feature.itemType,
                onCheckChanged = onCheckChanged,
                onClick = onClick,
            )
        }
    }
}

/**
 * Preview of three row variants: the default chevron row, a row with a live switch, and an
 * external-link row.
 */
@Preview
@Composable
fun SecondaryFeaturePreview() {
    Column {
        SecondaryFeature(
            name = "STACK MODE",
            description = "Start a Stack session for nearby speakers to join.",
            resource = ImageSource.LocalImageSource(R.drawable.com_bang_and_olufsen_stack_mode),
        )
        VerticalSpacer(32.dp)
        // Local state lets the preview switch actually toggle when tapped.
        var checked by remember {
            mutableStateOf(true)
        }
        SecondaryFeature(
            name = "TOUCH CONTROLS",
            description = "Enable or disable the touch control.",
            resource = ImageSource.LocalImageSource(R.drawable.com_bang_and_olufsen_touch_controls),
            isChecked = checked,
            onCheckChanged = { checked = it },
        )
        VerticalSpacer(32.dp)
        SecondaryFeature(
            name = "FIND HUB",
            description = "Go to Google's Find Hub.",
            resource = ImageSource.LocalImageSource(R.drawable.com_bang_and_olufsen_find_hub),
            itemNavigationType = ItemNavigationType.OPEN_APPLICATION,
        )
    }
}

/**
 * Stateless feature row: icon, 16dp gap, then BaseFeature filling the rest. isChecked decides
 * between a switch and a navigation icon, and isActive gates the badge animation.
 */
@Composable
fun SecondaryFeature(
    name: String,
    description: String,
    resource: ImageSource,
    modifier: Modifier = Modifier,
    itemNavigationType: ItemNavigationType = ItemNavigationType.OPEN_FEATURE_PAGE,
    animation: Int? = null,
    isChecked: Boolean? = null,
    isActive: Boolean? = null,
    additionalItem: AdditionalFeatureItemType? = null,
    onCheckChanged: (Boolean) -> Unit = {},
    onClick: () -> Unit = {},
) {
    // Same press-feedback pattern as HighlightedFeature: the shared interaction source, with no
    // ripple.
    val interactionSource = remember { MutableInteractionSource() }
    val surfaceBackground by rowBackgroundColorState(interactionSource)
    Row(
        modifier = modifier
            .drawBehind { drawRect(surfaceBackground) }
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick,
            )
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        FeatureIcon(resource)
        HorizontalSpacer(16.dp)
        // The additionalItem lambda is always passed, so BaseFeature always invokes it. It draws a
        // tag only for BETA and DEV_MODE; a null type or any other value draws nothing.
        BaseFeature(
            name = name,
            description = description,
            itemNavigationType = itemNavigationType,
            additionalItem = {
                when (additionalItem) {
                    // The tag text is the type's name as it stands, with no string resource, so
                    // BETA shows as "BETA".
                    AdditionalFeatureItemType.BETA -> MetadataComponent(
                        text = additionalItem.name,
                    )
                    // DEV_MODE differs from BETA only by the ivory fill in place of the default
                    // goldDeep.
                    AdditionalFeatureItemType.DEV_MODE -> MetadataComponent(
                        text = additionalItem.name,
                        backgroundColor = ivory,
                    )
                    else -> {}
                }
            },
            animation = animation,
            isChecked = isChecked,
            isActive = isActive,
            onCheckChanged = onCheckChanged,
        )
    }
}

/**
 * Shared title block. The title line holds the name, an optional tag and an optional looping
 * animation, with the description below. A trailing switch or arrow icon sits at the end of the
 * row.
 */
@Composable
private fun BaseFeature(
    name: String,
    description: String,
    itemNavigationType: ItemNavigationType = ItemNavigationType.OPEN_FEATURE_PAGE,
    additionalItem: @Composable (() -> Unit)? = null,
    animation: Int? = null,
    isChecked: Boolean? = null,
    isActive: Boolean? = null,
    onCheckChanged: (Boolean) -> Unit = {},
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The text column takes weight 1, so the trailing switch or icon keeps its natural width
        // and the text gets the remaining space.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f, fill = false) lets a long name shrink to one ellipsized line, so the
                // tag and animation stay visible. A short name does not stretch, so the tag sits
                // right after it.
                h3Text(
                    text = name,
                    modifier = Modifier.weight(1f, fill = false),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                additionalItem?.invoke()
                // The animation plays only when both the animation resource and isActive are
                // non-null and isActive is true. Otherwise nothing is drawn after the tag.
                animation?.let {
                    isActive?.let { shouldAnimate ->
                        if (shouldAnimate) {
                            // The animation Int is read as a raw resource id for the Lottie
                            // composition.
                            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(animation))
                            // The animation loops for as long as it is composed; it stops only
                            // when isActive turns false and it leaves the composition.
                            LottieAnimation(
                                composition = composition,
                                modifier = Modifier.padding(start = 8.dp),
                                isPlaying = true,
                                iterations = LottieConstants.IterateForever,
                                maintainOriginalImageBounds = true,
                                contentScale = ContentScale.Crop,
                            )
                        }
                    }
                }
            }

            VerticalSpacer(6.dp)
            body4Text(
                text = description,
            )
        }
        HorizontalSpacer(16.dp)
        // A non-null isChecked means a switch showing that value. The let block returns Unit, not
        // null, so the Image after ?: is composed only when isChecked is null.
        isChecked?.let {
            ZoundSwitch(
                state = isChecked,
                onCheckChanged = onCheckChanged,
            )
        } ?: Image(
            painter = painterResource(
                id = if (itemNavigationType == ItemNavigationType.OPEN_APPLICATION) {
                    R.drawable.ic_external_link
                } else {
                    R.drawable.ic_chevron_right
                },
            ),
            contentDescription = null,
            modifier = Modifier.padding(end = 4.dp),
        )
    }
}

@Preview
@Composable
fun BaseFeaturePreview() {
    BaseFeature(
        name = "EQUALISER",
        description = "Adjust the audio to your personal preference",
    )
}

/**
 * Small rounded tag placed after a feature title. Its default fill is goldDeep, and its text
 * colour is always surfaceWhite.
 */
@Composable
private fun MetadataComponent(
    text: String,
    backgroundColor: Color = goldDeep,
) {
    // Modifier order builds the tag: 8dp outer gap from the title, then a 1dp border and the
    // filled background on the same 6dp shape, then inner text padding.
    metadataText(
        text = text,
        modifier = Modifier
            .padding(start = 8.dp)
            .border(
                width = 1.dp,
                color = whiteMedium,
                shape = RoundedCornerShape(6.dp),
            )
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(6.dp),
            )
            .padding(
                horizontal = 6.dp,
                vertical = 2.dp,
            ),
        color = surfaceWhite,
    )
}

/**
 * Source chip driven by AudioSourceUiState. AnimatedContent animates the switch between the loader
 * and the chip when enabled changes.
 */
@Composable
fun SourceSelector(
    audioSourceState: AudioSourceUiState,
    onSourceSelectorClick: () -> Unit = {},
) {
    ZoundApplicationTheme {
        AnimatedContent(
            targetState = audioSourceState.enabled,
            label = "audio source component",
        ) { enabled ->
            val selected = audioSourceState.selectedSource
            // The icon is used only for a source in supportedSources that has a drawable. The
            // label prefers the resolved string resource and falls back to the source's name. With
            // no selected source, both are null and the chip shows only the caption.
            audioSourceComponent(
                imageRes = selected?.drawableRes?.takeIf { selected in supportedSources },
                source = selected?.stringRes?.let { stringResource(it) } ?: selected?.name,
                enabled = enabled,
                onClick = onSourceSelectorClick,
            )
        }
    }
}

/**
 * Overload for the media player: the chip shows only mediaPlayerState.title, and no loading state
 * is handled.
 */
@Composable
fun SourceSelector(
    mediaPlayerState: MediaPlayerState,
    onSourceSelectorClick: () -> Unit = {},
) {
    ZoundApplicationTheme {
        AssistChip(
            onClick = onSourceSelectorClick,
            label = { Text(text = mediaPlayerState.title) },
            modifier = Modifier
                .height(28.dp)
                .widthIn(min = 75.dp),
            shape = CircleShape,
            colors = AssistChipDefaults.assistChipColors(containerColor = whiteMedium),
            border = null,
        )
    }
}

/**
 * The source chip: the "source mode" caption, then the selected source as its icon or else its
 * label. enabled is the state's flag of that name, which AudioSourceUiState sets from isLoading:
 * while it is set, a loader stands in the chip's place.
 */
@Composable
private fun audioSourceComponent(
    imageRes: Int?,
    source: String?,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // The early return keeps the chip out of the composition, so BatteryLoader is all that shows
    // in that state.
    if (enabled) {
        BatteryLoader()
        return
    }
    // The label shows the caption and an 8dp gap, then either the icon or the text. If imageRes is
    // set, the icon wins and the text is not shown.
    AssistChip(
        onClick = onClick,
        label = {
            h4Text(text = stringResource(R.string.common_source_mode_text), color = greyOverlay)
            HorizontalSpacer(8.dp)
            if (imageRes != null) {
                // The icon is always tinted whitePure, whatever the drawable's own colours.
                Icon(painter = painterResource(id = imageRes), contentDescription = null, tint = whitePure)
            } else if (source != null) {
                h4Text(text = source, color = whitePure)
            }
        },
        modifier = Modifier
            .height(28.dp)
            .widthIn(min = 75.dp),
        shape = CircleShape,
        colors = AssistChipDefaults.assistChipColors(containerColor = whiteSoft),
        border = null,
    )
}

@Preview
@Composable
fun SourceSelectorPreview() {
    // Two indicator kinds are built so the preview can compare chips made from otherwise identical
    // states.
    val iconIndicator = SourceIndication.IconIndication(
        R.drawable.ic_bluetooth_header,
    )
    val textIndicator = SourceIndication.TextIndication(
        R.string.token_titles_wifi_card_title,
    )
    val sourceLabel = AudioSource2.BluetoothSource(label = "Acton II")
    // Shared state: tapping media controls in either state sets it to STARTING, which updates both
    // chips' state together.
    var controlState by remember {
        mutableStateOf(MediaControlState.PLAY)
    }
    Column {
        SourceSelector(
            mediaPlayerState = MediaPlayerState(
                artist = "Depeche Mode",
                title = "Enjoy the Silence",
                mediaControlState = controlState,
                sourceIndicator = iconIndicator,
                sourceLabel = sourceLabel,
                onMediaControlClicked = {
                    controlState = MediaControlState.STARTING
                },
            ),
        )

        VerticalSpacer(8.dp)

        SourceSelector(
            mediaPlayerState = MediaPlayerState(
                artist = "Depeche Mode",
                title = "Enjoy the Silence",
                mediaControlState = controlState,
                sourceIndicator = textIndicator,
                sourceLabel = sourceLabel,
                onMediaControlClicked = {
                    controlState = MediaControlState.STARTING
                },
            ),
        )
    }
}
