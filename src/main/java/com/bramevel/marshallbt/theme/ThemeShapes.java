package com.bramevel.marshallbt.theme;

import androidx.compose.material3.Shapes;

import org.jetbrains.annotations.NotNull;

public final class ThemeShapes {

    @NotNull
    private static final Shapes DefaultShapes;

    static {
        // Built once; every call to getDefaultShapes returns this same instance.
        DefaultShapes = new Shapes(null, null, null, null, null, 31, null);
    }

    @NotNull
    public static final Shapes getDefaultShapes() {
        return DefaultShapes;
    }
}
