/*
 * Turns play-control requests into property reads, writes and subscriptions on the inherited
 * protocol, and turns incoming property maps into observer callbacks. Outgoing commands go either
 * as plain ints or as small byte arrays that start with a command byte. Incoming reports are
 * decoded in onPropertiesRead by fixed byte offsets, with each enum index checked before lookup.
 * Calls share state: a cached volumeLevel that volume stepping and tone EQ writes build on, and a
 * track object plus per-device map that parseTrackInfo fills across reports. Write results and
 * protocol errors are not passed on.
 */
package com.tellefen.tymappplatform.TAService.TAPlayControlService;

import android.content.Context;
import android.util.Log;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.DeviceInfo2;
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TAProtocol;
import com.tellefen.tymappplatform.TAService.TAService.BaseTAService;
import com.tellefen.tymappplatform.utils.ByteUtils;
import com.tellefen.tymappplatform.utils.ProtocolCodec;
import com.tellefen.tymappplatform.utils.SongTrackInfo;
import com.tellefen.tymappplatform.utils.TACommonDefinitions;
import com.tellefen.tymappplatform.utils.TAPropertyType;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.HashMap;

/**
 * Play control service: each command writes or reads one property through protocol, and
 * onPropertiesRead turns device reports into PlayControlObserver callbacks. Several enums travel
 * as their ordinal. Reordering any TACommonDefinitions enum used here therefore changes what is
 * sent and how reports decode.
 */
public class TaPlayControlService extends BaseTAService<PlayControlObserver> implements PlayControlApi {
    /**
     * Last volume this service wrote, kept within 0 to 127 by volumeUp and volumeDown, and one
     * value for all devices. Device reports never update it, and setTonesEq sends it along with
     * every EQ write.
     */
    private int volumeLevel = 0;
    /**
     * Track that parseTrackInfo is filling right now. On the first parse the same object is also
     * put in trackInfoByDevice, so later changes to it show there as well.
     */
    private SongTrackInfo trackInfo = new SongTrackInfo();
    /**
     * Tracks keyed by the device's systemAddress. An entry is added on a parse that finds the map
     * empty, or when a report ends with record id 255.
     */
    HashMap<String,SongTrackInfo> trackInfoByDevice = new HashMap<>();

    public TaPlayControlService(Context context, TAProtocol.ProtocolType protocolType) {
        super(context, protocolType, null);
    }

    /**
     * Maps a source to the AudioControlStatus code that setAudioSource writes: Bluetooth 12, Aux
     * 13, RCA 14, USB 15. Any other constant yields 255, and a null type throws
     * NullPointerException at the switch.
     */
    private int audioSourceCode(TACommonDefinitions.AudioSourceType type) {
        int code = 255;
        switch (type) {
            case Bluetooth:
                code = 12;
                break;
            case Aux:
                code = 13;
                break;
            case RCA:
                code = 14;
                break;
            case USB:
                code = 15;
                break;
            default:
                break;
        }
        return code;
    }

    /**
     * Shared by readVolume and queryVolumeRange, which therefore issue the same read.
     */
    private void requestVolumeQuery(DeviceInfo2 info) {
        protocol.readProperty(info, TAPropertyType.Volume);
    }

    private void notifyAudioAncChanged(DeviceInfo2 info, int value) {
        // Each notify helper calls every registered observer in turn, synchronously on the thread
        // that called it.
        for (PlayControlObserver observer : observers) {
            observer.onAudioAncChanged(info, value);
        }
    }

    private void notifyVoiceAncChanged(DeviceInfo2 info, TACommonDefinitions.ANCMode ancMode, int dir, int value) {
        for (PlayControlObserver observer : observers) {
            observer.onAncModeChanged(info, ancMode, dir, value);
        }
    }

    private void notifyAudioSourceChanged(DeviceInfo2 info, TACommonDefinitions.AudioSourceType type) {
        for (PlayControlObserver observer : observers) {
            observer.onAudioSourceChanged(info, type);
        }
    }

    private void notifyAudioControlChanged(DeviceInfo2 info, TACommonDefinitions.AudioSourceType sourceType, TACommonDefinitions.PlayBackStatusType playBackStatusType,
                                           int id, boolean previousOperate, boolean playOperate, boolean nextOperate, boolean muteMPCOperate) {
        for (PlayControlObserver observer : observers) {
            observer.onPlaybackSnapshotChanged(info, sourceType, playBackStatusType, id, previousOperate, playOperate, nextOperate, muteMPCOperate);
        }
    }

    private void notifyFunctionConfigChanged(DeviceInfo2 info, TACommonDefinitions.CustomButtonActionType type) {
        for (PlayControlObserver observer : observers) {
            observer.onCustomButtonAction(info, type);
        }
    }

