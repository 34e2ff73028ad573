/*
 * Encoding splits a list of CommandEntry settings between encodeFirst and encodeSecond by index
 * parity. It turns each selected setting into KeyMapRecord hex through buildCommand and returns
 * the bytes of the joined hex. Decoding goes the other way: parse stores the records, fillValueMap
 * matches known single records or record groups per key, and each match becomes a CommandEntry
 * whose index comes from toIndex. Index parity in toIndex and in both encoders depends on the
 * setFlags flags, so the same flags must hold between making entries and encoding them.
 * buildCommand also raises the shared extended flag, which encodeFirst reads to append two
 * trailing records.
 */
package app.tone;

import app.util.bytes.HexUtils;

import keymap.CommandEntry;

import com.lorvevel.libmmi.model.KeyMapRecord;

import java.util.ArrayList;

/**
 * Converts between per-key tone settings (CommandEntry index and value) and hex-encoded KeyMapRecord
 * command lists. All state is static and shared by every caller: parse replaces entries and
 * valueIndexes, and the flags set in setFlags apply to every later call.
 */
public class ToneCodec {

    /**
     * Records from the most recent parse. hasEntry searches this list, so fillValueMap only sees
     * what parse stored just before it.
     */
    private static java.util.List<KeyMapRecord> entries = new ArrayList<>();
    /**
     * Maps each of the key codes i, j, m, k and v to its decoded setting value, and is rebuilt on
     * every parse.
     */
    private static java.util.HashMap<Byte,Integer> valueIndexes = new java.util.HashMap<>();
    /**
     * inverted and reversed come from setFlags and choose index parity. extended is set by
     * buildCommand for values 162, 163 and 164 and is read by encodeFirst.
     */
    private static boolean inverted = false, reversed = false, extended = false;

