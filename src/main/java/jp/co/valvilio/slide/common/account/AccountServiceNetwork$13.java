/*
 * Builds a deferred request for resource interests, optionally narrowed by language. Its execute()
 * adds a lang query parameter when a language was given, gives the request a time-based cache key,
 * queues it and blocks until the result arrives.
 */
package jp.co.valvilio.slide.common.account;

import com.android.volley.toolbox.RequestFuture;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.slide.SlideConfig;
import jp.co.valvilio.api.slide.io.SlideResourceInterestsRequest;
import jp.co.valvilio.api.slide.model.SlideResourceInterestsResult;
import jp.co.valvilio.api.slide.model.type.Language;
import jp.co.valvilio.slide.common.async.BaseAsyncService;

/**
 * public final AsyncRequest<SlideResourceInterestsResult> getResourceInterests(Language language)
 */
class AccountServiceNetwork$13
extends BaseAsyncService.BaseAsyncRequest {
    public final AccountServiceNetwork network;
    public final Language language;

    @Override
    public final Object execute() throws Exception {
        AccountServiceNetwork networkService = this.network;
        Language language = this.language;
        RequestFuture future = RequestFuture.newFuture();
        SlideResourceInterestsRequest.Builder builder = new SlideResourceInterestsRequest.Builder();
        builder.language = language;
        BaseRequest.Settings settings = new BaseRequest.Settings(0,
                SlideConfig.buildVersionedUrl(SlideConfig.SlideUrl.URL_RESOURCES_INTERESTS, SlideConfig.Version.DEFAULT));
        Language requestLanguage = builder.language;
        // A null language sends no lang parameter at all, rather than an empty one.
        if (requestLanguage != null) {
            settings.setGetParam("lang", requestLanguage.getLangCode());
        }
        SlideResourceInterestsRequest request = new SlideResourceInterestsRequest(settings, future, future);
        request.setToken("");
        // The key is the current time in milliseconds, so executions one millisecond apart differ,
        // for example "1000" then "1001". Two executions within the same millisecond get the same
        // key.
        request.cacheKey = Long.toString(System.currentTimeMillis());
        networkService.requestQueue.add(request);
        return (SlideResourceInterestsResult)future.get();
    }

    public AccountServiceNetwork$13(AccountServiceNetwork network, Language language) {
        network.super();
        this.network = network;
        this.language = language;
    }
}