    private void notifyAudioPlaybackChanged(DeviceInfo2 info, TACommonDefinitions.PlayBackStatusType type) {
        for (PlayControlObserver observer : observers) {
            observer.onPlayBackStatusChanged(info, type);
        }
    }
    private void notifyShareMeChanged(DeviceInfo2 info, TACommonDefinitions.ShareMeStatusType type,String name) {
        for (PlayControlObserver observer : observers) {
            observer.onShareMeStatusChanged(info, type, name);
        }
    }
    private void notifyTrueWirelessChanged(DeviceInfo2 info, TACommonDefinitions.TWSStatusType type,TACommonDefinitions.ChannelType channelType,byte[] channelData) {
        for (PlayControlObserver observer : observers) {
            observer.onTwsStatusChanged(info, type, channelType,channelData);
        }
    }

    /**
     * Caches the value before writing, so later volumeUp, volumeDown and setTonesEq build on it. A
     * null volumeTo throws NullPointerException on unboxing before anything is sent.
     */
    private void applyVolumeLevel(DeviceInfo2 info, Integer volumeTo) {
        volumeLevel = volumeTo;
        protocol.writeProperty(info, TAPropertyType.Volume, volumeLevel);
    }

    private void notifyAudioPowerSoundChanged(DeviceInfo2 info, boolean isOn) {
        for (PlayControlObserver observer : observers) {
            observer.onAudioPowerSoundChanged(info, isOn);
        }
    }

    /**
     * Guards every enum lookup keyed by a report byte. Java bytes are signed, so a byte of 0x80 or
     * more arrives negative and fails the test. For example, 0xFF is -1 and is rejected instead of
     * indexing values().
     */
    private static boolean isIndexOf(Object[] values, int index) {
        return index >= 0 && index < values.length;
    }

    // Parses a sequence of attribute records: 4-byte header (id in byte 3), length at offset 6, value at offset 8.
    private void parseTrackInfo(DeviceInfo2 info,byte[] data) {
        // Picks the object to fill. With an empty map, the current trackInfo is registered for
        // this device at once. Otherwise the device's stored entry is used, or a fresh object that
        // is only stored once a 255 record arrives.
        if (trackInfoByDevice.size() > 0){
            trackInfo = trackInfoByDevice.get(info.systemAddress);
            if (trackInfo == null){
                trackInfo = new SongTrackInfo();
            }
        } else {
            trackInfoByDevice.put(info.systemAddress,trackInfo);
        }

        int start = 0;
        // Reads at most seven records per report, so a report holding more records before its
        // closing 255 ends without any callback.
        for (int i = 0; i < 7; i++) {
            byte[] data1 = new byte[4];
            byte[] dataLength = new byte[2];
            // Stops when fewer than eight bytes remain for a header and length, so a truncated
            // tail is dropped without an exception.
            if (start + 8 > data.length) {
                break;
            }
            for (int a = 0; a < data1.length; a++) {
                data1[a] = data[start + a];
            }
            for (int a = 0; a < dataLength.length; a++) {
                dataLength[a] = data[start + a + 6];
            }
            int length = ByteUtils.readUShort(dataLength);
            byte[] data2 = new byte[length];
            // end is the offset just past this record: eight header bytes plus the value. Example:
            // a record at start 0 with length 5 ends at 13, and the next record begins there.
            int end = 4 + start + 4 + length;
            // A value that runs past the array ends parsing; attributes set earlier in this report
            // stay set but are not reported.
            if (end > data.length) {
                break;
            }
            for (int a = 0; a < data2.length; a++) {
                data2[a] = data[start + a + 8];
            }
            // Values decode with the platform default charset, so the same device bytes can read
            // as different text if that default differs.
            Charset charset = Charset.defaultCharset();
            ByteBuffer buffer = ByteBuffer.wrap(data2);
            CharBuffer charBuffer = charset.decode(buffer);
            String result = charBuffer.toString();

            // data1[3] is a signed byte, so only ids 1 to 7 match a case here. Id 0xFF reads as
            // -1, matches none, and is handled by the unsigned check below. When an attribute
            // already holds text, initData runs before the new value is stored.
            switch (data1[3]) {
                case 1:
                    if (trackInfo.getAttributeTitle().length() > 0) {
                        trackInfo.initData();
                    }
                    trackInfo.setAttributeTitle(result);
                    break;
                case 2:
                    if (trackInfo.getAttributeArtist().length() > 0) {
                        trackInfo.initData();
                    }
                    trackInfo.setAttributeArtist(result);
                    break;
                case 3:
                    if (trackInfo.getAttributeAlbum().length() > 0) {
                        trackInfo.initData();
                    }
                    trackInfo.setAttributeAlbum(result);
                    break;
                case 4:
                    if (trackInfo.getAttributeNumber().length() > 0) {
                        trackInfo.initData();
                    }
                    trackInfo.setAttributeNumber(result);
                    break;
                case 5:
                    if (trackInfo.getAttributeTotalNumber().length() > 0) {
                        trackInfo.initData();
                    }
                    trackInfo.setAttributeTotalNumber(result);
                    break;
                case 6:
                    if (trackInfo.getAttributeGener().length() > 0) {
                        trackInfo.initData();
                    }
                    trackInfo.setAttributeGener(result);
                    break;
                case 7:
                    if (trackInfo.getAttributePlayTime().length() > 0) {
                        trackInfo.initData();
                    }
                    trackInfo.setAttributePlayTime(result);
                    break;
            }
            // Id 255 closes a track: the object is stored for this device, every observer gets it,
            // and parsing stops. Example: a 13-byte record with id 1 and value "Hello", then an
            // 8-byte record with id 0xFF and length 0, sets the title and reports at end 21.
            int value = data1[3] & 0xff;
            if (value == 255) {
                trackInfoByDevice.put(info.systemAddress,trackInfo);
                for (PlayControlObserver observer : observers) {
                    observer.onTrackInfoChanged(info, trackInfo);
                }
                break;
            }
            // When the last byte is reached without a 255 record, the loop ends here and observers
            // hear nothing of the attributes just set.
            if (end == data.length) {
                break;
            }
            start = end;
        }
    }


