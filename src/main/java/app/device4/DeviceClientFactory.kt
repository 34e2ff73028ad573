/*
 * Turns a discovered BLE device record into a concrete device model. createDevice first maps the
 * record's BLE type to a DeviceSubType with resolveSubType and returns null when there is no
 * match. It then builds a DeviceInfo from the static address, the subtype's device group and
 * product name, and a color chosen by resolveDeviceColor. From that it builds DeviceFeatures, and
 * finally picks the device class by subtype. Each color mapper passes through only the colors
 * listed for its product family and folds every other value into P1, so an unlisted color never
 * stops creation.
 */
package app.device4

import app.device3.BaseDevice
import app.device5.AmyMDevice
import app.device5.AmySDevice
import app.device5.EmbertonIiDevice
import app.device5.FilippaDevice
import app.device5.GahanDevice
import app.device5.IggyDevice
import app.device5.JettDevice
import app.device5.JettRawDevice
import app.device5.LennoxDevice
import app.device5.LykkeDevice
import app.device5.MoonDevice
import app.device5.NicksMDevice
import app.device5.NicksSDevice
import app.device5.NinaDevice
import app.device5.PlantDevice
import app.device5.RobynDevice
import app.device5.SammyDevice
import app.device5.SaxonDevice
import app.device5.SmithDevice
import app.device5.TurnerDevice
import app.device5.TylerLDevice
import app.device5.TylerMDevice
import app.device5.TylerSDevice
import app.device5.WatersDevice
import app.device5.WattsDevice
import app.device5.WembleyDevice

import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice.Color
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.device.DeviceInfo.DeviceColor
import com.bramevel.marshallbt.model.device.DeviceInfo.DeviceType
import com.bramevel.marshallbt.model.device.DeviceSubType

import kotlin.ExperimentalUnsignedTypes

/**
 * Holds no state of its own; createDevice is the only public member, and every other function is a
 * private helper that it calls.
 */
object DeviceClientFactory {

    /**
     * Maps the raw BLE type to the subtype that drives naming, grouping and class choice in
     * createDevice. Each of the 26 listed types maps to the subtype of the same name. Any other
     * type yields null, which makes createDevice return before building any DeviceInfo or
     * DeviceFeatures. A new product needs a branch here and a matching branch in createDevice, or
     * creation returns null for it.
     */
    private fun resolveSubType(
        bleDeviceData: BLEDevice
    ): DeviceSubType? =
        when (bleDeviceData.type) {
            BLEDevice.Type.SAXON -> DeviceSubType.SAXON

            BLEDevice.Type.SAMMY -> DeviceSubType.SAMMY

            BLEDevice.Type.TYLER_S -> DeviceSubType.TYLER_S

            BLEDevice.Type.TYLER_M -> DeviceSubType.TYLER_M

            BLEDevice.Type.TYLER_L -> DeviceSubType.TYLER_L

            BLEDevice.Type.LENNOX -> DeviceSubType.LENNOX

            BLEDevice.Type.IGGY -> DeviceSubType.IGGY

            BLEDevice.Type.EMBERTON_II -> DeviceSubType.EMBERTON_II

            // JETT_RAW is its own subtype rather than being folded into JETT, so it gets its own
            // product name, group and device class.
            BLEDevice.Type.JETT_RAW -> DeviceSubType.JETT_RAW

            BLEDevice.Type.JETT -> DeviceSubType.JETT

            BLEDevice.Type.FILIPPA -> DeviceSubType.FILIPPA

            BLEDevice.Type.GAHAN -> DeviceSubType.GAHAN

            BLEDevice.Type.MOON -> DeviceSubType.MOON

            BLEDevice.Type.AMY_S -> DeviceSubType.AMY_S

            BLEDevice.Type.AMY_M -> DeviceSubType.AMY_M

            BLEDevice.Type.PLANT -> DeviceSubType.PLANT

            BLEDevice.Type.WATTS -> DeviceSubType.WATTS

            BLEDevice.Type.ROBYN -> DeviceSubType.ROBYN

            BLEDevice.Type.TURNER -> DeviceSubType.TURNER

            BLEDevice.Type.WEMBLEY -> DeviceSubType.WEMBLEY

            BLEDevice.Type.SMITH -> DeviceSubType.SMITH

            BLEDevice.Type.LYKKE -> DeviceSubType.LYKKE

            BLEDevice.Type.NINA -> DeviceSubType.NINA

            BLEDevice.Type.WATERS -> DeviceSubType.WATERS

            BLEDevice.Type.NICKS_S -> DeviceSubType.NICKS_S

            BLEDevice.Type.NICKS_M -> DeviceSubType.NICKS_M

            else -> null
        }

