package app.gaia.client;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.qualcomm.qti.gaiaclient.core";
    public static final String BUILD_TYPE = "release";
}