    private void notifyTonesEqChanged(DeviceInfo2 info, int[] intArray) {
        for (PlayControlObserver observer : observers) {
            observer.onBandLevelsChanged(info, intArray);
        }
    }


    /**
     * Direction byte, then value byte. The casts keep only the low 8 bits, so a value of 300 goes
     * out as 44.
     */
    private byte[] buildVoiceAncPayload(int direction, int value) {
        byte[] data = new byte[2];
        data[0] = (byte) direction;
        data[1] = (byte) value;
        return data;
    }

    /**
     * First byte 0, second the mode ordinal. setVoiceAncLevel and setVoiceAncSecondaryLevel put 1
     * and 2 in the first byte of the same VoiceANC property.
     */
    private byte[] buildAncModePayload(TACommonDefinitions.ANCMode mode) {
        byte[] data = new byte[2];
        data[0] = (byte) 0x00;
        data[1] = (byte) mode.ordinal();
        return data;
    }

    /**
     * Leading byte 4, then the channel ordinal, written to TrueWireless. On that property
     * sendTrueWirelessData uses 3 as its leading byte, and the sendTrueWirelessCode methods write
     * the ints 0 to 2.
     */
    private byte[] buildChannelPayload(TACommonDefinitions.ChannelType channelType) {
        byte[] data = new byte[2];
        data[0] = (byte) 0x04;
        data[1] = (byte) channelType.ordinal();
        return data;
    }


    private void requestTrueWirelessQuery(DeviceInfo2 info) {
        protocol.readProperty(info, TAPropertyType.TrueWireless);
    }
    private void notifyVolumeChanged(DeviceInfo2 info, int number) {
        for (PlayControlObserver observer : observers) {
            observer.onVolumeChanged(info, number);
        }
    }
    private void notifyAudioMediaSoundChanged(DeviceInfo2 info, boolean isOn) {
        for (PlayControlObserver observer : observers) {
            observer.onAudioMediaSoundChanged(info, isOn);
        }
    }
    private void notifyAudioAncSoundChanged(DeviceInfo2 info, boolean isOn) {
        for (PlayControlObserver observer : observers) {
            observer.onAudioAncSoundChanged(info, isOn);
        }
    }
    private void notifyConfigButtonSoundChanged(DeviceInfo2 info, boolean isOn) {
        for (PlayControlObserver observer : observers) {
            observer.onConfigButtonSoundChanged(info, isOn);
        }
    }

    @Override
    public void enableTrueWirelessNotification(DeviceInfo2 info) {
        // A subscription asks the protocol to push changes, which arrive through onPropertiesRead
        // just as read answers do.
        protocol.subscribeProperty(info, TAPropertyType.TrueWireless);
    }

    @Override
    public void setAudioSource(DeviceInfo2 info, TACommonDefinitions.AudioSourceType type) {
        // The code goes to AudioControlStatus, the property the switch and code commands also
        // write, not to AudioSource.
        int code = audioSourceCode(type);
        protocol.writeProperty(info, TAPropertyType.AudioControlStatus, code);
    }

    @Override
    public void enableAudioControlStatusNotification(DeviceInfo2 info) {
        protocol.subscribeProperty(info, TAPropertyType.AudioControlStatus);
    }

    @Override
    public void enableVolumeNotification(DeviceInfo2 info) {
        protocol.subscribeProperty(info, TAPropertyType.Volume);
    }

    @Override
    public void setVoiceAncSecondaryLevel(DeviceInfo2 info, int value) {
        byte[] data = buildVoiceAncPayload(2, value);
        protocol.writeProperty(info, TAPropertyType.VoiceANC, data);
    }

    @Override
    public void disableShareMeNotification(DeviceInfo2 info) {
        protocol.unsubscribeProperty(info, TAPropertyType.ShareMe);
    }

    /**
     * Protocol errors stop here: no observer is told and nothing is retried.
     */
    @Override
    public void onError(DeviceInfo2 info, TAPropertyType propertyType, TACommonDefinitions.TAErrorCode error, String errorDescription) {

    }

    @Override
    public void setVoiceAncMode(DeviceInfo2 info, TACommonDefinitions.ANCMode mode) {
        byte[] data = buildAncModePayload(mode);
        protocol.writeProperty(info, TAPropertyType.VoiceANC, data);
    }

    @Override
    public void sendTrueWirelessCode2(DeviceInfo2 info) {
        protocol.writeProperty(info, TAPropertyType.TrueWireless, 2);
    }

