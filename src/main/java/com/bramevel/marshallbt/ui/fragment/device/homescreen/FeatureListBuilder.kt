/*
 * Builds the ordered list of settings rows that a device's home screen shows, asking the device's
 * state controller which features it supports and, for a few rows, whether a feature is currently
 * on. buildFeatureList runs a fixed sequence of checks, and each passing check appends one
 * FeatureItem carrying a label, a description, an icon and either a navigation direction bound to
 * the device id or an app link. The order of the checks is the order of the rows. isHighlighted
 * sorts rows by membership in a fixed feature set, and secondaryFeatures builds the full list with
 * the device's own name and keeps only the rows that are not highlighted. Apart from the device
 * and its id, which are captured at construction, nothing is stored, so every call reads support
 * and on/off state again.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.marshallbt.BuildConfig
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.devicesettings.AdditionalFeatureItemType
import com.bramevel.marshallbt.model.devicesettings.AppLink
import com.bramevel.marshallbt.model.devicesettings.FeatureItem
import com.bramevel.marshallbt.repository.image.ImageSource
import com.bramevel.marshallbt.ui.onboarding.ozzy.MbuttonScreenOrigin

/**
 * Each instance is bound to one device for its whole life, and every direction it creates targets
 * that device's id.
 */
class FeatureListBuilder(baseDevice: BaseDevice) {
    /**
     * Kept so each support and on/off query goes to this device's state controller when a list is
     * built, not when the builder is constructed.
     */
    private val device: BaseDevice = baseDevice
    /**
     * Read once in the constructor. Every direction built later carries this string, even if the
     * device's info reports a different id by then.
     */
    private val deviceId: String = device.deviceInfo.id

    /**
     * Used only to pick description text: the touch-lock row and the two sounds rows. The state is
     * read at build time and fixed in the row, so after a toggle the list has to be rebuilt to
     * show the other text.
     */
    private fun isFeatureOn(feature: Feature): Boolean = device.stateController.isFeatureOn(feature)

    /**
     * Every row is gated on this check, and each call goes to the controller again. One build can
     * therefore ask about the same feature more than once, for example EQ_STEP_CHANGE up to twice
     * and ECO_CHARGING twice.
     */
    private fun isFeatureSupported(feature: Feature): Boolean =
        device.stateController.isFeatureSupported(feature)

    /**
     * Whether the home screen shows this feature as a highlighted card with its current values;
     * the other rows are its secondary options.
     */
    fun isHighlighted(feature: Feature): Boolean = feature in HIGHLIGHTED_FEATURES

    /**
     * The rows of the feature list that are not highlighted, named with the device's own name.
     */
    fun secondaryFeatures(): List<FeatureItem> =
        buildFeatureList(device.deviceName).filterNot { isHighlighted(it.feature) }

    /**
     * deviceName is used only as a format argument in some descriptions; ids for navigation come
     * from deviceId. The result is empty if nothing is supported. Feature values are not unique
     * across rows: M_BUTTON can appear up to three times. Code that looks up a row by its feature
     * must not assume there is only one.
     */
    fun buildFeatureList(deviceName: String): List<FeatureItem> {
        // Rows are appended in check order, and that order is the on-screen order.
        val features = mutableListOf<FeatureItem>()

        // DEV_MODE
        if (isFeatureSupported(Feature.LE_AUDIO_CONFIG)) {
            // This row has no `directions`. It is only flagged as
            // `AdditionalFeatureItemType.DEV_MODE` with a warning description. It appears whenever
            // `LE_AUDIO_CONFIG` is supported.
            features.add(
                FeatureItem(
                    labelRes = R.string.common_text_dev_mode,
                    description = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_devMode_description, deviceName),
                    feature = Feature.LE_AUDIO_CONFIG,
                    image = ImageSource.LocalImageSource(R.drawable.ic_experimental),
                    itemType = AdditionalFeatureItemType.DEV_MODE,
                    secondaryDescription = UiText.ResourceString(R.string.common_text_warning_feature_default, deviceName),
                ),
            )
        }

