/*
 * Wraps a Map as a read-only ImmutableMap. Reads such as get, containsKey, size, equals, hashCode
 * and toString go straight to the wrapped map. Every mutating Map method throws
 * UnsupportedOperationException, whatever its arguments. The key, value and entry views are built
 * once in the constructor and the same instances are returned on every call. The wrapped map is
 * kept by reference, not copied, so changes made through another reference to it show up in later
 * reads.
 */
package app.immutable;

import androidx.compose.runtime.external.kotlinx.collections.immutable.ImmutableCollection;
import androidx.compose.runtime.external.kotlinx.collections.immutable.ImmutableMap;
import androidx.compose.runtime.external.kotlinx.collections.immutable.ImmutableSet;
import androidx.compose.runtime.internal.StabilityInferred;

import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

import kotlin.jvm.internal.markers.KMappedMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ImmutableMapView<K, V> implements ImmutableMap<K, V>, Map<K, V>, KMappedMarker {

	public static final int $stable = 8;
	/**
	 * The wrapped map, held by reference and read by every query method.
	 */
	@NotNull
	private final Map<K, V> backing;
	@NotNull
	private final ImmutableSet<Map.Entry<K, V>> entryView;
	@NotNull
	private final ImmutableSet<K> keyView;
	@NotNull
	private final ImmutableCollection<V> valueView;

    public ImmutableMapView(@NotNull Map<K, ? extends V> map) {
        super();
        // The unchecked cast from Map<K, ? extends V> holds for reads because values only come out
        // as V. Writes never reach the map because every mutator throws.
        this.backing = (Map<K, V>) map;
        this.keyView = new ImmutableSetView<>(map.keySet());
        this.valueView = new ImmutableCollectionView<>(map.values());
        // Built from backing rather than map. Both are the same object, but backing's declared
        // type gives the entries the type Map.Entry<K, V>.
        this.entryView = new ImmutableSetView<>(this.backing.entrySet());
    }

    /**
     * Returns the entry view stored at construction, through getEntries.
     */
    @Override
    public final ImmutableSet<Map.Entry<K, V>> entrySet() {
        return this.getEntries();
    }

    /**
     * Each mutator in this class throws even when the call would change nothing, for example
     * clearing an empty map.
     */
    @Override
    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public V compute(K object, BiFunction<? super K, ? super V, ? extends V> biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public V computeIfAbsent(K object, Function<? super K, ? extends V> function) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public V computeIfPresent(K object, BiFunction<? super K, ? super V, ? extends V> biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean containsKey(Object object) {
        return this.backing.containsKey(object);
    }

    @Override
    public boolean containsValue(Object object) {
        return this.backing.containsValue(object);
    }

    public int getSize() {
        return this.backing.size();
    }

    /**
     * Delegates to the wrapped map, so this view equals any map with the same entries.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        return this.backing.equals(obj);
    }

    @Override
    public final ImmutableSet<K> keySet() {
        return this.getKeys();
    }

    /**
     * Returns null both for an absent key and for a key mapped to null, just as the wrapped map
     * does.
     */
    @Override
    @Nullable
    public V get(Object object) {
        return this.backing.get(object);
    }

    @Override
    public final ImmutableCollection<V> values() {
        return this.getValues();
    }

    /**
     * Uses the wrapped map's hash so that it agrees with equals.
     */
    @Override
    public int hashCode() {
        return this.backing.hashCode();
    }

    @Override
    public boolean isEmpty() {
        return this.backing.isEmpty();
    }

    @Override
    public V merge(K object, V object1, BiFunction<? super V, ? super V, ? extends V> biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public V put(K object, V object1) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public V putIfAbsent(K object, V object1) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    @NotNull
    public ImmutableCollection<V> getValues() {
        return this.valueView;
    }

    @Override
    public V remove(Object object) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public V replace(K object, V object1) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void replaceAll(BiFunction<? super K, ? super V, ? extends V> biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * size and getSize both end at the wrapped map's size.
     */
    @Override
    public final int size() {
        return this.getSize();
    }

    @Override
    @NotNull
    public String toString() {
        return this.backing.toString();
    }

    @Override
    @NotNull
    public ImmutableSet<K> getKeys() {
        return this.keyView;
    }

    @Override
    @NotNull
    public ImmutableSet<Map.Entry<K, V>> getEntries() {
        return this.entryView;
    }

    /**
     * Overridden so it always throws. The inherited Map default returns false without calling
     * remove(key) when the key is absent or the value differs.
     */
    @Override
    public boolean remove(Object object, Object object1) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Overridden for the same reason as remove(key, value). The inherited default returns false
     * before calling put when the key is absent or the old value does not match.
     */
    @Override
    public boolean replace(K object, V object1, V object2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
