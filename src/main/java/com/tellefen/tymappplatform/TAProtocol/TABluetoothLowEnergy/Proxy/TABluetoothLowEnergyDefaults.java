/*
 * Translates between the app's TAPropertyType, the CharacteristicType enum and UUID strings for
 * characteristics and their services. One lazily created instance holds all state, so every caller
 * shares it. characteristicFromProperty records the last audio or OTA sub-property requested.
 * propertyFromCharacteristic consumes that record when an AudioControl or OTAUpdate answer
 * arrives. The property reported for such an answer therefore depends on which request was mapped
 * last. serviceUuidFor picks the service UUID that owns a characteristic UUID string, with one
 * group depending on the device name.
 */
package com.tellefen.tymappplatform.TAProtocol.TABluetoothLowEnergy.Proxy;

import android.content.Context;

import com.tellefen.tymappplatform.utils.TAPropertyType;

import java.util.HashMap;
import java.util.UUID;

public class TABluetoothLowEnergyDefaults {

    /**
     * Created on the first getInstance call and never replaced afterwards.
     */
    private static TABluetoothLowEnergyDefaults instance;
    private static String TAG = TABluetoothLowEnergyDefaults.class.getSimpleName();

    private Context context;

    /**
     * Creation runs under the class lock, so concurrent first calls build a single instance. Only
     * the context of the call that creates it is kept. Later arguments, including the null passed
     * by BluetoothLowEnergyPacket, are ignored.
     */
    public static TABluetoothLowEnergyDefaults getInstance(Context context) {
        synchronized (TABluetoothLowEnergyDefaults.class) {
            if (instance == null) {
                instance = new TABluetoothLowEnergyDefaults(context);
            }
        }

        return instance;
    }

    private TABluetoothLowEnergyDefaults(Context context) {
        this.context = context;
    }

