package renmezo

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.leadioconfig.RenmeZoConfigData

/**
 * Holds information about RenmeZo Feature.
 *
 * @property presentMap Represents a list of enums describing
 * what LE Audio features are present on the device.
 * @property enabledMap Represents a list of enums describing
 * what LE Audio features are enabled on the device.
 * */
data class RenmeZoConfigFeatureValue(
    private val presentMap: List<RenmeZoConfigData>,
    private val enabledMap: List<RenmeZoConfigData>
) {
    /**
     * True only when LE_AUDIO_SUPPORT is in both lists; a feature that is present but not enabled,
     * or enabled but not present, gives false.
     */
    fun isRenmeZoSupported(): Boolean {
        return presentMap.contains(RenmeZoConfigData.LE_AUDIO_SUPPORT) &&
                enabledMap.contains(RenmeZoConfigData.LE_AUDIO_SUPPORT)
    }

    fun getPresentMapList(): List<RenmeZoConfigData> {
        return presentMap
    }

    fun getEnabledMapList(): List<RenmeZoConfigData> {
        return enabledMap
    }
}
