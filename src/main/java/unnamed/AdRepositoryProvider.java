/*
 * A Function0 that fetches one of three dependencies from a SlideAdRepositoryImpl, chosen by kind:
 * 0 returns the ad status cache, 1 the app config holder, and any other value the screen SDK. Each
 * get happens on invoke, not at construction.
 */
package unnamed;

import jp.co.valvilio.slide.common.ads.data.AdStatusCache;
import jp.co.valvilio.slide.common.config.AppConfigHolder;
import jp.co.valvilio.slide.service.content.SlideAdRepositoryImpl;
import jp.co.valvilio.sps.web.ScreenSdk;

import kotlin.jvm.functions.Function0;

public final class AdRepositoryProvider implements Function0 {

    public final int kind;

    public final SlideAdRepositoryImpl repository;

    public AdRepositoryProvider(SlideAdRepositoryImpl slideAdRepositoryImpl, int kind) {
        this.kind = kind;
        this.repository = slideAdRepositoryImpl;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return (AdStatusCache) this.repository.adStatusCacheLazy.get();
            case 1:
                return (AppConfigHolder) this.repository.appConfigHolderLazy.get();
            default:
                return (ScreenSdk) this.repository.screenSdkProvider.get();
        }
    }
}