    @Override
    public void disableVolumeNotification(DeviceInfo2 info) {
        protocol.unsubscribeProperty(info, TAPropertyType.Volume);
    }

    @Override
    public void setAudioControlSwitch16(DeviceInfo2 info, boolean isOn) {
        // Off sends 16 and on sends 17; Switch18, 20 and 22 follow the same even/odd pattern.
        int value = isOn ? 17 : 16;
        protocol.writeProperty(info, TAPropertyType.AudioControlStatus, value);
    }

    @Override
    public void readAudioPowerSound(DeviceInfo2 info) {
        protocol.readProperty(info, TAPropertyType.AudioPowerSound);
    }

    @Override
    public void readVoiceAnc(DeviceInfo2 info) {
        protocol.readProperty(info, TAPropertyType.VoiceANC);
    }

    @Override
    public void readAudioAncSound(DeviceInfo2 info) {
        protocol.readProperty(info, TAPropertyType.AudioANCSound);
    }

    @Override
    public void enableShareMeNotification(DeviceInfo2 info) {
        protocol.subscribeProperty(info, TAPropertyType.ShareMe);
    }

    @Override
    public void volumeDown(DeviceInfo2 info) {
        // Steps down by 7 and floors at 0: 10 becomes 3, and 5 becomes 0. It starts from the
        // cached value, not from the device's reported volume.
        volumeLevel = volumeLevel > 6 ? (volumeLevel - 7) : 0;
        protocol.writeProperty(info, TAPropertyType.Volume, volumeLevel);
    }

    @Override
    public void setAudioControlStatus(DeviceInfo2 info, Integer adjustBy) {
        // Writes the code unchecked. The named helpers use 0 to 3, 12 to 15, 255 and 16 to 23 on
        // this property.
        protocol.writeProperty(info, TAPropertyType.AudioControlStatus, adjustBy);
    }

    @Override
    public void setAudioControlSwitch20(DeviceInfo2 info, boolean isOn) {
        int value = isOn ? 21 : 20;
        protocol.writeProperty(info, TAPropertyType.AudioControlStatus, value);
    }

    @Override
    public void enableFunctionConfigurationNotification(DeviceInfo2 info) {
        protocol.subscribeProperty(info, TAPropertyType.FunctionConfiguration);
    }

    @Override
    public void disableFunctionConfigurationNotification(DeviceInfo2 info) {
        protocol.unsubscribeProperty(info, TAPropertyType.FunctionConfiguration);
    }


    @Override
    public void readFunctionConfiguration(DeviceInfo2 info) {
        protocol.readProperty(info, TAPropertyType.FunctionConfiguration);
    }

