package protocol;

import app.util.bytes.HexUtils;

import keymap.CommandEntry;

import com.lorvevel.libmmi158x.model.b_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Converts between per-slot command numbers and the b_2 packet list. All state is static, so the
 * flags from setFlag and the entries from the last decode are shared by every caller.
 */
public class SlotCodec {
    /**
     * Filled only by decode. Before the first decode it is empty, so hasType is always false.
     */
    static private List<b_2> entries = new ArrayList<>();
    static private HashMap<Byte, Integer> slotByType = new HashMap<>();
    static private boolean isAlt = false;
    static private boolean isReverse = false;
    // set while encoding when a command needs the two trailing packets
    static private boolean isEndl = false;
    /**
     * The six types that own a slot pair. slotOfType and slotOfCode must stay in step with this
     * list.
     */
    static final byte[] types = new byte[]{
            b_2.i,
            b_2.j,
            b_2.m,
            b_2.k,
            b_2.v,
            b_2.r};

    /**
     * True if any parsed entry has this type and value. Neither the order of entries nor
     * duplicates affect the result.
     */
    static private boolean hasType(byte type, short value){
        if (entries == null || entries.size() == 0) return false;
        for (int i = 0;i < entries.size();i++){
            if (entries.get(i).a == type && entries.get(i).b == value){
                return true;
            }
        }
        return false;
    }
    /**
     * Gives one default entry (209) per type, numbered by the current flags, so setFlag must run
     * first.
     */
    static public List<CommandEntry> mapping(){
        List<CommandEntry> slots = new ArrayList<>();
        for (int i = 0;i < types.length;i++){
            slots.add(new CommandEntry(slotOfType(types[i]), 209));
        }
        return slots;
    }
    /**
     * Encodes only the entries whose slot parity matches what slotOfType reports under the current
     * flags; encodeElse takes the other half. For example, with isAlt false and isReverse true,
     * slotOfType(j) is 4, and an even 4 passes here but not in encodeElse.
     */
    static public byte[] encodeFrom(List<CommandEntry> entryEntities){
        String data = "";
        // Reset on each call so trailers requested by an earlier encode are not appended again.
        isEndl = false;
        for (int i = 0;i < entryEntities.size();i++){
            CommandEntry entry = entryEntities.get(i);
            if (!isAlt){
                if ((isReverse && entry.getType() % 2 == 0) || (!isReverse && entry.getType() % 2 == 1))
                    data += convert2cmdStr(entry.getType(), entry.getValue());
            }
            else{
                if ((!isReverse && entry.getType() % 2 == 0) || (isReverse && entry.getType() % 2 == 1))
                    data += convert2cmdStr(entry.getType(), entry.getValue());
            }
        }
        // The trailers are added once, after all commands, however many commands set the flag.
        if (isEndl){
            data += new b_2(b_2.q, (short) 256).a();
            data += new b_2(b_2.h, (short) 257).a();
        }
        // An empty payload still sends one packet. This one uses the three-argument form, unlike
        // encodeElse.
        if (data.isEmpty()){
            data += new b_2(b_2.g, (short)0, 0).a();
        }
        return HexUtils.hexToBytes(data);
    }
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
        // When nothing matched, for example when every entry holds 209, a single g packet is sent
        // instead of an empty array.
        if (data.isEmpty()){
            data += new b_2(b_2.g, (short)0).a();
        }
        return HexUtils.hexToBytes(data);
    }
    /**
     * Maps one command number to zero or more packet strings for the type's code. Commands without
     * a case, including the default 209, add nothing, and 161 and 165 to 170 add nothing for codes
     * other than m and v. Cases 162, 163 and 164 set isEndl, which only encodeFrom acts on.
     */
    static private String convert2cmdStr(int type, int command){
        byte code = slotOfCode(type);
        String data = "";
        switch (command){
            case 0:
                data += new b_2(code, (short) 0).a();
                break;
            case 1:
                data += new b_2(code, (short) 10).a();
                break;
            case 6:
                data += new b_2(code, (short) 90).a();
                break;
            case 7:
                data += new b_2(code, (short) 91).a();
                break;
            case 8:
                // Both packets are needed, because adjustEntries reports 8 only when 83 and 85 are
                // both present.
                data += new b_2(code, (short) 83).a();
                data += new b_2(code, (short) 85).a();
                break;
            case 5:
                data += new b_2(code, (short) 144).a();
                break;
            case 3:
                data += new b_2(code, (short) 145).a();
                break;
            case 2:
                data += new b_2(code, (short) 11).a();
                break;
            case 10:
                data += new b_2(code, (short) 146).a();
                break;
            case 208:
                data += new b_2(code, (short) 275).a();
                break;
            case 210:
                data += new b_2(code, (short) 304).a();
                break;
            case 211:
                data += new b_2(code, (short) 305).a();
                break;
            case 212:
                data += new b_2(code, (short) 330).a();
                break;
            case 240:
                data += new b_2(code, (short) -4095).a();
                break;
            case 162:
                data += new b_2(code, (short) 260).a();
                isEndl = true;
                break;
            case 163:
                data += new b_2(code, (short) 258).a();
                isEndl = true;
                break;
            case 161:
                // For m and v this command is spread across companion types. adjustEntries checks
                // the same sets to decode it, so any change here must be mirrored there.
                if (code == b_2.m){
                    data += new b_2(b_2.s, (short) 33).a();
                    data += new b_2(b_2.m, (short) 34).a();
                    data += new b_2(b_2.n, (short) 24).a();
                }
                else if (code == b_2.v){
                    data += new b_2(b_2.w, (short) 33).a();
                    data += new b_2(b_2.v, (short) 34).a();
                }
                break;
            case 160:
                data += new b_2(code, (short) 32).a();
                break;
            case 164:
                if (code == b_2.m){
                    data += new b_2(b_2.l, (short) 259).a();
                    data += new b_2(b_2.n, (short) 0).a();
                }
                else{
                    data += new b_2(code, (short) 259).a();
                }
                isEndl = true;
                break;
            case 165:
                if (code == b_2.m){
                    data += new b_2(b_2.s, (short) 261).a();
                    data += new b_2(b_2.m, (short) 262).a();
                    data += new b_2(b_2.n, (short) 24).a();
                }
                else if (code == b_2.v){
                    data += new b_2(b_2.w, (short) 261).a();
                    data += new b_2(b_2.v, (short) 262).a();
                }
                break;
            case 166:
                if (code == b_2.m){
                    data += new b_2(b_2.l, (short) 282).a();
                    data += new b_2(b_2.h, (short) 283).a();
                    data += new b_2(b_2.n, (short) 0).a();
                }
                else if (code == b_2.v){
                    data += new b_2(b_2.v, (short) 282).a();
                    data += new b_2(b_2.w, (short) 283).a();
                }
                break;
            case 167:
                if (code == b_2.m){
                    data += new b_2(b_2.s, (short) 288).a();
                    data += new b_2(b_2.m, (short) 289).a();
                    data += new b_2(b_2.n, (short) 24).a();
                }
                else if (code == b_2.v){
                    data += new b_2(b_2.w, (short) 288).a();
                    data += new b_2(b_2.v, (short) 289).a();
                }
                break;
            case 168:
                if (code == b_2.m){
                    data += new b_2(b_2.l, (short) 291).a();
                    data += new b_2(b_2.h, (short) 292).a();
                    data += new b_2(b_2.n, (short) 0).a();
                }
                else if (code == b_2.v){
                    data += new b_2(b_2.v, (short) 291).a();
                    data += new b_2(b_2.w, (short) 292).a();
                }
                break;
            case 169:
                if (code == b_2.m){
                    data += new b_2(b_2.s, (short) 271).a();
                    data += new b_2(b_2.m, (short) 272).a();
                    data += new b_2(b_2.n, (short) 24).a();
                }
                else if (code == b_2.v){
                    data += new b_2(b_2.w, (short) 271).a();
                    data += new b_2(b_2.v, (short) 272).a();
                }
                break;
            case 170:
                if (code == b_2.m){
                    data += new b_2(b_2.l, (short) 277).a();
                    data += new b_2(b_2.h, (short) 278).a();
                }
                else if (code == b_2.v){
                    data += new b_2(b_2.v, (short) 277).a();
                    data += new b_2(b_2.w, (short) 278).a();
                }
                break;
        }
        return data;
    }
    static private int slotOfType(byte type){
        // The flags combine as an exclusive or: either one alone selects the even slot, and both
        // together cancel out. l shares m's slot pair.
        boolean reverse = (isAlt)? !isReverse : isReverse;
        if (type == b_2.i) return (reverse)? 2 : 1;
        if (type == b_2.j) return (reverse)? 4 : 3;
        if (type == b_2.l || type == b_2.m) return (reverse)? 6 : 5;
        if (type == b_2.k) return (reverse)? 8 : 7;
        if (type == b_2.v) return (reverse)? 10 : 9;
        if (type == b_2.r) return (reverse)? 12 : 11;
        return -1;
    }

    /**
     * Inverse of slotOfType for both parities. It returns m, never l, and gives -1 for an unknown
     * slot.
     */
    static private byte slotOfCode(int type){
        switch (type){
            case 1:
            case 2: return b_2.i;
            case 3:
            case 4: return b_2.j;
            case 5:
            case 6: return b_2.m;
            case 7:
            case 8: return b_2.k;
            case 9:
            case 10: return b_2.v;
            case 11:
            case 12: return b_2.r;
        }
        return -1;
    }
    /**
     * Parses the upper-cased string and returns one entry per distinct value in types, since
     * adjustEntries fills every one. HashMap order is unspecified, so the list order is not fixed.
     * The parse result replaces the shared entries.
     */
    static public List<CommandEntry> decode(String codes){
        List<CommandEntry> slots = new ArrayList<>();
        entries = b_2.b(codes.toUpperCase());
        adjustEntries();
        if (slotByType != null && slotByType.size() != 0){
            for (HashMap.Entry<Byte, Integer> entry: slotByType.entrySet()) {
                slots.add(new CommandEntry(slotOfType(entry.getKey()), entry.getValue()));
            }
        }
        return slots;
    }
    /**
     * Later checks overwrite earlier ones for the same type, so when several values are present
     * the last match in this order wins. The combined checks after the loop override the
     * single-value ones for m and v.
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
        if (hasType(b_2.s, (short) 33) && hasType(b_2.m, (short) 34) && hasType(b_2.n, (short) 24)){
            slotByType.put(b_2.m, 161);
        }
        if (hasType(b_2.w, (short) 33) && hasType(b_2.v, (short) 34)){
            slotByType.put(b_2.v, 161);
        }
        // n with value 0 also belongs to 166 and 168, and those later checks take over when their
        // other packets are present.
        if (hasType(b_2.l, (short) 259) && hasType(b_2.n, (short) 0)){
            slotByType.put(b_2.m, 164);
        }
        if (hasType(b_2.v, (short) 259)){
            slotByType.put(b_2.v, 164);
        }
        if (hasType(b_2.s, (short) 261) && hasType(b_2.m, (short) 262) && hasType(b_2.n, (short) 24)){
            slotByType.put(b_2.m, 165);
        }
        if (hasType(b_2.w, (short) 261) && hasType(b_2.v, (short) 262)){
            slotByType.put(b_2.v, 165);
        }
        if (hasType(b_2.l, (short) 282) && hasType(b_2.h, (short) 283) && hasType(b_2.n, (short) 0)){
            slotByType.put(b_2.m, 166);
        }
        if (hasType(b_2.v, (short) 282) && hasType(b_2.w, (short) 283)){
            slotByType.put(b_2.v, 166);
        }
        if (hasType(b_2.s, (short) 288) && hasType(b_2.m, (short) 289) && hasType(b_2.n, (short) 24)){
            slotByType.put(b_2.m, 167);
        }
        if (hasType(b_2.w, (short) 288) && hasType(b_2.v, (short) 289)){
            slotByType.put(b_2.v, 167);
        }
        if (hasType(b_2.l, (short) 291) && hasType(b_2.h, (short) 292) && hasType(b_2.n, (short) 0)){
            slotByType.put(b_2.m, 168);
        }
        if (hasType(b_2.v, (short) 291) && hasType(b_2.w, (short) 292)){
            slotByType.put(b_2.v, 168);
        }
        if (hasType(b_2.s, (short) 271) && hasType(b_2.m, (short) 272) && hasType(b_2.n, (short) 24)){
            slotByType.put(b_2.m, 169);
        }
        if (hasType(b_2.w, (short) 271) && hasType(b_2.v, (short) 272)){
            slotByType.put(b_2.v, 169);
        }
        if (hasType(b_2.l, (short) 277) && hasType(b_2.h, (short) 278) ){
            slotByType.put(b_2.m, 170);
        }
        if (hasType(b_2.v, (short) 277) && hasType(b_2.w, (short) 278) ){
            slotByType.put(b_2.v, 170);
        }
        // types without any recognised command get the default value
        List<Byte> keys = new ArrayList<>();
        for (int i = 0;i < types.length;i++){
            boolean h = false;
            for (HashMap.Entry<Byte, Integer> entry: slotByType.entrySet()) {
                // The Byte is unboxed here, so values are compared rather than references.
                if (entry.getKey() == types[i]){
                    h = true;
                    break;
                }
            }
            if (!h) keys.add(types[i]);
        }
        for (int i = 0;i < keys.size();i++){
            // 209 has no case in convert2cmdStr, so defaulted types add nothing when encoded.
            slotByType.put(keys.get(i), 209);
        }
    }

    /**
     * Controls the slot numbering and which half encodeFrom and encodeElse take. Call it before
     * mapping, decode or either encode.
     */
    static public void setFlag(boolean isAlternative, boolean isInverse){
        isAlt = isAlternative;
        isReverse = isInverse;
    }
}
