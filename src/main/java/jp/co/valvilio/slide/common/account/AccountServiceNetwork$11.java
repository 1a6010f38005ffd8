/*
 * Builds a deferred account-status request like getAccountStatus(), with the same retry policy. It
 * also marks the request with the MANUAL caching strategy, sets 300 for both TTLs and takes its
 * cache key from the outer service's refresh timestamp.
 */
package jp.co.valvilio.slide.common.account;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.RequestFuture;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.slide.io.SlideUserAccountStatusDataRequest;
import jp.co.valvilio.api.slide.model.SlideUserAccountStatusDataResult;
import jp.co.valvilio.slide.common.async.BaseAsyncService;

/**
 * public AsyncRequest<SlideUserAccountStatusDataResult> getAccountStatusWithCache()
 */
class AccountServiceNetwork$11
extends BaseAsyncService.BaseAsyncRequest {
    public final AccountServiceNetwork network;

    @Override
    public final Object execute() throws Exception {
        AccountServiceNetwork networkService = this.network;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(2500, 3, 1.3f);
        RequestFuture future = RequestFuture.newFuture();

        SlideUserAccountStatusDataRequest cachedRequest =
                new SlideUserAccountStatusDataRequest.Builder().build(future, future);
        cachedRequest.setRetryPolicy(policy);
        cachedRequest.cacheKey = networkService.loginService.getUserId();
        cachedRequest.cachingStrategy = BaseRequest.CachingStrategy.MANUAL;
        cachedRequest.softTtl = 300L;
        cachedRequest.hardTtl = 300L;
        // This later assignment is the key that takes effect. For example, lastRefreshTime 5000
        // gives key "5000", and after invalidateCache() moves it to 9000, the next execution uses
        // "9000".
        cachedRequest.cacheKey = String.valueOf(networkService.lastRefreshTime);

        networkService.requestQueue.add(cachedRequest);
        return (SlideUserAccountStatusDataResult)future.get();
    }

    public AccountServiceNetwork$11(AccountServiceNetwork network) {
        network.super();
        this.network = network;
    }
}