    @Override
    public void onPropertiesRead(DeviceInfo2 info, HashMap<TAPropertyType, Object> properties) {
        Log.d("TAPlayControlService","didUpdateProperty");
        if (properties == null) {
            return;
        }
        // Only the first matching key in this chain is handled, in this order. A map carrying both
        // Volume and TrueWireless reports only the volume.
        if (properties.containsKey(TAPropertyType.Volume)) {
            int volume = 0;
            // A value that is null or not an Integer is caught and reported as volume 0 rather
            // than skipped. volumeLevel stays unchanged either way.
            try {
                volume = (Integer) properties.get(TAPropertyType.Volume);
            }catch (Exception exception){
                exception.printStackTrace();
            }
            notifyVolumeChanged(info, volume);
        } else if (properties.containsKey(TAPropertyType.TonesEQ)) {

            // The bytes go to ProtocolCodec.decodeResponse, and the resulting band levels are
            // handed to observers unchanged.
            byte[] bytes2 = (byte[]) properties.get(TAPropertyType.TonesEQ);
            int[] parameter = new ProtocolCodec().decodeResponse(bytes2);
            notifyTonesEqChanged(info, parameter);
        } else if (properties.containsKey(TAPropertyType.TrueWireless)) {
            // Layout: byte 0 is the status ordinal, byte 1 the channel ordinal, and any remaining
            // bytes are channel data. Example: {1, 0, 9, 8} gives status values()[1], channel
            // values()[0] and channel data {9, 8}.
            byte[] data = (byte[]) properties.get(TAPropertyType.TrueWireless);
            if (data == null || data.length < 2
                    || !isIndexOf(TACommonDefinitions.TWSStatusType.values(), data[0])
                    || !isIndexOf(TACommonDefinitions.ChannelType.values(), data[1])) {
                return;
            }
            TACommonDefinitions.TWSStatusType twsStatusType = TACommonDefinitions.TWSStatusType.values()[data[0]];
            TACommonDefinitions.ChannelType channelType = TACommonDefinitions.ChannelType.values()[data[1]];
            // The guard demands two bytes, so this length is zero or more; a two-byte report
            // yields empty channel data.
            byte[] channelData = new byte[data.length-2];
            for (int i = 0; i < channelData.length; i++) {
                channelData[i] = data[i + 2];
            }
            notifyTrueWirelessChanged(info, twsStatusType,channelType,channelData);
        } else if (properties.containsKey(TAPropertyType.AudioControlStatus)) {
            // Layout: source ordinal, playback ordinal, id at byte 2, then optional flags. Only
            // lengths 5 and 7 fill flags: 5 sets the first two from bytes 3 and 4, 7 sets all four
            // from bytes 3 to 6, and any other length leaves them false.
            byte[] data = (byte[]) properties.get(TAPropertyType.AudioControlStatus);
            if (data == null || data.length < 3
                    || !isIndexOf(TACommonDefinitions.AudioSourceType.values(), data[0])
                    || !isIndexOf(TACommonDefinitions.PlayBackStatusType.values(), data[1])) {
                return;
            }
            TACommonDefinitions.AudioSourceType sourceType = TACommonDefinitions.AudioSourceType.values()[data[0]];
            TACommonDefinitions.PlayBackStatusType playBackStatusType = TACommonDefinitions.PlayBackStatusType.values()[data[1]];
            // id keeps the byte's sign, so 0xC8 arrives as -56.
            int id = data[2];
            boolean standbyBattery = false;
            boolean previousOperate = false;
            boolean playOperate = false;
            boolean nextOperate = false;
            if (data.length == 5) {
                standbyBattery = data[3] == 1;
                previousOperate = data[4] == 1;
            } else if (data.length == 7) {
                standbyBattery = data[3] == 1;
                previousOperate = data[4] == 1;
                playOperate = data[5] == 1;
                nextOperate = data[6] == 1;
            }
            notifyAudioControlChanged(info, sourceType, playBackStatusType, id, standbyBattery, previousOperate, playOperate, nextOperate);
        } else if (properties.containsKey(TAPropertyType.AudioSource)) {
            // Only byte 0 is read; any further bytes are ignored.
            byte[] data = (byte[]) properties.get(TAPropertyType.AudioSource);
            if (data == null || data.length < 1
                    || !isIndexOf(TACommonDefinitions.AudioSourceType.values(), data[0])) {
                return;
            }
            TACommonDefinitions.AudioSourceType sourceType = TACommonDefinitions.AudioSourceType.values()[data[0]];
            notifyAudioSourceChanged(info, sourceType);
        } else if (properties.containsKey(TAPropertyType.AudioPlayback)) {
            // Byte 0 is skipped and the playback ordinal sits in byte 1, so at least two bytes are
            // needed for a callback.
            byte[] data = (byte[]) properties.get(TAPropertyType.AudioPlayback);
            if (data == null || data.length < 2
                    || !isIndexOf(TACommonDefinitions.PlayBackStatusType.values(), data[1])) {
                return;
            }
            TACommonDefinitions.PlayBackStatusType playbackType = TACommonDefinitions.PlayBackStatusType.values()[data[1]];
            notifyAudioPlaybackChanged(info, playbackType);

        } else if (properties.containsKey(TAPropertyType.AudioANC)) {
            // The level is byte 2 and signed, so 0x80 and above arrive negative. Reports shorter
            // than three bytes are dropped.
            byte[] data = (byte[]) properties.get(TAPropertyType.AudioANC);
            if (data == null || data.length < 3) {
                return;
            }
            int value = data[2];
            notifyAudioAncChanged(info, value);
        } else if (properties.containsKey(TAPropertyType.AudioPowerSound)) {
            // The four sound flags use the AudioControlStatus flag positions: power at byte 3,
            // media at 4, ANC at 5, config button at 6. Power and media accept 5- or 7-byte
            // reports, ANC and button sound only 7-byte ones, and any other length reports false.
            byte[] data = (byte[]) properties.get(TAPropertyType.AudioPowerSound);
            boolean isOn = false;
            if (data.length == 7 || data.length == 5) {
                isOn = data[3] == 1;
            }
            notifyAudioPowerSoundChanged(info, isOn);
        } else if (properties.containsKey(TAPropertyType.AudioMediaSound)) {
            byte[] data = (byte[]) properties.get(TAPropertyType.AudioMediaSound);
            boolean isOn = false;
            if (data.length == 7 || data.length == 5) {
                isOn = data[4] == 1;
            }
            notifyAudioMediaSoundChanged(info, isOn);

        } else if (properties.containsKey(TAPropertyType.AudioANCSound)) {
            byte[] data = (byte[]) properties.get(TAPropertyType.AudioANCSound);
            boolean isOn = false;
            if (data.length == 7) {
                isOn = data[5] == 1;
            }
            notifyAudioAncSoundChanged(info, isOn);
        } else if (properties.containsKey(TAPropertyType.AudioConfigButtonSound)) {
            byte[] data = (byte[]) properties.get(TAPropertyType.AudioConfigButtonSound);
            boolean isOn = false;
            if (data.length == 7) {
                isOn = data[6] == 1;
            }
            notifyConfigButtonSoundChanged(info, isOn);
        } else if (properties.containsKey(TAPropertyType.PlaySongTrackInfo)) {
            // The whole payload goes to parseTrackInfo, which only raises a callback when it meets
            // a closing 255 record.
            byte[] bytes = (byte[]) properties.get(TAPropertyType.PlaySongTrackInfo);
            parseTrackInfo(info,bytes);
        } else if (properties.containsKey(TAPropertyType.VoiceANC)) {
            byte[] bytes = (byte[]) properties.get(TAPropertyType.VoiceANC);
            // Needs at least three bytes: mode ordinal, then direction and value passed on as
            // signed bytes. Anything shorter, or with an unknown mode, is dropped without a
            // callback.
            if (bytes != null && bytes.length > 2
                    && isIndexOf(TACommonDefinitions.ANCMode.values(), bytes[0])) {
                TACommonDefinitions.ANCMode ancMode = TACommonDefinitions.ANCMode.values()[bytes[0]];
                notifyVoiceAncChanged(info, ancMode, bytes[1], bytes[2]);
            }
        }
        else if(properties.containsKey(TAPropertyType.FunctionConfiguration)){
            byte[] bytes = (byte[]) properties.get(TAPropertyType.FunctionConfiguration);
            // Needs four bytes; bytes 0 to 2 are not read.
            if (bytes != null && bytes.length > 3
                    && isIndexOf(TACommonDefinitions.CustomButtonActionType.values(), bytes[3])) {
                TACommonDefinitions.CustomButtonActionType buttonActionType = TACommonDefinitions.CustomButtonActionType.values()[bytes[3]];
                notifyFunctionConfigChanged(info, buttonActionType);
            }
        }
        else if(properties.containsKey(TAPropertyType.ShareMe)){
            byte[] bytes = (byte[]) properties.get(TAPropertyType.ShareMe);
            // Byte 0 is the status, byte 1 an unsigned name length, and the name follows from byte
            // 2. The length must fit the bytes after it: {1, 3, a, b, c} yields a three-byte name,
            // while a length of 4 there leaves name null, as does any report of two bytes or
            // fewer.
            if (bytes != null && bytes.length > 0
                    && isIndexOf(TACommonDefinitions.ShareMeStatusType.values(), bytes[0])){
                TACommonDefinitions.ShareMeStatusType statusType = TACommonDefinitions.ShareMeStatusType.values()[bytes[0]];
                String name = null;
                if (bytes.length > 2 && (bytes[1] & 0xff) <= bytes.length - 2){
                    byte[] nameByte = new byte[bytes[1] & 0xff];
                    for (int i = 0; i < nameByte.length; i++){
                        nameByte[i] = bytes[i+2];
                    }
                    // The name bytes go to hex through ProtocolCodec.toHex and back to text
                    // through ByteUtils.hexToString.
                    name = ByteUtils.hexToString(ProtocolCodec.toHex(nameByte));
                }
                notifyShareMeChanged(info,statusType,name);
            }
        }
    }

