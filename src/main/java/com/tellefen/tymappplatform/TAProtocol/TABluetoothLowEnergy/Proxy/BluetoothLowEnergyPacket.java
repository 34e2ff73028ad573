/*
 * Builds outgoing packets that pair a characteristic type with an optional byte payload.
 * fromProperty only sets the characteristic, through the shared defaults singleton, and leaves the
 * payload null. fromPropertyIndex and fromPropertyRange keep the TPSignal default characteristic
 * and fill the payload with FrameCodec encodings built from property ordinals.
 */
package com.tellefen.tymappplatform.TAProtocol.TABluetoothLowEnergy.Proxy;

import com.tellefen.tymappplatform.utils.TAPropertyType;

import java.util.ArrayList;

public class BluetoothLowEnergyPacket {
    private TABluetoothLowEnergyDefaults.CharacteristicType characteristic = TABluetoothLowEnergyDefaults.CharacteristicType.TPSignal;
    private byte[] payload;

    /**
     * The payload stays null here. characteristicFromProperty also records audio and OTA
     * sub-properties in the singleton, so it changes what a later propertyFromCharacteristic call
     * returns.
     */
    public static BluetoothLowEnergyPacket fromProperty(TAPropertyType property) {
        BluetoothLowEnergyPacket bluetoothLowEnergyPacket = new BluetoothLowEnergyPacket();
        bluetoothLowEnergyPacket.characteristic = TABluetoothLowEnergyDefaults.getInstance(null).characteristicFromProperty(property);
        return bluetoothLowEnergyPacket;
    }

    /**
     * Feature gets an encoded ImageTextNavAction. The three preset names get a span from a fixed
     * offset. Any other property at or before Turning gets Span(ordinal*2, 2), so ordinal 3 gives
     * Span(6, 2). Every other property returns a packet with a null payload.
     */
    public static BluetoothLowEnergyPacket fromPropertyIndex(TAPropertyType property) {
        BluetoothLowEnergyPacket packet = new BluetoothLowEnergyPacket();

        int offset = -1;

        switch (property) {
            case PresetName1:
                offset = 8;
                break;
            case PresetName2:
                offset = 9;
                break;
            case PresetName3:
                offset = 10;
                break;
            default:
                // indexed properties up to Turning are two bytes each
                if (property.ordinal() <= TAPropertyType.Turning.ordinal()) {
                    offset = property.ordinal() * 2;
                }
                break;
        }

        switch (property){
            case Feature:
                packet.payload = FrameCodec.encodeNavAction(new FrameCodec.ImageTextNavAction());
                break;
            case PresetName1:
            case PresetName2:
            case PresetName3:
                // This uses the single-int Span constructor, so presets 1 to 3 take offsets 8, 9
                // and 10 rather than ordinal*2.
                packet.payload = FrameCodec.encodeSpan(new FrameCodec.Span(offset));
                break;
            default:
                if (property.ordinal() <= TAPropertyType.Turning.ordinal()) {
                    packet.payload = FrameCodec.encodeSpan(new FrameCodec.Span((short) offset, (short) 2));
                }
                break;
        }

        return packet;
    }

    /**
     * Returns null for a null or empty list. Otherwise the span covers every slot from the lowest
     * to the highest ordinal, gaps included, whatever the list order or duplicates. For example,
     * ordinals 2, 5 and 3 give min 2, max 5 and Span(4, 8).
     */
    public static BluetoothLowEnergyPacket fromPropertyRange(ArrayList<TAPropertyType> properties) {
        if (properties == null || properties.size() <= 0) {
            return null;
        }

        int min = properties.get(0).ordinal();
        int max = properties.get(0).ordinal();

        for (TAPropertyType property : properties) {
            if (property.ordinal() > max) {
                max = property.ordinal();
            }
            if (property.ordinal() < min) {
                min = property.ordinal();
            }
        }

        BluetoothLowEnergyPacket r = new BluetoothLowEnergyPacket();
        r.payload = FrameCodec.encodeSpan(new FrameCodec.Span((short) (min * 2), (short) ((max - min + 1) * 2)));
        return r;
    }

    public TABluetoothLowEnergyDefaults.CharacteristicType getCharacteristic() {
        return characteristic;
    }

    public byte[] getPayload() {
        return payload;
    }
}
