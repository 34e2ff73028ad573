/*
 * Turns a DeviceSubType and the TA platform objects into the matching WelriDex subclass.
 * getWelriDex first builds the pieces every case shares: a TymphanyFeatureProvider for the
 * subtype, and a DeviceInfo carrying the system's device address, the group from getGroupFromType
 * and the subtype's product name. A switch then picks the concrete class and passes each one the
 * same arguments. The subtype itself is never passed to those constructors, because each class
 * fixes its own, so every switch case must name the class whose constant matches it.
 */
package com.bramevel.marshallbt.model.device.tymphany;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TASystem;
import com.tellefen.tymappplatform.TAService.TADigitalSignalProcessingService.TADigitalSignalProcessingService;
import com.tellefen.tymappplatform.TAService.TAPlayControlService.TAPlayControlService;
import com.tellefen.tymappplatform.TAService.TASystemService.TASystemService;
import com.bramevel.marshallbt.model.device.DeviceInfo;
import com.bramevel.marshallbt.model.device.DeviceSubType;

public class WelriDexFactory {

    /**
     * Returns null for any subtype without a case, so callers must check the result. taSystem must
     * not be null, because its deviceAddress is read before the switch. A null subtype throws
     * NullPointerException no later than the switch in getGroupFromType.
     */
    public static WelriDex getWelriDex(DeviceSubType deviceSubType, DeviceInfo.DeviceColor productColor, TASystem taSystem,
                                                   TASystemService taSystemService, TAPlayControlService taPlayControlService,
                                                   TADigitalSignalProcessingService taDigitalSignalProcessingService) {
        WelriDex welriDex = null;
        // Built fresh on every call and handed to exactly one device, so no two devices share a
        // provider or a DeviceInfo.
        TymphanyFeatureProvider tymphanyFeatureProvider = new TymphanyFeatureProvider(deviceSubType);
        // Every device built here gets DeviceType.TYMPHANY_DEVICE; the group comes from
        // getGroupFromType, so OZZY gets HEADPHONES and every other subtype gets SPEAKER.
        DeviceInfo deviceInfo = new DeviceInfo(taSystem.deviceAddress, DeviceInfo.DeviceType.TYMPHANY_DEVICE, getGroupFromType(deviceSubType), deviceSubType.getProductName(), productColor, false);

        // Ten cases, each mapping one subtype to one class: the three plain speakers, their LITE
        // and V2 variants, and OZZY. The constructors take taSystem fifth, not third as in this
        // method's own parameter list.
        switch (deviceSubType) {
            case JOPLIN_S: {
                welriDex = new SmallJoplinSpeaker(deviceInfo, taSystemService,
                        taPlayControlService,
                        taDigitalSignalProcessingService,
                        taSystem,
                        tymphanyFeatureProvider);
                break;
            }
            case JOPLIN_M: {
                welriDex = new MediumJoplinSpeaker(deviceInfo, taSystemService,
                        taPlayControlService,
                        taDigitalSignalProcessingService,
                        taSystem,
                        tymphanyFeatureProvider);
                break;
            }
            case JOPLIN_L: {
                welriDex = new LargeJoplinSpeaker(deviceInfo, taSystemService,
                        taPlayControlService,
                        taDigitalSignalProcessingService,
                        taSystem,
                        tymphanyFeatureProvider);
                break;
            }
            case OZZY: {
                welriDex = new OzzyHeadphones(deviceInfo, taSystemService,
                        taPlayControlService,
                        taDigitalSignalProcessingService,
                        taSystem,
                        tymphanyFeatureProvider);
                break;
            }
            case JOPLIN_S_LITE: {
                welriDex = new SmallJoplinLiteSpeaker(deviceInfo, taSystemService,
                        taPlayControlService,
                        taDigitalSignalProcessingService,
                        taSystem,
                        tymphanyFeatureProvider);
                break;
            }
            case JOPLIN_M_LITE: {
                welriDex = new MediumJoplinLiteSpeaker(deviceInfo, taSystemService,
                        taPlayControlService,
                        taDigitalSignalProcessingService,
                        taSystem,
                        tymphanyFeatureProvider);
                break;
            }
            case JOPLIN_L_LITE: {
                welriDex = new LargeJoplinLiteSpeaker(deviceInfo, taSystemService,
                        taPlayControlService,
                        taDigitalSignalProcessingService,
                        taSystem,
                        tymphanyFeatureProvider);
                break;
            }
            // The V2 subtypes follow the same pattern and reuse the DeviceInfo and provider built
            // above.
            case JOPLIN_S_V2: {
                welriDex = new SmallJoplinV2Speaker(deviceInfo, taSystemService,
                        taPlayControlService,
                        taDigitalSignalProcessingService,
                        taSystem,
                        tymphanyFeatureProvider);
                break;
            }
            case JOPLIN_M_V2: {
                welriDex = new MediumJoplinV2Speaker(deviceInfo, taSystemService,
                        taPlayControlService,
                        taDigitalSignalProcessingService,
                        taSystem,
                        tymphanyFeatureProvider);
                break;
            }
            case JOPLIN_L_V2: {
                welriDex = new LargeJoplinV2Speaker(deviceInfo, taSystemService,
                        taPlayControlService,
                        taDigitalSignalProcessingService,
                        taSystem,
                        tymphanyFeatureProvider);
                break;
            }
            // An unlisted subtype leaves welriDex null, even though the provider and DeviceInfo
            // have already been built.
            default:
                break;
        }

        return welriDex;
    }

    /**
     * Only OZZY maps to HEADPHONES. The listed speaker cases fall through into default, so any
     * subtype, including one with no case here, is reported as SPEAKER.
     */
    private static DeviceInfo.DeviceGroup getGroupFromType(DeviceSubType type) {
        switch (type) {
            case OZZY:
                return DeviceInfo.DeviceGroup.HEADPHONES;
            case JOPLIN_S:
            case JOPLIN_S_LITE:
            case JOPLIN_M:
            case JOPLIN_M_LITE:
            case JOPLIN_L:
            case JOPLIN_L_LITE:
            case JOPLIN_S_V2:
            case JOPLIN_M_V2:
            case JOPLIN_L_V2:
            default:
                return DeviceInfo.DeviceGroup.SPEAKER;
        }
    }
}
