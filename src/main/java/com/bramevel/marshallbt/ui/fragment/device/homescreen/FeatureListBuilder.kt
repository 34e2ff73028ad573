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
import com.bramevel.marshallbt.ui.fragment.onboarding.ozzy.MbuttonScreenOrigin

/**
 * Turns a device's supported features into the rows of its home screen feature list. Rows appear
 * in the order the checks below run, so moving a block moves its row. Each block only reads from
 * `device`; nothing on the device is changed.
 */
class FeatureListBuilder(baseDevice: BaseDevice) {
    private val device: BaseDevice = baseDevice
    /**
     * Read once, when the builder is created. Every navigation action below gets this value, so a
     * later change to `device.deviceInfo.id` is not picked up by this builder.
     */
    private val deviceId: String = device.deviceInfo.id

    /**
     * Reads the current on/off state. Row text that depends on it (touch lock, sounds) is fixed
     * when the list is built, so the list must be rebuilt to show a new state.
     */
    private fun isFeatureOn(feature: Feature): Boolean = device.stateController.isFeatureOn(feature)

    private fun isFeatureSupported(feature: Feature): Boolean =
        device.stateController.isFeatureSupported(feature)

    /**
     * Builds a fresh list on every call. `deviceName` is only used as a format argument in some
     * row texts. A device that supports none of the checked features gets an empty list.
     */
    fun buildFeatureList(deviceName: String): List<FeatureItem> {
        val features = mutableListOf<FeatureItem>()

        // DEV_MODE
        if (isFeatureSupported(Feature.LE_AUDIO_CONFIG)) {
            // This row has no `onItemClick`. It is only flagged as
            // `AdditionalFeatureItemType.DEV_MODE` with a warning description. It appears whenever
            // `LE_AUDIO_CONFIG` is supported.
            features.add(
                FeatureItem(
                    featureConfigItemId = R.string.common_text_dev_mode,
                    itemText = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_devMode_description, deviceName),
                    targetFeature = Feature.LE_AUDIO_CONFIG,
                    itemIcon = ImageSource.LocalImageSource(R.drawable.ic_experimental),
                    additionalFeatureItemType = AdditionalFeatureItemType.DEV_MODE,
                    additionalFeatureDescription = UiText.ResourceString(R.string.common_text_warning_feature_default, deviceName),
                ),
            )
        }