        // ENCODING_TONE_CONTROL
        if (isFeatureSupported(Feature.TONE_CONTROL)) {
            // This check does not depend on the EQ chain below. A device that supports both
            // TONE_CONTROL and EQ_STEP_CHANGE with CUSTOM_EQ_PRESET_DISABLED gets two rows with
            // the same EQ label, each going to a different screen.
            features.add(
                FeatureItem(
                    labelRes = R.string.common_text_eq,
                    description = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_eq_description),
                    feature = Feature.TONE_CONTROL,
                    image = ImageSource.LocalImageSource(R.drawable.ic_equalizer),
                    directions =
                        HomescreenFragmentDirections.actionHomescreenToToneControlFragment(
                            deviceId,
                        ),
                ),
            )
        }

        // EQ_STEP_CHANGE
        if (isFeatureSupported(Feature.EQ_STEP_CHANGE) &&
            isFeatureSupported(Feature.CUSTOM_EQ_PRESET_DISABLED)
        ) {
            // This is the first branch of an else-if chain, so at most one of the three EQ rows is
            // added. This branch needs both flags and uses the EQ label. Its destination is the
            // same as the next branch's; only the label and the description differ.
            features.add(
                FeatureItem(
                    labelRes = R.string.common_text_eq,
                    description = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_eq_description),
                    feature = Feature.EQ_STEP_CHANGE,
                    image = ImageSource.LocalImageSource(R.drawable.ic_equalizer),
                    directions = HomescreenFragmentDirections.actionHomescreenToMainEQTabsFragment(deviceId),
                ),
            )
        } else if (isFeatureSupported(Feature.EQ_STEP_CHANGE)) {
            // Reached when EQ_STEP_CHANGE is supported but CUSTOM_EQ_PRESET_DISABLED is not. The
            // row is still tagged EQ_STEP_CHANGE and still opens the main EQ tabs, but it is
            // labelled as presets.
            features.add(
                FeatureItem(
                    labelRes = R.string.common_text_presets,
                    description = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_presets_description),
                    feature = Feature.EQ_STEP_CHANGE,
                    image = ImageSource.LocalImageSource(R.drawable.ic_equalizer),
                    directions = HomescreenFragmentDirections.actionHomescreenToMainEQTabsFragment(deviceId),
                ),
            )
        } else if (isFeatureSupported(Feature.EQ_CUSTOM_SETTING)) {
            // Reached only when EQ_STEP_CHANGE is unsupported. A device that supports both
            // EQ_STEP_CHANGE and EQ_CUSTOM_SETTING gets only a step-change row, never this one,
            // which opens the single EQ screen.
            features.add(
                FeatureItem(
                    labelRes = R.string.common_text_presets,
                    description = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_presets_description),
                    feature = Feature.EQ_CUSTOM_SETTING,
                    image = ImageSource.LocalImageSource(R.drawable.ic_equalizer),
                    directions = HomescreenFragmentDirections.actionHomescreenToEQFragment(deviceId),
                ),
            )
        }

        // TWO_BAND_GRAPHICAL_EQUALIZER
        if (isFeatureSupported(Feature.TWO_BAND_GRAPHICAL_EQ)) {
            // This check is independent of the EQ chain. A device that supports
            // TWO_BAND_GRAPHICAL_EQ and EQ_CUSTOM_SETTING gets two rows, both labelled as presets,
            // that go to different EQ screens.
            features.add(
                FeatureItem(
                    labelRes = R.string.common_text_presets,
                    description = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_presets_description),
                    feature = Feature.TWO_BAND_GRAPHICAL_EQ,
                    image = ImageSource.LocalImageSource(R.drawable.ic_equalizer),
                    directions = HomescreenFragmentDirections.actionHomescreenToTwoBandEQFragment(deviceId),
                ),
            )
        }

        // ROOM_PLACEMENT
        if (isFeatureSupported(Feature.ROOM_PLACEMENT)) {
            // This feature and the four EQ and tone features above all belong to
            // HIGHLIGHTED_FEATURES, so secondaryFeatures drops all of these rows.
            features.add(
                FeatureItem(
                    labelRes = R.string.common_text_room_placement,
                    description = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_soldaNo_description),
                    feature = Feature.ROOM_PLACEMENT,
                    image = ImageSource.LocalImageSource(R.drawable.ic_room_placement),
                    directions =
                        HomescreenFragmentDirections.actionHomescreenToSoldaNoFragment(
                            deviceId,
                        ),
                ),
            )
        }

        // PARTY_MODE or STACK_MODE
        if (isFeatureSupported(Feature.PARTY_MODE)) {
            // PARTY_MODE takes priority over STACK_MODE. The two rows share the same label, icon
            // and description and differ only in feature and destination, so the user sees the
            // same row either way.
            features.add(
                FeatureItem(
                    labelRes = R.string.common_stacking_partymode_text_stacking,
                    description = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_stacking_description),
                    feature = Feature.PARTY_MODE,
                    image = ImageSource.LocalImageSource(R.drawable.ic_wifi_signal),
                    directions =
                        HomescreenFragmentDirections.actionHomescreenToPartyModeFragment(
                            deviceId,
                        ),
                ),
            )
        } else if (isFeatureSupported(Feature.STACK_MODE)) {
            // Added only when PARTY_MODE is unsupported. A device that supports both modes shows
            // just the party-mode row.
            features.add(
                FeatureItem(
                    labelRes = R.string.common_stacking_partymode_text_stacking,
                    description = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_stacking_description),
                    feature = Feature.STACK_MODE,
                    image = ImageSource.LocalImageSource(R.drawable.ic_wifi_signal),
                    directions =
                        HomescreenFragmentDirections.actionHomescreenToStackModeFragment(
                            deviceId,
                        ),
                ),
            )
        }

        // NIGHT_MODE
        if (isFeatureSupported(Feature.NIGHT_MODE) &&
            isFeatureSupported(Feature.HDMI_SOURCE)
        ) {
            // Both flags are required. A device with NIGHT_MODE but without HDMI_SOURCE gets no
            // night-mode row.
            features.add(
                FeatureItem(
                    labelRes = R.string.common_text_nightMode,
                    description = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_nightMode_description),
                    feature = Feature.NIGHT_MODE,
                    image = ImageSource.LocalImageSource(R.drawable.ic_night_mode),
                    directions =
                        HomescreenFragmentDirections.actionHomescreenToNightModeFragment(
                            deviceId,
                        ),
                ),
            )
        }

        // TOUCH_CONTROLS
        if (isFeatureSupported(Feature.TOUCH_LOCK)) {
            // This is read once per build. If the lock changes afterwards, the row keeps the old
            // description until the list is rebuilt.
            val isLockOn = isFeatureOn(Feature.TOUCH_LOCK)
            // The description offers the opposite action. When the lock is on, the unlock text is
            // shown; when it is off, the lock text is shown.
            features.add(
                FeatureItem(
                    labelRes = R.string.common_touch_lock,
                    description = UiText.ResourceString(if (isLockOn) R.string.speakerDetailsFragment_featuresList_touchLock_unlock_text else R.string.speakerDetailsFragment_featuresList_touchLock_lock_text),
                    feature = Feature.TOUCH_LOCK,
                    image = ImageSource.LocalImageSource(R.drawable.ic_touch_lock),
                    directions =
                        HomescreenFragmentDirections.actionHomescreenToTouchControlsFragment(
                            deviceId,
                        ),
                ),
            )
        }

        // LISTEN_TO_BROADCAST
        if (isFeatureSupported(Feature.BROADCAST_SCANNER)) {
            // This is one of only two rows here that set a raw-resource badge. It is also the only
            // row besides the dev-mode row that sets an explicit item type, here BETA.
            features.add(
                FeatureItem(
                    labelRes = R.string.activity_listen_to_broadcast_title,
                    description = UiText.ResourceString(R.string.listen_to_broadcast_page_subtitle),
                    feature = Feature.BROADCAST_SCANNER,
                    image = ImageSource.LocalImageSource(R.drawable.ic_broadcast),
                    directions =
                        HomescreenFragmentDirections.actionHomescreenToListenToBroadcastFragment(
                            deviceId,
                        ),
                    badge = R.raw.listen_to_broadcast,
                    itemType = AdditionalFeatureItemType.BETA,
                ),
            )
        }

        // SHARE_AUDIO
        if (isFeatureSupported(Feature.BROADCAST_SENDER)) {
            // Has a badge but no itemType argument, so it keeps whatever default FeatureItem
            // defines for that parameter.
            features.add(
                FeatureItem(
                    labelRes = R.string.shareAudio_multi_strem,
                    description = UiText.ResourceString(R.string.shareAudio_share_your_audio_multi),
                    feature = Feature.BROADCAST_SENDER,
                    image = ImageSource.LocalImageSource(R.drawable.ic_multi_speaker),
                    directions =
                        HomescreenFragmentDirections.actionHomescreenToShareAudioFragment(
                            deviceId,
                        ),
                    badge = R.raw.share_audio,
                ),
            )
        }

        // ECO_CHARGING
        if (isFeatureSupported(Feature.ECO_CHARGING) &&
            !isFeatureSupported(
                Feature.BATTERY_PRESERVATION,
            )
        ) {
            // Added only when BATTERY_PRESERVATION is unsupported. The battery-preservation block
            // further down covers the other case, so a device supporting ECO_CHARGING gets exactly
            // one of the two rows. With both supported, the row moves to its later position, after
            // auto play/pause.
            features.add(
                FeatureItem(
                    labelRes = R.string.common_text_ecoCharging,
                    description = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_ecoCharging_description),
                    feature = Feature.ECO_CHARGING,
                    image = ImageSource.LocalImageSource(R.drawable.ic_eco_mode),
                    directions =
                        HomescreenFragmentDirections.actionHomescreenToEcoChargingFragment(
                            deviceId,
                        ),
                ),
            )
        }

        // M BUTTON
        if (isFeatureSupported(Feature.ACTION_BUTTON_HEADPHONES)) {
            // One check adds two rows here: this action-button row, then an M_BUTTON row. The
            // description resource is the one named for ambient awareness, not one named for the
            // action button.
            features.add(
                FeatureItem(
                    labelRes = R.string.action_button_label_description,
                    description = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_ambientAwareness_description),
                    feature = Feature.ACTION_BUTTON_HEADPHONES,
                    image = ImageSource.LocalImageSource(R.drawable.ic_action_button),
                    directions =
                        HomescreenFragmentDirections.actionHomescreenToAncButtonFragment(
                            deviceId,
                        ),
                ),
            )
            // Tagged M_BUTTON even though the gate is ACTION_BUTTON_HEADPHONES. A lookup by
            // feature will therefore find this row on devices that report only
            // ACTION_BUTTON_HEADPHONES.
            features.add(
                FeatureItem(
                    labelRes = R.string.common_text_ancButton,
                    description = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_ancMButton_description),
                    feature = Feature.M_BUTTON,
                    image = ImageSource.LocalImageSource(R.drawable.ic_m_button),
                    directions =
                        HomescreenFragmentDirections.actionHomescreenToMButtonFragment(
                            deviceId,
                        ),
                ),
            )
        }

        // This check is not in an else-if with the one above. A device that reports both
        // ACTION_BUTTON_HEADPHONES and ACTION_BUTTON_SINGLE gets two M_BUTTON rows with the same
        // content and destination.
        if (isFeatureSupported(Feature.ACTION_BUTTON_SINGLE)) {
            // Same label, description, icon and destination as the second action-button row above.
            features.add(
                FeatureItem(
                    labelRes = R.string.common_text_ancButton,
                    description = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_ancMButton_description),
                    feature = Feature.M_BUTTON,
                    image = ImageSource.LocalImageSource(R.drawable.ic_m_button),
                    directions =
                        HomescreenFragmentDirections.actionHomescreenToMButtonFragment(
                            deviceId,
                        ),
                ),
            )
        }

        // Also independent of the two action-button checks. Unlike them, it opens the M-button
        // settings screen rather than the M-button screen.
        if (isFeatureSupported(Feature.M_BUTTON)) {
            // The origin is passed as the enum ordinal, an Int. Reordering MbuttonScreenOrigin
            // changes the value the destination receives, which then has to map it back to the
            // same constant.
            features.add(
                FeatureItem(
                    labelRes = R.string.common_text_ancButton,
                    description = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_ancMButton_description),
                    feature = Feature.M_BUTTON,
                    image = ImageSource.LocalImageSource(R.drawable.ic_m_button),
                    directions =
                        HomescreenFragmentDirections.actionHomescreenToMButtonSettingsFragment(
                            deviceId,
                            MbuttonScreenOrigin.SETTINGS.ordinal,
                        ),
                ),
            )
        }

        // MIVORO_POSITION
        if (isFeatureSupported(Feature.MIVORO)) {
            // Stage-position row for MIVORO.
            features.add(
                FeatureItem(
                    labelRes = R.string.common_text_stagePosition,
                    description = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_stagePosition_description),
                    feature = Feature.MIVORO,
                    image = ImageSource.LocalImageSource(R.drawable.ic_stage_position),
                    directions =
                        HomescreenFragmentDirections.actionHomescreenToMivoroFragment(
                            deviceId,
                        ),
                ),
            )
        }

        // SIDE_SIGNAL_ADJUSTMENT
        if (isFeatureSupported(Feature.AUDIO_FEATURE_CONFIG)) {
            // Shares its label and icon with the MIVORO row above. Only the description, the
            // feature and the destination differ, so a device that supports both shows two rows
            // with the same title.
            features.add(
                FeatureItem(
                    labelRes = R.string.common_text_stagePosition,
                    description = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_sideSignalAdjustment_description),
                    feature = Feature.AUDIO_FEATURE_CONFIG,
                    image = ImageSource.LocalImageSource(R.drawable.ic_stage_position),
                    directions =
                        HomescreenFragmentDirections.actionHomescreenToSideSignalAdjustmentFragment(
                            deviceId,
                        ),
                ),
            )
        }

        // SOURCE_MIX
        if (isFeatureSupported(Feature.AUDIO_INPUT_FEATURE_CONFIG)) {
            // Source-mix row, gated on AUDIO_INPUT_FEATURE_CONFIG rather than on a feature named
            // after the screen.
            features.add(
                FeatureItem(
                    labelRes = R.string.common_text_sourceMix,
                    description = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_sourceMix_description),
                    feature = Feature.AUDIO_INPUT_FEATURE_CONFIG,
                    image = ImageSource.LocalImageSource(R.drawable.ic_source_mix),
                    directions =
                        HomescreenFragmentDirections.actionHomescreenToSourcesMixFragment(
                            deviceId,
                        ),
                ),
            )
        }

        // SPOTIFY_TAP
        if (isFeatureSupported(Feature.SPOTIFY_TAP)) {
            // Reuses the touch-lock icon, so this row and the touch-lock row show the same image.
            features.add(
                FeatureItem(
                    labelRes = R.string.spotify_tap_feature_section_title,
                    description = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_spotifyTap_description),
                    feature = Feature.SPOTIFY_TAP,
                    image = ImageSource.LocalImageSource(R.drawable.ic_touch_lock),
                    directions =
                        HomescreenFragmentDirections.actionHomescreenToSpotifyTapFragment(
                            deviceId,
                        ),
                ),
            )
        }

        // SOUNDS
        if (isFeatureSupported(Feature.SOUNDS_AND_PROMPTS_SETTINGS)) {
            // Picks the on or the off text from the current state, with the device name as the
            // format argument. The chosen text is fixed into the row for this build.
            val textResourceId =
                if (isFeatureOn(Feature.SOUNDS_AND_PROMPTS_SETTINGS)) {
                    UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_audioCues_activeOn, deviceName)
                } else {
                    UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_audioCues_activeOff, deviceName)
                }

            // The row is tagged SOUNDS_AND_PROMPTS_SETTINGS and opens the sounds-and-prompts
            // screen.
            features.add(
                FeatureItem(
                    labelRes = R.string.common_text_soundsAndPrompts,
                    description = textResourceId,
                    feature = Feature.SOUNDS_AND_PROMPTS_SETTINGS,
                    image = ImageSource.LocalImageSource(R.drawable.ic_megaphone),
                    directions =
                        HomescreenFragmentDirections.actionHomescreenToSoundsAndPromptsFragment(
                            deviceId,
                        ),
                ),
            )
        }

        // This check is independent of the one above and uses the same label and texts, but it is
        // tagged SOUNDS_SETTINGS and opens a different screen. A device that supports both gets
        // two rows with the same title.
        if (isFeatureSupported(Feature.SOUNDS_SETTINGS)) {
            // Same choice as above, but read from SOUNDS_SETTINGS, so each row reflects its own
            // feature's state.
            val textResourceId =
                if (isFeatureOn(Feature.SOUNDS_SETTINGS)) {
                    UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_audioCues_activeOn, deviceName)
                } else {
                    UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_audioCues_activeOff, deviceName)
                }

            features.add(
                FeatureItem(
                    labelRes = R.string.common_text_soundsAndPrompts,
                    description = textResourceId,
                    feature = Feature.SOUNDS_SETTINGS,
                    image = ImageSource.LocalImageSource(R.drawable.ic_megaphone),
                    directions =
                        HomescreenFragmentDirections.actionHomescreenToSoundsFragment(
                            deviceId,
                        ),
                ),
            )
        }

        // AUTOPLAYPAUSE
        if (isFeatureSupported(Feature.AUTO_PLAY_PAUSE)) {
            // Only the HEADPHONES_1BN and HEADPHONES_2BNS groups get the headphone text. Every
            // other group gets the general text.
            val textId =
                if (device.deviceInfo.deviceGroup == DeviceInfo.DeviceGroup.HEADPHONES_1BN ||
                    device.deviceInfo.deviceGroup == DeviceInfo.DeviceGroup.HEADPHONES_2BNS
                ) {
                    R.string.common_text_autoPlayPause_headphones
                } else {
                    R.string.common_text_autoPlayPause
                }
            // The label is the listening-experience-mode string, while the auto play/pause wording
            // chosen above goes into the description.
            features.add(
                FeatureItem(
                    labelRes = R.string.common_listening_experience_mode,
                    description = UiText.ResourceString(textId),
                    feature = Feature.AUTO_PLAY_PAUSE,
                    image = ImageSource.LocalImageSource(R.drawable.ic_autoplay_pause),
                    directions =
                        HomescreenFragmentDirections.actionHomescreenToAutoPlayPauseFragment(
                            deviceId,
                        ),
                ),
            )
        }

        // BATTERY_PRESERVATION
        if (isFeatureSupported(Feature.ECO_CHARGING)) {
            // The row is added only when both ECO_CHARGING and BATTERY_PRESERVATION are supported.
            // A device reporting BATTERY_PRESERVATION without ECO_CHARGING gets no row from this
            // block.
            if (isFeatureSupported(Feature.BATTERY_PRESERVATION)) {
                // This is the counterpart of the eco-charging condition above. With both flags
                // set, this row replaces the eco-charging row and uses the same eco icon.
                features.add(
                    FeatureItem(
                        labelRes = R.string.common_text_batteryPreservation,
                        description = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_batteryPreservation_description),
                        feature = Feature.BATTERY_PRESERVATION,
                        image = ImageSource.LocalImageSource(R.drawable.ic_eco_mode),
                        directions =
                            HomescreenFragmentDirections.actionHomescreenToBatteryPreservationFragment(
                                deviceId,
                            ),
                    ),
                )
            }
        }

        // BATTERY_PRESERVATION_SIMPLE
        if (isFeatureSupported(Feature.BATTERY_PRESERVATION_SIMPLE)) {
            // This check is independent of the block above. It has the same label, description and
            // destination but a different feature, so a device that supports both gets two rows
            // that look the same.
            features.add(
                FeatureItem(
                    labelRes = R.string.common_text_batteryPreservation,
                    description = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_batteryPreservation_description),
                    feature = Feature.BATTERY_PRESERVATION_SIMPLE,
                    image = ImageSource.LocalImageSource(R.drawable.ic_eco_mode),
                    directions =
                        HomescreenFragmentDirections.actionHomescreenToBatteryPreservationFragment(
                            deviceId,
                        ),
                ),
            )
        }

        // TIMER_OFF
        if (isFeatureSupported(Feature.TIMER_OFF)) {
            // Off-timer row, separate from the auto-off rows below. It can appear alongside them.
            features.add(
                FeatureItem(
                    labelRes = R.string.common_text_offTimer,
                    description = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_offTimer_description),
                    feature = Feature.TIMER_OFF,
                    image = ImageSource.LocalImageSource(R.drawable.ic_off_timer),
                    directions =
                        HomescreenFragmentDirections.actionHomescreenToOffTimerFragment(
                            deviceId,
                        ),
                ),
            )
        }

        /*AutoOffTimer and PowerOffTimer*/
        if (isFeatureSupported(Feature.AUTO_OFF_TIMER) && isFeatureSupported(Feature.POWER_OFF_TIMER)) {
            // Both flags are required for this combined auto-off-timer row. POWER_OFF_TIMER alone
            // adds nothing, because the fallback below checks AUTO_OFF_TIMER only.
            features.add(
                FeatureItem(
                    labelRes = R.string.common_text_autoOffTimer,
                    description = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_autoOffTimer_description, deviceName),
                    feature = Feature.AUTO_OFF_TIMER,
                    image = ImageSource.LocalImageSource(R.drawable.ic_off_timer),
                    directions =
                        HomescreenFragmentDirections.actionHomescreenToAutoOffTimerFragment(
                            deviceId,
                        ),
                ),
            )
        } else if (isFeatureSupported(Feature.AUTO_OFF_TIMER)) {
            // AUTO_OFF_TIMER without POWER_OFF_TIMER gets its own label and the auto-power-off
            // description. It still uses the same destination as the combined row.
            features.add(
                FeatureItem(
                    labelRes = R.string.common_auto_off_name,
                    description = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_autoOffTimer_description_autoPowerOff, deviceName),
                    feature = Feature.AUTO_OFF_TIMER,
                    image = ImageSource.LocalImageSource(R.drawable.ic_off_timer),
                    directions =
                        HomescreenFragmentDirections.actionHomescreenToAutoOffTimerFragment(
                            deviceId,
                        ),
                ),
            )
        }

        // GOOGLE FIND HUB: opens the Find Hub app, only while IS_ENABLED is off
        if (isFeatureSupported(Feature.GOOGLE_FIND_HUB) && !BuildConfig.IS_ENABLED) {
            // This row has no `directions`. Tapping it is handled through `link`, so code
            // handling row taps must check `link` as well as `directions`.
            features.add(
                FeatureItem(
                    labelRes = R.string.about_headphones_text_google_find_hub,
                    description = UiText.ResourceString(R.string.common_text_googleFindHub),
                    feature = Feature.GOOGLE_FIND_HUB,
                    image = ImageSource.LocalImageSource(R.drawable.ic_google_find_my),
                    link = AppLink.GoogleFindHub,
                ),
            )
        }

        // USBC_SETTING
        if (isFeatureSupported(Feature.USB_CONFIG)) {
            // USB-C setting row, gated on USB_CONFIG.
            features.add(
                FeatureItem(
                    labelRes = R.string.common_usbc,
                    description = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_usbcSetting_description),
                    feature = Feature.USB_CONFIG,
                    image = ImageSource.LocalImageSource(R.drawable.ic_usbc_setting),
                    directions =
                        HomescreenFragmentDirections.actionHomescreenToUsbcSettingFragment(
                            deviceId,
                        ),
                ),
            )
        }

        // COUPLING_CONNECTION
        if (isFeatureSupported(Feature.COUPLING_CONNECTION)) {
            // Gated on COUPLING_CONNECTION, but labelled and described as dual connection, and it
            // opens the coupling list.
            features.add(
                FeatureItem(
                    labelRes = R.string.common_text_dualConnection,
                    description = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_dualConnection_description),
                    feature = Feature.COUPLING_CONNECTION,
                    image = ImageSource.LocalImageSource(R.drawable.ic_dual_connection),
                    directions =
                        HomescreenFragmentDirections.actionHomescreenToCouplingListFragment(
                            deviceId,
                        ),
                ),
            )
        }

        // LIGHT
        if (isFeatureSupported(Feature.LIGHT)) {
            // Light row. Its icon is also used by the LED row below.
            features.add(
                FeatureItem(
                    labelRes = R.string.object_discovery_title_light_cp,
                    description = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_light_description),
                    feature = Feature.LIGHT,
                    image = ImageSource.LocalImageSource(R.drawable.ic_light),
                    directions =
                        HomescreenFragmentDirections.actionHomescreenToLightFragment(
                            deviceId,
                        ),
                ),
            )
        }

        // LED_INTENSITY
        if (isFeatureSupported(Feature.LED_INTENSITY)) {
            // Independent of the light check. A device that supports both gets two rows with the
            // same icon but different labels and screens.
            features.add(
                FeatureItem(
                    labelRes = R.string.object_discovery_title_led_cp,
                    description = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_ledIntensity_description),
                    feature = Feature.LED_INTENSITY,
                    image = ImageSource.LocalImageSource(R.drawable.ic_light),
                    directions =
                        HomescreenFragmentDirections.actionHomescreenToLedIntensityFragment(
                            deviceId,
                        ),
                ),
            )
        }

        // SPEAKER_INFO
        if (isFeatureSupported(Feature.SPEAKER_INFO)) {
            // The destination's generated argument is set to false through the setter on this
            // path, so opening the about screen from this list never turns that flag on.
            features.add(
                FeatureItem(
                    labelRes = R.string.common_text_aboutDevice,
                    description = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_aboutDevice_description),
                    feature = Feature.SPEAKER_INFO,
                    image = ImageSource.LocalImageSource(R.drawable.ic_about),
                    directions =
                        HomescreenFragmentDirections
                            .actionHomescreenToAboutDeviceFragment(deviceId)
                            .setAboutActivityShouldRetryOta(false),
                ),
            )
        }

        // RENAME
        if (isFeatureSupported(Feature.RENAME)) {
            // Rename row. Its description has no format argument.
            features.add(
                FeatureItem(
                    labelRes = R.string.common_list_item_text_rename_name,
                    description = UiText.ResourceString(R.string.common_list_item_text_rename_description),
                    feature = Feature.RENAME,
                    image = ImageSource.LocalImageSource(R.drawable.ic_rename),
                    directions =
                        HomescreenFragmentDirections.actionHomescreenToRenameFragment(
                            deviceId,
                        ),
                ),
            )
        }

        // FORGET
        if (isFeatureSupported(Feature.FORGET)) {
            // Opens a dialog destination rather than a full screen. The device name fills the
            // description.
            features.add(
                FeatureItem(
                    labelRes = R.string.common_action_forget_name,
                    description = UiText.ResourceString(R.string.common_action_forget_description, deviceName),
                    feature = Feature.FORGET,
                    image = ImageSource.LocalImageSource(R.drawable.ic_forget),
                    directions =
                        HomescreenFragmentDirections.actionHomescreenToForgetDeviceDialog(
                            deviceId,
                        ),
                ),
            )
        }

        // Returns a new read-only copy, so later changes to the local accumulator cannot reach the
        // caller.
        return features.toList()
    }

    /**
     * Changing this set changes which rows isHighlighted reports and, through that, which rows
     * secondaryFeatures drops. It is a Set, so membership is checked by lookup, not by scanning
     * the list.
     */
    private companion object {
        /** The features whose current values the highlighted cards show. */
        val HIGHLIGHTED_FEATURES = setOf(
            Feature.EQ_STEP_CHANGE,
            Feature.EQ_CUSTOM_SETTING,
            Feature.TONE_CONTROL,
            Feature.TWO_BAND_GRAPHICAL_EQ,
            Feature.ROOM_PLACEMENT,
        )
    }
}
