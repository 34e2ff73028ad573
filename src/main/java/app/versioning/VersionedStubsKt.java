/*
 * Empty public static function marked as available since Kotlin 1.6.
 */
package app.versioning;

import kotlin.SinceKotlin;

public final class VersionedStubsKt {
    @SinceKotlin(version = "1.6")
    public static void experimentalApi() {
    }
}
