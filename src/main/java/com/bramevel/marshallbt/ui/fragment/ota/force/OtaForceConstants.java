/*
 * Holds one private static string tag, reachable only inside this class.
 */
package com.bramevel.marshallbt.ui.fragment.ota.force;

import org.jetbrains.annotations.NotNull;

public final class OtaForceConstants {
    @NotNull
    private static final String tag = "6.0.6J";
}
