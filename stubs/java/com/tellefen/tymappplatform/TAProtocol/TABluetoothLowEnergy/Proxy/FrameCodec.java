// Replacement of the TA SDK's missing FrameCodec (TP_Signal frames), written from its callers: PropertyRequest,
// BluetoothLowEnergyPacket, PropertyResponse and TABLEProxy.
package com.tellefen.tymappplatform.TAProtocol.TABluetoothLowEnergy.Proxy;

import java.nio.charset.StandardCharsets;

/**
 * A frame is 0xAA, a command byte, 0, the total frame length, the payload, then a big-endian CRC-16/CCITT of
 * every byte before it. Command 4 reads registers (payload: 2-byte address and 2-byte length; the answer holds
 * the 2-byte base address and the 2-byte values); commands 8, 9 and 10 read (empty payload) or write (the text)
 * a preset name.
 */
public class FrameCodec {
    private static final int CMD_WRITE = 0x01;
    private static final int CMD_COMMAND = 0x02;
    private static final int CMD_RESET = 0x03;
    private static final int CMD_READ = 0x04;
    private static final int CMD_LIST = 0x05;
    private static final int CMD_FEATURES = 0xF5;

    /** When set, TPSignal notifications are passed on whole instead of being gathered into frames. */
    public static boolean enabled = false;

    public static class KeyValuePayload {
        final int command;
        final byte[] payload;

        public KeyValuePayload(int type, String value) {
            command = type;
            payload = value.getBytes(StandardCharsets.UTF_8);
        }

        public KeyValuePayload(short key, short value) {
            command = CMD_WRITE;
            payload = new byte[]{(byte) (key >> 8), (byte) key, (byte) (value >> 8), (byte) value};
        }
    }

    public static class ListPayload {
        final int type;

        public ListPayload(int type) {
            this.type = type;
        }
    }

    public static class CommandPayload {
        final int type;
        final int argument;

        public CommandPayload(int type, int argument) {
            this.type = type;
            this.argument = argument;
        }
    }

    public static class ResetPayload {
        final int type;

        public ResetPayload(int type) {
            this.type = type;
        }
    }

    public static class ImageTextNavAction {
    }

    public static class Span {
        final int command;
        final byte[] payload;

        public Span(int presetCode) {
            command = presetCode;
            payload = new byte[0];
        }

        public Span(short offset, short length) {
            command = CMD_READ;
            payload = new byte[]{(byte) (offset >> 8), (byte) offset, (byte) (length >> 8), (byte) length};
        }
    }

    public static class Frame {
        public int type;
        public int base;
        /** Number of value bytes after the base address (command 4) or of payload bytes. */
        public int end;
        /** CRC-16 computed over the frame, to compare with the one it carries. */
        public short crc;
        private byte[] packet;
        private int length;

        public short readValue(short offset) {
            return readShort(packet, 6 + offset);
        }

        public Object getValue() {
            return new String(packet, 4, length - 6, StandardCharsets.UTF_8);
        }
    }

    public static byte[] encodeKeyValue(KeyValuePayload value) {
        return frame(value.command, value.payload);
    }

    public static byte[] encodeList(ListPayload list) {
        return frame(CMD_LIST, new byte[]{(byte) list.type});
    }

    public static byte[] encodeCommand(CommandPayload command) {
        return frame(CMD_COMMAND, new byte[]{(byte) command.type, (byte) command.argument});
    }

    public static byte[] encodeReset(ResetPayload reset) {
        return frame(CMD_RESET, new byte[]{(byte) reset.type});
    }

    public static byte[] encodeNavAction(ImageTextNavAction action) {
        return frame(CMD_FEATURES, new byte[0]);
    }

    public static byte[] encodeSpan(Span span) {
        return frame(span.command, span.payload);
    }

    /** Null unless the bytes start with a whole frame. */
    public static Frame decode(byte[] packet) {
        if (packet == null || packet.length < 6 || packet[0] != (byte) 0xAA) {
            return null;
        }
        int length = packet[3] & 0xFF;
        if (length < 6 || length > packet.length) {
            return null;
        }
        Frame frame = new Frame();
        frame.packet = packet;
        frame.length = length;
        frame.type = packet[1] & 0xFF;
        frame.crc = crc16(packet, length - 2);
        if (frame.type == CMD_READ && length >= 8) {
            frame.base = readShort(packet, 4);
            frame.end = length - 8;
        } else {
            frame.end = length - 6;
        }
        return frame;
    }

    public static short readShort(byte[] bytes, int offset) {
        return (short) (((bytes[offset] & 0xFF) << 8) | (bytes[offset + 1] & 0xFF));
    }

    public static void copy(byte[] source, int sourceOffset, byte[] target, int targetOffset, int length) {
        System.arraycopy(source, sourceOffset, target, targetOffset, length);
    }

    private static byte[] frame(int command, byte[] payload) {
        byte[] frame = new byte[payload.length + 6];
        frame[0] = (byte) 0xAA;
        frame[1] = (byte) command;
        frame[3] = (byte) frame.length;
        System.arraycopy(payload, 0, frame, 4, payload.length);
        short crc = crc16(frame, frame.length - 2);
        frame[frame.length - 2] = (byte) (crc >> 8);
        frame[frame.length - 1] = (byte) crc;
        return frame;
    }

    private static short crc16(byte[] bytes, int length) {
        int crc = 0xFFFF;
        for (int i = 0; i < length; i++) {
            crc ^= (bytes[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return (short) crc;
    }
}
