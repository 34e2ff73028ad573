/*
 * Parses three-byte records, an id byte followed by two data bytes, that start at offset 8, using
 * byte 7 as the record count.
 */
package com.lorvevel.libfota1562.stage.forTws;

public class ChannelEntry {
    public byte id;
    public byte[] data = new byte[2];

    public static ChannelEntry[] parseEntries(byte[] raw) {
        int cursor = 8;
        int listLen = raw.length > 7 ? (raw[7] & 0xFF) : 0;
        // The count is capped by the bytes actually present: a 14-byte input claiming 5 records
        // yields (14 - 8) / 3 = 2.
        listLen = Math.min(listLen, Math.max(0, (raw.length - cursor) / 3));
        ChannelEntry[] entryList = new ChannelEntry[listLen];
        for (int i = 0 ; i < listLen ; i++) {
            entryList[i] = new ChannelEntry();
            entryList[i].id = raw[cursor];
            cursor += 1;
            System.arraycopy(raw, cursor, entryList[i].data, 0, entryList[i].data.length);
            cursor += entryList[i].data.length;
        }
        return entryList;
    }
}
