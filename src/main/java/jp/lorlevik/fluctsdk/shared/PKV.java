package jp.lorlevik.fluctsdk.shared;

/**
 * The page key-values an ad was requested with; the player only carries them along with the ad.
 */
public class PKV {
}