    /**
     * Chooses the color mapper by BLE type, so the same raw color can give different results per
     * product: E1 stays E1 for SAMMY but becomes P1 for TYLER_M. SAXON, JETT_RAW, GAHAN, WEMBLEY
     * and SMITH have no branch here, so they ignore the reported color and always get P1.
     */
    private fun resolveDeviceColor(
        bleDeviceData: BLEDevice
    ): DeviceColor =
        when (bleDeviceData.type) {
            BLEDevice.Type.SAMMY -> mapColorSammy(bleDeviceData.color)

            BLEDevice.Type.TYLER_S -> mapColorTylerS(bleDeviceData.color)

            // TYLER_M and TYLER_L share one mapper, while TYLER_S uses its own, wider mapper that
            // also accepts E1, P4 and P5.
            BLEDevice.Type.TYLER_M, BLEDevice.Type.TYLER_L ->
                mapColorTyler(bleDeviceData.color)

            // LENNOX and IGGY accept only P1 and P2; a reported P3, for example, resolves to P1.
            BLEDevice.Type.LENNOX, BLEDevice.Type.IGGY ->
                mapColorTwo(bleDeviceData.color)

            BLEDevice.Type.EMBERTON_II -> mapColorEmberton(bleDeviceData.color)

            BLEDevice.Type.JETT -> mapColorJett(bleDeviceData.color)

            BLEDevice.Type.FILIPPA -> mapColorThree(bleDeviceData.color)

            BLEDevice.Type.MOON -> mapColorMoon(bleDeviceData.color)

            BLEDevice.Type.AMY_S -> mapColorBasic(bleDeviceData.color)

            BLEDevice.Type.AMY_M -> mapColorAll(bleDeviceData.color)

            BLEDevice.Type.PLANT -> mapColorPlant(bleDeviceData.color)

            BLEDevice.Type.WATTS -> mapColorWatts(bleDeviceData.color)

            BLEDevice.Type.ROBYN -> mapColorRobyn(bleDeviceData.color)

            BLEDevice.Type.TURNER -> mapColorTurner(bleDeviceData.color)

            // These five types share mapColorMid, so changing its accepted colors affects all of
            // them at once.
            BLEDevice.Type.LYKKE, BLEDevice.Type.NINA, BLEDevice.Type.WATERS,
            BLEDevice.Type.NICKS_S, BLEDevice.Type.NICKS_M ->
                mapColorMid(bleDeviceData.color)

            else -> DeviceColor.P1
        }

    /**
     * Widest mapper: passes ten colors through unchanged (P1 to P9 plus E1), and only values
     * outside that set fall back to P1.
     */
    private fun mapColorAll(color: Color): DeviceColor =
        when (color) {
            Color.P1 -> DeviceColor.P1

            Color.P2 -> DeviceColor.P2

            Color.P3 -> DeviceColor.P3

            Color.E1 -> DeviceColor.E1

            Color.P4 -> DeviceColor.P4

            Color.P5 -> DeviceColor.P5

            Color.P6 -> DeviceColor.P6

            Color.P7 -> DeviceColor.P7

            Color.P8 -> DeviceColor.P8

            Color.P9 -> DeviceColor.P9

            else -> DeviceColor.P1
        }

    /**
     * Accepts the same two colors as mapColorTwo, but the two are separate functions, so editing
     * one leaves the other's device types unaffected.
     */
    private fun mapColorBasic(color: Color): DeviceColor =
        when (color) {
            Color.P1 -> DeviceColor.P1

            Color.P2 -> DeviceColor.P2

            else -> DeviceColor.P1
        }

    private fun mapColorTwo(color: Color): DeviceColor =
        when (color) {
            Color.P1 -> DeviceColor.P1

            Color.P2 -> DeviceColor.P2

            else -> DeviceColor.P1
        }

    /**
     * Used for JETT only; JETT_RAW has no branch in resolveDeviceColor, never reaches this mapper,
     * and always stays P1.
     */
    private fun mapColorJett(color: Color): DeviceColor =
        when (color) {
            Color.P1 -> DeviceColor.P1

            Color.P2 -> DeviceColor.P2

            Color.P3 -> DeviceColor.P3

            else -> DeviceColor.P1
        }

    /**
     * Skips P3 while keeping E1: an EMBERTON_II reporting P3 gets P1, but one reporting E1 keeps
     * E1.
     */
    private fun mapColorEmberton(color: Color): DeviceColor =
        when (color) {
            Color.P1 -> DeviceColor.P1

            Color.P2 -> DeviceColor.P2

            Color.E1 -> DeviceColor.E1

            else -> DeviceColor.P1
        }

