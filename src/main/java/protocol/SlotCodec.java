/*
 * Translates between lists of CommandEntry pairs (slot number, command number) and hex-encoded
 * sequences of KeyMapRecord packets, in both directions. Encoding splits the entries by slot
 * parity between encodeFrom and encodeElse, expands each command through convert2cmdStr into one
 * to three records, and converts the joined hex string to bytes. Decoding parses hex into the
 * static entries list, adjustEntries scans that list to fill slotByType with a command per record
 * key, and decode turns each key back into a slot number. The flags from setFlag decide both the
 * parity picked and the slot numbers reported, so they must be set before encoding, decoding or
 * calling mapping.
 */
package protocol;

import app.util.bytes.HexUtils;

import keymap.CommandEntry;

import com.lorvevel.libmmi158x.model.KeyMapRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Converts between per-slot command numbers and the KeyMapRecord packet list. All state is static, so the
 * flags from setFlag and the entries from the last decode are shared by every caller.
 */
public class SlotCodec {
    /**
     * Records parsed by the most recent decode; hasType searches only this list, so adjustEntries
     * reflects whatever was decoded last.
     */
    static private List<KeyMapRecord> entries = new ArrayList<>();
    /**
     * Command number per record key, rebuilt from scratch by every adjustEntries call; after a
     * decode it holds one value for each key in types, with 209 where nothing was recognised.
     */
    static private HashMap<Byte, Integer> slotByType = new HashMap<>();
    /**
     * Together with isReverse, decides which slot parity encodeFrom keeps and whether slotOfType
     * returns the odd or the even slot; isAlt swaps the meaning of isReverse.
     */
    static private boolean isAlt = false;
    static private boolean isReverse = false;
    // set while encoding when a command needs the two trailing packets
    static private boolean isEndl = false;
    /**
     * The six record keys that stand for slots; mapping and adjustEntries walk them in this order,
     * and slotOfCode maps each slot pair back onto one of them.
     */
    static final byte[] types = new byte[]{
            KeyMapRecord.i,
            KeyMapRecord.j,
            KeyMapRecord.m,
            KeyMapRecord.k,
            KeyMapRecord.v,
            KeyMapRecord.r};

