package com.elvovia.ad;

/** What an app hands to {@link FiveAd#a}: its Five app id and (field b) whether the ads are test ads. */
public class FiveAdConfig {
    public final String appId;
    /** Test mode: the ad server is asked for test ads. */
    public boolean b;

    public FiveAdConfig(String appId) {
        this.appId = appId;
    }
}
