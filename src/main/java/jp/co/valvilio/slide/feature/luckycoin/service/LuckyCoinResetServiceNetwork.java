/*
 * Reset service implementation that only receives an injected Volley queue. It declares no request
 * methods of its own.
 */
package jp.co.valvilio.slide.feature.luckycoin.service;

import com.android.volley.RequestQueue;

import javax.inject.Inject;

import jp.co.valvilio.slide.common.async.BaseAsyncService;

public class LuckyCoinResetServiceNetwork extends BaseAsyncService implements LuckyCoinResetService {
    /**
     * Set by the members injector.
     */
    @Inject
    RequestQueue requestQueue;

    @Inject
    public LuckyCoinResetServiceNetwork() {
    }
}
