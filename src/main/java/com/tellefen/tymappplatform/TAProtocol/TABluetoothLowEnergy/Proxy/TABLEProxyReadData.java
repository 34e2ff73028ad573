/*
 * Builds read requests for device properties, pairing the request bytes with the BLE
 * characteristic they are meant for. The plain factory only picks a characteristic from the
 * property type and leaves the bytes null. The two TPSignal factories encode register reads
 * through ByteArrays and keep the TPSignal default. Each property up to Turning owns one two-byte
 * register, whose byte address is its ordinal times two.
 */
package com.tellefen.tymappplatform.TAProtocol.TABluetoothLowEnergy.Proxy;

import com.tellefen.tymappplatform.utils.TAPropertyType;

import java.util.ArrayList;

public class TABLEProxyReadData {
    private byte[] data;
    /**
     * Defaults to TPSignal, and only generateReadData replaces it.
     */
    private TABluetoothLowEnergyDefaults.CharacteristicType characteristicType = TABluetoothLowEnergyDefaults.CharacteristicType.TPSignal;

    public static TABLEProxyReadData generateReadData(TAPropertyType propertyType)
    {
        TABLEProxyReadData readData = new TABLEProxyReadData();
        // data is left null here, so callers get only the characteristic choice.
        readData.characteristicType = TABluetoothLowEnergyDefaults.getDefaults(null).toCharacteristicType(propertyType);
        return readData;
    }

    public static TABLEProxyReadData generateTPSignalReadData(TAPropertyType propertyType)
    {
        TABLEProxyReadData readData = new TABLEProxyReadData();
        int address = -1;

        switch (propertyType) {
            case PresetName1:
                address = 8;
                break;
            case PresetName2:
                address = 9;
                break;
            case PresetName3:
                address = 10;
                break;
            default:
                // Properties past Turning get no address here and no data below, so getData
                // returns null for them.
                if (propertyType.ordinal() <= TAPropertyType.Turning.ordinal()) {
                    address = propertyType.ordinal() * 2;
                }
                break;
        }

        switch (propertyType) {
            case PresetName1:
            case PresetName2:
            case PresetName3:
                // The preset names use fixed addresses 8 to 10 instead of the ordinal-times-two
                // layout.
                readData.data = ByteArrays.toBytes(new ByteArrays.ReadRequest(address));
                break;
            case Feature:
                readData.data = ByteArrays.toBytes(new ByteArrays.FeatureRequest());
                break;
            default:
                if (propertyType.ordinal() <= TAPropertyType.Turning.ordinal()) {
                    // Reads one register of two bytes; for example, ordinal 3 reads bytes 6 and 7.
                    readData.data = ByteArrays.toBytes(new ByteArrays.ReadRequest((short) address, (short) 2));
                }
                break;
        }

        return readData;
    }

    public static TABLEProxyReadData generateTPSignalReadData(ArrayList<TAPropertyType> propertyTypes)
    {
        if (propertyTypes == null || propertyTypes.size() <= 0)
            return null;
        // One ranged read covers every register from the lowest to the highest ordinal, including
        // any gaps between them; ordinals 2 and 5 give start 4 and length 8.
        int beginIndex = propertyTypes.get(0).ordinal();
        int endIndex = propertyTypes.get(0).ordinal();
        for (TAPropertyType type : propertyTypes) {
            if (type.ordinal() > endIndex)
                endIndex = type.ordinal();
            if (type.ordinal() < beginIndex)
                beginIndex = type.ordinal();
        }

        TABLEProxyReadData readData = new TABLEProxyReadData();
        readData.data = ByteArrays.toBytes(new ByteArrays.ReadRequest((short) (beginIndex * 2), (short) ((endIndex - beginIndex + 1) * 2)));
        return readData;
    }

    public TABluetoothLowEnergyDefaults.CharacteristicType getCharacteristicType() {
        return characteristicType;
    }

    public byte[] getData() {
        return data;
    }
}