    /**
     * Linear search for a record with both this key and this value; returns false on a null or
     * empty list, so before any decode every check fails.
     */
    static private boolean hasType(byte type, short value){
        if (entries == null || entries.size() == 0) return false;
        for (int i = 0;i < entries.size();i++){
            if (entries.get(i).key == type && entries.get(i).value == value){
                return true;
            }
        }
        return false;
    }
    /**
     * Builds one entry per key in types with command 209, the same value adjustEntries gives keys
     * with no recognised command; the slot numbers follow the current flags.
     */
    static public List<CommandEntry> mapping(){
        List<CommandEntry> slots = new ArrayList<>();
        for (int i = 0;i < types.length;i++){
            slots.add(new CommandEntry(slotOfType(types[i]), 209));
        }
        return slots;
    }
    /**
     * Encodes only the entries whose slot parity matches the parity slotOfType currently yields;
     * with both flags false it keeps odd slots 1, 3, 5 and so on, and with isAlt true and
     * isReverse false it keeps even slots.
     */
    static public byte[] encodeFrom(List<CommandEntry> entryEntities){
        String data = "";
        // Reset here because convert2cmdStr only ever sets the flag; without the reset a command
        // from an earlier call would add the trailing packets again.
        isEndl = false;
        for (int i = 0;i < entryEntities.size();i++){
            CommandEntry entry = entryEntities.get(i);
            // The two branches are mirror images: for type 4, isAlt false and isReverse true gives
            // 4 % 2 == 0, so the entry is kept; flipping either flag drops it.
            if (!isAlt){
                if ((isReverse && entry.getType() % 2 == 0) || (!isReverse && entry.getType() % 2 == 1))
                    data += convert2cmdStr(entry.getType(), entry.getValue());
            }
            else{
                if ((!isReverse && entry.getType() % 2 == 0) || (isReverse && entry.getType() % 2 == 1))
                    data += convert2cmdStr(entry.getType(), entry.getValue());
            }
        }
        // The two trailing records are added once, after every entry, no matter how many commands
        // asked for them.
        if (isEndl){
            data += new KeyMapRecord(KeyMapRecord.q, (short) 256).toHexString();
            data += new KeyMapRecord(KeyMapRecord.h, (short) 257).toHexString();
        }
        // When no entry passes the parity filter, or every command is unrecognised, a single
        // record with key g is sent in place of an empty payload.
        if (data.isEmpty()){
            data += new KeyMapRecord(KeyMapRecord.g, (short)0, 0).toHexString();
        }
        return HexUtils.hexToBytes(data);
    }
    /**
     * Encodes the opposite parity to encodeFrom, so for any flag setting each slot is picked up by
     * exactly one of the two methods.
     */
    static public byte[] encodeElse(List<CommandEntry> entryEntities){
        String data = "";
        for (int i = 0;i < entryEntities.size();i++){
            CommandEntry entry = entryEntities.get(i);
            if (!isAlt){
                if ((!isReverse && entry.getType() % 2 == 0) || (isReverse && entry.getType() % 2 == 1))
                    data += convert2cmdStr(entry.getType(), entry.getValue());
            }
            else{
                if ((isReverse && entry.getType() % 2 == 0) || (!isReverse && entry.getType() % 2 == 1))
                    data += convert2cmdStr(entry.getType(), entry.getValue());
            }
        }
        // Same empty-payload fallback as encodeFrom, but built with the two-argument KeyMapRecord
        // constructor; isEndl is neither reset nor read here.
        if (data.isEmpty()){
            data += new KeyMapRecord(KeyMapRecord.g, (short)0).toHexString();
        }
        return HexUtils.hexToBytes(data);
    }
    /**
     * Returns the hex text for one slot's command, or an empty string for a command number with no
     * case, so unknown commands add nothing to the payload.
     */
    static private String convert2cmdStr(int type, int command){
        // Both slots of a pair share a code, so slots 5 and 6 both write records keyed m; a slot
        // outside 1 to 12 gives -1.
        byte code = slotOfCode(type);
        String data = "";
        switch (command){
            case 0:
                data += new KeyMapRecord(code, (short) 0).toHexString();
                break;
            case 1:
                data += new KeyMapRecord(code, (short) 10).toHexString();
                break;
            case 6:
                data += new KeyMapRecord(code, (short) 90).toHexString();
                break;
            case 7:
                data += new KeyMapRecord(code, (short) 91).toHexString();
                break;
            // Command 8 is the only single-code command written as two records; adjustEntries only
            // reports 8 when both values are present for the key.
            case 8:
                data += new KeyMapRecord(code, (short) 83).toHexString();
                data += new KeyMapRecord(code, (short) 85).toHexString();
                break;
            case 5:
                data += new KeyMapRecord(code, (short) 144).toHexString();
                break;
            case 3:
                data += new KeyMapRecord(code, (short) 145).toHexString();
                break;
            case 2:
                data += new KeyMapRecord(code, (short) 11).toHexString();
                break;
            case 10:
                data += new KeyMapRecord(code, (short) 146).toHexString();
                break;
            case 208:
                data += new KeyMapRecord(code, (short) 275).toHexString();
                break;
            case 210:
                data += new KeyMapRecord(code, (short) 304).toHexString();
                break;
            case 211:
                data += new KeyMapRecord(code, (short) 305).toHexString();
                break;
            case 212:
                data += new KeyMapRecord(code, (short) 330).toHexString();
                break;
            case 240:
                data += new KeyMapRecord(code, (short) -4095).toHexString();
                break;
            // Commands 162, 163 and 164 set isEndl, which makes encodeFrom append the q and h
            // records after the loop.
            case 162:
                data += new KeyMapRecord(code, (short) 260).toHexString();
                isEndl = true;
                break;
            case 163:
                data += new KeyMapRecord(code, (short) 258).toHexString();
                isEndl = true;
                break;
            // Commands 161 and 165 to 170 write record groups only for codes m and v; for any
            // other slot code the case adds nothing.
            case 161:
                if (code == KeyMapRecord.m){
                    data += new KeyMapRecord(KeyMapRecord.s, (short) 33).toHexString();
                    data += new KeyMapRecord(KeyMapRecord.m, (short) 34).toHexString();
                    data += new KeyMapRecord(KeyMapRecord.n, (short) 24).toHexString();
                }
                else if (code == KeyMapRecord.v){
                    data += new KeyMapRecord(KeyMapRecord.w, (short) 33).toHexString();
                    data += new KeyMapRecord(KeyMapRecord.v, (short) 34).toHexString();
                }
                break;
            case 160:
                data += new KeyMapRecord(code, (short) 32).toHexString();
                break;
            // For code m the value goes under key l with an n record beside it; other codes write
            // the value under their own key, and every case requests the trailing packets.
            case 164:
                if (code == KeyMapRecord.m){
                    data += new KeyMapRecord(KeyMapRecord.l, (short) 259).toHexString();
                    data += new KeyMapRecord(KeyMapRecord.n, (short) 0).toHexString();
                }
                else{
                    data += new KeyMapRecord(code, (short) 259).toHexString();
                }
                isEndl = true;
                break;
            case 165:
                if (code == KeyMapRecord.m){
                    data += new KeyMapRecord(KeyMapRecord.s, (short) 261).toHexString();
                    data += new KeyMapRecord(KeyMapRecord.m, (short) 262).toHexString();
                    data += new KeyMapRecord(KeyMapRecord.n, (short) 24).toHexString();
                }
                else if (code == KeyMapRecord.v){
                    data += new KeyMapRecord(KeyMapRecord.w, (short) 261).toHexString();
                    data += new KeyMapRecord(KeyMapRecord.v, (short) 262).toHexString();
                }
                break;
            case 166:
                if (code == KeyMapRecord.m){
                    data += new KeyMapRecord(KeyMapRecord.l, (short) 282).toHexString();
                    data += new KeyMapRecord(KeyMapRecord.h, (short) 283).toHexString();
                    data += new KeyMapRecord(KeyMapRecord.n, (short) 0).toHexString();
                }
                else if (code == KeyMapRecord.v){
                    data += new KeyMapRecord(KeyMapRecord.v, (short) 282).toHexString();
                    data += new KeyMapRecord(KeyMapRecord.w, (short) 283).toHexString();
                }
                break;
            case 167:
                if (code == KeyMapRecord.m){
                    data += new KeyMapRecord(KeyMapRecord.s, (short) 288).toHexString();
                    data += new KeyMapRecord(KeyMapRecord.m, (short) 289).toHexString();
                    data += new KeyMapRecord(KeyMapRecord.n, (short) 24).toHexString();
                }
                else if (code == KeyMapRecord.v){
                    data += new KeyMapRecord(KeyMapRecord.w, (short) 288).toHexString();
                    data += new KeyMapRecord(KeyMapRecord.v, (short) 289).toHexString();
                }
                break;
            case 168:
                if (code == KeyMapRecord.m){
                    data += new KeyMapRecord(KeyMapRecord.l, (short) 291).toHexString();
                    data += new KeyMapRecord(KeyMapRecord.h, (short) 292).toHexString();
                    data += new KeyMapRecord(KeyMapRecord.n, (short) 0).toHexString();
                }
                else if (code == KeyMapRecord.v){
                    data += new KeyMapRecord(KeyMapRecord.v, (short) 291).toHexString();
                    data += new KeyMapRecord(KeyMapRecord.w, (short) 292).toHexString();
                }
                break;
            case 169:
                if (code == KeyMapRecord.m){
                    data += new KeyMapRecord(KeyMapRecord.s, (short) 271).toHexString();
                    data += new KeyMapRecord(KeyMapRecord.m, (short) 272).toHexString();
                    data += new KeyMapRecord(KeyMapRecord.n, (short) 24).toHexString();
                }
                else if (code == KeyMapRecord.v){
                    data += new KeyMapRecord(KeyMapRecord.w, (short) 271).toHexString();
                    data += new KeyMapRecord(KeyMapRecord.v, (short) 272).toHexString();
                }
                break;
            case 170:
                if (code == KeyMapRecord.m){
                    data += new KeyMapRecord(KeyMapRecord.l, (short) 277).toHexString();
                    data += new KeyMapRecord(KeyMapRecord.h, (short) 278).toHexString();
                }
                else if (code == KeyMapRecord.v){
                    data += new KeyMapRecord(KeyMapRecord.v, (short) 277).toHexString();
                    data += new KeyMapRecord(KeyMapRecord.w, (short) 278).toHexString();
                }
                break;
        }
        return data;
    }
    /**
     * Inverse of slotOfCode: when reverse is false, i gives 1, j gives 3, and so on up to r giving
     * 11; when true, each is one higher; unknown keys give -1.
     */
    static private int slotOfType(byte type){
        // isAlt true flips isReverse, so with isAlt true and isReverse true the odd slots are
        // returned.
        boolean reverse = (isAlt)? !isReverse : isReverse;
        if (type == KeyMapRecord.i) return (reverse)? 2 : 1;
        if (type == KeyMapRecord.j) return (reverse)? 4 : 3;
        // Key l shares slots 5 and 6 with m, because several m commands are written under key l.
        if (type == KeyMapRecord.l || type == KeyMapRecord.m) return (reverse)? 6 : 5;
        if (type == KeyMapRecord.k) return (reverse)? 8 : 7;
        if (type == KeyMapRecord.v) return (reverse)? 10 : 9;
        if (type == KeyMapRecord.r) return (reverse)? 12 : 11;
        return -1;
    }

