/*
 * Turns BLE characteristic notifications into a property type plus a value map. generate
 * dispatches on the characteristic's type: most characteristics are read directly as raw bytes, a
 * string or an unsigned byte. TPSignal notifications go through parse, which reassembles frames in
 * one static 100-byte buffer shared by all calls. When a frame is complete, parseFrame checks its
 * CRC and decodes either a run of two-byte registers or a preset, feature or factory-reset reply.
 * Because the reassembly state is static, the code relies on TPSignal notifications arriving in
 * order from a single stream.
 */
package com.tellefen.tymappplatform.TAProtocol.TABluetoothLowEnergy.Proxy;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import com.tellefen.tymappplatform.utils.TAPropertyType;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.UUID;

public class TABLEProxyResponseData {
    /**
     * Holds the partial frame; its capacity of 100 bytes is also the largest frame length
     * accepted.
     */
    private static ByteBuffer buffer = ByteBuffer.allocate(100);
    /**
     * Counts the bytes buffered so far for the current frame.
     */
    private static int bytesReceived = 0;
    /**
     * Total frame length taken from header byte 3, or 0 while it is still unknown.
     */
    private static int expectedSize = 0;

    private TAPropertyType propertyType = TAPropertyType.Unknown;
    private HashMap<TAPropertyType, Object> valueMap= new HashMap<>();

    // Reassembles frames that may arrive split over several notifications
    private static TABLEProxyResponseData parse(byte[] value)
    {
        if (value == null || value.length == 0) {
            return null;
        }

        // A leading 0xAA marks a new frame, so any partial frame is dropped and the length is
        // taken from byte 3. Because a Java byte is signed, a length above 0x7F reads as negative
        // and is rejected below.
        if (value[0] == ((byte) 0xAA)) {
            // flush
            expectedSize = (value.length > 3) ? value[3] : 0;
            ((Buffer) buffer).clear();
            bytesReceived = 0;
            Log.d("TABLEProxyResponseData", "responseSize:"+expectedSize);
        }

        if (!isValidFrameSize(expectedSize)) {
            resetBuffer();
            return null;
        }

        // responseSize is how many bytes this notification still owes the current frame; while the
        // length is unknown, the whole notification is taken.
        int responseSize = value.length;
        if (expectedSize != 0) {
            responseSize = expectedSize - bytesReceived;
        }


        // Bytes that arrive after the frame is already full are not copied.
        if (bytesReceived < expectedSize || expectedSize == 0) {
            int copySize = value.length;

            // Near the end of a frame, the copy stops at the missing length so the start of the
            // next frame is not appended to this one.
            if (responseSize < value.length) {
                copySize = responseSize;
            }

            // A frame that would overflow the buffer is discarded rather than partly kept.
            if (copySize > buffer.remaining()) {
                resetBuffer();
                return null;
            }

            buffer.put(value, 0, copySize);
            bytesReceived += copySize;

        }

        // When the header arrived in pieces, the length becomes readable once more than three
        // bytes are buffered.
        if (expectedSize == 0 && bytesReceived > 3) {
            expectedSize = buffer.get(3);
            if (!isValidFrameSize(expectedSize)) {
                resetBuffer();
                return null;
            }
        }

        TABLEProxyResponseData responseData = null;
        // parseFrame must run before the reset below, because it reads bytesReceived to find where
        // the CRC sits.
        if (bytesReceived == expectedSize) {
            responseData = parseFrame(buffer.array());
        }

        // Example: expectedSize is 12, 8 bytes are held, and a 10-byte notification arrives.
        // responseSize is 4, so 4 bytes complete the frame and the other 6 start at value[4].
        if (expectedSize != 0 && bytesReceived >= expectedSize) {
            ((Buffer) buffer).clear();
            bytesReceived = 0;
            expectedSize = 0;

            // Leftover bytes are kept only if they begin with 0xAA and give a valid length;
            // otherwise they are lost.
            if (responseSize >= 0 && responseSize < value.length && value[responseSize] == ((byte) 0xAA)) {
                // merge
                int mergeSize = value.length - responseSize;
                int mergeExpectedSize = (mergeSize > 3) ? value[responseSize + 3] : 0;
                if (mergeSize <= buffer.capacity() && isValidFrameSize(mergeExpectedSize)) {
                    expectedSize = mergeExpectedSize;
                    buffer.put(value, responseSize, mergeSize);
                    bytesReceived = mergeSize;
                    Log.d("TABLEProxyResponseData", "responseSizenew = "+ expectedSize);
                }
            }
        }

        return responseData;
    }

