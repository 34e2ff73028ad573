/*
 * Enumerates device identifiers, grouped by blank lines and ending with two MODE entries. The
 * constants have no fields, so only name() and ordinal() tell them apart, and ordinals follow
 * declaration order.
 */
package com.bramevel.marshallbt.model.aem;

public enum EventDeviceType {
    JOPLIN_S,
    JOPLIN_M,
    JOPLIN_L,

    OZZY,
    SAXON,
    SAMMY,
    FILIPPA,
    GAHAN,
    MOON,

    TYLER_S,
    TYLER_M,
    TYLER_L,

    LENNOX,
    IGGY,
    EMBERTON_II,

    AMY_S,
    AMY_M,
    PLANT,
    WATTS,
    ROBYN,
    TURNER,
    WEMBLEY,
    SMITH,
    LYKKE,
    NINA,
    WATERS,

    ZAPPA_L,
    NICKS_S,
    NICKS_M,
    JETT,
    EMBERTON,
    STOCKWELL_II,
    KILBURN_II,
    TUFTON,
    MAJOR_III,
    MINOR_II,

    MODE_EQ,
    MODE
}