    /**
     * Matches on both key and value by a linear scan. A null or empty list gives false, so before
     * the first parse nothing matches.
     */
    private static boolean hasEntry(byte key, short value) {
        if (entries == null || entries.size() == 0) return false;
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).key == key && entries.get(i).value == value)
                return true;
        }
        return false;
    }

    /**
     * Gives one entry per key with value 209, which buildCommand turns into no command, so either
     * encoder given only these yields just its KeyMapRecord.g fallback. With both flags false the
     * indexes are 1, 3, 5, 7 and 9.
     */
    public static java.util.List<CommandEntry> defaultEntries() {
        java.util.List<CommandEntry> out = new java.util.ArrayList<>();
        byte[] keys = {KeyMapRecord.i, KeyMapRecord.j, KeyMapRecord.m,
                KeyMapRecord.k, KeyMapRecord.v};
        for (int i = 0; i < keys.length; i++) {
            out.add(new CommandEntry(toIndex(keys[i]), 209));
        }
        return out;
    }

    /**
     * Sends only odd indexes when inverted equals reversed, and only even ones otherwise. toIndex
     * uses the same rule, so under unchanged flags every index it returns lands here. For example,
     * with inverted true and reversed false, KeyMapRecord.j becomes 4, which is even and is selected.
     */
    public static byte[] encodeFirst(java.util.List<CommandEntry> lvds) {
        // Cleared first because buildCommand only ever sets it. Without this, a value left from an
        // earlier call, including one from encodeSecond, would add the trailer records.
        extended = false;
        String cmd = "";
        for (int i = 0; i < lvds.size(); i++) {
            CommandEntry lvd = lvds.get(i);
            // An index of -1 from toIndex gives -1 % 2 == -1 in Java, so it matches neither parity
            // and is dropped both here and in encodeSecond.
            if (!inverted) {
                if (reversed && lvd.getIndex() % 2 == 0 || !reversed && lvd.getIndex() % 2 == 1)
                    cmd += buildCommand(lvd.getIndex(), lvd.getValue());
            } else {
                if (!reversed && lvd.getIndex() % 2 == 0 || reversed && lvd.getIndex() % 2 == 1)
                    cmd += buildCommand(lvd.getIndex(), lvd.getValue());
            }
        }
        // Appended once per call, after all per-key commands, however many selected entries set
        // the flag.
        if (extended) {
            cmd += (new KeyMapRecord(KeyMapRecord.q, (short)0x100)).toHexString();
            cmd += (new KeyMapRecord(KeyMapRecord.h, (short)0x101)).toHexString();
        }
        // When nothing is selected, a single KeyMapRecord.g command is sent, so the output is never empty.
        if (cmd.isEmpty())
            cmd += new KeyMapRecord(KeyMapRecord.g, (short)0, 0).toHexString();
        // The hex of every selected command is joined in list order before conversion.
        return HexUtils.hexToBytes(cmd);
    }

    /**
     * Selects exactly the parity that encodeFirst leaves out under the same flags, so each entry
     * with index 0 or above goes to only one encoder. Example with both flags false: index 3 is
     * odd and goes to encodeFirst, while index 4 is even and comes here. This method neither
     * resets nor reads extended, so a 162, 163 or 164 value here leaves the flag set until the
     * next encodeFirst clears it.
     */
    public static byte[] encodeSecond(java.util.List<CommandEntry> lvds) {
        String cmd = "";
        for (int i = 0; i < lvds.size(); i++) {
            CommandEntry lvd = lvds.get(i);
            if (!inverted) {
                if (!reversed && lvd.getIndex() % 2 == 0 || reversed && lvd.getIndex() % 2 == 1)
                    cmd += buildCommand(lvd.getIndex(), lvd.getValue());
            } else {
                if (reversed && lvd.getIndex() % 2 == 0 || !reversed && lvd.getIndex() % 2 == 1)
                    cmd += buildCommand(lvd.getIndex(), lvd.getValue());
            }
        }
        // When nothing is selected, a single KeyMapRecord.g command is sent, so the output is never empty.
        if (cmd.isEmpty())
            cmd += new KeyMapRecord(KeyMapRecord.g, (short)0).toHexString();
        return HexUtils.hexToBytes(cmd);
    }

    /**
     * Turns one setting into the concatenated hex of one or more KeyMapRecord commands. Values with no
     * case, such as 4, 9 and 209, give an empty string. fillValueMap must decode every pair
     * written here.
     */
    private static String buildCommand(int row, int value) {
        // row is the entry index, and both indexes of a pair give the same key, as toKeyCode
        // shows.
        byte key = toKeyCode(row);
        String command = "";

        // Case 8 and the multi-record forms of 161 and 164 to 170 write several records.
        // fillValueMap accepts such a group only when every record in it is present.
        switch (value) {
            case 0:
                command += new KeyMapRecord(key, (short)0).toHexString();
                break;
            case 1:
                command += new KeyMapRecord(key, (short)10).toHexString();
                break;
            case 2:
                command += new KeyMapRecord(key, (short)11).toHexString();
                break;
            case 3:
                command += new KeyMapRecord(key, (short)145).toHexString();
                break;
            case 5:
                command += new KeyMapRecord(key, (short)144).toHexString();
                break;
            case 6:
                command += new KeyMapRecord(key, (short)90).toHexString();
                break;
            case 7:
                command += new KeyMapRecord(key, (short)91).toHexString();
                break;
            case 8:
                command += new KeyMapRecord(key, (short)83).toHexString();
                command += new KeyMapRecord(key, (short)85).toHexString();
                break;
            case 10:
                command += new KeyMapRecord(key, (short)146).toHexString();
                break;
            case 160:
                command += new KeyMapRecord(key, (short)32).toHexString();
                break;
            // Only keys m and v have a form for this case and for 165 to 170, so any other key
            // gets an empty string.
            case 161:
                if (key == KeyMapRecord.m) {
                    command += new KeyMapRecord(KeyMapRecord.s, (short)33).toHexString();
                    command += new KeyMapRecord(KeyMapRecord.m, (short)34).toHexString();
                    command += new KeyMapRecord(KeyMapRecord.n, (short)24).toHexString();
                } else if (key == KeyMapRecord.v) {
                    command += new KeyMapRecord(KeyMapRecord.w, (short)33).toHexString();
                    command += new KeyMapRecord(KeyMapRecord.v, (short)34).toHexString();
                }
                break;
            // Values 162 to 164 set extended, which makes encodeFirst append the q and h trailer
            // records.
            case 162:
                command += new KeyMapRecord(key, (short)260).toHexString();
                extended = true;
                break;
            case 163:
                command += new KeyMapRecord(key, (short)258).toHexString();
                extended = true;
                break;
            // For key m this writes KeyMapRecord.l and KeyMapRecord.n instead of m itself, and decoding looks for
            // that same pair.
            case 164:
                if (key == KeyMapRecord.m) {
                    command += new KeyMapRecord(KeyMapRecord.l, (short)259).toHexString();
                    command += new KeyMapRecord(KeyMapRecord.n, (short)0).toHexString();
                } else {
                    command += new KeyMapRecord(key, (short)259).toHexString();
                }
                extended = true;
                break;
            case 165:
                if (key == KeyMapRecord.m) {
                    command += new KeyMapRecord(KeyMapRecord.s, (short)261).toHexString();
                    command += new KeyMapRecord(KeyMapRecord.m, (short)262).toHexString();
                    command += new KeyMapRecord(KeyMapRecord.n, (short)24).toHexString();
                } else if (key == KeyMapRecord.v) {
                    command += new KeyMapRecord(KeyMapRecord.w, (short)261).toHexString();
                    command += new KeyMapRecord(KeyMapRecord.v, (short)262).toHexString();
                }
                break;
            case 166:
                if (key == KeyMapRecord.m) {
                    command += new KeyMapRecord(KeyMapRecord.l, (short)282).toHexString();
                    command += new KeyMapRecord(KeyMapRecord.h, (short)283).toHexString();
                    command += new KeyMapRecord(KeyMapRecord.n, (short)0).toHexString();
                } else if (key == KeyMapRecord.v) {
                    command += new KeyMapRecord(KeyMapRecord.v, (short)282).toHexString();
                    command += new KeyMapRecord(KeyMapRecord.w, (short)283).toHexString();
                }
                break;
            case 167:
                if (key == KeyMapRecord.m) {
                    command += new KeyMapRecord(KeyMapRecord.s, (short)288).toHexString();
                    command += new KeyMapRecord(KeyMapRecord.m, (short)289).toHexString();
                    command += new KeyMapRecord(KeyMapRecord.n, (short)24).toHexString();
                } else if (key == KeyMapRecord.v) {
                    command += new KeyMapRecord(KeyMapRecord.w, (short)288).toHexString();
                    command += new KeyMapRecord(KeyMapRecord.v, (short)289).toHexString();
                }
                break;
            case 168:
                if (key == KeyMapRecord.m) {
                    command += new KeyMapRecord(KeyMapRecord.l, (short)291).toHexString();
                    command += new KeyMapRecord(KeyMapRecord.h, (short)292).toHexString();
                    command += new KeyMapRecord(KeyMapRecord.n, (short)0).toHexString();
                } else if (key == KeyMapRecord.v) {
                    command += new KeyMapRecord(KeyMapRecord.v, (short)291).toHexString();
                    command += new KeyMapRecord(KeyMapRecord.w, (short)292).toHexString();
                }
                break;
            case 169:
                if (key == KeyMapRecord.m) {
                    command += new KeyMapRecord(KeyMapRecord.s, (short)271).toHexString();
                    command += new KeyMapRecord(KeyMapRecord.m, (short)272).toHexString();
                    command += new KeyMapRecord(KeyMapRecord.n, (short)24).toHexString();
                } else if (key == KeyMapRecord.v) {
                    command += new KeyMapRecord(KeyMapRecord.w, (short)271).toHexString();
                    command += new KeyMapRecord(KeyMapRecord.v, (short)272).toHexString();
                }
                break;
            // Unlike 166 and 168, the m form here has no KeyMapRecord.n record, and fillValueMap
            // checks only the l and h pair.
            case 170:
                if (key == KeyMapRecord.m) {
                    command += new KeyMapRecord(KeyMapRecord.l, (short)277).toHexString();
                    command += new KeyMapRecord(KeyMapRecord.h, (short)278).toHexString();
                } else if (key == KeyMapRecord.v) {
                    command += new KeyMapRecord(KeyMapRecord.v, (short)277).toHexString();
                    command += new KeyMapRecord(KeyMapRecord.w, (short)278).toHexString();
                }
                break;
            case 208:
                command += new KeyMapRecord(key, (short)275).toHexString();
                break;
            case 210:
                command += new KeyMapRecord(key, (short)304).toHexString();
                break;
            case 211:
                command += new KeyMapRecord(key, (short)305).toHexString();
                break;
        }
        return command;
    }

    // Odd or even index per key, depending on whether exactly one of the flags is set
    private static int toIndex(byte key) {
        // Example: with both flags true, inv is false, so i gets 1 and v gets 9. With only one
        // flag true they get 2 and 10. Keys not listed give -1.
        boolean inv = inverted != reversed;
        if (key == KeyMapRecord.i)
            return inv ? 2 : 1;
        else if (key == KeyMapRecord.j)
            return inv ? 4 : 3;
        else if (key == KeyMapRecord.l || key == KeyMapRecord.m)
            return inv ? 6 : 5;
        else if (key == KeyMapRecord.k)
            return inv ? 8 : 7;
        else if (key == KeyMapRecord.v)
            return inv ? 10 : 9;
        else
            return -1;
    }

    /**
     * Each pair of indexes (1,2), (3,4) and so on names one key, so the index parity only decides
     * which encoder sends the entry. Indexes 5 and 6 always give KeyMapRecord.m, even for an entry that
     * toIndex made from KeyMapRecord.l.
     */
    private static byte toKeyCode(int index) {
        // Indexes outside 1 to 10 give -1, and buildCommand then uses -1 as the record key.
        switch (index) {
            case 1:
            case 2:
                return KeyMapRecord.i;
            case 3:
            case 4:
                return KeyMapRecord.j;
            case 5:
            case 6:
                return KeyMapRecord.m;
            case 7:
            case 8:
                return KeyMapRecord.k;
            case 9:
            case 10:
                return KeyMapRecord.v;
            default:
                return -1;
        }
    }

    /**
     * code must not be null, since toUpperCase is called on it. The result has one entry per key
     * in valueIndexes, in HashMap iteration order rather than i, j, m, k, v order, and index
     * parity follows the flags at call time.
     */
    public static java.util.List<CommandEntry> parse(String code) {
        java.util.List<CommandEntry> list = new java.util.ArrayList<>();
        // entries must be replaced before fillValueMap runs, because hasEntry reads this field
        // rather than a parameter.
        entries = KeyMapRecord.fromHex(code.toUpperCase());

        fillValueMap();
        if (valueIndexes == null || valueIndexes.size() == 0) return list;

        for (java.util.Map.Entry<Byte,Integer> entry : valueIndexes.entrySet()) {
            // toIndex turns the key back into an index under the current flags, so the parity may
            // differ from the one in force when the hex was encoded.
            list.add(new CommandEntry(toIndex(entry.getKey()), entry.getValue()));
        }
        return list;
    }

    /**
     * Checks run in a fixed order and each put overwrites the previous one, so the last matching
     * check wins. Example: if key i has both a value 10 and a value 11 record, it first gets 1 and
     * then 2, ending at 2.
     */
    private static void fillValueMap() {
        if (valueIndexes == null) valueIndexes = new java.util.HashMap<>();
        valueIndexes.clear();
        byte[] keyCodes = {KeyMapRecord.i, KeyMapRecord.j, KeyMapRecord.m,
                KeyMapRecord.k, KeyMapRecord.v};
        java.util.List<Byte> empty = new ArrayList<>();
        for (int i = 0; i < keyCodes.length; i++) {
            if (hasEntry(keyCodes[i], (short)0)) valueIndexes.put(keyCodes[i], 0);
            if (hasEntry(keyCodes[i], (short)10)) valueIndexes.put(keyCodes[i], 1);
            if (hasEntry(keyCodes[i], (short)11)) valueIndexes.put(keyCodes[i], 2);
            if (hasEntry(keyCodes[i], (short)145)) valueIndexes.put(keyCodes[i], 3);
            if (hasEntry(keyCodes[i], (short)144)) valueIndexes.put(keyCodes[i], 5);
            if (hasEntry(keyCodes[i], (short)90)) valueIndexes.put(keyCodes[i], 6);
            if (hasEntry(keyCodes[i], (short)91)) valueIndexes.put(keyCodes[i], 7);
            // Both the 83 and 85 records are required, mirroring the two records buildCommand
            // writes for value 8.
            if (hasEntry(keyCodes[i], (short)83) && hasEntry(keyCodes[i], (short)85))
                valueIndexes.put(keyCodes[i], 8);
            if (hasEntry(keyCodes[i], (short)146)) valueIndexes.put(keyCodes[i], 10);
            if (hasEntry(keyCodes[i], (short)32)) valueIndexes.put(keyCodes[i], 160);
            if (hasEntry(keyCodes[i], (short)275)) valueIndexes.put(keyCodes[i], 208);
            if (hasEntry(keyCodes[i], (short)304)) valueIndexes.put(keyCodes[i], 210);
            if (hasEntry(keyCodes[i], (short)305)) valueIndexes.put(keyCodes[i], 211);
        }
        // These group checks run after the per-key loop, so a matching group replaces any value m
        // or v got there. For example, records s 33, m 34 and n 24 give m the value 161 even if m
        // also had a value 10 record.
        if (hasEntry(KeyMapRecord.s, (short)33) && hasEntry(KeyMapRecord.m, (short)34) &&
                hasEntry(KeyMapRecord.n, (short)24)) {
            valueIndexes.put(KeyMapRecord.m, 161);
        }
        if (hasEntry(KeyMapRecord.w, (short)33) && hasEntry(KeyMapRecord.v, (short)34))
            valueIndexes.put(KeyMapRecord.v, 161);
        if (hasEntry(KeyMapRecord.k, (short)260)) valueIndexes.put(KeyMapRecord.k, 162);
        if (hasEntry(KeyMapRecord.j, (short)258)) valueIndexes.put(KeyMapRecord.j, 163);
        // The 164 form for m is found through the l 259 and n 0 pair, which is what buildCommand
        // writes for key m.
        if (hasEntry(KeyMapRecord.l, (short)259) && hasEntry(KeyMapRecord.n, (short)0))
            valueIndexes.put(KeyMapRecord.m, 164);
        if (hasEntry(KeyMapRecord.v, (short)259)) valueIndexes.put(KeyMapRecord.v, 164);
        if (hasEntry(KeyMapRecord.s, (short)261) && hasEntry(KeyMapRecord.m, (short)262) &&
                hasEntry(KeyMapRecord.n, (short)24))
            valueIndexes.put(KeyMapRecord.m, 165);
        if (hasEntry(KeyMapRecord.w, (short)261) && hasEntry(KeyMapRecord.v, (short)262))
            valueIndexes.put(KeyMapRecord.v, 165);
        if (hasEntry(KeyMapRecord.l, (short)282) && hasEntry(KeyMapRecord.h, (short)283) &&
                hasEntry(KeyMapRecord.n, (short)0))
            valueIndexes.put(KeyMapRecord.m, 166);
        if (hasEntry(KeyMapRecord.v, (short)282) && hasEntry(KeyMapRecord.w, (short)283))
            valueIndexes.put(KeyMapRecord.v, 166);
        if (hasEntry(KeyMapRecord.s, (short)288) && hasEntry(KeyMapRecord.m, (short)289) &&
                hasEntry(KeyMapRecord.n, (short)24))
            valueIndexes.put(KeyMapRecord.m, 167);
        if (hasEntry(KeyMapRecord.w, (short)288) && hasEntry(KeyMapRecord.v, (short)289))
            valueIndexes.put(KeyMapRecord.v, 167);
        if (hasEntry(KeyMapRecord.l, (short)291) && hasEntry(KeyMapRecord.h, (short)292) &&
                hasEntry(KeyMapRecord.n, (short)0))
            valueIndexes.put(KeyMapRecord.m, 168);
        if (hasEntry(KeyMapRecord.v, (short)291) && hasEntry(KeyMapRecord.w, (short)292))
            valueIndexes.put(KeyMapRecord.v, 168);
        if (hasEntry(KeyMapRecord.s, (short)271) && hasEntry(KeyMapRecord.m, (short)272) &&
                hasEntry(KeyMapRecord.n, (short)24))
            valueIndexes.put(KeyMapRecord.m, 169);
        if (hasEntry(KeyMapRecord.w, (short)271) && hasEntry(KeyMapRecord.v, (short)272))
            valueIndexes.put(KeyMapRecord.v, 169);
        if (hasEntry(KeyMapRecord.l, (short)277) && hasEntry(KeyMapRecord.h, (short)278))
            valueIndexes.put(KeyMapRecord.m, 170);
        if (hasEntry(KeyMapRecord.v, (short)277) && hasEntry(KeyMapRecord.w, (short)278))
            valueIndexes.put(KeyMapRecord.v, 170);

        // Keys without any recognised setting fall back to 209
        for (int i = 0; i < keyCodes.length; i++) {
            boolean found = false;
            for (java.util.Map.Entry<Byte,Integer> entry : valueIndexes.entrySet()) {
                // getKey returns a Byte that is unboxed here, so the comparison is by value, not
                // by object identity.
                if (entry.getKey() == keyCodes[i]) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                empty.add(keyCodes[i]);
            }
        }
        for (int i = 0; i < empty.size(); i++) {
            // 209 has no case in buildCommand, so these keys encode to no command. An input with
            // no recognised record gives 209 for all five keys.
            valueIndexes.put(empty.get(i), 209);
        }
    }

    /**
     * Call this before defaultEntries, parse or either encoder, since toIndex and both encoders
     * read these flags on each call. Example: an entry parsed with both flags false has i at index
     * 1. After setFlags(true, false), encodeFirst takes even indexes, so that entry goes to
     * encodeSecond instead.
     */
    public static void setFlags(boolean inverted, boolean reversed) {
        ToneCodec.inverted = inverted;
        ToneCodec.reversed = reversed;
    }
}
