package com.valvilio.geosdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host has no build of the SDK's 'native-lib' (it keeps the platform API tokens): in place of the library
 * the test hands the SDK its own tokens, which the stand-in platform server is made with.
 */
@Implements(AuthenticationStore.class)
public class ShadowAuthenticationStore {
    public static final String INGEST = "ingest-token-test";
    public static final String GEOFENCE = "geofence-token-test";

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected String ingestionAuthToken() {
        return INGEST;
    }

    @Implementation
    protected String geofenceAuthToken() {
        return GEOFENCE;
    }
}