    @Override
    public void setAudioControlSwitch22(DeviceInfo2 info, boolean isOn) {
        int value = isOn ? 23 : 22;
        protocol.writeProperty(info, TAPropertyType.AudioControlStatus, value);
    }

    @Override
    public void sendAudioControlCode2(DeviceInfo2 info) {
        protocol.writeProperty(info, TAPropertyType.AudioControlStatus, 2);
    }

    @Override
    public void disableAudioControlStatusNotification(DeviceInfo2 info) {
        protocol.unsubscribeProperty(info, TAPropertyType.AudioControlStatus);
    }

    @Override
    public void setVolume(DeviceInfo2 info, Integer volumeTo) {
        applyVolumeLevel(info, volumeTo);
    }

    @Override
    public void enableSongTrackInfoNotification(DeviceInfo2 info) {
        protocol.subscribeProperty(info, TAPropertyType.PlaySongTrackInfo);
    }

    @Override
    public void sendTrueWirelessCode1(DeviceInfo2 info) {
        protocol.writeProperty(info, TAPropertyType.TrueWireless, 1);
    }

    @Override
    public void setAudioControlSwitch18(DeviceInfo2 info, boolean isOn) {
        int value = isOn ? 19 : 18;
        protocol.writeProperty(info, TAPropertyType.AudioControlStatus, value);
    }

    @Override
    public void setVoiceAncLevel(DeviceInfo2 info, int value) {
        byte[] data = buildVoiceAncPayload(1, value);
        protocol.writeProperty(info, TAPropertyType.VoiceANC, data);
    }

    @Override
    public void sendTrueWirelessCode0(DeviceInfo2 info) {
        protocol.writeProperty(info, TAPropertyType.TrueWireless, 0);
    }

    @Override
    public void sendTrueWirelessData(DeviceInfo2 info,byte[]data) {
        // Puts command byte 3 in front and copies data after it, so {7, 8} goes out as {3, 7, 8}.
        byte[] data2 = new byte[data.length + 1];
        data2[0] = 3;
        for (int i = 0; i < data.length; i++) {
            data2[i + 1] = data[i];
        }
        protocol.writeProperty(info, TAPropertyType.TrueWireless, data2);
    }


    @Override
    public void sendAudioControlCode3(DeviceInfo2 info) {
        protocol.writeProperty(info, TAPropertyType.AudioControlStatus, 3);
    }

