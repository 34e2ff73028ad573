/*
 * Describes a location as a non-null Position paired with a non-null text label.
 */
package app.incremental;

import kotlin.reflect.jvm.internal.impl.incremental.components.Position;

import org.jetbrains.annotations.NotNull;

public interface LocationInfo {
    @NotNull
    Position getPosition();

    @NotNull
    String getLabel();
}
