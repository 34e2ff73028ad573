/*
 * Contract for per-file integer versions keyed by file path, queried one at a time or all together
 * as a map.
 */
package com.bramevel.marshallbt.repository.image.cache;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface SignatureDataSource {
    boolean hasVersion(@NotNull String filePath);

    @NotNull
    Map<String, Integer> getAllVersions();

    int getVersion(@NotNull String filePath, long lastModified);
}
