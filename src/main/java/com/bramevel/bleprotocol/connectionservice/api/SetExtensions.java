package com.bramevel.bleprotocol.connectionservice.api;

import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class SetExtensions {
    /**
     * Uses a raw Set, so element types are not checked and any Object can be added.
     */
    public static final Set plus(Set set, Object... elements) {
        return copyAndAddAll(set, elements);
    }

    // copies the set and adds the given elements to the copy
    private static final <T> Set<T> copyAndAddAll(Set<? extends T> set, T... elements) {
        Set result = CollectionsKt.toMutableSet(set);
        CollectionsKt.addAll(result, elements);
        return result;
    }
}
