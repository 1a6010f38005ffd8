/*
 * Builds a deferred request that records the user's answer to the terms of agreement. Its
 * execute() checks the builder's access token, writes a JSON body from the model and sends it to
 * the versioned terms-log URL with fixed header values. It then blocks until the result or an
 * error arrives.
 */
package jp.co.valvilio.slide.common.account;

import com.android.volley.toolbox.RequestFuture;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.slide.SlideConfig;
import jp.co.valvilio.api.slide.io.SlideUserAccountTermsRequest;
import jp.co.valvilio.api.slide.model.SlideUserAccountTermsModel;
import jp.co.valvilio.api.slide.model.SlideUserAccountTermsResult;
import jp.co.valvilio.slide.common.async.BaseAsyncService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * public final AsyncRequest<SlideUserAccountTermsResult> updateTerms(SlideUserAccountTermsModel model)
 */
class AccountServiceNetwork$14
extends BaseAsyncService.BaseAsyncRequest {
    public final AccountServiceNetwork network;
    public final SlideUserAccountTermsModel model;

    @Override
    public final Object execute() throws Exception {
        AccountServiceNetwork networkService = this.network;
        SlideUserAccountTermsModel slideUserAccountTermsModel = this.model;
        RequestFuture future = RequestFuture.newFuture();
        SlideUserAccountTermsRequest.Builder builder = new SlideUserAccountTermsRequest.Builder(slideUserAccountTermsModel);
        // A null builder token stops execute() with IllegalArgumentException before any body is
        // built or any request is queued.
        if (builder.accessToken == null) {
            throw new IllegalArgumentException("Required parameter 'accessToken' not set");
        }
        String url = SlideConfig.buildVersionedUrl(SlideConfig.SlideUrl.URL_USERS_ACCOUNT_UPDATE_TERM_OF_AGREEMENT_LOG,
                SlideConfig.Version.DEFAULT);
        BaseRequest.Settings settings = new BaseRequest.Settings(1, url);
        settings.setHeader("termOfAgreementId", "1");
        settings.setHeader("status", "1");
        JSONObject body;
        try {
            body = new JSONObject();
            // When getAgree() is non-null, the body carries the model's version as
            // termOfAgreementId plus its status, and the model's token replaces the builder token
            // used below. Otherwise the body is just {"agree": null} and the builder token is
            // kept.
            if (builder.model.getAgree() != null) {
                body.put("termOfAgreementId", builder.model.getVersion());
                body.put("status", builder.model.getStatus());
                builder.accessToken = builder.model.getToken();
            } else {
                body.put("agree", JSONObject.NULL);
            }
        } catch (JSONException e) {
            // AssertionError is an Error, so a JSON failure here passes through callers that catch
            // only Exception.
            throw new AssertionError(e);
        }
        SlideUserAccountTermsRequest request = new SlideUserAccountTermsRequest(settings, body.toString(), future, future);
        request.setToken(builder.accessToken);
        networkService.requestQueue.add(request);
        return (SlideUserAccountTermsResult)future.get();
    }

    public AccountServiceNetwork$14(AccountServiceNetwork network, SlideUserAccountTermsModel slideUserAccountTermsModel) {
        network.super();
        this.network = network;
        this.model = slideUserAccountTermsModel;
    }
}
