/*
 * Builds the outgoing byte payload that writes one property to the device. encode first turns the
 * property into a numeric type code. A second switch then picks the FrameCodec framing for that
 * code (key-value, list, command or reset), or passes raw bytes straight through. The result is
 * held in payload for getPayload, and getCharacteristicType sends every request to the TPSignal
 * characteristic.
 */
package com.tellefen.tymappplatform.TAProtocol.TABluetoothLowEnergy.Proxy;

import com.tellefen.tymappplatform.utils.TACommonDefinitions;
import com.tellefen.tymappplatform.utils.TACommonDefinitions.MenuReset;
import com.tellefen.tymappplatform.utils.TAPropertyType;

public class PropertyRequest {

    /**
     * Stays null when no branch of encode matches, for example a property that comes after Turning
     * in declaration order and has no case of its own.
     */
    private byte[] payload;

    public PropertyRequest() {}

    public static PropertyRequest encode(TAPropertyType property, Object value) {
        PropertyRequest request = new PropertyRequest();

        // Every case below overwrites the initial 10, except NextPrev with a value of
        // DEFAULT_MODE, which keeps it. Properties without a case, such as OtaDfu and OtaRead, end
        // with 0.
        int type = 10;
        switch (property) {
            case RstDisplay: type = MenuReset.DISPLAY.ordinal(); break;
            case RstTimeout: type = MenuReset.SYSTEM_TIMEOUT.ordinal(); break;
            case RstStandby: type = MenuReset.SYSTEM_STANDBY.ordinal(); break;
            case RstLpf: type = MenuReset.LP.ordinal(); break;
            case RstHpf: type = MenuReset.HP.ordinal(); break;
            case RstPEQ1: type = MenuReset.PEQ1.ordinal(); break;
            case RstPEQ2: type = MenuReset.PEQ2.ordinal(); break;
            case RstPEQ3: type = MenuReset.PEQ3.ordinal(); break;
            case RstRGC: type = MenuReset.RGC.ordinal(); break;
            case RstPhase: type = MenuReset.PHASE.ordinal(); break;
            case RstPolarity: type = MenuReset.POLARITY.ordinal(); break;
            case RstTurning: type = MenuReset.TURNNING.ordinal(); break;
            case RstVolume: type = MenuReset.VOLUME.ordinal(); break;
            case RstPresetName: type = MenuReset.PRESET_NAME.ordinal(); break;
            case RstBrightness: type = MenuReset.BRIGHTNESS.ordinal(); break;
            case PresetName1: type = 8; break;
            case PresetName2: type = 9; break;
            case PresetName3: type = 10; break;

            case ScreenOff: type = 46; break;
            case FactoryReset: type = 35; break;
            case Preset1Load: type = 24; break;
            case Preset2Load: type = 25; break;
            case Preset3Load: type = 26; break;
            case Preset4Load: type = 27; break;
            case Preset1Save: type = 28; break;
            case Preset2Save: type = 29; break;
            case Preset3Save: type = 30; break;
            case NextPrev:
                // Any value other than DEFAULT_MODE selects 11, and DEFAULT_MODE keeps the initial
                // 10.
                if (value != TACommonDefinitions.DEFAULT_MODE)
                    type = 11;
                break;
            default: type = 0; break;
        }

        switch (property) {
            //single key-value version
            case PresetName1:
            case PresetName2:
            case PresetName3:
                // The name travels as value's toString text, so value must not be null.
                request.payload = FrameCodec.encodeKeyValue(new FrameCodec.KeyValuePayload(type, value.toString()));
                break;

            //list version
            case OtaDfu:
                request.payload = FrameCodec.encodeList(new FrameCodec.ListPayload(type));
                break;

            //command version
            case FactoryReset:
            case NextPrev:
            case ScreenOff:
            case Preset1Load:
            case Preset2Load:
            case Preset3Load:
            case Preset4Load:
            case Preset1Save:
            case Preset2Save:
            case Preset3Save:
                // Each command carries its type code with an argument of 1; for example,
                // Preset2Load sends command 25 with 1.
                request.payload = FrameCodec.encodeCommand(new FrameCodec.CommandPayload(type, 1));
                break;

            //menu reset version
            case RstDisplay:
            case RstTimeout:
            case RstStandby:
            case RstLpf:
            case RstHpf:
            case RstPEQ1:
            case RstPEQ2:
            case RstPEQ3:
            case RstRGC:
            case RstPhase:
            case RstPolarity:
            case RstTurning:
            case RstVolume:
            case RstPresetName:
            case RstBrightness:
                // Reset codes are the MenuReset ordinals chosen in the first switch, so reordering
                // that enum changes what is sent.
                request.payload = FrameCodec.encodeReset(new FrameCodec.ResetPayload(type));
                break;

            case OtaRead:
                // Stamps the controller's shared last-write time, then hands the caller's bytes
                // through unchanged as the payload. value must be a byte array or the cast throws.
                com.tellefen.tymappplatform.TAProtocol.TABluetoothLowEnergy.BluetoothLeController.lastWriteTime = System.currentTimeMillis();
                request.payload = (byte[])value;
                break;

            //key-value version
            default:
                // Only properties up to Turning in declaration order get a key, which is twice the
                // ordinal: ordinal 3 sends key 6, matching the base/2 lookup in PropertyResponse.
                // value must be an Integer, and it is cut to 16 bits.
                if (property.ordinal() <= TAPropertyType.Turning.ordinal()) {
                    short k = (short)(property.ordinal() * 2);
                    short v = ((Integer)value).shortValue();

                    request.payload = FrameCodec.encodeKeyValue(new FrameCodec.KeyValuePayload(k, v));
                }
        }
        return request;
    }

    public TABluetoothLowEnergyDefaults.CharacteristicType getCharacteristicType(){
        // The same characteristic is used whatever the property.
        return TABluetoothLowEnergyDefaults.CharacteristicType.TPSignal;
    }

    public byte[] getPayload(){
        return this.payload;
    }
}
