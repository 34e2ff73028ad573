/*
 * Parses eleven-byte records starting at offset 8: a type, an index and a flag byte, then two
 * four-byte address fields; byte 7 gives the record count.
 */
package com.lorvevel.libfota1562.stage.forTws;

public class PartnerEntry {
    public byte type;
    public byte index;
    public byte flag;
    public byte[] addressA = new byte[4];
    public byte[] addressB = new byte[4];

    public static PartnerEntry[] parseEntries(byte[] raw) {
        int cursor = 8;
        int listLen = raw.length > 7 ? (raw[7] & 0xFF) : 0;
        // The count is capped by the bytes present: a 30-byte input claiming 3 records yields (30
        // - 8) / 11 = 2.
        listLen = Math.min(listLen, Math.max(0, (raw.length - cursor) / 11));
        PartnerEntry[] entryList = new PartnerEntry[listLen];
        for (int i = 0 ; i < listLen ; i++) {
            entryList[i] = new PartnerEntry();
            entryList[i].type = raw[cursor];
            entryList[i].index = raw[cursor+1];
            entryList[i].flag = raw[cursor+2];
            System.arraycopy(raw, cursor+3, entryList[i].addressA, 0, entryList[i].addressA.length);
            System.arraycopy(raw, cursor+7, entryList[i].addressB, 0, entryList[i].addressB.length);
            cursor += 11;
        }
        return entryList;
    }
}
