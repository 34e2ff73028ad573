/*
 * Enumerates three fixed ways to split a 0–100 scale into red, yellow and black bands, each held
 * as an inclusive Kotlin IntRange and read back through its getter.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen;

import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;

public enum BatteryColorsConfig {

    /**
     * Red always covers 0–19, and the configs differ only where yellow ends and black begins, so
     * 70 is yellow in CONFIG_2 but black in CONFIG_1.
     */
    CONFIG_1(
            new IntRange(0, 19),
            new IntRange(20, 59),
            new IntRange(60, 100)
    ),
    CONFIG_2(
            new IntRange(0, 19),
            new IntRange(20, 79),
            new IntRange(80, 100)
    ),
    CONFIG_3(
            new IntRange(0, 19),
            new IntRange(20, 89),
            new IntRange(90, 100)
    );

    @NotNull
    private final IntRange red;

    @NotNull
    private final IntRange yellow;

    @NotNull
    private final IntRange black;

    BatteryColorsConfig(
            @NotNull IntRange red,
            @NotNull IntRange yellow,
            @NotNull IntRange black
    ) {
        this.red = red;
        this.yellow = yellow;
        this.black = black;
    }

    @NotNull
    public final IntRange getBlack() {
        return black;
    }

    @NotNull
    public final IntRange getRed() {
        return red;
    }

    @NotNull
    public final IntRange getYellow() {
        return yellow;
    }
}