    @Override
    public void readSongTrackInfo(DeviceInfo2 info) {
        protocol.readProperty(info, TAPropertyType.PlaySongTrackInfo);
    }

    @Override
    public void readTrueWireless(DeviceInfo2 info) {
        requestTrueWirelessQuery(info);

    }

    /**
     * Not part of PlayControlApi, so callers need the concrete class for this and setTonesEq. The
     * answer arrives as onBandLevelsChanged.
     */
    public void readTonesEq(DeviceInfo2 info) {
        protocol.readProperty(info, TAPropertyType.TonesEQ);
    }

    @Override
    public void sendShareMeCode0(DeviceInfo2 info) {
        // ShareMe commands are the single bytes 0, 2 or 3; sendShareMeData puts 1 in front of its
        // payload instead.
        byte[]data = new byte[]{0x00};
        protocol.writeProperty(info, TAPropertyType.ShareMe, data);
    }

    public void setTonesEq(DeviceInfo2 info,int bass,int treble) {
        // Inputs are tenths: each is divided by 10 and clamped to -1.0..1.0, so bass 15 becomes
        // 1.0 and treble -3 becomes -0.3.
        float bass2 = bass / 10.0F;
        float treble2 = treble / 10.0F;
        if (treble2 > 1.0) {
            treble2 = 1;
        }
        if (treble2 < -1.0) {
            treble2 = -1;
        }
        if (bass2 > 1.0) {
            bass2 = 1;
        }
        if (bass2 < -1.0) {
            bass2 = -1;
        }

        // The cached volumeLevel travels with every EQ write, so after clearVolume, or before any
        // volume write, it sends 0.
        byte[] data = new ProtocolCodec().encodeParameters(volumeLevel, 0, bass2, treble2, 0);
        protocol.writeProperty(info, TAPropertyType.TonesEQ, data);
    }

    @Override
    public void readVolume(DeviceInfo2 info) {
        requestVolumeQuery(info);
    }

    @Override
    public void readAudioPlayback(DeviceInfo2 info) {
        protocol.readProperty(info, TAPropertyType.AudioPlayback);
    }

    @Override
    public void readShareMe(DeviceInfo2 info) {
        protocol.readProperty(info, TAPropertyType.ShareMe);
    }

    @Override
    public void readAudioMediaSound(DeviceInfo2 info) {
        protocol.readProperty(info, TAPropertyType.AudioMediaSound);
    }

    @Override
    public void disableTrueWirelessNotification(DeviceInfo2 info) {
        protocol.unsubscribeProperty(info, TAPropertyType.TrueWireless);
    }

    @Override
    public void readAudioControlStatus(DeviceInfo2 info) {
        protocol.readProperty(info, TAPropertyType.AudioControlStatus);
    }

    @Override
    public void sendAudioControlCode0(DeviceInfo2 info) {
        protocol.writeProperty(info, TAPropertyType.AudioControlStatus, 0);
    }

    @Override
    public void enableVoiceAncNotification(DeviceInfo2 info) {
        protocol.subscribeProperty(info, TAPropertyType.VoiceANC);
    }

    @Override
    public void readAudioSource(DeviceInfo2 info) {
        protocol.readProperty(info, TAPropertyType.AudioSource);
    }

    @Override
    public void sendShareMeData(DeviceInfo2 info, byte[] data) {
        // Puts command byte 1 in front, so {0x41} goes out as {1, 0x41}; a null array throws
        // NullPointerException before any write.
        byte[] data2 = new byte[data.length + 1];
        data2[0] = 1;
        for (int i = 0; i < data.length; i++) {
            data2[i + 1] = data[i];
        }
        protocol.writeProperty(info, TAPropertyType.ShareMe, data2);
    }

    /**
     * Write results, success or failure, are not passed on to observers.
     */
    @Override
    public void onPropertyWritten(DeviceInfo2 info, TAPropertyType propertyType, TACommonDefinitions.TAErrorCode error, String errorDescription) {

    }

    @Override
    public void readAudioConfigButtonSound(DeviceInfo2 info) {
        protocol.readProperty(info, TAPropertyType.AudioConfigButtonSound);
    }

    @Override
    public void sendAudioControlCode1(DeviceInfo2 info) {
        protocol.writeProperty(info, TAPropertyType.AudioControlStatus, 1);
    }

    @Override
    public void setTrueWirelessChannel(DeviceInfo2 info, TACommonDefinitions.ChannelType channelType) {
        byte[] data = buildChannelPayload(channelType);
        protocol.writeProperty(info, TAPropertyType.TrueWireless, data);
    }

    @Override
    public void volumeUp(DeviceInfo2 info) {
        // Steps up by 7 and caps at 127: 114 becomes 121, and 120 and 121 both become 127.
        volumeLevel = volumeLevel < 121 ? (volumeLevel + 7) : 127;
        protocol.writeProperty(info, TAPropertyType.Volume, volumeLevel);
    }

    @Override
    public void disableSongTrackInfoNotification(DeviceInfo2 info) {
        protocol.unsubscribeProperty(info, TAPropertyType.PlaySongTrackInfo);
    }

