/*
 * Builds a deferred account-status request. Its execute() sends one status request through the
 * outer service's Volley queue, then blocks on a RequestFuture until the parsed result or an error
 * arrives.
 */
package jp.co.valvilio.slide.common.account;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.RequestFuture;

import jp.co.valvilio.api.slide.io.SlideUserAccountStatusDataRequest;
import jp.co.valvilio.api.slide.model.SlideUserAccountStatusDataResult;
import jp.co.valvilio.slide.common.async.BaseAsyncService;

/**
 * public AsyncRequest<SlideUserAccountStatusDataResult> getAccountStatus()
 */
class AccountServiceNetwork$10
extends BaseAsyncService.BaseAsyncRequest {
    public final AccountServiceNetwork network;

    @Override
    public final Object execute() throws Exception {
        AccountServiceNetwork networkService = this.network;
        // Volley's DefaultRetryPolicy starts with a 2500 ms timeout and adds 1.3 times the current
        // timeout on each retry. That gives 2500, 5750, 13225 and then 30417 ms, over at most four
        // attempts.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(2500, 3, 1.3f);
        RequestFuture future = RequestFuture.newFuture();
        SlideUserAccountStatusDataRequest request = new SlideUserAccountStatusDataRequest.Builder().build(future, future);
        request.setRetryPolicy(policy);
        networkService.requestQueue.add(request);
        return (SlideUserAccountStatusDataResult)future.get();
    }

    public AccountServiceNetwork$10(AccountServiceNetwork network) {
        network.super();
        this.network = network;
    }
}
