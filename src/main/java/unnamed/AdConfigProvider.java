/*
 * Supplies ad configuration lazily as a Function0. For kind 0, invoke() runs
 * LocalAdServiceImpl.refreshFirebaseConfigs on the held service and returns its result. For any
 * other kind it reads the Runa ad config from the service's remote config.
 */
package unnamed;

import jp.co.valvilio.slide.service.content.LocalAdServiceImpl;

import kotlin.jvm.functions.Function0;

public final class AdConfigProvider implements Function0 {
    public final LocalAdServiceImpl service;
    public final int kind;

    public AdConfigProvider(LocalAdServiceImpl localAdServiceImpl, int kind) {
        this.kind = kind;
        this.service = localAdServiceImpl;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LocalAdServiceImpl.refreshFirebaseConfigs(this.service);
            default:
                return this.service.appConfigHolder.getRemoteConfig().getRunaAdConfig();
        }
    }
}
