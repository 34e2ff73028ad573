/*
 * Exposes an optional LocationInfo; getLocation may return null.
 */
package app.incremental;

import org.jetbrains.annotations.Nullable;

public interface LocationHolder {
    @Nullable
    LocationInfo getLocation();
}
