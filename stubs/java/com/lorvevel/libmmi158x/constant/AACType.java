// Replacement (missing from the tree): AAC object type of an A2DP codec setting, named by its bit in the A2DP AAC capability byte.
package com.lorvevel.libmmi158x.constant;

public enum AACType {
    MPEG2_AAC_LC(0x80, "MPEG-2 AAC LC"),
    MPEG4_AAC_LC(0x40, "MPEG-4 AAC LC"),
    MPEG4_AAC_LTP(0x20, "MPEG-4 AAC LTP"),
    MPEG4_AAC_SCALABLE(0x10, "MPEG-4 AAC scalable"),
    UNKNOWN(-1, "unknown");

    private final int value;
    private final String name;

    AACType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public static AACType getAACType(int value) {
        for (AACType type : values()) {
            if (type.value == value) return type;
        }
        return UNKNOWN;
    }
}
