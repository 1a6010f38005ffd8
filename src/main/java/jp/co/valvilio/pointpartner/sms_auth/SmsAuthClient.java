package jp.co.valvilio.pointpartner.sms_auth;

/**
 * What every SMS-auth request sends: the API domain, the member's access token and the app and device it
 * comes from. SmsAuthManagerImpl.createClient fills the builder and checks it.
 */
public class SmsAuthClient {

    public final String domain;
    public final String token;
    public final String appId;
    public final String appKey;
    public final int appVersion;
    public final String deviceId;

    public SmsAuthClient(Builder builder) {
        domain = builder.domain;
        token = builder.accessToken;
        appId = builder.appId;
        appKey = builder.appKey;
        appVersion = builder.appVersion;
        deviceId = builder.deviceId;
    }

    public static class Builder {
        public String domain;
        public String accessToken;
        public String appId;
        public String appKey;
        public String deviceId;
        public int appVersion;
        public int flags;

        public Builder(int appVersion) {
            this.appVersion = appVersion;
        }
    }
}
