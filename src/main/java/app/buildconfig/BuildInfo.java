package app.buildconfig;

/**
 * Build configuration values.
 */

public final class BuildInfo {
    /** Whether this is a debug build. */
    public static final boolean DEBUG = false;

    /** Package name of the connection service library. */
    public static final String CONNECTION_SERVICE_PACKAGE =
            "com.example.bleprotocol.connectionservice";

    /** Type of the generated build. */
    public static final String BUILD_TYPE = "release";
}