        // ENCODING_TONE_CONTROL
        if (isFeatureSupported(Feature.TONE_CONTROL)) {
            // This block is independent of the EQ chain below, so a device can show both this row
            // and one of the EQ rows.
            features.add(
                FeatureItem(
                    featureConfigItemId = R.string.common_text_eq,
                    itemText = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_eq_description),
                    targetFeature = Feature.TONE_CONTROL,
                    itemIcon = ImageSource.LocalImageSource(R.drawable.ic_equalizer),
                    onItemClick =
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
            // At most one row comes from this if/else-if chain. When `EQ_STEP_CHANGE` and
            // `CUSTOM_EQ_PRESET_DISABLED` are both supported, the row is titled as EQ instead of
            // presets but opens the same screen as the next branch. `EQ_CUSTOM_SETTING` is only
            // checked when `EQ_STEP_CHANGE` is not supported.
            features.add(
                FeatureItem(
                    featureConfigItemId = R.string.common_text_eq,
                    itemText = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_eq_description),
                    targetFeature = Feature.EQ_STEP_CHANGE,
                    itemIcon = ImageSource.LocalImageSource(R.drawable.ic_equalizer),
                    onItemClick = HomescreenFragmentDirections.actionHomescreenToMainEQTabsFragment(deviceId),
                ),
            )
        } else if (isFeatureSupported(Feature.EQ_STEP_CHANGE)) {
            // Reached when `EQ_STEP_CHANGE` is supported without `CUSTOM_EQ_PRESET_DISABLED`. Same
            // target screen as above, only the title and description differ.
            features.add(
                FeatureItem(
                    featureConfigItemId = R.string.common_text_presets,
                    itemText = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_presets_description),
                    targetFeature = Feature.EQ_STEP_CHANGE,
                    itemIcon = ImageSource.LocalImageSource(R.drawable.ic_equalizer),
                    onItemClick = HomescreenFragmentDirections.actionHomescreenToMainEQTabsFragment(deviceId),
                ),
            )
        } else if (isFeatureSupported(Feature.EQ_CUSTOM_SETTING)) {
            features.add(
                FeatureItem(
                    featureConfigItemId = R.string.common_text_presets,
                    itemText = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_presets_description),
                    targetFeature = Feature.EQ_CUSTOM_SETTING,
                    itemIcon = ImageSource.LocalImageSource(R.drawable.ic_equalizer),
                    onItemClick = HomescreenFragmentDirections.actionHomescreenToEQFragment(deviceId),
                ),
            )
        }

        // TWO_BAND_GRAPHICAL_EQUALIZER
        if (isFeatureSupported(Feature.TWO_BAND_GRAPHICAL_EQ)) {
            // Checked on its own, outside the EQ chain. A device supporting both this and an EQ
            // feature gets two rows titled as presets.
            features.add(
                FeatureItem(
                    featureConfigItemId = R.string.common_text_presets,
                    itemText = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_presets_description),
                    targetFeature = Feature.TWO_BAND_GRAPHICAL_EQ,
                    itemIcon = ImageSource.LocalImageSource(R.drawable.ic_equalizer),
                    onItemClick = HomescreenFragmentDirections.actionHomescreenToTwoBandEQFragment(deviceId),
                ),
            )
        }

        // ROOM_PLACEMENT
        if (isFeatureSupported(Feature.ROOM_PLACEMENT)) {
            features.add(
                FeatureItem(
                    featureConfigItemId = R.string.common_text_room_placement,
                    itemText = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_soldaNo_description),
                    targetFeature = Feature.ROOM_PLACEMENT,
                    itemIcon = ImageSource.LocalImageSource(R.drawable.ic_room_placement),
                    onItemClick =
                        HomescreenFragmentDirections.actionHomescreenToSoldaNoFragment(
                            deviceId,
                        ),
                ),
            )
        }

        // PARTY_MODE or STACK_MODE
        if (isFeatureSupported(Feature.PARTY_MODE)) {
            // `PARTY_MODE` takes precedence. `STACK_MODE` only gets a row when `PARTY_MODE` is not
            // supported, so at most one stacking row appears.
            features.add(
                FeatureItem(
                    featureConfigItemId = R.string.common_stacking_partymode_text_stacking,
                    itemText = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_stacking_description),
                    targetFeature = Feature.PARTY_MODE,
                    itemIcon = ImageSource.LocalImageSource(R.drawable.ic_wifi_signal),
                    onItemClick =
                        HomescreenFragmentDirections.actionHomescreenToPartyModeFragment(
                            deviceId,
                        ),
                ),
            )
        } else if (isFeatureSupported(Feature.STACK_MODE)) {
            // Same title, text and icon as the party mode row. Only the target feature and
            // destination screen differ.
            features.add(
                FeatureItem(
                    featureConfigItemId = R.string.common_stacking_partymode_text_stacking,
                    itemText = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_stacking_description),
                    targetFeature = Feature.STACK_MODE,
                    itemIcon = ImageSource.LocalImageSource(R.drawable.ic_wifi_signal),
                    onItemClick =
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
            // Night mode alone is not enough; the row needs `HDMI_SOURCE` support too.
            features.add(
                FeatureItem(
                    featureConfigItemId = R.string.common_text_nightMode,
                    itemText = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_nightMode_description),
                    targetFeature = Feature.NIGHT_MODE,
                    itemIcon = ImageSource.LocalImageSource(R.drawable.ic_night_mode),
                    onItemClick =
                        HomescreenFragmentDirections.actionHomescreenToNightModeFragment(
                            deviceId,
                        ),
                ),
            )
        }

        // TOUCH_CONTROLS
        if (isFeatureSupported(Feature.TOUCH_LOCK)) {
            // The text offers the opposite action. While the lock is on, the unlock text is shown;
            // while it is off, the lock text is shown.
            val isLockOn = isFeatureOn(Feature.TOUCH_LOCK)
            features.add(
                FeatureItem(
                    featureConfigItemId = R.string.common_touch_lock,
                    itemText = UiText.ResourceString(if (isLockOn) R.string.speakerDetailsFragment_featuresList_touchLock_unlock_text else R.string.speakerDetailsFragment_featuresList_touchLock_lock_text),
                    targetFeature = Feature.TOUCH_LOCK,
                    itemIcon = ImageSource.LocalImageSource(R.drawable.ic_touch_lock),
                    onItemClick =
                        HomescreenFragmentDirections.actionHomescreenToTouchControlsFragment(
                            deviceId,
                        ),
                ),
            )
        }

        // LISTEN_TO_BROADCAST
        if (isFeatureSupported(Feature.BROADCAST_SCANNER)) {
            // The only row here marked `BETA`. It also carries an animation resource.
            features.add(
                FeatureItem(
                    featureConfigItemId = R.string.activity_listen_to_broadcast_title,
                    itemText = UiText.ResourceString(R.string.listen_to_broadcast_page_subtitle),
                    targetFeature = Feature.BROADCAST_SCANNER,
                    itemIcon = ImageSource.LocalImageSource(R.drawable.ic_broadcast),
                    onItemClick =
                        HomescreenFragmentDirections.actionHomescreenToListenToBroadcastFragment(
                            deviceId,
                        ),
                    animationResId = R.raw.listen_to_broadcast,
                    additionalFeatureItemType = AdditionalFeatureItemType.BETA,
                ),
            )
        }

        // SHARE_AUDIO
        if (isFeatureSupported(Feature.BROADCAST_SENDER)) {
            features.add(
                FeatureItem(
                    featureConfigItemId = R.string.shareAudio_multi_strem,
                    itemText = UiText.ResourceString(R.string.shareAudio_share_your_audio_multi),
                    targetFeature = Feature.BROADCAST_SENDER,
                    itemIcon = ImageSource.LocalImageSource(R.drawable.ic_multi_speaker),
                    onItemClick =
                        HomescreenFragmentDirections.actionHomescreenToShareAudioFragment(
                            deviceId,
                        ),
                    animationResId = R.raw.share_audio,
                ),
            )
        }

        // ECO_CHARGING
        if (isFeatureSupported(Feature.ECO_CHARGING) &&
            !isFeatureSupported(
                Feature.BATTERY_PRESERVATION,
            )
        ) {
            // Shown only when `BATTERY_PRESERVATION` is not supported. Together with the block
            // further down, a device with `ECO_CHARGING` gets exactly one of the eco charging and
            // battery preservation rows.
            features.add(
                FeatureItem(
                    featureConfigItemId = R.string.common_text_ecoCharging,
                    itemText = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_ecoCharging_description),
                    targetFeature = Feature.ECO_CHARGING,
                    itemIcon = ImageSource.LocalImageSource(R.drawable.ic_eco_mode),
                    onItemClick =
                        HomescreenFragmentDirections.actionHomescreenToEcoChargingFragment(
                            deviceId,
                        ),
                ),
            )
        }

        // M BUTTON
        if (isFeatureSupported(Feature.ACTION_BUTTON_HEADPHONES)) {
            // One supported feature yields two rows. The second row targets `M_BUTTON`, not
            // `ACTION_BUTTON_HEADPHONES`.
            features.add(
                FeatureItem(
                    featureConfigItemId = R.string.action_button_label_description,
                    itemText = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_ambientAwareness_description),
                    targetFeature = Feature.ACTION_BUTTON_HEADPHONES,
                    itemIcon = ImageSource.LocalImageSource(R.drawable.ic_action_button),
                    onItemClick =
                        HomescreenFragmentDirections.actionHomescreenToAncButtonFragment(
                            deviceId,
                        ),
                ),
            )
            // Same content and destination as the `ACTION_BUTTON_SINGLE` row below.
            features.add(
                FeatureItem(
                    featureConfigItemId = R.string.common_text_ancButton,
                    itemText = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_ancMButton_description),
                    targetFeature = Feature.M_BUTTON,
                    itemIcon = ImageSource.LocalImageSource(R.drawable.ic_m_button),
                    onItemClick =
                        HomescreenFragmentDirections.actionHomescreenToMButtonFragment(
                            deviceId,
                        ),
                ),
            )
        }

        // Independent of the blocks around it. A device supporting more than one of
        // `ACTION_BUTTON_HEADPHONES`, `ACTION_BUTTON_SINGLE` and `M_BUTTON` gets more than one row
        // whose target feature is `M_BUTTON`.
        if (isFeatureSupported(Feature.ACTION_BUTTON_SINGLE)) {
            features.add(
                FeatureItem(
                    featureConfigItemId = R.string.common_text_ancButton,
                    itemText = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_ancMButton_description),
                    targetFeature = Feature.M_BUTTON,
                    itemIcon = ImageSource.LocalImageSource(R.drawable.ic_m_button),
                    onItemClick =
                        HomescreenFragmentDirections.actionHomescreenToMButtonFragment(
                            deviceId,
                        ),
                ),
            )
        }

        // Unlike the two rows above, this one opens the settings screen. The origin is passed as
        // the enum's ordinal, an Int, so reordering `MbuttonScreenOrigin` entries changes the
        // value the destination receives.
        if (isFeatureSupported(Feature.M_BUTTON)) {
            features.add(
                FeatureItem(
                    featureConfigItemId = R.string.common_text_ancButton,
                    itemText = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_ancMButton_description),
                    targetFeature = Feature.M_BUTTON,
                    itemIcon = ImageSource.LocalImageSource(R.drawable.ic_m_button),
                    onItemClick =
                        HomescreenFragmentDirections.actionHomescreenToMButtonSettingsFragment(
                            deviceId,
                            origin = MbuttonScreenOrigin.SETTINGS.ordinal,
                        ),
                ),
            )
        }

        // MIVORO_POSITION
        if (isFeatureSupported(Feature.MIVORO)) {
            features.add(
                FeatureItem(
                    featureConfigItemId = R.string.common_text_stagePosition,
                    itemText = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_stagePosition_description),
                    targetFeature = Feature.MIVORO,
                    itemIcon = ImageSource.LocalImageSource(R.drawable.ic_stage_position),
                    onItemClick =
                        HomescreenFragmentDirections.actionHomescreenToMivoroFragment(
                            deviceId,
                        ),
                ),
            )
        }

        // SIDE_SIGNAL_ADJUSTMENT
        if (isFeatureSupported(Feature.AUDIO_FEATURE_CONFIG)) {
            features.add(
                FeatureItem(
                    featureConfigItemId = R.string.common_text_stagePosition,
                    itemText = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_sideSignalAdjustment_description),
                    targetFeature = Feature.AUDIO_FEATURE_CONFIG,
                    itemIcon = ImageSource.LocalImageSource(R.drawable.ic_stage_position),
                    onItemClick =
                        HomescreenFragmentDirections.actionHomescreenToSideSignalAdjustmentFragment(
                            deviceId,
                        ),
                ),
            )
        }

        // SOURCE_MIX
        if (isFeatureSupported(Feature.AUDIO_INPUT_FEATURE_CONFIG)) {
            features.add(
                FeatureItem(
                    featureConfigItemId = R.string.common_text_sourceMix,
                    itemText = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_sourceMix_description),
                    targetFeature = Feature.AUDIO_INPUT_FEATURE_CONFIG,
                    itemIcon = ImageSource.LocalImageSource(R.drawable.ic_source_mix),
                    onItemClick =
                        HomescreenFragmentDirections.actionHomescreenToSourcesMixFragment(
                            deviceId,
                        ),
                ),
            )
        }

        // SPOTIFY_TAP
        if (isFeatureSupported(Feature.SPOTIFY_TAP)) {
            features.add(
                FeatureItem(
                    featureConfigItemId = R.string.spotify_tap_feature_section_title,
                    itemText = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_spotifyTap_description),
                    targetFeature = Feature.SPOTIFY_TAP,
                    itemIcon = ImageSource.LocalImageSource(R.drawable.ic_touch_lock),
                    onItemClick =
                        HomescreenFragmentDirections.actionHomescreenToSpotifyTapFragment(
                            deviceId,
                        ),
                ),
            )
        }

        // SOUNDS
        if (isFeatureSupported(Feature.SOUNDS_AND_PROMPTS_SETTINGS)) {
            // Despite its name this holds a `UiText`, not a resource id. Both variants take
            // `deviceName` as an argument.
            val textResourceId =
                if (isFeatureOn(Feature.SOUNDS_AND_PROMPTS_SETTINGS)) {
                    UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_audioCues_activeOn, deviceName)
                } else {
                    UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_audioCues_activeOff, deviceName)
                }

            features.add(
                FeatureItem(
                    featureConfigItemId = R.string.common_text_soundsAndPrompts,
                    itemText = textResourceId,
                    targetFeature = Feature.SOUNDS_AND_PROMPTS_SETTINGS,
                    itemIcon = ImageSource.LocalImageSource(R.drawable.ic_megaphone),
                    onItemClick =
                        HomescreenFragmentDirections.actionHomescreenToSoundsAndPromptsFragment(
                            deviceId,
                        ),
                ),
            )
        }

        // Checked separately from `SOUNDS_AND_PROMPTS_SETTINGS`. A device supporting both gets two
        // rows with the same title that open different screens.
        if (isFeatureSupported(Feature.SOUNDS_SETTINGS)) {
            val textResourceId =
                if (isFeatureOn(Feature.SOUNDS_SETTINGS)) {
                    UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_audioCues_activeOn, deviceName)
                } else {
                    UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_audioCues_activeOff, deviceName)
                }

            features.add(
                FeatureItem(
                    featureConfigItemId = R.string.common_text_soundsAndPrompts,
                    itemText = textResourceId,
                    targetFeature = Feature.SOUNDS_SETTINGS,
                    itemIcon = ImageSource.LocalImageSource(R.drawable.ic_megaphone),
                    onItemClick =
                        HomescreenFragmentDirections.actionHomescreenToSoundsFragment(
                            deviceId,
                        ),
                ),
            )
        }

        // AUTOPLAYPAUSE
        if (isFeatureSupported(Feature.AUTO_PLAY_PAUSE)) {
            // Only the `HEADPHONES_1BN` and `HEADPHONES_2BNS` groups get the headphone wording.
            // Every other group, including other headphones, gets the generic text.
            val textId =
                if (device.deviceInfo.deviceGroup == DeviceInfo.DeviceGroup.HEADPHONES_1BN ||
                    device.deviceInfo.deviceGroup == DeviceInfo.DeviceGroup.HEADPHONES_2BNS
                ) {
                    R.string.common_text_autoPlayPause_headphones
                } else {
                    R.string.common_text_autoPlayPause
                }
            features.add(
                FeatureItem(
                    featureConfigItemId = R.string.common_listening_experience_mode,
                    itemText = UiText.ResourceString(textId),
                    targetFeature = Feature.AUTO_PLAY_PAUSE,
                    itemIcon = ImageSource.LocalImageSource(R.drawable.ic_autoplay_pause),
                    onItemClick =
                        HomescreenFragmentDirections.actionHomescreenToAutoPlayPauseFragment(
                            deviceId,
                        ),
                ),
            )
        }

        // BATTERY_PRESERVATION
        if (isFeatureSupported(Feature.ECO_CHARGING)) {
            // Nested under `ECO_CHARGING`, so `BATTERY_PRESERVATION` support alone never adds this
            // row. This is the counterpart of the eco charging block above, which is skipped when
            // this one applies.
            if (isFeatureSupported(Feature.BATTERY_PRESERVATION)) {
                features.add(
                    FeatureItem(
                        featureConfigItemId = R.string.common_text_batteryPreservation,
                        itemText = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_batteryPreservation_description),
                        targetFeature = Feature.BATTERY_PRESERVATION,
                        itemIcon = ImageSource.LocalImageSource(R.drawable.ic_eco_mode),
                        onItemClick =
                            HomescreenFragmentDirections.actionHomescreenToBatteryPreservationFragment(
                                deviceId,
                            ),
                    ),
                )
            }
        }

        // BATTERY_PRESERVATION_SIMPLE
        if (isFeatureSupported(Feature.BATTERY_PRESERVATION_SIMPLE)) {
            // Not tied to `ECO_CHARGING`, and it opens the same screen as the row above. If both
            // features are supported, two battery preservation rows appear.
            features.add(
                FeatureItem(
                    featureConfigItemId = R.string.common_text_batteryPreservation,
                    itemText = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_batteryPreservation_description),
                    targetFeature = Feature.BATTERY_PRESERVATION_SIMPLE,
                    itemIcon = ImageSource.LocalImageSource(R.drawable.ic_eco_mode),
                    onItemClick =
                        HomescreenFragmentDirections.actionHomescreenToBatteryPreservationFragment(
                            deviceId,
                        ),
                ),
            )
        }

        // TIMER_OFF
        if (isFeatureSupported(Feature.TIMER_OFF)) {
            features.add(
                FeatureItem(
                    featureConfigItemId = R.string.common_text_offTimer,
                    itemText = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_offTimer_description),
                    targetFeature = Feature.TIMER_OFF,
                    itemIcon = ImageSource.LocalImageSource(R.drawable.ic_off_timer),
                    onItemClick =
                        HomescreenFragmentDirections.actionHomescreenToOffTimerFragment(
                            deviceId,
                        ),
                ),
            )
        }

        /*AutoOffTimer and PowerOffTimer*/
        if (isFeatureSupported(Feature.AUTO_OFF_TIMER) && isFeatureSupported(Feature.POWER_OFF_TIMER)) {
            // The full auto-off timer title is used only when `POWER_OFF_TIMER` is also supported.
            // Both branches open the same screen and differ only in title and description.
            features.add(
                FeatureItem(
                    featureConfigItemId = R.string.common_text_autoOffTimer,
                    itemText = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_autoOffTimer_description, deviceName),
                    targetFeature = Feature.AUTO_OFF_TIMER,
                    itemIcon = ImageSource.LocalImageSource(R.drawable.ic_off_timer),
                    onItemClick =
                        HomescreenFragmentDirections.actionHomescreenToAutoOffTimerFragment(
                            deviceId,
                        ),
                ),
            )
        } else if (isFeatureSupported(Feature.AUTO_OFF_TIMER)) {
            // Reached when `AUTO_OFF_TIMER` is supported without `POWER_OFF_TIMER`. Only this
            // branch uses the auto power off description.
            features.add(
                FeatureItem(
                    featureConfigItemId = R.string.common_auto_off_name,
                    itemText = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_autoOffTimer_description_autoPowerOff, deviceName),
                    targetFeature = Feature.AUTO_OFF_TIMER,
                    itemIcon = ImageSource.LocalImageSource(R.drawable.ic_off_timer),
                    onItemClick =
                        HomescreenFragmentDirections.actionHomescreenToAutoOffTimerFragment(
                            deviceId,
                        ),
                ),
            )
        }

        // GOOGLE FIND HUB: opens the Find Hub app, only while IS_ENABLED is off
        if (isFeatureSupported(Feature.GOOGLE_FIND_HUB) && !BuildConfig.IS_ENABLED) {
            // This row has no `onItemClick`. Tapping it is handled through `appLink`, so code
            // handling row taps must check `appLink` as well as `onItemClick`.
            features.add(
                FeatureItem(
                    featureConfigItemId = R.string.about_headphones_text_google_find_hub,
                    itemText = UiText.ResourceString(R.string.common_text_googleFindHub),
                    targetFeature = Feature.GOOGLE_FIND_HUB,
                    itemIcon = ImageSource.LocalImageSource(R.drawable.ic_google_find_my),
                    appLink = AppLink.GoogleFindHub,
                ),
            )
        }

        // USBC_SETTING
        if (isFeatureSupported(Feature.USB_CONFIG)) {
            features.add(
                FeatureItem(
                    featureConfigItemId = R.string.common_usbc,
                    itemText = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_usbcSetting_description),
                    targetFeature = Feature.USB_CONFIG,
                    itemIcon = ImageSource.LocalImageSource(R.drawable.ic_usbc_setting),
                    onItemClick =
                        HomescreenFragmentDirections.actionHomescreenToUsbcSettingFragment(
                            deviceId,
                        ),
                ),
            )
        }

        // COUPLING_CONNECTION
        if (isFeatureSupported(Feature.COUPLING_CONNECTION)) {
            features.add(
                FeatureItem(
                    featureConfigItemId = R.string.common_text_dualConnection,
                    itemText = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_dualConnection_description),
                    targetFeature = Feature.COUPLING_CONNECTION,
                    itemIcon = ImageSource.LocalImageSource(R.drawable.ic_dual_connection),
                    onItemClick =
                        HomescreenFragmentDirections.actionHomescreenToCouplingListFragment(
                            deviceId,
                        ),
                ),
            )
        }

        // LIGHT
        if (isFeatureSupported(Feature.LIGHT)) {
            features.add(
                FeatureItem(
                    featureConfigItemId = R.string.object_discovery_title_light_cp,
                    itemText = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_light_description),
                    targetFeature = Feature.LIGHT,
                    itemIcon = ImageSource.LocalImageSource(R.drawable.ic_light),
                    onItemClick =
                        HomescreenFragmentDirections.actionHomescreenToLightFragment(
                            deviceId,
                        ),
                ),
            )
        }

        // LED_INTENSITY
        if (isFeatureSupported(Feature.LED_INTENSITY)) {
            features.add(
                FeatureItem(
                    featureConfigItemId = R.string.object_discovery_title_led_cp,
                    itemText = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_ledIntensity_description),
                    targetFeature = Feature.LED_INTENSITY,
                    itemIcon = ImageSource.LocalImageSource(R.drawable.ic_light),
                    onItemClick =
                        HomescreenFragmentDirections.actionHomescreenToLedIntensityFragment(
                            deviceId,
                        ),
                ),
            )
        }

        // SPEAKER_INFO
        if (isFeatureSupported(Feature.SPEAKER_INFO)) {
            // Opened from the home screen, the about screen is told explicitly not to retry an OTA
            // update.
            features.add(
                FeatureItem(
                    featureConfigItemId = R.string.common_text_aboutDevice,
                    itemText = UiText.ResourceString(R.string.speakerDetailsFragment_featuresList_aboutDevice_description),
                    targetFeature = Feature.SPEAKER_INFO,
                    itemIcon = ImageSource.LocalImageSource(R.drawable.ic_about),
                    onItemClick =
                        HomescreenFragmentDirections
                            .actionHomescreenToAboutDeviceFragment(deviceId)
                            .setAboutActivityShouldRetryOta(false),
                ),
            )
        }

        // RENAME
        if (isFeatureSupported(Feature.RENAME)) {
            features.add(
                FeatureItem(
                    featureConfigItemId = R.string.common_list_item_text_rename_name,
                    itemText = UiText.ResourceString(R.string.common_list_item_text_rename_description),
                    targetFeature = Feature.RENAME,
                    itemIcon = ImageSource.LocalImageSource(R.drawable.ic_rename),
                    onItemClick =
                        HomescreenFragmentDirections.actionHomescreenToRenameFragment(
                            deviceId,
                        ),
                ),
            )
        }

        // FORGET
        if (isFeatureSupported(Feature.FORGET)) {
            features.add(
                FeatureItem(
                    featureConfigItemId = R.string.common_action_forget_name,
                    itemText = UiText.ResourceString(R.string.common_action_forget_description, deviceName),
                    targetFeature = Feature.FORGET,
                    itemIcon = ImageSource.LocalImageSource(R.drawable.ic_forget),
                    onItemClick =
                        HomescreenFragmentDirections.actionHomescreenToForgetDeviceDialog(
                            deviceId,
                        ),
                ),
            )
        }

        // Returns a read-only copy of the list built here, so later changes to the local list
        // cannot reach the caller.
        return features.toList()
    }
}
