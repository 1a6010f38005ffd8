/*
 * Static settings for the library: a process-wide application id that callers must assign before
 * use, and the base shop domain.
 */
package jp.co.valvilio.api.ichiba;

import jp.co.valvilio.api.Config;

/**
 * Common configuration for the Ichiba API library.
 */
public class IchibaConfig {

    public static String applicationId;

    public static String getApplicationId() {
        if (applicationId == null) {
            throw new IllegalStateException("API has not been initialized. Call " +
                    IchibaConfig.class.getCanonicalName() + ".initialze()");
        }

        return applicationId;
    }

    /**
     * Chooses the staging or production base URL on each call, so changing Config.useStagingServer
     * takes effect on the next call.
     */
    public static String getIchibaDomain() {
        return Config.useStagingServer ? "http://staging.shop.example" : "http://www.shop.example";
    }
}
