package de.elmevia.app;

public final class BuildConfig {
    public static final String APPLICATION_ID = "de.elmevia.app";
    public static final String BUILD_TYPE = "debug";
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final int VERSION_CODE = 15;
    public static final String VERSION_NAME = "3.6.1";
}
