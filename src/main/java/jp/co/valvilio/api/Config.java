package jp.co.valvilio.api;

/**
 * the API common configuration
 *
 */
public class Config {
    public static boolean useStagingServer = false;
    public static boolean loggingEnabled = false;

    /**
     * the production API endpoint domain
     */
    private static final String PRODUCTION_RAE_DOMAIN = "https://service.example";
    /**
     * the staging API endpoint domain
     */
    private static final String STAGING_RAE_DOMAIN = "http://staging.service.example";
    /**
     * the RAE API endpoint domain, staging or production depending on useStagingServer
     */
    public static String getRAEDomain() {
        // Read on every call, so setting the flag changes later calls immediately.
        if (useStagingServer) {
            return STAGING_RAE_DOMAIN;
        } else {
            return PRODUCTION_RAE_DOMAIN;
        }
    }

}
