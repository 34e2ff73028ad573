/*
 * Immutable pairing of a name with an integer count. The non-null mark on the name is an
 * annotation only; no check is made at runtime.
 */
package app.model;

import androidx.annotation.NonNull;

public final class NamedCount {
    private final String name;
    private final int count;

    public NamedCount(@NonNull String name, int count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
