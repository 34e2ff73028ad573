/*
 * Flat table of int constants, each named CONSTANT_ plus the decimal value of its hex literal; for
 * example, 0xA0B is 10×256+11 = 2571. Each declaration line holds up to three columns of separate
 * constants. Four _ALIAS names repeat the value of another constant (3590, 4353, 14 and 3603).
 * Each such pair compares equal, so a switch that used both names as case labels would not
 * compile.
 */
package constants;

public class IntConstants {

    //@formatter:off
    public static final int CONSTANT_2571         = 0xA0B,    CONSTANT_1185 = 0x4A1,       CONSTANT_8714 = 0x220A;
    public static final int CONSTANT_2572         = 0xA0C,    CONSTANT_1028 = 0x404,       CONSTANT_8965 = 0x2305;
    public static final int CONSTANT_2573         = 0xA0D,    CONSTANT_1026 = 0x402,       CONSTANT_11280 = 0x2C10;
    public static final int CONSTANT_3074         = 0xC02,    CONSTANT_1027 = 0x403,       CONSTANT_11281 = 0x2C11;
    public static final int CONSTANT_3283         = 0xCD3,    CONSTANT_1024 = 0x400,       CONSTANT_11394 = 0x2C82;
    public static final int CONSTANT_3284         = 0xCD4,    CONSTANT_1264 = 0x4F0,       CONSTANT_11395 = 0x2C83;
    public static final int CONSTANT_3286         = 0xCD6,    CONSTANT_3282 = 0xCD2,       CONSTANT_11398 = 0x2C86;
    public static final int CONSTANT_3287         = 0xCD7,    CONSTANT_3281 = 0xCD1,       CONSTANT_11399 = 0x2C87;
    /**
     * CONSTANT_3590_ALIAS and CONSTANT_4353_ALIAS hold 0xE06 and 0x1101, the same values as
     * CONSTANT_3590 and CONSTANT_4353 declared further down.
     */
    public static final int CONSTANT_3268         = 0xCC4,    CONSTANT_3590_ALIAS = 0xE06, CONSTANT_4353_ALIAS = 0x1101;
    /**
     * CONSTANT_14_ALIAS has the same value, 0xE, as CONSTANT_14.
     */
    public static final int CONSTANT_3279         = 0xCCF,    CONSTANT_3594 = 0xE0A,       CONSTANT_14_ALIAS = 0xE;
    public static final int CONSTANT_3328         = 0xD00,    CONSTANT_3595 = 0xE0B;
    public static final int CONSTANT_3329         = 0xD01,    CONSTANT_3603 = 0xE13;
    /**
     * CONSTANT_3603_ALIAS duplicates CONSTANT_3603 from the line above; both are 0xE13 = 14×256+19
     * = 3603.
     */
    public static final int CONSTANT_3585         = 0xE01,    CONSTANT_3603_ALIAS = 0xE13;
    public static final int CONSTANT_3586         = 0xE02,    CONSTANT_3604 = 0xE14;
    public static final int CONSTANT_3587         = 0xE03,    CONSTANT_3605 = 0xE15;
    public static final int CONSTANT_3627         = 0xE2B,    CONSTANT_3606 = 0xE16;
    public static final int CONSTANT_3590         = 0xE06,    CONSTANT_3607 = 0xE17;
    public static final int CONSTANT_3632         = 0xE30,    CONSTANT_3608 = 0xE18;
    /**
     * The first column runs 0x1200 to 0x1205 without gaps over the next lines.
     */
    public static final int CONSTANT_4608         = 0x1200,   CONSTANT_3622 = 0xE26;
    public static final int CONSTANT_4609         = 0x1201,   CONSTANT_5888 = 0x1700;
    public static final int CONSTANT_4610         = 0x1202,   CONSTANT_3269 = 0xCC5;
    public static final int CONSTANT_4611         = 0x1203,   CONSTANT_4353 = 0x1101;
    /**
     * The 0x1C00 group is split between columns and is not contiguous; for example, 0x1C0B to
     * 0x1C0E and 0x1C17, 0x1C18 and 0x1C1A are absent.
     */
    public static final int CONSTANT_4612         = 0x1204,   CONSTANT_7177 = 0x1C09;
    public static final int CONSTANT_4613         = 0x1205,   CONSTANT_7680 = 0x1E00;
    public static final int CONSTANT_5121         = 0x1401,   CONSTANT_7682 = 0x1E02;
    public static final int CONSTANT_7168         = 0x1C00,   CONSTANT_7683 = 0x1E03;
    /**
     * CONSTANT_6 to CONSTANT_14 are the small values 6 to 14, declared in order down the first
     * column.
     */
    public static final int CONSTANT_6            = 0x6,      CONSTANT_7169 = 0x1C01,      CONSTANT_7684 = 0x1E04;
    public static final int CONSTANT_7            = 0x7,      CONSTANT_7170 = 0x1C02,      CONSTANT_7685 = 0x1E05;
    public static final int CONSTANT_8            = 0x8,      CONSTANT_7171 = 0x1C03,      CONSTANT_7686 = 0x1E06;
    public static final int CONSTANT_9            = 0x9,      CONSTANT_7172 = 0x1C04,      CONSTANT_7687 = 0x1E07;
    public static final int CONSTANT_10           = 0xA,      CONSTANT_7173 = 0x1C05,      CONSTANT_7688 = 0x1E08;
    public static final int CONSTANT_11           = 0xB,      CONSTANT_7174 = 0x1C06,      CONSTANT_7689 = 0x1E09;
    public static final int CONSTANT_12           = 0xC,      CONSTANT_7175 = 0x1C07,      CONSTANT_7690 = 0x1E0A;
    public static final int CONSTANT_13           = 0xD,      CONSTANT_7176 = 0x1C08,      CONSTANT_7691 = 0x1E0B;
    public static final int CONSTANT_14           = 0xE,      CONSTANT_7178 = 0x1C0A,      CONSTANT_7692 = 0x1E0C;
    /**
     * The third column's 0x1E00 group skips 0x1E01 and 0x1E0F to 0x1E13.
     */
    public static final int CONSTANT_11264        = 0x2C00,   CONSTANT_7183 = 0x1C0F,      CONSTANT_7693 = 0x1E0D;
    public static final int CONSTANT_11265        = 0x2C01,   CONSTANT_7184 = 0x1C10,      CONSTANT_7694 = 0x1E0E;
    public static final int CONSTANT_524          = 0x20C,    CONSTANT_7185 = 0x1C11,      CONSTANT_7700 = 0x1E14;
    public static final int CONSTANT_525          = 0x20D,    CONSTANT_7186 = 0x1C12,      CONSTANT_7701 = 0x1E15;
    public static final int CONSTANT_1043         = 0x413,    CONSTANT_7187 = 0x1C13,      CONSTANT_7702 = 0x1E16;
    /**
     * CONSTANT_65535 is 0xFFFF, the largest value in the table and the largest unsigned 16-bit
     * value. As an int it stays 65535, whereas a short would hold -1.
     */
    public static final int CONSTANT_1794         = 0x702,    CONSTANT_7188 = 0x1C14,      CONSTANT_65535 = 0xFFFF;
    public static final int CONSTANT_1796         = 0x704,    CONSTANT_7189 = 0x1C15,      CONSTANT_3856 = 0xF10;
    public static final int CONSTANT_1799         = 0x707,    CONSTANT_7190 = 0x1C16,      CONSTANT_3857 = 0xF11;
    public static final int CONSTANT_1807         = 0x70F,    CONSTANT_7193 = 0x1C19,      CONSTANT_3904 = 0xF40;
    public static final int CONSTANT_2305         = 0x901,    CONSTANT_7195 = 0x1C1B,      CONSTANT_3905 = 0xF41;
    /**
     * 0x2200 to 0x2204 here, together with 0x2208 to 0x220A on this line and at the top, share the
     * high byte 0x22 but are spread across the table.
     */
    public static final int CONSTANT_2304         = 0x900,    CONSTANT_7426 = 0x1D02,      CONSTANT_8704 = 0x2200;
    public static final int CONSTANT_2557         = 0x9FD,    CONSTANT_769 = 0x301,        CONSTANT_8705 = 0x2201;
    public static final int CONSTANT_2561         = 0xA01,    CONSTANT_1072 = 0x430,       CONSTANT_8706 = 0x2202;
    public static final int CONSTANT_2560         = 0xA00,    CONSTANT_1073 = 0x431,       CONSTANT_8707 = 0x2203;
    public static final int CONSTANT_2563         = 0xA03,    CONSTANT_1074 = 0x432,       CONSTANT_8708 = 0x2204;
    public static final int CONSTANT_2569         = 0xA09,    CONSTANT_1075 = 0x433,       CONSTANT_8712 = 0x2208;
    /**
     * The formatter is switched back on after this line, so column alignment inside the block has
     * to be kept by hand.
     */
    public static final int CONSTANT_2570         = 0xA0A,    CONSTANT_1184 = 0x4A0,       CONSTANT_8713 = 0x2209;
    //@formatter:on
}