    /**
     * Compares parsed UUID values, so letter case in the input does not matter. Checks run in
     * order and the first match wins. Any UUID not listed maps to Unknown, including the
     * DeviceName UUID that uuidFromCharacteristic returns, so a DeviceName round trip comes back
     * as Unknown. A null uuid throws NullPointerException at the first compareTo.
     */
    public CharacteristicType characteristicFromUuid(UUID uuid) {

        if (uuid.compareTo(UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb")) == 0) return CharacteristicType.Battery;
        if (uuid.compareTo(UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb")) == 0) return CharacteristicType.SoftwareVersion;
        if (uuid.compareTo(UUID.fromString("44fa50b2-d0a3-472e-a939-d80cf17638bb")) == 0) return CharacteristicType.Volume;
        if (uuid.compareTo(UUID.fromString("00002a24-0000-1000-8000-00805f9b34fb")) == 0) return CharacteristicType.ModelNumber;
        if (uuid.compareTo(UUID.fromString("00002a27-0000-1000-8000-00805f9b34fb")) == 0) return CharacteristicType.HardwareNumber;
        if (uuid.compareTo(UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb")) == 0) return CharacteristicType.SerialNumber;
        if (uuid.compareTo(UUID.fromString("6409D79D-CD28-479C-A639-92F9E1948B43")) == 0) return CharacteristicType.TPSignal;
        if (uuid.compareTo(UUID.fromString("4446CF5F-12F2-4C1E-AFE1-B15797535BA8")) == 0) return CharacteristicType.AudioControl;
        if (uuid.compareTo(UUID.fromString("A3544213-9B34-44E0-BEE0-6E08E95B8F72")) == 0) return CharacteristicType.NextPrev;
        if (uuid.compareTo(UUID.fromString("773E4203-A0E7-456B-96FA-E1B4AD56F439")) == 0) return CharacteristicType.DataCollection;
        if (uuid.compareTo(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb")) == 0) return CharacteristicType.ITagVoice;
        if (uuid.compareTo(UUID.fromString("00001102-d102-11e1-9b23-00025b00a5a5")) == 0) return CharacteristicType.TYHPVoice;
        if (uuid.compareTo(UUID.fromString("95C09F26-95A4-4597-A798-B8E408F5CA66")) == 0) return CharacteristicType.PlaySongTrackInfo;
        if (uuid.compareTo(UUID.fromString("95C09fff-95A4-4597-A798-B8E408F5CA66")) == 0) return CharacteristicType.ToneEQ;
        if (uuid.compareTo(UUID.fromString("7DD2F744-16C4-4C58-88A4-0FAFECC78343")) == 0) return CharacteristicType.PowerStatus;
        if (uuid.compareTo(UUID.fromString("3BA91C2E-8B08-4C27-9D4E-4936A793FCFB")) == 0) return CharacteristicType.DeviceInformation;
        if (uuid.compareTo(UUID.fromString("D5B5E4C2-D2A7-4EEC-A2D0-6225033A4CAF")) == 0) return CharacteristicType.TrueWireless;
        if (uuid.compareTo(UUID.fromString("35E3B090-1D43-35AE-AF35-D254B153FC36")) == 0) return CharacteristicType.Brightness;
        if (uuid.compareTo(UUID.fromString("31FBB033-1013-BD3E-A249-D856F156A319")) == 0) return CharacteristicType.Equaliser;
        if (uuid.compareTo(UUID.fromString("D8E88B28-C09C-4EC7-B8B0-F82D63892D49")) == 0) return CharacteristicType.EQPresets;
        if (uuid.compareTo(UUID.fromString("FA302D24-D775-4343-B9ED-8CC68ACE3284")) == 0) return CharacteristicType.OTAUpdate;
        if (uuid.compareTo(UUID.fromString("773E4203-A0E7-456B-96FA-E1B4AD56EB63")) == 0) return CharacteristicType.DeviceIdentifier;
        if (uuid.compareTo(UUID.fromString("4A75C20F-13BD-44A1-B39D-A70F86F607A2")) == 0) return CharacteristicType.ActionAndNotify;
        if (uuid.compareTo(UUID.fromString("8F5C9932-861F-4792-8C3D-E8822BE11225")) == 0) return CharacteristicType.CurrentTime;
        if (uuid.compareTo(UUID.fromString("5F189E51-C6D2-4FFA-8481-0F80EC3A5B69")) == 0) return CharacteristicType.Alarm;
        if (uuid.compareTo(UUID.fromString("C5AE0AEA-70E1-4884-86C9-43198A97b4EE")) == 0) return CharacteristicType.VoiceANC;
        if (uuid.compareTo(UUID.fromString("EB467CB3-BBAE-43FF-A038-82E835D93815")) == 0) return CharacteristicType.AutoOffTimer;
        if (uuid.compareTo(UUID.fromString("0E1E75ED-8E2F-4343-B36E-C4FD7EADAFBF")) == 0) return CharacteristicType.FunctionConfiguration;
        if (uuid.compareTo(UUID.fromString("DCF1FF58-CD0A-4952-BE26-CB416224C933")) == 0) return CharacteristicType.ShareMe;

        return CharacteristicType.Unknown;
    }

    /**
     * Returns strings spelled exactly as serviceUuidFor compares them with case-sensitive equals,
     * so a result can be passed straight to it. Unknown, and the two types without a case here
     * (CurrentTrackInfo and Equalizer), return null. A null argument throws NullPointerException
     * in the switch.
     */
    public String uuidFromCharacteristic(CharacteristicType characteristic) {
        switch (characteristic) {
            case Unknown:
                return null;
            case HardwareNumber:
                return "00002a27-0000-1000-8000-00805f9b34fb";
            case Battery:
                return "00002a19-0000-1000-8000-00805f9b34fb";
            case NextPrev:
                return "A3544213-9B34-44E0-BEE0-6E08E95B8F72";
            case DataCollection:
                return "773E4203-A0E7-456B-96FA-E1B4AD56F439";
            case DeviceName:
                return "7691B78A-9015-4367-9B95-FC631C412CC6";
            case TPSignal:
                return "6409D79D-CD28-479C-A639-92F9E1948B43";
            case SerialNumber:
                return "00002a25-0000-1000-8000-00805f9b34fb";
            case ModelNumber:
                return "00002a24-0000-1000-8000-00805f9b34fb";
            case SoftwareVersion:
                return "00002a26-0000-1000-8000-00805f9b34fb";
            case Volume:
                return "44fa50b2-d0a3-472e-a939-d80cf17638bb";
            case AudioControl:
                return "4446CF5F-12F2-4C1E-AFE1-B15797535BA8";
            case ITagVoice:
                return "0000ffe1-0000-1000-8000-00805f9b34fb";
            case TYHPVoice:
                return "00001102-d102-11e1-9b23-00025b00a5a5";
            case PlaySongTrackInfo:
                return "95C09F26-95A4-4597-A798-B8E408F5CA66";
            case ToneEQ:
                return "95C09fff-95A4-4597-A798-B8E408F5CA66";
            case PowerStatus:
                return "7DD2F744-16C4-4C58-88A4-0FAFECC78343";
            case DeviceInformation:
                return "3BA91C2E-8B08-4C27-9D4E-4936A793FCFB";
            case Brightness:
                return "35E3B090-1D43-35AE-AF35-D254B153FC36";
            case Equaliser:
                return "31FBB033-1013-BD3E-A249-D856F156A319";
            case TrueWireless:
                return "D5B5E4C2-D2A7-4EEC-A2D0-6225033A4CAF";
            case EQPresets:
                return "D8E88B28-C09C-4EC7-B8B0-F82D63892D49";
            case OTAUpdate:
                return "FA302D24-D775-4343-B9ED-8CC68ACE3284";
            case DeviceIdentifier:
                return "773E4203-A0E7-456B-96FA-E1B4AD56EB63";
            case ActionAndNotify:
                return "4A75C20F-13BD-44A1-B39D-A70F86F607A2";
            case CurrentTime:
                return "8F5C9932-861F-4792-8C3D-E8822BE11225";
            case Alarm:
                return "5F189E51-C6D2-4FFA-8481-0F80EC3A5B69";
            case VoiceANC:
                return "C5AE0AEA-70E1-4884-86C9-43198A97b4EE";
            case AutoOffTimer:
                return "EB467CB3-BBAE-43FF-A038-82E835D93815";
            case FunctionConfiguration:
                return "0E1E75ED-8E2F-4343-B36E-C4FD7EADAFBF";
            case ShareMe:
                return "DCF1FF58-CD0A-4952-BE26-CB416224C933";
            default:
                return null;
        }
    }

    /**
     * Besides mapping, this writes shared state. The eight audio properties store themselves in
     * audioControlStatus and the two OTA properties store themselves in otaStatus, for
     * propertyFromCharacteristic to read back. Because several properties share one
     * characteristic, a second request overwrites the first before its answer is read. Unlisted
     * properties return Unknown, and a null argument throws NullPointerException.
     */
    public CharacteristicType characteristicFromProperty(TAPropertyType propertyType) {
        switch (propertyType) {
            case Battery:
                return CharacteristicType.Battery;
            case HardwareNumber:
                return CharacteristicType.HardwareNumber;
            case SerialNumber:
                return CharacteristicType.SerialNumber;
            case ModelNumber:
                return CharacteristicType.ModelNumber;
            case SoftwareVersion:
                return CharacteristicType.SoftwareVersion;
            case Volume:
                return CharacteristicType.Volume;

            case AudioSource:
            case AudioPlayback:
            case AudioANC:
            case AudioPowerSound:
            case AudioMediaSound:
            case AudioANCSound:
            case AudioConfigButtonSound:
            case AudioControlStatus:
                // Storing AudioControlStatus itself clears the record, because
                // propertyFromCharacteristic treats that value as nothing pending.
                audioControlStatus = propertyType;
                return CharacteristicType.AudioControl;

            case NextPrev:
                return CharacteristicType.NextPrev;
            case CurrentTrackInfo:
                return CharacteristicType.CurrentTrackInfo;
            case DataCollection:
                return CharacteristicType.DataCollection;
            case ITagVoice:
                return CharacteristicType.ITagVoice;
            case PlaySongTrackInfo:
                return CharacteristicType.PlaySongTrackInfo;
            case TonesEQ:
                return CharacteristicType.ToneEQ;
            case PowerStatus:
                return CharacteristicType.PowerStatus;
            case Brightness:
                return CharacteristicType.Brightness;
            case DeviceInformation:
                return CharacteristicType.DeviceInformation;
            case TrueWireless:
                return CharacteristicType.TrueWireless;
            case Equaliser:
                return CharacteristicType.Equaliser;
            case EQPresets:
                return CharacteristicType.EQPresets;
            case DeviceIdentifier:
                return CharacteristicType.DeviceIdentifier;
            case ActionAndNotify:
                return CharacteristicType.ActionAndNotify;
            case OtaRead:
            case OtaWrite:
                // OtaRead arms a one-shot read answer. OtaWrite clears it, so the next OTAUpdate
                // answer is reported as OtaWrite.
                otaStatus = propertyType;
                return CharacteristicType.OTAUpdate;
            case CurrentTime:
                return CharacteristicType.CurrentTime;
            case Alarm:
                return CharacteristicType.Alarm;
            case VoiceANC:
                return CharacteristicType.VoiceANC;
            case AutoOffTimer:
                return CharacteristicType.AutoOffTimer;
            case FunctionConfiguration:
                return CharacteristicType.FunctionConfiguration;
            case ShareMe:
                return CharacteristicType.ShareMe;

            default:
                return CharacteristicType.Unknown;
        }
    }


    /**
     * The pending audio sub-property, where AudioControlStatus means none is pending. It lives in
     * the singleton, so every caller reads and resets the same value.
     */
    private TAPropertyType audioControlStatus = TAPropertyType.AudioControlStatus;
    /**
     * Maps a characteristic back to a property. Only AudioControl and OTAUpdate read and reset
     * state set by characteristicFromProperty; every other case is fixed. TPSignal, DeviceName,
     * DataCollection, TYHPVoice, ITagVoice and Equalizer have no case and return Unknown. This
     * holds even where characteristicFromProperty maps a property to one of them, such as
     * DataCollection or ITagVoice.
     */
    public TAPropertyType propertyFromCharacteristic(CharacteristicType characteristic) {
        switch (characteristic) {
            case Unknown:
                return TAPropertyType.Unknown;
            case Battery:
                return TAPropertyType.Battery;
            case Brightness:
                return TAPropertyType.Brightness;
            case HardwareNumber:
                return TAPropertyType.HardwareNumber;
            case SerialNumber:
                return TAPropertyType.SerialNumber;
            case ModelNumber:
                return TAPropertyType.ModelNumber;
            case SoftwareVersion:
                return TAPropertyType.SoftwareVersion;
            case Volume:
                return TAPropertyType.Volume;
            case AudioControl:
                // the last requested audio sub-property is reported once, then the status property again
                if(audioControlStatus != TAPropertyType.AudioControlStatus) {
                    // For example, after characteristicFromProperty(AudioANC) the first
                    // AudioControl answer returns AudioANC and resets the field, so the second
                    // returns AudioControlStatus.
                    TAPropertyType tmp = audioControlStatus;
                    audioControlStatus = TAPropertyType.AudioControlStatus;
                    return tmp;
                }
                return  TAPropertyType.AudioControlStatus;
            case NextPrev:
                return TAPropertyType.NextPrev;
            case ToneEQ:
                return TAPropertyType.TonesEQ;
            case PowerStatus:
                return TAPropertyType.PowerStatus;
            case Equaliser:
                return TAPropertyType.Equaliser;
            case EQPresets:
                return TAPropertyType.EQPresets;
            case TrueWireless:
                return TAPropertyType.TrueWireless;
            case DeviceIdentifier:
                return TAPropertyType.DeviceIdentifier;
            case PlaySongTrackInfo:
                return TAPropertyType.PlaySongTrackInfo;
            case VoiceANC:
                return TAPropertyType.VoiceANC;
            case AutoOffTimer:
                return TAPropertyType.AutoOffTimer;
            case FunctionConfiguration:
                return TAPropertyType.FunctionConfiguration;
            case ActionAndNotify:
                return TAPropertyType.ActionAndNotify;

            case CurrentTime:
                return TAPropertyType.CurrentTime;
            case Alarm:
                return TAPropertyType.Alarm;
            case OTAUpdate:
                // a pending read is reported once, every later answer counts as a write
                if(otaStatus != TAPropertyType.OtaRead) {
                    return TAPropertyType.OtaWrite;
                }
                // Starting from the initial OtaRead, the first OTAUpdate answer returns OtaRead
                // and sets the field to OtaWrite. Later answers return OtaWrite until
                // characteristicFromProperty(OtaRead) is called again.
                TAPropertyType tmp = otaStatus;
                otaStatus = TAPropertyType.OtaWrite;
                return tmp;
            case DeviceInformation:
                return TAPropertyType.DeviceInformation;
            case ShareMe:
                return TAPropertyType.ShareMe;
            case CurrentTrackInfo:
                return TAPropertyType.CurrentTrackInfo;
            default:
                return TAPropertyType.Unknown;
        }
    }

    /**
     * Equalizer and Equaliser are distinct constants, and only Equaliser has a UUID or property
     * mapping in this class. The switches here match constants by name, so reordering the list
     * does not change their results.
     */
    protected enum CharacteristicType {
        Unknown, Volume, ModelNumber, SerialNumber, HardwareNumber, SoftwareVersion, Battery,
        AudioControl, NextPrev, CurrentTrackInfo, Equalizer, TPSignal, DeviceName,
        DataCollection, TYHPVoice, ToneEQ, ITagVoice, PowerStatus,
        Brightness, DeviceInformation, Equaliser, EQPresets, TrueWireless, DeviceIdentifier,
        ActionAndNotify, CurrentTime, Alarm, PlaySongTrackInfo, OTAUpdate, VoiceANC,
    AutoOffTimer, FunctionConfiguration, ShareMe
    }

    /**
     * The pending OTA direction. It starts as OtaRead, so the first OTAUpdate answer is reported
     * as a read even without an earlier request.
     */
    private TAPropertyType otaStatus = TAPropertyType.OtaRead;

    private HashMap<String, Object> values = new HashMap<>();

    /**
     * Matches with case-sensitive String.equals. A UUID in another case, such as the all-lowercase
     * text of UUID.toString, can miss its group and fall through to the final default. A null
     * characteristicUuid throws NullPointerException at the first check.
     */
    public String serviceUuidFor(String characteristicUuid, String deviceName) {

        if (characteristicUuid.equals("00002a19-0000-1000-8000-00805f9b34fb")) return "0000180f-0000-1000-8000-00805f9b34fb";

        if (characteristicUuid.equals("00002a26-0000-1000-8000-00805f9b34fb") || characteristicUuid.equals("00002a25-0000-1000-8000-00805f9b34fb") || characteristicUuid.equals("00002a27-0000-1000-8000-00805f9b34fb") || characteristicUuid.equals("00002a24-0000-1000-8000-00805f9b34fb"))
            return "0000180a-0000-1000-8000-00805f9b34fb";

        // Each characteristic in this group belongs to one shared service whose UUID depends only
        // on deviceName.
        if (characteristicUuid.equals("44fa50b2-d0a3-472e-a939-d80cf17638bb") || characteristicUuid.equals("4446CF5F-12F2-4C1E-AFE1-B15797535BA8") ||
                characteristicUuid.equals("A3544213-9B34-44E0-BEE0-6E08E95B8F72") || characteristicUuid.equals("95C09F26-95A4-4597-A798-B8E408F5CA66") || characteristicUuid.equals("95C09fff-95A4-4597-A798-B8E408F5CA66") ||
                characteristicUuid.equals("7DD2F744-16C4-4C58-88A4-0FAFECC78343") || characteristicUuid.equals("35E3B090-1D43-35AE-AF35-D254B153FC36") || characteristicUuid.equals("3BA91C2E-8B08-4C27-9D4E-4936A793FCFB") ||
                characteristicUuid.equals("D5B5E4C2-D2A7-4EEC-A2D0-6225033A4CAF") || characteristicUuid.equals("31FBB033-1013-BD3E-A249-D856F156A319") ||
                characteristicUuid.equals("FA302D24-D775-4343-B9ED-8CC68ACE3284") || characteristicUuid.equals("773E4203-A0E7-456B-96FA-E1B4AD56EB63") ||
                characteristicUuid.equals("4A75C20F-13BD-44A1-B39D-A70F86F607A2") || characteristicUuid.equals("8F5C9932-861F-4792-8C3D-E8822BE11225") ||
                characteristicUuid.equals("5F189E51-C6D2-4FFA-8481-0F80EC3A5B69") || characteristicUuid.equals("C5AE0AEA-70E1-4884-86C9-43198A97b4EE") ||
                characteristicUuid.equals("D8E88B28-C09C-4EC7-B8B0-F82D63892D49") || characteristicUuid.equals("EB467CB3-BBAE-43FF-A038-82E835D93815") ||
                characteristicUuid.equals("DCF1FF58-CD0A-4952-BE26-CB416224C933") || characteristicUuid.equals("0E1E75ED-8E2F-4343-B36E-C4FD7EADAFBF"))
        {
            // The literal is the receiver of equals, so a null deviceName is accepted and selects
            // the second UUID. Only an exact, case-sensitive name match selects the first.
            return "Marshall".equals(deviceName) ? "0000fe8F-0000-1000-8000-00805f9b34fb" : "0000fe89-0000-1000-8000-00805f9b34fb";
        }

        // TPSignal and DeviceName, as spelled by uuidFromCharacteristic, share this service.
        if (characteristicUuid.equals("6409D79D-CD28-479C-A639-92F9E1948B43") || characteristicUuid.equals("7691B78A-9015-4367-9B95-FC631C412CC6"))
            return "1FEE6ACF-A826-4E37-9635-4D8A01642C5D";

        if (characteristicUuid.equals("773E4203-A0E7-456B-96FA-E1B4AD56F439"))
            return "C5CEE4C2-D2A7-4EEC-A2D0-6225033A4FFF";

        if (characteristicUuid.equals("0000ffe1-0000-1000-8000-00805f9b34fb"))
            return "0000ffe0-0000-1000-8000-00805f9b34fb";

        if (characteristicUuid.equals("00001102-d102-11e1-9b23-00025b00a5a5"))
            return "00001100-d102-11e1-9b23-00025b00a5a5";

        // Any other string falls back to the same service returned for the four characteristics
        // matched two checks above, including unknown UUIDs and differently cased forms of the
        // listed ones.
        return "0000180a-0000-1000-8000-00805f9b34fb";
    }
}
