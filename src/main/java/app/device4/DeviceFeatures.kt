/*
 * Answers feature questions for one connected device: which app features are supported, enabled by
 * default, visible and dynamic. Support depends on the feature's type. Static features are looked
 * up in a fixed per-device-type table. Dynamic features are asked of the injected FeatureManager
 * for this device type, sometimes further limited by a device-type list, the device group or the
 * production environment. Enabled, visible and dynamic each read their own companion table and
 * never call FeatureManager. All tables live in the companion object, so every instance shares
 * them and only the three constructor values differ between devices.
 */
package app.device4

import com.bramevel.bleprotocol.connectionservice.api.FeatureManager
import com.bramevel.bleprotocol.connectionservice.api.SdkFeature
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.Feature.*
import com.bramevel.marshallbt.model.FeatureType
import com.bramevel.marshallbt.model.device.DeviceFeatureQuery
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.utils.Environment

/**
 * Holds no mutable state. Each answer is recomputed from the constructor values and the companion
 * tables on every call, so nothing from FeatureManager is cached here.
 */
class DeviceFeatures(
    private val bleDeviceType: BLEDevice.Type,
    private val featureManager: FeatureManager,
    private val deviceGroup: DeviceInfo.DeviceGroup
) : DeviceFeatureQuery {
    /**
     * Ignores the device type entirely, so for the same feature every instance gives the same
     * answer.
     */
    override fun isFeatureDynamic(feature: Feature): Boolean =
        broadcastFeatures.contains(feature)

    /**
     * True when the feature is in renmeZoOnlyFeatures, otherwise when it is in this type's
     * defaultFeatureMap set. Example: SAMMY asking ECO_CHARGING finds it in its set and gets true,
     * while NINA asking the same gets false because NINA has no entry. This check does not consult
     * Environment, so LE_AUDIO_CONFIG counts as enabled here in every environment.
     */
    override fun isFeatureEnabled(feature: Feature): Boolean =
        renmeZoOnlyFeatures.contains(feature) || defaultFeatureMap.getOrDefault(bleDeviceType, setOf()).contains(
            feature
        )

    /**
     * Reads only dynamicFeatureMap, so types without an entry there, such as JETT_RAW, WEMBLEY,
     * SMITH and LYKKE, see every feature as not visible. Visibility is computed apart from
     * isFeatureSupported, so a feature can be visible yet unsupported.
     */
    override fun isFeatureVisible(feature: Feature): Boolean =
        dynamicFeatureMap.getOrDefault(bleDeviceType, setOf()).contains(feature)

    /**
     * Only the lookup matching feature.type is used, so listing a feature in staticFeatureMap has
     * no effect on this result when its type is DYNAMIC. The when has no else branch, so a new
     * FeatureType value needs its own branch before this compiles.
     */
    override fun isFeatureSupported(feature: Feature): Boolean =
        when (feature.type) {
            // Can throw NoSuchElementException for a device type missing from staticFeatureMap;
            // see isStaticFeatureSupported.
            FeatureType.STATIC -> isStaticFeatureSupported(feature)
            // Any dynamic feature without a branch in isDynamicFeatureSupported reports false
            // rather than failing.
            FeatureType.DYNAMIC -> isDynamicFeatureSupported(feature)
        }

    /**
     * Needs both the SDK flag and the NINA type. For any other type the result is false even when
     * FeatureManager reports support, although FeatureManager is still queried first.
     */
    private fun isAudioFeatureConfigSupported(): Boolean {
        return hasSdkFeature(SdkFeature.AUDIO_FEATURE_CONFIG) && bleDeviceType == BLEDevice.Type.NINA
    }

    /**
     * Same NINA-only rule as the audio feature config check, but gated on the input-config SDK
     * flag, so the two answers can differ for one NINA device.
     */
    private fun isAudioInputFeatureConfigSupported(): Boolean {
        return hasSdkFeature(SdkFeature.AUDIO_INPUT_FEATURE_CONFIG) && bleDeviceType == BLEDevice.Type.NINA
    }

    // In production the broadcast scanner is limited to the listed device types
    private fun isBroadcastScannerSupported(): Boolean =
        if (Environment.isProduction()) hasSdkFeature(SdkFeature.BROADCAST_SCANNER) && broadcastScannerDeviceTypes.contains(
            bleDeviceType
        ) else hasSdkFeature(SdkFeature.BROADCAST_SCANNER)

    /**
     * Limited to the three types in btConnectionControlTypes in every environment, unlike the
     * broadcast scanner, whose list applies only in production.
     */
    private fun isBtConnectionControlSupported(): Boolean =
        hasSdkFeature(SdkFeature.BT_CONNECTION_CONTROL) && btConnectionControlTypes.contains(bleDeviceType)

    /**
     * Maps each dynamic app feature to the SDK capability that backs it. The names often differ:
     * AUTO_CONNECT is backed by FAST_PAIR, EQ_STEP_CHANGE by EQ_TABS and
     * SOUNDS_AND_PROMPTS_SETTINGS by UI_SOUNDS, so match features by this table and not by name.
     */
    private fun isDynamicFeatureSupported(feature: Feature): Boolean {
        // Branches that combine checks use the short-circuiting && and || operators, so
        // FeatureManager is asked only as many times as needed to settle the answer.
        return when (feature) {
            // The three ANC features are checked independently, so a device may support the
            // cancelling level without the mode or the transparency value.
            Feature.ANC_CANCELLING -> hasSdkFeature(SdkFeature.ANC_NOISE_CANCELLING_LEVEL)
            Feature.ANC_MODE -> hasSdkFeature(SdkFeature.ANC_CONFIGURATION)
            Feature.ANC_TRANSPARENCY -> hasSdkFeature(SdkFeature.ANC_TRANSPARENCY_VALUE)
            Feature.AUDIO_SOURCE -> hasSdkFeature(SdkFeature.AUDIO_SOURCE)
            Feature.AUTO_CONNECT -> hasSdkFeature(SdkFeature.FAST_PAIR)
            // Aggregate battery feature, true if any one of the three battery-level capabilities
            // is present. Example: a device reporting only EARBUDS_BATTERY_LEVEL gets true here
            // and for EARBUDS_BATTERY_LEVEL, but false for BATTERY_LEVEL.
            Feature.BATTERY -> hasSdkFeature(SdkFeature.BATTERY_LEVEL) ||
                    hasSdkFeature(SdkFeature.EARBUDS_BATTERY_LEVEL) ||
                    hasSdkFeature(SdkFeature.EARBUDS_WITH_CASE_BATTERY_LEVEL)
            // Each per-source battery feature below maps to exactly one capability, unlike the
            // aggregate above.
            Feature.BATTERY_LEVEL -> hasSdkFeature(SdkFeature.BATTERY_LEVEL)
            Feature.EARBUDS_BATTERY_LEVEL -> hasSdkFeature(SdkFeature.EARBUDS_BATTERY_LEVEL)
            Feature.EARBUDS_WITH_CASE_BATTERY_LEVEL -> hasSdkFeature(SdkFeature.EARBUDS_WITH_CASE_BATTERY_LEVEL)
            // Aggregate status feature, built like BATTERY from the three status capabilities. The
            // order of the checks differs, but the result of || does not depend on it.
            Feature.BATTERY_LEVEL_STATUS -> hasSdkFeature(SdkFeature.BATTERY_LEVEL_STATUS) ||
                    hasSdkFeature(SdkFeature.EARBUDS_WITH_CASE_BATTERY_LEVEL_STATUS) ||
                    hasSdkFeature(SdkFeature.EARBUDS_BATTERY_LEVEL_STATUS)
            Feature.ECO_CHARGING -> hasSdkFeature(SdkFeature.ECO_CHARGING)
            // Reads the general BATTERY_PRESERVATION capability. The Feature named
            // BATTERY_PRESERVATION, listed in staticFeatureMap, is a different value and has no
            // branch here.
            Feature.BATTERY_PRESERVATION_SIMPLE -> hasSdkFeature(SdkFeature.BATTERY_PRESERVATION)
            Feature.EQ_CUSTOM_SETTING -> hasSdkFeature(SdkFeature.EQ_CUSTOM_PRESET)
            Feature.NIGHT_MODE -> hasSdkFeature(SdkFeature.NIGHT_MODE)
            Feature.PAIRING_MODE_STATUS_ADV -> hasSdkFeature(SdkFeature.PAIRING_MODE_STATUS_ADV)
            Feature.ROOM_PLACEMENT -> hasSdkFeature(SdkFeature.ROOM_PLACEMENT)
            Feature.SOUNDS_AND_PROMPTS_SETTINGS -> hasSdkFeature(SdkFeature.UI_SOUNDS)
            Feature.TOUCH_LOCK -> hasSdkFeature(SdkFeature.TOUCH_INTERFACE_LOCK)
            // EQ_STEP_CHANGE also appears in dynamicFeatureMap for many types, but that table only
            // drives visibility. Support comes from EQ_TABS.
            Feature.EQ_STEP_CHANGE -> hasSdkFeature(SdkFeature.EQ_TABS)
            Feature.TWO_BAND_GRAPHICAL_EQ -> hasSdkFeature(SdkFeature.BASIC_EQ)
            // Play control and song info are backed by the audio control and now-playing
            // capabilities.
            Feature.PLAY_CONTROL -> hasSdkFeature(SdkFeature.AUDIO_CONTROL)
            Feature.SONG_INFO -> hasSdkFeature(SdkFeature.AUDIO_NOW_PLAYING)
            Feature.VOLUME -> hasSdkFeature(SdkFeature.VOLUME)
            Feature.VOLUME_LIMIT -> hasSdkFeature(SdkFeature.VOLUME_LIMIT)
            // TONE_CONTROL also appears in staticFeatureMap for AMY_S and AMY_M. Which of the two
            // lookups answers depends on the feature's type.
            Feature.TONE_CONTROL -> hasSdkFeature(SdkFeature.TONE_CONTROL)
            Feature.PARTY_MODE -> hasSdkFeature(SdkFeature.PARTY_MODE)
            Feature.AUTO_PLAY_PAUSE -> hasSdkFeature(SdkFeature.AUTO_PLAY_PAUSE)
            Feature.AUTO_OFF_TIMER -> hasSdkFeature(SdkFeature.AUTO_OFF_TIMER)
            // Unlike most branches here, this one also requires the device type to be in
            // btConnectionControlTypes.
            Feature.BT_CONNECTION_CONTROL -> isBtConnectionControlSupported()
            Feature.MIVORO -> hasSdkFeature(SdkFeature.MIVORO)
            Feature.DYNAMIC_AUDIO -> hasSdkFeature(SdkFeature.DYNAMIC_AUDIO)
            // The three action-button features share one SDK flag and are told apart by device
            // group. Single applies to HEADPHONES_1BN and the three speaker groups, headphones to
            // HEADPHONES_2BNS, and earbuds to TWS. A group matches at most one of them, and any
            // other group gets false for all three. The group test runs first, so FeatureManager
            // is not asked when it fails.
            Feature.ACTION_BUTTON_SINGLE -> deviceGroup.let {
                (it == DeviceInfo.DeviceGroup.HEADPHONES_1BN || it == DeviceInfo.DeviceGroup.PORTABLE_SPEAKER || it == DeviceInfo.DeviceGroup.PARTY_SPEAKER || it == DeviceInfo.DeviceGroup.SPEAKER) && hasSdkFeature(
                    SdkFeature.ACTION_BUTTON_CONFIG
                )
            }
            // Matches only the HEADPHONES_2BNS group, which the single-button branch above does
            // not include.
            Feature.ACTION_BUTTON_HEADPHONES -> deviceGroup == DeviceInfo.DeviceGroup.HEADPHONES_2BNS && hasSdkFeature(
                SdkFeature.ACTION_BUTTON_CONFIG
            )
            // Matches only the TWS group.
            Feature.ACTION_BUTTON_EARBUDS -> deviceGroup == DeviceInfo.DeviceGroup.TWS && hasSdkFeature(
                SdkFeature.ACTION_BUTTON_CONFIG
            )
            // Example: a NICKS_S device whose SDK reports BROADCAST_SCANNER gets true outside
            // production. In production it gets false, because NICKS_S is not in
            // broadcastScannerDeviceTypes.
            Feature.BROADCAST_SCANNER -> isBroadcastScannerSupported()
            // The sender has no device-type or environment limit, so in production a device can
            // support sending without supporting scanning.
            Feature.BROADCAST_SENDER -> hasSdkFeature(SdkFeature.BROADCAST_SENDER)
            Feature.USB_CONFIG -> hasSdkFeature(SdkFeature.USB_CONFIG)
            // Goes through isRenmeZoConfigSupported, which answers false in production before
            // asking FeatureManager.
            Feature.LE_AUDIO_CONFIG -> isRenmeZoConfigSupported()
            // Combines the LED_INTENSITY capability with the ledIntensityTypes list.
            Feature.LED_INTENSITY -> isLedIntensitySupported()
            // Both audio config features are limited to NINA by the helpers above.
            Feature.AUDIO_FEATURE_CONFIG -> isAudioFeatureConfigSupported()
            Feature.AUDIO_INPUT_FEATURE_CONFIG -> isAudioInputFeatureConfigSupported()
            else -> false
        }
    }

    // LE audio configuration is never offered in production
    private fun isRenmeZoConfigSupported() =
        if (Environment.isProduction())
            /**
             * Returned without calling FeatureManager, so in production the SDK's answer for
             * LE_AUDIO_CONFIG is never read.
             */
            false
        else hasSdkFeature(SdkFeature.LE_AUDIO_CONFIG)

    /**
     * Example: NINA with LED_INTENSITY reported gets true. WATERS gets false even if the SDK
     * reports it, because WATERS is not in ledIntensityTypes.
     */
    private fun isLedIntensitySupported() =
        hasSdkFeature(SdkFeature.LED_INTENSITY) && ledIntensityTypes.contains(bleDeviceType)

    /**
     * The only place this class reaches FeatureManager. Every query passes this instance's device
     * type, so each answer depends on the device model as well as the capability.
     */
    private fun hasSdkFeature(feature: SdkFeature): Boolean =
        featureManager.isFeatureSupported(bleDeviceType, feature)

    // The GATT auth alert counts as supported for every device type
    private fun isStaticFeatureSupported(feature: Feature): Boolean =
        when (feature) {
            // Answered before the map lookup, so a device type missing from staticFeatureMap still
            // gets true here instead of an exception, and the per-type sets are not read for this
            // feature. Every other static feature goes through getValue, which throws
            // NoSuchElementException when the type has no entry. All 26 types keyed in
            // staticFeatureMap are covered.
            Feature.SHOW_GATT_AUTH_ALERT -> true
            else -> staticFeatureMap.getValue(bleDeviceType).contains(feature)
        }

    /**
     * Shared by all instances and only read by this class. staticFeatureMap is the one table whose
     * missing entries throw; the others fall back to empty. Adding a device type therefore means
     * deciding its entry in each table.
     */
    companion object {
        /**
         * Consulted only in production. Outside production, any type the SDK reports as capable
         * may use the scanner.
         */
        val broadcastScannerDeviceTypes = listOf(
            BLEDevice.Type.ROBYN,
            BLEDevice.Type.TURNER,
            BLEDevice.Type.WEMBLEY,
            BLEDevice.Type.SMITH,
            BLEDevice.Type.LYKKE,
            BLEDevice.Type.NINA,
            BLEDevice.Type.WATERS
        )
        /**
         * Applied in every environment, after the BT_CONNECTION_CONTROL SDK flag.
         */
        val btConnectionControlTypes = listOf(
            BLEDevice.Type.WATERS,
            BLEDevice.Type.NICKS_S,
            BLEDevice.Type.NICKS_M
        )
        /**
         * Checked after the LED_INTENSITY SDK flag, so both must hold.
         */
        val ledIntensityTypes = listOf(
            BLEDevice.Type.NINA,
            BLEDevice.Type.NICKS_S,
            BLEDevice.Type.NICKS_M
        )
        /**
         * Per-type static feature sets read by isStaticFeatureSupported. Several types have
         * identical sets, such as ROBYN, WEMBLEY, SMITH, LYKKE and NINA, but each needs its own
         * key. With mapOf a key given twice keeps only its last set.
         */
        val staticFeatureMap: Map<BLEDevice.Type, Set<Feature>> = mapOf(
            BLEDevice.Type.SAXON to hashSetOf(
                CONNECTION_STATE,
                BLUETOOTH_SOURCE,
                SPEAKER_INFO,
                GAIA_OTA_UPDATE,
                HOME_LIST_LINKS
            ),
            BLEDevice.Type.JETT_RAW to hashSetOf(
                CONNECTION_STATE,
                SPEAKER_INFO,
                GAIA_OTA_UPDATE,
            ),
            BLEDevice.Type.JETT to hashSetOf(
                CONNECTION_STATE,
                BLUETOOTH_SOURCE,
                SPEAKER_INFO,
                GAIA_OTA_UPDATE,
                SIMPLE_SOUND_AND_PROMPTS_SETTINGS,
                SIMPLE_PAIRING
            ),
            BLEDevice.Type.SAMMY to hashSetOf(
                CONNECTION_STATE,
                BLUETOOTH_SOURCE,
                SPEAKER_INFO,
                LORVEVEL_OTA_UPDATE,
                SIMPLE_SOUND_AND_PROMPTS_SETTINGS,
                SIMPLE_PAIRING,
                CUSTOM_EQ_PRESET_DISABLED
            ),
            BLEDevice.Type.TYLER_S to hashSetOf(
                CONNECTION_STATE,
                BLUETOOTH_SOURCE,
                AUX_SOURCE,
                SPEAKER_INFO,
                LORVEVEL_OTA_UPDATE,
                SIMPLE_PAIRING,
                REFRESH_GATT_CACHE_WITH_HACK
            ),
            BLEDevice.Type.TYLER_M to hashSetOf(
                CONNECTION_STATE,
                BLUETOOTH_SOURCE,
                AUX_SOURCE,
                RCA_SOURCE,
                SPEAKER_INFO,
                LORVEVEL_OTA_UPDATE,
                SIMPLE_PAIRING,
                REFRESH_GATT_CACHE_WITH_HACK
            ),
            BLEDevice.Type.TYLER_L to hashSetOf(
                CONNECTION_STATE,
                BLUETOOTH_SOURCE,
                AUX_SOURCE,
                RCA_SOURCE,
                HDMI_SOURCE,
                SPEAKER_INFO,
                LORVEVEL_OTA_UPDATE,
                SIMPLE_PAIRING,
                REFRESH_GATT_CACHE_WITH_HACK
            ),
            BLEDevice.Type.LENNOX to hashSetOf(
                SIMPLE_PAIRING,
                CONNECTION_STATE,
                BLUETOOTH_SOURCE,
                SPEAKER_INFO,
                GAIA_OTA_UPDATE,
                STACK_MODE
            ),
            BLEDevice.Type.IGGY to hashSetOf(
                CONNECTION_STATE,
                BLUETOOTH_SOURCE,
                SPEAKER_INFO,
                GAIA_OTA_UPDATE,
                STACK_MODE,
                SIMPLE_PAIRING,
                REFRESH_GATT_CACHE_WITH_SERVICE_CHANGED
            ),
            BLEDevice.Type.EMBERTON_II to hashSetOf(
                CONNECTION_STATE,
                BLUETOOTH_SOURCE,
                SPEAKER_INFO,
                GAIA_OTA_UPDATE,
                STACK_MODE,
                SIMPLE_PAIRING,
                REFRESH_GATT_CACHE_WITH_SERVICE_CHANGED
            ),
            BLEDevice.Type.FILIPPA to hashSetOf(
                CONNECTION_STATE,
                FORGET,
                BLUETOOTH_SOURCE,
                SPEAKER_INFO,
                LORVEVEL_OTA_UPDATE,
                SIMPLE_SOUND_AND_PROMPTS_SETTINGS,
                SIMPLE_PAIRING,
                FIRST_EQ_TAB_PRESET_ENABLED
            ),
            BLEDevice.Type.GAHAN to hashSetOf(
                CONNECTION_STATE,
                BLUETOOTH_SOURCE,
                SPEAKER_INFO,
                LORVEVEL_OTA_UPDATE,
                SIMPLE_SOUND_AND_PROMPTS_SETTINGS,
                CUSTOM_LORVEVEL_EQ,
                SPOTIFY_TAP,
                ANC_TRA_4_LVL,
                SIMPLE_PAIRING,
                CUSTOM_ACTION_VOLUME,
                BATTERY_PRESERVATION,
                BATTERY_PRESERVATION_SHOW_BATTERY_CONSUMPTION,
                ERGONOMIC_TOUCH_CONTROLS,
                REFRESH_GATT_CACHE_WITH_SERVICE_CHANGED
            ),
            BLEDevice.Type.MOON to hashSetOf(
                CONNECTION_STATE,
                BLUETOOTH_SOURCE,
                SPEAKER_INFO,
                LORVEVEL_OTA_UPDATE,
                SIMPLE_SOUND_AND_PROMPTS_SETTINGS,
                CUSTOM_LORVEVEL_EQ,
                SIMPLE_PAIRING,
                CUSTOM_ACTION_VOLUME,
                BATTERY_PRESERVATION,
                BATTERY_PRESERVATION_SHOW_BATTERY_CONSUMPTION,
                ERGONOMIC_TOUCH_CONTROLS,
                REFRESH_GATT_CACHE_WITH_SERVICE_CHANGED,
                SHOW_GATT_AUTH_ALERT
            ),
            BLEDevice.Type.AMY_S to hashSetOf(
                CONNECTION_STATE,
                BLUETOOTH_SOURCE,
                SPEAKER_INFO,
                LORVEVEL_OTA_UPDATE,
                SIMPLE_PAIRING,
                TONE_CONTROL,
                REFRESH_GATT_CACHE_WITH_SERVICE_CHANGED,
                SHOW_GATT_AUTH_ALERT
            ),
            BLEDevice.Type.AMY_M to hashSetOf(
                CONNECTION_STATE,
                BLUETOOTH_SOURCE,
                SPEAKER_INFO,
                LORVEVEL_OTA_UPDATE,
                SIMPLE_PAIRING,
                TONE_CONTROL,
                REFRESH_GATT_CACHE_WITH_SERVICE_CHANGED,
                SHOW_GATT_AUTH_ALERT
            ),
            BLEDevice.Type.PLANT to hashSetOf(
                CONNECTION_STATE,
                BLUETOOTH_SOURCE,
                SPEAKER_INFO,
                LORVEVEL_OTA_UPDATE,
                SIMPLE_SOUND_AND_PROMPTS_SETTINGS,
                CUSTOM_LORVEVEL_EQ,
                SPOTIFY_TAP,
                SIMPLE_PAIRING,
                REFRESH_GATT_CACHE_WITH_SERVICE_CHANGED,
                POWER_OFF_TIMER,
                BATTERY_PRESERVATION_SHOW_BATTERY_CONSUMPTION
            ),
            BLEDevice.Type.WATTS to hashSetOf(
                CONNECTION_STATE,
                BLUETOOTH_SOURCE,
                SPEAKER_INFO,
                LORVEVEL_OTA_UPDATE,
                SIMPLE_SOUND_AND_PROMPTS_SETTINGS,
                CUSTOM_LORVEVEL_EQ,
                SPOTIFY_TAP,
                SIMPLE_PAIRING,
                ANC_TRA_4_LVL,
                REFRESH_GATT_CACHE_WITH_SERVICE_CHANGED,
                AUTO_PLAY_PAUSE_USING_WEAR_SENSOR_OFF,
                HAS_USB_C_CABLE,
                POWER_OFF_TIMER,
                BATTERY_PRESERVATION_SHOW_BATTERY_CONSUMPTION
            ),
            BLEDevice.Type.ROBYN to hashSetOf(
                CONNECTION_STATE,
                BLUETOOTH_SOURCE,
                SPEAKER_INFO,
                LORVEVEL_OTA_UPDATE,
                SIMPLE_PAIRING,
                REFRESH_GATT_CACHE_WITH_SERVICE_CHANGED,
                POWER_OFF_TIMER,
                SHOW_GATT_AUTH_ALERT
            ),
            BLEDevice.Type.TURNER to hashSetOf(
                CONNECTION_STATE,
                BLUETOOTH_SOURCE,
                SPEAKER_INFO,
                LORVEVEL_OTA_UPDATE,
                SIMPLE_PAIRING,
                REFRESH_GATT_CACHE_WITH_SERVICE_CHANGED,
                POWER_OFF_TIMER,
            ),
            BLEDevice.Type.WEMBLEY to hashSetOf(
                CONNECTION_STATE,
                BLUETOOTH_SOURCE,
                SPEAKER_INFO,
                LORVEVEL_OTA_UPDATE,
                SIMPLE_PAIRING,
                REFRESH_GATT_CACHE_WITH_SERVICE_CHANGED,
                POWER_OFF_TIMER,
                SHOW_GATT_AUTH_ALERT
            ),
            BLEDevice.Type.SMITH to hashSetOf(
                CONNECTION_STATE,
                BLUETOOTH_SOURCE,
                SPEAKER_INFO,
                LORVEVEL_OTA_UPDATE,
                SIMPLE_PAIRING,
                REFRESH_GATT_CACHE_WITH_SERVICE_CHANGED,
                POWER_OFF_TIMER,
                SHOW_GATT_AUTH_ALERT
            ),
            BLEDevice.Type.LYKKE to hashSetOf(
                CONNECTION_STATE,
                BLUETOOTH_SOURCE,
                SPEAKER_INFO,
                LORVEVEL_OTA_UPDATE,
                SIMPLE_PAIRING,
                REFRESH_GATT_CACHE_WITH_SERVICE_CHANGED,
                POWER_OFF_TIMER,
                SHOW_GATT_AUTH_ALERT
            ),
            BLEDevice.Type.NINA to hashSetOf(
                CONNECTION_STATE,
                BLUETOOTH_SOURCE,
                SPEAKER_INFO,
                LORVEVEL_OTA_UPDATE,
                SIMPLE_PAIRING,
                REFRESH_GATT_CACHE_WITH_SERVICE_CHANGED,
                POWER_OFF_TIMER,
                SHOW_GATT_AUTH_ALERT
            ),
            BLEDevice.Type.WATERS to hashSetOf(
                CONNECTION_STATE,
                BLUETOOTH_SOURCE,
                SPEAKER_INFO,
                LORVEVEL_OTA_UPDATE,
                SIMPLE_PAIRING,
                ANC_TRA_4_LVL,
                SPOTIFY_TAP,
                ADAPTIVE_ANC,
                SIMPLE_SOUND_AND_PROMPTS_SETTINGS,
                REFRESH_GATT_CACHE_WITH_SERVICE_CHANGED,
                HAS_USB_C_CABLE,
                POWER_OFF_TIMER,
                BLOCK_CHANGES_FOR_NON_CUSTOM_EQ,
                SHOW_GATT_AUTH_ALERT,
                GOOGLE_FIND_HUB,
                BATTERY_PRESERVATION_SHOW_BATTERY_CONSUMPTION
            ),
            BLEDevice.Type.NICKS_S to hashSetOf(
                CONNECTION_STATE,
                BLUETOOTH_SOURCE,
                SPEAKER_INFO,
                LORVEVEL_OTA_UPDATE,
                SIMPLE_PAIRING,
                REFRESH_GATT_CACHE_WITH_SERVICE_CHANGED,
                SHOW_GATT_AUTH_ALERT
            ),
            BLEDevice.Type.NICKS_M to hashSetOf(
                CONNECTION_STATE,
                BLUETOOTH_SOURCE,
                SPEAKER_INFO,
                LORVEVEL_OTA_UPDATE,
                SIMPLE_PAIRING,
                REFRESH_GATT_CACHE_WITH_SERVICE_CHANGED,
                SHOW_GATT_AUTH_ALERT
            )
        )
        /**
         * Drives only isFeatureVisible through getOrDefault, so a missing type yields an empty set
         * and never an exception. Its keys differ from staticFeatureMap: JETT_RAW, WEMBLEY, SMITH
         * and LYKKE have no entry here.
         */
        val dynamicFeatureMap = mapOf(
            BLEDevice.Type.SAXON to hashSetOf(
                EQ_STEP_CHANGE,
            ),
            BLEDevice.Type.JETT to hashSetOf(
                EQ_STEP_CHANGE,
            ),
            BLEDevice.Type.SAMMY to hashSetOf(
                EQ_STEP_CHANGE,
            ),
            BLEDevice.Type.TYLER_S to hashSetOf(
                ROOM_PLACEMENT,
                TWO_BAND_GRAPHICAL_EQ
            ),
            BLEDevice.Type.TYLER_M to hashSetOf(
                ROOM_PLACEMENT,
                TWO_BAND_GRAPHICAL_EQ
            ),
            BLEDevice.Type.TYLER_L to hashSetOf(
                ROOM_PLACEMENT,
                TWO_BAND_GRAPHICAL_EQ
            ),
            BLEDevice.Type.LENNOX to hashSetOf(
                TWO_BAND_GRAPHICAL_EQ,
            ),
            BLEDevice.Type.IGGY to hashSetOf(
                TONE_CONTROL
            ),
            BLEDevice.Type.EMBERTON_II to hashSetOf(
                TONE_CONTROL
            ),
            BLEDevice.Type.GAHAN to hashSetOf(
                EQ_STEP_CHANGE,
            ),
            BLEDevice.Type.MOON to hashSetOf(
                EQ_STEP_CHANGE,
            ),
            BLEDevice.Type.FILIPPA to hashSetOf(
                EQ_STEP_CHANGE,
                TOUCH_LOCK
            ),
            BLEDevice.Type.AMY_S to hashSetOf(
                TONE_CONTROL
            ),
            BLEDevice.Type.AMY_M to hashSetOf(
                TONE_CONTROL
            ),
            BLEDevice.Type.PLANT to hashSetOf(
                EQ_STEP_CHANGE,
            ),
            BLEDevice.Type.WATTS to hashSetOf(
                EQ_STEP_CHANGE,
            ),
            BLEDevice.Type.ROBYN to hashSetOf(
                EQ_STEP_CHANGE,
                ROOM_PLACEMENT,
            ),
            BLEDevice.Type.TURNER to hashSetOf(
                EQ_STEP_CHANGE,
            ),
            BLEDevice.Type.NINA to hashSetOf(
                ROOM_PLACEMENT,
                EQ_STEP_CHANGE
            ),
            BLEDevice.Type.WATERS to hashSetOf(
                EQ_STEP_CHANGE,
            ),
            BLEDevice.Type.NICKS_S to hashSetOf(
                EQ_STEP_CHANGE,
                ROOM_PLACEMENT,
            ),
            BLEDevice.Type.NICKS_M to hashSetOf(
                EQ_STEP_CHANGE,
                ROOM_PLACEMENT,
            )
        )
        /**
         * Checked before the per-type defaults in isFeatureEnabled, so its features count as
         * enabled for every device type, including types absent from defaultFeatureMap.
         */
        val renmeZoOnlyFeatures = setOf(
            Feature.LE_AUDIO_CONFIG
        )
        /**
         * A type with no entry here has nothing enabled except renmeZoOnlyFeatures, because the
         * lookup falls back to an empty set.
         */
        val defaultFeatureMap =
            mapOf(
                BLEDevice.Type.SAXON to hashSetOf(
                    Feature.TOUCH_LOCK,
                ),
                BLEDevice.Type.JETT to hashSetOf(
                    Feature.SOUNDS_AND_PROMPTS_SETTINGS,
                ),
                BLEDevice.Type.SAMMY to hashSetOf(
                    Feature.SOUNDS_AND_PROMPTS_SETTINGS,
                    Feature.ECO_CHARGING,
                ),
                BLEDevice.Type.GAHAN to hashSetOf(
                    Feature.SOUNDS_AND_PROMPTS_SETTINGS,
                    Feature.AUTO_PLAY_PAUSE,
                ),
                BLEDevice.Type.MOON to hashSetOf(
                    Feature.SOUNDS_AND_PROMPTS_SETTINGS,
                    Feature.AUTO_PLAY_PAUSE,
                ),
                BLEDevice.Type.PLANT to hashSetOf(
                    Feature.SOUNDS_AND_PROMPTS_SETTINGS,
                ),
                BLEDevice.Type.WATTS to hashSetOf(
                    Feature.SOUNDS_AND_PROMPTS_SETTINGS,
                    Feature.AUTO_PLAY_PAUSE,
                ),
                BLEDevice.Type.WATERS to hashSetOf(
                    Feature.SOUNDS_AND_PROMPTS_SETTINGS,
                    Feature.DYNAMIC_AUDIO,
                )
            )
        /**
         * These are the only features isFeatureDynamic ever reports as dynamic.
         */
        val broadcastFeatures = setOf(
            Feature.BROADCAST_SCANNER,
            Feature.BROADCAST_SENDER,
        )
    }
}