    /**
     * Accepts 0, meaning the length is not yet known, up to the buffer capacity.
     */
    private static boolean isValidFrameSize(int size) {
        return size >= 0 && size <= buffer.capacity();
    }

    private static void resetBuffer() {
        ((Buffer) buffer).clear();
        bytesReceived = 0;
        expectedSize = 0;
    }

    /**
     * frame is the whole backing array, so bytes past bytesReceived may remain from earlier
     * frames.
     */
    private static TABLEProxyResponseData parseFrame(byte[] frame) {
        TABLEProxyResponseData responseData = new TABLEProxyResponseData();

        ByteArrays.Frame frame1 = ByteArrays.toFrame(frame);
        if (frame1 == null) {
            return null;
        }

        // The CRC covers every received byte before the last two and is compared with the frame's
        // own crc field.
        short crc16 = ByteArrays.crc16(frame, bytesReceived - 2);

        if (crc16 != frame1.crc) {
            Log.i("TABLEProxyResponseData", "CRC error: crc16:"+crc16+" CRC16:"+frame1.crc);
            return null;
        }

        // Command 4 is a register read reply: start is a byte address, so halving it gives the
        // first property ordinal.
        int address = frame1.start / 2;
        if (frame1.command == 4 && address < TAPropertyType.values().length && address >= 0) {
            // Stores one short per two bytes, stopping at frame1.end or at the last property;
            // start 4 with end 6 fills ordinals 2, 3 and 4, and propertyType becomes the first of
            // them.
            for (short i = 0; i + 2 <= frame1.end && i / 2 + address < TAPropertyType.values().length; i += 2) {
                TAPropertyType propertyType = TAPropertyType.values()[i / 2 + address];
                short value = frame1.getValue(i);
                responseData.valueMap.put(propertyType, value);
            }
            responseData.propertyType = TAPropertyType.values()[address];
        } else {
            // Commands 8 to 10 match the addresses the read side uses for the preset names. Other
            // replies are recognised only by byte 1, and anything else yields null.
            switch (frame1.command) {
                case 8:
                    responseData.propertyType = TAPropertyType.PresetName1;
                    break;
                case 9:
                    responseData.propertyType = TAPropertyType.PresetName2;
                    break;
                case 10:
                    responseData.propertyType = TAPropertyType.PresetName3;
                    break;
                default:
                    if (frame[1] == (byte)0xF5) {
                        responseData.propertyType = TAPropertyType.Feature;
                    } else if (frame[1] == (byte) 0xF6) {
                        responseData.propertyType = TAPropertyType.FactoryReset;
                    } else {
                        return null;
                    }
                    break;
            }

            // The value's type depends on byte 1, not on the command: a count-prefixed string for
            // 0xF5, the single byte at index 5 for 0xF6, and otherwise the frame payload.
            if (frame[1] == (byte)0xF5) {
                responseData.valueMap.put(responseData.propertyType, getStringValue(frame));
            } else if (frame[1] == (byte) 0xF6) {
                responseData.valueMap.put(responseData.propertyType, frame[5]);
            } else {
                responseData.valueMap.put(responseData.propertyType, frame1.getPayload());
            }
        }


        return responseData;
    }

