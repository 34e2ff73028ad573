/*
 * Translates between CommandEntry items (a channel and a mode) and hex-encoded KeyMapRecord
 * packets for five key codes. In one direction, parseResponse decodes hex into records, rebuildMap
 * turns the records into a map from key code to mode, and mapToIndex turns each key code into a
 * channel number. In the other direction, encodeToBytes keeps only entries whose channel parity
 * matches the flags and uses buildCommand to turn each mode into a record payload. All state is
 * static and shared by every caller. setFlags sets the parity for both directions, and
 * parseResponse replaces the stored packets and map on each call.
 */
package app.mmi;

import keymap.CommandEntry;
import app.util.bytes.HexUtils;

import com.lorvevel.libmmi1562.model.KeyMapRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelCodec {


    /**
     * Records decoded by the latest parseResponse call, read by the two contains helpers.
     */
    private static List<KeyMapRecord> packets = new ArrayList<>();
    /**
     * Maps each key code to a mode. It is refilled by rebuildMap, and after a rebuild it holds one
     * entry for each of the five key codes.
     */
    private static HashMap<Byte, Integer> channelMap = new HashMap<>();
    /**
     * inverted and secondary together choose whether channels are odd or even; see mapToIndex.
     */
    private static boolean  inverted = false;
    private  static boolean secondary = false;


    /**
     * Linear scan that matches on key and payload only; the third field is ignored. A null or
     * empty list gives false.
     */
    private static boolean containsPacket(byte header, short payload) {
        if (packets == null || packets.size() == 0) {
            return false;
        }

        for (int i = 0; i < packets.size(); i++) {
            if (packets.get(i).key == header && packets.get(i).value == payload) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan as containsPacket, but the record's third field must also equal value.
     */
    private static boolean containsPacketWithValue(byte header, short payload, int value) {
        if (packets == null || packets.size() == 0) {
            return false;
        }

        for (int i = 0; i < packets.size(); i++) {
            if (packets.get(i).key == header && packets.get(i).value == payload && packets.get(i).extra == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds one entry per key code, in the order h, m, k, n, j, each with mode 209. buildCommand
     * has no case for 209, so encoding this list unchanged yields only the fallback record.
     */
    public static List<CommandEntry> createEncodedList()
    {
        List<CommandEntry> entries = new ArrayList<>();

        byte[] keysCodecs = new byte[] {
                KeyMapRecord.h,
                KeyMapRecord.m,
                KeyMapRecord.k,
                KeyMapRecord.n,
                KeyMapRecord.j
        };

        for (int i = 0; i < keysCodecs.length;i++)
        {
            entries.add(new CommandEntry(mapToIndex(keysCodecs[i]), 209));
        }

        return entries;

    }

    public static byte[] encodeToBytes(List<CommandEntry> entries)
    {
        // Collects the hex text of every kept record in entry order; it is converted to bytes
        // once, at the end.
        String buffer = "";
        for (int i = 0; i < entries.size();i++)
        {
            CommandEntry entry = entries.get(i);
            // Keeps only entries whose channel parity matches what mapToIndex produces under the
            // current flags: odd channels when inverted equals secondary, even channels otherwise.
            // Example with both flags false: channel 1 is kept and channel 2 is skipped. A channel
            // of -1 is never kept, because -1 % 2 is -1 in Java.
            if (!inverted)
            {
                if ((secondary && entry.getChannel() % 2 == 0) || (!secondary && entry.getChannel() % 2 == 1)) {
                    buffer += buildCommand(entry.getChannel(), entry.getMode()); // channel, mode
                }
            }
            else
            {
                if ((!secondary && entry.getChannel() % 2 == 0) || (secondary && entry.getChannel() % 2 == 1)) {
                    buffer += buildCommand(entry.getChannel(), entry.getMode()); // channel, mode
                }
            }

        }

        // Nothing was built: fall back to a single default command
        if (buffer.isEmpty())
        {
            // The buffer can also be empty when entries passed the filter but their modes have no
            // case in buildCommand.
            KeyMapRecord tempModel;

            byte kA = KeyMapRecord.g;
            short keyPayload = (short) 0x00;
            int ambientLevel = 0;

            tempModel = new KeyMapRecord(kA, keyPayload, ambientLevel);

            buffer += tempModel.toHexString();
        }

        // hexToBytes receives the joined text of all records at once.
        byte[] bytes = HexUtils.hexToBytes(buffer);

        return bytes;

    }

    /**
     * Maps a mode to a record payload. This table must stay the inverse of the payload checks in
     * rebuildMap, so that a parsed mode encodes back to the same payload. Example: mode 3 on
     * channel 4 gives key m with payload 0x94. A mode without a case, such as 4, 9 or 209, returns
     * an empty string.
     */
    private static String buildCommand(int channel, int mode) {
        String buffer = "";
        KeyMapRecord tempModel;
        byte kA = toMaskedByte(channel);

        switch (mode)
        {
            case 0:
                tempModel = new KeyMapRecord(kA, (short) 0x00);
                buffer += tempModel.toHexString();
                break;
            case 1:
                tempModel = new KeyMapRecord(kA, (short) 0x0a);
                buffer += tempModel.toHexString();
                break;
            case 2:
                tempModel = new KeyMapRecord(kA, (short) 0x0B);
                buffer += tempModel.toHexString();
                break;
            case 3:
                tempModel = new KeyMapRecord(kA, (short) 0x94);
                buffer += tempModel.toHexString();
                break;
            case 5:
                tempModel = new KeyMapRecord(kA, (short) 0x8B);
                buffer += tempModel.toHexString();
                break;
            case 6:
                tempModel = new KeyMapRecord(kA, (short) 0x5A);
                buffer += tempModel.toHexString();
                break;
            case 7:
                tempModel = new KeyMapRecord(kA, (short) 0x5B);
                buffer += tempModel.toHexString();
                break;
            case 10:
                tempModel = new KeyMapRecord(kA, (short) 0xBD);
                buffer += tempModel.toHexString();
                break;
            case 8:
                tempModel = new KeyMapRecord(kA, (short) 0x53);
                buffer += tempModel.toHexString();
                break;
            case 160:
                tempModel = new KeyMapRecord(kA, (short) 0x33);
                buffer += tempModel.toHexString();
                break;
            case 208:
                tempModel = new KeyMapRecord(kA, (short) 0x61);
                buffer += tempModel.toHexString();
                break;
            case 212:
                tempModel = new KeyMapRecord(kA, (short) 0xBE);
                buffer += tempModel.toHexString();
                break;
            case 240:
                tempModel = new KeyMapRecord(kA, (short) 0xC0);
                buffer += tempModel.toHexString();
                break;
        }

        return buffer;
    }

    /**
     * Pairs each key code with an odd channel, or with the even channel above it when swap is set.
     * Any code outside the five handled ones gives -1.
     */
    private static int mapToIndex(byte keyAction)
    {
        // swap is inverted XOR secondary. Example: inverted false and secondary true gives swap
        // true, so KeyMapRecord.h maps to 2 instead of 1.
        boolean swap = (inverted ? !secondary : secondary);

        if (keyAction == KeyMapRecord.h)
        {
            return swap ? 2 : 1;
        }
        else if (keyAction == KeyMapRecord.m)
        {
            return swap ? 4 : 3;
        }
        else if (keyAction == KeyMapRecord.k)
        {
            return swap ? 6 : 5;
        }
        else if (keyAction == KeyMapRecord.n)
        {
            return swap ? 8 : 7;
        }
        else if (keyAction == KeyMapRecord.j)
        {
            return swap ? 12 : 11;
        }

        return -1;
    }

    /**
     * Folds each odd and even channel pair back onto one key code, which undoes mapToIndex under
     * either flag setting. Any other channel gives (byte) -1.
     */
    private static byte toMaskedByte(int channel) {
        switch (channel) {
            case 1:
            case 2:
                return KeyMapRecord.h;
            case 3:
            case 4:
                return KeyMapRecord.m;
            case 5:
            case 6:
                return KeyMapRecord.k;
            case 7:
            case 8:
                return KeyMapRecord.n;
            case 11:
            case 12:
                return KeyMapRecord.j;
            default:
                return (byte) -1;
        }
    }

    /**
     * data must not be null, because toUpperCase is called on it. Both static collections are
     * replaced before parsing, so the result never mixes with an earlier response.
     */
    public static List<CommandEntry> parseResponse(String data)
    {
        packets = new ArrayList<>();
        channelMap = new HashMap<>();
        List<CommandEntry> entries = new ArrayList<>();

        packets = KeyMapRecord.fromHex(data.toUpperCase());
        rebuildMap();

        if (channelMap == null || channelMap.size() == 0)
        {
            return entries;
        }

        // Entry order follows HashMap iteration over the byte keys, not the h, m, k, n, j order
        // used elsewhere.
        for (Map.Entry<Byte, Integer> entry : channelMap.entrySet()) {
            entries.add(new CommandEntry(mapToIndex(entry.getKey()), entry.getValue()));
        }

        return entries;
    }

    /**
     * Fills channelMap from packets. For each key code, the payloads are checked in a fixed order
     * and each match overwrites the previous one, so the last matching check wins. Example: if
     * packets hold key h with payloads 0x0a and 0x94, h ends with mode 3, not 1.
     */
    private static void rebuildMap() {

        if (channelMap == null)
        {
            channelMap = new HashMap<>();
        }

        channelMap.clear();

        byte[] keysCodecs = new byte[] {
                KeyMapRecord.h,
                KeyMapRecord.m,
                KeyMapRecord.k,
                KeyMapRecord.n,
                KeyMapRecord.j
        };

        for (int i = 0; i < keysCodecs.length;i++)
        {
            // A payload of 0x00 alone is not enough. The third field must also equal KeyMapRecord.defaultExtra((short)
            // 0x00).
            if (containsPacketWithValue(keysCodecs[i], (short) 0x00, KeyMapRecord.defaultExtra((short)0x00)))
            {
                channelMap.put(keysCodecs[i], 0);
            }

            if (containsPacket(keysCodecs[i], (short) 0x0a))
            {
                channelMap.put(keysCodecs[i], 1);
            }

            if (containsPacket(keysCodecs[i], (short) 0x0B))
            {
                channelMap.put(keysCodecs[i], 2);
            }

            if (containsPacket(keysCodecs[i], (short) 0x94))
            {
                channelMap.put(keysCodecs[i], 3);
            }

            if (containsPacket(keysCodecs[i], (short) 0x8B))
            {
                channelMap.put(keysCodecs[i], 5);
            }

            if (containsPacket(keysCodecs[i], (short) 0x5A))
            {
                channelMap.put(keysCodecs[i], 6);
            }

            if (containsPacket(keysCodecs[i], (short) 0x5B))
            {
                channelMap.put(keysCodecs[i], 7);
            }

            if (containsPacket(keysCodecs[i], (short) 0xBD))
            {
                channelMap.put(keysCodecs[i], 10);
            }

            if (containsPacket(keysCodecs[i], (short) 0x53))
            {
                channelMap.put(keysCodecs[i], 8);
            }

            if (containsPacket(keysCodecs[i], (short) 0x33))
            {
                channelMap.put(keysCodecs[i], 160);
            }

            if (containsPacket(keysCodecs[i], (short) 0x61))
            {
                channelMap.put(keysCodecs[i], 208);
            }

            if (containsPacket(keysCodecs[i], (short) 0xBE))
            {
                channelMap.put(keysCodecs[i], 212);
            }

            if (containsPacket(keysCodecs[i], (short) 0xC0))
            {
                channelMap.put(keysCodecs[i], 240);
            }
        }

        // Every key code with no matching packet gets mode 209, so after this step the map holds
        // all five key codes.
        List<Byte> missingCodes = new ArrayList<>();

        // foreach codec
        for (int i = 0; i < keysCodecs.length;i++)
        {
            boolean found = false;

            for (Map.Entry<Byte, Integer> entry : channelMap.entrySet())
            {
                if (entry.getKey().byteValue() == keysCodecs[i])
                {
                    found = true;
                }
            }

            if (!found)
            {
                missingCodes.add(keysCodecs[i]);
            }
        }

        for (int a = 0; a < missingCodes.size(); a++) {
            channelMap.put(missingCodes.get(a), 209);
        }
    }


    /**
     * Call before parseResponse or createEncodedList, and again before encodeToBytes with the same
     * values. Entries produced under other flags can all be filtered out, leaving only the
     * fallback record.
     */
    public static void setFlags(boolean invert, boolean dual) {
        inverted = invert;
        secondary = dual;
    }


}
