/*
 * Turns BLE characteristic reads and notifications into property values. fromCharacteristic maps
 * the characteristic UUID to a type, then reads the value as one unsigned byte, raw bytes or a
 * string. TPSignal frames, unless FrameCodec.enabled, are stitched together by collectPacket in a
 * static buffer shared by every call, so notifications must be fed in arrival order. Once the byte
 * count reaches the length found at offset 3 of the header, decodeFrame checks the CRC and maps
 * the frame's fields to properties.
 */
package com.tellefen.tymappplatform.TAProtocol.TABluetoothLowEnergy.Proxy;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import com.tellefen.tymappplatform.utils.TAPropertyType;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class PropertyResponse {

    private TAPropertyType propertyType;
    /**
     * Maps each decoded property to its value; a type 4 frame fills several entries, while every
     * other path fills only the entry for propertyType.
     */
    private HashMap<TAPropertyType, Object> values;

    //accumulate protocol packet
    private static ByteBuffer buffer = ByteBuffer.allocate(100);
    /**
     * Counts every byte of the current frame, header and CRC included, because it is compared
     * against the header's total-length byte.
     */
    private static int receivedLength = 0; //bytes put into buffer
    /**
     * A value of 0 means the length byte has not been seen yet.
     */
    private static int expectedLength = 0; //expected payload length

    public PropertyResponse(){
        propertyType = TAPropertyType.Unknown;
        values = new HashMap<>();
    }

    public static PropertyResponse fromCharacteristic(BluetoothGattCharacteristic characteristic){

        PropertyResponse response = null;
        // A type with no case below falls to default, and the method returns null.
        TABluetoothLowEnergyDefaults.CharacteristicType type = TABluetoothLowEnergyDefaults.getInstance(null).characteristicFromUuid(characteristic.getUuid());
        switch (type){

            case Battery:
            case PowerStatus:
            case Volume:
            case NextPrev:
            case Brightness:
            case ActionAndNotify:
                try {
                    response = new PropertyResponse();
                    response.propertyType = TABluetoothLowEnergyDefaults.getInstance(null).propertyFromCharacteristic(type);
                    // Only the first byte is read, as unsigned, so the Integer stored ranges from
                    // 0 to 255.
                    response.values.put(response.propertyType, characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0));
                }catch (Exception e) {
                    // A failure is only printed; the response may still be returned with
                    // propertyType Unknown or with no value stored.
                    e.printStackTrace();
                }
                break;

            case AudioControl:
            case Alarm:
            case Equaliser:
            case EQPresets:
            case ToneEQ:
            case VoiceANC:
            case TrueWireless:
            case FunctionConfiguration:
            case ShareMe:
            case OTAUpdate:
            case AutoOffTimer:
                try {
                    response = new PropertyResponse();
                    response.propertyType = TABluetoothLowEnergyDefaults.getInstance(null).propertyFromCharacteristic(type);
                    response.values.put(response.propertyType, characteristic.getValue());
                }catch(Exception e){
                    e.printStackTrace();
                }
                break;

            case DeviceInformation:
                try {
                    response = new PropertyResponse();
                    response.propertyType = TABluetoothLowEnergyDefaults.getInstance(null).propertyFromCharacteristic(type);
                    response.values.put(response.propertyType, characteristic.getValue());
                }catch(Exception e){
                    e.printStackTrace();
                }
                break;

            case PlaySongTrackInfo:
            case CurrentTime:
            case DeviceIdentifier:
                try {
                    response = new PropertyResponse();
                    response.propertyType = TABluetoothLowEnergyDefaults.getInstance(null).propertyFromCharacteristic(type);
                    response.values.put(response.propertyType, characteristic.getValue());
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case ModelNumber:
            case SoftwareVersion:
            case HardwareNumber:
            case SerialNumber:
                try {
                    response = new PropertyResponse();
                    response.propertyType = TABluetoothLowEnergyDefaults.getInstance(null).propertyFromCharacteristic(type);
                    // The whole value is decoded as a string from offset 0.
                    response.values.put(response.propertyType, characteristic.getStringValue(0));
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case TPSignal:
                // With FrameCodec.enabled the raw notification goes up as OtaRead without
                // reassembly; otherwise collectPacket returns null until a frame completes.
                if (FrameCodec.enabled) {
                    response = new PropertyResponse();
                    response.propertyType = TAPropertyType.OtaRead;
                    response.values.put(response.propertyType, characteristic.getValue());
                } else
                    return collectPacket(characteristic.getValue());
                break;

            default:
                break;
        }
        return response;
    }

    public TAPropertyType getPropertyType(){
        return this.propertyType;
    }

    public HashMap<TAPropertyType, Object> getValues() {
        return this.values;
    }

    private static boolean isValidLength(int length){
        // The upper bound is the 100-byte buffer. A length byte of 0x80 or above reads as negative
        // and fails.
        return length >= 0 && length <= buffer.capacity();
    }

    private static void resetBuffer(){
        buffer.clear();
        receivedLength = 0;
        expectedLength = 0;
    }

    private static PropertyResponse collectPacket(byte[] value){
        // Null or empty input leaves any partial frame untouched.
        if (value == null || value.length == 0)
            return null;
        int i = value.length;
        PropertyResponse response = null;

        // A header byte always starts a new frame and discards any partial one. A notification of
        // 3 bytes or fewer leaves the length at 0 until more bytes arrive.
        if(value[0] == (byte)0xaa) {
            expectedLength = value.length > 3 ? value[3] : 0;
            buffer.clear();
            receivedLength = 0;
            Log.d("TABLEProxyResponseData", "responseSize:" + expectedLength);
            if (!isValidLength(expectedLength)) {
                resetBuffer();
                return null;
            }
        } else if (expectedLength == 0 && receivedLength > 0 && receivedLength < 4 && receivedLength + i > 3) {
            // The rest of a header split over notifications brings the length byte.
            expectedLength = value[3 - receivedLength];
            if (!isValidLength(expectedLength - receivedLength)) {
                resetBuffer();
                return null;
            }
        }

        //remove any garbage data at end of packet
        int responseSize = i;
        // responseSize is how many bytes of this notification belong to the current frame. Say a
        // 20-byte notification starting 0xaa has length 30: all 20 bytes are stored. A following
        // 15-byte notification gets responseSize 10, so 10 bytes finish the frame and the
        // remaining 5 are checked below as the start of the next.
        if(expectedLength != 0)
            responseSize = expectedLength - receivedLength;

        if ((receivedLength < expectedLength) || (expectedLength == 0)){
            int count = i;
            //if local header check failed look for header bytes within data
            boolean headerCheckFailed = (expectedLength == 0) && (value[0] != (byte)0xaa);

            if (headerCheckFailed) {
                // Bytes before the first 0xaa are appended and the rest are left for the
                // carry-over step; if no 0xaa is found, the whole notification is appended.
                for (int j = 0; j < value.length; ++j) {
                    if (value[j] == (byte) 0xaa) {
                        responseSize = j;
                        count = j;
                        break;
                    }
                }
            }
            //remove remote headers and garbage data
            else if (responseSize < i)
                count = responseSize;

            // A frame that would overflow the 100-byte buffer is dropped here instead of letting
            // put throw.
            if (count > buffer.remaining()) {
                resetBuffer();
                return null;
            }

            buffer.put(value, 0, count);

            receivedLength += count;
        }

        // Picks up the length once four stored bytes are held, when the header arrived without
        // going through the 0xaa branch.
        if (expectedLength == 0 && receivedLength > 3)
                expectedLength = buffer.get(3);

        if (!isValidLength(expectedLength)) {
            resetBuffer();
            return null;
        }

        if(receivedLength == expectedLength) {
            // decodeFrame finds the CRC through receivedLength, so the reset below must come after
            // this call.
            response = decodeFrame(buffer.array());
        }

        // If more bytes were gathered than the length byte announced, the frame is dropped without
        // being decoded. A header of three bytes or fewer is kept until its length byte arrives.
        if(receivedLength >= expectedLength && !(expectedLength == 0 && receivedLength < 4 && buffer.get(0) == (byte) 0xaa)){
            buffer.clear();
            receivedLength = 0;
            expectedLength = 0;

            //check response packet has remaining content
            if(responseSize >= 0 && responseSize < i && value[responseSize] == (byte) 0xaa
                    && i - responseSize <= buffer.capacity()){
                // Bytes after a finished frame seed the next one only when they begin with 0xaa.
                // Their length byte is read if at least 4 of them are present; otherwise it waits
                // for the split-header branch above.
                int contentLength = i - responseSize;

                if(contentLength > 3)
                    expectedLength = value[responseSize + 3];
                else
                    expectedLength = 0;

                if (isValidLength(expectedLength)) {
                    buffer.put(value, responseSize, contentLength);
                    receivedLength = contentLength;
                    Log.d("TABLEProxyResponseData", "responseSizenew = " + expectedLength);
                } else
                    expectedLength = 0;
            }
        }

        return response;
    }

    private static PropertyResponse decodeFrame(byte[] packet){
        PropertyResponse response = new PropertyResponse();

        // A null result from decode rejects the packet before any CRC check.
        FrameCodec.Frame frame = FrameCodec.decode(packet);
        if (frame == null)
            return null;

        //read CRC16 checksum
        int i = receivedLength - 2;
        if (i < 0)
            return null;
        short crc16 = FrameCodec.readShort(packet, i);
        int j = 2;
        if (crc16 != frame.crc) {
            Log.i("TABLEProxyResponseData", "CRC error: crc16:" + crc16 + " CRC16:" + frame.crc);
            return null;
        }
        
        int index = frame.base / 2;
        // Type 4 carries consecutive 16-bit values from register base, and base/2 is the first
        // property's ordinal, mirroring the ordinal*2 keys in PropertyRequest. For example, base 6
        // and end 4 give index 3 and offsets 0 and 2, which store values for ordinals 3 and 4.
        if (frame.type == 4 && index < TAPropertyType.values().length && index >= 0) {
            for (short offset = 0; offset + j <= frame.end && offset / 2 + index < TAPropertyType.values().length; offset = (short)(offset + j)) {
                TAPropertyType iPropertyType = TAPropertyType.values()[offset / 2 + index];
                short value = frame.readValue(offset);
                response.values.put(iPropertyType, value);
            }
            // propertyType names only the first property; callers read the others from values.
            response.propertyType = TAPropertyType.values()[index];
            return response;
        }

        else {

            // Types 8 to 10 match the preset-name codes that PropertyRequest sends; any other type
            // falls back on byte 1 of the packet.
            switch (frame.type) {
                case 8:
                    response.propertyType = TAPropertyType.PresetName1;
                    break;

                case 9:
                    response.propertyType = TAPropertyType.PresetName2;
                    break;

                case 10:
                    response.propertyType = TAPropertyType.PresetName3;
                    break;

                default:
                    // -11: read features, -10: factory reset
                    if (packet[1] == -11)
                        response.propertyType = TAPropertyType.Feature;
                    else if (packet[1] == -10)
                        response.propertyType = TAPropertyType.FactoryReset;
                    else
                        return null;
            }

            // Byte 1 is checked before the type, so a type 8 to 10 frame whose byte 1 is -11 or
            // -10 stores the feature string or byte 5 instead of frame.getValue().
            if (packet[1] == -11)
                response.values.put(response.propertyType, formatBytes(packet));
            else if (packet[1] == -10)
                response.values.put(response.propertyType, packet[5]);
            else
                response.values.put(response.propertyType, frame.getValue());

            return response;
        }
    }

    public static String formatBytes(byte[] vecBytes) {
        if (vecBytes == null) {
            return "";
        }
        if (vecBytes.length == 0) {
            return "";
        }

        // Byte 9 holds the item count n, and the items start at byte 11. The output is n followed
        // by the items: a count of 2 with bytes 5 and 7 gives "2;5,7", and a count of 0 gives "0".
        int byte09 = vecBytes.length > 9 ? vecBytes[9] : -1;
        // A packet of 9 bytes or fewer, a negative count, or a count needing more bytes than the
        // packet holds all give an empty string.
        if (byte09 < 0 || (byte09 > 0 && byte09 + 11 > vecBytes.length)) {
            return "";
        }

        StringBuffer buffer = new StringBuffer();
        byte byte11[] = new byte[byte09];
        buffer.append(String.valueOf(byte09));
        if (byte09 > 0) {
            for (int j = 0; j < byte09; j++) {
                // Items print as signed bytes, so 0xff shows as -1.
                if (j == 0)
                    buffer.append(";" + String.valueOf(vecBytes[j + 11]));
                else
                    buffer.append("," + String.valueOf(vecBytes[j + 11]));
            }

        }
        return buffer.toString();
    }
}
