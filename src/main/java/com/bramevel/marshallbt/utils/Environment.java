/*
 * Reports the build environment as fixed values: the name is always "prod" and isProduction always
 * returns true.
 */
package com.bramevel.marshallbt.utils;

import org.jetbrains.annotations.NotNull;

public final class Environment {
    @NotNull
    private static final String prodName = "prod";
    @NotNull
    private static final String devName = "dev";

    @NotNull
    public static final String getEnvironmentName() {
        return prodName;
    }

    public static final boolean isProduction() {
        return true;
    }
}