    /**
     * Slots pair up as 1 and 2, 3 and 4, up to 11 and 12, each pair mapping to one key; any other
     * number returns -1, which matches no key in types.
     */
    static private byte slotOfCode(int type){
        switch (type){
            case 1:
            case 2: return KeyMapRecord.i;
            case 3:
            case 4: return KeyMapRecord.j;
            case 5:
            case 6: return KeyMapRecord.m;
            case 7:
            case 8: return KeyMapRecord.k;
            case 9:
            case 10: return KeyMapRecord.v;
            case 11:
            case 12: return KeyMapRecord.r;
        }
        return -1;
    }
    /**
     * Upper-cases the hex before parsing, replaces the shared entries list, rebuilds slotByType,
     * then reports each key as a slot for the current flags.
     */
    static public List<CommandEntry> decode(String codes){
        List<CommandEntry> slots = new ArrayList<>();
        entries = KeyMapRecord.fromHex(codes.toUpperCase());
        adjustEntries();
        // The order of the returned list follows HashMap iteration, not the order of types, so
        // callers should go by slot number rather than position.
        if (slotByType != null && slotByType.size() != 0){
            for (HashMap.Entry<Byte, Integer> entry: slotByType.entrySet()) {
                slots.add(new CommandEntry(slotOfType(entry.getKey()), entry.getValue()));
            }
        }
        return slots;
    }
    /**
     * Checks run in a fixed order and later matches overwrite earlier ones; a key holding both
     * value 0 and value 10 ends up with command 1, and the multi-record groups below override any
     * single-value match for m or v.
     */
    static private void adjustEntries(){
        if (slotByType == null) {
            slotByType = new HashMap<>();
        }
        slotByType.clear();
        for (int i = 0;i < types.length;i++){
            if (hasType(types[i], (short) 0)){
                slotByType.put(types[i], 0);
            }
            if (hasType(types[i], (short) 10)){
                slotByType.put(types[i], 1);
            }
            if (hasType(types[i], (short) 11)){
                slotByType.put(types[i], 2);
            }
            if (hasType(types[i], (short) 145)){
                slotByType.put(types[i], 3);
            }
            if (hasType(types[i], (short) 144)){
                slotByType.put(types[i], 5);
            }
            if (hasType(types[i], (short) 90)){
                slotByType.put(types[i], 6);
            }
            if (hasType(types[i], (short) 91)){
                slotByType.put(types[i], 7);
            }
            // Both values must be present under the same key, matching the two records that
            // command 8 writes.
            if (hasType(types[i], (short) 83) && hasType(types[i], (short) 85)){
                slotByType.put(types[i], 8);
            }
            if (hasType(types[i], (short) 146)){
                slotByType.put(types[i], 10);
            }
            if (hasType(types[i], (short) 32)){
                slotByType.put(types[i], 160);
            }
            if (hasType(types[i], (short) 275)){
                slotByType.put(types[i], 208);
            }
            if (hasType(types[i], (short) 304)){
                slotByType.put(types[i], 210);
            }
            if (hasType(types[i], (short) 305)){
                slotByType.put(types[i], 211);
            }
            if (hasType(types[i], (short) -4095)){
                slotByType.put(types[i], 240);
            }
            if (hasType(types[i], (short) 330)){
                slotByType.put(types[i], 212);
            }
            if (hasType(types[i], (short) 260)){
                slotByType.put(types[i], 162);
            }
            if (hasType(types[i], (short) 258)){
                slotByType.put(types[i], 163);
            }
        }
        // Each group test mirrors the records convert2cmdStr writes for that command on code m or
        // v, requiring every record of the group to be present.
        if (hasType(KeyMapRecord.s, (short) 33) && hasType(KeyMapRecord.m, (short) 34) && hasType(KeyMapRecord.n, (short) 24)){
            slotByType.put(KeyMapRecord.m, 161);
        }
        if (hasType(KeyMapRecord.w, (short) 33) && hasType(KeyMapRecord.v, (short) 34)){
            slotByType.put(KeyMapRecord.v, 161);
        }
        // Command 164 on slot v is written as a single record under v, so the v test below needs
        // only that one value.
        if (hasType(KeyMapRecord.l, (short) 259) && hasType(KeyMapRecord.n, (short) 0)){
            slotByType.put(KeyMapRecord.m, 164);
        }
        if (hasType(KeyMapRecord.v, (short) 259)){
            slotByType.put(KeyMapRecord.v, 164);
        }
        if (hasType(KeyMapRecord.s, (short) 261) && hasType(KeyMapRecord.m, (short) 262) && hasType(KeyMapRecord.n, (short) 24)){
            slotByType.put(KeyMapRecord.m, 165);
        }
        if (hasType(KeyMapRecord.w, (short) 261) && hasType(KeyMapRecord.v, (short) 262)){
            slotByType.put(KeyMapRecord.v, 165);
        }
        if (hasType(KeyMapRecord.l, (short) 282) && hasType(KeyMapRecord.h, (short) 283) && hasType(KeyMapRecord.n, (short) 0)){
            slotByType.put(KeyMapRecord.m, 166);
        }
        if (hasType(KeyMapRecord.v, (short) 282) && hasType(KeyMapRecord.w, (short) 283)){
            slotByType.put(KeyMapRecord.v, 166);
        }
        if (hasType(KeyMapRecord.s, (short) 288) && hasType(KeyMapRecord.m, (short) 289) && hasType(KeyMapRecord.n, (short) 24)){
            slotByType.put(KeyMapRecord.m, 167);
        }
        if (hasType(KeyMapRecord.w, (short) 288) && hasType(KeyMapRecord.v, (short) 289)){
            slotByType.put(KeyMapRecord.v, 167);
        }
        if (hasType(KeyMapRecord.l, (short) 291) && hasType(KeyMapRecord.h, (short) 292) && hasType(KeyMapRecord.n, (short) 0)){
            slotByType.put(KeyMapRecord.m, 168);
        }
        if (hasType(KeyMapRecord.v, (short) 291) && hasType(KeyMapRecord.w, (short) 292)){
            slotByType.put(KeyMapRecord.v, 168);
        }
        if (hasType(KeyMapRecord.s, (short) 271) && hasType(KeyMapRecord.m, (short) 272) && hasType(KeyMapRecord.n, (short) 24)){
            slotByType.put(KeyMapRecord.m, 169);
        }
        if (hasType(KeyMapRecord.w, (short) 271) && hasType(KeyMapRecord.v, (short) 272)){
            slotByType.put(KeyMapRecord.v, 169);
        }
        if (hasType(KeyMapRecord.l, (short) 277) && hasType(KeyMapRecord.h, (short) 278) ){
            slotByType.put(KeyMapRecord.m, 170);
        }
        if (hasType(KeyMapRecord.v, (short) 277) && hasType(KeyMapRecord.w, (short) 278) ){
            slotByType.put(KeyMapRecord.v, 170);
        }
        // types without any recognised command get the default value
        List<Byte> keys = new ArrayList<>();
        // Finds every key in types that no check above assigned; the inner loop compares by value
        // because the Byte key is unboxed against the byte.
        for (int i = 0;i < types.length;i++){
            boolean h = false;
            for (HashMap.Entry<Byte, Integer> entry: slotByType.entrySet()) {
                if (entry.getKey() == types[i]){
                    h = true;
                    break;
                }
            }
            if (!h) keys.add(types[i]);
        }
        // Filled in after the search, not during it, so the map is not changed while its entries
        // are being iterated.
        for (int i = 0;i < keys.size();i++){
            slotByType.put(keys.get(i), 209);
        }
    }

    /**
     * Sets both flags together; they stay in force for every later encode, decode and mapping call
     * until changed.
     */
    static public void setFlag(boolean isAlternative, boolean isInverse){
        isAlt = isAlternative;
        isReverse = isInverse;
    }
}
