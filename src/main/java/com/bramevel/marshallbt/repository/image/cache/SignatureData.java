/*
 * Immutable pair of an int version and a long lastModified timestamp, with equality and hashing
 * over both fields. updateIfNewer moves it forward only for a strictly later timestamp, and
 * copyDefaults lets a bit mask choose which fields keep their current values.
 */
package com.bramevel.marshallbt.repository.image.cache;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class SignatureData {
    public static final int STABLE = 0;
    private final long lastModified;
    private final int version;

    /**
     * Parameter order is version then lastModified, the same order copy and copyDefaults use.
     */
    public SignatureData(int version, long lastModified) {
        this.version = version;
        this.lastModified = lastModified;
    }

    // Copies with defaults: bit 0 of the mask keeps the version, bit 1 keeps lastModified.
    public static SignatureData copyDefaults(SignatureData signatureData, int version, long lastModified, int mask, Object marker) {
        if ((mask & 1) != 0) {
            version = signatureData.version;
        }
        if ((mask & 2) != 0) {
            lastModified = signatureData.lastModified;
        }
        return signatureData.copy(version, lastModified);
    }

    public final int getVersion() {
        return this.version;
    }

    public final long getLastModified() {
        return this.lastModified;
    }

    @NotNull
    public final SignatureData copy(int version, long lastModified) {
        return new SignatureData(version, lastModified);
    }

    /**
     * Returns the same field as getLastModified.
     */
    public final long getLastModifiedTime() {
        return this.lastModified;
    }

    /**
     * Returns the same field as getVersion.
     */
    public final int getVersionNumber() {
        return this.version;
    }

    /**
     * With version 2 and lastModified 1000, a timestamp of 1500 gives version 3 at 1500, while
     * 1000 or less returns this same instance. A version of Integer.MAX_VALUE wraps to MIN_VALUE.
     */
    @NotNull
    public final SignatureData updateIfNewer(long timestamp) {
        if (timestamp > this.lastModified) {
            return new SignatureData(this.version + 1, timestamp);
        }
        return this;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SignatureData)) {
            return false;
        }
        SignatureData signatureData = (SignatureData) other;
        if (this.version != signatureData.version) {
            return false;
        }
        return this.lastModified == signatureData.lastModified;
    }

    @Override
    public int hashCode() {
        // Multiplies the version hash by 31 and adds the timestamp hash, so two objects that are
        // equal in both fields always share a hash.
        return (Integer.hashCode(this.version) * 31) + Long.hashCode(this.lastModified);
    }

    @Override
    @NotNull
    public String toString() {
        return "SignatureData(version=" + this.version + ", lastModified=" + this.lastModified + ")";
    }
}