    /**
     * Passes P1, P2 and P3 through; everything else, E1 included, becomes P1.
     */
    private fun mapColorThree(color: Color): DeviceColor =
        when (color) {
            Color.P1 -> DeviceColor.P1

            Color.P2 -> DeviceColor.P2

            Color.P3 -> DeviceColor.P3

            else -> DeviceColor.P1
        }

    /**
     * Passes P1, P2 and P3 through, so a MOON reporting E1 or P4 is stored as P1.
     */
    private fun mapColorMoon(color: Color): DeviceColor =
        when (color) {
            Color.P1 -> DeviceColor.P1

            Color.P2 -> DeviceColor.P2

            Color.P3 -> DeviceColor.P3

            else -> DeviceColor.P1
        }

    /**
     * Passes P1 to P5 and E1 through; any other value, such as P6, becomes P1.
     */
    private fun mapColorPlant(color: Color): DeviceColor =
        when (color) {
            Color.P1 -> DeviceColor.P1

            Color.P2 -> DeviceColor.P2

            Color.P3 -> DeviceColor.P3

            Color.E1 -> DeviceColor.E1

            Color.P4 -> DeviceColor.P4

            Color.P5 -> DeviceColor.P5

            else -> DeviceColor.P1
        }

    /**
     * Passes P1 to P4 and E1 through, the same set as mapColorMid; P5 and beyond become P1.
     */
    private fun mapColorRobyn(color: Color): DeviceColor =
        when (color) {
            Color.P1 -> DeviceColor.P1

            Color.P2 -> DeviceColor.P2

            Color.P3 -> DeviceColor.P3

            Color.E1 -> DeviceColor.E1

            Color.P4 -> DeviceColor.P4

            else -> DeviceColor.P1
        }

    /**
     * Passes P1, P2, P3 and E1 through; P4, for example, falls back to P1.
     */
    private fun mapColorWatts(color: Color): DeviceColor =
        when (color) {
            Color.P1 -> DeviceColor.P1

            Color.P2 -> DeviceColor.P2

            Color.P3 -> DeviceColor.P3

            Color.E1 -> DeviceColor.E1

            else -> DeviceColor.P1
        }

    /**
     * Accepts P1 and E1 but not P2, so a SAMMY reporting P2 is stored as P1.
     */
    private fun mapColorSammy(color: Color): DeviceColor =
        when (color) {
            Color.P1 -> DeviceColor.P1

            Color.E1 -> DeviceColor.E1

            else -> DeviceColor.P1
        }

    /**
     * Passes P1, P2, P3 and E1 through, so a TURNER reporting P4 is stored as P1.
     */
    private fun mapColorTurner(color: Color): DeviceColor =
        when (color) {
            Color.P1 -> DeviceColor.P1

            Color.P2 -> DeviceColor.P2

            Color.P3 -> DeviceColor.P3

            Color.E1 -> DeviceColor.E1

            else -> DeviceColor.P1
        }

    /**
     * Shared by TYLER_M and TYLER_L; passes only P1, P2 and P3, so a reported E1 becomes P1.
     */
    private fun mapColorTyler(color: Color): DeviceColor =
        when (color) {
            Color.P1 -> DeviceColor.P1

            Color.P2 -> DeviceColor.P2

            Color.P3 -> DeviceColor.P3

            else -> DeviceColor.P1
        }

    /**
     * Passes P1 to P5 and E1 through, wider than the mapper the larger Tyler sizes use.
     */
    private fun mapColorTylerS(color: Color): DeviceColor =
        when (color) {
            Color.P1 -> DeviceColor.P1

            Color.P2 -> DeviceColor.P2

            Color.P3 -> DeviceColor.P3

            Color.E1 -> DeviceColor.E1

            Color.P4 -> DeviceColor.P4

            Color.P5 -> DeviceColor.P5

            else -> DeviceColor.P1
        }

    /**
     * Passes P1 to P4 and E1 through for LYKKE, NINA, WATERS, NICKS_S and NICKS_M; any other value
     * becomes P1.
     */
    private fun mapColorMid(color: Color): DeviceColor =
        when (color) {
            Color.P1 -> DeviceColor.P1

            Color.P2 -> DeviceColor.P2

            Color.P3 -> DeviceColor.P3

            Color.E1 -> DeviceColor.E1

            Color.P4 -> DeviceColor.P4

            else -> DeviceColor.P1
        }

