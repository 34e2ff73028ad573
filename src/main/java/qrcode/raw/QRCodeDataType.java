package qrcode.raw;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Each value is a distinct single bit (1, 2, 4), so several types can be combined into one mask
 * with OR.
 */
public enum QRCodeDataType {

    /**
     * <i>QrCodeDataTypes</i> contains the QRCode types of data encodings that are supported by the implementation
     */

    /**
     * Encoded to 0b0000000001
     */
    NUMBERS(1),

    /**
     * Encoded to 0b0000000010
     */
    UPPER_ALPHA_NUM(2),

    /**
     * Encoded to 0b0000000100
     */
    DEFAULT(4);

    private final int value;

    public final int getValue() {
        return this.value;
    }

    QRCodeDataType(int value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<QRCodeDataType> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
