package com.bramevel.marshallbt.theme;

import androidx.compose.material3.O0_2;

import org.jetbrains.annotations.NotNull;

public final class ThemeShapes {

    @NotNull
    private static final O0_2 DefaultShapes;

    static {
        // Built once; every call to getDefaultShapes returns this same instance.
        DefaultShapes = new O0_2(null, null, null, null, null, 31, null);
    }

    @NotNull
    public static final O0_2 getDefaultShapes() {
        return DefaultShapes;
    }
}
