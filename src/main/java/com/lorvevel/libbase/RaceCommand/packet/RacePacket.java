package com.lorvevel.libbase.RaceCommand.packet;

import app.util.bytes.HexUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One RACE frame: flag byte, header, 16-bit little-endian length, 16-bit little-endian command ID,
 * then the payload.
 */
public class RacePacket {
    public static final byte CMD_FLAG = 5;
    public static final int HEADER_LENGTH = 6;
    /**
     * Static, so switching it changes the flag byte of every packet sent afterwards.
     */
    static boolean retryMode;
    private int length;
    private byte header;
    private byte[] lengthBytes = new byte[2];
    private byte[] idBytes = new byte[2];
    private byte[] payload;
    private int commandId;
    private byte sendFormat = 0x10;
    protected byte[] responseData = new byte[4];
    protected byte[] extraData = new byte[4];
    protected byte statusByte = (byte) 0xff;
    private PacketStatusEnum status = PacketStatusEnum.NotSend;
    protected int responseCode = 0;
    public int flags = 0;

    private String tag;
    private int retryCount;
    private static final String LOG_TAG = "Lorvevel_RacePacket";

    public final byte[] getResponseData() {
        return responseData;
    }

    public final byte[] getExtraData() {
        return extraData;
    }


    public final PacketStatusEnum getStatus() {
        return status;
    }

    public final int getResponseCode() {
        return responseCode;
    }

    public final String getTag() {
        return tag;
    }

    public final int getCommandId() {
        return commandId;
    }

    public static void setRetryMode(boolean isRetryMode) {
        retryMode = isRetryMode;
    }

    /**
     * Build default packet bytes, without special flags.
     */
    public final byte[] getDefaultBytes() {
        return this.buildBytes((byte) 0x00);
    }

    /**
     * Build packet bytes with flags OR'd into the first byte.
     *
     * @param flags
     * @return created bytes
     */
    public final byte[] buildBytes(byte flags) {

        List<Byte> byteList = new ArrayList<Byte>();
        byte[] bytes;

        // CMD_FLAG is always set; for example flags 0x10 give a first byte of 0x15.
        byteList.add((byte) (flags | CMD_FLAG));
        byteList.add(header);
        // Length bytes go low byte first, as set in setPayload.
        byteList.add(lengthBytes[0]);
        byteList.add(lengthBytes[1]);
        byteList.add(idBytes[0]);
        byteList.add(idBytes[1]);

        if (payload != null) {
            for (byte b : payload) {
                byteList.add(b);
            }
        }

        Byte[] byteArray = byteList.toArray(new Byte[byteList.size()]);
        bytes = new byte[byteArray.length];

        for (int i = 0, len = bytes.length; i < len; i++) {

            bytes[i] = byteArray[i].byteValue();
        }
        return bytes;
    }

    /**
     * Get bytes for sending; in retry mode the packet's send format is used as flags.
     */

    public final byte[] getSendBytes() {
        // Retry mode ORs sendFormat (default 0x10) into byte 0; otherwise no flags are added.
        return retryMode ? this.buildBytes(sendFormat) : getRetryBytes();
    }

    /**
     * Build packet bytes without flags.
     */
    public final byte[] getRetryBytes() {
        return this.buildBytes((byte) 0x00);
    }

    public final void incrementRetry() {
        this.retryCount++;
    }

    public final boolean hasValidHeader() {
        return header == 'Z';
    }


    /**
     * @return Whether packet has reached the limit of retries
     */
    public final boolean isRetryLimitReached() {
        // True after three incrementRetry calls.
        return retryCount >= 3;
    }

    public final void setResponseData(byte[] data) {
        responseData = data;
    }

    public final void setExtraData(byte[] data) {
        extraData = data;
    }

    public final void setStatus(PacketStatusEnum status) {
        this.status = status;
    }

    public final void setPayload(byte[] bytes) {
        payload = bytes;
        // Length counts the two ID bytes plus the payload: a 3-byte payload gives 5, stored as
        // 0x05 0x00, in a 9-byte frame; a null payload gives 2.
        length = idBytes.length;
        if (bytes != null) {
            length = idBytes.length + bytes.length;
            payload = bytes;
        }
        // Only the low 16 bits are kept, so payloads over 65533 bytes wrap.
        lengthBytes[0] = (byte) (length & 0xff);
        lengthBytes[1] = (byte) ((length >> 8) & 0xff);
    }

    public final void setResponseCode(int value) {
        this.responseCode = value;
    }

    public final void setTag(String data) {
        tag = data;
    }

    public final String toHexString() {
        return HexUtils.bytesToHexString(this.getSendBytes());
    }

    //Constructor for sending RACE packet with little-endian id bytes.
    public RacePacket(byte header, byte[] idBytes, byte[] payload) {
        this.header = header;
        this.idBytes = idBytes;
        // Reads the ID little-endian; idBytes needs at least two bytes and is kept by reference,
        // so later changes to it alter the built bytes.
        this.commandId = (idBytes[0] & 0xff) | ((idBytes[1] & 0xff) << 8);
        setPayload(payload);
    }

    //Constructor for sending RACE packet.
    public RacePacket(byte header, int id, byte[] payload) {
        this.header = header;
        this.commandId = id;
        this.idBytes = new byte[]{
                (byte) (id & 0xff),
                (byte) ((id >> 8) & 0xff),
        };
        setPayload(payload);
    }

    //Constructor for sending RACE packet with a specific send format.
    public RacePacket(byte sendFormat, byte header, int id) {
        this(header, id, null);
        // sendFormat only takes effect while retry mode is on.
        this.sendFormat = sendFormat;
    }

    //Constructor for sending RACE packet.
    public RacePacket(byte header, int id) {
        this(header, id, null);
    }

    //Constructor for received RACE packet.
    public RacePacket(byte[] rawData) {
        //[0] : Flag
        //[1] : header
        //[2-3] : length
        //[4-5] : CommandId
        //[6] status
        //[7~] data

        header = rawData[1];
        lengthBytes[0] = rawData[2];
        lengthBytes[1] = rawData[3];
        length = (rawData[2] & 0xff) | ((rawData[3] & 0xff) << 8);
        idBytes[0] = rawData[4];
        idBytes[1] = rawData[5];
        commandId = (rawData[4] & 0xff) | ((rawData[5] & 0xff) << 8);
        System.arraycopy(rawData, 7, responseData, 0, Math.min(responseData.length, rawData.length - 7));
        // The copy above takes up to four data bytes; with fewer, the rest of responseData stays
        // zero.
        statusByte = rawData[6];
    }


}
