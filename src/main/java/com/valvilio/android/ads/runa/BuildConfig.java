package com.valvilio.android.ads.runa;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.valvilio.android.ads.runa";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "prod";
    public static final boolean IS_PROD_FLAG = false;
    public static final int VERSION_CODE = 3;
    public static final int MIN_SDK_VERSION = 5;
    public static final boolean ENABLE_LOGGING = true;
    public static final boolean ENABLE_TRACKING = false;
    public static final String PROTOCOL = "https://";
    public static final String HOST = "ads-platform.example";
    public static final String AD_SUBDOMAIN = "s-ad.";
    public static final String DLV_SUBDOMAIN = "s-dlv.";
    public static final String VERSION_NAME = "1.12.3";
}
