/*
 * Builds the device object for one DeviceSubType from the system, play-control and DSP services.
 * Each call makes a DeviceFeatures query and a DeviceInfo from the subtype, then picks a concrete
 * class by subtype and hands it both, along with the three services and taSystem. Every
 * constructed class must be a WelriDex type, since create returns WelriDex?. Nothing is kept
 * between calls, so each call yields new objects.
 */
package app.device.control

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.DeviceInfo2
import com.tellefen.tymappplatform.TAService.TAPlayControlService.TaPlayControlService
import com.tellefen.tymappplatform.TAService.TASystemService.TASystemService
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.device.DeviceSubType
import app.equalizer.EqualizerService
import devices.JoplinLLiteDevice
import devices.JoplinLDevice
import devices.JoplinLV2Device
import devices.JoplinMLiteDevice
import devices.JoplinMDevice
import devices.JoplinMV2Device
import devices.JoplinMV3Device
import devices.JoplinSLiteDevice
import devices.JoplinSDevice
import devices.JoplinSV2Device
import devices.JoplinSV3Device
import devices.OzzyDevice
import welridex.WelriDex

/**
 * A stateless singleton whose only member is create.
 */
object DeviceControllerFactory {

    /**
     * JvmStatic lets Java callers use DeviceControllerFactory.create without going through
     * INSTANCE; Kotlin callers see no difference.
     */
    @JvmStatic
    fun create(
        type: DeviceSubType,
        deviceColor: DeviceInfo.DeviceColor,
        taSystem: DeviceInfo2,
        taSystemService: TASystemService,
        taPlayControlService: TaPlayControlService,
        taDspService: EqualizerService,
    ): WelriDex? {
        // Built from the same type the when switches on, so the feature query always matches the
        // class chosen below; for a subtype with no branch it is built and then left unused.
        val deviceCapability = DeviceFeatures(type)
        // id comes from taSystem.deviceType, deviceType is fixed to TYMPHANY_DEVICE for every
        // subtype, group and product name come from the subtype, and deviceColor passes through
        // unchanged. A new DeviceInfo is made on each call and handed only to the chosen device.
        val deviceInfo = DeviceInfo(
            id = taSystem.deviceType,
            deviceType = DeviceInfo.DeviceType.TYMPHANY_DEVICE,
            deviceGroup = type.deviceGroup,
            productName = type.getProductName(),
            deviceColor = deviceColor
        )
        // Any subtype without its own branch falls to else and yields null, so callers must handle
        // a null device. Every branch passes identical arguments and only the concrete class
        // differs. A new subtype needs a branch here and one in DeviceFeatures.isFeatureSupported;
        // otherwise it gets no device here and no features there.
        return when (type) {
            // taSystem is used twice: as the address source above and as the device's own taSystem.
            DeviceSubType.JOPLIN_S -> JoplinSDevice(
                deviceInfo = deviceInfo,
                taSystemService = taSystemService,
                taPlayControlService = taPlayControlService,
                taDspService = taDspService,
                taSystem = taSystem,
                tymphanyFeatureProvider = deviceCapability
            )

            DeviceSubType.JOPLIN_M -> JoplinMDevice(
                deviceInfo = deviceInfo,
                taSystemService = taSystemService,
                taPlayControlService = taPlayControlService,
                taDspService = taDspService,
                taSystem = taSystem,
                tymphanyFeatureProvider = deviceCapability
            )

            // Like M, the L family has RCA_SOURCE in its DeviceFeatures sets, which no S set
            // includes.
            DeviceSubType.JOPLIN_L -> JoplinLDevice(
                deviceInfo = deviceInfo,
                taSystemService = taSystemService,
                taPlayControlService = taPlayControlService,
                taDspService = taDspService,
                taSystem = taSystem,
                tymphanyFeatureProvider = deviceCapability
            )

            // The Lite classes get a DeviceFeatures whose sets lack FORCED_OTA_UPDATE, unlike the
            // plain S, M and L sets.
            DeviceSubType.JOPLIN_S_LITE -> JoplinSLiteDevice(
                deviceInfo = deviceInfo,
                taSystemService = taSystemService,
                taPlayControlService = taPlayControlService,
                taDspService = taDspService,
                taSystem = taSystem,
                tymphanyFeatureProvider = deviceCapability
            )

            DeviceSubType.JOPLIN_M_LITE -> JoplinMLiteDevice(
                deviceInfo = deviceInfo,
                taSystemService = taSystemService,
                taPlayControlService = taPlayControlService,
                taDspService = taDspService,
                taSystem = taSystem,
                tymphanyFeatureProvider = deviceCapability
            )

            DeviceSubType.JOPLIN_L_LITE -> JoplinLLiteDevice(
                deviceInfo = deviceInfo,
                taSystemService = taSystemService,
                taPlayControlService = taPlayControlService,
                taDspService = taDspService,
                taSystem = taSystem,
                tymphanyFeatureProvider = deviceCapability
            )

            // V2 subtypes get their own classes, though DeviceFeatures gives each V2 exactly the
            // set of its Lite counterpart.
            DeviceSubType.JOPLIN_S_V2 -> JoplinSV2Device(
                deviceInfo = deviceInfo,
                taSystemService = taSystemService,
                taPlayControlService = taPlayControlService,
                taDspService = taDspService,
                taSystem = taSystem,
                tymphanyFeatureProvider = deviceCapability
            )

            DeviceSubType.JOPLIN_M_V2 -> JoplinMV2Device(
                deviceInfo = deviceInfo,
                taSystemService = taSystemService,
                taPlayControlService = taPlayControlService,
                taDspService = taDspService,
                taSystem = taSystem,
                tymphanyFeatureProvider = deviceCapability
            )

            DeviceSubType.JOPLIN_L_V2 -> JoplinLV2Device(
                deviceInfo = deviceInfo,
                taSystemService = taSystemService,
                taPlayControlService = taPlayControlService,
                taDspService = taDspService,
                taSystem = taSystem,
                tymphanyFeatureProvider = deviceCapability
            )

            // Only S and M have V3 branches, matching the only two sets in DeviceFeatures that add
            // COUPLING_VERSION_3.
            DeviceSubType.JOPLIN_S_V3 -> JoplinSV3Device(
                deviceInfo = deviceInfo,
                taSystemService = taSystemService,
                taPlayControlService = taPlayControlService,
                taDspService = taDspService,
                taSystem = taSystem,
                tymphanyFeatureProvider = deviceCapability
            )

            DeviceSubType.JOPLIN_M_V3 -> JoplinMV3Device(
                deviceInfo = deviceInfo,
                taSystemService = taSystemService,
                taPlayControlService = taPlayControlService,
                taDspService = taDspService,
                taSystem = taSystem,
                tymphanyFeatureProvider = deviceCapability
            )

            // OZZY is built the same way, but its DeviceFeatures set leaves out commonFeatures and
            // adds its own features, so it gets the same services with a different feature
            // profile.
            DeviceSubType.OZZY -> OzzyDevice(
                deviceInfo = deviceInfo,
                taSystemService = taSystemService,
                taPlayControlService = taPlayControlService,
                taDspService = taDspService,
                taSystem = taSystem,
                tymphanyFeatureProvider = deviceCapability
            )

            else -> null
        }
    }
}