    /**
     * Builds the device model for a supported BLE device type; returns null for unsupported types.
     */
    @ExperimentalUnsignedTypes
    fun createDevice(
        bleDeviceData: BLEDevice,
        bleConnectivityManager: ConnectivityManager
    ): BaseDevice? {
        // Unsupported types exit here, before the connectivity manager's feature manager is
        // requested and before any object is built.
        val serialization = this.resolveSubType(bleDeviceData) ?: return null
        // Device identity: the static address, the type fixed to BLE_DEVICE, the subtype's group
        // and product name, and the resolved color.
        val id =
            DeviceInfo(
                bleDeviceData.staticAddress,
                DeviceType.BLE_DEVICE,
                serialization.deviceGroup,
                serialization.getProductName(),
                this.resolveDeviceColor(bleDeviceData)
            )
        // This needs id.deviceGroup, so DeviceInfo must be built first. It takes the raw BLE
        // type, not the subtype.
        val deviceFeatures =
            DeviceFeatures(
                bleDeviceData.type,
                bleConnectivityManager.getFeatureManager(),
                id.deviceGroup
            )
        // Picks the class by subtype, passing the same four arguments to every constructor.
        // Example: a TYLER_L record reporting P4 gets subtype TYLER_L, is routed to mapColorTyler,
        // which yields P1, and ends up as a TylerLDevice whose DeviceInfo carries P1.
        return when (serialization) {
            DeviceSubType.SAXON -> SaxonDevice(id, bleDeviceData, bleConnectivityManager, deviceFeatures)

            DeviceSubType.SAMMY -> SammyDevice(id, bleDeviceData, bleConnectivityManager, deviceFeatures)

            DeviceSubType.TYLER_S -> TylerSDevice(id, bleDeviceData, bleConnectivityManager, deviceFeatures)

            DeviceSubType.TYLER_M -> TylerMDevice(id, bleDeviceData, bleConnectivityManager, deviceFeatures)

            DeviceSubType.TYLER_L -> TylerLDevice(id, bleDeviceData, bleConnectivityManager, deviceFeatures)

            DeviceSubType.LENNOX -> LennoxDevice(id, bleDeviceData, bleConnectivityManager, deviceFeatures)

            DeviceSubType.IGGY -> IggyDevice(id, bleDeviceData, bleConnectivityManager, deviceFeatures)

            DeviceSubType.EMBERTON_II -> EmbertonIiDevice(id, bleDeviceData, bleConnectivityManager, deviceFeatures)

            DeviceSubType.JETT_RAW -> JettRawDevice(id, bleDeviceData, bleConnectivityManager, deviceFeatures)

            DeviceSubType.JETT -> JettDevice(id, bleDeviceData, bleConnectivityManager, deviceFeatures)

            DeviceSubType.FILIPPA -> FilippaDevice(id, bleDeviceData, bleConnectivityManager, deviceFeatures)

            DeviceSubType.GAHAN -> GahanDevice(id, bleDeviceData, bleConnectivityManager, deviceFeatures)

            DeviceSubType.MOON -> MoonDevice(id, bleDeviceData, bleConnectivityManager, deviceFeatures)

            DeviceSubType.AMY_S -> AmySDevice(id, bleDeviceData, bleConnectivityManager, deviceFeatures)

            DeviceSubType.AMY_M -> AmyMDevice(id, bleDeviceData, bleConnectivityManager, deviceFeatures)

            DeviceSubType.PLANT -> PlantDevice(id, bleDeviceData, bleConnectivityManager, deviceFeatures)

            DeviceSubType.WATTS -> WattsDevice(id, bleDeviceData, bleConnectivityManager, deviceFeatures)

            DeviceSubType.ROBYN -> RobynDevice(id, bleDeviceData, bleConnectivityManager, deviceFeatures)

            DeviceSubType.TURNER -> TurnerDevice(id, bleDeviceData, bleConnectivityManager, deviceFeatures)

            DeviceSubType.WEMBLEY -> WembleyDevice(id, bleDeviceData, bleConnectivityManager, deviceFeatures)

            DeviceSubType.SMITH -> SmithDevice(id, bleDeviceData, bleConnectivityManager, deviceFeatures)

            DeviceSubType.LYKKE -> LykkeDevice(id, bleDeviceData, bleConnectivityManager, deviceFeatures)

            DeviceSubType.NINA -> NinaDevice(id, bleDeviceData, bleConnectivityManager, deviceFeatures)

            DeviceSubType.WATERS -> WatersDevice(id, bleDeviceData, bleConnectivityManager, deviceFeatures)

            DeviceSubType.NICKS_S -> NicksSDevice(id, bleDeviceData, bleConnectivityManager, deviceFeatures)

            // Last supported subtype. A subtype added to resolveSubType but not here reaches the
            // else branch, so createDevice returns null even though DeviceInfo and DeviceFeatures
            // were already built.
            DeviceSubType.NICKS_M -> NicksMDevice(id, bleDeviceData, bleConnectivityManager, deviceFeatures)

            else -> null
        }
    }
}
