/*
 * Exposes the battery GATT service as per-battery observables and commands, one characteristic
 * wrapper for each of the single, left, right and case levels plus one for level status. During
 * construction the init block turns the UUID map into a map keyed by GATT instance id, and both
 * callback overrides route through that map instead of the base class's UUID lookup. Public
 * methods only forward to the wrappers: `reset` for reads, `setPaused` for notifications, and the
 * subjects behind `getObservable` and `getHiddenObservable` for values.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.batteryservice

import android.bluetooth.BluetoothGattCharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.batterylevel.SingleBatteryCharacteristicWrapper as BatteryLevelWrapper
import battery.CaseBatteryWrapper
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.batterylevel.LeftEarbudBatteryCharacteristicWrapper as LeftEarbudBatteryWrapper
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.batterylevel.RightEarbudBatteryCharacteristicWrapper as RightEarbudBatteryWrapper
import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseServiceWrapper
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.batteryservice.batterylevelstatus.BatteryLevelStatus
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.batteryservice.batterylevelstatus.BatteryLevelStatusCharacteristicWrapper as BatteryLevelStatusWrapper
import io.reactivex.Observable
import java.util.UUID
import timber.log.Timber

class BatteryServiceWrapper(gattHandler: GattHandler) : BaseServiceWrapper(GattHandler.SupportedServices.BATTERY_SERVICE.uuid, gattHandler) {
    private val caseBattery: CaseBatteryWrapper = CaseBatteryWrapper(gattHandler)
    private val leftBattery: LeftEarbudBatteryWrapper = LeftEarbudBatteryWrapper(gattHandler)
    private val rightBattery: RightEarbudBatteryWrapper = RightEarbudBatteryWrapper(gattHandler)
    private val singleBattery: BatteryLevelWrapper = BatteryLevelWrapper(gattHandler)
    private val batteryLevelStatus: BatteryLevelStatusWrapper = BatteryLevelStatusWrapper(gattHandler)
    /**
     * Keyed by `BluetoothGattCharacteristic.instanceId`, filled once in `init` and never changed
     * afterwards.
     */
    private val wrappersByInstanceId: Map<Int, BaseCharacteristicWrapper<*>>

    /**
     * Each battery pairs a level characteristic with a level-status characteristic; `init` walks
     * both UUIDs of every constant.
     */
    enum class BatteryType(val batteryLevelUuid: UUID, val batteryLevelStatusUuid: UUID) {
        SINGLE(BLECharacteristic.BATTERY_LEVEL.uuid, BLECharacteristic.BATTERY_LEVEL_STATUS.uuid),
        RIGHT(BLECharacteristic.RIGHT_EARBUD_BATTERY_LEVEL.uuid,
                BLECharacteristic.RIGHT_EARBUD_BATTERY_LEVEL_STATUS.uuid),
        LEFT(BLECharacteristic.LEFT_EARBUD_BATTERY_LEVEL.uuid,
                BLECharacteristic.LEFT_EARBUD_BATTERY_LEVEL_STATUS.uuid),
        CASE(BLECharacteristic.MAIN_CASE_BATTERY_LEVEL.uuid,
                BLECharacteristic.MAIN_CASE_BATTERY_LEVEL_STATUS.uuid);

        companion object {
            /**
             * Maps a battery id byte to its battery type
             */
            fun fromId(id: Byte): BatteryType? {
                // For example, `fromId(14)` gives RIGHT and `fromId(6)` gives CASE; SINGLE has no
                // id, so it is never returned, and any other byte yields null.
                return when (id) {
                    RIGHT_ID -> RIGHT
                    LEFT_ID -> LEFT
                    CASE_ID -> CASE
                    else -> null
                }
            }
        }
    }

    /**
     * Every `disable*Notifications` method passes false through `setPaused` on to
     * `gattHandler.requestNotifications`; the matching `enable*` methods pass true.
     */
    fun disableSingleNotifications() {
        singleBattery.setPaused(false)
    }

    fun disableStatusNotifications() {
        batteryLevelStatus.setPaused(false)
    }

    /**
     * Rebuilds a new map on every access; `init` reads it once per UUID, so it relies on the five
     * wrapper properties above having been initialised first, which holds because they are
     * declared before the `init` block.
     */
    override val wrappers: Map<UUID?, BaseCharacteristicWrapper<*>>
        get() = super.createWrapperMap(singleBattery, caseBattery, leftBattery, rightBattery, batteryLevelStatus)


    fun disableLeftNotifications() {
        leftBattery.setPaused(false)
    }

    fun disableRightNotifications() {
        rightBattery.setPaused(false)
    }

    fun disableCaseNotifications() {
        caseBattery.setPaused(false)
    }

    /**
     * If the instance id was not registered in `init`, the event is logged as an error and not
     * delivered to any wrapper.
     */
    override fun onIndicationReceived(characteristic: BluetoothGattCharacteristic) {
        val wrapper = wrappersByInstanceId[characteristic.instanceId]
        if (wrapper != null) {
            wrapper.onIndicationReceived(characteristic)
        } else {
            Timber.e("Unknown characteristic: ${characteristic.uuid} / ${characteristic.instanceId}")
        }
    }

    override fun onNotificationReceived(characteristic: BluetoothGattCharacteristic) {
        val wrapper = wrappersByInstanceId[characteristic.instanceId]
        if (wrapper != null) {
            wrapper.onNotificationReceived(characteristic)
        } else {
            Timber.e("Unknown characteristic: ${characteristic.uuid} / ${characteristic.instanceId}")
        }
    }

    /**
     * `*Changes` streams carry values decoded in `onNotificationReceived`, `*Reads` streams those
     * decoded in `onIndicationReceived`; both are `PublishSubject`s, so a subscriber sees only
     * values emitted after it subscribes.
     */
    fun getSingleLevelChanges(): Observable<Int> {
        return singleBattery.getObservable()
    }

    val singleLevelReads: Observable<Int>
        get() {
            return singleBattery.getHiddenObservable()
        }

    val statusChanges: Observable<BatteryLevelStatus>
        get() {
            return batteryLevelStatus.getObservable()
        }

    val statusReads: Observable<BatteryLevelStatus>
        get() {
            return batteryLevelStatus.getHiddenObservable()
        }

    val leftChanges: Observable<Int>
        get() {
            return leftBattery.getObservable()
        }

    val leftReads: Observable<Int>
        get() {
            return leftBattery.getHiddenObservable()
        }

    val rightChanges: Observable<Int>
        get() {
            return rightBattery.getObservable()
        }

    val rightReads: Observable<Int>
        get() {
            return rightBattery.getHiddenObservable()
        }

    val caseChanges: Observable<Int>
        get() {
            return caseBattery.getObservable()
        }

    val caseReads: Observable<Int>
        get() {
            return caseBattery.getHiddenObservable()
        }

    /**
     * Each `enable*Read` calls the wrapper's `reset`, which asks the handler for a read with the
     * wrapper's `notificationsEnabled` flag and does nothing when its characteristic was not
     * found.
     */
    fun enableSingleRead() {
        singleBattery.reset()
    }

    fun enableStatusRead() {
        batteryLevelStatus.reset()
    }

    fun enableLeftRead() {
        leftBattery.reset()
    }

    fun enableRightRead() {
        rightBattery.reset()
    }

    fun enableCaseRead() {
        caseBattery.reset()
    }

    fun enableSingleNotifications() {
        singleBattery.setPaused(true)
    }

    fun enableStatusNotifications() {
        batteryLevelStatus.setPaused(true)
    }

    fun enableLeftNotifications() {
        leftBattery.setPaused(true)
    }

    fun enableRightNotifications() {
        rightBattery.setPaused(true)
    }

    fun enableCaseNotifications() {
        caseBattery.setPaused(true)
    }

    /**
     * Battery id bytes used only by `BatteryType.fromId`.
     */
    companion object {
        private const val LEFT_ID: Byte = 13
        private const val RIGHT_ID: Byte = 14
        private const val CASE_ID: Byte = 6
    }

    /**
     * Builds the instance-id map once, during construction, from the characteristics the handler
     * already knows about, so characteristics that are absent then are never routed.
     */
    init {
        val wrappersByInstanceId = HashMap<Int, BaseCharacteristicWrapper<*>>()
        for (type in BatteryServiceWrapper.BatteryType.values()) {
            val uuids = arrayOf<UUID>(type.batteryLevelUuid, type.batteryLevelStatusUuid)
            for (uuid in uuids) {
                // UUIDs the peripheral does not expose are skipped silently; only a UUID with a
                // characteristic but no wrapper keyed by it is logged.
                val characteristic = gattHandler.characteristicMap[uuid]
                if (characteristic != null) {
                    // The lookup goes through the `wrappers` getter, so it matches only wrappers
                    // whose `uuid2` equals this UUID.
                    val wrapper = wrappers[uuid]
                    if (wrapper != null) {
                        Timber.d("$uuid -> will put ${wrapper.javaClass.simpleName} under ${characteristic.instanceId}")
                        // If two characteristics report the same instance id, the later one in the
                        // loop overwrites the earlier.
                        wrappersByInstanceId[characteristic.instanceId] = wrapper
                    } else {
                        Timber.d("No wrapper for $uuid (${type})")
                    }
                }
            }
        }
        // Assigns the `val` declared without an initialiser; callbacks that arrive before this
        // point would find the map unset.
        this.wrappersByInstanceId = wrappersByInstanceId
    }
}