    @Override
    public void disableVoiceAncNotification(DeviceInfo2 info) {
        protocol.unsubscribeProperty(info, TAPropertyType.VoiceANC);
    }

    @Override
    public void sendShareMeCode3(DeviceInfo2 info) {
        byte[]data = new byte[]{0x03};
        protocol.writeProperty(info, TAPropertyType.ShareMe, data);
    }

    @Override
    public void sendShareMeCode2(DeviceInfo2 info) {
        byte[]data = new byte[]{0x02};
        protocol.writeProperty(info, TAPropertyType.ShareMe, data);
    }

    @Override
    public void setCustomButtonAction(DeviceInfo2 info, TACommonDefinitions.CustomButtonActionType actionType) {
        // Bytes 0..2 stay zero, and byte 3 carries the action ordinal, the position
        // onPropertiesRead reads back.
        byte[] data = new byte[4];
        data[3] = (byte) actionType.ordinal();
        protocol.writeProperty(info, TAPropertyType.FunctionConfiguration, data);
    }

    /**
     * Reads the audio status, which reports the device's settings in one answer: source, playback
     * status and the sound flags (onPlaybackSnapshotChanged).
     */
    public void querySettings(DeviceInfo2 info) {
        // Same read as readAudioControlStatus; the answer goes through the AudioControlStatus
        // branch of onPropertiesRead.
        protocol.readProperty(info, TAPropertyType.AudioControlStatus);
    }

    /**
     * Reads the device's action and notify mode, which tells whether it is in its pairing (first
     * connection) mode; the system service reports it.
     */
    public void queryFirstConnection(DeviceInfo2 info) {
        // onPropertiesRead has no ActionAndNotify branch, so this service raises no callback for
        // the answer.
        protocol.readProperty(info, TAPropertyType.ActionAndNotify);
    }

    /**
     * The service keeps no sound settings of its own (clearSoundSettings), so a new connection
     * starts with none to reset; querySettings reads the device's.
     */
    public void resetSoundSettings(DeviceInfo2 info) {
    }

    /**
     * Reads the device's volume on its 0 to 127 scale, the range volumeUp and volumeDown keep to.
     */
    public void queryVolumeRange(DeviceInfo2 info) {
        // Same read as readVolume. The answer reaches observers through onVolumeChanged and leaves
        // volumeLevel unchanged.
        requestVolumeQuery(info);
    }

    /**
     * Reads the audio source the device plays from (onAudioSourceChanged).
     */
    public void queryAudioDefaults(DeviceInfo2 info) {
        protocol.readProperty(info, TAPropertyType.AudioSource);
    }

    /**
     * Reads the device's mode (ActionAndNotify) and its light level (Brightness); the system
     * service reports both.
     */
    public void queryModeAndLight(DeviceInfo2 info) {
        // Two separate reads sent in this order; neither property has a branch in
        // onPropertiesRead.
        protocol.readProperty(info, TAPropertyType.ActionAndNotify);
        protocol.readProperty(info, TAPropertyType.Brightness);
    }

    /**
     * Reads Brightness alone; queryModeAndLight issues the same read after ActionAndNotify.
     */
    public void queryBrightness(DeviceInfo2 info) {
        protocol.readProperty(info, TAPropertyType.Brightness);
    }

    /**
     * Reads the battery level; the system service reports it (onBattery).
     */
    public void queryBatteryLevel(DeviceInfo2 info) {
        // No Battery branch exists in onPropertiesRead, so the answer raises no callback here.
        protocol.readProperty(info, TAPropertyType.Battery);
    }

    /**
     * Reads the playback status (onPlayBackStatusChanged).
     */
    public void queryPlaybackDefaults(DeviceInfo2 info) {
        // The answer decodes from byte 1 in the AudioPlayback branch, so the device must send at
        // least two bytes for a callback.
        protocol.readProperty(info, TAPropertyType.AudioPlayback);
    }

    /**
     * Forgets the track kept for the device, so the next parse starts from an empty one.
     */
    public void clearPlaybackState(DeviceInfo2 info) {
        // If this device was the only entry, the map is empty again. The next parse then registers
        // the fresh object under whichever device reports first.
        trackInfoByDevice.remove(info.systemAddress);
        trackInfo = new SongTrackInfo();
    }

    /**
     * Forgets the cached volume, so volumeUp and volumeDown step from 0 again.
     */
    public void clearVolume(DeviceInfo2 info) {
        // info is ignored: one cached value serves every device, so this resets stepping for all
        // of them.
        volumeLevel = 0;
    }

    /**
     * The service keeps no sound settings of its own: each report goes straight to the observers,
     * so there is nothing to forget.
     */
    public void clearSoundSettings(DeviceInfo2 info) {
    }

    /**
     * The service keeps no audio source of its own (reports go straight to the observers).
     */
    public void clearAudioSource(DeviceInfo2 info) {
    }

    /**
     * The service keeps no ANC state of its own (reports go straight to the observers).
     */
    public void clearAncState(DeviceInfo2 info) {
    }

    /**
     * The service keeps no light state of its own (the system service reports the brightness).
     */
    public void clearLightState(DeviceInfo2 info) {
    }
}
