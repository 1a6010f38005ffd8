/*
 * Holds an injected Volley request queue but defines no calls of its own, matching its empty
 * interface.
 */
package jp.co.valvilio.slide.common.luckycoin;

import com.android.volley.RequestQueue;

import javax.inject.Inject;

import jp.co.valvilio.slide.common.async.BaseAsyncService;

public class LuckyCoinResetServiceNetwork extends BaseAsyncService implements LuckyCoinResetService {
    @Inject
    public RequestQueue requestQueue;

    @Inject
    public LuckyCoinResetServiceNetwork() {
    }
}
