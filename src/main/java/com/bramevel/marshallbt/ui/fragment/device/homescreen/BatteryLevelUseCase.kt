/*
 * Turns a device's battery characteristic readers into a stream of BatteriesState for the home
 * screen. observeState first emits a state whose battery count follows the reported battery
 * feature. Then, only when the battery reader is enabled, it combines battery levels with eco
 * charging data, preservation mode and level status, using a single null for any disabled source.
 * Each combined set passes through resolveState to pick a charging state, and through buildState
 * to turn the battery into labelled level rows with a colour config picked by device subtype.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import battery.Battery
import battery.EarbudsBattery
import battery.EarbudsWithCaseBattery
import battery.SingleBattery
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.batteryservice.batterylevelstatus.BatteryLevelStatus
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.model.devicesettings.BatteryPreservationMode
import com.bramevel.marshallbt.model.devicesettings.EcoChargingData
import com.bramevel.marshallbt.repository.characteristic.BatteryCharacteristic
import com.bramevel.marshallbt.repository.characteristic.BatteryLevelStatusCharacteristic
import com.bramevel.marshallbt.repository.characteristic.BatteryPreservationCharacteristic
import com.bramevel.marshallbt.repository.characteristic.EcoChargingCharacteristic
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.BatteriesState
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.BatteryData
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.ChargingState2
import com.bramevel.marshallbt.ui.fragment.device.settings.battery.BatteryPreservationType
import com.bramevel.marshallbt.utils.batterypreservation.PreservationType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

/**
 * ecoChargingEnabled only gates the eco charging repository in isEcoChargingAvailable, and
 * preservationModes is passed on unchanged to isSmartChargingActive.
 */
