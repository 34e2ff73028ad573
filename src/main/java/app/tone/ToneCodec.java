package app.tone;

import app.util.bytes.HexUtils;

import keymap.CommandEntry;

import com.lorvevel.libmmi.model.d_2;

import java.util.ArrayList;

/**
 * Converts between per-key tone settings (CommandEntry index and value) and hex-encoded d_2
 * command lists. All state is static and shared by every caller: parse replaces entries and
 * valueIndexes, and the flags set in setFlags apply to every later call.
 */
public class ToneCodec {

    private static java.util.List<d_2> entries = new ArrayList<>();
    private static java.util.HashMap<Byte,Integer> valueIndexes = new java.util.HashMap<>();
    /**
     * extended is set by buildCommand and reset only at the start of encodeFirst.
     */
    private static boolean inverted = false, reversed = false, extended = false;

    private static boolean hasEntry(byte key, short value) {
        if (entries == null || entries.size() == 0) return false;
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).a == key && entries.get(i).b == value)
                return true;
        }
        return false;
    }

    /**
     * Every key starts at 209. buildCommand has no case for 209, so these entries encode to
     * nothing and the encoders send only their fallback command.
     */
    public static java.util.List<CommandEntry> defaultEntries() {
        java.util.List<CommandEntry> out = new java.util.ArrayList<>();
        byte[] keys = {d_2.i, d_2.j, d_2.m,
                d_2.k, d_2.v};
        for (int i = 0; i < keys.length; i++) {
            out.add(new CommandEntry(toIndex(keys[i]), 209));
        }
        return out;
    }

    /**
     * Sends only odd indexes when inverted equals reversed, and only even ones otherwise. toIndex
     * uses the same rule, so under unchanged flags every index it returns lands here. For example,
     * with inverted true and reversed false, d_2.j becomes 4, which is even and is selected.
     */
    public static byte[] encodeFirst(java.util.List<CommandEntry> lvds) {
        // This must be cleared first because a value of 162, 163 or 164 in an earlier call would
        // otherwise add the trailer again.
        extended = false;
        String cmd = "";
        for (int i = 0; i < lvds.size(); i++) {
            CommandEntry lvd = lvds.get(i);
            if (!inverted) {
                if (reversed && lvd.getIndex() % 2 == 0 || !reversed && lvd.getIndex() % 2 == 1)
                    cmd += buildCommand(lvd.getIndex(), lvd.getValue());
            } else {
                if (!reversed && lvd.getIndex() % 2 == 0 || reversed && lvd.getIndex() % 2 == 1)
                    cmd += buildCommand(lvd.getIndex(), lvd.getValue());
            }
        }
        // This trailer is sent once, after all entries, no matter how many entries set the flag.
        if (extended) {
            cmd += (new d_2(d_2.q, (short)0x100)).a();
            cmd += (new d_2(d_2.h, (short)0x101)).a();
        }
        // When nothing is selected, a single d_2.g command is sent, so the output is never empty.
        if (cmd.isEmpty())
            cmd += new d_2(d_2.g, (short)0, 0).a();
        return HexUtils.hexToBytes(cmd);
    }

    /**
     * Selects the opposite parity to encodeFirst, so each entry is sent by exactly one of the two.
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
        // When nothing is selected, a single d_2.g command is sent, so the output is never empty.
        if (cmd.isEmpty())
            cmd += new d_2(d_2.g, (short)0).a();
        return HexUtils.hexToBytes(cmd);
    }

    /**
     * Turns one setting into the concatenated hex of one or more d_2 commands. Values with no
     * case, such as 4, 9 and 209, give an empty string. fillValueMap must decode every pair
     * written here.
     */
    private static String buildCommand(int row, int value) {
        byte key = toKeyCode(row);
        String command = "";

        switch (value) {
            case 0:
                command += new d_2(key, (short)0).a();
                break;
            case 1:
                command += new d_2(key, (short)10).a();
                break;
            case 2:
                command += new d_2(key, (short)11).a();
                break;
            case 3:
                command += new d_2(key, (short)145).a();
                break;
            case 5:
                command += new d_2(key, (short)144).a();
                break;
            case 6:
                command += new d_2(key, (short)90).a();
                break;
            case 7:
                command += new d_2(key, (short)91).a();
                break;
            // Value 8 takes two commands, and decoding needs both 83 and 85 to be present.
            case 8:
                command += new d_2(key, (short)83).a();
                command += new d_2(key, (short)85).a();
                break;
            case 10:
                command += new d_2(key, (short)146).a();
                break;
            // Cases 161 and 165 to 170 write commands only for keys m and v. Any other key gives
            // nothing.
            case 160:
                command += new d_2(key, (short)32).a();
                break;
            case 161:
                if (key == d_2.m) {
                    command += new d_2(d_2.s, (short)33).a();
                    command += new d_2(d_2.m, (short)34).a();
                    command += new d_2(d_2.n, (short)24).a();
                } else if (key == d_2.v) {
                    command += new d_2(d_2.w, (short)33).a();
                    command += new d_2(d_2.v, (short)34).a();
                }
                break;
            case 162:
                command += new d_2(key, (short)260).a();
                extended = true;
                break;
            case 163:
                command += new d_2(key, (short)258).a();
                extended = true;
                break;
            // For key m this writes d_2.l and d_2.n instead of m itself, and decoding looks for
            // that same pair.
            case 164:
                if (key == d_2.m) {
                    command += new d_2(d_2.l, (short)259).a();
                    command += new d_2(d_2.n, (short)0).a();
                } else {
                    command += new d_2(key, (short)259).a();
                }
                extended = true;
                break;
            case 165:
                if (key == d_2.m) {
                    command += new d_2(d_2.s, (short)261).a();
                    command += new d_2(d_2.m, (short)262).a();
                    command += new d_2(d_2.n, (short)24).a();
                } else if (key == d_2.v) {
                    command += new d_2(d_2.w, (short)261).a();
                    command += new d_2(d_2.v, (short)262).a();
                }
                break;
            case 166:
                if (key == d_2.m) {
                    command += new d_2(d_2.l, (short)282).a();
                    command += new d_2(d_2.h, (short)283).a();
                    command += new d_2(d_2.n, (short)0).a();
                } else if (key == d_2.v) {
                    command += new d_2(d_2.v, (short)282).a();
                    command += new d_2(d_2.w, (short)283).a();
                }
                break;
            case 167:
                if (key == d_2.m) {
                    command += new d_2(d_2.s, (short)288).a();
                    command += new d_2(d_2.m, (short)289).a();
                    command += new d_2(d_2.n, (short)24).a();
                } else if (key == d_2.v) {
                    command += new d_2(d_2.w, (short)288).a();
                    command += new d_2(d_2.v, (short)289).a();
                }
                break;
            case 168:
                if (key == d_2.m) {
                    command += new d_2(d_2.l, (short)291).a();
                    command += new d_2(d_2.h, (short)292).a();
                    command += new d_2(d_2.n, (short)0).a();
                } else if (key == d_2.v) {
                    command += new d_2(d_2.v, (short)291).a();
                    command += new d_2(d_2.w, (short)292).a();
                }
                break;
            case 169:
                if (key == d_2.m) {
                    command += new d_2(d_2.s, (short)271).a();
                    command += new d_2(d_2.m, (short)272).a();
                    command += new d_2(d_2.n, (short)24).a();
                } else if (key == d_2.v) {
                    command += new d_2(d_2.w, (short)271).a();
                    command += new d_2(d_2.v, (short)272).a();
                }
                break;
            case 170:
                if (key == d_2.m) {
                    command += new d_2(d_2.l, (short)277).a();
                    command += new d_2(d_2.h, (short)278).a();
                } else if (key == d_2.v) {
                    command += new d_2(d_2.v, (short)277).a();
                    command += new d_2(d_2.w, (short)278).a();
                }
                break;
            case 208:
                command += new d_2(key, (short)275).a();
                break;
            case 210:
                command += new d_2(key, (short)304).a();
                break;
            case 211:
                command += new d_2(key, (short)305).a();
                break;
        }
        return command;
    }

    // Odd or even index per key, depending on whether exactly one of the flags is set
    private static int toIndex(byte key) {
        boolean inv = inverted != reversed;
        // A key not listed here gets -1. In Java -1 % 2 is -1, so neither encoder's parity test
        // accepts that entry and it is dropped.
        if (key == d_2.i)
            return inv ? 2 : 1;
        else if (key == d_2.j)
            return inv ? 4 : 3;
        else if (key == d_2.l || key == d_2.m)
            return inv ? 6 : 5;
        else if (key == d_2.k)
            return inv ? 8 : 7;
        else if (key == d_2.v)
            return inv ? 10 : 9;
        else
            return -1;
    }

    /**
     * Each pair of indexes (1,2), (3,4) and so on names one key, so the index parity only decides
     * which encoder sends the entry. Indexes 5 and 6 always give d_2.m, even for an entry that
     * toIndex made from d_2.l.
     */
    private static byte toKeyCode(int index) {
        switch (index) {
            case 1:
            case 2:
                return d_2.i;
            case 3:
            case 4:
                return d_2.j;
            case 5:
            case 6:
                return d_2.m;
            case 7:
            case 8:
                return d_2.k;
            case 9:
            case 10:
                return d_2.v;
            default:
                return -1;
        }
    }

    public static java.util.List<CommandEntry> parse(String code) {
        java.util.List<CommandEntry> list = new java.util.ArrayList<>();
        // toUpperCase throws if code is null. The parsed list replaces the one from any earlier
        // parse.
        entries = d_2.b(code.toUpperCase());

        fillValueMap();
        if (valueIndexes == null || valueIndexes.size() == 0) return list;

        // The list follows HashMap iteration order, not keyCodes order. toIndex reads the current
        // flags, so setFlags must come before parse.
        for (java.util.Map.Entry<Byte,Integer> entry : valueIndexes.entrySet()) {
            list.add(new CommandEntry(toIndex(entry.getKey()), entry.getValue()));
        }
        return list;
    }

    /**
     * Later puts overwrite earlier ones. If one key matches several codes, the last check wins,
     * and the multi-command settings below override the single ones above.
     */
    private static void fillValueMap() {
        if (valueIndexes == null) valueIndexes = new java.util.HashMap<>();
        valueIndexes.clear();
        byte[] keyCodes = {d_2.i, d_2.j, d_2.m,
                d_2.k, d_2.v};
        java.util.List<Byte> empty = new ArrayList<>();
        for (int i = 0; i < keyCodes.length; i++) {
            // Each test scans the whole entries list, so this loop costs about 13 × 5 scans.
            if (hasEntry(keyCodes[i], (short)0)) valueIndexes.put(keyCodes[i], 0);
            if (hasEntry(keyCodes[i], (short)10)) valueIndexes.put(keyCodes[i], 1);
            if (hasEntry(keyCodes[i], (short)11)) valueIndexes.put(keyCodes[i], 2);
            if (hasEntry(keyCodes[i], (short)145)) valueIndexes.put(keyCodes[i], 3);
            if (hasEntry(keyCodes[i], (short)144)) valueIndexes.put(keyCodes[i], 5);
            if (hasEntry(keyCodes[i], (short)90)) valueIndexes.put(keyCodes[i], 6);
            if (hasEntry(keyCodes[i], (short)91)) valueIndexes.put(keyCodes[i], 7);
            if (hasEntry(keyCodes[i], (short)83) && hasEntry(keyCodes[i], (short)85))
                valueIndexes.put(keyCodes[i], 8);
            if (hasEntry(keyCodes[i], (short)146)) valueIndexes.put(keyCodes[i], 10);
            if (hasEntry(keyCodes[i], (short)32)) valueIndexes.put(keyCodes[i], 160);
            if (hasEntry(keyCodes[i], (short)275)) valueIndexes.put(keyCodes[i], 208);
            if (hasEntry(keyCodes[i], (short)304)) valueIndexes.put(keyCodes[i], 210);
            if (hasEntry(keyCodes[i], (short)305)) valueIndexes.put(keyCodes[i], 211);
        }
        // Multi-command settings are stored under m or v, not under the helper keys s, w, l, h or
        // n that make them up.
        if (hasEntry(d_2.s, (short)33) && hasEntry(d_2.m, (short)34) &&
                hasEntry(d_2.n, (short)24)) {
            valueIndexes.put(d_2.m, 161);
        }
        if (hasEntry(d_2.w, (short)33) && hasEntry(d_2.v, (short)34))
            valueIndexes.put(d_2.v, 161);
        if (hasEntry(d_2.k, (short)260)) valueIndexes.put(d_2.k, 162);
        if (hasEntry(d_2.j, (short)258)) valueIndexes.put(d_2.j, 163);
        if (hasEntry(d_2.l, (short)259) && hasEntry(d_2.n, (short)0))
            valueIndexes.put(d_2.m, 164);
        if (hasEntry(d_2.v, (short)259)) valueIndexes.put(d_2.v, 164);
        if (hasEntry(d_2.s, (short)261) && hasEntry(d_2.m, (short)262) &&
                hasEntry(d_2.n, (short)24))
            valueIndexes.put(d_2.m, 165);
        if (hasEntry(d_2.w, (short)261) && hasEntry(d_2.v, (short)262))
            valueIndexes.put(d_2.v, 165);
        if (hasEntry(d_2.l, (short)282) && hasEntry(d_2.h, (short)283) &&
                hasEntry(d_2.n, (short)0))
            valueIndexes.put(d_2.m, 166);
        if (hasEntry(d_2.v, (short)282) && hasEntry(d_2.w, (short)283))
            valueIndexes.put(d_2.v, 166);
        if (hasEntry(d_2.s, (short)288) && hasEntry(d_2.m, (short)289) &&
                hasEntry(d_2.n, (short)24))
            valueIndexes.put(d_2.m, 167);
        if (hasEntry(d_2.w, (short)288) && hasEntry(d_2.v, (short)289))
            valueIndexes.put(d_2.v, 167);
        if (hasEntry(d_2.l, (short)291) && hasEntry(d_2.h, (short)292) &&
                hasEntry(d_2.n, (short)0))
            valueIndexes.put(d_2.m, 168);
        if (hasEntry(d_2.v, (short)291) && hasEntry(d_2.w, (short)292))
            valueIndexes.put(d_2.v, 168);
        if (hasEntry(d_2.s, (short)271) && hasEntry(d_2.m, (short)272) &&
                hasEntry(d_2.n, (short)24))
            valueIndexes.put(d_2.m, 169);
        if (hasEntry(d_2.w, (short)271) && hasEntry(d_2.v, (short)272))
            valueIndexes.put(d_2.v, 169);
        if (hasEntry(d_2.l, (short)277) && hasEntry(d_2.h, (short)278))
            valueIndexes.put(d_2.m, 170);
        if (hasEntry(d_2.v, (short)277) && hasEntry(d_2.w, (short)278))
            valueIndexes.put(d_2.v, 170);

        // Keys without any recognised setting fall back to 209
        for (int i = 0; i < keyCodes.length; i++) {
            boolean found = false;
            for (java.util.Map.Entry<Byte,Integer> entry : valueIndexes.entrySet()) {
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
            valueIndexes.put(empty.get(i), 209);
        }
    }

    /**
     * Call this before parse, defaultEntries and the encoders, because index parity depends on
     * these flags.
     */
    public static void setFlags(boolean inverted, boolean reversed) {
        ToneCodec.inverted = inverted;
        ToneCodec.reversed = reversed;
    }
}
