/*
 * Click handler whose kind picks one of six ad actions, each opening a page through
 * Util.Companion.openExternalBrowser. Kinds 0, 1 and 5 open a landing page and report a click only
 * when that browser call returns true. Kinds 2 and 4 open a privacy policy page, and kind 3 opens
 * an RTB opt-out page. The workers come from the static fields AdfurikunInHouseNativeAd.G and
 * AdfurikunRewardAd.R_2, which are read again at each step rather than held in a local.
 */
package unnamed;

import android.view.View;

import jp.co.valvilio.slide.feature.lockscreen.LockScreenKotlinActivity;
import jp.tjkapp.adfurikunsdk.moviereward.AdNetworkWorker_9998;
import jp.tjkapp.adfurikunsdk.moviereward.AdNetworkWorker_Rtb;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunInHouseNativeAd;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunRewardAd;
import jp.tjkapp.adfurikunsdk.moviereward.NativeAdWorker_9998;
import jp.tjkapp.adfurikunsdk.moviereward.Util;
import jp.tjkapp.adfurikunsdk.moviereward.rtb.AdfurikunRTBAd;
import jp.tjkapp.adfurikunsdk.moviereward.rtb.RtbContent;
import jp.tjkapp.adfurikunsdk.moviereward.rtb.RtbExtOptOut;

public final class AdClickListener implements View.OnClickListener {
    /**
     * Fixed at construction: values 0 to 5 select an action, and any other value opens no page.
     */
    public final int kind;

    public AdClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            // Gated native landing page: the worker must exist and report ClickValidTiming.ALWAYS,
            // otherwise the click is ignored.
            case 0:
                NativeAdWorker_9998 nativeWorker = AdfurikunInHouseNativeAd.G;
                if (nativeWorker != null
                        && nativeWorker.getClickValidTiming() == NativeAdWorker_9998.ClickValidTiming.ALWAYS) {
                    // G is read again here, so a worker cleared between checks stops the chain at
                    // this null test instead of being used.
                    nativeWorker = AdfurikunInHouseNativeAd.G;
                    if (nativeWorker != null) {
                        String lpUrl = nativeWorker.getLpUrl();
                        // onClick is reached only after openExternalBrowser returns true, so a
                        // null URL or a failed browser launch records no click.
                        if (lpUrl != null && Util.Companion.openExternalBrowser(lpUrl)) {
                            nativeWorker = AdfurikunInHouseNativeAd.G;
                            if (nativeWorker != null) {
                                nativeWorker.onClick();
                            }
                        }
                    }
                }
                break;
            // Same as kind 0 without the ClickValidTiming check: any non-null worker with a
            // landing URL is opened and, on success, notified.
            case 1:
                nativeWorker = AdfurikunInHouseNativeAd.G;
                if (nativeWorker != null) {
                    String lpUrl = nativeWorker.getLpUrl();
                    if (lpUrl != null && Util.Companion.openExternalBrowser(lpUrl)) {
                        nativeWorker = AdfurikunInHouseNativeAd.G;
                        if (nativeWorker != null) {
                            nativeWorker.onClick();
                        }
                    }
                }
                break;
            case 2:
                AdfurikunInHouseNativeAd.Companion nativeCompanion = AdfurikunInHouseNativeAd.Companion;
                Util.Companion utilCompanion = Util.Companion;
                // Keeps its initial value unless both the worker and its privacy policy URL are
                // non-null, and the browser call runs either way.
                String url = "";
                nativeWorker = AdfurikunInHouseNativeAd.G;
                if (nativeWorker != null) {
                    String privacyPolicyUrl = nativeWorker.getPrivacyPolicyUrl();
                    if (privacyPolicyUrl != null) {
                        url = privacyPolicyUrl;
                    }
                }
                utilCompanion.openExternalBrowser(url);
                break;
            case 3:
                AdfurikunRTBAd.Companion rtbCompanion = AdfurikunRTBAd.Companion;
                utilCompanion = Util.Companion;
                url = "";
                // Walks worker, content, opt-out and URL, and stops at the first null, leaving url
                // at its initial value.
                AdNetworkWorker_Rtb rtbWorker = AdfurikunRTBAd.G;
                if (rtbWorker != null) {
                    RtbContent rtbContent = rtbWorker.getRtbContent();
                    if (rtbContent != null) {
                        RtbExtOptOut optOut = rtbContent.getOptOut();
                        if (optOut != null) {
                            String optOutUrl = optOut.getUrl();
                            if (optOutUrl != null) {
                                url = optOutUrl;
                            }
                        }
                    }
                }
                utilCompanion.openExternalBrowser(url);
                break;
            case 4:
                AdfurikunRewardAd.Companion rewardCompanion = AdfurikunRewardAd.Companion;
                utilCompanion = Util.Companion;
                url = "";
                AdNetworkWorker_9998 rewardWorker = AdfurikunRewardAd.R_2;
                if (rewardWorker != null) {
                    String privacyPolicyUrl = rewardWorker.getPrivacyPolicyUrl();
                    if (privacyPolicyUrl != null) {
                        url = privacyPolicyUrl;
                    }
                }
                utilCompanion.openExternalBrowser(url);
                break;
            // Reward counterpart of kind 0: requires ClickValidTiming.ALWAYS on the R_2 worker
            // and, after a successful browser launch, calls adClick instead of onClick.
            case 5:
                rewardWorker = AdfurikunRewardAd.R_2;
                if (rewardWorker != null
                        && rewardWorker.getClickValidTiming() == AdNetworkWorker_9998.ClickValidTiming.ALWAYS) {
                    rewardWorker = AdfurikunRewardAd.R_2;
                    if (rewardWorker != null) {
                        String lpUrl = rewardWorker.getLpUrl();
                        if (lpUrl != null && Util.Companion.openExternalBrowser(lpUrl)) {
                            rewardWorker = AdfurikunRewardAd.R_2;
                            if (rewardWorker != null) {
                                rewardWorker.adClick();
                            }
                        }
                    }
                }
                break;
            default:
                float screenScale = LockScreenKotlinActivity.screenScale;
        }

    }
}