    /**
     * Returns null for unhandled characteristic types and for TPSignal notifications that do not
     * finish a valid frame. In the try blocks the object is created first, so if a read throws,
     * the partly filled object is still returned.
     */
    public static TABLEProxyResponseData generate(BluetoothGattCharacteristic characteristic) {
        TABLEProxyResponseData responseData = null;
        UUID characteristicUUID = characteristic.getUuid();
        TABluetoothLowEnergyDefaults.CharacteristicType characteristicType = TABluetoothLowEnergyDefaults.getDefaults(null).toCharacteristicType(characteristicUUID);
        switch (characteristicType) {
            case DeviceInformation:
            case Equaliser:
            case EQPresets:
            case VoiceANC:
            case OTAUpdate:
            case DeviceIdentifier:
            case CurrentTime:
            case FunctionConfiguration:
            case ShareMe:
            case AutoOffTimer:
            case Alarm:
            case PlaySongTrackInfo:
            case ToneEQ:
            case TrueWireless:
            case AudioControl:
                try {
                    responseData = new TABLEProxyResponseData();
                    TAPropertyType propertyType = TABluetoothLowEnergyDefaults.getDefaults(null).toPropertyType(characteristicType);
                    responseData.propertyType = propertyType;
                    responseData.valueMap.put(propertyType, characteristic.getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case SoftwareVersion:
            case SerialNumber:
            case ModelNumber:
            case HardwareNumber:
                try {
                    responseData = new TABLEProxyResponseData();
                    TAPropertyType propertyType = TABluetoothLowEnergyDefaults.getDefaults(null).toPropertyType(characteristicType);
                    responseData.propertyType = propertyType;
                    responseData.valueMap.put(propertyType, characteristic.getStringValue(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case Battery:
            case Volume:
            case NextPrev:
            case PowerStatus:
            case Brightness:
            case ActionAndNotify:
                try {
                    responseData = new TABLEProxyResponseData();
                    TAPropertyType propertyType = TABluetoothLowEnergyDefaults.getDefaults(null).toPropertyType(characteristicType);
                    responseData.propertyType = propertyType;
                    responseData.valueMap.put(propertyType, characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case TPSignal:{
                // In OTA mode, TPSignal bytes bypass reassembly and are handed on raw as OtaRead.
                if(ByteArrays.otaMode){
                    responseData = new TABLEProxyResponseData();
                    TAPropertyType propertyType = TAPropertyType.OtaRead;
                    responseData.propertyType = propertyType;
                    responseData.valueMap.put(propertyType, characteristic.getValue());
                }else{
                    responseData = TABLEProxyResponseData.parse(characteristic.getValue());
                }
                break;
            }
            default:
                break;
        }

        return responseData;
    }

    public TAPropertyType getPropertyType() {
        return propertyType;
    }

    public HashMap<TAPropertyType, Object> getValueMap() {
        return valueMap;
    }
    /**
     * Formats data[9] as a count n, followed by n bytes from index 11 written as signed decimals:
     * "n;b0,b1,...". A count of 3 with bytes 1, 2 and 3 gives "3;1,2,3", and a count of 0 gives
     * "0". A short array, or a count that runs past the end, gives "".
     */
    public static String getStringValue(byte[] data) {
        if (data == null || data.length <= 9) {
            return "";
        }

        StringBuffer buffer = new StringBuffer();
        byte quality = data[9];
        if (quality < 0 || quality + 11 > data.length) {
            return "";
        }
        byte[] nameBytes =  new byte[quality];

        buffer.append(String.valueOf(quality));
        if (quality > 0) {
            for (int i = 0; i < quality; i++) {
                if (i == 0) {
                    buffer.append(";" + String.valueOf(data[i + 11]));
                } else {
                    buffer.append("," + String.valueOf(data[i + 11]));
                }
            }
        }
        return buffer.toString();

    }

}
