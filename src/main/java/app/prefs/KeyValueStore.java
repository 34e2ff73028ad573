/*
 * Describes a store of typed values addressed by a file name plus a key. It offers string, int,
 * long and boolean reads that take a fallback, matching writes, removal, a presence check, and the
 * SharedPreferences object behind a given file name. The nested helper class fills in a fallback
 * when a caller leaves one out, then calls the matching read on the store it is given.
 */
package app.prefs;

import android.content.SharedPreferences;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@apptentive.com.android.util.InternalUseOnly
public interface KeyValueStore {
    /**
     * getString and getNullableString differ in nullability: the first declares a non-null result
     * for a non-null fallback, the second may return null.
     */
    @NotNull String getString(@NotNull String fileName, @NotNull String key, @NotNull String defaultValue);

    @Nullable String getNullableString(@NotNull String fileName, @NotNull String key, @Nullable String defaultValue);

    @NotNull SharedPreferences getPreferences(@NotNull String fileName);

    /**
     * putString accepts a null value, unlike the other put methods, whose primitive values can't
     * be null.
     */
    void putString(@NotNull String fileName, @NotNull String key, @Nullable String value);

    int getInt(@NotNull String fileName, @NotNull String key, int defaultValue);

    long getLong(@NotNull String fileName, @NotNull String key, long defaultValue);

    boolean getBoolean(@NotNull String fileName, @NotNull String key, boolean defaultValue);

    void putInt(@NotNull String fileName, @NotNull String key, int value);

    void putLong(@NotNull String fileName, @NotNull String key, long value);

    void putBoolean(@NotNull String fileName, @NotNull String key, boolean value);

    void remove(@NotNull String fileName, @NotNull String key);

    boolean contains(@NotNull String fileName, @NotNull String key);

    // Default-argument helpers: bit 4 of the mask means the default value was omitted.
    public static final class KeyValueStoreDefaults {
        /**
         * A non-null handler always throws; otherwise, when bit 4 is set, the fallback becomes the
         * empty string before the call is forwarded. Only bit 4 is read, so fileName and key are
         * always passed as given.
         */
        public static String getString$default(KeyValueStore keyValueStore, String fileName, String key, String defaultValue, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getString");
            }
            if ((mask & 4) != 0) {
                defaultValue = "";
            }
            return keyValueStore.getString(fileName, key, defaultValue);
        }

        /**
         * The fallback for an omitted int is -1, not 0: getInt$default(store, "f", "k", 7, 4,
         * null) calls getInt with -1, while mask 0 keeps 7.
         */
        public static int getInt$default(KeyValueStore keyValueStore, String fileName, String key, int defaultValue, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getInt");
            }
            if ((mask & 4) != 0) {
                defaultValue = -1;
            }
            return keyValueStore.getInt(fileName, key, defaultValue);
        }

        /**
         * The fallback for an omitted long is 0, unlike the int helper's -1.
         */
        public static long getLong$default(KeyValueStore keyValueStore, String fileName, String key, long defaultValue, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLong");
            }
            if ((mask & 4) != 0) {
                defaultValue = 0;
            }
            return keyValueStore.getLong(fileName, key, defaultValue);
        }

        public static boolean getBoolean$default(KeyValueStore keyValueStore, String fileName, String key, boolean defaultValue, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getBoolean");
            }
            if ((mask & 4) != 0) {
                defaultValue = false;
            }
            return keyValueStore.getBoolean(fileName, key, defaultValue);
        }
    }
}
