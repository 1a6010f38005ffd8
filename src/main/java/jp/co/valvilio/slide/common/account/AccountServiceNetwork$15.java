/*
 * Builds a deferred request that resets the user's terms-of-agreement state. Its execute() sends
 * an empty JSON object body with an empty token to the versioned terms-reset URL through the outer
 * service's Volley queue, then blocks until the result arrives.
 */
package jp.co.valvilio.slide.common.account;

import com.android.volley.toolbox.RequestFuture;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.slide.SlideConfig;
import jp.co.valvilio.api.slide.io.SlideUserAccountTermsResetRequest;
import jp.co.valvilio.api.slide.model.SlideUserAccountTermsResetResult;
import jp.co.valvilio.slide.common.async.BaseAsyncService;

import org.json.JSONObject;

/**
 * public final AsyncRequest<SlideUserAccountTermsResetResult> resetTerms()
 */
class AccountServiceNetwork$15
extends BaseAsyncService.BaseAsyncRequest {
    public final AccountServiceNetwork network;

    @Override
    public final Object execute() throws Exception {
        AccountServiceNetwork networkService = this.network;
        RequestFuture future = RequestFuture.newFuture();
        BaseRequest.Settings settings = new BaseRequest.Settings(0,
                SlideConfig.buildVersionedUrl(SlideConfig.SlideUrl.URL_USERS_ACCOUNT_TERMS_RESET, SlideConfig.Version.DEFAULT));
        // The body is the text of a new empty JSONObject, "{}", not an absent body.
        SlideUserAccountTermsResetRequest request = new SlideUserAccountTermsResetRequest(settings,
                new JSONObject().toString(), future, future);
        request.setToken("");
        networkService.requestQueue.add(request);
        // Errors reach the caller as the ExecutionException thrown by RequestFuture.get(); neither
        // this line nor execute() converts them.
        return (SlideUserAccountTermsResetResult)future.get();
    }

    public AccountServiceNetwork$15(AccountServiceNetwork networkService) {
        networkService.super();
        this.network = networkService;
    }
}
