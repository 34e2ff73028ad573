/*
 * Defines a sink for name lookups, each recorded with file path, position, scope name, scope kind
 * and looked-up name, plus whether positions are needed; DoNothingLookupTracker asks for none and
 * discards every record.
 */
package app.incremental

import kotlin.reflect.jvm.internal.impl.incremental.components.Position
import kotlin.reflect.jvm.internal.impl.incremental.components.ScopeKind

interface LookupTracker {
    public fun requiresPosition(): Boolean

    public fun record(
        filePath: String,
        position: Position,
        scopeFqName: String,
        scopeKind: ScopeKind,
        name: String
    )

    object DoNothingLookupTracker : LookupTracker {
        override fun requiresPosition(): Boolean = false

        override fun record(
            filePath: String,
            position: Position,
            scopeFqName: String,
            scopeKind: ScopeKind,
            name: String
        ) {}
    }
}
