package qrcode.internals;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * DEFAULT covers data points; the others name function-pattern areas and the margin.
 */
public enum QRCodeSquareType {

    /**
     * <i>QrCodeSquareType</i> represents the type of purpose that a QRCode drawables points could contain
     */

    /**
     * A point in the position probe space
     */
    POSITION_PROBE,

    /**
     * A point in the position adjust space
     */
    POSITION_ADJUST,

    /**
     * A point in the timing pattern space
     */
    TIMING_PATTERN,

    /**
     * A point in the typical data encoding space
     */
    DEFAULT,

    /**
     * A point in the margin space
     */
    MARGIN;

    @NotNull
    public static EnumEntries<QRCodeSquareType> getEntries() {
        return $ENTRIES;
    }

    /**
     * Built once from values(), in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
