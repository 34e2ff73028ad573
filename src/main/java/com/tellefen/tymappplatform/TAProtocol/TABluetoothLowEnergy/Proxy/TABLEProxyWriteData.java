/*
 * Encodes property writes into request bytes for the TPSignal characteristic. A first switch picks
 * a device address for each command-style property. A second switch picks the request kind through
 * ByteArrays: reset, one-shot command, preset name write, OTA request, raw OTA bytes, or a
 * two-byte register write for properties up to Turning. Properties handled by neither switch leave
 * data null.
 */
package com.tellefen.tymappplatform.TAProtocol.TABluetoothLowEnergy.Proxy;

import com.tellefen.tymappplatform.TAProtocol.TABluetoothLowEnergy.TABluetoothLowEnergyDevice;
import com.tellefen.tymappplatform.utils.TACommonDefinitions;
import com.tellefen.tymappplatform.utils.TAPropertyType;

public class TABLEProxyWriteData {
    private byte[] data;

    /**
     * value must suit the property: non-null for preset names, a byte array for OtaRead and an
     * Integer for register writes, or the toString call and the casts throw.
     */
    public static TABLEProxyWriteData generate(TAPropertyType propertyType, Object value)
    {
        TABLEProxyWriteData writeData = new TABLEProxyWriteData();

        // Stays 0 for any property the next switch does not list, such as OtaDfu.
        int address = 0;

        switch (propertyType) {
            // Reset targets are the ordinals of the MenuReset entries, so reordering that enum
            // changes the addresses sent.
            case RstVolume:
                address = TACommonDefinitions.MenuReset.VOLUME.ordinal();
                break;
            case RstHpf:
                address = TACommonDefinitions.MenuReset.HP.ordinal();
                break;
            case RstLpf:
                address = TACommonDefinitions.MenuReset.LP.ordinal();
                break;
            case RstRGC:
                address = TACommonDefinitions.MenuReset.RGC.ordinal();
                break;
            case RstTimeout:
                address = TACommonDefinitions.MenuReset.SYSTEM_TIMEOUT.ordinal();
                break;
            case RstStandby:
                address = TACommonDefinitions.MenuReset.SYSTEM_STANDBY.ordinal();
                break;
            case RstPolarity:
                address = TACommonDefinitions.MenuReset.POLARITY.ordinal();
                break;
            case RstPEQ1:
                address = TACommonDefinitions.MenuReset.PEQ1.ordinal();
                break;
            case RstPEQ2:
                address = TACommonDefinitions.MenuReset.PEQ2.ordinal();
                break;
            case RstPEQ3:
                address = TACommonDefinitions.MenuReset.PEQ3.ordinal();
                break;
            case RstDisplay:
                address = TACommonDefinitions.MenuReset.DISPLAY.ordinal();
                break;
            case RstTurning:
                address = TACommonDefinitions.MenuReset.TURNNING.ordinal();
                break;
            case RstPhase:
                address = TACommonDefinitions.MenuReset.PHASE.ordinal();
                break;
            case RstPresetName:
                address = TACommonDefinitions.MenuReset.PRESET_NAME.ordinal();
                break;
            case RstBrightness:
                address = TACommonDefinitions.MenuReset.BRIGHTNESS.ordinal();
                break;
            case Preset1Load:
                address = 24;
                break;
            case Preset2Load:
                address = 25;
                break;
            case Preset3Load:
                address = 26;
                break;
            case Preset4Load:
                address = 27;
                break;
            case Preset1Save:
                address = 28;
                break;
            case Preset2Save:
                address = 29;
                break;
            case Preset3Save:
                address = 30;
                break;
            case PresetName1:
                address = 8;
                break;
            case PresetName2:
                address = 9;
                break;
            case PresetName3:
                address = 10;
                break;
            case NextPrev:
                // 10 - next, 11 - prev
                if (value ==  TACommonDefinitions.kNextCommandValue) {
                    address = 10;
                } else {
                    address = 11;
                }
                break;
            case ScreenOff:
                address = 46;
                break;

            case FactoryReset:
                address = 35;
                break;
        }

        switch (propertyType) {
            case RstVolume:
            case RstHpf:
            case RstLpf:
            case RstRGC:
            case RstTimeout:
            case RstStandby:
            case RstPolarity:
            case RstPEQ1:
            case RstPEQ2:
            case RstPEQ3:
            case RstDisplay:
            case RstTurning:
            case RstPhase:
            case RstPresetName:
            case RstBrightness:
                writeData.data = ByteArrays.toBytes(new ByteArrays.ResetRequest(address));
                break;
            case Preset1Load:
            case Preset2Load:
            case Preset3Load:
            case Preset4Load:
            case Preset1Save:
            case Preset2Save:
            case Preset3Save:
            case NextPrev:
            case ScreenOff:
            case FactoryReset:
                // Every command in this group is sent with the value 1.
                writeData.data = ByteArrays.toBytes(new ByteArrays.CommandRequest(address, 1));
                break;
            case PresetName1:
            case PresetName2:
            case PresetName3:
                // The name's text comes from value.toString().
                writeData.data = ByteArrays.toBytes(new ByteArrays.WriteRequest(address, value.toString()));
                break;
            case OtaDfu:
            {
                // address is still 0 here, because the first switch has no OtaDfu case.
                writeData.data = ByteArrays.toBytes(new ByteArrays.OtaRequest(address));
                break;
            }
            case OtaRead:{
                // Records the send time in a shared static field, then passes the caller's bytes
                // on unchanged.
                TABluetoothLowEnergyDevice.start = System.currentTimeMillis();
                writeData.data = (byte[])value;
                break;
            }
            default:
                if (propertyType.ordinal() <= TAPropertyType.Turning.ordinal()) {
                    // Uses the same register layout as reads: ordinal 5 with value 300 writes 300
                    // at byte address 10, and the int is cut to 16 bits.
                    short realAddress = (short) (propertyType.ordinal() * 2);
                    int hexValue = (int)value;
                    writeData.data = ByteArrays.toBytes(new ByteArrays.WriteRequest(realAddress, (short)hexValue));
                }
                break;
        }

        return writeData;
    }

    public TABluetoothLowEnergyDefaults.CharacteristicType getCharacteristicType() {
        // Writes always target TPSignal, whatever the property.
        return TABluetoothLowEnergyDefaults.CharacteristicType.TPSignal;
    }

    public byte[] getData() {
        return data;
    }
}
