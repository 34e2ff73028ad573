package qrcode.raw;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Declaration order differs from the encoded values, so ordinal() cannot stand in for getValue().
 */
public enum ErrorCorrectionLevel {

    /**
     * <i>ErrorCorrectionLevel</i> contains the different levels of error correction support, along with its
     * encoded values
     */

    /**
     * Encoded to 0b01
     */
    LOW(1, 21),

    /**
     * Encoded to 0b00
     */
    MEDIUM(0, 25),

    /**
     * Encoded to 0b11
     */
    HIGH(3, 30),

    /**
     * Encoded to 0b10
     */

    VERY_HIGH(2, 34);

    /**
     * Fixed per level, from 21 for LOW up to 34 for VERY_HIGH.
     */
    public final int getMaxTypeNum() {
        return this.maxTypeNum;
    }

    /**
     * Two-bit code: LOW is ordinal 0 but value 1.
     */
    public final int getValue() {
        return this.value;
    }

    @NotNull
    public static EnumEntries<ErrorCorrectionLevel> getEntries() {
        return $ENTRIES;
    }

    ErrorCorrectionLevel(int value, int maxTypeNum) {
        this.value = value;
        this.maxTypeNum = maxTypeNum;
    }

    private final int value;

    private final int maxTypeNum;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
