package com.elvovia.ad;

/** What an app hands to {@link FiveAd#initialize}: its Five app id and whether the ads are test ads. */
public class FiveAdConfig {
    public final String appId;
    /** Test mode: the ad server is asked for test ads. */
    public boolean isTest;

    public FiveAdConfig(String appId) {
        this.appId = appId;
    }
}
