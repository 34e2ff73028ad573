package qrcode.raw;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Each ordinal equals the three-bit code in its trailing comment, so the declaration order must
 * not change.
 */
public enum MaskPattern {

    /**
     * <i>MaskPattern</i> contains the encodings that can be used to define the pattern mask encoded into QRCodes
     */

    PATTERN000, //0b000
    PATTERN001, //0b001
    PATTERN010, //0b010
    PATTERN011, //0b011
    PATTERN100, //0b100
    PATTERN101, //0b101
    PATTERN110, //0b110
    PATTERN111; //0b111

    @NotNull
    public static EnumEntries<MaskPattern> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
