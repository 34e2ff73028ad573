package com.bramevel.marshallbt.utils.log;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.utils.Environment;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

/**
 * Handles timber logging configuration for the application.
 */
@StabilityInferred(parameters = 0)
public final class LogConfig {

    /**
     * Single shared instance; the private constructor prevents any other.
     */
    @NotNull
    public static final LogConfig INSTANCE = new LogConfig();

    /**
     * Logging will be disabled in the production environment.
     */
    private static final boolean enabled = !Environment.isProduction();

    private LogConfig() {
    }

    /**
     * Check logging is currently enabled and will be output.
     */
    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Plant logging trees when logging is enabled.
     */
    public void plantTrees() {
        // In production no tree is planted here, so these three outputs receive nothing.
        if (enabled) {
            Timber.Forest.plant(new Timber.DebugTree());
            Timber.Forest.plant(new CrashlyticsLogTree());
            Timber.Forest.plant(new MemoryLogTree());
        }
    }

}
