package jp.lorlevik.fluctsdk.shared;

/**
 * The device's advertising info an ad was requested with; the player only carries it along with the ad.
 */
public class AdvertisingInfo {
}
