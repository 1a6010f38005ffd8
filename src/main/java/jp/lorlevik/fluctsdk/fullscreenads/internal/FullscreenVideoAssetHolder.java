/*
 * Holds prepared fullscreen video ad assets in a process-wide singleton until they are shown,
 * keyed by a group id and unit id pair. put bundles the VAST ad, targeting, player and tracking
 * objects into a Container and stores it. getAndDelete hands that Container back once and then
 * drops it. Both methods derive the key through generateKey, so a Container stored by put is found
 * by getAndDelete with the same ids.
 */
package jp.lorlevik.fluctsdk.fullscreenads.internal;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.HashMap;
import java.util.Map;

import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;
import jp.lorlevik.fluctsdk.fullscreenads.internal.obfuscated.OmsdkSession;
import jp.lorlevik.fluctsdk.shared.AdvertisingInfo;
import jp.lorlevik.fluctsdk.shared.PKV;
import jp.lorlevik.fluctsdk.shared.network.AdEventTracker;
import jp.lorlevik.fluctsdk.shared.vast.VastAd;
import jp.lorlevik.fluctsdk.shared.vast.models.VastMediaFile;

import unnamed.BuilderHelper;

public class FullscreenVideoAssetHolder {

    /**
     * Bundle of everything needed to play one ad. Every field is final and set once in the
     * constructor, and the class exposes getters only.
     */
    public static class Container {

        private final VastAd vastAd;

        private final LorlevikAdRequestTargeting targeting;

        private final AdvertisingInfo adInfo;

        private final VastMediaFile vastMediaFile;

        private final PKV pkv;

        private final boolean isSkippable;

        private final OmsdkSession omSession;

        private final AdEventTracker adEventTracker;

        private final SimpleExoPlayer simpleExoPlayer;

        public Container(VastAd vastAd,
                         LorlevikAdRequestTargeting targeting,
                         AdvertisingInfo adInfo,
                         VastMediaFile vastMediaFile,
                         PKV pkv,
                         boolean isSkippable,
                         OmsdkSession omSession,
                         AdEventTracker adEventTracker,
                         SimpleExoPlayer simpleExoPlayer) {
            this.vastAd = vastAd;
            this.targeting = targeting;
            this.adInfo = adInfo;
            this.vastMediaFile = vastMediaFile;
            this.pkv = pkv;
            this.isSkippable = isSkippable;
            this.omSession = omSession;
            this.adEventTracker = adEventTracker;
            this.simpleExoPlayer = simpleExoPlayer;
        }

        public AdEventTracker getAdEventTracker() {
            return adEventTracker;
        }

        public AdvertisingInfo getAdInfo() {
            return adInfo;
        }

        public OmsdkSession getOmSession() {
            return omSession;
        }

        public PKV getPkv() {
            return pkv;
        }

        public SimpleExoPlayer getSimpleExoPlayer() {
            return simpleExoPlayer;
        }

        public LorlevikAdRequestTargeting getTargeting() {
            return targeting;
        }

        public VastAd getVastAd() {
            return vastAd;
        }

        public VastMediaFile getVastMediaFile() {
            return vastMediaFile;
        }

        public boolean isSkippable() {
            return isSkippable;
        }
    }

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static FullscreenVideoAssetHolder instance;

    public static FullscreenVideoAssetHolder getInstance() {
        if (instance == null) {
            instance = new FullscreenVideoAssetHolder();
        }
        return instance;
    }

    /**
     * Holds one Container per key, so a second put with the same ids replaces the first.
     */
    private final Map<String, Container> map = new HashMap<>();

    /**
     * Builds the map key from groupId, an underscore separator and unitId via
     * BuilderHelper.concat.
     */
    private String generateKey(String groupId, String unitId) {
        return BuilderHelper.concat(groupId, "_", unitId);
    }

    /**
     * Returns the Container for the pair, or null if none was stored, and removes the entry. A
     * second call with the same ids therefore returns null until put runs again.
     */
    public Container getAndDelete(String groupId, String unitId) {
        final String key = generateKey(groupId, unitId);
        final Container container = map.get(key);
        map.remove(key);

        return container;
    }

    /**
     * Wraps the arguments in a new Container under the key for groupId and unitId. Any Container
     * already stored for that pair is overwritten without being returned.
     */
    public void put(String groupId,
                    String unitId,
                    VastAd vastAd,
                    LorlevikAdRequestTargeting targeting,
                    AdvertisingInfo adInfo,
                    VastMediaFile vastMediaFile,
                    PKV pkv,
                    boolean isSkippable,
                    OmsdkSession omSession,
                    AdEventTracker adEventTracker,
                    SimpleExoPlayer simpleExoPlayer) {
        map.put(
                generateKey(groupId, unitId),
                new Container(
                        vastAd,
                        targeting,
                        adInfo,
                        vastMediaFile,
                        pkv,
                        isSkippable,
                        omSession,
                        adEventTracker,
                        simpleExoPlayer
                )
        );
    }
}
