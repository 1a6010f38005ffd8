package jp.lorlevik.fluctsdk.shared.network;

/**
 * Sends an ad's tracking events; the player only carries it along with the ad.
 */
public class AdEventTracker {
}
