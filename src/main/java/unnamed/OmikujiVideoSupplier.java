/*
 * Builds one of three values from the omikuji video view model each time it is invoked: a stored
 * integer, a Bundle of ad identifiers, or the rewarded-video network strategy with unsupported
 * network ids removed.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseAdNetworkStrategy;
import jp.co.valvilio.slide.feature.omikuji.screen.video.OmikujiVideoViewModel;
import jp.co.valvilio.slide.service.ad.reward.NetworkRewardedVideoAd;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import timber.log.Timber;

public final class OmikujiVideoSupplier implements Function0 {
    public final int kind;
    public final OmikujiVideoViewModel viewModel;

    public OmikujiVideoSupplier(OmikujiVideoViewModel omikujiVideoViewModel, int i) {
        this.kind = i;
        this.viewModel = omikujiVideoViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        FirebaseAdNetworkStrategy firebaseAdNetworkStrategy;
        int i = this.kind;
        OmikujiVideoViewModel omikujiVideoViewModel = this.viewModel;
        switch (i) {
            case 0:
                int i2 = OmikujiVideoViewModel.DEFAULT_VALUE;
                // Reads the int stored under luckyCoinNetworkStrategy from the mock service, with
                // 0 as the first argument; the result comes back boxed as an Integer.
                return omikujiVideoViewModel.getMockService().getInt(0, "luckyCoinNetworkStrategy");
            case 1:
                int i3 = OmikujiVideoViewModel.DEFAULT_VALUE;
                // A new Bundle is made on every call, so callers never share one. The first id
                // comes from remote config and the other two are fixed strings.
                Bundle bundle2 = new Bundle();
                bundle2.putString("adfuriAppId", omikujiVideoViewModel.getAppConfigHolder().getRemoteConfig().getAdfurikunConfig().getOmikujiVideoScreen());
                bundle2.putString("lorlevikGroupId", "YOUR_LORLEVIK_GROUP_ID");
                bundle2.putString("lorlevikUnitId", "YOUR_LORLEVIK_UNIT_ID");
                return bundle2;
            default:
                int i4 = OmikujiVideoViewModel.DEFAULT_VALUE;
                // Keep only supported network ids; fall back to network 1 when none remain
                try {
                    // Any exception in this block, including a ClassCastException from a
                    // non-Number entry, is logged through Timber and turns into the default
                    // strategy below.
                    FirebaseAdNetworkStrategy rewardedVideoNetworks = omikujiVideoViewModel.getAppConfigHolder().getRemoteConfig().getRewardedVideoNetworks();
                    Iterable networks = rewardedVideoNetworks.getNetworks();
                    ArrayList arrayList = new ArrayList();
                    for (Object obj : networks) {
                        if (NetworkRewardedVideoAd.Companion.isValidNetworkId(((Number) obj).intValue())) {
                            arrayList.add(obj);
                        }
                    }
                    // The filtered list is written back into the object returned by
                    // getRewardedVideoNetworks, not into a new strategy.
                    rewardedVideoNetworks.setNetworks(arrayList);
                    firebaseAdNetworkStrategy = rewardedVideoNetworks;
                } catch (Exception e) {
                    Timber.Forest.d(e);
                    firebaseAdNetworkStrategy = null;
                }
                if (firebaseAdNetworkStrategy != null) {
                    // For example, ids [1, 99, 3] where only 1 and 3 pass isValidNetworkId become
                    // [1, 3]; if none pass, the empty list is replaced with [1].
                    if (firebaseAdNetworkStrategy.getNetworks().isEmpty()) {
                        firebaseAdNetworkStrategy.setNetworks(CollectionsKt.listOf(1));
                    }
                    return firebaseAdNetworkStrategy;
                }
                // Calls the Kotlin defaults constructor. Mask 7 marks the first three parameters
                // as defaulted, so the 0 and nulls given here are ignored.
                return new FirebaseAdNetworkStrategy(0, null, null, 7, null);
        }
    }
}
