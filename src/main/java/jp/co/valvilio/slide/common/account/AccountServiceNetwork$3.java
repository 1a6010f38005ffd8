/*
 * Builds a deferred request to the versioned account-me URL. Its execute() sends the request with
 * an empty token through the outer service's Volley queue and blocks until the result arrives.
 */
package jp.co.valvilio.slide.common.account;

import com.android.volley.toolbox.RequestFuture;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.slide.SlideConfig;
import jp.co.valvilio.api.slide.io.SlideUserAccountMeRequest;
import jp.co.valvilio.api.slide.model.SlideUserAccountMeResult;
import jp.co.valvilio.slide.common.async.BaseAsyncService;

/**
 * public AsyncRequest<SlideUserAccountMeResult> getUserProfile()
 */
class AccountServiceNetwork$3
extends BaseAsyncService.BaseAsyncRequest {
    public final AccountServiceNetwork network;

    @Override
    public final Object execute() throws Exception {
        AccountServiceNetwork networkService = this.network;
        RequestFuture future = RequestFuture.newFuture();
        BaseRequest.Settings settings = new BaseRequest.Settings(0,
                SlideConfig.buildVersionedUrl(SlideConfig.SlideUrl.URL_USERS_ACCOUNT_ME, SlideConfig.Version.DEFAULT));
        // The future is passed as both listener and error listener, so get() below returns the
        // parsed response or throws an ExecutionException wrapping the Volley error.
        SlideUserAccountMeRequest request = new SlideUserAccountMeRequest(settings, future, future);
        request.setToken("");
        networkService.requestQueue.add(request);
        return (SlideUserAccountMeResult)future.get();
    }

    public AccountServiceNetwork$3(AccountServiceNetwork networkService) {
        networkService.super();
        this.network = networkService;
    }
}
