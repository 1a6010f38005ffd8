/*
 * Wraps one of two RewardViewModel access$ methods as a Function0: kind 0 calls
 * access$addBannerToView and any other kind access$advanceBanner, each with the stored model,
 * returning its result.
 */
package unnamed;

import jp.co.valvilio.slide.feature.mission.RewardViewModel;

import kotlin.jvm.functions.Function0;

public final class RewardViewModelInvoker implements Function0 {
    public final int kind;
    public final RewardViewModel model;

    public RewardViewModelInvoker(RewardViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return RewardViewModel.access$addBannerToView(this.model);
            default:
                return RewardViewModel.access$advanceBanner(this.model);
        }
    }
}
