package qrcode.internals;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Nine positions on the square plus MARGIN and UNKNOWN; UNKNOWN is for a point that matched none
 * of the others.
 */
public enum QRCodeRegion {

    /**
     * <i>QRCodeRegions</i> contain the different areas that a QRCode Drawable the regions may contain
     */

    /**
     * The top left corner of the QR Code Square
     */
    TOP_LEFT_CORNER,

    /**
     * The top right corner of the QR Code Square
     */
    TOP_RIGHT_CORNER,

    /**
     * The top mid point of the QR Code Square
     */
    TOP_MID,

    /**
     * The left mid point of the QR Code Square
     */
    LEFT_MID,

    /**
     * The right mid point of the QR Code Square
     */
    RIGHT_MID,

    /**
     * The center of the QR Code Square
     */
    CENTER,

    /**
     * The bottom left corner of the QR Code Square
     */
    BOTTOM_LEFT_CORNER,

    /**
     * The bottom right corner of the QR Code Square
     */
    BOTTOM_RIGHT_CORNER,

    /**
     * The bottom mid point of the QR Code Square
     */
    BOTTOM_MID,

    /**
     * The margin surrounding the QR Code Square
     */
    MARGIN,

    /**
     * The region was not matched
     */
    UNKNOWN;

    @NotNull
    public static EnumEntries<QRCodeRegion> getEntries() {
        return $ENTRIES;
    }

    /**
     * Built once from values() at class init, so getEntries lists the constants in declaration
     * order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