class BatteryLevelUseCase(
    private val deviceType: DeviceSubType,
    private val batteryReader: BatteryCharacteristic,
    private val batteryLevelStatusReader: BatteryLevelStatusCharacteristic,
    private val ecoChargingRepo: EcoChargingCharacteristic,
    private val batteryPreservationRepo: BatteryPreservationCharacteristic,
    private val ecoChargingEnabled: Boolean,
    val preservationModes: Map<BatteryPreservationType, PreservationType>?
) {

    /**
     * Subtypes not listed here get a null config, which buildState passes straight into
     * BatteriesState.
     */
    private fun getColorsConfig(type: DeviceSubType) = when (type) {
        DeviceSubType.SAXON,
        DeviceSubType.OZZY,
        DeviceSubType.EMBERTON_II,
        DeviceSubType.IGGY,
        DeviceSubType.LENNOX,
        DeviceSubType.PLANT,
        DeviceSubType.WATTS,
        DeviceSubType.AMY_S,
        DeviceSubType.AMY_M,
        DeviceSubType.ROBYN,
        DeviceSubType.TURNER,
        DeviceSubType.WEMBLEY,
        DeviceSubType.SMITH,
        DeviceSubType.LYKKE,
        DeviceSubType.WATERS,
        DeviceSubType.NICKS_S,
        DeviceSubType.NICKS_M,
        DeviceSubType.NINA -> BatteryColorsConfig.CONFIG_1

        DeviceSubType.JETT,
        DeviceSubType.JETT_RAW,
        DeviceSubType.GAHAN,
        DeviceSubType.MOON -> BatteryColorsConfig.CONFIG_2

        DeviceSubType.SAMMY -> BatteryColorsConfig.CONFIG_3

        else -> null
    }

    /**
     * Presence is checked before charging, and a null status skips both checks. So with no status
     * reader the result is Fast or Full, chosen by the saving flag alone. Example: a status that
     * is present and charging, with saving on, gives Slow.
     */
    private fun resolveState(
        ecoChargingData: EcoChargingData?,
        mode: BatteryPreservationMode?,
        batteryLevelStatus: BatteryLevelStatus?
    ): ChargingState2 {
        val saving = isSavingBatteryOn(ecoChargingData, mode)
        return when {
            batteryLevelStatus != null
                    && !batteryLevelStatus.isBatteryPresent() -> ChargingState2.Disconnected

            batteryLevelStatus != null
                    && batteryLevelStatus.isBatteryCharging() -> when {
                saving -> ChargingState2.Connected.Slow
                else -> ChargingState2.Connected.Trickle
            }

            else -> when {
                saving -> ChargingState2.Connected.Fast
                else -> ChargingState2.Connected.Full
            }
        }
    }

    /**
     * This is a getter, so each access asks the repositories again. An enabled preservation
     * repository is enough on its own, while the eco charging repository also needs the
     * constructor flag.
     */
    private val isEcoChargingAvailable
        get() = batteryPreservationRepo.isEnabled() || (ecoChargingRepo.isEnabled() && ecoChargingEnabled)

    private fun buildFeatureState(): BatteriesState {
        // With no feature reported, the state is BatteriesState(false). Any feature other than the
        // three handled below throws, which fails the observeState flow on its first emission.
        val feature = batteryReader.getBatteryFeature() ?: return BatteriesState(false)
        return when (feature) {
            Feature.BATTERY_LEVEL -> BatteriesState.oneBattery(isEcoChargingAvailable)
            Feature.EARBUDS_WITH_CASE_BATTERY_LEVEL -> BatteriesState.threeBatteries(isEcoChargingAvailable)
            Feature.EARBUDS_BATTERY_LEVEL -> BatteriesState.twoBatteries(isEcoChargingAvailable)
            else -> throw RuntimeException("Invalid feature: $feature")
        }
    }

    /**
     * When both are present, eco charging data wins over the preservation mode, so the mode is
     * only consulted when that data is null.
     */
    private fun isSavingBatteryOn(
        ecoChargingData: EcoChargingData?,
        mode: BatteryPreservationMode?
    ) = when {
        ecoChargingData != null -> ecoChargingData.isSmartChargingActive(preservationModes)
        mode != null -> mode.isSavingBatteryOn()
        else -> false
    }

    /**
     * Rows keep display order: left then right for earbuds, and left, case, right when there is a
     * case. A Battery of any other type gives an empty list.
     */
    private fun buildState(battery: Battery, chargingState: ChargingState2): BatteriesState {
        val batteries = when (battery) {
            is SingleBattery -> listOf(
                BatteryData(
                    label = null,
                    level = battery.getBatteryLevel()
                )
            )

            is EarbudsBattery -> listOf(
                BatteryData(
                    label = R.string.label_earbud_left,
                    level = battery.getLeftLevel()
                ),
                BatteryData(
                    label = R.string.label_earbud_right,
                    level = battery.getRightLevel()
                )
            )

            is EarbudsWithCaseBattery -> listOf(
                BatteryData(
                    label = R.string.label_earbud_left,
                    level = battery.getLeftLevelValue()
                ),
                BatteryData(
                    label = R.string.label_case,
                    level = battery.getCaseLevelValue()
                ),
                BatteryData(
                    label = R.string.label_earbud_right,
                    level = battery.getRightLevelValue()
                )
            )

            else -> emptyList()
        }
        val config = getColorsConfig(deviceType)
        val available = isEcoChargingAvailable
        // BatteriesState hands its last flag on as BooleanFlags' enabled: the battery opens
        // battery preservation only where it is available.
        return BatteriesState(
            batteries = batteries,
            chargingState = chargingState,
            config = config,
            visible = available,
        )
    }

    /**
     * This is a cold flow, so every collector runs the whole sequence again, and the feature-based
     * state is emitted before any read. combine emits nothing until each source has produced a
     * value; flowOf(null) emits once, so disabled sources never hold it back. distinctUntilChanged
     * drops repeated consecutive values from each source before they are combined.
     */
    fun observeState(): Flow<BatteriesState> = flow {
        emit(buildFeatureState())
        // When the battery reader is disabled, the flow completes after the single feature-based
        // state.
        if (batteryReader.isEnabled()) {
            emitAll(
                combine(
                    batteryReader.read().distinctUntilChanged(),
                    when {
                        ecoChargingRepo.isEnabled() -> ecoChargingRepo.read().distinctUntilChanged()
                        else -> flowOf(null)
                    },
                    when {
                        batteryPreservationRepo.isEnabled() -> batteryPreservationRepo.read().distinctUntilChanged()
                        else -> flowOf(null)
                    },
                    when {
                        batteryLevelStatusReader.isEnabled() -> batteryLevelStatusReader.read().distinctUntilChanged()
                        else -> flowOf(null)
                    }
                ) { battery, ecoCharging, mode, batteryLevelStatus ->
                    buildState(battery, resolveState(ecoCharging, mode, batteryLevelStatus))
                }
            )
        }
    }
}
